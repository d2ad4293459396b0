/*
 * Holds one text quote post. It has the same id, title, tag, category, account, language, hashtag,
 * counter and flag fields as the image bean, but no image location, image name or comment count.
 * It adds a colour code. A bean comes from the long content constructor or from the two-argument
 * constructor that yields an entry holding only a native ad. The remaining members are
 * single-field getters and setters. The class implements Serializable, so whole beans can go
 * through Java serialization.
 */
package com.melrivan.teluguvideostatus.bean;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;
import java.util.ArrayList;

public class QuotesBean implements Serializable {
    private  String statusdbId, tag,statusTitle;
    private String categoryTitle,  userid, sourceName,languagename,languagecode,accountname;
    /**
     * Counters plus the int statusType and categoryId. Only the content constructor or a setter
     * assigns them, so on an ad entry they stay 0.
     */
    private int contentviewed,contentwatched,contentdownloaded,contentshared,contentliked,contentunliked,statusType,categoryId;
    /**
     * The content constructor sets only isContentliked and favbyuser among these flags.
     * Downloaded, shared, viewed and watched stay false until their setters run.
     */
    private boolean isContentdownloaded, isContentshared, isContentviewed, isContentwatched, isContentliked, favbyuser;
    private String contentPage;
    /**
     * This public field is reachable directly and through isFollowing() and setFollowing(), and
     * both routes share one value.
     */
    public boolean isFollowing;
    private String accountIdentifier,accountProfileImage;
    private ArrayList<HashtagBean> hashtags;
    /**
     * Neither constructor takes colorCode, so it stays null until setColorCode is called.
     */
    private String colorCode;

    /**
     * Copies each argument into its field unchecked. The order differs from the image bean:
     * hashtags and accountProfileImage come right after accountname and before isContentliked and
     * isFollowing, and favbyuser is last. Many neighbouring parameters share a type, so callers
     * must match positions exactly; a swap still compiles.
     */
    public QuotesBean(String statusdbId, int contentviewed, int contentwatched, int contentdownloaded, int contentshared, int contentliked,int contentunliked, String statusTitle , int statusType, String tag, int categoryId, String categoryTitle
            , String userid, String sourceName, String languagename,
                      String languagecode,String accountname,ArrayList<HashtagBean> hashtags,String accountProfileImage,boolean isContentliked,boolean isFollowing,
                      String accountIdentifier,String contentPage,boolean favbyuser) {

        this.statusdbId = statusdbId;
        this.contentviewed = contentviewed;
        this.contentwatched = contentwatched;
        this.contentdownloaded = contentdownloaded;
        this.contentshared = contentshared;
        this.contentliked = contentliked;
        this.contentunliked =contentunliked;
        this.statusTitle = statusTitle;
        this.statusType =statusType;
        this.tag = tag;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;

        this.userid = userid;
        this.sourceName = sourceName;
        this.languagename = languagename;
        this.languagecode = languagecode;
        this.accountname =accountname;
        this.hashtags =hashtags;
        this.accountProfileImage =accountProfileImage;
        this.isContentliked =isContentliked;
        this.isFollowing =isFollowing;

        this.accountIdentifier =accountIdentifier;
        this.contentPage =contentPage;
        this.favbyuser = favbyuser;

    }


    public String getStatusdbId() {
        return statusdbId;
    }

    public void setStatusdbId(String statusdbId) {
        this.statusdbId = statusdbId;
    }

    public int getContentviewed() {
        return contentviewed;
    }

    /**
     * Overloaded with setContentviewed(boolean). An int argument updates the view count and a
     * boolean updates the viewed flag; for example, setContentviewed(2) and
     * setContentviewed(false) touch different fields.
     */
    public void setContentviewed(int contentviewed) {
        this.contentviewed = contentviewed;
    }

    public int getContentwatched() {
        return contentwatched;
    }

    public void setContentwatched(int contentwatched) {
        this.contentwatched = contentwatched;
    }

    public int getContentdownloaded() {
        return contentdownloaded;
    }

    public void setContentdownloaded(int contentdownloaded) {
        this.contentdownloaded = contentdownloaded;
    }

    public int getContentshared() {
        return contentshared;
    }

    public void setContentshared(int contentshared) {
        this.contentshared = contentshared;
    }

    public int getContentliked() {
        return contentliked;
    }

    public void setContentliked(int contentliked) {
        this.contentliked = contentliked;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    public boolean isContentdownloaded() {
        return isContentdownloaded;
    }

    public void setContentdownloaded(boolean contentdownloaded) {
        isContentdownloaded = contentdownloaded;
    }

    public boolean isContentshared() {
        return isContentshared;
    }

    public void setContentshared(boolean contentshared) {
        isContentshared = contentshared;
    }

    public boolean isContentviewed() {
        return isContentviewed;
    }

    public void setContentviewed(boolean contentviewed) {
        isContentviewed = contentviewed;
    }

    public boolean isContentwatched() {
        return isContentwatched;
    }

    public void setContentwatched(boolean contentwatched) {
        isContentwatched = contentwatched;
    }


    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getLanguagename() {
        return languagename;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }


    public String getLanguagecode() {
        return languagecode;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public boolean isContentliked() {
        return isContentliked;
    }

    /**
     * Writes only the liked flag; the contentliked count is separate and changes only through
     * setContentliked(int).
     */
    public void setContentliked(boolean contentliked) {
        isContentliked = contentliked;
    }

    public int getContentunliked() {
        return contentunliked;
    }

    public void setContentunliked(int contentunliked) {
        this.contentunliked = contentunliked;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }


    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    /**
     * Returns the stored list itself, so edits through the result change this bean's hashtags.
     */
    public ArrayList<HashtagBean> getHashtags() {
        return hashtags;
    }

    public void setHashtags(ArrayList<HashtagBean> hashtags) {
        this.hashtags = hashtags;
    }





    public String getStatusTitle() {
        return statusTitle;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }


    public String getAccountProfileImage() {
        return accountProfileImage;
    }

    public void setAccountProfileImage(String accountProfileImage) {
        this.accountProfileImage = accountProfileImage;
    }



    public String getContentPage() {
        return contentPage;
    }

    public void setContentPage(String contentPage) {
        this.contentPage = contentPage;
    }

    public boolean isFavbyuser() {
        return favbyuser;
    }

    public void setFavbyuser(boolean favbyuser) {
        this.favbyuser = favbyuser;
    }

    /**
     * isAdContent stays false on beans from the content constructor. Only the two-argument
     * constructor or setAdContent marks an entry as an ad.
     */
    private boolean isAdContent;
    private UnifiedNativeAd ad;

    public boolean isAdContent() {
        return isAdContent;
    }

    public void setAdContent(boolean adContent) {
        isAdContent = adContent;
    }

    public UnifiedNativeAd getAd() {
        return ad;
    }

    public void setAd(UnifiedNativeAd ad) {
        this.ad = ad;
    }

    /**
     * Builds an ad-only entry. All content fields keep Java defaults: null strings, hashtags and
     * colorCode, zero counters and false flags.
     */
    public QuotesBean(boolean isAdContent, UnifiedNativeAd ad)
    {
        this.isAdContent =isAdContent;
        this.ad= ad;
    }


    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
}
