/* Stand-in for the cloud SDK's HTTP methods (not rebuilt). */
package com.amazonaws;

public enum HttpMethod {
    /**
     * Only GET exists here; the SDK's enum also has PUT, POST, DELETE and others.
     */
    GET
}
