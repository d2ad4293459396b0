/*
 * Holds one image status post: its server id, title, tag, category, image location and name,
 * uploader account details, language, hashtags, per-post counters and per-user flags. A bean comes
 * from one of two constructors. The long content constructor fills most fields in one call. The
 * two-argument constructor yields an entry that holds only a native ad. Every other member is a
 * getter or setter over a single field. The class implements Serializable, so whole beans can go
 * through Java serialization.
 */
package com.melrivan.teluguvideostatus.bean;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.Serializable;
import java.util.ArrayList;

public class ImagesBean implements Serializable {
    private  String statusdbId, tag,statusTitle;
    private String categoryTitle, imageURL, imageName, userid, sourceName,languagename,languagecode,accountname;
    /**
     * Counters for views, watches, downloads, shares, likes, unlikes and comments, plus the int
     * statusType and categoryId. Only the content constructor or a setter assigns them, so on an
     * ad entry they all stay 0.
     */
    private int contentviewed,contentwatched,contentdownloaded,contentshared,contentliked,contentunliked,statusType,categoryId,commentscnt;
    /**
     * The content constructor sets only isContentliked and favbyuser here. The downloaded, shared,
     * viewed and watched flags stay false until their setters run, and they are separate from the
     * counters with similar names.
     */
    private boolean isContentdownloaded, isContentshared, isContentviewed, isContentwatched, isContentliked, favbyuser;
    private String contentPage;

    /**
     * This public field can be read and written directly as well as through isFollowing() and
     * setFollowing(). Both routes reach the same value.
     */
    public boolean isFollowing;
    private String accountIdentifier,accountProfileImage;
    /**
     * Holds the list object passed in rather than a copy, so later changes to that list show
     * through this bean. It is null on an ad entry.
     */
    private ArrayList<HashtagBean> hashtags;


    /**
     * Copies each argument into its field and checks nothing, so nulls are stored as given. The
     * argument order differs from the field order: isContentliked and isFollowing follow
     * accountname, and favbyuser comes last. Many neighbouring parameters share a type, so callers
     * must match positions exactly; a swap still compiles.
     */
    public ImagesBean(String statusdbId, int contentviewed, int contentwatched, int contentdownloaded, int contentshared, int contentliked,int contentunliked, String statusTitle , int statusType, String tag, int categoryId, String categoryTitle
                        , String imageURL, String imageName, String userid, String sourceName, String languagename,
                        String languagecode,String accountname,boolean isContentliked,boolean isFollowing,
                      String accountIdentifier, ArrayList<HashtagBean> hashtags,String accountProfileImage,int commentscnt,String contentPage,boolean favbyuser) {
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
        this.imageURL = imageURL;
        this.imageName = imageName;
        this.userid = userid;
        this.sourceName = sourceName;
        this.languagename = languagename;
        this.languagecode = languagecode;
        this.accountname =accountname;
        this.isContentliked =isContentliked;
        this.isFollowing = isFollowing;

        this.accountIdentifier = accountIdentifier;
        this.hashtags =  hashtags;
        this.accountProfileImage =accountProfileImage;
        this.commentscnt =commentscnt;
        this.contentPage = contentPage;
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
     * Overloaded with setContentviewed(boolean). An int argument changes the view count and a
     * boolean changes the viewed flag, so setContentviewed(3) and setContentviewed(true) touch
     * different fields.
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

    /**
     * The same overload rule applies as for views: setContentdownloaded(int) writes the count and
     * setContentdownloaded(boolean) writes the flag.
     */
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

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }


    /**
     * Reads the isContentdownloaded flag, not the contentdownloaded count; getContentdownloaded()
     * returns the count.
     */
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
     * Writes only the liked flag; the contentliked count is left unchanged and must be updated
     * separately through setContentliked(int) if both should agree.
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
     * Returns the stored list itself, so edits made through the result change this bean's
     * hashtags.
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


    public int getCommentscnt() {
        return commentscnt;
    }

    public void setCommentscnt(int commentscnt) {
        this.commentscnt = commentscnt;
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
     * Ad fields are declared apart from the content fields. isAdContent stays false on beans made
     * by the content constructor, so only the two-argument constructor or setAdContent marks an
     * entry as an ad.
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
     * Builds an entry carrying only the ad flag and ad object. Every content field keeps its Java
     * default: null strings and hashtags, zero counters and false flags.
     */
    public ImagesBean(boolean isAdContent,UnifiedNativeAd ad)
    {
        this.isAdContent =isAdContent;
        this.ad= ad;
    }






}
