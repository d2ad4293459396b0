/* Stand-in for the phone/email sign-in SDK's callback (not rebuilt): only onError is ever called. */
package com.facebook.accountkit;

public interface AccountKitCallback<RESULT> {

    void onSuccess(RESULT result);

    void onError(AccountKitError error);
}
