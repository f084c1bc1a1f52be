/*
 * Stores and reads exam-type rows in the EXAM_TYPE SQLite table, turning each RoomExamType into
 * six columns and back. The constructor builds three statement adapters (insert, delete by _id,
 * update by _id), and the write methods run them inside their own transactions. Every read method
 * maps a row the same way: _id and MODIFIED become nullable Longs, GLOBAL_ID goes through
 * Converters to a UUID, DELETED is stored as 1/0 and read back as a Boolean, and NAME and EXTRA
 * stay strings. find and getAllBlocking query once on the calling thread, while flow and
 * getAllFeed return Flows that run their query again whenever the exam_type table changes.
 */
package com.fenreno.database.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenreno.database.converter.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomExamTypeDao_Impl implements RoomExamTypeDao {
  // Database that every adapter, query and transaction in this class runs against.
  private final RoomDatabase db;

  // Built once in the constructor and reused by every insert call; it binds all six columns in the
  // order the INSERT lists them.
  private final EntityInsertionAdapter<RoomExamType> __insertionAdapterOfRoomExamType;

  // Binds only the entity's _id, so a delete matches on the local id and ignores every other
  // field.
  private final EntityDeletionOrUpdateAdapter<RoomExamType> __deletionAdapterOfRoomExamType;

  // Binds seven parameters: six for the SET list and the local id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<RoomExamType> __updateAdapterOfRoomExamType;

  // Only creates the adapters here; no SQL runs until a DAO method is called.
  public RoomExamTypeDao_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfRoomExamType = new EntityInsertionAdapter<RoomExamType>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a constraint conflict, such as a duplicate _id, fails the statement and
        // throws, rather than replacing the existing row.
        return "INSERT OR ABORT INTO `EXAM_TYPE` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomExamType value) {
        // Bind positions follow the column list of the query: 1 is _id, 2 GLOBAL_ID, 3 DELETED, 4
        // MODIFIED, 5 NAME, 6 EXTRA. Each null field is bound as SQL NULL, not skipped.
        if (value.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getLocalId());
        }
        final String _tmp;
        // The UUID is stored as text; only the converter's result is checked for null, so NULL is
        // bound whenever the converter returns null.
        _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // A Boolean is stored as an integer: true binds 1, false binds 0, and a null Boolean binds
        // NULL, so the column can hold three states.
        final Integer _tmp_1;
        if (value.getDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (value.getModified() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getModified());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        if (value.getExtra() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getExtra());
        }
      }
    };
    this.__deletionAdapterOfRoomExamType = new EntityDeletionOrUpdateAdapter<RoomExamType>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `EXAM_TYPE` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomExamType value) {
        // A null local id binds NULL, and because _id = NULL is never true in SQL, such a delete
        // removes no row and does not throw.
        if (value.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfRoomExamType = new EntityDeletionOrUpdateAdapter<RoomExamType>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // _id appears both in SET and in WHERE with the same value, so an update rewrites the
        // other columns of the row but cannot move it to a different id.
        return "UPDATE OR ABORT `EXAM_TYPE` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomExamType value) {
        if (value.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getLocalId());
        }
        final String _tmp;
        _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.getDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (value.getModified() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getModified());
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
        if (value.getExtra() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getExtra());
        }
        // Parameter 7 is the WHERE key; as with delete, a null local id matches no row, so the
        // update changes nothing.
        if (value.getLocalId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getLocalId());
        }
      }
    };
  }

  @Override
  public long insert(final RoomExamType rewriteModel) {
    // Rejects calls made from inside a coroutine-based Room transaction, where this blocking call
    // could conflict with the suspended transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the row id SQLite assigns to the new row; if the insert aborts, the exception
      // skips setTransactionSuccessful, so endTransaction rolls back.
      long _result = __insertionAdapterOfRoomExamType.insertAndReturnId(rewriteModel);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, committing only when setTransactionSuccessful was
      // reached.
      db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomExamType rewriteModel) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The number of rows affected is discarded, so a delete that matches nothing looks the same
      // to the caller as one that succeeds.
      __deletionAdapterOfRoomExamType.handle(rewriteModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final RoomExamType rewriteModel) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // As with delete, the count of changed rows is not returned, so an update of a missing row
      // passes silently.
      __updateAdapterOfRoomExamType.handle(rewriteModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  @Nullable
  public RoomExamType find(final long localId) {
    // SQLite matches table names case-insensitively, so exam_type here is the same table the
    // adapters write as EXAM_TYPE.
    final String _sql = "SELECT * FROM exam_type WHERE _id = ?";
    // The second argument is the number of parameters; the acquired statement must be released,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread, outside a transaction and with no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are looked up by name, not by position, and a missing column throws instead of
      // reading wrong data.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final RoomExamType _result;
      // Only the first row is read; when the query returns no rows the method returns null instead
      // of throwing.
      if (_cursor.moveToFirst()) {
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        final UUID _tmpUuid;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUuid);
        }
        // The converter receives the raw text, or null for a NULL column, and its result becomes
        // the entity's UUID.
        _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
        final Boolean _tmpDeleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        if (_tmp_1 == null) {
          _tmpDeleted = null;
        } else {
          // Any nonzero value counts as deleted: 1 and 2 both give true, 0 gives false, and NULL
          // gives null.
          _tmpDeleted = _tmp_1 != 0;
        }
        final Long _tmpModified;
        if (_cursor.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // Constructor arguments follow the column order _id, GLOBAL_ID, DELETED, MODIFIED, NAME,
        // EXTRA.
        _result = new RoomExamType(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns both to Room even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public Flow<RoomExamType> flow(final long localId) {
    // The id is bound once here, so every later emission of this Flow reads the same row.
    final String _sql = "SELECT * FROM exam_type WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    // The Flow watches exam_type and runs call() again after each write to that table, emitting
    // null while no row with this id exists.
    return CoroutinesRoom.createFlow(db, false, new String[] {"exam_type"}, new Callable<RoomExamType>() {
      @Override
      @Nullable
      public RoomExamType call() throws Exception {
        // Each emission opens and closes its own cursor; the shared statement stays acquired for
        // the life of the Flow.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final RoomExamType _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final UUID _tmpUuid;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUuid);
            }
            _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
            final Boolean _tmpDeleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_1 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_1 != 0;
            }
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _result = new RoomExamType(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, because call() may
      // run many times and still needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public List<RoomExamType> getAllBlocking() {
    // The query has no ORDER BY, so the list follows whatever order SQLite returns.
    final String _sql = "SELECT * FROM exam_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      // Sized to the row count, so an empty table gives an empty list, never null.
      final List<RoomExamType> _result = new ArrayList<RoomExamType>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row exactly once.
      while(_cursor.moveToNext()) {
        final RoomExamType _item;
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        final UUID _tmpUuid;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUuid);
        }
        _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
        final Boolean _tmpDeleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        if (_tmp_1 == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp_1 != 0;
        }
        final Long _tmpModified;
        if (_cursor.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _cursor.getLong(_cursorIndexOfModified);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item = new RoomExamType(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
        _result.add(_item);
      }
      // Rows flagged as deleted are included; this query does not filter on DELETED.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @NonNull
  public Flow<List<RoomExamType>> getAllFeed() {
    final String _sql = "SELECT * FROM exam_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits a fresh full list each time the exam_type table is written, carrying the same mapping
    // as getAllBlocking.
    return CoroutinesRoom.createFlow(db, false, new String[] {"exam_type"}, new Callable<List<RoomExamType>>() {
      @Override
      @NonNull
      public List<RoomExamType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          // Each run builds a new list, so a list already emitted is not changed by later
          // emissions.
          final List<RoomExamType> _result = new ArrayList<RoomExamType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomExamType _item;
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final UUID _tmpUuid;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUuid);
            }
            _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
            final Boolean _tmpDeleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp_1 == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp_1 != 0;
            }
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item = new RoomExamType(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the statement only once the Flow's callable is unreachable, since each emission
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because Converters is reached through its static INSTANCE and needs no instance supplied
  // by the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
