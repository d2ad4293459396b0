/*
 * Groups one piece of content, with its id, title and URL, together with the id and identity text
 * of the user it belongs to. All five values are strings set through the constructor, and each can
 * be read and replaced through its getter and setter; nothing is checked or derived.
 */
package com.melrivan.teluguvideostatus.bean;

public class ContentBean {
    private String content_id;
    private String content_title;
    private String user_identity;
    private String user_id;
    private String content_url;

    /**
     * The arguments are stored in the same order as the fields are declared, with content_url
     * last.
     */
    public ContentBean(String content_id, String content_title, String user_identity, String user_id,String content_url) {
        this.content_id = content_id;
        this.content_title = content_title;
        this.user_identity = user_identity;
        this.user_id = user_id;
        this.content_url=content_url;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_title() {
        return content_title;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_identity() {
        return user_identity;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_identity(String user_identity) {
        this.user_identity = user_identity;
    }
}
