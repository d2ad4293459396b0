/*
 * Holds process-wide values in static fields: int codes, text labels, storage directory paths, and
 * a few mutable collections plus a flag. The final fields are fixed when the class first loads.
 * The File paths are resolved against the external storage root at that moment, so they do not
 * follow any later change to it. The non-final collections and flag are shared state that any
 * caller can read, edit or replace, and they last until the process ends.
 */
package com.melrivan.teluguvideostatus.utils;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Constants {

    /**
     * Codes in this group collide with each other: CONTENT_UNFAVOURITE and CONTENT_EDIT are both
     * 9, and CONTENT_FAVOURITE equals CONTENT_REPORT_ABUSE at 8. A single switch therefore cannot
     * list both names of a pair as case labels.
     */
    public static final int CONTENT_UNFAVOURITE = 9;
    public static final int CONTENT_FAVOURITE = 8;
    public static final int CONTENT_EDIT = 9;
    public static final int CONTENT_DELETE = 10;
    public static final String BUCKET_NAME = "YOUR_BUCKET_NAME";
    public static final String COGNITO_POOL_ID = "YOUR_COGNITO_POOL_ID";
    /**
     * SORT_BY_NEW_CONTENT_POST has the value 5, the same as SORT_BY_DEFAULT and APP_TYPE, so a
     * comparison against it also matches those names.
     */
    public static final int ADD_HASHTAG = 4;
    public static final int SORT_BY_NEW_CONTENT_POST = 5;

    /**
     * These are plain text labels. FLURRY_EVENT_TYPE_STATUS_IAMGES and
     * FLURRY_FV_STATUS_IAMGES_SCREEN hold identical text, as do FLURRY_EVENT_TYPE_STATUS_QUOTES
     * and FLURRY_FV_STATUS_QUTOES_SCREEN, so comparing strings cannot tell either pair apart.
     */
    public static final String FLURRY_EVENT_TYPE_FOR_YOU_VIDEOS = "For You(Videos)";
    public static final String FLURRY_EVENT_TYPE_FOR_YOU_IAMGES = "For You(Images)";
    public static final String FLURRY_EVENT_TYPE_FOR_YOU_QUOTES = "For You(Quotes)";
    public static final String FLURRY_EVENT_TYPE_STATUS_VIDEOS = "Status Videos Screen";
    public static final String FLURRY_EVENT_TYPE_STATUS_IAMGES = "Status Images Screen";
    public static final String FLURRY_EVENT_TYPE_STATUS_QUOTES = "Status Quotes Screen";

    public static final String FLURRY_EVENT_USER_PROFILE_TAPPED = "UserProfile Tapped";
    public static final String FLURRY_EVENT_HASHTAG_TAPPED = "HashTag Tapped";
    public static final String FLURRY_EVENT_REPORT_US_TAPPED = "Report Us Tapped";
    public static final String FLURRY_EVENT_COMMENT = "Comment";
    public static final String FLURRY_EVENT_POST_COMMENT = "Post Comment";
    public static final String FLURRY_EVENT_SHARE = "Share";
    public static final String FLURRY_EVENT_DOWNLOAD = "Download";
    public static final String FLURRY_EVENT_CLICK = "Click";
    public static final String FLURRY_EVENT_VIDEO_POSTED = "Video Posted";
    public static final String FLURRY_EVENT_IMAGES_POSTED = "Images Posted";
    public static final String FLURRY_EVENT_QUOTES_POSTED = "Quotes Posted";
    public static final String FLURRY_EVENT_LOGIN = "Login";
    public static final String FLURRY_EVENT_LOGOUT = "Logout";
    public static final String FLURRY_EVENT_LIKE = "Like";
    public static final String FLURRY_EVENT_SCREEN_VISIT = "Screen Visit";

    public static final String FLURRY_FV_SPLASH_SCREEN = "Splash Screen";
    public static final String FLURRY_FV_LANG_SELECTION_SCREEN = "Language Selection Screen";
    public static final String FLURRY_FV_CAT_SELECTION_SCREEN = "Category Selection Screen";
    public static final String FLURRY_FV_VIDEOS_FOR_YOU_SCREEN = "Videos - For You Screen";
    public static final String FLURRY_FV_IMAGES_FOR_YOU_SCREEN = "Images - For You Screen";
    public static final String FLURRY_FV_QUOTES_FOR_YOU_SCREEN = "Quotes - For You Screen";
    public static final String FLURRY_FV_STATUS_VIDEO_SCREEN = "Status Video Screen";
    public static final String FLURRY_FV_STATUS_IAMGES_SCREEN = "Status Images Screen";
    public static final String FLURRY_FV_STATUS_QUTOES_SCREEN = "Status Quotes Screen";
    public static final String FLURRY_FV_USER_IDENTITY_SCREEN = "Edit User Identity Screen";
    public static final String FLURRY_FV_COMMENT_SCREEN = "Comment Screen";
    public static final String FLURRY_FV_USER_PROFILE_SCREEN = "User Profile Screen";
    public static final String FLURRY_FV_SLIDING_MENU_SCREEN = "Sliding Menu Screen";
    public static final String FLURRY_FV_POST_SCREEN = "Post Screen";
    public static final String FLURRY_FV_SEARCH_SCREEN = "Search Screen";
    public static final String FLURRY_FV_UPDATE_YOUR_PROFILE_SCREEN = "Update Your Profile Screen";
    public static final String FLURRY_FV_FOLLOWERS_SCREEN = "Followers Screen";
    public static final String FLURRY_FV_FOLLOWING_SCREEN = "Following Screen";
    public static final String FLURRY_FV_SEARCH_HASHTAG_SCREEN = "Search Hashtag Screen";
    public static final String FLURRY_FV_SEARCH_TITLE_SCREEN = "Search Title Screen";
    public static final String FLURRY_FV_SEARCH_USER_SCREEN = "Search User Screen";

    public static final int SEARCH_TYPE_USER = 1;
    public static final int SEARCH_TYPE_HASHTAG = 2;
    public static final int SEARCH_TYPE_CONTENT = 3;

    public static final int PROFILE_VIEWS = 1;
    public static final int PROFILE_DOWNLOADS = 3;
    public static final int PROFILE_LIKES = 5;
    public static final int PROFILE_POSTS = 7;

    /**
     * The eight values in this group are all different, so one handler can switch on all of them
     * together. They do overlap codes in other groups, for example REQUEST_CODE_FOLLOW and
     * PROFILE_LIKES are both 5.
     */
    public static final int REQUEST_CODE_FOLLOW = 5;
    public static final int REQUEST_CODE_LIKE = 6;
    public static final int REQUEST_CODE_COMMENT = 7;
    public static final int REQUEST_CODE_LOGIN_FROM_STATUS_UPLOAD = 8;
    public static final int REQUEST_CODE_EDIT_CONTENT = 9;
    public static final int REQUEST_CODE_UNFOLLOW = 10;
    public static final int REQUEST_CODE_FAVOURITE = 11;
    public static final int REQUEST_CODE_NOTIFICATION = 15;

    /**
     * Several names here share a value: FOLLOW and VIEWS are both 1, LIKE and DOWNLOADS are both
     * 2, COMMENT and LIKES are both 3, and SHARED and COMMENT_LIKE are both 4. A check against one
     * name of a pair always matches the other too, and the two cannot both appear as case labels
     * in one switch.
     */
    public static final int SORT_BY_ALL = 0;
    public static final int SORT_BY_DEFAULT = 5;
    public static final int SORT_BY_FOLLOW = 1;
    public static final int SORT_BY_VIEWS = 1;
    public static final int SORT_BY_LIKE = 2;
    public static final int SORT_BY_DOWNLOADS = 2;
    public static final int SORT_BY_COMMENT = 3;
    public static final int SORT_BY_LIKES = 3;
    public static final int SORT_BY_SHARED = 4;
    public static final int SORT_BY_COMMENT_LIKE = 4;
    public static final int SORT_BY_REPORT_NOTIFICATION = 6;


    public static final int APP_TYPE = 5;

    public static final int STATUS_TYPE_VIDEOS = 1;
    public static final int STATUS_TYPE_IMAGES = 2;
    public static final int STATUS_TYPE_QUOTES = 3;

    public static final int PERFORMANCE_VIDEOS = 1;
    public static final int STATUS_VIDEOS = 2;
    /**
     * CONTENT_VIEWED through CONTENT_REPORT_ABUSE run from 1 to 8 without gaps. The CONTENT_ codes
     * at the top of the class continue this series up to CONTENT_DELETE at 10.
     */
    public static final int CONTENT_VIEWED = 1;
    public static final int CONTENT_WATCHED = 2;
    public static final int CONTENT_DOWNLOADED = 3;
    public static final int CONTENT_SHARED = 4;
    public static final int CONTENT_LIKED = 5;
    public static final int CONTENT_UNLIKED = 6;
    public static final int CONTENT_SHARED_AS_IMAGE = 7;
    public static final int CONTENT_REPORT_ABUSE = 8;
    public static final int LOGIN_USTNG_FACEBOOK = 1;
    public static final int LOGIN_FROM_SIDE_MENU = 3;
    public static final int LOGIN_USTNG_EMAIL = 4;
    public static final int LOGIN_USTNG_MOBILE_NUMBER = 5;
    /**
     * Placed at 1001 and 1002, so they never equal any other CONTENT_ code in this class, all of
     * which are 10 or less.
     */
    public static final int CONTENT_SAVED = 1001;
    public static final int CONTENT_QUOTES_IMAGE = 1002;
    public static final int FROM_FOR_YOU = 2;
    public static final int FROM_STATUS = 3;
    public static final int SELECT_IMAGE_FILE= 1;
    public static final int SELECT_VIDEO_FILE= 2;
    public static final int REQUEST_VIDEO_TRIMMER= 150;
    public static final int PROFILE_REQUEST = 101;
    public static final int PROFILE_VIDEO_REQUEST = 102;
    public static final int PROFILE_IMAGE_REQUEST = 103;
    public static final int PROFILE_QUOTES_REQUEST = 104;
    public static final int BLOCK_USER = 105;

    /**
     * The key's text is the same as the constant's name, so a sender and a receiver must both use
     * this field or that exact literal.
     */
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    /**
     * Each path is the external storage root joined to a relative part with File.separator.
     * Creating a File only records the path, so a directory exists only once something actually
     * creates it.
     */
    public static final File STATUS_DIRECTORY = new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp/Media/.Statuses");
    public static final File STATUS_DOWNLOAD_DIRECTORY = new File(Environment.getExternalStorageDirectory() + File.separator + ".nVDOSTemp");
    /**
     * The three nVDOS paths share one parent folder, and the two image paths are siblings under
     * Images.
     */
    public static final File STATUS_TEMP_DOWNLOAD_DIRECTORY = new File(Environment.getExternalStorageDirectory() + File.separator + "nVDOS" + File.separator + "Videos");
    public static final File STATUS_TEMP_DOWNLOAD_IMAGE_DIRECTORY = new File(Environment.getExternalStorageDirectory() + File.separator + "nVDOS" + File.separator + "Images" + File.separator + "Download");
    public static final File STATUS_TEMP_SHARE_IMAGE_DIRECTORY = new File(Environment.getExternalStorageDirectory() + File.separator + "nVDOS" + File.separator + "Images" + File.separator + "Share");

    /**
     * Static and non-final, so callers can swap a whole collection as well as change its contents.
     * Whatever is stored stays across screens until the process ends.
     */
    public static ArrayList<String> mFollowerList = new ArrayList<>();
    /**
     * Three separate maps, each keyed by a String with an Integer value. A key that is missing
     * from a map makes get return null, not zero.
     */
    public static Map<String, Integer> mVideoLikeCount = new HashMap<String, Integer>();
    public static Map<String, Integer> mImageLikeCount = new HashMap<String, Integer>();
    public static Map<String, Integer> mQuotesLikeCount = new HashMap<String, Integer>();

    public static ArrayList<String> mDislikedVideoIds = new ArrayList<>();
    /**
     * Starts false each time the process starts, and nothing in this class resets it, so code that
     * sets it must also clear it.
     */
    public static boolean isFollowedRefresh = false;



}
