/*
 * Room entity for one row of the languages_tbl table: a numeric language id used as the primary
 * key, its display text, a language code, a selected flag and an integer status.
 */
package com.melrivan.teluguvideostatus.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "languages_tbl")
public class LanguageBean {


    /**
     * Room keys rows by lang_id, so two beans with the same id refer to the same table row.
     */
    @PrimaryKey
    private  int lang_id;
    private String lang_text,languagecode;
    private boolean is_selected;
    private  int langStatus;

    /**
     * All five parameter names match field names, which lets Room build instances through this
     * constructor.
     */
    public LanguageBean(int lang_id, String lang_text, boolean is_selected, String languagecode,int langStatus) {
        this.lang_id = lang_id;
        this.lang_text = lang_text;
        this.is_selected = is_selected;
        this.languagecode =languagecode;
        this.langStatus =langStatus;
    }

    public int getLangStatus() {
        return langStatus;
    }

    public void setLangStatus(int langStatus) {
        this.langStatus = langStatus;
    }

    public int getLang_id() {
        return lang_id;
    }

    public void setLang_id(int lang_id) {
        this.lang_id = lang_id;
    }

    public String getLang_text() {
        return lang_text;
    }


    /**
     * Returns only lang_text, so anything that renders the bean through toString shows the
     * language name, or null if lang_text is unset.
     */
    @Override
    public String toString() {
        return lang_text ;
    }

    public void setLang_text(String lang_text) {
        this.lang_text = lang_text;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public String getLanguagecode() {
        return languagecode;
    }

    public void setLanguagecode(String languagecode) {
        this.languagecode = languagecode;
    }
}
