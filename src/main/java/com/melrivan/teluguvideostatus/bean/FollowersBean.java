/*
 * Holds one account as shown in a follower list: name, identifier, profile image, user id, like
 * and follower counts, and whether it is being followed. The constructor sets every field. Setters
 * let a caller flip the follow flag or change a count without building a new bean, so one instance
 * can be updated after a follow action. The counts are plain ints with no range check.
 */
package com.melrivan.teluguvideostatus.bean;

public class FollowersBean{

    private String accountName;
    private String accountIdentifier;
    private String accountProfileImage;
    private String userid;
    private int likeCount;
    private int followersCount;
    /**
     * Read through isFollowing and written through setFollowing, so neither accessor repeats the
     * field's "is" prefix.
     */
    private boolean isFollowing;

    public FollowersBean(String accountName, String accountIdentifier, String accountProfileImage, String userid, int likeCount, int followersCount, boolean isFollowing) {
        this.accountName = accountName;
        this.accountIdentifier = accountIdentifier;
        this.accountProfileImage = accountProfileImage;
        this.userid = userid;
        this.likeCount = likeCount;
        this.followersCount = followersCount;
        this.isFollowing = isFollowing;
    }

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountProfileImage() {
        return accountProfileImage;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountProfileImage(String accountProfileImage) {
        this.accountProfileImage = accountProfileImage;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
