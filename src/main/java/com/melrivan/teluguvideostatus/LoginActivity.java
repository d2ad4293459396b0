/*
 * Runs a sign-in screen with four routes: Account Kit email or phone verification, Facebook login
 * through a bound login button, and in-app dialogs for password login, guest login, registration
 * and password reset. Each route ends in a form-style POST whose parameter map carries app and
 * device fields, queued on the application's request queue with this activity as every listener
 * and an integer tag (1 login, 2 registration, 3 forgot password, 4 guest, 5 favourite
 * categories). onPostCompleted dispatches on that tag, stores the returned user in
 * PreferenceManager, cancels the dialog remembered in currentDialog, shows a toast and navigates.
 * The startedForResult flag, read from the launching intent, decides whether login and
 * registration success hands RESULT_OK back to the caller or opens the main screen.
 */
package com.melrivan.teluguvideostatus;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.databinding.ActivityLoginBinding;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.AppLog;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.GetURL;
import com.melrivan.teluguvideostatus.utils.PermissionUtils;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.melrivan.teluguvideostatus.views.ButtonFont;
import com.melrivan.teluguvideostatus.views.EditTextFont;
import com.melrivan.teluguvideostatus.views.TextViewFont;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Volley response and error listeners with empty bodies, so parsed replies are
 * handled only through POSTMethodListener.onPostCompleted; the permission callbacks are empty as
 * well.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, Response.ErrorListener, Response.Listener<String>, Listeners.POSTMethodListener, PermissionUtils.Callback {

    /**
     * Request code used by both emailLogin and phoneLogin, so onActivityResult treats either
     * Account Kit result the same way and decides email versus phone from the returned account.
     */
    public static int APP_REQUEST_CODE = 99;
    /**
     * Facebook read permission requested by the login button together with public_profile, needed
     * so the Graph request can return the email field.
     */
    private static final String EMAIL = "email";
    ActivityLoginBinding loginBinding;
    /**
     * Must receive every onActivityResult call, otherwise the callback registered on the Facebook
     * login button never fires.
     */
    CallbackManager callbackManager;
    /**
     * Set just before a request is queued so the matching success branch can cancel the dialog
     * that sent it; it keeps pointing at the last such dialog afterwards.
     */
    AlertDialog currentDialog;
    /**
     * True when the launcher passed "request_from"; it then expects a result instead of a jump to
     * MainActivity.
     */
    boolean startedForResult;

    /**
     * Shows the reset dialog pre-filled with the name typed in the login dialog; submit sends
     * request tag 3 with no local validation.
     */
    private void forgotPassword(String username) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.popup_forgot_password, null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(popupView);

        EditTextFont usernameEt = popupView.findViewById(R.id.edt_user_id);
        ButtonFont cnclBtn = popupView.findViewById(R.id.btn_cancel);
        ButtonFont subBtn = popupView.findViewById(R.id.btn_submit);
        usernameEt.setText(username);

        final AlertDialog dialog = alertBuilder.create();
        dialog.show();

        // The dialog stays open on submit, so after an error toast the user can retry; only a
        // success reply cancels it through currentDialog.
        subBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentDialog = dialog;
                onForgotPassword(usernameEt.getText().toString());
            }
        });

        cnclBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Shows the password-login dialog; register and forgot-password close it and open another
     * dialog, while guest and submit leave it open and record it in currentDialog for the reply
     * handler to close.
     */
    private void loginWithnVDOS() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.popup_login, null);

        EditTextFont userIdEt = popupView.findViewById(R.id.edt_user_id);
        EditTextFont passwordEt = popupView.findViewById(R.id.edt_password);
        ButtonFont cnclBtn = popupView.findViewById(R.id.btn_cancel);
        ButtonFont subBtn = popupView.findViewById(R.id.btn_submit);
        ButtonFont gestLg = popupView.findViewById(R.id.btn_login_as_guest);
        TextViewFont registerNowTv = popupView.findViewById(R.id.tv_register_now);
        TextViewFont forgotPassWord = popupView.findViewById(R.id.tv_forgot_password);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(popupView);
        final AlertDialog dialog = alertBuilder.create();
        dialog.show();

        registerNowTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                registerNow();
            }
        });

        forgotPassWord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                // Passes the trimmed user ID on, so the reset dialog starts with what was already
                // typed.
                forgotPassword(userIdEt.getText().toString().trim());
            }
        });

        gestLg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentDialog = dialog;
                guestLogin();
            }
        });

        subBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentDialog = dialog;
                // Type 0 selects the password branch in login, which ignores the identifier and
                // name arguments; both fields are sent as typed apart from the trimming login
                // applies.
                login(0, "", "",userIdEt.getText().toString(), passwordEt.getText().toString());
            }
        });

        cnclBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    /**
     * Shows the registration dialog; on submit the checks run in order and the first failure shows
     * its toast and sends nothing: username non-empty, email non-empty and matching
     * Patterns.EMAIL_ADDRESS, password non-empty, then confirmation equal.
     */
    private void registerNow() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.popup_registration, null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(popupView);

        ButtonFont cnclBtn = popupView.findViewById(R.id.btn_cancel);
        ButtonFont subBtn = popupView.findViewById(R.id.btn_submit);
        EditTextFont usernameEt = popupView.findViewById(R.id.edt_username);
        EditTextFont emailEt = popupView.findViewById(R.id.edt_email_id);
        EditTextFont passwordEt = popupView.findViewById(R.id.edt_password);
        EditTextFont cnfPassordEt = popupView.findViewById(R.id.edt_confirm_password);

        final AlertDialog dialog = alertBuilder.create();
        dialog.show();

        subBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (usernameEt.getText().toString().isEmpty()) {
                    CommonUtils.showToast(LoginActivity.this, getString(R.string.message_please_enter_the_username));
                } else if (emailEt.getText().toString().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailEt.getText().toString()).matches()) {
                    CommonUtils.showToast(LoginActivity.this, getString(R.string.message_please_enter_the_valid_email_address));
                } else if (passwordEt.getText().toString().isEmpty()) {
                    CommonUtils.showToast(LoginActivity.this, getString(R.string.message_please_enter_the_password));
                } else if (!passwordEt.getText().toString().equals(cnfPassordEt.getText().toString())) {
                    CommonUtils.showToast(LoginActivity.this, getString(R.string.message_password_mismatch));
                } else {
                    currentDialog = dialog;
                    registration(usernameEt.getText().toString(), emailEt.getText().toString(), passwordEt.getText().toString());
                }

            }
        });

        cnclBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    /**
     * Asks the Graph API for the signed-in user's email and names, takes the id from the current
     * Profile, and calls login with the Facebook type and "first last" as the name; a missing JSON
     * field throws JSONException, which is printed and no login request is sent.
     */
    private void setFacebookData(final LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        try {
                            Log.i("Response", response.toString());

                            String email = response.getJSONObject().getString("email");
                            String firstName = response.getJSONObject().getString("first_name");
                            String lastName = response.getJSONObject().getString("last_name");

                            Profile profile = Profile.getCurrentProfile();
                            String id = profile.getId();
                            Uri link = profile.getLinkUri();
                            Log.i("Link", link.toString());
                            if (Profile.getCurrentProfile() != null) {
                                Log.i("Login", "ProfilePic" + Profile.getCurrentProfile().getProfilePictureUri(200, 200));
                            }

                            // Example: first_name "Ravi" and last_name "K" send accountFirstname
                            // "Ravi K", with the email as accountEmail and an empty password that
                            // the Facebook branch of login does not send.
                            login(Constants.LOGIN_USTNG_FACEBOOK, id, (firstName + " " + lastName), email,"");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
        Bundle parameters = new Bundle();
        // Limits the Graph reply to the four fields the callback reads.
        parameters.putString("fields", "id,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Starts Account Kit email verification asking for an access token; the result comes back in
     * onActivityResult under APP_REQUEST_CODE.
     */
    public void emailLogin() {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.EMAIL,
                        AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    /**
     * Sends only app, device and device-id fields with no credentials, tagged 4; unlike login it
     * does not save a login method.
     */
    public void guestLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("hitAppId","nVDOS");
        map.put("hitDevice", Build.MANUFACTURER + " " + Build.MODEL);
        map.put("accountDeviceId", CommonUtils.getDeviceId(this));
        map.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest request = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.GUEST_LOGIN), map, true, this, this, this, 4);
        MyApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * Builds the login map: type 0 sends the trimmed password, any other type sends the name, the
     * type as account_oauth_provider and the identifier as account_oauth_id; email, device id and
     * refappid are always sent, and the reply arrives in onPostCompleted with tag 1.
     */
    public void login(int loginType, String identifier, String name, String email, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("hitAppId","nVDOS");
        map.put("hitDevice", Build.MANUFACTURER + " " + Build.MODEL);
        if (loginType != 0){
            map.put("accountFirstname", name.trim());
            map.put("account_oauth_provider", String.valueOf(loginType));
            map.put("account_oauth_id", identifier.trim());
        }else{
            map.put("accountPassword", password.trim());
        }
        // Saved before the server answers, so it records the attempted method even if the login is
        // then refused.
        PreferenceManager.getInstance(this).saveLoginUsing(loginType);
        map.put("accountEmail", email.trim());
        map.put("accountDeviceId", CommonUtils.getDeviceId(this));
        map.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest request = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.LOGIN), map, true, this, this, this, 1);
        MyApplication.getInstance().addToRequestQueue(request);
        
        // The analytics event is logged as soon as the request is queued, before any server reply.
        HashMap<String, String> parma = new HashMap();
        parma.put("Action", "Success");
        parma.put("Type", ""+loginType);
        CommonUtils.logEvent("Login", parma, this);
    }

    /**
     * Handles both Facebook and Account Kit results: the callback manager sees every result first,
     * then only APP_REQUEST_CODE results are read as Account Kit logins.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == APP_REQUEST_CODE) { // confirm that this response matches your request
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            if (loginResult.getError() != null) {
                loginResult.getError().getErrorType().getMessage();
            } else if (!loginResult.wasCancelled()) {
                // Fetches the verified account; a phone number means phone login with the number
                // as text, otherwise the account email is used, and in both cases the Account Kit
                // id becomes the identifier with an empty name.
                AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                    @Override
                    public void onSuccess(Account account) {
                        final String id = account.getId();
                        String mblNoOrEmailId = "";
                        PhoneNumber phoneNumber = account.getPhoneNumber();
                        // Initial value is replaced in both branches below, so the phone check
                        // alone decides the type.
                        int loginType = Constants.LOGIN_USTNG_MOBILE_NUMBER;
                        if (phoneNumber != null) {
                            loginType = Constants.LOGIN_USTNG_MOBILE_NUMBER;
                            mblNoOrEmailId = phoneNumber.toString();
                        } else {
                            loginType = Constants.LOGIN_USTNG_EMAIL;
                            mblNoOrEmailId = account.getEmail();
                        }
                        login(loginType,id,"",mblNoOrEmailId,"");
                    }

                    @Override
                    public void onError(final AccountKitError error) {

                    }
                });
            }
        }
    }

    @Override
    public void onAllPermissionGranted() {

    }

    /**
     * Routes the four sign-in buttons; each starts its flow and the reply handling happens later
     * in the callbacks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_with_email:
                emailLogin();
                break;

            case R.id.tv_login_with_facebook:
                // Clears any current Facebook session first, so clicking the bound login button
                // starts a fresh login whose result reaches the registered callback.
                LoginManager.getInstance().logOut();
                loginBinding.loginButton.performClick();
                break;

            case R.id.tv_login_with_mobile_no:
                phoneLogin();
                break;

            case R.id.tv_login_with_nvdos:
                loginWithnVDOS();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarRequired(false);
        // The binding must exist before the login button and text views below are configured.
        loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        CommonUtils.setStatusBarColor(LoginActivity.this, ContextCompat.getColor(LoginActivity.this, R.color.colorLightBlack));
        // Defaults to false, so an activity launched without the extra navigates to MainActivity
        // after success.
        startedForResult = getIntent().getBooleanExtra("request_from",false);
        // Created before registerCallback so the button and onActivityResult share the same
        // manager.
        callbackManager = CallbackManager.Factory.create();
        loginBinding.loginButton.setReadPermissions(Arrays.asList(EMAIL, "public_profile"));

        // Callback registration
        loginBinding.loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AppLog.i("Facebook", loginResult.toString());
                setFacebookData(loginResult);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                exception.printStackTrace();
                AppLog.e("Exception", exception.getMessage());
            }
        });

        // Without LinkMovementMethod the text view does not forward taps to the ClickableSpan.
        loginBinding.tvTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        // The cast requires the text view to hold spannable text; other text types throw
        // ClassCastException here.
        Spannable spans = (Spannable) loginBinding.tvTermsAndConditions.getText();

        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the terms page in WebviewActivity, passing the title and URL as extras.
                startActivity(new Intent(LoginActivity.this, WebviewActivity.class)
                        .putExtra("title", LoginActivity.this.getString(R.string.label_terms_of_use))
                        .putExtra("url", GetURL.getInstance().getURL(URLs.TERMS_OF_SERVICE))
                );
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Set before the super call, which copies linkColor into the paint colour and
                // turns on the underline, so the link draws white and underlined.
                ds.linkColor = ContextCompat.getColor(LoginActivity.this, R.color.colorWhite);
                super.updateDrawState(ds);
            }
        };

        // Marks characters from index 30 to the end as the clickable part; text shorter than 30
        // characters makes setSpan throw.
        spans.setSpan(clickableSpan, 30, loginBinding.tvTermsAndConditions.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        loginBinding.tvLoginWithEmail.setOnClickListener(this);
        loginBinding.tvLoginWithFacebook.setOnClickListener(this);
        loginBinding.tvLoginWithMobileNo.setOnClickListener(this);
        loginBinding.tvLoginWithNvdos.setOnClickListener(this);

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    /**
     * Sends the entered name as accountEmail, untrimmed, tagged 3; the reply only shows a message.
     */
    public void onForgotPassword(String username) {
        Map<String, String> map = new HashMap<>();
        map.put("hitAppId","nVDOS");
        map.put("hitDevice", Build.MANUFACTURER + " " + Build.MODEL);
        map.put("accountEmail", username);
        map.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest request = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.FORGOT_PASSWORD), map,true, this, this, this, 3);
        MyApplication.getInstance().addToRequestQueue(request);

    }

    @Override
    public void onPermissionDenial() {

    }

    /**
     * Dispatches on the tag given when each request was built; tags 1–3 show the server's "error"
     * text on failure, while a failed guest login and any other tag, including 5, return without a
     * toast, and a missing key throws JSONException to the caller.
     */
    @Override
    public void onPostCompleted(JSONObject json, int requestType) throws JSONException {
        String message = "";
        if (requestType == 1) {
            if (json.getString("result").equalsIgnoreCase("success")) {
                if (currentDialog != null) {
                    currentDialog.cancel();
                }
                // Uses the first element of userDetails; accountProfileImage is optional and
                // defaults to empty, the other four keys are required.
                JSONArray jArray = json.getJSONArray("userDetails");
                JSONObject userDetails = jArray.getJSONObject(0);

                PreferenceManager.getInstance(this).setUserDetails(userDetails.getString("accountId"), userDetails.getString("accountEmail"), userDetails.getString("accountFirstname"),
                        userDetails.has("accountProfileImage") ? userDetails.getString("accountProfileImage") : "", userDetails.getString("accountIdentifier"));

                // The favourite-category upload runs only when a user id was stored and the device
                // is online; its tag-5 reply is ignored below.
                if (!PreferenceManager.getInstance(this).getUserId().isEmpty() && CommonUtils.isOnline(this)) {
                    setFavouriteCategory();
                }

                // When launched for a result: isnewuser 0 opens EditProfileActivity, otherwise a
                // non-empty first name sets RESULT_OK and an empty one opens EditProfileActivity;
                // the else branch mirrors this but opens MainActivity instead of setting the
                // result.
                if (startedForResult) {
                    if (userDetails.has("isnewuser") && userDetails.getInt("isnewuser") == 0) {
                        startActivity(new Intent(this, EditProfileActivity.class).putExtra("isnewuser", 1));
                    } else {
                        // Example: isnewuser 1 with accountFirstname "" stores the name flag as
                        // false and opens EditProfileActivity with isnewuser 1, so the caller
                        // receives no RESULT_OK.
                        if (userDetails.getString("accountFirstname") != null && !userDetails.getString("accountFirstname").isEmpty()) {
                            PreferenceManager.getInstance(this).setUserNameExists(true);
                            setResult(RESULT_OK);
                        } else {
                            PreferenceManager.getInstance(this).setUserNameExists(false);
                            startActivity(new Intent(this, EditProfileActivity.class).putExtra("isnewuser", 1));
                        }
                    }
                } else {

                    if (userDetails.has("isnewuser") && userDetails.getInt("isnewuser") == 0) {
                        startActivity(new Intent(this, EditProfileActivity.class).putExtra("isnewuser", 1));
                    } else {
                        if (userDetails.getString("accountFirstname") != null && !userDetails.getString("accountFirstname").isEmpty()) {
                            PreferenceManager.getInstance(this).setUserNameExists(true);
                            startActivity(new Intent(this, MainActivity.class));
                        } else {
                            PreferenceManager.getInstance(this).setUserNameExists(false);
                            startActivity(new Intent(this, EditProfileActivity.class).putExtra("isnewuser", 1));
                        }
                    }
                }

                // Finishes on every success path; where setResult was not called the caller
                // receives the default RESULT_CANCELED.
                finish();
                message = "Logged in Successfully";
            } else {
                message = json.getString("error");
            }

        } else if (requestType == 2) {
            // Registration success stores the user and name flag first; when launched for a result
            // it returns RESULT_OK whatever isnewuser says, otherwise isnewuser 0 opens the
            // profile editor and anything else opens MainActivity.
            if (json.getString("result").equalsIgnoreCase("success")) {
                if (currentDialog != null) {
                    currentDialog.cancel();
                }
                JSONArray jArray = json.getJSONArray("userDetails");
                JSONObject userDetails = jArray.getJSONObject(0);

                PreferenceManager.getInstance(this).setUserDetails(userDetails.getString("accountId"), userDetails.getString("accountEmail"), userDetails.getString("accountFirstname"),
                        userDetails.has("accountProfileImage") ? userDetails.getString("accountProfileImage") : "", userDetails.getString("accountIdentifier"));

                if (!userDetails.getString("accountFirstname").isEmpty()) {
                    PreferenceManager.getInstance(this).setUserNameExists(true);
                } else {
                    PreferenceManager.getInstance(this).setUserNameExists(false);
                }

                if (startedForResult) {
                    setResult(RESULT_OK);
                } else {
                    if (userDetails.has("isnewuser") && userDetails.getInt("isnewuser") == 0) {
                        startActivity(new Intent(this, EditProfileActivity.class).putExtra("isnewuser", 1));
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                }

                finish();
                message = "Successfully registered.";
            } else {
                message = json.getString("error");
            }

        } else if (requestType == 3) {
            // Password reset stores nothing; success closes the dialog and shows the server's
            // "message" text.
            if (json.getString("result").equalsIgnoreCase("success")) {
                if (currentDialog != null) {
                    currentDialog.cancel();
                }
                message = json.getString("message");
            } else {
                message = json.getString("error");
            }
        } else if (requestType == 4) {
            // Guest success always opens MainActivity, ignoring startedForResult and isnewuser,
            // after storing the returned guest details.
            if (json.getString("result").equalsIgnoreCase("success")) {
                if (currentDialog != null) {
                    currentDialog.cancel();
                }
                JSONArray jArray = json.getJSONArray("userDetails");
                JSONObject userDetails = jArray.getJSONObject(0);

                PreferenceManager.getInstance(this).setUserDetails(userDetails.getString("accountId"), userDetails.getString("accountEmail"), userDetails.getString("accountFirstname"),
                        userDetails.has("accountProfileImage") ? userDetails.getString("accountProfileImage") : "", userDetails.getString("accountIdentifier"));

                if (!userDetails.getString("accountFirstname").isEmpty()) {
                    PreferenceManager.getInstance(this).setUserNameExists(true);
                } else {
                    PreferenceManager.getInstance(this).setUserNameExists(false);
                }

                startActivity(new Intent(this, MainActivity.class));
                finish();
                message = "Logged in Successfully";
            } else {
                return;
            }
        } else {
            return;
        }

        // Reached only by tags 1–3 and guest success, each having set message on its branch.
        CommonUtils.showToast(this, message);
    }

    @Override
    public void onResponse(String response) {

    }

    /**
     * Starts Account Kit phone verification for an access token, with its phone-state and
     * SMS-receiving options enabled; the result is read in onActivityResult.
     */
    public void phoneLogin() {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);

        configurationBuilder.setReadPhoneStateEnabled(true);
        configurationBuilder.setReceiveSMS(true);
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    /**
     * Sends the trimmed password also as the confirmation, since registerNow has already checked
     * that the two fields match; the login method is saved as 0 before sending, and the reply is
     * tag 2.
     */
    public void registration(String username, String email, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("hitAppId","nVDOS");
        map.put("hitDevice", Build.MANUFACTURER + " " + Build.MODEL);
        map.put("accountFirstname", username.trim());
        map.put("accountEmail", email.trim());
        map.put("accountPassword", password.trim());
        map.put("accountConfPassword", password.trim());
        map.put("accountDeviceId", CommonUtils.getDeviceId(this));
        map.put("refappid", String.valueOf(Constants.APP_TYPE));
        PreferenceManager.getInstance(this).saveLoginUsing(0);
        StringMethodRequest request = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.REGISTRATION), map, true, this, this, this, 2);
        MyApplication.getInstance().addToRequestQueue(request);
    }
    
    /**
     * Sends the stored user id and favourite interest IDs tagged 5; onPostCompleted returns on
     * that tag, so the reply has no visible effect.
     */
    public void setFavouriteCategory() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", PreferenceManager.getInstance(this).getUserId());
        map.put("categories", PreferenceManager.getInstance(this).getFavInterestIDs());
        map.put("refappid", String.valueOf(Constants.APP_TYPE));

        StringMethodRequest request = new StringMethodRequest(this, Request.Method.POST, GetURL.getInstance().getURL(URLs.SET_FAV_CATOGERY), map, true, this, this, this, 5);
        MyApplication.getInstance().addToRequestQueue(request);
    }

}
