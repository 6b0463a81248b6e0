/*
 * Reads and writes ChatScene rows, one per sceneId. insert overwrites any scene with the same id,
 * deleteScene and clear remove rows, and queryScene reads one row back. Each write runs in its own
 * transaction, and the two delete statements are compiled once and reused.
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

import com.mellador.tiptoe.db.entity.ChatScene;

import java.util.Collections;
import java.util.List;

/**
 * DAO for the ChatScene table, in the form Room generates.
 */
public final class ChatSceneDao_Impl implements ChatSceneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatScene> __insertionAdapterOfChatScene;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteScene;

  public ChatSceneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatScene = new EntityInsertionAdapter<ChatScene>(__db) {
      @Override
      public String createQuery() {
        // sceneId is the primary key, so OR REPLACE makes inserting an existing scene overwrite
        // its type and mode instead of failing.
        return "INSERT OR REPLACE INTO `ChatScene` (`sceneId`,`chatType`,`chatMode`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatScene value) {
        // sceneId is NOT NULL in the table and is bound with bindString, so a scene without an id
        // cannot be stored.
        stmt.bindString(1, value.getSceneId());
        stmt.bindLong(2, value.getChatType());
        // chatMode is a nullable Integer. Null is kept as NULL rather than 0, so "no mode" and
        // mode 0 stay distinct.
        if (value.getChatMode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getChatMode());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "Delete from ChatScene";
      }
    };
    this.__preparedStmtOfDeleteScene = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "Delete from ChatScene  WHERE sceneId=? ";
      }
    };
  }

  @Override
  public void insert(final ChatScene... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatScene.insert(bean);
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
  public void deleteScene(final String sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScene.acquire();
    // The delete statement is shared, so the id is bound afresh on each call before the statement
    // runs.
    _stmt.bindString(1, sceneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScene.release(_stmt);
    }
  }

  @Override
  public ChatScene queryScene(final String sceneId) {
    final String _sql = "SELECT * FROM ChatScene WHERE sceneId=?   ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, sceneId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatMode = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMode");
      // No matching row gives null rather than an exception. Because sceneId is the key, at most
      // one row can match.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // isNull is checked first because getInt would read a NULL column as 0.
      final Integer _tmpChatMode = _cursor.isNull(_cursorIndexOfChatMode) ? null : _cursor.getInt(_cursorIndexOfChatMode);
      return new ChatScene(_cursor.getString(_cursorIndexOfSceneId), _cursor.getInt(_cursorIndexOfChatType), _tmpChatMode);
    } finally {
      // Runs on both the null return and the normal one, so the cursor and the pooled query are
      // always released.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
