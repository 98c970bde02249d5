/*
 * Opens, creates, checks and clears the database holding the SongToPlay table, at version 1.
 * createOpenHelper supplies Room with a delegate that builds the table and records its schema hash
 * on first creation, drops it on destructive migration, and compares the table on disk with the
 * expected columns at each open. onOpen stores the opened database and starts the invalidation
 * tracker for the one table. getDaoSongToPlay creates its DAO lazily, once per database instance,
 * so every caller shares the same DAO and transactions.
 */
package com.tencent.karaokecar.repository.storage.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.tencent.karaokecar.repository.storage.dao.DAOSongToPlay;
import com.tencent.karaokecar.repository.storage.dao.DAOSongToPlay_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of DBSongToPlay (the `SongToPlay` table, version 1), in the form Room generates;
 * Room.databaseBuilder loads it by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBSongToPlay_Impl extends DBSongToPlay {
  // volatile makes a DAO built under the lock visible to the unlocked fast path in
  // getDaoSongToPlay.
  private volatile DAOSongToPlay _dAOSongToPlay;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares version 1 with the version stored in the file to choose between
    // creating, migrating or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // songID is the primary key, so the table holds at most one row per song ID; a second row
        // with the same songID conflicts with the first. All eleven columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SongToPlay` (`songID` TEXT NOT NULL, `songName` TEXT NOT NULL, `albumImg` TEXT NOT NULL, `singerID` TEXT NOT NULL, `singerName` TEXT NOT NULL, `hasMV` INTEGER NOT NULL, `hasMidi` INTEGER NOT NULL, `needVip` INTEGER NOT NULL, `qqmusicID` INTEGER NOT NULL, `singingStatus` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`songID`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // On later opens this stored hash is compared with the hash handed to RoomOpenHelper
        // below; if they differ at the same version, Room will not open the database.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75bd18ec1f0ff24c1145d09b95050eb6')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when Room falls back to destructive migration. Callbacks are notified after the
        // drop and before createAllTables builds the table again.
        db.execSQL("DROP TABLE IF EXISTS `SongToPlay`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are ready before user callbacks run, so a
        // callback that reads the queue already works.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Room's FTS sync triggers are removed before any migration; this schema has no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Eleven expected columns. Only songID has primary-key position 1, every column is NOT
        // NULL and none has a default, so the check matches the CREATE statement above column for
        // column.
        final HashMap<String, TableInfo.Column> _columnsSongToPlay = new HashMap<String, TableInfo.Column>(11);
        _columnsSongToPlay.put("songID", new TableInfo.Column("songID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("songName", new TableInfo.Column("songName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("albumImg", new TableInfo.Column("albumImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("singerID", new TableInfo.Column("singerID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("singerName", new TableInfo.Column("singerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("hasMV", new TableInfo.Column("hasMV", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("hasMidi", new TableInfo.Column("hasMidi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("needVip", new TableInfo.Column("needVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("qqmusicID", new TableInfo.Column("qqmusicID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("singingStatus", new TableInfo.Column("singingStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSongToPlay.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongToPlay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSongToPlay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSongToPlay = new TableInfo("SongToPlay", _columnsSongToPlay, _foreignKeysSongToPlay, _indicesSongToPlay);
        final TableInfo _existingSongToPlay = TableInfo.read(db, "SongToPlay");
        // A missing, extra or retyped column, or a key other than songID, fails validation; Room
        // then aborts the open and shows expected and found tables.
        if (!_infoSongToPlay.equals(_existingSongToPlay)) {
          return new RoomOpenHelper.ValidationResult(false, "SongToPlay(com.tencent.karaokecar.repository.storage.entity.SongToPlay).\n"
                  + " Expected:\n" + _infoSongToPlay + "\n"
                  + " Found:\n" + _existingSongToPlay);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "75bd18ec1f0ff24c1145d09b95050eb6", "75bd18ec1f0ff24c1145d09b95050eb6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so SongToPlay is the only table whose changes trigger
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SongToPlay");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Empties the queue but keeps the table and its schema.
      _db.execSQL("DELETE FROM `SongToPlay`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the log back into the database
      // file. VACUUM runs only outside any enclosing transaction, because SQLite rejects it within
      // one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room uses this map to confirm that each converter a DAO needs was passed to the builder.
    _typeConvertersMap.put(DAOSongToPlay.class, DAOSongToPlay_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so an upgrade past version 1 depends on migrations
    // registered on the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DAOSongToPlay getDaoSongToPlay() {
    // Double-checked creation: once the field is set, the lock is skipped, and the second check
    // under the lock keeps a single DAO per database.
    if (_dAOSongToPlay != null) {
      return _dAOSongToPlay;
    } else {
      synchronized (this) {
        if (_dAOSongToPlay == null) {
          _dAOSongToPlay = new DAOSongToPlay_Impl(this);
        }
        return _dAOSongToPlay;
      }
    }
  }
}
