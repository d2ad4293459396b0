/*
 * Declares the Room queries for the category_tbl table, which CategoryDAO_Impl carries out through
 * transactions and prepared statements.
 */
package com.melrivan.teluguvideostatus.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.melrivan.teluguvideostatus.bean.CategoryBean;

import java.util.List;

@Dao
public interface CategoryDAO {
    /**
     * Uses the default abort-on-conflict rule, so one conflicting category fails the whole list,
     * while insert below skips a conflicting row instead.
     */
    @Insert
    void insertAll(List<CategoryBean> categories);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(CategoryBean model);


    @Query("select * from category_tbl")
    List<CategoryBean> getCategoryList();

    @Query("select * from category_tbl where categoryId  = :categoryId")
    List<CategoryBean> getCategoryListByID(int categoryId);

    @Delete
    void delete(CategoryBean model);

    @Query("DELETE FROM category_tbl")
    public void deleteAll();
}
