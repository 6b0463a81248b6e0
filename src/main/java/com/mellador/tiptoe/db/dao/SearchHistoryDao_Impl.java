/*
 * Stores past search texts with their times. insert records a search, queryAll returns the most
 * recent ones and clear removes them all. Each write runs in its own transaction.
 */
package com.mellador.tiptoe.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mellador.tiptoe.db.entity.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * DAO for the SearchHistory table, in the form Room generates.
 */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // content is the primary key, so searching the same text again replaces its row with the
        // new createTime. That moves it to the top of queryAll instead of adding a duplicate.
        return "INSERT OR REPLACE INTO `SearchHistory` (`content`,`createTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        // Both columns are NOT NULL, and content is bound with bindString, so it must not be null.
        stmt.bindString(1, value.getContent());
        stmt.bindLong(2, value.getCreateTime());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "Delete from SearchHistory";
      }
    };
  }

  @Override
  public void insert(final SearchHistory bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<SearchHistory> queryAll() {
    // Returns the newest first, capped at 20. Older rows stay in the table until clear is called;
    // they are just not returned.
    final String _sql = "SELECT * FROM SearchHistory order by createTime desc limit 20";
    // There are no arguments to bind, so the query is acquired with 0 slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Both columns are NOT NULL, so no null checks are needed when reading them.
        _result.add(new SearchHistory(_cursor.getString(_cursorIndexOfContent), _cursor.getLong(_cursorIndexOfCreateTime)));
      }
      return _result;
    } finally {
      // Closing and releasing in finally frees the cursor and returns the pooled query even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
