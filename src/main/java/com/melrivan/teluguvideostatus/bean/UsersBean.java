/*
 * Holds one user account as plain mutable fields that the constructor sets and the getters and
 * setters read or replace, with no checks on any value. Unlike VideosBean it does not implement
 * Serializable, so it cannot be passed where Java serialization is needed.
 */
package com.melrivan.teluguvideostatus.bean;

public class UsersBean  {
    private String user_identity_name;
    private String user_id;
    private String user_name;
    private boolean isFollowing;
    private String accountProfileImage;


    public UsersBean(String user_identity_name, String user_id, String user_name, boolean isFollowing, String accountProfileImage) {
        this.user_identity_name = user_identity_name;
        this.user_id = user_id;
        this.user_name = user_name;
        this.isFollowing = isFollowing;
        this.accountProfileImage = accountProfileImage;
    }

    public String getAccountProfileImage() {
        return accountProfileImage;
    }

    /**
     * The follow flag's accessors are getIsFollowing and setIsFollowing, unlike the isFollowing
     * and setFollowing pair in VideosBean, so code handling both types must use the matching
     * names.
     */
    public boolean getIsFollowing() {
        return isFollowing;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_identity_name() {
        return user_identity_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAccountProfileImage(String accountProfileImage) {
        this.accountProfileImage = accountProfileImage;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_identity_name(String user_identity_name) {
        this.user_identity_name = user_identity_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
