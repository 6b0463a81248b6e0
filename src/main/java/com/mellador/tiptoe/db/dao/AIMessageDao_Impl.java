/*
 * Reads and writes AIMessage rows. Inserts bind each entity field to its column through one shared
 * insertion adapter, turning the hint and link lists into JSON with Gson. queryMessages reads rows
 * back into new AIMessage objects and parses that JSON again. Every write runs in its own
 * transaction on the RoomDatabase, and the two delete statements are compiled once and reused
 * through acquire and release.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellador.tiptoe.db.entity.AIMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * DAO for the AIMessage table, in the form Room generates. The two list fields are kept as JSON
 * text columns.
 */
public final class AIMessageDao_Impl implements AIMessageDao {
  private static final Gson GSON = new Gson();
  /**
   * The TypeTokens keep the element types that erasure would otherwise drop, so Gson rebuilds
   * List<String> and List<Pair<String,String>> instead of lists of generic maps.
   */
  private static final Type HINTS_TYPE = new TypeToken<List<String>>() {}.getType();
  private static final Type JUMPS_TYPE = new TypeToken<List<Pair<String, String>>>() {}.getType();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AIMessage> __insertionAdapterOfAIMessage;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

  public AIMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAIMessage = new EntityInsertionAdapter<AIMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the next AUTOINCREMENT key. A
        // new AIMessage, whose id is still 0, is added as a new row; one read back with id 7
        // replaces row 7.
        return "INSERT OR REPLACE INTO `AIMessage` (`id`,`sceneId`,`ownerId`,`createTime`,`content`,`messageType`,`direction`,`showAi`,`sendSuccess`,`aiRequestMessage`,`hintMessages`,`jumpMessages`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AIMessage value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getSceneId());
        bindText(stmt, 3, value.getOwnerId());
        stmt.bindLong(4, value.getCreateTime());
        bindText(stmt, 5, value.getContent());
        stmt.bindLong(6, value.getMessageType());
        stmt.bindLong(7, value.getDirection());
        stmt.bindLong(8, value.isShowAi() ? 1 : 0);
        stmt.bindLong(9, value.isSendSuccess() ? 1 : 0);
        bindText(stmt, 10, value.getAiRequestMessage());
        // A null list is stored as NULL and an empty one as "[]", so the two stay distinct when
        // read back.
        bindText(stmt, 11, value.getHintMessages() == null ? null : GSON.toJson(value.getHintMessages()));
        bindText(stmt, 12, value.getJumpMessages() == null ? null : GSON.toJson(value.getJumpMessages()));
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "Delete from AIMessage";
      }
    };
    this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "Delete from AIMessage  WHERE sceneId=? ";
      }
    };
  }

  /**
   * Entity strings may be null, and bindString is only for non-null text, so null goes through
   * bindNull.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final AIMessage... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so a failure part way leaves none of them
      // inserted.
      __insertionAdapterOfAIMessage.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends AIMessage> bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAIMessage.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally, so the next
    // call can reuse it even when the delete throws.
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
  public void deleteMessages(final String sceneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
    // The statement is reused across calls, so each call binds its own sceneId after acquiring it
    // and before running it.
    _stmt.bindString(1, sceneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessages.release(_stmt);
    }
  }

  @Override
  public List<AIMessage> queryMessages(final String sceneId, final String ownerId, final int limit, final long createTime) {
    // Pages back through one owner's messages in one scene: rows strictly older than createTime,
    // newest first, at most limit of them. Passing the createTime of the oldest message already
    // shown, with limit 20, returns the next 20 older messages, still in descending time order.
    final String _sql = "SELECT * FROM AIMessage WHERE sceneId=? AND ownerId=? AND createTime<? Order by createTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindString(1, sceneId);
    _statement.bindString(2, ownerId);
    _statement.bindLong(3, createTime);
    _statement.bindLong(4, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "sceneId");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfShowAi = CursorUtil.getColumnIndexOrThrow(_cursor, "showAi");
      final int _cursorIndexOfSendSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "sendSuccess");
      final int _cursorIndexOfAiRequestMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "aiRequestMessage");
      final int _cursorIndexOfHintMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "hintMessages");
      final int _cursorIndexOfJumpMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpMessages");
      final List<AIMessage> _result = new ArrayList<AIMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AIMessage _item = new AIMessage();
        // id is read with getInt to match the int field.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setSceneId(_cursor.isNull(_cursorIndexOfSceneId) ? null : _cursor.getString(_cursorIndexOfSceneId));
        _item.setOwnerId(_cursor.isNull(_cursorIndexOfOwnerId) ? null : _cursor.getString(_cursorIndexOfOwnerId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
        _item.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
        _item.setDirection(_cursor.getInt(_cursorIndexOfDirection));
        // Booleans are stored as 0 or 1, and any non-zero value reads back as true.
        _item.setShowAi(_cursor.getInt(_cursorIndexOfShowAi) != 0);
        _item.setSendSuccess(_cursor.getInt(_cursorIndexOfSendSuccess) != 0);
        _item.setAiRequestMessage(_cursor.isNull(_cursorIndexOfAiRequestMessage) ? null : _cursor.getString(_cursorIndexOfAiRequestMessage));
        // A NULL column leaves the field at its default null instead of being parsed. A non-null
        // column that is not valid JSON makes Gson throw, and the whole query fails.
        if (!_cursor.isNull(_cursorIndexOfHintMessages)) {
          _item.setHintMessages(GSON.<List<String>>fromJson(_cursor.getString(_cursorIndexOfHintMessages), HINTS_TYPE));
        }
        if (!_cursor.isNull(_cursorIndexOfJumpMessages)) {
          _item.setJumpMessages(GSON.<List<Pair<String, String>>>fromJson(_cursor.getString(_cursorIndexOfJumpMessages), JUMPS_TYPE));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled query even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
