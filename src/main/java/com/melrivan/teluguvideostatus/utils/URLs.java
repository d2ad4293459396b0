/*
 * Holds the addresses that background images, fonts and the configuration are fetched from, plus
 * integer codes that label kinds of server request. Every field is public, static and not final,
 * so any code can read or reassign it, and a reassignment is seen by all later readers.
 */
package com.melrivan.teluguvideostatus.utils;

public class URLs {
    public static String QUOTES_IMAGE_URL = "http://content.example/AppVersion/background_images/getBackgroundImages.php";
    public static String FONT_URL = "http://content.example/AppVersion/Fonts/getFonts.json";
    public static String NVDOS_CONFIGURATION = "https://www.service.example/webservice/v2/api/getAppBasicDetails.json";
    /**
     * Request codes run from 1 to 35 and every value is distinct, so each can be told apart in a
     * switch; 11 is not assigned, and 13 is declared before 12, which leaves both values
     * unchanged.
     */
    public static int GET_LANGUAGES = 1;
    public static int GET_CATEGORIES = 2;
    public static int GET_TRENDING_STATUSES = 3;
    public static int GET_STATUS_CONTENT_LIST = 4;
    public static int LOGIN = 5;
    public static int GUEST_LOGIN = 6;
    public static int REGISTRATION = 7;
    public static int FORGOT_PASSWORD = 8;
    public static int ADD_STATUS_VIDEO = 9;
    public static int UPDATE_VIDEO_STATUS = 10;
    public static int GET_MY_FOLLOWS = 13;
    public static int GET_USER_PROFILE_STATUS = 12;
    public static int SET_FOLLOWERS = 14;
    public static int UPDATE_USER_PROFILE = 15;
    public static int SET_USER_IDENTIFY = 16;
    public static int UPDATE_USER_PROFILE_IMAGE = 17;
    public static int GET_STATUS_DB_HISTORY = 18;
    public static int GET_HASHTAGS = 19;
    public static int ADD_HASHTAGS = 20;
    public static int GET_SEARCH_QUREY = 21;
    public static int CHANGE_PASSWORD = 22;
    public static int GET_COMMENTS = 23;
    public static int SET_COMMENTS = 24;
    public static int REPORT_ABUSE = 25;
    public static int TERMS_OF_SERVICE = 26;
    public static int FAQ = 27;
    public static int PRIVACY_POLICY = 28;
    public static int REPORT_COMMENT_ABUSE = 29;
    public static int SET_FAV_CATOGERY = 30;
    public static int DELETE_COMMENTS = 31;
    public static int DELETE_USER_CONTENT = 32;
    public static int UPDATE_CONTENT = 33;
    public static int SET_BLOCK_UNBLOCK_USER = 34;
    public static int GET_NOTIFICATION = 35;
}
