/* Stand-in for the cloud SDK's client settings (not rebuilt): an inert holder; nothing goes over
 * the network. */
package com.amazonaws;

public class ClientConfiguration {

    private int maxErrorRetry;
    private int connectionTimeout;
    private int socketTimeout;

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }
}
