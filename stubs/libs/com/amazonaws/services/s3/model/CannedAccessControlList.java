/* Stand-in for the cloud SDK's object access settings (not rebuilt). */
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    /**
     * Only PublicRead exists here; the SDK also has Private and other settings.
     */
    PublicRead
}
