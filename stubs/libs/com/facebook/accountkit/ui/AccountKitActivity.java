/* Stand-in for the phone/email sign-in SDK's activity (not rebuilt; the service is gone): it
 * finishes at once with RESULT_CANCELED and a cancelled AccountKitLoginResult (no error) under
 * AccountKitLoginResult.RESULT_KEY. */
package com.facebook.accountkit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;

public class AccountKitActivity extends Activity {

    public static final String ACCOUNT_KIT_ACTIVITY_CONFIGURATION = "AccountKitConfiguration";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once, ignoring the configuration extra; the SDK's activity runs the sign-in
        // screens instead.
        setResult(RESULT_CANCELED, new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, new CancelledResult()));
        finish();
    }

    /**
     * Only TOKEN here; the SDK also has AUTHORIZATION_CODE.
     */
    public enum ResponseType {
        TOKEN
    }

    public static final class CancelledResult implements AccountKitLoginResult {

        public static final Creator<CancelledResult> CREATOR = new Creator<CancelledResult>() {
            @Override
            public CancelledResult createFromParcel(Parcel in) {
                return new CancelledResult();
            }

            @Override
            public CancelledResult[] newArray(int size) {
                return new CancelledResult[size];
            }
        };

        @Override
        public AccountKitError getError() {
            return null;
        }

        @Override
        public boolean wasCancelled() {
            return true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
