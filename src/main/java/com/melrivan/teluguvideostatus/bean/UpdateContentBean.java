/*
 * Holds the editable values of one posted content item: its id, language, category, title, URL,
 * post type and hashtags. It is filled by one constructor and read or changed through single-field
 * accessors. The class implements Serializable so it can be passed whole.
 */
package com.melrivan.teluguvideostatus.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateContentBean implements Serializable {

    private String category,contentId,contentTitle,contentURL,postType,language;
    private ArrayList<HashtagBean> hashtags;


    /**
     * Stores all seven arguments unchecked. The argument order is contentId, language, category,
     * title, URL, post type, then hashtags, which differs from the field declaration order. Six
     * parameters are Strings, so callers must match positions; a swap still compiles.
     */
    public UpdateContentBean(String contentId, String language, String category, String contentTitle, String contentURL, String postType, ArrayList<HashtagBean> hashtags) {
        this.contentId = contentId;
        this.language = language;
        this.category = category;
        this.contentTitle = contentTitle;
        this.contentURL = contentURL;
        this.postType = postType;
        this.hashtags = hashtags;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }



    /**
     * Returns the stored list itself rather than a copy, so changes through the result show in
     * this bean.
     */
    public ArrayList<HashtagBean> getHashtags() {
        return hashtags;
    }

    public void setHashtags(ArrayList<HashtagBean> hashtags) {
        this.hashtags = hashtags;
    }



    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }
}
