/*
 * Concrete AppDatabase. It builds the SQLite open helper whose callback creates, drops and checks
 * the schema of category_tbl and languages_tbl, and it tells the invalidation tracker which tables
 * to watch. Room calls createOpenHelper and createInvalidationTracker while building the database.
 * The lazily created DAOs then run their statements through this object's transactions.
 * clearAllTables empties both tables in one transaction and then checkpoints and compacts the
 * file.
 */
package com.melrivan.teluguvideostatus.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.melrivan.teluguvideostatus.dao.CategoryDAO;
import com.melrivan.teluguvideostatus.dao.CategoryDAO_Impl;
import com.melrivan.teluguvideostatus.dao.LanguageDAO;
import com.melrivan.teluguvideostatus.dao.LanguageDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked null check in the accessors sees a DAO that another thread has
  // fully built.
  private volatile CategoryDAO _categoryDAO;

  private volatile LanguageDAO _languageDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) carries the schema version, matching version = 1 on AppDatabase. The two strings
    // after the delegate are handed to RoomOpenHelper for its identity checks against
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must agree with the expectations in
        // validateMigration, or opening a migrated database fails that check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_tbl` (`categoryId` INTEGER NOT NULL, `categoryRefId` TEXT, `categoryTitle` TEXT, `isAvailable` INTEGER NOT NULL, `categoryThumbUploadType` INTEGER NOT NULL, `catgoryThumbURL` TEXT, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`categoryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `languages_tbl` (`lang_id` INTEGER NOT NULL, `lang_text` TEXT, `languagecode` TEXT, `langStatus` INTEGER NOT NULL, `is_selected` INTEGER NOT NULL, PRIMARY KEY(`lang_id`))");
        // room_master_table keeps a single row under a fixed id; INSERT OR REPLACE overwrites that
        // row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6672ca29446b1e7330d8dbcc04b24086\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity tables and leaves room_master_table, which createAllTables
        // overwrites when the schema is rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `category_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `languages_tbl`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is the builder's callback list and is null when none was added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection and starts change tracking before any user callback runs, so
        // callbacks can already query.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares the on-disk schema with the expected one after a migration.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, type, NOT NULL flag and position in the primary key (1 for
        // the key, 0 otherwise).
        final HashMap<String, TableInfo.Column> _columnsCategoryTbl = new HashMap<String, TableInfo.Column>(7);
        _columnsCategoryTbl.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 1));
        _columnsCategoryTbl.put("categoryRefId", new TableInfo.Column("categoryRefId", "TEXT", false, 0));
        _columnsCategoryTbl.put("categoryTitle", new TableInfo.Column("categoryTitle", "TEXT", false, 0));
        _columnsCategoryTbl.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0));
        _columnsCategoryTbl.put("categoryThumbUploadType", new TableInfo.Column("categoryThumbUploadType", "INTEGER", true, 0));
        _columnsCategoryTbl.put("catgoryThumbURL", new TableInfo.Column("catgoryThumbURL", "TEXT", false, 0));
        _columnsCategoryTbl.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryTbl = new TableInfo("category_tbl", _columnsCategoryTbl, _foreignKeysCategoryTbl, _indicesCategoryTbl);
        final TableInfo _existingCategoryTbl = TableInfo.read(_db, "category_tbl");
        // Any difference in columns, foreign keys or indexes aborts opening, and the message
        // includes both the expected and the found description.
        if (! _infoCategoryTbl.equals(_existingCategoryTbl)) {
          throw new IllegalStateException("Migration didn't properly handle category_tbl(com.melrivan.teluguvideostatus.bean.CategoryBean).\n"
                  + " Expected:\n" + _infoCategoryTbl + "\n"
                  + " Found:\n" + _existingCategoryTbl);
        }
        final HashMap<String, TableInfo.Column> _columnsLanguagesTbl = new HashMap<String, TableInfo.Column>(5);
        _columnsLanguagesTbl.put("lang_id", new TableInfo.Column("lang_id", "INTEGER", true, 1));
        _columnsLanguagesTbl.put("lang_text", new TableInfo.Column("lang_text", "TEXT", false, 0));
        _columnsLanguagesTbl.put("languagecode", new TableInfo.Column("languagecode", "TEXT", false, 0));
        _columnsLanguagesTbl.put("langStatus", new TableInfo.Column("langStatus", "INTEGER", true, 0));
        _columnsLanguagesTbl.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguagesTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguagesTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguagesTbl = new TableInfo("languages_tbl", _columnsLanguagesTbl, _foreignKeysLanguagesTbl, _indicesLanguagesTbl);
        final TableInfo _existingLanguagesTbl = TableInfo.read(_db, "languages_tbl");
        if (! _infoLanguagesTbl.equals(_existingLanguagesTbl)) {
          throw new IllegalStateException("Migration didn't properly handle languages_tbl(com.melrivan.teluguvideostatus.bean.LanguageBean).\n"
                  + " Expected:\n" + _infoLanguagesTbl + "\n"
                  + " Found:\n" + _existingLanguagesTbl);
        }
      }
    }, "6672ca29446b1e7330d8dbcc04b24086", "1603cd3187c1600d8467476e0bee3178");
    // The helper uses the builder's database name, which is the file name passed in getDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names every table whose changes the tracker reports to observers.
    return new InvalidationTracker(this, "category_tbl","languages_tbl");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `category_tbl`");
      _db.execSQL("DELETE FROM `languages_tbl`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the commit, the full checkpoint flushes any write-ahead log into the main file, and
      // VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is skipped while an
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CategoryDAO categoryModel() {
    // Double-checked locking: the fast path reads the volatile field without a lock, and the
    // re-check under synchronized ensures only one CategoryDAO_Impl is ever created.
    if (_categoryDAO != null) {
      return _categoryDAO;
    } else {
      synchronized(this) {
        if(_categoryDAO == null) {
          _categoryDAO = new CategoryDAO_Impl(this);
        }
        return _categoryDAO;
      }
    }
  }

  @Override
  public LanguageDAO languageModel() {
    // Same double-checked pattern as categoryModel, caching a single LanguageDAO_Impl for this
    // database.
    if (_languageDAO != null) {
      return _languageDAO;
    } else {
      synchronized(this) {
        if(_languageDAO == null) {
          _languageDAO = new LanguageDAO_Impl(this);
        }
        return _languageDAO;
      }
    }
  }
}
