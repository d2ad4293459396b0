/*
 * Declares the Room operations on languages_tbl: single and batch insert, lookup by lang_id, full
 * listing, update, delete and clearing the table.
 */
package com.melrivan.teluguvideostatus.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.melrivan.teluguvideostatus.bean.LanguageBean;

import java.util.List;

@Dao
public interface LanguageDAO {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(LanguageBean model);

    /**
     * Unlike CategoryDAO.insertAll, this batch insert uses IGNORE, so conflicting languages are
     * skipped and the rest are stored instead of the whole list failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(List<LanguageBean> languages);

    @Query("select * from languages_tbl where lang_id = :lang_id")
    List<LanguageBean> getLangListByID(int lang_id);

    @Query("select * from languages_tbl")
    List<LanguageBean> getLangList();

    @Update
    void update(LanguageBean model);

    @Delete
    void delete(LanguageBean model);

    @Query("DELETE FROM languages_tbl")
    public void deleteAll();
}
