/* Stand-in for the social SDK's callback (not rebuilt): sign-in only ever reports onCancel. */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
