/*
 * Implements CategoryDAO against a RoomDatabase. The constructor builds one reusable statement
 * adapter per write operation, and each write method runs its adapter in its own transaction,
 * which commits only when the work returns normally. The two read methods run a query, map each
 * cursor row to a CategoryBean by column name, and close the cursor and release the query object
 * in a finally block. The two insertion adapters bind the same seven columns in the same order and
 * differ only in the conflict clause.
 */
package com.melrivan.teluguvideostatus.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.melrivan.teluguvideostatus.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryDAO_Impl implements CategoryDAO {
    private final RoomDatabase __db;
    /**
     * The first adapter backs insertAll with OR ABORT, and the _1 adapter backs insert with OR
     * IGNORE; swapping them would change which call fails on a conflict.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCategoryBean;
    private final EntityInsertionAdapter __insertionAdapterOfCategoryBean_1;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCategoryBean;
    /**
     * One compiled DELETE statement is shared across deleteAll calls; each call must acquire it
     * before use and release it afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CategoryDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCategoryBean = new EntityInsertionAdapter<CategoryBean>(__db) {
            public String createQuery() {
                return "INSERT OR ABORT INTO `category_tbl`(`categoryId`,`categoryRefId`,`categoryTitle`,`isAvailable`,`categoryThumbUploadType`,`catgoryThumbURL`,`is_selected`) VALUES (?,?,?,?,?,?,?)";
            }

            // Placeholders are bound by position 1 to 7 in the column order of the SQL above, so
            // adding or reordering a column means changing both together. Null strings go through
            // bindNull because the platform's bindString does not accept null.
            public void bind(SupportSQLiteStatement stmt, CategoryBean value) {
                stmt.bindLong(1, (long) value.getCategoryId());
                if (value.getCategoryRefId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategoryRefId());
                }

                if (value.getCategoryTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategoryTitle());
                }

                stmt.bindLong(4, (long) value.getIsAvailable());
                stmt.bindLong(5, (long) value.getCategoryThumbUploadType());
                if (value.getCatgoryThumbURL() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCatgoryThumbURL());
                }

                // is_selected is stored as 1 or 0, and the readers turn any nonzero value back
                // into true.
                stmt.bindLong(7, (long) (value.isIs_selected() ? 1 : 0));
            }
        };
        this.__insertionAdapterOfCategoryBean_1 = new EntityInsertionAdapter<CategoryBean>(__db) {
            public String createQuery() {
                return "INSERT OR IGNORE INTO `category_tbl`(`categoryId`,`categoryRefId`,`categoryTitle`,`isAvailable`,`categoryThumbUploadType`,`catgoryThumbURL`,`is_selected`) VALUES (?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, CategoryBean value) {
                stmt.bindLong(1, (long) value.getCategoryId());
                if (value.getCategoryRefId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCategoryRefId());
                }

                if (value.getCategoryTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCategoryTitle());
                }

                stmt.bindLong(4, (long) value.getIsAvailable());
                stmt.bindLong(5, (long) value.getCategoryThumbUploadType());
                if (value.getCatgoryThumbURL() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCatgoryThumbURL());
                }

                stmt.bindLong(7, (long) (value.isIs_selected() ? 1 : 0));
            }
        };
        // Deletes only by categoryId, so every other field of the passed bean is ignored, and a
        // bean whose id matches no row deletes nothing.
        this.__deletionAdapterOfCategoryBean = new EntityDeletionOrUpdateAdapter<CategoryBean>(__db) {
            public String createQuery() {
                return "DELETE FROM `category_tbl` WHERE `categoryId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, CategoryBean value) {
                stmt.bindLong(1, (long) value.getCategoryId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM category_tbl";
            }
        };
    }

    /**
     * Runs the whole batch in one transaction. If any row breaks a constraint, the ABORT clause
     * throws, setTransactionSuccessful is skipped, and endTransaction rolls back the rows already
     * inserted. For example, with a list holding categoryId 1 and then a conflicting row, the
     * exception propagates and row 1 is not kept either.
     */
    public void insertAll(List<CategoryBean> Root) {
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfCategoryBean.insert(Root);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public long insert(CategoryBean model) {
        this.__db.beginTransaction();

        long insertedId;
        try {
            // With OR IGNORE, a conflicting row is skipped without an exception and the returned
            // id is -1; otherwise the result is the new row's id.
            insertedId = this.__insertionAdapterOfCategoryBean_1.insertAndReturnId(model);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return insertedId;
    }

    public void delete(CategoryBean model) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfCategoryBean.handle(model);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Acquires the shared statement before opening the transaction and releases it in finally
     * after endTransaction, so the statement returns for reuse even when the delete throws.
     */
    public void deleteAll() {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    public List<CategoryBean> getCategoryList() {
        // acquire takes a pooled query object sized for zero bound arguments, and it must be
        // released once the cursor is done.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from category_tbl", 0);
        Cursor _cursor = this.__db.query(_statement);

        List<CategoryBean> categories;
        try {
            // Column positions are resolved once by name before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if a name is absent, so catgoryThumbURL must keep
            // the table's spelling.
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfCategoryRefId = _cursor.getColumnIndexOrThrow("categoryRefId");
            int _cursorIndexOfCategoryTitle = _cursor.getColumnIndexOrThrow("categoryTitle");
            int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
            int _cursorIndexOfCategoryThumbUploadType = _cursor.getColumnIndexOrThrow("categoryThumbUploadType");
            int _cursorIndexOfCatgoryThumbURL = _cursor.getColumnIndexOrThrow("catgoryThumbURL");
            int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
            // The list is presized to the row count; with no rows the method returns an empty
            // list, not null.
            List<CategoryBean> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                String _tmpCategoryRefId = _cursor.getString(_cursorIndexOfCategoryRefId);
                String _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                int _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
                int _tmpCategoryThumbUploadType = _cursor.getInt(_cursorIndexOfCategoryThumbUploadType);
                String _tmpCatgoryThumbURL = _cursor.getString(_cursorIndexOfCatgoryThumbURL);
                boolean _tmpIs_selected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                // The seven values go to the CategoryBean constructor by position, so their order
                // must match its parameter order.
                CategoryBean _item = new CategoryBean(_tmpCategoryId, _tmpCategoryRefId, _tmpCategoryTitle, _tmpIsAvailable, _tmpCategoryThumbUploadType, _tmpCatgoryThumbURL, _tmpIs_selected);
                _result.add(_item);
            }

            categories = _result;
        } finally {
            // Runs even when mapping throws, so the cursor is not leaked and the query object is
            // handed back.
            _cursor.close();
            _statement.release();
        }

        return categories;
    }

    public List<CategoryBean> getCategoryListByID(int categoryId) {
        // Uses the same mapping as getCategoryList but with one bound argument: acquire is told
        // there is 1 placeholder, and bindLong fills position 1 with the id.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from category_tbl where categoryId  = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long) categoryId);
        Cursor _cursor = this.__db.query(_statement);

        List<CategoryBean> categories;
        try {
            int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
            int _cursorIndexOfCategoryRefId = _cursor.getColumnIndexOrThrow("categoryRefId");
            int _cursorIndexOfCategoryTitle = _cursor.getColumnIndexOrThrow("categoryTitle");
            int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("isAvailable");
            int _cursorIndexOfCategoryThumbUploadType = _cursor.getColumnIndexOrThrow("categoryThumbUploadType");
            int _cursorIndexOfCatgoryThumbURL = _cursor.getColumnIndexOrThrow("catgoryThumbURL");
            int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("is_selected");
            // An id with no matching rows yields an empty list rather than null.
            List<CategoryBean> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                int _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                String _tmpCategoryRefId = _cursor.getString(_cursorIndexOfCategoryRefId);
                String _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                int _tmpIsAvailable = _cursor.getInt(_cursorIndexOfIsAvailable);
                int _tmpCategoryThumbUploadType = _cursor.getInt(_cursorIndexOfCategoryThumbUploadType);
                String _tmpCatgoryThumbURL = _cursor.getString(_cursorIndexOfCatgoryThumbURL);
                boolean _tmpIs_selected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                CategoryBean _item = new CategoryBean(_tmpCategoryId, _tmpCategoryRefId, _tmpCategoryTitle, _tmpIsAvailable, _tmpCategoryThumbUploadType, _tmpCatgoryThumbURL, _tmpIs_selected);
                _result.add(_item);
            }

            categories = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return categories;
    }
}
