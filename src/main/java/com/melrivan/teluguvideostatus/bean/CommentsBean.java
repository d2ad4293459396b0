/*
 * A comment in a tree of comments. Each bean carries its own author, text and timestamp, plus a
 * list of child comments. parentid holds the id of the comment it belongs under, and contentid
 * ties it to the item being discussed. parent_pos is separate from that server data: the
 * constructor does not set it, so it stays 0 until setParent_pos is called.
 */
package com.melrivan.teluguvideostatus.bean;

import java.util.ArrayList;

public class CommentsBean {
    /**
     * Starts at 0, because the constructor leaves it out; only setParent_pos changes it.
     */
    private int parent_pos;
    private String userid;
    private int id;
    private String contentid;
    private String description;
    private int parentid;
    private String createdon;
    private String accountIdentifier;
    private String accountProfileImage;



    /**
     * Stores the list passed in, not a copy, so changes made through that list show up here. It is
     * null if the caller passed null.
     */
    private ArrayList<CommentsBean> child;

    /**
     * The constructor takes every field except parent_pos.
     */
    public CommentsBean(String userid, int id, String contentid, String description, int parentid, String createdon, String accountIdentifier, String accountProfileImage, ArrayList<CommentsBean> child) {
        this.userid = userid;
        this.id = id;
        this.contentid = contentid;
        this.description = description;
        this.parentid = parentid;
        this.createdon = createdon;
        this.accountIdentifier = accountIdentifier;
        this.accountProfileImage = accountProfileImage;
        this.child = child;
    }

    public String getAccountIdentifier() {
        return accountIdentifier;
    }

    public String getAccountProfileImage() {
        return accountProfileImage;
    }

    public ArrayList<CommentsBean> getChild() {
        return child;
    }

    public String getContentid() {
        return contentid;
    }

    public String getCreatedon() {
        return createdon;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getParent_pos() {
        return parent_pos;
    }

    public int getParentid() {
        return parentid;
    }

    public String getUserid() {
        return userid;
    }

    public void setAccountIdentifier(String accountIdentifier) {
        this.accountIdentifier = accountIdentifier;
    }

    public void setAccountProfileImage(String accountProfileImage) {
        this.accountProfileImage = accountProfileImage;
    }

    public void setChild(ArrayList<CommentsBean> child) {
        this.child = child;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_pos(int parent_pos) {
        this.parent_pos = parent_pos;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
