/* Stand-in for the phone/email sign-in SDK's error (not rebuilt). */
package com.facebook.accountkit;

public final class AccountKitError {

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    /**
     * One kind only, unlike the SDK, which has several.
     */
    public enum Type {
        INITIALIZATION_ERROR("Sign-in is not available");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
