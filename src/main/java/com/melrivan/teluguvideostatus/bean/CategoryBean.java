package com.melrivan.teluguvideostatus.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "category_tbl")
public class CategoryBean {

    /**
     * The caller provides this key; without autoGenerate, Room will not assign one.
     */
    @PrimaryKey
    private int categoryId;
    private String categoryRefId;
    private String categoryTitle;
    private int isAvailable;
    private int categoryThumbUploadType;
    private String catgoryThumbURL;
    /**
     * The selection flag is saved along with the category data, so a selection written to the
     * table stays set when the row is read back.
     */
    private boolean is_selected;

    /**
     * The parameter names match the field names, which lets Room build rows through this
     * constructor.
     */
    public CategoryBean(int categoryId, String categoryRefId, String categoryTitle, int isAvailable, int categoryThumbUploadType, String catgoryThumbURL, boolean is_selected) {
        this.categoryId = categoryId;
        this.categoryRefId = categoryRefId;
        this.categoryTitle = categoryTitle;
        this.isAvailable = isAvailable;
        this.categoryThumbUploadType = categoryThumbUploadType;
        this.catgoryThumbURL = catgoryThumbURL;
        this.is_selected = is_selected;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryRefId() {
        return categoryRefId;
    }

    public int getCategoryThumbUploadType() {
        return categoryThumbUploadType;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCatgoryThumbURL() {
        return catgoryThumbURL;
    }

    public int getIsAvailable() {
        return isAvailable;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryRefId(String categoryRefId) {
        this.categoryRefId = categoryRefId;
    }

    public void setCategoryThumbUploadType(int categoryThumbUploadType) {
        this.categoryThumbUploadType = categoryThumbUploadType;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCatgoryThumbURL(String catgoryThumbURL) {
        this.catgoryThumbURL = catgoryThumbURL;
    }

    public void setIsAvailable(int isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    /**
     * Returns the title alone, so any widget that shows an object's toString displays the category
     * name. A null title gives null.
     */
    @Override
    public String toString() {
        return categoryTitle;
    }
}
