/* Stand-in for the cloud SDK's transfer states (not rebuilt). */
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    /**
     * Only four states here; the SDK also has PAUSED, CANCELED and more.
     */
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
