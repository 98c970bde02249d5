/*
 * Stores and reads PriviNixRecord rows in a Room database on behalf of the DAOKSongRecord
 * interface, with each call turned into a suspend call or a Flow by CoroutinesRoom. Writes share
 * one insertion adapter and four pooled delete statements that are built once in the constructor
 * and reused, while each one-shot read acquires a pooled RoomSQLiteQuery per call and releases it
 * when its cursor is done. Every read maps cursor columns by name into a PriviNixRecord, and a
 * pair of private converters moves the ListState enum to and from its stored text. Most queries
 * come in two forms, one over the whole table and one narrowed to a single openID. resetAll wraps
 * the interface's own default logic in one database transaction.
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

import com.tencent.karaokecar.repository.bean.ListState;
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the PriviNixRecord table. Every suspend method returns its result through the
 * continuation. Reads return rows newest recordTime first, and writes run inside a transaction.
 */
public final class DAOKSongRecord_Impl implements DAOKSongRecord {
    /**
     * The database every statement, query and transaction in this class runs against; it is set
     * once in the constructor and never replaced.
     */
    private final RoomDatabase __db;
    /**
     * Builds and binds the INSERT OR REPLACE statement used by both insert overloads, so single
     * and batch inserts write exactly the same fourteen columns in the same order.
     */
    private final EntityInsertionAdapter<PriviNixRecord> __insertionAdapterOfPriviNixRecord;
    /**
     * Pooled statement for deleting by songID alone. The pool lets repeated calls reuse one
     * compiled statement, which is why every user must pair acquire with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySongID;
    /**
     * Pooled statement for deleting by songID and openID together; the suffix only tells it apart
     * from the one-argument form.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteBySongID_1;
    /**
     * Pooled statement that empties the whole table, no arguments bound.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Pooled statement that deletes only the rows of one openID.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

    /**
     * Builds the insertion adapter and the four delete statements up front; none of their SQL is
     * compiled here, only when a statement is first acquired or used.
     */
    public DAOKSongRecord_Impl(RoomDatabase db) {
        this.__db = db;
        // The anonymous adapter captures the outer instance so bind can reach the private enum
        // converter.
        this.__insertionAdapterOfPriviNixRecord = new EntityInsertionAdapter<PriviNixRecord>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that collides with a unique or primary key replace
                // the old row rather than fail. nullif(?, 0) turns a bound id of 0 into NULL, so a
                // record whose id was never set is inserted with no explicit id, while a non-zero
                // id is written as given and can replace an existing row.
                return "INSERT OR REPLACE INTO `PriviNixRecord` (`songID`,`openID`,`songName`,`albumImg`,`singerID`,`singerName`,`hasMV`,`hasMidi`,`needVip`,`qqmusicID`,`recordTime`,`id`,`listState`,`checked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
            }

