/*
 * Reads and writes the search history table through Room. Each suspend method passes a Callable to
 * CoroutinesRoom.execute, which runs it on Room's executors and resumes the caller with the
 * result. Writes wrap their statement in a database transaction. The constructor prepares one
 * insertion adapter and two reusable delete statements on the same RoomDatabase. getAll and
 * getAllFlow share one query and turn the cursor into objects through readAll, newest first; the
 * flow form runs the query again after each change to the table.
 */
package com.tencent.karaokecar.repository.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tencent.karaokecar.repository.storage.entity.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of DAOSearchHistory over the SearchHistory table, in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DAOSearchHistory_Impl implements DAOSearchHistory {
  private final RoomDatabase __db;

  // Because searchText is the table's primary key in DBSearchHistory, saving a text that is
  // already stored replaces that row, so each text appears once, carrying its latest recordTime.
  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  // Shared statements are compiled once and lent out by acquire; a caller must release one before
  // the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  public DAOSearchHistory_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchHistory` (`searchText`,`recordTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        // A null text binds SQL NULL. Otherwise the text fills the first placeholder and the time
        // the second, matching the column order in the query.
        if (value.getSearchText() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchText());
        }
        stmt.bindLong(2, value.getRecordTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory WHERE searchText = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SearchHistory element, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, endTransaction runs without setTransactionSuccessful, so the write
        // is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchHistory.insert(element);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertList(final List<SearchHistory> list, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction: either every row is written or, if any insert
        // throws, none is. A later duplicate text in the list replaces an earlier one.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchHistory.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and is released in finally even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Without this release the statement would stay locked, and every later deleteAll would
          // compile a fresh one.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Resumes with the number of rows removed, which is 0 or 1 because searchText is the primary
  // key. A null argument binds NULL, and "= NULL" matches no row in SQL, so the count is 0.
  @Override
  public Object deleteBy(final String searchText, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
        int _argIndex = 1;
        if (searchText == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, searchText);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBy.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<SearchHistory>> continuation) {
    final String _sql = "SELECT *  from SearchHistory order by recordTime desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
          // This statement serves one call only, so it is released together with the cursor.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<SearchHistory>> getAllFlow() {
    final String _sql = "SELECT *  from SearchHistory order by recordTime desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow registers the listed table with the invalidation tracker. It runs the callable
    // once when the flow is collected and again after each committed change to SearchHistory.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"SearchHistory"}, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          // Only the cursor closes here; every re-run of the query reuses the statement.
          _cursor.close();
        }
      }

      // The statement must stay valid as long as the flow can query again, so it is released only
      // when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static List<SearchHistory> readAll(final Cursor _cursor) {
    // Column indexes are looked up by name once per cursor, and the lookup throws if a column is
    // missing.
    final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
    final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
    // getCount sizes the list. Rows are added in cursor order, so stored times 100, 300, 200 come
    // back as 300, 200, 100.
    final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpSearchText;
      if (_cursor.isNull(_cursorIndexOfSearchText)) {
        _tmpSearchText = null;
      } else {
        _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
      }
      final long _tmpRecordTime;
      _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
      _result.add(new SearchHistory(_tmpSearchText, _tmpRecordTime));
    }
    return _result;
  }

  // Both columns map straight to String and long, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
