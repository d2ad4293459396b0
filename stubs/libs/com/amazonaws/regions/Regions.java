/* Stand-in for the cloud SDK's regions (not rebuilt). */
package com.amazonaws.regions;

public enum Regions {
    /**
     * Only one region here; the SDK's enum lists many more.
     */
    US_EAST_1
}