            // Binds one entity to the insert statement; placeholder positions 1 to 14 follow the
            // column list in createQuery exactly, so a column added or moved there must be matched
            // here.
            @Override
            public void bind(SupportSQLiteStatement stmt, PriviNixRecord e) {
                // Each nullable text field binds SQL NULL for a null value, since binding a null
                // string directly is not allowed; the read side turns NULL back into a null field.
                if (e.getSongID() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, e.getSongID());
                }
                if (e.getOpenID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, e.getOpenID());
                }
                if (e.getSongName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, e.getSongName());
                }
                if (e.getAlbumImg() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, e.getAlbumImg());
                }
                if (e.getSingerID() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, e.getSingerID());
                }
                if (e.getSingerName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, e.getSingerName());
                }
                // Booleans are stored as 1 or 0, and the readers treat any non-zero value as true.
                stmt.bindLong(7, e.getHasMV() ? 1L : 0L);
                stmt.bindLong(8, e.getHasMidi() ? 1L : 0L);
                stmt.bindLong(9, e.getNeedVip() ? 1L : 0L);
                // qqmusicID is written with bindLong, so the int value widens without change.
                stmt.bindLong(10, e.getQqmusicID());
                // recordTime is the column all ordered reads sort on, newest first.
                stmt.bindLong(11, e.getRecordTime());
                // Bound into the nullif placeholder, so 0 here becomes NULL in the row as
                // described for the query.
                stmt.bindLong(12, e.getId());
                // A null listState stays NULL in the column; anything else is stored as the enum's
                // name text, for example Selected becomes "Selected".
                if (e.getListState() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, DAOKSongRecord_Impl.this.__ListState_enumToString(e.getListState()));
                }
                // checked is bound as a plain integer, with no mapping, and read back the same
                // way.
                stmt.bindLong(14, e.getChecked());
            }
        };
        // The delete statements are created lazily by SharedSQLiteStatement on first acquire, so
        // building them here costs nothing until they are used.
        this.__preparedStmtOfDeleteBySongID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With a null songID the bound NULL makes songID = NULL never true in SQL, so the
                // delete removes no rows.
                return "DELETE FROM PriviNixRecord WHERE songID = ?";
            }
        };
        // Same delete narrowed to one openID; both arguments must match for a row to go.
        this.__preparedStmtOfDeleteBySongID_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null in either argument matches no row, since comparing with NULL is never
                // true, and the call returns 0.
                return "DELETE FROM PriviNixRecord WHERE songID = ? AND openID = ? ";
            }
        };
        // Removes every row regardless of openID.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A DELETE with no WHERE clause, so it clears rows of all openID values.
                return "DELETE FROM PriviNixRecord";
            }
        };
        // Clears only one openID's rows, leaving the others in place.
        this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null openID matches no row here, so the call deletes nothing.
                return "DELETE FROM PriviNixRecord WHERE openID = ? ";
            }
        };
    }

    /**
     * Reports that this DAO needs no type converters from the database, because ListState is
     * mapped by the private methods below.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Maps a ListState to the text stored in the listState column; it is the only write-side path
     * for that column, used from bind.
     */
    private String __ListState_enumToString(ListState _value) {
        // A null state stays null, which bind never passes in since it checks for null first.
        if (_value == null) {
            return (String) null;
        }
        // Each constant is written as its exact name, and __ListState_stringToEnum must accept the
        // same three strings or rows written here could not be read back.
        switch (_value) {
            case NotInList:
                return "NotInList";
            case Selected:
                return "Selected";
            case Singing:
                return "Singing";
            // A ListState constant with no case here reaches this branch, so adding a constant to
            // the enum makes every insert of a record in that state throw until a case is added.
            default:
                // The exception propagates out of bind, so the enclosing insert transaction is
                // rolled back and the suspend call fails.
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Maps stored listState text back to the enum for every reader; a NULL column becomes a null
     * state rather than an error.
     */
    private ListState __ListState_stringToEnum(String _value) {
        // The readers call getString without a null check, so this null branch is what keeps a
        // NULL column from failing the read.
        if (_value == null) {
            return null;
        }
        // Matching is exact and case-sensitive: "NotInList" maps, but "notinlist" does not and
        // falls through to the throw.
        if ("NotInList".equals(_value)) {
            return ListState.NotInList;
        }
        if ("Singing".equals(_value)) {
            return ListState.Singing;
        }
        if ("Selected".equals(_value)) {
            return ListState.Selected;
        }
        // Any unknown text, for example "Playing", throws here and aborts the whole query that was
        // reading the row, not just that one record.
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }

    /**
     * Inserts or replaces one record and returns the row id that the insertion adapter reports for
     * it.
     */
    @Override
    public Object insert(final PriviNixRecord song, Continuation<? super Long> continuation) {
        // Passing true asks Room to run the callable on its transaction executor, matching the
        // explicit transaction opened inside.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                // The insert runs inside its own transaction; if it throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back.
                DAOKSongRecord_Impl.this.__db.beginTransaction();
                try {
                    // insertAndReturnId binds the entity through bind and returns the id of the
                    // row written, which under OR REPLACE is the new row even when an old one was
                    // replaced.
                    long _result = DAOKSongRecord_Impl.this.__insertionAdapterOfPriviNixRecord.insertAndReturnId(song);
                    // Must come after the insert and before endTransaction, otherwise the work is
                    // rolled back.
                    DAOKSongRecord_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs on success and failure alike, committing only if the success flag was
                    // set.
                    DAOKSongRecord_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every row with the given songID across all openID values and returns how many rows
     * went.
     */
    @Override
    public Object deleteBySongID(final String songID, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The pooled statement is acquired before binding; release in the finally block
                // hands it back even if the delete throws.
                SupportSQLiteStatement _stmt = DAOKSongRecord_Impl.this.__preparedStmtOfDeleteBySongID.acquire();
                // A null songID binds NULL, which matches no row, so the result is 0.
                if (songID == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, songID);
                }
                // Binding happens before the transaction begins; only the execution needs to be
                // inside it.
                DAOKSongRecord_Impl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, for example 2 if the
                    // same songID was stored under two openID values.
                    int _result = _stmt.executeUpdateDelete();
                    DAOKSongRecord_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    DAOKSongRecord_Impl.this.__db.endTransaction();
                    // Released after endTransaction so the statement is never returned to the pool
                    // while the transaction still uses it.
                    DAOKSongRecord_Impl.this.__preparedStmtOfDeleteBySongID.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the record of one songID under one openID and returns the number of rows removed,
     * usually 0 or 1 unless duplicates exist.
     */
    @Override
    public Object deleteBySongID(final String songID, final String openID, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Uses the two-argument pooled statement, separate from the songID-only one, so
                // both forms can run without sharing bindings.
                SupportSQLiteStatement _stmt = DAOKSongRecord_Impl.this.__preparedStmtOfDeleteBySongID_1.acquire();
                if (songID == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, songID);
                }
                if (openID == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, openID);
                }
                // Same commit-or-roll-back pattern as the one-argument delete.
                DAOKSongRecord_Impl.this.__db.beginTransaction();
                try {
                    int _result = _stmt.executeUpdateDelete();
                    DAOKSongRecord_Impl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    DAOKSongRecord_Impl.this.__db.endTransaction();
                    DAOKSongRecord_Impl.this.__preparedStmtOfDeleteBySongID_1.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Empties the table for all openID values; the number of rows removed is not returned.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = DAOKSongRecord_Impl.this.__preparedStmtOfDeleteAll.acquire();
                DAOKSongRecord_Impl.this.__db.beginTransaction();
                try {
                    // The row count from executeUpdateDelete is discarded because this method
                    // returns Unit.
                    _stmt.executeUpdateDelete();
                    DAOKSongRecord_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DAOKSongRecord_Impl.this.__db.endTransaction();
                    DAOKSongRecord_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes every record belonging to one openID; other openID values keep their rows.
     */
    @Override
    public Object deleteAll(final String openID, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement _stmt = DAOKSongRecord_Impl.this.__preparedStmtOfDeleteAll_1.acquire();
                if (openID == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, openID);
                }
                DAOKSongRecord_Impl.this.__db.beginTransaction();
                try {
                    // As in deleteAll, the count is dropped; a null openID deletes nothing and
                    // still returns normally.
                    _stmt.executeUpdateDelete();
                    DAOKSongRecord_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DAOKSongRecord_Impl.this.__db.endTransaction();
                    DAOKSongRecord_Impl.this.__preparedStmtOfDeleteAll_1.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces a batch of records as one unit.
     */
    @Override
    public Object insert(final List<PriviNixRecord> songs, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                DAOKSongRecord_Impl.this.__db.beginTransaction();
                try {
                    // All rows share one transaction, so if any row fails to insert, for example
                    // through an unknown ListState in bind, none of the batch is kept.
                    DAOKSongRecord_Impl.this.__insertionAdapterOfPriviNixRecord.insert(songs);
                    DAOKSongRecord_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Commits the whole batch only when every row was written; an empty list
                    // commits an empty transaction.
                    DAOKSongRecord_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Reads the whole table across all openID values, newest recordTime first.
     */
    @Override
    public Object getAll(Continuation<? super List<PriviNixRecord>> continuation) {
        // The query is taken from Room's pool with zero arguments and must be released once, which
        // the finally block in call does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PriviNixRecord order by recordTime desc", 0);
        // The signal is handed to CoroutinesRoom.execute, which can cancel it if the calling
        // coroutine is cancelled; the cursor query itself is given no signal.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction, on Room's query executor rather than the
        // transaction one.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<PriviNixRecord>>() {
            @Override
            public List<PriviNixRecord> call() {
                // The query runs only when the callable executes, not when getAll is called, so
                // the statement is bound and waiting until then.
                Cursor _cursor = DBUtil.query(DAOKSongRecord_Impl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    // Columns are looked up by name once before the loop, so the mapping stays
                    // right whatever order SELECT * returns them in; a missing column makes the
                    // lookup throw before any row is read.
                    int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
                    int _cursorIndexOfOpenID = CursorUtil.getColumnIndexOrThrow(_cursor, "openID");
                    int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
                    int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
                    int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
                    int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
                    int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
                    int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
                    int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
                    int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
                    int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfListState = CursorUtil.getColumnIndexOrThrow(_cursor, "listState");
                    int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    // Sized to the row count so the list does not need to grow; an empty table
                    // yields an empty list, never null.
                    List<PriviNixRecord> arrayList = new ArrayList<>(_cursor.getCount());
                    // Walks rows in the order the ORDER BY gave, so the list keeps newest-first
                    // order.
                    while (_cursor.moveToNext()) {
                        // Each text field stays null when its column is NULL rather than reading
                        // NULL through getString.
                        String songID = null;
                        if (!_cursor.isNull(_cursorIndexOfSongID)) {
                            songID = _cursor.getString(_cursorIndexOfSongID);
                        }
                        String openID = null;
                        if (!_cursor.isNull(_cursorIndexOfOpenID)) {
                            openID = _cursor.getString(_cursorIndexOfOpenID);
                        }
                        String songName = null;
                        if (!_cursor.isNull(_cursorIndexOfSongName)) {
                            songName = _cursor.getString(_cursorIndexOfSongName);
                        }
                        String albumImg = null;
                        if (!_cursor.isNull(_cursorIndexOfAlbumImg)) {
                            albumImg = _cursor.getString(_cursorIndexOfAlbumImg);
                        }
                        String singerID = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerID)) {
                            singerID = _cursor.getString(_cursorIndexOfSingerID);
                        }
                        String singerName = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerName)) {
                            singerName = _cursor.getString(_cursorIndexOfSingerName);
                        }
                        // Any non-zero stored value reads as true, matching the 1 or 0 written in
                        // bind.
                        boolean hasMV = _cursor.getInt(_cursorIndexOfHasMV) != 0;
                        boolean hasMidi = _cursor.getInt(_cursorIndexOfHasMidi) != 0;
                        boolean needVip = _cursor.getInt(_cursorIndexOfNeedVip) != 0;
                        // Read with getInt, so the value comes back as an int for the constructor.
                        int qqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
                        // recordTime is read as a long to match how bind writes it.
                        long recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                        // The constructor takes the eleven content fields; id, listState and
                        // checked are not constructor arguments and are set right after.
                        PriviNixRecord song = new PriviNixRecord(songID, openID, songName, albumImg, singerID, singerName, hasMV, hasMidi, needVip, qqmusicID, recordTime);
                        // Restores the stored id so a later insert of this object carries its key
                        // and replaces the row instead of adding one.
                        song.setId(_cursor.getInt(_cursorIndexOfId));
                        // getString is used without a null check here because
                        // __ListState_stringToEnum turns NULL into a null state; unknown text
                        // throws and fails the whole read.
                        song.setListState(DAOKSongRecord_Impl.this.__ListState_stringToEnum(_cursor.getString(_cursorIndexOfListState)));
                        song.setChecked(_cursor.getInt(_cursorIndexOfChecked));
                        arrayList.add(song);
                    }
                    // Returned from inside try, so the finally block still closes the cursor and
                    // releases the query first.
                    return arrayList;
                } finally {
                    // Closing the cursor before releasing the query returns both resources whether
                    // mapping succeeded or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same read as getAll but limited to one openID; a null openID matches no row and yields an
     * empty list.
     */
    @Override
    public Object getAll(final String openID, Continuation<? super List<PriviNixRecord>> continuation) {
        // Acquired with one argument slot, filled just below before the query is handed to the
        // executor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PriviNixRecord WHERE openID = ? order by recordTime desc", 1);
        // The argument is bound on the calling thread; the callable only reads the already bound
        // query.
        if (openID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, openID);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // From here the row mapping is the same as in getAll.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<PriviNixRecord>>() {
            @Override
            public List<PriviNixRecord> call() {
                Cursor _cursor = DBUtil.query(DAOKSongRecord_Impl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
                    int _cursorIndexOfOpenID = CursorUtil.getColumnIndexOrThrow(_cursor, "openID");
                    int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
                    int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
                    int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
                    int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
                    int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
                    int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
                    int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
                    int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
                    int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfListState = CursorUtil.getColumnIndexOrThrow(_cursor, "listState");
                    int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    List<PriviNixRecord> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String songID = null;
                        if (!_cursor.isNull(_cursorIndexOfSongID)) {
                            songID = _cursor.getString(_cursorIndexOfSongID);
                        }
                        // Named openID2 because openID is the method parameter still captured by
                        // the callable.
                        String openID2 = null;
                        if (!_cursor.isNull(_cursorIndexOfOpenID)) {
                            openID2 = _cursor.getString(_cursorIndexOfOpenID);
                        }
                        String songName = null;
                        if (!_cursor.isNull(_cursorIndexOfSongName)) {
                            songName = _cursor.getString(_cursorIndexOfSongName);
                        }
                        String albumImg = null;
                        if (!_cursor.isNull(_cursorIndexOfAlbumImg)) {
                            albumImg = _cursor.getString(_cursorIndexOfAlbumImg);
                        }
                        String singerID = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerID)) {
                            singerID = _cursor.getString(_cursorIndexOfSingerID);
                        }
                        String singerName = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerName)) {
                            singerName = _cursor.getString(_cursorIndexOfSingerName);
                        }
                        boolean hasMV = _cursor.getInt(_cursorIndexOfHasMV) != 0;
                        boolean hasMidi = _cursor.getInt(_cursorIndexOfHasMidi) != 0;
                        boolean needVip = _cursor.getInt(_cursorIndexOfNeedVip) != 0;
                        int qqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
                        long recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                        // Built from the column value, which equals the requested openID for every
                        // row the WHERE clause lets through.
                        PriviNixRecord song = new PriviNixRecord(songID, openID2, songName, albumImg, singerID, singerName, hasMV, hasMidi, needVip, qqmusicID, recordTime);
                        song.setId(_cursor.getInt(_cursorIndexOfId));
                        song.setListState(DAOKSongRecord_Impl.this.__ListState_stringToEnum(_cursor.getString(_cursorIndexOfListState)));
                        song.setChecked(_cursor.getInt(_cursorIndexOfChecked));
                        arrayList.add(song);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns at most the five newest records across all openID values; with eight records timed
     * 10 to 80 it returns those timed 80, 70, 60, 50 and 40.
     */
    @Override
    public Object getFirst5(Continuation<? super List<PriviNixRecord>> continuation) {
        // LIMIT 5 applies after the ordering, so it keeps the newest five, not five arbitrary
        // rows; with fewer than five rows all are returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PriviNixRecord order by recordTime desc LIMIT 5", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<PriviNixRecord>>() {
            @Override
            public List<PriviNixRecord> call() {
                Cursor _cursor = DBUtil.query(DAOKSongRecord_Impl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
                    int _cursorIndexOfOpenID = CursorUtil.getColumnIndexOrThrow(_cursor, "openID");
                    int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
                    int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
                    int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
                    int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
                    int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
                    int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
                    int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
                    int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
                    int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfListState = CursorUtil.getColumnIndexOrThrow(_cursor, "listState");
                    int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    // getCount here is at most 5 because of the LIMIT.
                    List<PriviNixRecord> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String songID = null;
                        if (!_cursor.isNull(_cursorIndexOfSongID)) {
                            songID = _cursor.getString(_cursorIndexOfSongID);
                        }
                        String openID = null;
                        if (!_cursor.isNull(_cursorIndexOfOpenID)) {
                            openID = _cursor.getString(_cursorIndexOfOpenID);
                        }
                        String songName = null;
                        if (!_cursor.isNull(_cursorIndexOfSongName)) {
                            songName = _cursor.getString(_cursorIndexOfSongName);
                        }
                        String albumImg = null;
                        if (!_cursor.isNull(_cursorIndexOfAlbumImg)) {
                            albumImg = _cursor.getString(_cursorIndexOfAlbumImg);
                        }
                        String singerID = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerID)) {
                            singerID = _cursor.getString(_cursorIndexOfSingerID);
                        }
                        String singerName = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerName)) {
                            singerName = _cursor.getString(_cursorIndexOfSingerName);
                        }
                        boolean hasMV = _cursor.getInt(_cursorIndexOfHasMV) != 0;
                        boolean hasMidi = _cursor.getInt(_cursorIndexOfHasMidi) != 0;
                        boolean needVip = _cursor.getInt(_cursorIndexOfNeedVip) != 0;
                        int qqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
                        long recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                        PriviNixRecord song = new PriviNixRecord(songID, openID, songName, albumImg, singerID, singerName, hasMV, hasMidi, needVip, qqmusicID, recordTime);
                        song.setId(_cursor.getInt(_cursorIndexOfId));
                        song.setListState(DAOKSongRecord_Impl.this.__ListState_stringToEnum(_cursor.getString(_cursorIndexOfListState)));
                        song.setChecked(_cursor.getInt(_cursorIndexOfChecked));
                        arrayList.add(song);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * The five newest records of one openID; records of other openID values never take up any of
     * the five places.
     */
    @Override
    public Object getFirst5(final String openID, Continuation<? super List<PriviNixRecord>> continuation) {
        // The WHERE clause filters before ordering and LIMIT, so each openID gets its own top
        // five.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PriviNixRecord WHERE openID = ? order by recordTime desc LIMIT 5", 1);
        if (openID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, openID);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<PriviNixRecord>>() {
            @Override
            public List<PriviNixRecord> call() {
                Cursor _cursor = DBUtil.query(DAOKSongRecord_Impl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
                    int _cursorIndexOfOpenID = CursorUtil.getColumnIndexOrThrow(_cursor, "openID");
                    int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
                    int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
                    int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
                    int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
                    int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
                    int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
                    int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
                    int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
                    int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfListState = CursorUtil.getColumnIndexOrThrow(_cursor, "listState");
                    int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    List<PriviNixRecord> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String songID = null;
                        if (!_cursor.isNull(_cursorIndexOfSongID)) {
                            songID = _cursor.getString(_cursorIndexOfSongID);
                        }
                        String openID2 = null;
                        if (!_cursor.isNull(_cursorIndexOfOpenID)) {
                            openID2 = _cursor.getString(_cursorIndexOfOpenID);
                        }
                        String songName = null;
                        if (!_cursor.isNull(_cursorIndexOfSongName)) {
                            songName = _cursor.getString(_cursorIndexOfSongName);
                        }
                        String albumImg = null;
                        if (!_cursor.isNull(_cursorIndexOfAlbumImg)) {
                            albumImg = _cursor.getString(_cursorIndexOfAlbumImg);
                        }
                        String singerID = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerID)) {
                            singerID = _cursor.getString(_cursorIndexOfSingerID);
                        }
                        String singerName = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerName)) {
                            singerName = _cursor.getString(_cursorIndexOfSingerName);
                        }
                        boolean hasMV = _cursor.getInt(_cursorIndexOfHasMV) != 0;
                        boolean hasMidi = _cursor.getInt(_cursorIndexOfHasMidi) != 0;
                        boolean needVip = _cursor.getInt(_cursorIndexOfNeedVip) != 0;
                        int qqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
                        long recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                        PriviNixRecord song = new PriviNixRecord(songID, openID2, songName, albumImg, singerID, singerName, hasMV, hasMidi, needVip, qqmusicID, recordTime);
                        song.setId(_cursor.getInt(_cursorIndexOfId));
                        song.setListState(DAOKSongRecord_Impl.this.__ListState_stringToEnum(_cursor.getString(_cursorIndexOfListState)));
                        song.setChecked(_cursor.getInt(_cursorIndexOfChecked));
                        arrayList.add(song);
                    }
                    return arrayList;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up a record by songID alone across all openID values, returning null when none
     * matches.
     */
    @Override
    public Object getBySongID(final String songID, Continuation<? super PriviNixRecord> continuation) {
        // No ORDER BY here, so if several openID values hold the same songID the row returned is
        // whichever SQLite yields first.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PriviNixRecord WHERE songID = ?", 1);
        if (songID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, songID);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Same executor and cancellation setup as the list reads; only the mapping differs.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<PriviNixRecord>() {
            @Override
            public PriviNixRecord call() {
                PriviNixRecord _result;
                Cursor _cursor = DBUtil.query(DAOKSongRecord_Impl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
                    int _cursorIndexOfOpenID = CursorUtil.getColumnIndexOrThrow(_cursor, "openID");
                    int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
                    int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
                    int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
                    int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
                    int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
                    int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
                    int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
                    int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
                    int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfListState = CursorUtil.getColumnIndexOrThrow(_cursor, "listState");
                    int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    // moveToFirst reads only the first row; any further matches are ignored.
                    if (_cursor.moveToFirst()) {
                        String songID = null;
                        if (!_cursor.isNull(_cursorIndexOfSongID)) {
                            songID = _cursor.getString(_cursorIndexOfSongID);
                        }
                        String openID = null;
                        if (!_cursor.isNull(_cursorIndexOfOpenID)) {
                            openID = _cursor.getString(_cursorIndexOfOpenID);
                        }
                        String songName = null;
                        if (!_cursor.isNull(_cursorIndexOfSongName)) {
                            songName = _cursor.getString(_cursorIndexOfSongName);
                        }
                        String albumImg = null;
                        if (!_cursor.isNull(_cursorIndexOfAlbumImg)) {
                            albumImg = _cursor.getString(_cursorIndexOfAlbumImg);
                        }
                        String singerID = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerID)) {
                            singerID = _cursor.getString(_cursorIndexOfSingerID);
                        }
                        String singerName = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerName)) {
                            singerName = _cursor.getString(_cursorIndexOfSingerName);
                        }
                        boolean hasMV = _cursor.getInt(_cursorIndexOfHasMV) != 0;
                        boolean hasMidi = _cursor.getInt(_cursorIndexOfHasMidi) != 0;
                        boolean needVip = _cursor.getInt(_cursorIndexOfNeedVip) != 0;
                        int qqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
                        long recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                        // Built the same way as in the list reads, then given id, listState and
                        // checked.
                        _result = new PriviNixRecord(songID, openID, songName, albumImg, singerID, singerName, hasMV, hasMidi, needVip, qqmusicID, recordTime);
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setListState(DAOKSongRecord_Impl.this.__ListState_stringToEnum(_cursor.getString(_cursorIndexOfListState)));
                        _result.setChecked(_cursor.getInt(_cursorIndexOfChecked));
                    } else {
                        // An empty result gives null rather than an exception, so callers must
                        // handle a missing record.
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

    /**
     * Looks up one songID under one openID; a null in either argument matches nothing and returns
     * null.
     */
    @Override
    public Object getBySongID(final String songID, final String openID, Continuation<? super PriviNixRecord> continuation) {
        // Both arguments must match; two slots are reserved when the query is acquired.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PriviNixRecord WHERE songID = ? AND openID = ? ", 2);
        if (songID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, songID);
        }
        if (openID == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, openID);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<PriviNixRecord>() {
            @Override
            public PriviNixRecord call() {
                PriviNixRecord _result;
                Cursor _cursor = DBUtil.query(DAOKSongRecord_Impl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
                    int _cursorIndexOfOpenID = CursorUtil.getColumnIndexOrThrow(_cursor, "openID");
                    int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
                    int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
                    int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
                    int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
                    int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
                    int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
                    int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
                    int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
                    int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfListState = CursorUtil.getColumnIndexOrThrow(_cursor, "listState");
                    int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    // Only the first matching row is read, which is the only one unless duplicates
                    // of the pair exist.
                    if (_cursor.moveToFirst()) {
                        String songID = null;
                        if (!_cursor.isNull(_cursorIndexOfSongID)) {
                            songID = _cursor.getString(_cursorIndexOfSongID);
                        }
                        String openID2 = null;
                        if (!_cursor.isNull(_cursorIndexOfOpenID)) {
                            openID2 = _cursor.getString(_cursorIndexOfOpenID);
                        }
                        String songName = null;
                        if (!_cursor.isNull(_cursorIndexOfSongName)) {
                            songName = _cursor.getString(_cursorIndexOfSongName);
                        }
                        String albumImg = null;
                        if (!_cursor.isNull(_cursorIndexOfAlbumImg)) {
                            albumImg = _cursor.getString(_cursorIndexOfAlbumImg);
                        }
                        String singerID = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerID)) {
                            singerID = _cursor.getString(_cursorIndexOfSingerID);
                        }
                        String singerName = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerName)) {
                            singerName = _cursor.getString(_cursorIndexOfSingerName);
                        }
                        boolean hasMV = _cursor.getInt(_cursorIndexOfHasMV) != 0;
                        boolean hasMidi = _cursor.getInt(_cursorIndexOfHasMidi) != 0;
                        boolean needVip = _cursor.getInt(_cursorIndexOfNeedVip) != 0;
                        int qqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
                        long recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                        _result = new PriviNixRecord(songID, openID2, songName, albumImg, singerID, singerName, hasMV, hasMidi, needVip, qqmusicID, recordTime);
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setListState(DAOKSongRecord_Impl.this.__ListState_stringToEnum(_cursor.getString(_cursorIndexOfListState)));
                        _result.setChecked(_cursor.getInt(_cursorIndexOfChecked));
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

    /**
     * Emits the full list, newest first, and emits again after each change to PriviNixRecord.
     */
    @Override
    public Flow<List<PriviNixRecord>> getAllFlow() {
        // Unlike the one-shot reads, this query is acquired once and reused by every run of the
        // flow, so it is not released in call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PriviNixRecord order by recordTime desc", 0);
        // createFlow watches the PriviNixRecord table and runs call again whenever that table is
        // invalidated, for example after any insert or delete above commits; nothing runs until
        // the flow is collected.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"PriviNixRecord"}, new Callable<List<PriviNixRecord>>() {
            @Override
            public List<PriviNixRecord> call() {
                // Each emission opens a fresh cursor on the same reused query.
                Cursor _cursor = DBUtil.query(DAOKSongRecord_Impl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
                    int _cursorIndexOfOpenID = CursorUtil.getColumnIndexOrThrow(_cursor, "openID");
                    int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
                    int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
                    int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
                    int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
                    int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
                    int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
                    int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
                    int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
                    int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfListState = CursorUtil.getColumnIndexOrThrow(_cursor, "listState");
                    int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    List<PriviNixRecord> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String songID = null;
                        if (!_cursor.isNull(_cursorIndexOfSongID)) {
                            songID = _cursor.getString(_cursorIndexOfSongID);
                        }
                        String openID = null;
                        if (!_cursor.isNull(_cursorIndexOfOpenID)) {
                            openID = _cursor.getString(_cursorIndexOfOpenID);
                        }
                        String songName = null;
                        if (!_cursor.isNull(_cursorIndexOfSongName)) {
                            songName = _cursor.getString(_cursorIndexOfSongName);
                        }
                        String albumImg = null;
                        if (!_cursor.isNull(_cursorIndexOfAlbumImg)) {
                            albumImg = _cursor.getString(_cursorIndexOfAlbumImg);
                        }
                        String singerID = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerID)) {
                            singerID = _cursor.getString(_cursorIndexOfSingerID);
                        }
                        String singerName = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerName)) {
                            singerName = _cursor.getString(_cursorIndexOfSingerName);
                        }
                        boolean hasMV = _cursor.getInt(_cursorIndexOfHasMV) != 0;
                        boolean hasMidi = _cursor.getInt(_cursorIndexOfHasMidi) != 0;
                        boolean needVip = _cursor.getInt(_cursorIndexOfNeedVip) != 0;
                        int qqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
                        long recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                        PriviNixRecord song = new PriviNixRecord(songID, openID, songName, albumImg, singerID, singerName, hasMV, hasMidi, needVip, qqmusicID, recordTime);
                        song.setId(_cursor.getInt(_cursorIndexOfId));
                        song.setListState(DAOKSongRecord_Impl.this.__ListState_stringToEnum(_cursor.getString(_cursorIndexOfListState)));
                        song.setChecked(_cursor.getInt(_cursorIndexOfChecked));
                        arrayList.add(song);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed per run; the query must stay alive for the next
                    // re-run, so it is not released here.
                    _cursor.close();
                }
            }

            // Releases the shared query when the callable object is garbage collected, since no
            // single run of call owns it.
            @Override
            protected void finalize() {
                // Returns the query to Room's pool; after this the flow can no longer run it.
                _statement.release();
            }
        });
    }

    /**
     * Same observable list narrowed to one openID; the filter is fixed when the flow is made and
     * every re-run uses that same openID.
     */
    @Override
    public Flow<List<PriviNixRecord>> getAllFlow(final String openID) {
        // Acquired and bound once, then reused for every emission, as in the unfiltered flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PriviNixRecord WHERE openID = ? order by recordTime desc", 1);
        // A null openID binds NULL, so each emission is an empty list.
        if (openID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, openID);
        }
        // Still watches the whole PriviNixRecord table, so a change to another openID's rows also
        // triggers a re-run and a fresh emission.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"PriviNixRecord"}, new Callable<List<PriviNixRecord>>() {
            // Placed before call but works like the other flow's release: the query is returned to
            // the pool only when the callable is collected.
            @Override
            public void finalize() {
                // Releasing any earlier would leave later re-runs without a valid query.
                _statement.release();
            }

            @Override
            public List<PriviNixRecord> call() {
                Cursor _cursor = DBUtil.query(DAOKSongRecord_Impl.this.__db, _statement, false, (CancellationSignal) null);
                try {
                    int _cursorIndexOfSongID = CursorUtil.getColumnIndexOrThrow(_cursor, "songID");
                    int _cursorIndexOfOpenID = CursorUtil.getColumnIndexOrThrow(_cursor, "openID");
                    int _cursorIndexOfSongName = CursorUtil.getColumnIndexOrThrow(_cursor, "songName");
                    int _cursorIndexOfAlbumImg = CursorUtil.getColumnIndexOrThrow(_cursor, "albumImg");
                    int _cursorIndexOfSingerID = CursorUtil.getColumnIndexOrThrow(_cursor, "singerID");
                    int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
                    int _cursorIndexOfHasMV = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMV");
                    int _cursorIndexOfHasMidi = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMidi");
                    int _cursorIndexOfNeedVip = CursorUtil.getColumnIndexOrThrow(_cursor, "needVip");
                    int _cursorIndexOfQqmusicID = CursorUtil.getColumnIndexOrThrow(_cursor, "qqmusicID");
                    int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfListState = CursorUtil.getColumnIndexOrThrow(_cursor, "listState");
                    int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    List<PriviNixRecord> arrayList = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String songID = null;
                        if (!_cursor.isNull(_cursorIndexOfSongID)) {
                            songID = _cursor.getString(_cursorIndexOfSongID);
                        }
                        String openID2 = null;
                        if (!_cursor.isNull(_cursorIndexOfOpenID)) {
                            openID2 = _cursor.getString(_cursorIndexOfOpenID);
                        }
                        String songName = null;
                        if (!_cursor.isNull(_cursorIndexOfSongName)) {
                            songName = _cursor.getString(_cursorIndexOfSongName);
                        }
                        String albumImg = null;
                        if (!_cursor.isNull(_cursorIndexOfAlbumImg)) {
                            albumImg = _cursor.getString(_cursorIndexOfAlbumImg);
                        }
                        String singerID = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerID)) {
                            singerID = _cursor.getString(_cursorIndexOfSingerID);
                        }
                        String singerName = null;
                        if (!_cursor.isNull(_cursorIndexOfSingerName)) {
                            singerName = _cursor.getString(_cursorIndexOfSingerName);
                        }
                        boolean hasMV = _cursor.getInt(_cursorIndexOfHasMV) != 0;
                        boolean hasMidi = _cursor.getInt(_cursorIndexOfHasMidi) != 0;
                        boolean needVip = _cursor.getInt(_cursorIndexOfNeedVip) != 0;
                        int qqmusicID = _cursor.getInt(_cursorIndexOfQqmusicID);
                        long recordTime = _cursor.getLong(_cursorIndexOfRecordTime);
                        PriviNixRecord song = new PriviNixRecord(songID, openID2, songName, albumImg, singerID, singerName, hasMV, hasMidi, needVip, qqmusicID, recordTime);
                        song.setId(_cursor.getInt(_cursorIndexOfId));
                        song.setListState(DAOKSongRecord_Impl.this.__ListState_stringToEnum(_cursor.getString(_cursorIndexOfListState)));
                        song.setChecked(_cursor.getInt(_cursorIndexOfChecked));
                        arrayList.add(song);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed after each run while the query stays bound for the next
                    // one.
                    _cursor.close();
                }
            }
        });
    }

    // Runs the interface's default resetAll implementation.
    private Object resetAllInTransaction(String openID, List songs, Continuation continuation) {
        // Calls the interface's default resetAll body directly, bypassing the override below;
        // calling resetAll here would wrap itself in another transaction again and again.
        return DAOKSongRecord.super.resetAll(openID, songs, continuation);
    }

    /**
     * Runs the interface's default reset logic for one openID and a list of records inside a
     * single database transaction.
     */
    @Override
    public Object resetAll(String openID, List<PriviNixRecord> songs, Continuation<? super Unit> continuation) {
        // Captured for the lambda so it can reach the private helper.
        DAOKSongRecord_Impl impl = this;
        // withTransaction opens a transaction and hands the lambda its own continuation; DAO calls
        // made inside it join that transaction, so the whole reset commits together or rolls back
        // together if any step throws.
        return RoomDatabaseKt.withTransaction(__db, transactionContinuation -> impl.resetAllInTransaction(openID, songs, transactionContinuation),
                continuation);
    }
}
