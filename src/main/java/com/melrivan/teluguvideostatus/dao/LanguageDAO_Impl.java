/*
 * Implements LanguageDAO over a RoomDatabase for the languages_tbl table. The constructor builds
 * one reusable statement holder for each write: insert-or-ignore, delete by key, update by key,
 * and delete everything. Each write method runs its holder between beginTransaction and
 * endTransaction, so a thrown exception rolls the change back. The two read methods run a select,
 * look up column indexes by name, and map every cursor row into a new LanguageBean. The boolean
 * is_selected is stored as 1 or 0 and read back with any nonzero value meaning true.
 */
package com.melrivan.teluguvideostatus.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.melrivan.teluguvideostatus.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;

public class LanguageDAO_Impl implements LanguageDAO {
  /**
   * Database shared by every adapter and statement below; all transactions in this class begin and
   * end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLanguageBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLanguageBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLanguageBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LanguageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR IGNORE leaves the stored row untouched when a bean's lang_id already exists, so a
    // re-inserted language keeps its old text, code, status and flag.
    this.__insertionAdapterOfLanguageBean = new EntityInsertionAdapter<LanguageBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `languages_tbl`(`lang_id`,`lang_text`,`languagecode`,`langStatus`,`is_selected`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageBean value) {
        // Placeholders are bound by position in the query's column order; lang_id is a primitive
        // and is never null, while the two text columns bind SQL NULL when their getter returns
        // null.
        stmt.bindLong(1, value.getLang_id());
        if (value.getLang_text() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang_text());
        }
        if (value.getLanguagecode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguagecode());
        }
        stmt.bindLong(4, value.getLangStatus());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers reverse
        // this with a != 0 test.
        _tmp = value.isIs_selected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // Only lang_id is bound, so deletion matches on the primary key alone and every other field of
    // the bean is ignored.
    this.__deletionAdapterOfLanguageBean = new EntityDeletionOrUpdateAdapter<LanguageBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `languages_tbl` WHERE `lang_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageBean value) {
        stmt.bindLong(1, value.getLang_id());
      }
    };
    // Sets every column, lang_id included, on the row whose lang_id equals the bean's; both
    // placeholders get the same id, so the key never changes. OR ABORT makes a constraint failure
    // throw, and a bean with no matching row changes nothing.
    this.__updateAdapterOfLanguageBean = new EntityDeletionOrUpdateAdapter<LanguageBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `languages_tbl` SET `lang_id` = ?,`lang_text` = ?,`languagecode` = ?,`langStatus` = ?,`is_selected` = ? WHERE `lang_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LanguageBean value) {
        stmt.bindLong(1, value.getLang_id());
        if (value.getLang_text() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLang_text());
        }
        if (value.getLanguagecode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanguagecode());
        }
        stmt.bindLong(4, value.getLangStatus());
        final int _tmp;
        _tmp = value.isIs_selected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // WHERE clause key
        stmt.bindLong(6, value.getLang_id());
      }
    };
    // Shared statement for deleteAll; acquire and release let the compiled statement be reused
    // across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM languages_tbl";
        return _query;
      }
    };
  }

  @Override
  public long insert(final LanguageBean language) {
    // Write pattern used by every mutator: setTransactionSuccessful is reached only if the adapter
    // call returns normally, and endTransaction in finally then commits, or rolls back after an
    // exception.
    __db.beginTransaction();
    try {
      // Returns the new row id; when the IGNORE clause skips a duplicate lang_id no row is
      // inserted and the result is -1.
      long _result = __insertionAdapterOfLanguageBean.insertAndReturnId(language);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<LanguageBean> languageBeans) {
    __db.beginTransaction();
    try {
      // All beans share one transaction, so either every non-duplicate row is written or, on an
      // exception, none are.
      __insertionAdapterOfLanguageBean.insert(languageBeans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LanguageBean language) {
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so deleting a bean that is not in the table is a
      // silent no-op.
      __deletionAdapterOfLanguageBean.handle(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LanguageBean language) {
    __db.beginTransaction();
    try {
      // The updated-row count is dropped here as well, so a caller cannot tell whether a matching
      // row existed.
      __updateAdapterOfLanguageBean.handle(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it stays held through the commit or rollback.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of languages_tbl; on an empty table it simply affects zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LanguageBean> getLangList() {
    // No ORDER BY, so rows come back in whatever order SQLite scans them; an empty table yields an
    // empty list rather than null.
    final String _sql = "select * from languages_tbl";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfLangId = _cursor.getColumnIndexOrThrow("lang_id");
      final int _cursorIndexOfLangText = _cursor.getColumnIndexOrThrow("lang_text");
      final int _cursorIndexOfLanguagecode = _cursor.getColumnIndexOrThrow("languagecode");
      final int _cursorIndexOfLangStatus = _cursor.getColumnIndexOrThrow("langStatus");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
      final List<LanguageBean> _result = new ArrayList<LanguageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LanguageBean _item;
        final int _tmpLang_id;
        _tmpLang_id = _cursor.getInt(_cursorIndexOfLangId);
        final String _tmpLang_text;
        _tmpLang_text = _cursor.getString(_cursorIndexOfLangText);
        final String _tmpLanguagecode;
        _tmpLanguagecode = _cursor.getString(_cursorIndexOfLanguagecode);
        final int _tmpLangStatus;
        _tmpLangStatus = _cursor.getInt(_cursorIndexOfLangStatus);
        final boolean _tmpIs_selected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIs_selected = _tmp != 0;
        // The constructor's argument order differs from column order: id, text, selected flag,
        // code, status.
        _item = new LanguageBean(_tmpLang_id,_tmpLang_text,_tmpIs_selected,_tmpLanguagecode,_tmpLangStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LanguageBean> getLangListByID(int langID) {
    // lang_id is the primary key, so the list holds at most one bean, and an unknown id gives an
    // empty list.
    final String _sql = "select * from languages_tbl where lang_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind indexes start at 1.
    _statement.bindLong(_argIndex, langID);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfLangId = _cursor.getColumnIndexOrThrow("lang_id");
      final int _cursorIndexOfLangText = _cursor.getColumnIndexOrThrow("lang_text");
      final int _cursorIndexOfLanguagecode = _cursor.getColumnIndexOrThrow("languagecode");
      final int _cursorIndexOfLangStatus = _cursor.getColumnIndexOrThrow("langStatus");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
      final List<LanguageBean> _result = new ArrayList<LanguageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LanguageBean _item;
        final int _tmpLang_id;
        _tmpLang_id = _cursor.getInt(_cursorIndexOfLangId);
        final String _tmpLang_text;
        _tmpLang_text = _cursor.getString(_cursorIndexOfLangText);
        final String _tmpLanguagecode;
        _tmpLanguagecode = _cursor.getString(_cursorIndexOfLanguagecode);
        final int _tmpLangStatus;
        _tmpLangStatus = _cursor.getInt(_cursorIndexOfLangStatus);
        final boolean _tmpIs_selected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIs_selected = _tmp != 0;
        _item = new LanguageBean(_tmpLang_id,_tmpLang_text,_tmpIs_selected,_tmpLanguagecode,_tmpLangStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
