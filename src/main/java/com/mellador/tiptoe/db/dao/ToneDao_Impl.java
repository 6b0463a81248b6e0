/*
 * Stores and reads Tone rows through Room: save writes a whole list in one transaction, clear
 * deletes every row, and queryAll maps all rows back to Tone objects. The three methods share one
 * database handle. The insert adapter and the delete statement are built once in the constructor
 * and reused across calls, and each method asserts that it is not running inside a suspending Room
 * transaction.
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

import com.mellador.tiptoe.db.entity.Tone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ToneDao_Impl implements ToneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Tone> __insertionAdapterOfTone;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ToneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the five columns in the order of the placeholders, and binds each null property as SQL
    // NULL rather than skipping it, so positions 1 to 5 always line up with the column list.
    this.__insertionAdapterOfTone = new EntityInsertionAdapter<Tone>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique key, such as the primary key,
        // overwrite the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `Tone` (`toneId`,`toneMark`,`toneEmoji`,`toneSort`,`editStatus`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tone value) {
        if (value.getToneId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToneId());
        }
        if (value.getToneMark() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getToneMark());
        }
        if (value.getToneEmoji() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToneEmoji());
        }
        if (value.getToneSort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getToneSort());
        }
        if (value.getEditStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEditStatus());
        }
      }
    };
    // Shared statement: acquire hands out one compiled DELETE for reuse, and that statement must
    // be released after each use.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from Tone";
        return _query;
      }
    };
  }

  @Override
  public void save(final List<Tone> bean) {
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the whole list back. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTone.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it goes back for reuse even when the delete fails.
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
  public List<Tone> queryAll() {
    final String _sql = "SELECT * FROM Tone ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Queries without a cancellation signal; both the cursor and the pooled query object are freed
    // in finally, even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfToneId = CursorUtil.getColumnIndexOrThrow(_cursor, "toneId");
      final int _cursorIndexOfToneMark = CursorUtil.getColumnIndexOrThrow(_cursor, "toneMark");
      final int _cursorIndexOfToneEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "toneEmoji");
      final int _cursorIndexOfToneSort = CursorUtil.getColumnIndexOrThrow(_cursor, "toneSort");
      final int _cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "editStatus");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<Tone> _result = new ArrayList<Tone>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpToneId;
        if (_cursor.isNull(_cursorIndexOfToneId)) {
          _tmpToneId = null;
        } else {
          _tmpToneId = _cursor.getString(_cursorIndexOfToneId);
        }
        final String _tmpToneMark;
        if (_cursor.isNull(_cursorIndexOfToneMark)) {
          _tmpToneMark = null;
        } else {
          _tmpToneMark = _cursor.getString(_cursorIndexOfToneMark);
        }
        final String _tmpToneEmoji;
        if (_cursor.isNull(_cursorIndexOfToneEmoji)) {
          _tmpToneEmoji = null;
        } else {
          _tmpToneEmoji = _cursor.getString(_cursorIndexOfToneEmoji);
        }
        final Integer _tmpToneSort;
        // A NULL column stays null in the Integer field rather than being read with getInt.
        if (_cursor.isNull(_cursorIndexOfToneSort)) {
          _tmpToneSort = null;
        } else {
          _tmpToneSort = _cursor.getInt(_cursorIndexOfToneSort);
        }
        final Integer _tmpEditStatus;
        if (_cursor.isNull(_cursorIndexOfEditStatus)) {
          _tmpEditStatus = null;
        } else {
          _tmpEditStatus = _cursor.getInt(_cursorIndexOfEditStatus);
        }
        _result.add(new Tone(_tmpToneId,_tmpToneMark,_tmpToneEmoji,_tmpToneSort,_tmpEditStatus));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps to String or Integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
