/*
 * Stores and reads queued songs in the SongToPlay table of a Room database by mapping each
 * SongToPlay object to eleven columns and back. Single-statement writes use one insert-or-replace
 * adapter or one of three reusable prepared statements, each run on a coroutine inside its own
 * transaction. Reads bind a pooled query, turn each cursor row into a SongToPlay and release the
 * query when done, except the Flow query, which is kept for re-runs. The multi-step operations
 * top, add, addTop, deleteSongs and resetAll run the interface's default bodies inside one
 * withTransaction block, so every statement they issue commits or rolls back together. The only
 * shared state is the database handle and the statement objects built once in the constructor.
 */
package com.tencent.karaokecar.repository.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.karaokecar.repository.storage.entity.SongToPlay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements every DAOSongToPlay member against the database handed to the constructor; one
 * instance serves all callers by reusing its statement objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOSongToPlay_Impl implements DAOSongToPlay {
  // Database that runs every statement and query here and owns the transactions they open and
  // close.
  private final RoomDatabase __db;

  // Builds and binds the insert used by both insert overloads; its OR REPLACE clause means a row
  // that collides on a unique or primary key replaces the stored row instead of failing.
  private final EntityInsertionAdapter<SongToPlay> __insertionAdapterOfSongToPlay;

  // Reusable delete-by-id statement; each use must acquire it and release it afterward so a later
  // call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySongID;

  // Reusable statement that empties the table; it follows the same acquire and release pairing as
  // the other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable update statement whose SQL has no WHERE clause, so it rewrites singingStatus on every
  // row at once.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSingingStatus;

  // Builds the adapter and the three shared statements once; they all point at the same database,
  // so their transactions nest within any transaction already open on it.
  public DAOSongToPlay_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSongToPlay = new EntityInsertionAdapter<SongToPlay>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the placeholder numbers used in bind below: index 1 is songID, index
        // 11 is checked.
        return "INSERT OR REPLACE INTO `SongToPlay` (`songID`,`songName`,`albumImg`,`singerID`,`singerName`,`hasMV`,`hasMidi`,`needVip`,`qqmusicID`,`singingStatus`,`checked`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongToPlay value) {
        // Each nullable string column is bound as SQL NULL when its getter returns null, because
        // bindString does not accept a null value.
        if (value.getSongID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSongID());
        }
        if (value.getSongName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSongName());
        }
        if (value.getAlbumImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAlbumImg());
        }
        if (value.getSingerID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSingerID());
        }
        if (value.getSingerName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSingerName());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false; a song
        // with an MV gets 1 in column 6.
        final int _tmp;
        _tmp = value.getHasMV() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHasMidi() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getNeedVip() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // The last three columns are bound as plain integers with no conversion, widened to long
        // for bindLong.
        stmt.bindLong(9, value.getQqmusicID());
        stmt.bindLong(10, value.getSingingStatus());
        stmt.bindLong(11, value.getChecked());
      }
    };
    this.__preparedStmtOfDeleteBySongID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The id is a placeholder bound in deleteBySongID, never concatenated into the SQL text.
        final String _query = "DELETE FROM SongToPlay WHERE songID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SongToPlay";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSingingStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for the new value and no filter, so whatever status is bound lands on
        // every queued row.
        final String _query = "UPDATE SongToPlay SET singingStatus = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SongToPlay song, final Continuation<? super Long> continuation) {
    // Passing true routes the callable to Room's transaction executor, so the write does not run
    // on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id SQLite assigns to the inserted or replacing row, boxed as a Long.
          final Long _result = __insertionAdapterOfSongToPlay.insertAndReturnId(song);
          // Marking success before endTransaction lets the insert commit; if the insert throws,
          // this line is skipped and endTransaction in finally rolls it back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<SongToPlay> songs, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A failure on any song in the list rolls back the songs already written in this call,
          // so the batch lands entirely or not at all.
          __insertionAdapterOfSongToPlay.insert(songs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object top(final SongToPlay song, final Continuation<? super Long> continuation) {
    // Runs the interface's default top body inside a suspending transaction, so the several reads
    // and writes it makes are seen by others only as one change.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DAOSongToPlay.super.top(song, __cont), continuation);
  }

  @Override
  public Object top(final String songID, final Continuation<? super Long> continuation) {
    // Same transactional wrapping as the entity overload, but the default body receives only the
    // id.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DAOSongToPlay.super.top(songID, __cont), continuation);
  }

  @Override
  public Object add(final SongToPlay song, final Continuation<? super Long> continuation) {
    // The default add body runs inside withTransaction; any DAO call it makes joins this same
    // transaction instead of opening its own.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DAOSongToPlay.super.add(song, __cont), continuation);
  }

  @Override
  public Object addTop(final SongToPlay song, final Continuation<? super Long> continuation) {
    // Wraps the default addTop body so that its steps commit together and all roll back if one
    // throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DAOSongToPlay.super.addTop(song, __cont), continuation);
  }

  @Override
  public Object deleteSongs(final List<String> songIDs, final Continuation<? super Long> continuation) {
    // Every id in the list is handled inside one transaction, so a failure part way leaves the
    // table unchanged.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DAOSongToPlay.super.deleteSongs(songIDs, __cont), continuation);
  }

  @Override
  public Object resetAll(final List<SongToPlay> songs, final Continuation<? super Unit> continuation) {
    // The whole reset done by the default body is atomic: readers see either the old rows or the
    // replacement, never a mix.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DAOSongToPlay.super.resetAll(songs, __cont), continuation);
  }

  @Override
  public Object deleteBySongID(final String songID, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySongID.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL; in SQL, songID = NULL is never true, so this call deletes
        // nothing and returns 0.
        if (songID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, songID);
        }
        // The argument is bound before the transaction opens; only the execution needs to be
        // inside it.
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The shared statement goes back only after the transaction ends, whether the delete
          // succeeded or threw, so it is never left held.
          __preparedStmtOfDeleteBySongID.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in finally keeps the shared statement available even when the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SongToPlay>> getAllFlow() {
    final String _sql = "SELECT * FROM SongToPlay";
    // The query has no parameters, so the pooled statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False keeps reads off the transaction executor; the table name list is what Room's
    // invalidation tracker watches to decide when to re-run the callable.
    return CoroutinesRoom.createFlow(__db, false,new String[]{"SongToPlay"}, new Callable<List<SongToPlay>>() {
      @Override
      public List<SongToPlay> call() throws Exception {
        // The cursor is opened without copying rows and without a cancellation signal, so a re-run
        // cannot be cut short once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run rather than per row; a missing column
          // throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
          final int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
          final int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
          final int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
          final int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
          final int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
          final int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
          final int _cursorIndexOfSingingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singingStatus");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          // The list is sized to the cursor's row count up front, so adding the rows never grows
          // it.
          final List<SongToPlay> _result = new ArrayList<SongToPlay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongToPlay _item;
            final String _tmpSongID;
            // Each string column is checked with isNull first so a stored NULL becomes a Java
            // null.
            if (_cursor.isNull(_cursorIndexOfSongID)) {
              _tmpSongID = null;
            } else {
              _tmpSongID = _cursor.getString(_cursorIndexOfSongID);
            }
            final String _tmpSongName;
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _tmpSongName = null;
            } else {
              _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
            }
            final String _tmpAlbumImg;
            if (_cursor.isNull(_cursorIndexOfAlbumImg)) {
              _tmpAlbumImg = null;
            } else {
              _tmpAlbumImg = _cursor.getString(_cursorIndexOfAlbumImg);
            }
            final String _tmpSingerID;
            if (_cursor.isNull(_cursorIndexOfSingerID)) {
              _tmpSingerID = null;
            } else {
              _tmpSingerID = _cursor.getString(_cursorIndexOfSingerID);
            }
            final String _tmpSingerName;
            if (_cursor.isNull(_cursorIndexOfSingerName)) {
              _tmpSingerName = null;
            } else {
              _tmpSingerName = _cursor.getString(_cursorIndexOfSingerName);
            }
            final boolean _tmpHasMV;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasMV);
            // Any nonzero integer reads as true, so a stored 2 gives true and only 0 gives false.
            _tmpHasMV = _tmp != 0;
            final boolean _tmpHasMidi;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasMidi);
            _tmpHasMidi = _tmp_1 != 0;
            final boolean _tmpNeedVip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVip);
            _tmpNeedVip = _tmp_2 != 0;
            final int _tmpQqmusicID;
            // qqmusicID and singingStatus are read as int, so a stored value beyond the int range
            // is cut down to its low 32 bits.
            _tmpQqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
            final int _tmpSingingStatus;
            _tmpSingingStatus = _cursor.getInt(_cursorIndexOfSingingStatus);
            // The constructor takes ten values; checked is not among them and is applied right
            // after with its setter.
            _item = new SongToPlay(_tmpSongID,_tmpSongName,_tmpAlbumImg,_tmpSingerID,_tmpSingerName,_tmpHasMV,_tmpHasMidi,_tmpNeedVip,_tmpQqmusicID,_tmpSingingStatus);
            final int _tmpChecked;
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            _item.setChecked(_tmpChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must outlive this run because the Flow
          // re-executes the same callable on each invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when this callable object is garbage collected,
        // since no single run can know it is the last.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAll(final Continuation<? super List<SongToPlay>> continuation) {
    final String _sql = "SELECT * FROM SongToPlay";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room abort the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False marks the read as non-transactional, so it uses Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SongToPlay>>() {
      @Override
      public List<SongToPlay> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
          final int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
          final int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
          final int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
          final int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
          final int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
          final int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
          final int _cursorIndexOfSingingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singingStatus");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          // A table with no rows skips the loop and returns this empty list, not null.
          final List<SongToPlay> _result = new ArrayList<SongToPlay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongToPlay _item;
            final String _tmpSongID;
            if (_cursor.isNull(_cursorIndexOfSongID)) {
              _tmpSongID = null;
            } else {
              _tmpSongID = _cursor.getString(_cursorIndexOfSongID);
            }
            final String _tmpSongName;
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _tmpSongName = null;
            } else {
              _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
            }
            final String _tmpAlbumImg;
            if (_cursor.isNull(_cursorIndexOfAlbumImg)) {
              _tmpAlbumImg = null;
            } else {
              _tmpAlbumImg = _cursor.getString(_cursorIndexOfAlbumImg);
            }
            final String _tmpSingerID;
            if (_cursor.isNull(_cursorIndexOfSingerID)) {
              _tmpSingerID = null;
            } else {
              _tmpSingerID = _cursor.getString(_cursorIndexOfSingerID);
            }
            final String _tmpSingerName;
            if (_cursor.isNull(_cursorIndexOfSingerName)) {
              _tmpSingerName = null;
            } else {
              _tmpSingerName = _cursor.getString(_cursorIndexOfSingerName);
            }
            final boolean _tmpHasMV;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasMV);
            _tmpHasMV = _tmp != 0;
            final boolean _tmpHasMidi;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasMidi);
            _tmpHasMidi = _tmp_1 != 0;
            final boolean _tmpNeedVip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVip);
            _tmpNeedVip = _tmp_2 != 0;
            final int _tmpQqmusicID;
            _tmpQqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
            final int _tmpSingingStatus;
            _tmpSingingStatus = _cursor.getInt(_cursorIndexOfSingingStatus);
            // Rows come back in SQLite's scan order because the query has no ORDER BY.
            _item = new SongToPlay(_tmpSongID,_tmpSongName,_tmpAlbumImg,_tmpSingerID,_tmpSingerName,_tmpHasMV,_tmpHasMidi,_tmpNeedVip,_tmpQqmusicID,_tmpSingingStatus);
            final int _tmpChecked;
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            _item.setChecked(_tmpChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This one-shot query releases its statement right after use, unlike getAllFlow.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public long getCount() {
    final String _sql = "SELECT COUNT(*) FROM SongToPlay";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called inside a suspending withTransaction block, where a blocking query on this
    // thread is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) yields one row even for an empty table, giving 0; the else branch covers a cursor
      // with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getFirst(final Continuation<? super SongToPlay> continuation) {
    // Without ORDER BY, which row counts as first depends on SQLite's scan order, not on insertion
    // order.
    final String _sql = "SELECT * FROM SongToPlay LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongToPlay>() {
      @Override
      public SongToPlay call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
          final int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
          final int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
          final int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
          final int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
          final int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
          final int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
          final int _cursorIndexOfSingingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singingStatus");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final SongToPlay _result;
          // An empty table makes moveToFirst return false, so the caller receives null.
          if(_cursor.moveToFirst()) {
            final String _tmpSongID;
            if (_cursor.isNull(_cursorIndexOfSongID)) {
              _tmpSongID = null;
            } else {
              _tmpSongID = _cursor.getString(_cursorIndexOfSongID);
            }
            final String _tmpSongName;
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _tmpSongName = null;
            } else {
              _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
            }
            final String _tmpAlbumImg;
            if (_cursor.isNull(_cursorIndexOfAlbumImg)) {
              _tmpAlbumImg = null;
            } else {
              _tmpAlbumImg = _cursor.getString(_cursorIndexOfAlbumImg);
            }
            final String _tmpSingerID;
            if (_cursor.isNull(_cursorIndexOfSingerID)) {
              _tmpSingerID = null;
            } else {
              _tmpSingerID = _cursor.getString(_cursorIndexOfSingerID);
            }
            final String _tmpSingerName;
            if (_cursor.isNull(_cursorIndexOfSingerName)) {
              _tmpSingerName = null;
            } else {
              _tmpSingerName = _cursor.getString(_cursorIndexOfSingerName);
            }
            final boolean _tmpHasMV;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasMV);
            _tmpHasMV = _tmp != 0;
            final boolean _tmpHasMidi;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasMidi);
            _tmpHasMidi = _tmp_1 != 0;
            final boolean _tmpNeedVip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVip);
            _tmpNeedVip = _tmp_2 != 0;
            final int _tmpQqmusicID;
            _tmpQqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
            final int _tmpSingingStatus;
            _tmpSingingStatus = _cursor.getInt(_cursorIndexOfSingingStatus);
            // The single row is mapped with the same conversions as the list reads: null checks
            // for strings and nonzero tests for flags.
            _result = new SongToPlay(_tmpSongID,_tmpSongName,_tmpAlbumImg,_tmpSingerID,_tmpSingerName,_tmpHasMV,_tmpHasMidi,_tmpNeedVip,_tmpQqmusicID,_tmpSingingStatus);
            final int _tmpChecked;
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            _result.setChecked(_tmpChecked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSongByID(final String songID, final Continuation<? super SongToPlay> continuation) {
    final String _sql = "SELECT * FROM SongToPlay WHERE songID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before the query is handed to the executor; a null id matches no row, so the
    // result is null.
    if (songID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, songID);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SongToPlay>() {
      @Override
      public SongToPlay call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
          final int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
          final int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
          final int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
          final int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
          final int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
          final int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
          final int _cursorIndexOfSingingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singingStatus");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final SongToPlay _result;
          // Only the first matching row is mapped; any further rows with the same id are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpSongID;
            if (_cursor.isNull(_cursorIndexOfSongID)) {
              _tmpSongID = null;
            } else {
              _tmpSongID = _cursor.getString(_cursorIndexOfSongID);
            }
            final String _tmpSongName;
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _tmpSongName = null;
            } else {
              _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
            }
            final String _tmpAlbumImg;
            if (_cursor.isNull(_cursorIndexOfAlbumImg)) {
              _tmpAlbumImg = null;
            } else {
              _tmpAlbumImg = _cursor.getString(_cursorIndexOfAlbumImg);
            }
            final String _tmpSingerID;
            if (_cursor.isNull(_cursorIndexOfSingerID)) {
              _tmpSingerID = null;
            } else {
              _tmpSingerID = _cursor.getString(_cursorIndexOfSingerID);
            }
            final String _tmpSingerName;
            if (_cursor.isNull(_cursorIndexOfSingerName)) {
              _tmpSingerName = null;
            } else {
              _tmpSingerName = _cursor.getString(_cursorIndexOfSingerName);
            }
            final boolean _tmpHasMV;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasMV);
            _tmpHasMV = _tmp != 0;
            final boolean _tmpHasMidi;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasMidi);
            _tmpHasMidi = _tmp_1 != 0;
            final boolean _tmpNeedVip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVip);
            _tmpNeedVip = _tmp_2 != 0;
            final int _tmpQqmusicID;
            _tmpQqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
            final int _tmpSingingStatus;
            _tmpSingingStatus = _cursor.getInt(_cursorIndexOfSingingStatus);
            _result = new SongToPlay(_tmpSongID,_tmpSongName,_tmpAlbumImg,_tmpSingerID,_tmpSingerName,_tmpHasMV,_tmpHasMidi,_tmpNeedVip,_tmpQqmusicID,_tmpSingingStatus);
            final int _tmpChecked;
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            _result.setChecked(_tmpChecked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateSingingStatus(final int status, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSingingStatus.acquire();
        int _argIndex = 1;
        // The status is bound before the transaction starts; the same statement object is reused
        // on later calls with a new value.
        _stmt.bindLong(_argIndex, status);
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports the rows the UPDATE touched, 0 for an empty table.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateSingingStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getSongs(final int limit, final int offset,
      final Continuation<? super List<SongToPlay>> continuation) {
    final String _sql = "SELECT * FROM SongToPlay LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Limit takes placeholder 1 and offset placeholder 2; for example limit 20 with offset 40
    // returns rows 41 to 60, fewer when the table is shorter.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    // In SQLite a negative LIMIT means no upper bound, so a negative limit returns every row after
    // the offset.
    _statement.bindLong(_argIndex, offset);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SongToPlay>>() {
      @Override
      public List<SongToPlay> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
          final int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
          final int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
          final int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
          final int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
          final int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
          final int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
          final int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
          final int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
          final int _cursorIndexOfSingingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "singingStatus");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          // An offset past the last row yields an empty list rather than null.
          final List<SongToPlay> _result = new ArrayList<SongToPlay>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongToPlay _item;
            final String _tmpSongID;
            if (_cursor.isNull(_cursorIndexOfSongID)) {
              _tmpSongID = null;
            } else {
              _tmpSongID = _cursor.getString(_cursorIndexOfSongID);
            }
            final String _tmpSongName;
            if (_cursor.isNull(_cursorIndexOfSongName)) {
              _tmpSongName = null;
            } else {
              _tmpSongName = _cursor.getString(_cursorIndexOfSongName);
            }
            final String _tmpAlbumImg;
            if (_cursor.isNull(_cursorIndexOfAlbumImg)) {
              _tmpAlbumImg = null;
            } else {
              _tmpAlbumImg = _cursor.getString(_cursorIndexOfAlbumImg);
            }
            final String _tmpSingerID;
            if (_cursor.isNull(_cursorIndexOfSingerID)) {
              _tmpSingerID = null;
            } else {
              _tmpSingerID = _cursor.getString(_cursorIndexOfSingerID);
            }
            final String _tmpSingerName;
            if (_cursor.isNull(_cursorIndexOfSingerName)) {
              _tmpSingerName = null;
            } else {
              _tmpSingerName = _cursor.getString(_cursorIndexOfSingerName);
            }
            final boolean _tmpHasMV;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasMV);
            _tmpHasMV = _tmp != 0;
            final boolean _tmpHasMidi;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasMidi);
            _tmpHasMidi = _tmp_1 != 0;
            final boolean _tmpNeedVip;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedVip);
            _tmpNeedVip = _tmp_2 != 0;
            final int _tmpQqmusicID;
            _tmpQqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
            final int _tmpSingingStatus;
            _tmpSingingStatus = _cursor.getInt(_cursorIndexOfSingingStatus);
            _item = new SongToPlay(_tmpSongID,_tmpSongName,_tmpAlbumImg,_tmpSingerID,_tmpSingerName,_tmpHasMV,_tmpHasMidi,_tmpNeedVip,_tmpQqmusicID,_tmpSingingStatus);
            final int _tmpChecked;
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            _item.setChecked(_tmpChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Both the cursor and the two-parameter statement are released, so every call binds a
          // fresh pooled query.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every column maps through built-in conversions and no type
  // converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
