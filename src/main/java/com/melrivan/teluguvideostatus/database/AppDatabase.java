/*
 * Declares the Room database holding the category and language tables and exposes one DAO for each
 * through abstract accessors implemented in AppDatabase_Impl. It keeps a single shared instance,
 * built from the application context on first request.
 */
package com.melrivan.teluguvideostatus.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.melrivan.teluguvideostatus.bean.CategoryBean;
import com.melrivan.teluguvideostatus.bean.LanguageBean;
import com.melrivan.teluguvideostatus.dao.CategoryDAO;
import com.melrivan.teluguvideostatus.dao.LanguageDAO;

@Database(entities = {CategoryBean.class, LanguageBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Held until destroyInstance clears it; the next getDatabase call then builds a fresh
    // instance.
    private static AppDatabase INSTANCE;

    public abstract CategoryDAO categoryModel();

    public abstract LanguageDAO languageModel();

    public static void destroyInstance() {
        INSTANCE = null;
    }

    // Opens the persistent database file, created lazily once.
    public static AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            // allowMainThreadQueries lets the DAOs run on the UI thread.
            // fallbackToDestructiveMigration drops and recreates the tables when no migration
            // covers a version change, which loses their rows.
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    AppDatabase.class, "nVDOS")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return INSTANCE;
    }



}
