/*
 * Opens, creates, checks and clears the database holding the PriviNixRecord table.
 * createOpenHelper wraps a RoomOpenHelper whose delegate creates the table at version 2 and drops
 * it on a destructive migration. On each open the delegate compares the table on disk with the
 * expected columns before any DAO call runs. onOpen stores the opened database and starts the
 * invalidation tracker, which watches the one table for observable queries. getDaoPriviNixRecord
 * builds the DAO lazily, once per database instance.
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

import com.tencent.karaokecar.repository.storage.dao.DAOKSongRecord;
import com.tencent.karaokecar.repository.storage.dao.DAOKSongRecord_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of DBKSongRecord (the `PriviNixRecord` table, version 2), in the form Room generates;
 * Room.databaseBuilder loads it by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DBKSongRecord_Impl extends DBKSongRecord {
  // Written once under the lock and read without it; volatile makes the unlocked read see a fully
  // constructed DAO.
  private volatile DAOKSongRecord _dAOKSongRecord;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares version 2 with the version stored in the file to choose between
    // creating, migrating or simply opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the sole primary key and uses AUTOINCREMENT, so each inserted row gets an id
        // larger than any used before, even after deletes. Every column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PriviNixRecord` (`songID` TEXT NOT NULL, `openID` TEXT NOT NULL, `songName` TEXT NOT NULL, `albumImg` TEXT NOT NULL, `singerID` TEXT NOT NULL, `singerName` TEXT NOT NULL, `hasMV` INTEGER NOT NULL, `hasMidi` INTEGER NOT NULL, `needVip` INTEGER NOT NULL, `qqmusicID` INTEGER NOT NULL, `recordTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listState` TEXT NOT NULL, `checked` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is read back on later opens and compared with the hash passed to
        // RoomOpenHelper below. A mismatch at the same version makes Room refuse to open the
        // database.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '610df779204991aff7b8d240337a5e0f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration. Callbacks hear of it after the table is dropped and
        // before createAllTables builds it again.
        db.execSQL("DROP TABLE IF EXISTS `PriviNixRecord`");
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
        // mDatabase and the invalidation tracker are set before user callbacks run, so a callback
        // that queries or observes already works.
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
        // Room removes its FTS sync triggers before migrating; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each entry holds the column name, its SQL type, the NOT NULL flag, its place in the
        // primary key (1 for id, 0 for all other columns) and no default value.
        final HashMap<String, TableInfo.Column> _columnsPriviNixRecord = new HashMap<String, TableInfo.Column>(14);
        _columnsPriviNixRecord.put("songID", new TableInfo.Column("songID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("openID", new TableInfo.Column("openID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("songName", new TableInfo.Column("songName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("albumImg", new TableInfo.Column("albumImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("singerID", new TableInfo.Column("singerID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("singerName", new TableInfo.Column("singerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("hasMV", new TableInfo.Column("hasMV", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("hasMidi", new TableInfo.Column("hasMidi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("needVip", new TableInfo.Column("needVip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("qqmusicID", new TableInfo.Column("qqmusicID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("listState", new TableInfo.Column("listState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPriviNixRecord.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPriviNixRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPriviNixRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPriviNixRecord = new TableInfo("PriviNixRecord", _columnsPriviNixRecord, _foreignKeysPriviNixRecord, _indicesPriviNixRecord);
        final TableInfo _existingPriviNixRecord = TableInfo.read(db, "PriviNixRecord");
        // A missing, extra or retyped column, or a different key, fails validation. Room then
        // stops the open with this message, which lists the expected and found tables side by
        // side.
        if (!_infoPriviNixRecord.equals(_existingPriviNixRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "PriviNixRecord(com.tencent.karaokecar.repository.storage.entity.PriviNixRecord).\n"
                  + " Expected:\n" + _infoPriviNixRecord + "\n"
                  + " Found:\n" + _existingPriviNixRecord);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "610df779204991aff7b8d240337a5e0f", "610df779204991aff7b8d240337a5e0f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only the PriviNixRecord name is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PriviNixRecord");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Empties the table but keeps it. With AUTOINCREMENT the id sequence is not reset, so new
      // rows continue after the highest id ever issued.
      _db.execSQL("DELETE FROM `PriviNixRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the log into the main file. VACUUM
      // runs only when no outer transaction is open, because SQLite rejects it inside one.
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
    // Maps each DAO to the converters it needs, so Room can check that the builder supplied them;
    // the DAO's own list decides what is required.
    _typeConvertersMap.put(DAOKSongRecord.class, DAOKSongRecord_Impl.getRequiredConverters());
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
    // No automatic migrations are declared, so a schema upgrade relies on migrations registered on
    // the builder.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DAOKSongRecord getDaoPriviNixRecord() {
    // Double-checked creation: the fast path skips the lock once the DAO exists, and the second
    // check under the lock stops two threads from each building one.
    if (_dAOKSongRecord != null) {
      return _dAOKSongRecord;
    } else {
      synchronized (this) {
        if (_dAOKSongRecord == null) {
          _dAOKSongRecord = new DAOKSongRecord_Impl(this);
        }
        return _dAOKSongRecord;
      }
    }
  }
}
