/*
 * Carries one notification entry: title, message, creation time and type, a unique id, and the
 * related content's id, status type and media locations. It also holds the sender's account name,
 * identifier, user id and profile image, and whether the user follows that account. All fields are
 * strings except isFollowing, and every member besides the constructor is a single-field getter or
 * setter. The class implements Serializable, so whole entries can go through Java serialization.
 */
package com.melrivan.teluguvideostatus.bean;

import java.io.Serializable;

public class NotificationBean implements Serializable {
    /**
     * Msg holds the message text. Because of its capital letter, the constructor and setMsg can
     * assign it without this., since their parameter is lowercase msg.
     */
    private String title, Msg,createdon,notificationtype;
    /**
     * statusType is a String here, unlike the int field of the same name in the image and quote
     * beans. Code comparing it needs a string value.
     */
    private String unid,contentid,statusType,videoURL,audioURL,imageURL,videoThumb;
    private String accountname,accountIdentifier,accountProfileImage;
    /**
     * The capitalised Userid is assigned the same way as Msg: setUserid takes lowercase userid and
     * writes Userid directly.
     */
    private  String Userid;
    private boolean isFollowing;


    /**
     * Stores every argument as given, with no checks. The argument order differs from the field
     * order: unid and isFollowing come before the content and media values, and Userid comes
     * before accountProfileImage. Callers must match positions, since most parameters are Strings
     * and a swap still compiles.
     */
    public NotificationBean(String title, String msg, String createdon, String notificationtype, String unid,
                            boolean isFollowing,String contentid,String statusType,String videoURL,String audioURL,
                            String imageURL,String videoThumb,
                            String accountname, String accountIdentifier,String Userid,String accountProfileImage) {
        this.title = title;
        Msg = msg;
        this.createdon = createdon;
        this.notificationtype = notificationtype;
        this.unid = unid;
        this.isFollowing = isFollowing;
        this.contentid =contentid;
        this.statusType =statusType;
        this.videoURL =videoURL;
        this.audioURL =audioURL;
        this.imageURL =imageURL;
        this.videoThumb =videoThumb;
        this.accountname =accountname ;
        this.accountIdentifier =accountIdentifier;
        this.Userid =Userid;
        this.accountProfileImage =accountProfileImage;

    }


    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    /**
     * isFollowing is the only boolean in the bean. Only the constructor or setFollowing changes
     * it.
     */
    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public String getNotificationtype() {
        return notificationtype;
    }

    public void setNotificationtype(String notificationtype) {
        this.notificationtype = notificationtype;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getStatusType() {
        return statusType;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }





    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public void setAudioURL(String audioURL) {
        this.audioURL = audioURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    public String getAccountProfileImage() {
        return accountProfileImage;
    }

    public void setAccountProfileImage(String accountProfileImage) {
        this.accountProfileImage = accountProfileImage;
    }
}
