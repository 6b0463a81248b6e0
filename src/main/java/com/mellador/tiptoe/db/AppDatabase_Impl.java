/*
 * Gives Room everything AppDatabase needs at open time. createOpenHelper builds the SQLite helper;
 * its delegate creates the four tables, stamps the identity hash and checks that the tables exist.
 * createInvalidationTracker lists the same tables, so observers hear about writes to them. TABLES
 * and CREATE must name the same tables in step, because creating, dropping, clearing, validating
 * and tracking each loop over one of them. Each DAO is made on its first call and then shared for
 * the life of this database instance.
 */
package com.mellador.tiptoe.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mellador.tiptoe.db.dao.AIMessageDao;
import com.mellador.tiptoe.db.dao.AIMessageDao_Impl;
import com.mellador.tiptoe.db.dao.ChatSceneDao;
import com.mellador.tiptoe.db.dao.ChatSceneDao_Impl;
import com.mellador.tiptoe.db.dao.SearchHistoryDao;
import com.mellador.tiptoe.db.dao.SearchHistoryDao_Impl;
import com.mellador.tiptoe.db.dao.ToneDao;
import com.mellador.tiptoe.db.dao.ToneDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppDatabase as Room would generate it: the schema, and one DAO of each kind, made on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Any table added to the schema needs an entry here as well as in CREATE; otherwise it is never
   * dropped, cleared, validated or tracked.
   */
  private static final String[] TABLES = {"Tone", "AIMessage", "ChatScene", "SearchHistory"};
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `Tone` (`toneId` TEXT NOT NULL, `toneMark` TEXT, `toneEmoji` TEXT, `toneSort` INTEGER, `editStatus` INTEGER, PRIMARY KEY(`toneId`))",
      "CREATE TABLE IF NOT EXISTS `AIMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sceneId` TEXT, `ownerId` TEXT, `createTime` INTEGER NOT NULL, `content` TEXT, `messageType` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `showAi` INTEGER NOT NULL, `sendSuccess` INTEGER NOT NULL, `aiRequestMessage` TEXT, `hintMessages` TEXT, `jumpMessages` TEXT)",
      "CREATE TABLE IF NOT EXISTS `ChatScene` (`sceneId` TEXT NOT NULL, `chatType` INTEGER NOT NULL, `chatMode` INTEGER, PRIMARY KEY(`sceneId`))",
      "CREATE TABLE IF NOT EXISTS `SearchHistory` (`content` TEXT NOT NULL, `createTime` INTEGER NOT NULL, PRIMARY KEY(`content`))"
  };
  /**
   * Written to room_master_table when the database is created and compared on each later open;
   * Room refuses a file whose stored hash differs.
   */
  private static final String IDENTITY_HASH = "tiptoe-schema-1";

  private volatile ToneDao _toneDao;
  private volatile AIMessageDao _aIMessageDao;
  private volatile ChatSceneDao _chatSceneDao;
  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version. It is compared with the file's version to choose
    // between creating, migrating and a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String sql : CREATE) {
          db.execSQL(sql);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 is the fixed row Room reads the hash back from. OR REPLACE keeps a single row if
        // this runs on a file that already has one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Runs on every open, not only on create; without it the open handle is not stored and
        // change observers are never wired up.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Version 1 is the only schema there has been; a table Room cannot read is reported.
        for (String table : TABLES) {
          TableInfo info = TableInfo.read(db, table);
          // TableInfo.read returns no columns for a table that does not exist, so only an absent
          // table fails here; the columns themselves are not compared.
          if (info.columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, "missing table " + table);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table and view maps are empty, so only the four plain tables are tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so it is rejected on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, whether or not the deletes
      // succeeded, to reclaim freed pages. VACUUM is skipped while an outer transaction is still
      // open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Each DAO reports an empty list, since none of them uses a Room type converter; AIMessage's
    // lists are converted inside its own DAO.
    _typeConvertersMap.put(ToneDao.class, ToneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AIMessageDao.class, AIMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatSceneDao.class, ChatSceneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so both the spec set and the migration list are empty.
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public ToneDao toneDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO is set, and the second
    // check under the lock stops two threads from each making one. The other three getters work
    // the same way.
    if (_toneDao == null) {
      synchronized (this) {
        if (_toneDao == null) {
          _toneDao = new ToneDao_Impl(this);
        }
      }
    }
    return _toneDao;
  }

  @Override
  public AIMessageDao getAiMessageDao() {
    if (_aIMessageDao == null) {
      synchronized (this) {
        if (_aIMessageDao == null) {
          _aIMessageDao = new AIMessageDao_Impl(this);
        }
      }
    }
    return _aIMessageDao;
  }

  @Override
  public ChatSceneDao getChatSceneDao() {
    if (_chatSceneDao == null) {
      synchronized (this) {
        if (_chatSceneDao == null) {
          _chatSceneDao = new ChatSceneDao_Impl(this);
        }
      }
    }
    return _chatSceneDao;
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (_searchHistoryDao == null) {
      synchronized (this) {
        if (_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
      }
    }
    return _searchHistoryDao;
  }
}
