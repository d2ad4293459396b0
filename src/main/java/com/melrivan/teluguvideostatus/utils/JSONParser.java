/*
 * Turns server JSON objects into bean objects. Three nearly identical methods build video, image
 * and quote items, and a fourth builds notifications. Each content method first collects the
 * hashTag array into HashtagBean entries, then passes fields to a bean constructor by position, so
 * the argument order must match that constructor exactly. Required keys are read with get-style
 * calls, which throw JSONException when a key is missing or cannot be coerced; the exception
 * reaches the caller and no bean is returned. Optional keys are checked with has and default to
 * false or an empty string.
 */
package com.melrivan.teluguvideostatus.utils;

import com.melrivan.teluguvideostatus.bean.HashtagBean;
import com.melrivan.teluguvideostatus.bean.ImagesBean;
import com.melrivan.teluguvideostatus.bean.NotificationBean;
import com.melrivan.teluguvideostatus.bean.QuotesBean;
import com.melrivan.teluguvideostatus.bean.VideosBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    /**
     * Needs every required key plus a hashTag array, and returns a new VideosBean in which
     * counters are ints and yes/no fields are booleans.
     */
    public static VideosBean parseVideoObject(JSONObject object) throws JSONException {

        ArrayList<HashtagBean> hashtagBeans = new ArrayList<>();

        // A missing hashTag key throws. An empty array is accepted and yields an empty list.
        JSONArray array = object.getJSONArray("hashTag");
        for(int i = 0 ;i <array.length() ; i++){
            JSONObject hashtagObject = array.getJSONObject(i);

            int hashtagid = hashtagObject.getInt("hashtagid");
            String hashtagname = hashtagObject.getString("hashtagname");
            // Every parsed hashtag gets false as its third argument, because no JSON field sets
            // it.
            HashtagBean bean = new HashtagBean(hashtagid,hashtagname, false);
            hashtagBeans.add(bean);
        }

        // Flags such as likedbyuser are true only when the key is present and its value equals 1.
        // For example, {"likedbyuser":1} gives true, 0 or 2 give false, and a missing key gives
        // false without throwing. getInt also coerces the string "1" to 1, so that counts as true.
        // statusTitle passes through decodeFromNonLossyAscii before it is stored.
        return new VideosBean(object.getString("statusdbId"),
                object.getInt("contentviewed"),
                object.getInt("contentwatched"),
                object.getInt("contentdownloaded"),
                object.getInt("contentshared"),
                object.getInt("contentliked"),
                object.getInt("contentunliked"),
                NSNonLossyASCIIStringEncoding.decodeFromNonLossyAscii(object.getString("statusTitle")),
                object.getInt("statusType"),
                object.getString("tag"),
                object.getInt("categoryId"),
                object.getString("categoryTitle"),
                object.getString("videoURL"),
                object.getString("videoName"),
                object.getString("userid"),
                object.getString("sourceName"),
                object.getString("languagename"),
                object.getString("languagecode"),
                object.getString("accountname"),
                object.getString("videoThumb"),
                object.has("likedbyuser") ? object.getInt("likedbyuser") == 1 : false,
                object.has("contentfollowedbyuser") ? object.getInt("contentfollowedbyuser") == 1 : false,
                object.getString("accountIdentifier"),
                hashtagBeans,
                object.getString("accountProfileImage"),
                object.getInt("commentscnt"),
                object.has("contentPage") ? object.getString("contentPage") : "",
                object.has("favbyuser") ? object.getInt("favbyuser") == 1 : false
        );
    }

    /**
     * Follows the same steps as parseVideoObject, but reads imageURL and imageName instead of the
     * video fields and passes no thumbnail.
     */
    public static ImagesBean parseImageObject(JSONObject object) throws JSONException {

        ArrayList<HashtagBean> hashtagBeans = new ArrayList<>();

        JSONArray array = object.getJSONArray("hashTag");
        for(int i = 0 ;i <array.length() ; i++){
            JSONObject hashtagObject = array.getJSONObject(i);

            int hashtagid = hashtagObject.getInt("hashtagid");
            String hashtagname = hashtagObject.getString("hashtagname");
            HashtagBean bean = new HashtagBean(hashtagid,hashtagname, false);
            hashtagBeans.add(bean);
        }

        // Because there is no thumbnail argument, the two user flags come straight after
        // accountname, which shifts the argument order compared with the video call.
        return new ImagesBean(object.getString("statusdbId"),
                object.getInt("contentviewed"),
                object.getInt("contentwatched"),
                object.getInt("contentdownloaded"),
                object.getInt("contentshared"),
                object.getInt("contentliked"),
                object.getInt("contentunliked"),
                NSNonLossyASCIIStringEncoding.decodeFromNonLossyAscii(object.getString("statusTitle")),
                object.getInt("statusType"),
                object.getString("tag"),
                object.getInt("categoryId"),
                object.getString("categoryTitle"),
                object.getString("imageURL"),
                object.getString("imageName"),
                object.getString("userid"),
                object.getString("sourceName"),
                object.getString("languagename"),
                object.getString("languagecode"),
                object.getString("accountname"),
                object.has("likedbyuser") ? object.getInt("likedbyuser") == 1 : false,
                object.has("contentfollowedbyuser") ? object.getInt("contentfollowedbyuser") == 1 : false,
                object.getString("accountIdentifier"),
                hashtagBeans,
                object.getString("accountProfileImage"),
                object.getInt("commentscnt"),
                object.has("contentPage") ? object.getString("contentPage") : "",
                object.has("favbyuser") ? object.getInt("favbyuser") == 1 : false
        );
    }

    /**
     * Follows the same pattern for quotes, which have no media URL, file name, thumbnail or
     * comment count.
     */
    public static QuotesBean parseQuotesObject(JSONObject object) throws JSONException {

        ArrayList<HashtagBean> hashtagBeans = new ArrayList<>();

        JSONArray array = object.getJSONArray("hashTag");
        for(int i = 0 ;i <array.length() ; i++){
            JSONObject hashtagObject = array.getJSONObject(i);

            int hashtagid = hashtagObject.getInt("hashtagid");
            String hashtagname = hashtagObject.getString("hashtagname");
            HashtagBean bean = new HashtagBean(hashtagid,hashtagname, false);
            hashtagBeans.add(bean);
        }

        // Here hashtagBeans and accountProfileImage come before the two user flags, unlike in the
        // video and image calls, so any edit must follow QuotesBean's own parameter order.
        return new QuotesBean(object.getString("statusdbId"),
                object.getInt("contentviewed"),
                object.getInt("contentwatched"),
                object.getInt("contentdownloaded"),
                object.getInt("contentshared"),
                object.getInt("contentliked"),
                object.getInt("contentunliked"),
                NSNonLossyASCIIStringEncoding.decodeFromNonLossyAscii(object.getString("statusTitle")),
                object.getInt("statusType"),
                object.getString("tag"),
                object.getInt("categoryId"),
                object.getString("categoryTitle"),
                object.getString("userid"),
                object.getString("sourceName"),
                object.getString("languagename"),
                object.getString("languagecode"),
                object.getString("accountname"),
                hashtagBeans,
                object.getString("accountProfileImage"),
                object.has("likedbyuser") ? object.getInt("likedbyuser") == 1 : false,
                object.has("contentfollowedbyuser") ? object.getInt("contentfollowedbyuser") == 1 : false,
                object.getString("accountIdentifier"),
                object.has("contentPage") ? object.getString("contentPage") : "",
                object.has("favbyuser") ? object.getInt("favbyuser") == 1 : false
        );
    }

    /**
     * Builds a NotificationBean from top-level text fields, an optional contentdetails object and
     * a required userdetails object.
     */
    public static NotificationBean parseNotificationObject(JSONObject object) throws JSONException {

        // This is read first, so a missing userdetails throws JSONException before any other field
        // is examined.
        JSONObject userDetails = object.getJSONObject("userdetails");

        // Keys are case-sensitive: the message is read as Msg and the user id as Userid. When
        // contentdetails is present, all six of its keys are required, because each argument looks
        // the object up again and calls getString, so one missing key throws. When contentdetails
        // is absent, all six become empty strings. getString turns a numeric statusType into text,
        // so 2 becomes "2".
        return new NotificationBean(
                object.getString("title"),
                object.getString("Msg"),
                object.getString("createdon"),
                object.getString("notificationtype"),
                object.getString("unid"),
                object.has("isFollowing") ? object.getInt("isFollowing") == 1 : false,

                object.has("contentdetails") ? object.getJSONObject("contentdetails").getString("contentid") : "",
                object.has("contentdetails") ? object.getJSONObject("contentdetails").getString("statusType") : "",
                object.has("contentdetails") ? object.getJSONObject("contentdetails").getString("videoURL") : "",
                object.has("contentdetails") ? object.getJSONObject("contentdetails").getString("audioURL") : "",
                object.has("contentdetails") ? object.getJSONObject("contentdetails").getString("imageURL") : "",
                object.has("contentdetails") ? object.getJSONObject("contentdetails").getString("videoThumb") : "",
                userDetails.getString("accountname"),
                userDetails.getString("accountIdentifier"),
                userDetails.getString("Userid"),
                userDetails.getString("accountProfileImage")
        );
    }

}
