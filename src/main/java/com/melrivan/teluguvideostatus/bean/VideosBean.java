/*
 * Carries one video status item with its counters, per-user flags, author account details and
 * hashtag list, all as mutable fields with plain getters and setters. The constructor fills most
 * fields, but four per-user flags (downloaded, shared, viewed, watched) are not parameters and
 * stay false until their boolean setters run. Several setters are overloaded on int and boolean,
 * and the two overloads write a counter or a flag of the same name. Because the class implements
 * Serializable, Java serialization writes every field, including the hashtags list and its
 * elements.
 */
package com.melrivan.teluguvideostatus.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VideosBean implements Serializable {
    /**
     * Counters and ids are stored as int with no lower bound, so a negative count passed in is
     * kept as is.
     */
    private int statusType;
    private int contentviewed;
    private int contentwatched;
    private int contentdownloaded;
    private int contentshared;
    private int contentliked;
    private int contentunliked;
    private int categoryId;
    private int commentscnt;
    private String contentPage;
    private String tag;
    private String statusTitle;
    private String statusdbId;
    private String videoURL;
    private String videoName;
    private String userid;
    private String sourceName;
    private String languagename;
    private String categoryTitle;
    private String accountname;
    private String videoThumb;
    private String languagecode;
    /**
     * Each flag pairs with an int counter of similar name but is a separate field, so changing a
     * counter never changes a flag, and changing a flag never changes a counter.
     */
    private boolean isContentdownloaded;
    private boolean isContentliked;
    private boolean isContentshared;
    private boolean isContentviewed;
    private boolean isContentwatched;
    private boolean isFollowing;
    private boolean favbyuser;
    private String accountIdentifier;
    /**
     * Stored as the reference passed to the constructor or to setHashtags; nothing copies it, and
     * null is accepted.
     */
    private ArrayList<HashtagBean> hashtags;
    private String accountProfileImage;


    /**
     * Takes 28 arguments in a fixed order that mixes types, so adjacent ints (contentviewed
     * through contentunliked) or adjacent Strings can be swapped without a compile error; for
     * example, passing languagecode where languagename goes still compiles. Arguments are assigned
     * straight to fields with no null or range checks.
     */
    public VideosBean(String statusdbId, int contentviewed, int contentwatched, int contentdownloaded, int contentshared, int contentliked, int contentunliked, String statusTitle, int statusType, String tag, int categoryId, String categoryTitle, String videoURL, String videoName, String userid, String sourceName, String languagename, String languagecode, String accountname, String videoThumb, boolean isContentliked, boolean isFollowing, String accountIdentifier, ArrayList<HashtagBean> hashtags, String accountProfileImage, int commentscnt, String contentPage, boolean favbyuser) {
        this.statusdbId = statusdbId;
        this.contentviewed = contentviewed;
        this.contentwatched = contentwatched;
        this.contentdownloaded = contentdownloaded;
        this.contentshared = contentshared;
        this.contentliked = contentliked;
        this.contentunliked = contentunliked;
        this.statusTitle = statusTitle;
        this.statusType = statusType;
        this.tag = tag;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.videoURL = videoURL;
        this.videoName = videoName;
        this.userid = userid;
        this.sourceName = sourceName;
        this.languagename = languagename;
        this.languagecode = languagecode;
        this.accountname = accountname;
        this.videoThumb = videoThumb;
        this.isContentliked = isContentliked;
        this.isFollowing = isFollowing;
        this.accountIdentifier = accountIdentifier;
        this.hashtags = hashtags;
        this.accountProfileImage = accountProfileImage;
        this.commentscnt = commentscnt;
        this.contentPage = contentPage;
        this.favbyuser = favbyuser;
    }

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountProfileImage() {
        return accountProfileImage;
    }

    public String getAccountname() {
        return accountname;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public int getCommentscnt() {
        return commentscnt;
    }

    public String getContentPage() {
        return contentPage;
    }

    public int getContentdownloaded() {
        return contentdownloaded;
    }

    public int getContentliked() {
        return contentliked;
    }

    public int getContentshared() {
        return contentshared;
    }

    public int getContentunliked() {
        return contentunliked;
    }

    public int getContentviewed() {
        return contentviewed;
    }

    public int getContentwatched() {
        return contentwatched;
    }

    public boolean getFavbyuser() {
        return favbyuser;
    }

    /**
     * Returns that same list, so edits made on the result show up in this bean and in whoever
     * supplied the list.
     */
    public ArrayList<HashtagBean> getHashtags() {
        return hashtags;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public String getLanguagename() {
        return languagename;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public int getStatusType() {
        return statusType;
    }

    public String getStatusdbId() {
        return statusdbId;
    }

    public String getTag() {
        return tag;
    }

    public String getUserid() {
        return userid;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getVideoURL() {
        return videoURL;
    }

    /**
     * The is-prefixed getters read the boolean flags, while the int counts come from the
     * getContent methods; for example, isContentliked() differs from getContentliked().
     */
    public boolean isContentdownloaded() {
        return isContentdownloaded;
    }

    public boolean isContentliked() {
        return isContentliked;
    }

    public boolean isContentshared() {
        return isContentshared;
    }

    public boolean isContentviewed() {
        return isContentviewed;
    }

    public boolean isContentwatched() {
        return isContentwatched;
    }

    /**
     * Paired with setFollowing below, not with setIsFollowing as in UsersBean.
     */
    public boolean isFollowing() {
        return isFollowing;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setAccountProfileImage(String accountProfileImage) {
        this.accountProfileImage = accountProfileImage;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCommentscnt(int commentscnt) {
        this.commentscnt = commentscnt;
    }

    public void setContentPage(String contentPage) {
        this.contentPage = contentPage;
    }

    /**
     * The int overload sets the download count and the boolean overload sets the downloaded flag.
     * setContentdownloaded(1) picks the int overload and leaves the flag untouched, while
     * setContentdownloaded(true) leaves the count alone.
     */
    public void setContentdownloaded(int contentdownloaded) {
        this.contentdownloaded = contentdownloaded;
    }

    public void setContentdownloaded(boolean contentdownloaded) {
        isContentdownloaded = contentdownloaded;
    }

    /**
     * Likes follow the same split: setContentliked(5) sets the like count, and
     * setContentliked(true) sets the flag that the constructor's isContentliked argument also
     * fills.
     */
    public void setContentliked(int contentliked) {
        this.contentliked = contentliked;
    }

    public void setContentliked(boolean contentliked) {
        isContentliked = contentliked;
    }

    public void setContentshared(int contentshared) {
        this.contentshared = contentshared;
    }

    public void setContentshared(boolean contentshared) {
        isContentshared = contentshared;
    }

    /**
     * Unliking has only a counter, with no boolean flag or overload.
     */
    public void setContentunliked(int contentunliked) {
        this.contentunliked = contentunliked;
    }

    /**
     * For viewed, watched and shared, the boolean overloads are the only way to set the flag,
     * since the constructor leaves those flags false.
     */
    public void setContentviewed(int contentviewed) {
        this.contentviewed = contentviewed;
    }

    public void setContentviewed(boolean contentviewed) {
        isContentviewed = contentviewed;
    }

    public void setContentwatched(int contentwatched) {
        this.contentwatched = contentwatched;
    }

    public void setContentwatched(boolean contentwatched) {
        isContentwatched = contentwatched;
    }

    public void setFavbyuser(boolean favbyuser) {
        this.favbyuser = favbyuser;
    }

    /**
     * Writes the same isFollowing field that the constructor sets and isFollowing() reads.
     */
    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public void setHashtags(ArrayList<HashtagBean> hashtags) {
        this.hashtags = hashtags;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }

    public void setLanguagename(String languagename) {
        this.languagename = languagename;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setStatusTitle(String statusTitle) {
        this.statusTitle = statusTitle;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setStatusdbId(String statusdbId) {
        this.statusdbId = statusdbId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
