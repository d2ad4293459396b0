/*
 * Shows a splash screen for two seconds, then routes the user onward while a configuration request
 * runs alongside. onCreate initializes ads and the local database, sends a GET to the
 * configuration URL through the app request queue, and posts a delayed task. That task picks the
 * next screen from the stored language list and the saved user id and name. The request is built
 * with this activity as its listeners and the number 1, which onPostCompleted checks before
 * copying the server's Android settings into PreferenceManager. Navigation does not wait for that
 * response, so the settings may be saved after the next screen has opened.
 */
package com.melrivan.teluguvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melrivan.teluguvideostatus.database.AppDatabase;
import com.melrivan.teluguvideostatus.interfaces.Listeners;
import com.melrivan.teluguvideostatus.network.StringMethodRequest;
import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.melrivan.teluguvideostatus.utils.Constants;
import com.melrivan.teluguvideostatus.utils.PreferenceManager;
import com.melrivan.teluguvideostatus.utils.URLs;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends BaseActivity implements Response.ErrorListener,Response.Listener<String>, Listeners.POSTMethodListener {

    /**
     Local database instance
     */
    private AppDatabase mDb;

    /**
     * Sends the app type as the refappid parameter. The trailing 1 is the apiType that
     * onPostCompleted matches, so changing one means changing the other. The activity is passed
     * three times, once for each listener interface it implements.
     */
    public void getConfigurations()
    {
        Map<String, String> params = new HashMap<>();
        params.put("refappid", String.valueOf(Constants.APP_TYPE));
        StringMethodRequest stringMethodRequest = new StringMethodRequest(this, com.android.volley.Request.Method.GET,
                URLs.NVDOS_CONFIGURATION, params, false, SplashScreenActivity.this, SplashScreenActivity.this,SplashScreenActivity.this,1);
        MyApplication.getInstance().addToRequestQueue(stringMethodRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Hiding toolbar layout
        setToolbarRequired(false);

        //Setting associated layout file
        setContentView(R.layout.activity_splash_screen);

        //Setting status bar color
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.colorBlack));

        // The ad SDK is initialized with the ad id from string resources, not the one later
        // fetched from the server into preferences.
        MobileAds.initialize(this, getResources().getString(R.string.google_ad_id));

        //initializing local database
        mDb = AppDatabase.getDatabase(this);

        // Sent before the delay is posted, so the request runs during the two-second wait, but its
        // result is not awaited.
        getConfigurations();

        // The Handler is created on the main thread, so run executes there after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                   // A splash left with back before the delay ends opens nothing.
                   if (isFinishing()) return;
                   // The main screen, or the language and category selection while no language
                   // is stored.
                   Class<?> home = mDb.languageModel().getLangList().isEmpty() ? CatLangSelectionActivity.class : MainActivity.class;
                   // A non-empty user id means a signed-in user; an empty id still goes to home.
                   if (!PreferenceManager.getInstance(SplashScreenActivity.this).getUserId().equals("")) {
                       // A signed-in user without a saved name is sent to EditProfileActivity with
                       // isnewuser set to 1 instead of home, even when no language is stored yet.
                       if(PreferenceManager.getInstance(SplashScreenActivity.this).isUserNameExists()) {
                           startActivity(new Intent(SplashScreenActivity.this, home));
                       } else {
                           startActivity(new Intent(SplashScreenActivity.this, EditProfileActivity.class).putExtra("isnewuser",1));
                       }
                   } else {
                       startActivity(new Intent(SplashScreenActivity.this, home));
                   }
               // Closing the splash keeps it out of the back stack, so pressing back on the next
               // screen does not return here.
               finish();
            }
        }, 2000);

        CommonUtils.logScreenVisit("Splash Screen");
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(String response) {

    }

    @Override
    public void onPostCompleted(JSONObject response, int apiType) throws JSONException {
        // Only the configuration call tagged 1 in getConfigurations is handled; other apiType
        // values are ignored.
        if (apiType == 1) {
            if (response.has("systemDetails")) {

                // getJSONObject throws JSONException when systemDetails has no android object, and
                // the exception leaves this method before anything is saved.
                JSONObject jsonObject = response.getJSONObject("systemDetails").getJSONObject("android");

                // Each setting falls back to an empty string or 0 when its key is absent, so a
                // partial response still passes a value for every parameter; for example, a
                // missing show_ads_duration is passed as 0. The argument order must match the
                // saveConfigurations parameter list exactly, because most neighbouring arguments
                // share a type and a swap would still compile.
                PreferenceManager.getInstance(SplashScreenActivity.this).saveConfigurations(
                        jsonObject.has("ads_admobid_android") ? jsonObject.getString("ads_admobid_android") : "",
                        jsonObject.has("ads_banner_id_android") ? jsonObject.getString("ads_banner_id_android"):"",
                        jsonObject.has("ads_interstitial_id_android") ? jsonObject.getString("ads_interstitial_id_android"):"",
                        jsonObject.has("facebook_id_android") ? jsonObject.getString("facebook_id_android"):"",
                        jsonObject.has("facebook_accountkit_clientid") ? jsonObject.getString("facebook_accountkit_clientid"):"",
                        jsonObject.has("flurry_id_android") ? jsonObject.getString("flurry_id_android"):"",
                        jsonObject.has("app_name") ? jsonObject.getString("app_name"):"",
                        jsonObject.has("is_App_Promotion") ? jsonObject.getInt("is_App_Promotion"):0,
                        jsonObject.has("App_Promotion_Link") ? jsonObject.getString("App_Promotion_Link"):"",
                        jsonObject.has("ShareWebsiteURL") ? jsonObject.getString("ShareWebsiteURL"):"",
                        jsonObject.has("is_show_banner_ads") ? jsonObject.getInt("is_show_banner_ads"):0,
                        jsonObject.has("is_show_banner_ads_row") ? jsonObject.getInt("is_show_banner_ads_row"):0,
                        jsonObject.has("is_show_interstitial_ads") ? jsonObject.getInt("is_show_interstitial_ads"):0,
                        jsonObject.has("show_interstitial_row") ? jsonObject.getInt("show_interstitial_row"):0,
                        jsonObject.has("language_code") ? jsonObject.getString("language_code"):"",
                        jsonObject.has("language_name") ? jsonObject.getString("language_name") : "",
                        jsonObject.has("app_category_name") ? jsonObject.getString("app_category_name"):"",
                        jsonObject.has("is_enabled_notification") ? jsonObject.getInt("is_enabled_notification"):0,
                        jsonObject.has("onesignal_appid_ios") ? jsonObject.getString("onesignal_appid_ios"):"",
                        jsonObject.has("push_appid_ios") ? jsonObject.getString("push_appid_ios"):"",
                        jsonObject.has("is_show_campaign_ads") ? jsonObject.getInt("is_show_campaign_ads"):0,
                        jsonObject.has("show_campaign_ads_row") ? jsonObject.getInt("show_campaign_ads_row"):0,
                        jsonObject.has("android_moreapps_link") ? jsonObject.getString("android_moreapps_link"):"",
                        jsonObject.has("feedback_email")? jsonObject.getString("feedback_email"):"",
                        jsonObject.has("ShareTheApp")? jsonObject.getString("ShareTheApp"):"",
                        jsonObject.has("ShareOwnProfile")? jsonObject.getString("ShareOwnProfile"):"",
                        jsonObject.has("ShareUserProfile")? jsonObject.getString("ShareUserProfile"):"",
                        jsonObject.has("ShareContent")? jsonObject.getString("ShareContent"):"",
                        jsonObject.has("ads_native_id_android")? jsonObject.getString("ads_native_id_android"):"",
                        jsonObject.has("is_show_native_ads")? jsonObject.getInt("is_show_native_ads"):0,
                        jsonObject.has("show_native_ads_row")? jsonObject.getInt("show_native_ads_row"):0,
                        jsonObject.has("android_shareapp_link")? jsonObject.getString("android_shareapp_link"):"",
                        jsonObject.has("show_ads_duration")? jsonObject.getInt("show_ads_duration"):0
                );
            }
        }
    }
}
