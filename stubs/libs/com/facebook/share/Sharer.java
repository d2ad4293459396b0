/* Stand-in for the social SDK's sharer (not rebuilt): the app only names its result type. */
package com.facebook.share;

public interface Sharer {

    final class Result {
        private Result() {
        }
    }
}
