/* Stand-in for the phone/email sign-in SDK (not rebuilt; the service is gone): there is never a
 * current account, so the callback gets an initialisation error on the main thread. */
package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

public final class AccountKit {

    private AccountKit() {
    }

    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new AccountKitError(AccountKitError.Type.INITIALIZATION_ERROR));
            }
        });
    }
}
