/*
 * Maps RoomLessonType objects to and from rows of the LESSON_TYPE table through Room. The
 * constructor builds three prepared-statement adapters (insert, delete by _id, full-row update by
 * _id), which insert, delete and update each run inside their own transaction. find and
 * getAllBlocking query on the caller's thread, while flow and getAllFeed return Kotlin Flows that
 * re-run the same query whenever Room reports a change to lesson_type. Every read path converts
 * columns the same way: GLOBAL_ID text becomes a UUID through Converters, the DELETED integer
 * becomes a nullable Boolean, and SQL NULL becomes a null field. Write statements name LESSON_TYPE
 * and reads name lesson_type, and SQLite matches table names regardless of case.
 */
package com.fenreno.database.room;

import android.database.Cursor;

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
public final class RoomLessonTypeDao_Impl implements RoomLessonTypeDao {
  // The database that every adapter and query runs against; it also supplies the transactions and
  // the change tracking that drives the flows.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomLessonType> __insertionAdapterOfRoomLessonType;

  private final EntityDeletionOrUpdateAdapter<RoomLessonType> __deletionAdapterOfRoomLessonType;

  private final EntityDeletionOrUpdateAdapter<RoomLessonType> __updateAdapterOfRoomLessonType;

  public RoomLessonTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The six placeholders are numbered in column order, and the bind indices below must follow
    // that order; _id is bound like any other column, so the caller's localId is written as given.
    this.__insertionAdapterOfRoomLessonType = new EntityInsertionAdapter<RoomLessonType>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, instead of
        // replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `LESSON_TYPE` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLessonType value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        final String _tmp;
        _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.getDeleted() == null) {
          _tmp_1 = null;
        } else {
          // Booleans are stored as integers: true binds 1 and false binds 0, while a null Boolean
          // stays SQL NULL instead of defaulting to 0.
          _tmp_1 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getModified() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getModified());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtra());
        }
      }
    };
    // Deletes match only on _id, and every other field of the passed object is ignored. With a
    // null localId the WHERE compares _id = NULL, which SQL never treats as true, so no row is
    // removed and no error is raised.
    this.__deletionAdapterOfRoomLessonType = new EntityDeletionOrUpdateAdapter<RoomLessonType>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `LESSON_TYPE` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLessonType value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfRoomLessonType = new EntityDeletionOrUpdateAdapter<RoomLessonType>(__db) {
      @Override
      protected String createQuery() {
        // The update rewrites all six columns, including _id, and finds the row by the localId
        // bound again as parameter 7.
        return "UPDATE OR ABORT `LESSON_TYPE` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLessonType value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        final String _tmp;
        _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final Integer _tmp_1;
        if (value.getDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getModified() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getModified());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtra());
        }
        // Parameter 7 feeds the WHERE clause with the same localId as parameter 1, so the row is
        // found by its current id and its key is set to that same value; a null localId matches no
        // row and the update changes nothing.
        if (value.getLocalId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLocalId());
        }
      }
    };
  }

  @Override
  public long insert(RoomLessonType item) {
    // Room's guard that rejects this blocking call when it is made inside a suspending coroutine
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the newly inserted row.
      long _result = __insertionAdapterOfRoomLessonType.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without setTransactionSuccessful rolls the transaction back, so an exception thrown
      // by the adapter leaves the table unchanged.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RoomLessonType item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this one item and returns a count that is discarded here, so
      // deleting a row that is absent is not reported.
      __deletionAdapterOfRoomLessonType.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(RoomLessonType item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the changed-row count is ignored, so updating a row that no longer exists
      // passes without error.
      __updateAdapterOfRoomLessonType.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomLessonType find(long localId) {
    final String _sql = "SELECT * FROM lesson_type WHERE _id = ?";
    // acquire takes a statement from Room's shared pool, sized here for one argument; the
    // statement must be given back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once by column name, so the column order of the table doesn't
      // matter, but a missing column throws IllegalArgumentException.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final RoomLessonType _result;
      // Only the first row is read; when no row has this id, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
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
        // The raw text, which may be null, goes through the same Converters pair used on writes,
        // so whatever format uuidToString stores is read back here.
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
          // Any non-zero value reads as true, so a stored 2 becomes true and 0 becomes false,
          // while NULL stays null.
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
        _result = new RoomLessonType(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, so the pooled query is
      // released only after nothing reads from it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<RoomLessonType> flow(long localId) {
    // The statement is bound once here and reused by every re-run of the callable below, which is
    // why it is released in finalize and not after each query.
    final String _sql = "SELECT * FROM lesson_type WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    // createFlow watches the lesson_type table, re-runs call() after each change to it and emits
    // the fresh result; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"lesson_type"}, new Callable<RoomLessonType>() {
      @Override
      public RoomLessonType call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final RoomLessonType _result;
          if(_cursor.moveToFirst()) {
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
            _result = new RoomLessonType(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
          } else {
            // A missing row is emitted as null, so collectors receive null once the row is
            // deleted.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is garbage-collected, after the
        // flow can no longer re-run it.
        _statement.release();
      }
    });
  }

  @Override
  public List<RoomLessonType> getAllBlocking() {
    // Reads every row, including rows whose DELETED flag is set, because no filter is applied
    // here.
    final String _sql = "SELECT * FROM lesson_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<RoomLessonType> _result = new ArrayList<RoomLessonType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomLessonType _item;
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
        _item = new RoomLessonType(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<RoomLessonType>> getAllFeed() {
    // The same query as getAllBlocking, delivered as a Flow that emits a new list each time
    // lesson_type changes.
    final String _sql = "SELECT * FROM lesson_type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"lesson_type"}, new Callable<List<RoomLessonType>>() {
      @Override
      public List<RoomLessonType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final List<RoomLessonType> _result = new ArrayList<RoomLessonType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomLessonType _item;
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
            _item = new RoomLessonType(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
            _result.add(_item);
          }
          // Each emission is a newly built list, and no list is reused across re-runs.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that Room needs no converter classes supplied at database setup; the Converters used
  // above are reached directly through its INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
