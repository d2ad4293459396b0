/* Stand-in for the phone/email sign-in SDK's login result (not rebuilt): what AccountKitActivity
 * returns under RESULT_KEY; only ever a cancelled one. */
package com.facebook.accountkit;

import android.os.Parcelable;

public interface AccountKitLoginResult extends Parcelable {

    String RESULT_KEY = "account_kit_log_in_result";

    AccountKitError getError();

    boolean wasCancelled();
}
