/*
 * Keeps the app's persisted settings and the signed-in account's details in one private
 * SharedPreferences file, reached through a single lazily created instance. getInstance must run
 * before any other method, because it is the only place that opens the file into the static field
 * that every getter and setter reads; later calls reuse that file and only replace lastContext.
 * Configuration values arrive all at once through saveConfigurations and are read back by key
 * through getStringValue and getIntValue. Account fields are written by the setUserDetails and
 * setKey methods and removed together by clearUserDetails, while click counters are read,
 * incremented and written back through the same key-based helpers.
 */
package com.melrivan.teluguvideostatus.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    /**
     * Set only on the first getInstance call and never reassigned. Because the constructor is
     * private and only getInstance creates an instance, any instance that exists finds this field
     * already set.
     */
    static SharedPreferences sharedPreferences;

    /**
     * Name of the preferences file; a different name would open a different file, so values saved
     * under this one would no longer be found.
     */
    private static final String prefName = "nVDOS";
    /**
     * Replaced by every getInstance call, so it holds the context passed most recently, not
     * necessarily the one that opened the file.
     */
    public static Context lastContext;

    /**
     * Keys for the values written by saveConfigurations. Reading one back needs the getter of the
     * type stored here, string for IDs and links, because a SharedPreferences getter of the wrong
     * type throws ClassCastException.
     */
    public static final String KEY_ADS_ADMOBID_ANDROID = "ads_admobid_android";
    public static final String KEY_ADS_BANNER_ID_ANDROID = "ads_banner_id_android";
    public static final String KEY_ADS_INTERSTITIAL_ID_ANDROID = "ads_interstitial_id_android";
    public static final String KEY_ADS_NATIVE_ID_ANDROID = "ads_native_id_android";
    public static final String KEY_FACEBOOK_ID_ANDROID = "facebook_id_android";
    public static final String KEY_FACEBOOK_ACCOUNTKIT_CLIENTID = "facebook_accountkit_clientid";
    public static final String KEY_FLURRY_ID_ANDROID = "flurry_id_android";
    public static final String KEY_ANDROID_MOREAPPS_LINK = "android_moreapps_link";
    public static final String KEY_PUSH_APPID_IOS = "push_appid_ios";
    public static final String KEY_ONESIGNAL_APPID_IOS = "onesignal_appid_ios";
    public static final String KEY_APP_PROMOTION_LINK = "App_Promotion_Link";
    public static final String KEY_IS_APP_PROMOTION = "is_App_Promotion";
    public static final String KEY_SHAREWEBSITEURL = "ShareWebsiteURL";
    public static final String KEY_ANDROID_SHARE_APP_LINK = "android_shareapp_link";


    /**
     * The show flags, rows, duration and app name are stored as ints, while KEY_IS_APP_PROMOTION
     * is stored as a string, so each must be read with the matching getter.
     */
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_IS_SHOW_NATIVE_ADS = "is_show_native_ads";
    public static final String KEY_IS_SHOW_BANNER_ADS = "is_show_banner_ads";
    public static final String KEY_IS_SHOW_INTERSTITIAL_ADS = "is_show_interstitial_ads";
    public static final String KEY_IS_SHOW_BANNER_ADS_ROW = "is_show_banner_ads_row";
    public static final String KEY_SHOW_INTERSTITIAL_ROW = "show_interstitial_row";
    public static final String KEY_LANGUAGE_CODE = "language_code";
    public static final String KEY_LANGUAGE_NAME = "language_name";
    public static final String KEY_APP_CATEGORY_NAME = "app_category_name";
    public static final String KEY_IS_ENABLED_NOTIFICATION = "is_enabled_notification";
    public static final String KEY_IS_SHOW_CAMPAIGN_ADS = "is_show_campaign_ads";
    public static final String KEY_SHOW_CAMPAIGN_ADS_ROW = "show_campaign_ads_row";
    public static final String KEY_SELECTED_LANGUAGES = "selected_language";
    public static final String KEY_USER_IMAGE = "userImage";
    public static final String KEY_SHARE_THE_APP = "ShareTheApp";
    public static final String KEY_SHARE_OWN_PROFILE = "ShareOwnProfile";
    public static final String KEY_SHARE_USER_PROFILE = "ShareUserProfile";
    public static final String KEY_SHARE_CONTENT = "ShareContent";
    public static final String KEY_FEEDBACK_EMAIL = "feedback_email";
    public static final String KEY_SELECTED_VIDOE_TYPE = "selectedVideoType";
    public static final String KEY_ACCOUNT_ID = "accountId";
    public static final String KEY_ACCOUNT_FIRSTNAME = "accountFirstname";
    public static final String KEY_ACCOUNT_EMAIL = "accountEmail";
    public static final String KEY_USER_NAME_EXISTS = "userNameExists";
    public static final String TEXT_ALIGNMENT = "txtAlignment";
    public static final String KEY_SHOW_NATIVE_ADS_ROW = "show_native_ads_row";
    public static final String KEY_SHOW_ADS_DURATION = "show_ads_duration";
    public static final String KEY_LOGIN_USING = "loginUsing";
    public static final String KEY_ACCOUNT_IDENTIFIER = "accountIdentifier";
    public static final String KEY_FAV_REFRESH = "fav_refresh";
    public static final String KEY_FAV_INTEREST = "fav_interest";
    public static final String KEY_AD_CLICKED_ON = "AdClickedOn";

    public static final String KEY_VIDEO_SORT_BY = "videoSortBy";
    public static final String KEY_NOTIFICATION_SORT_BY = "notificationSortBy";
    public static final String KEY_USER_ID_CHANGED = "userIdChanged";

    public static final String KEY_SHARED_CONTENT = "shared_content";

    public static final String KEY_SHOW_ADS = "show_ads";
    /**
     * No method here names this key directly; it holds a counter only when passed to the generic
     * key-based methods at the end of the class.
     */
    public static final String KEY_INTERSTITIAL_PAGE_CLICK_COUNT = "interstitial_page_click_count";


    private static PreferenceManager ourInstance;

    /**
     * The first call creates the instance and opens the file in MODE_PRIVATE with the given
     * context; later calls ignore that context for the file but still store it in lastContext.
     * Example: getInstance(a) then getInstance(b) leaves the file opened through a and lastContext
     * equal to b.
     */
    public static PreferenceManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new PreferenceManager();
            sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        lastContext = context;
        return ourInstance;
    }

    private PreferenceManager() {
    }


    /**
     * All five fields go through one editor and land in a single apply, which updates the
     * in-memory values at once and writes the file in the background, so an immediate getter
     * already sees them. A null string removes its key, as SharedPreferences treats putString(key,
     * null) as a removal.
     */
    public void setUserDetails(String accountId, String accountEmail, String accountFirstname, String userImage, String accountIdentifier) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ACCOUNT_ID, accountId);
        editor.putString(KEY_ACCOUNT_EMAIL, accountEmail);
        editor.putString(KEY_ACCOUNT_FIRSTNAME, accountFirstname);
        editor.putString(KEY_USER_IMAGE, userImage);
        editor.putString(KEY_ACCOUNT_IDENTIFIER, accountIdentifier);
        editor.apply();
    }

    /**
     * Overwrites only the first name; id, email, image and identifier keep their stored values.
     */
    public void setUserDetails(String accountFirstname) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ACCOUNT_FIRSTNAME, accountFirstname);
        editor.apply();
    }

    public boolean isUserNameExists() {
        // False until setUserNameExists(true) has run, and false again after clearUserDetails
        // removes the key.
        return sharedPreferences.getBoolean(KEY_USER_NAME_EXISTS, false);
    }

    public void setUserNameExists(boolean userNameExists) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_USER_NAME_EXISTS, userNameExists);
        editor.apply();
    }


    /**
     * Removes only the signed-in account's keys; the configuration, the chosen languages and
     * categories, sort orders and click counters stay.
     */
    public void clearUserDetails() {
        // All removals share one editor, so they take effect together in a single apply.
        sharedPreferences.edit().remove(KEY_ACCOUNT_ID).remove(KEY_ACCOUNT_EMAIL).remove(KEY_ACCOUNT_FIRSTNAME).remove(KEY_USER_IMAGE)
                .remove(KEY_ACCOUNT_IDENTIFIER).remove(KEY_USER_NAME_EXISTS).remove(KEY_LOGIN_USING).remove(KEY_USER_ID_CHANGED)
                .remove(KEY_FAV_REFRESH).apply();
    }

    public int getFontAlignment() {
        // 0 when no alignment has been saved.
        return sharedPreferences.getInt(TEXT_ALIGNMENT, 0);
    }

    public void setFontAlignment(int alignment) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(TEXT_ALIGNMENT, alignment);
        editor.apply();
    }

    public void setVideoType(int index) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_SELECTED_VIDOE_TYPE, index);
        editor.apply();
    }

    public int getVideoType() {
        // Defaults to index 2 when setVideoType has never run.
        return sharedPreferences.getInt(KEY_SELECTED_VIDOE_TYPE, 2);
    }

    public void setVideoSortBy(int sort) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_VIDEO_SORT_BY, sort);
        editor.apply();
    }

    public int getVideoSortBy() {
        // Defaults to 5 until a sort is saved.
        return sharedPreferences.getInt(KEY_VIDEO_SORT_BY, 5);
    }

    public void setNotificationSortBy(int sort) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_NOTIFICATION_SORT_BY, sort);
        editor.apply();
    }

    public int getNotificationSortBy() {
        // Defaults to 0 until a sort is saved.
        return sharedPreferences.getInt(KEY_NOTIFICATION_SORT_BY, 0);
    }

    /**
     * Stores every configuration value in one editor, so the whole set is written together;
     * strings and ints go to separate keys by type.
     */
    public void saveConfigurations(String admobId, String bannerId, String interstitialId, String facebookId, String facebookAccountKitClientId,
                                   String flurryId, String isAppPromotion, int appName, String appPromotionLink, String shareWebsiteUrl,
                                   int isShowBannerAds, int isShowBannerAdsRow, int isShowInterstitialAds, int showInterstitialRow,  String languageCode, String languageName,
                                   String appCategoryName,int isEnabledNotification, String oneSignalAppIdIos, String pushAppIdIos,
                                   int isShowCampaignAds,int showCampaignAdsRow, String androidMoreAppsLink, String feedbackEmail,
                                   String shareThe, String shareOwn, String shareUser, String shareContent, String nativeAdsId,
                                   int isShowNativeAds, int showNativeAdsRow, String androidShareAppLink, int showAdsDuration) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ADS_ADMOBID_ANDROID, admobId);
        editor.putString(KEY_ADS_BANNER_ID_ANDROID, bannerId);
        editor.putString(KEY_ADS_INTERSTITIAL_ID_ANDROID, interstitialId);
        editor.putString(KEY_FACEBOOK_ID_ANDROID, facebookId);
        editor.putString(KEY_FACEBOOK_ACCOUNTKIT_CLIENTID, facebookAccountKitClientId);
        editor.putString(KEY_FLURRY_ID_ANDROID, flurryId);
        editor.putString(KEY_IS_APP_PROMOTION, isAppPromotion);
        editor.putInt(KEY_APP_NAME, appName);
        editor.putString(KEY_APP_PROMOTION_LINK, appPromotionLink);
        editor.putString(KEY_SHAREWEBSITEURL, shareWebsiteUrl);
        editor.putInt(KEY_IS_SHOW_BANNER_ADS, isShowBannerAds);
        editor.putInt(KEY_IS_SHOW_BANNER_ADS_ROW, isShowBannerAdsRow);
        editor.putInt(KEY_IS_SHOW_INTERSTITIAL_ADS, isShowInterstitialAds);
        editor.putInt(KEY_SHOW_INTERSTITIAL_ROW, showInterstitialRow);
        editor.putString(KEY_LANGUAGE_CODE, languageCode);
        editor.putString(KEY_LANGUAGE_NAME, languageName);
        editor.putString(KEY_APP_CATEGORY_NAME, appCategoryName);
        editor.putInt(KEY_IS_ENABLED_NOTIFICATION, isEnabledNotification);
        editor.putString(KEY_ONESIGNAL_APPID_IOS, oneSignalAppIdIos);
        editor.putString(KEY_PUSH_APPID_IOS, pushAppIdIos);
        editor.putInt(KEY_IS_SHOW_CAMPAIGN_ADS, isShowCampaignAds);
        editor.putInt(KEY_SHOW_CAMPAIGN_ADS_ROW, showCampaignAdsRow);
        editor.putString(KEY_ANDROID_MOREAPPS_LINK, androidMoreAppsLink);
        editor.putString(KEY_FEEDBACK_EMAIL, feedbackEmail);
        editor.putString(KEY_SHARE_THE_APP,shareThe);
        editor.putString(KEY_SHARE_OWN_PROFILE,shareOwn);
        editor.putString(KEY_SHARE_USER_PROFILE,shareUser);
        editor.putString(KEY_SHARE_CONTENT,shareContent);
        editor.putString(KEY_ADS_NATIVE_ID_ANDROID, nativeAdsId);
        editor.putInt(KEY_IS_SHOW_NATIVE_ADS, isShowNativeAds);
        editor.putInt(KEY_SHOW_NATIVE_ADS_ROW, showNativeAdsRow);
        editor.putString(KEY_ANDROID_SHARE_APP_LINK, androidShareAppLink);
        editor.putInt(KEY_SHOW_ADS_DURATION, showAdsDuration);
        // Unlike the other writers, commit blocks until the file is written and returns whether it
        // succeeded, so the values are on disk when this method returns.
        editor.commit();
    }

    public void saveLoginUsing(int loginUsing) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_LOGIN_USING, loginUsing);
        editor.apply();
    }

    /**
     * Reads the int under the given key and returns -1 when it is absent; saveLoginUsing writes
     * under KEY_LOGIN_USING and clearUserDetails removes that key.
     */
    public int getLoginUsing(String key) {
        return sharedPreferences.getInt(key, -1);
    }


    public String getKeyAccountIdentifier() {
        // Empty string when no identifier is stored, including after clearUserDetails.
        return sharedPreferences.getString(KEY_ACCOUNT_IDENTIFIER, "");
    }

    public void setKeyAccountIdentifier(String accountIdentifier) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ACCOUNT_IDENTIFIER, accountIdentifier);
        editor.apply();
    }

    public void setKeyUserImage(String userImage) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_IMAGE, userImage);
        editor.apply();
    }

    public void setKeyAccountId(String accountId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_ACCOUNT_ID, accountId);
        editor.apply();
    }


    /**
     * A null argument throws NullPointerException when unboxed for putBoolean.
     */
    public void setFavRefresh(Boolean isFavRefresh) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(KEY_FAV_REFRESH, isFavRefresh);
        editor.apply();
    }

    public Boolean getFavRefresh(Boolean isFavRefresh) {
        // False when the flag was never set or was removed by clearUserDetails.
        return sharedPreferences.getBoolean(KEY_FAV_REFRESH, false);
    }

    public String getFavInterestIDs() {
        return sharedPreferences.getString(KEY_FAV_INTEREST, "");
    }

    public void setFavInterestIDs(String interestIDs) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_FAV_INTEREST, interestIDs);
        editor.apply();
    }

    /**
     * Stored as a long; getKeyAdClicked returns 0 when nothing was saved, so 0 reads as no
     * recorded click.
     */
    public void setKeyAdClickedOn(long clickTimeStamp) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_AD_CLICKED_ON, clickTimeStamp);
        editor.apply();
    }

    public long getKeyAdClicked() {
        return sharedPreferences.getLong(KEY_AD_CLICKED_ON, 0);
    }

    /**
     * Removed by clearUserDetails, after which getUserIDChangedTime reads 0 again.
     */
    public void setUserIDChangedTime(long changeTime){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(KEY_USER_ID_CHANGED, changeTime);
        editor.apply();
    }

    public long getUserIDChangedTime(){
        return  sharedPreferences.getLong(KEY_USER_ID_CHANGED, 0);
    }

    /**
     * Reads the id written by setUserDetails or setKeyAccountId; empty after clearUserDetails.
     */
    public String getUserId(){
        return sharedPreferences.getString(KEY_ACCOUNT_ID, "");
    }
    public String getLanguages(){
        // Falls back to "te" only when the key is absent; a saved empty string is returned as it
        // is.
        return sharedPreferences.getString(KEY_SELECTED_LANGUAGES, "te");
    }
    public void setLanguages(String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_SELECTED_LANGUAGES, value);
        editor.apply();
    }

    /**
     * Stored as an int and widened to long by getLastShared, so values stay within int range.
     */
    public void setLastShared(int lastShared){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_SHARED_CONTENT, lastShared);
        editor.apply();
    }
    public long getLastShared() {
        return  sharedPreferences.getInt(KEY_SHARED_CONTENT, 0);
    }


    public boolean isShowAds() {
        // True when the key is absent; no method in this class writes it.
        return sharedPreferences.getBoolean(KEY_SHOW_ADS, true);
    }

    /**
     * Shared by the click counters: returns 0 for an absent key and throws ClassCastException if
     * the key holds a value of another type.
     */
    public int getIntValue(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Reads the count through getIntValue and writes it back plus one: an absent key reads 0 and
     * stores 1, a stored 4 becomes 5; at Integer.MAX_VALUE the addition wraps to
     * Integer.MIN_VALUE.
     */
    public void updatePageClickCount(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, getIntValue(key) + 1);
        editor.apply();
    }

    public void resetPageClickCount(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes 0 rather than removing the key; getIntValue reads both cases as 0.
        editor.putInt(key,  0);
        editor.apply();
    }

    /**
     * Empty string when the key is absent; throws ClassCastException if the key holds an int, such
     * as a show flag from saveConfigurations.
     */
    public String getStringValue(String key) {
        return sharedPreferences.getString(key, "");
    }
}
