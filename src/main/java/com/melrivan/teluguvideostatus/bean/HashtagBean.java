package com.melrivan.teluguvideostatus.bean;

import java.io.Serializable;

/**
 * A hashtag with an id, a name and a selection flag. It implements Serializable so it can be put
 * into a Bundle or Intent with putSerializable.
 */
public class HashtagBean implements Serializable{

    private int hashtag_id;
    private String hashtag_name;
    private boolean isSelected;

    /**
     * The constructor sets the selection flag together with the id and name; setSelected can
     * change it later.
     */
    public HashtagBean(int hashtag_id, String hashtag_name,boolean isSelected) {
        this.hashtag_id = hashtag_id;
        this.hashtag_name = hashtag_name;
        this.isSelected=isSelected;
    }

    public int getHashtag_id() {
        return hashtag_id;
    }

    public String getHashtag_name() {
        return hashtag_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setHashtag_id(int hashtag_id) {
        this.hashtag_id = hashtag_id;
    }

    public void setHashtag_name(String hashtag_name) {
        this.hashtag_name = hashtag_name;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
