/*
 * Maps RoomTimetable objects to and from rows of the TIMETABLE table through Room. The constructor
 * builds three statement adapters: insert, delete by _id, and full-row update. All three share one
 * binding order of nine columns, and insert, delete and update each run their adapter inside a
 * transaction on the shared RoomDatabase. Reads come in blocking form (find, getAllBlocking) and
 * as Flows (flow, getAllFeed), which re-run their query when Room reports a change to the listed
 * table. All four reads decode a row with the same column-by-column null checks and converters.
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

public final class RoomTimetableDao_Impl implements RoomTimetableDao {
  /**
   * Database shared by every adapter and query here; transactions, query execution and change
   * tracking for the Flows all go through it.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter<RoomTimetable> insertionAdapterOfRoomTimetable;

  private final EntityDeletionOrUpdateAdapter<RoomTimetable> deletionAdapterOfRoomTimetable;

  private final EntityDeletionOrUpdateAdapter<RoomTimetable> updateAdapterOfRoomTimetable;

  public RoomTimetableDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Each adapter holds the database so it can run its statement against it; all three are
    // created here, before any DAO method can be called.
    this.insertionAdapterOfRoomTimetable = new EntityInsertionAdapter<RoomTimetable>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation makes this statement throw. insert then skips
        // setTransactionSuccessful, so the transaction ends without keeping the row.
        return "INSERT OR ABORT INTO `TIMETABLE` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`,`VALID_FROM`,`VALID_UNTIL`,`DEFAULT_LESSON_LENGTH`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomTimetable value) {
        // Parameter indexes follow the column list above, from 1 for _id to 9 for
        // DEFAULT_LESSON_LENGTH. A null field is bound as SQL NULL rather than skipped, so every
        // placeholder receives a value.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        final String _tmp;
        // The UUID is stored as text made by the shared converter, and reads turn it back with
        // stringToUUID, so the two conversions must stay paired.
        _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final Integer _tmp_1;
        // The Boolean is stored as an integer: true binds 1, false binds 0 and null binds SQL
        // NULL, which keeps three states apart in the column.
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
        if (value.getValidFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getValidFrom());
        }
        if (value.getValidUntil() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getValidUntil());
        }
        if (value.getDefaultLessonLength() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDefaultLessonLength());
        }
      }
    };
    // Delete adapter: it binds only the key, so the other fields of the passed object play no
    // part.
    this.deletionAdapterOfRoomTimetable = new EntityDeletionOrUpdateAdapter<RoomTimetable>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched only by _id. An object with a null local id binds NULL, and since _id =
        // NULL is never true in SQL, such a call deletes nothing.
        return "DELETE FROM `TIMETABLE` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomTimetable value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.updateAdapterOfRoomTimetable = new EntityDeletionOrUpdateAdapter<RoomTimetable>(__db) {
      @Override
      protected String createQuery() {
        // Every column, _id included, is rewritten from the object; the row to change is chosen by
        // the tenth placeholder in the WHERE clause.
        return "UPDATE OR ABORT `TIMETABLE` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ?,`VALID_FROM` = ?,`VALID_UNTIL` = ?,`DEFAULT_LESSON_LENGTH` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomTimetable value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        final String _tmp;
        // Parameters 1 to 9 are bound exactly as in the insert adapter, including the text form of
        // the UUID and the 1/0/NULL form of DELETED.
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
        if (value.getValidFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getValidFrom());
        }
        if (value.getValidUntil() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getValidUntil());
        }
        if (value.getDefaultLessonLength() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDefaultLessonLength());
        }
        // The WHERE parameter reuses the local id, so parameters 1 and 10 carry the same value and
        // the row keeps its key. An object with local id 7 binds 7 twice and changes only the row
        // whose _id is 7. A null id matches no row.
        if (value.getLocalId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getLocalId());
        }
      }
    };
  }

  /**
   * No converter classes are reported as required, because the Converters object is used directly
   * through its INSTANCE field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one timetable in its own transaction and returns the new row id.
   */
  @Override
  public long insert(final RoomTimetable timetable) {
    // Room's check that the caller is not inside a coroutine-based transaction; a blocking call
    // made from there is rejected with an exception.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in
      // the finally block rolls the insert back.
      long _result = insertionAdapterOfRoomTimetable.insertAndReturnId(timetable);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomTimetable timetable) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of deleted rows, and that count is dropped here, so deleting a
      // row that does not exist does not raise an error.
      deletionAdapterOfRoomTimetable.handle(timetable);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final RoomTimetable timetable) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped, so updating a row that does not exist
      // raises no error.
      updateAdapterOfRoomTimetable.handle(timetable);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Blocking lookup by _id on the calling thread; returns null when no row matches.
   */
  @Override
  public RoomTimetable find(final long id) {
    final String _sql = "SELECT * FROM TIMETABLE WHERE _id = ?";
    // Statements come from Room's shared pool, sized here for one argument. Each must be released,
    // which the finally block below does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. A missing column
      // throws IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
      final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UNTIL");
      final int _cursorIndexOfDefaultLessonLength = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_LESSON_LENGTH");
      final RoomTimetable _result;
      // Only the first row is turned into an object and any further rows are ignored; an empty
      // cursor yields null.
      if(_cursor.moveToFirst()) {
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        final String _tmpTmp;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpTmp = null;
        } else {
          _tmpTmp = _cursor.getString(_cursorIndexOfUuid);
        }
        final UUID _tmpUuid;
        // Turns the stored text back into a UUID with the same converter the adapters use for
        // writing.
        _tmpUuid = Converters.INSTANCE.stringToUUID(_tmpTmp);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        // DELETED is read back as three states: NULL gives null, 0 gives false, and any other
        // integer gives true, so a stored 2 also reads as true.
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        if (_tmp == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp != 0;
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
        final Long _tmpValidFrom;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmpValidFrom = null;
        } else {
          _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
        }
        final Long _tmpValidUntil;
        if (_cursor.isNull(_cursorIndexOfValidUntil)) {
          _tmpValidUntil = null;
        } else {
          _tmpValidUntil = _cursor.getLong(_cursorIndexOfValidUntil);
        }
        final Integer _tmpDefaultLessonLength;
        if (_cursor.isNull(_cursorIndexOfDefaultLessonLength)) {
          _tmpDefaultLessonLength = null;
        } else {
          // DEFAULT_LESSON_LENGTH is read with getInt to match the Integer field, while the
          // time-like columns use getLong.
          _tmpDefaultLessonLength = _cursor.getInt(_cursorIndexOfDefaultLessonLength);
        }
        // Argument order must match the RoomTimetable constructor; swapping the two Long validity
        // values would still compile but store them in the wrong fields.
        _result = new RoomTimetable(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpValidFrom,_tmpValidUntil,_tmpDefaultLessonLength);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, whether the read
      // succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observable form of find: it emits the row for the given id, or null, and emits again after
   * each change Room reports for the listed table.
   */
  @Override
  public Flow<RoomTimetable> flow(long id) {
    final String _sql = "SELECT * FROM timetable WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and every re-query reuses this same bound statement, so the Flow
    // keeps watching the id given at creation.
    _statement.bindLong(_argIndex, id);
    // Runs call() when the Flow is collected and again whenever the listed table is invalidated;
    // false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(db, false, new String[]{"timetable"}, new Callable<RoomTimetable>() {
      @Override
      public RoomTimetable call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
          final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UNTIL");
          final int _cursorIndexOfDefaultLessonLength = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_LESSON_LENGTH");
          final RoomTimetable _result;
          // A missing row emits null rather than ending the Flow, so a collector sees the row
          // disappear after a delete.
          if(_cursor.moveToFirst()) {
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final String _tmpTmp;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpTmp = null;
            } else {
              _tmpTmp = _cursor.getString(_cursorIndexOfUuid);
            }
            final UUID _tmpUuid;
            _tmpUuid = Converters.INSTANCE.stringToUUID(_tmpTmp);
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp != 0;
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
            final Long _tmpValidFrom;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmpValidFrom = null;
            } else {
              _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            final Long _tmpValidUntil;
            if (_cursor.isNull(_cursorIndexOfValidUntil)) {
              _tmpValidUntil = null;
            } else {
              _tmpValidUntil = _cursor.getLong(_cursorIndexOfValidUntil);
            }
            final Integer _tmpDefaultLessonLength;
            if (_cursor.isNull(_cursorIndexOfDefaultLessonLength)) {
              _tmpDefaultLessonLength = null;
            } else {
              _tmpDefaultLessonLength = _cursor.getInt(_cursorIndexOfDefaultLessonLength);
            }
            _result = new RoomTimetable(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpValidFrom,_tmpValidUntil,_tmpDefaultLessonLength);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run, and the statement stays bound for the next
          // re-query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage-collected, because
        // the Flow may call it any number of times.
        _statement.release();
      }
    });
  }

  /**
   * Returns every row on the calling thread, including rows whose DELETED flag is set, since the
   * query has no filter.
   */
  @Override
  public List<RoomTimetable> getAllBlocking() {
    final String _sql = "SELECT * FROM TIMETABLE";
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
      final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
      final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UNTIL");
      final int _cursorIndexOfDefaultLessonLength = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_LESSON_LENGTH");
      // Capacity comes from the row count, and an empty table gives an empty list, never null.
      final List<RoomTimetable> _result = new ArrayList<RoomTimetable>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, the first
      // included, exactly once.
      while(_cursor.moveToNext()) {
        final RoomTimetable _item;
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        final String _tmpTmp;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpTmp = null;
        } else {
          _tmpTmp = _cursor.getString(_cursorIndexOfUuid);
        }
        final UUID _tmpUuid;
        _tmpUuid = Converters.INSTANCE.stringToUUID(_tmpTmp);
        final Boolean _tmpDeleted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDeleted);
        }
        if (_tmp == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _tmp != 0;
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
        final Long _tmpValidFrom;
        if (_cursor.isNull(_cursorIndexOfValidFrom)) {
          _tmpValidFrom = null;
        } else {
          _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
        }
        final Long _tmpValidUntil;
        if (_cursor.isNull(_cursorIndexOfValidUntil)) {
          _tmpValidUntil = null;
        } else {
          _tmpValidUntil = _cursor.getLong(_cursorIndexOfValidUntil);
        }
        final Integer _tmpDefaultLessonLength;
        if (_cursor.isNull(_cursorIndexOfDefaultLessonLength)) {
          _tmpDefaultLessonLength = null;
        } else {
          _tmpDefaultLessonLength = _cursor.getInt(_cursorIndexOfDefaultLessonLength);
        }
        _item = new RoomTimetable(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpValidFrom,_tmpValidUntil,_tmpDefaultLessonLength);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same unfiltered query as getAllBlocking, delivered as a Flow that emits the full list again
   * after each change to TIMETABLE.
   */
  @Override
  public Flow<List<RoomTimetable>> getAllFeed() {
    final String _sql = "SELECT * FROM TIMETABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[]{"TIMETABLE"}, new Callable<List<RoomTimetable>>() {
      @Override
      public List<RoomTimetable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
          final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_UNTIL");
          final int _cursorIndexOfDefaultLessonLength = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_LESSON_LENGTH");
          // A new list is built on every emission, and an empty table emits an empty list.
          final List<RoomTimetable> _result = new ArrayList<RoomTimetable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomTimetable _item;
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final String _tmpTmp;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpTmp = null;
            } else {
              _tmpTmp = _cursor.getString(_cursorIndexOfUuid);
            }
            final UUID _tmpUuid;
            _tmpUuid = Converters.INSTANCE.stringToUUID(_tmpTmp);
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDeleted);
            }
            if (_tmp == null) {
              _tmpDeleted = null;
            } else {
              _tmpDeleted = _tmp != 0;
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
            final Long _tmpValidFrom;
            if (_cursor.isNull(_cursorIndexOfValidFrom)) {
              _tmpValidFrom = null;
            } else {
              _tmpValidFrom = _cursor.getLong(_cursorIndexOfValidFrom);
            }
            final Long _tmpValidUntil;
            if (_cursor.isNull(_cursorIndexOfValidUntil)) {
              _tmpValidUntil = null;
            } else {
              _tmpValidUntil = _cursor.getLong(_cursorIndexOfValidUntil);
            }
            final Integer _tmpDefaultLessonLength;
            if (_cursor.isNull(_cursorIndexOfDefaultLessonLength)) {
              _tmpDefaultLessonLength = null;
            } else {
              _tmpDefaultLessonLength = _cursor.getInt(_cursorIndexOfDefaultLessonLength);
            }
            _item = new RoomTimetable(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpValidFrom,_tmpValidUntil,_tmpDefaultLessonLength);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on garbage collection, as in flow, since every re-query reuses this statement.
        _statement.release();
      }
    });
  }
}
