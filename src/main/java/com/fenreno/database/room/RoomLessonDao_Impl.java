/*
 * Maps rows of the lesson table to RoomLesson objects and back, on top of a Room database handle
 * shared by every member. The constructor builds three write adapters once: insert, delete by
 * `_id`, and full-row update by `_id`. The write methods reuse these adapters, each inside its own
 * transaction that commits only if the adapter call returns normally. Reads come in two shapes.
 * Blocking calls query once, close the cursor and release the pooled statement. Flow calls keep
 * their bound statement and rerun the same row-to-object mapping whenever Room reports the lesson
 * table as changed. Every read finds columns by name, so the order of columns in the table does
 * not matter to them.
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
import com.fenreno.utilities.dateandtime.WeekDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access object for lesson rows. Every query and adapter below goes through the one database
 * handle passed to the constructor, and the object keeps no other state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomLessonDao_Impl implements RoomLessonDao {
  // The one database handle behind every adapter, transaction and query here. Transactions begun
  // on it must be ended on it by the same method, as each write method does in its finally block.
  private final RoomDatabase __db;

  // Writes a whole RoomLesson as a new row. It is built once in the constructor and reused by
  // every insert call.
  private final EntityInsertionAdapter<RoomLesson> __insertionAdapterOfRoomLesson;

  // Removes the row whose `_id` equals the entity's local id. It binds no other field.
  private final EntityDeletionOrUpdateAdapter<RoomLesson> __deletionAdapterOfRoomLesson;

  // Rewrites every column of the row whose `_id` equals the entity's local id.
  private final EntityDeletionOrUpdateAdapter<RoomLesson> __updateAdapterOfRoomLesson;

  // Only wires the three adapters to the given database, so one instance serves any number of
  // later calls.
  public RoomLessonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomLesson = new EntityInsertionAdapter<RoomLesson>(__db) {
      @Override
      protected String createQuery() {
        // Eighteen columns and eighteen placeholders. The bind method below fills positions 1 to
        // 18 in exactly this column order, so reordering one without the other writes values into
        // the wrong columns. On a constraint conflict, for example a `_id` that already exists, OR
        // ABORT makes the statement throw.
        return "INSERT OR ABORT INTO `LESSON` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`,`TIMETABLE_ID`,`SUBJECT_ID`,`DAY_ID`,`START_MINUTES`,`END_MINUTES`,`VALID_FROM`,`VALID_TO`,`WEEK_ID`,`NOTE`,`TEACHER_ID`,`LOCATION_ID`,`LESSON_TYPE_ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLesson value) {
        // A missing local id is written as NULL into `_id` rather than skipped, so the row still
        // gets all eighteen values.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        // The UUID goes through the shared converter to text. If the converter gives null, the
        // column gets NULL.
        final String _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }

        // Maps the Boolean to 1 for true, 0 for false and null for absent. A soft-deleted lesson
        // therefore stores DELETED = 1.
        final Integer _tmp_1 = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }

        // MODIFIED is an optional long and becomes NULL when the entity has none.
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

        // Timetable and subject ids are primitive longs, so they are always written and never
        // NULL. A value left at its default reaches the row as 0.
        stmt.bindLong(7, value.getTimetableId());

        stmt.bindLong(8, value.getSubjectId());

        // The day is written to DAY_ID as an integer taken from the converter. It becomes NULL
        // when the converter returns null.
        final Integer _tmp_2 = Converters.INSTANCE.uuidToString(value.getWeekDay());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }

        // Start and end minutes are primitive ints, so both columns always get a number. Nothing
        // here checks that the start lies before the end.
        stmt.bindLong(10, value.getStartMinutes());

        stmt.bindLong(11, value.getEndMinutes());

        // Both ends of the validity range are optional. A null end is written as NULL, so an open
        // range stays open in the row.
        if (value.getValidFromMillis() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getValidFromMillis());
        }

        if (value.getValidToMillis() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getValidToMillis());
        }

        // The week id is an Integer on the entity but is bound with bindLong, which widens it
        // without loss.
        if (value.getWeekId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getWeekId());
        }

        // NOTE is free text and becomes NULL when absent, not an empty string.
        if (value.getNote() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNote());
        }

        // Teacher, location and lesson-type ids are each optional and independent of one another.
        // Any of them can be NULL on its own.
        if (value.getTeacherId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTeacherId());
        }

        if (value.getLocationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getLocationId());
        }

        if (value.getLessonTypeId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getLessonTypeId());
        }
      }
    };
    // The delete adapter keys only on `_id`. The other fields of the entity passed in play no part
    // in which row goes.
    this.__deletionAdapterOfRoomLesson = new EntityDeletionOrUpdateAdapter<RoomLesson>(__db) {
      @Override
      protected String createQuery() {
        // Deletes at most one row, since the row is matched by its `_id`.
        return "DELETE FROM `LESSON` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLesson value) {
        // With a null local id the clause becomes `_id = NULL`. In SQL that comparison is never
        // true, so nothing is deleted and no error is raised.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    // The update adapter writes all eighteen columns of one row. Every field of the entity
    // replaces the stored value, including nulls.
    this.__updateAdapterOfRoomLesson = new EntityDeletionOrUpdateAdapter<RoomLesson>(__db) {
      @Override
      protected String createQuery() {
        // Nineteen placeholders: 1 to 18 set the columns in the same order as the insert, and 19
        // feeds the WHERE clause. OR ABORT makes a constraint conflict throw instead of changing
        // the row.
        return "UPDATE OR ABORT `LESSON` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ?,`TIMETABLE_ID` = ?,`SUBJECT_ID` = ?,`DAY_ID` = ?,`START_MINUTES` = ?,`END_MINUTES` = ?,`VALID_FROM` = ?,`VALID_TO` = ?,`WEEK_ID` = ?,`NOTE` = ?,`TEACHER_ID` = ?,`LOCATION_ID` = ?,`LESSON_TYPE_ID` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLesson value) {
        // Position 1 sets `_id` to the entity's own local id, which is also used as the key at
        // position 19, so the row keeps its id.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        // From here to position 18 the bindings mirror the insert adapter one for one. Any change
        // to a column's conversion must be made in both places.
        final String _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }

        final Integer _tmp_1 = value.getDeleted() == null ? null : (value.getDeleted() ? 1 : 0);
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

        stmt.bindLong(7, value.getTimetableId());

        stmt.bindLong(8, value.getSubjectId());

        final Integer _tmp_2 = Converters.INSTANCE.uuidToString(value.getWeekDay());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }

        stmt.bindLong(10, value.getStartMinutes());

        stmt.bindLong(11, value.getEndMinutes());

        if (value.getValidFromMillis() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getValidFromMillis());
        }

        if (value.getValidToMillis() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getValidToMillis());
        }

        if (value.getWeekId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getWeekId());
        }

        if (value.getNote() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNote());
        }

        if (value.getTeacherId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTeacherId());
        }

        if (value.getLocationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getLocationId());
        }

        if (value.getLessonTypeId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getLessonTypeId());
        }

        // Position 19 is the WHERE key. A null local id binds NULL here, which matches no row, so
        // the update silently changes nothing.
        if (value.getLocalId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.getLocalId());
        }
      }
    };
  }

  // Inserts one lesson and returns the new row's id as reported by the adapter. A conflict or
  // other failure throws before the commit, and the transaction is then rolled back.
  @Override
  public long insert(final RoomLesson entity) {
    // Refuses this blocking call when the thread is inside a suspending Room transaction, where it
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps even this single statement. endTransaction in the finally block
    // commits only if setTransactionSuccessful was reached, and rolls back otherwise.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row.
      long _result = __insertionAdapterOfRoomLesson.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose `_id` equals the entity's local id, inside its own transaction. A
  // missing row or a null id leaves the table unchanged without an error.
  @Override
  public void delete(final RoomLesson entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reports how many rows it removed, but that count is dropped here, so callers
      // cannot tell whether a row existed.
      __deletionAdapterOfRoomLesson.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the same `_id`, inside its own transaction. As with delete,
  // the affected-row count is discarded.
  @Override
  public void update(final RoomLesson entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All eighteen columns are replaced, so fields left null on the entity become NULL in the
      // row.
      __updateAdapterOfRoomLesson.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads one lesson by `_id` on the calling thread. It returns null when no row has that id.
  @Override
  public RoomLesson find(final long id) {
    final String _sql = "SELECT * FROM lesson WHERE _id = ?";
    // Takes a query object from Room's pool with room for one argument. It must be released
    // exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions start at 1, as in SQLite, not at 0.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly. The arguments ask for no copy of the cursor and pass no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A renamed or missing
      // column throws here instead of yielding wrong data.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMETABLE_ID");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
      final int _cursorIndexOfWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_ID");
      final int _cursorIndexOfStartMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "START_MINUTES");
      final int _cursorIndexOfEndMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "END_MINUTES");
      final int _cursorIndexOfValidFromMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
      final int _cursorIndexOfValidToMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_TO");
      final int _cursorIndexOfWeekId = CursorUtil.getColumnIndexOrThrow(_cursor, "WEEK_ID");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "TEACHER_ID");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_ID");
      final int _cursorIndexOfLessonTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "LESSON_TYPE_ID");
      final RoomLesson _result;
      // Only the first row is read. Because `_id` selects at most one row, any further rows would
      // be ignored anyway.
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
        // GLOBAL_ID text, or null for a NULL cell, goes through the shared converter back to a
        // UUID.
        _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
        final Boolean _tmpDeleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        // Any nonzero DELETED value reads as true, so 1 or 2 both give true, 0 gives false and
        // NULL gives null.
        _tmpDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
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
        final long _tmpTimetableId;
        // Primitive columns are read without a null check, so the code assumes these cells are
        // never NULL.
        _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        final long _tmpSubjectId;
        _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
        final WeekDay _tmpWeekDay;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWeekDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfWeekDay);
        }
        // DAY_ID is read as an Integer, null for a NULL cell, and handed to the converter to
        // produce the WeekDay.
        _tmpWeekDay = Converters.INSTANCE.stringToUUID(_tmp_2);
        final int _tmpStartMinutes;
        _tmpStartMinutes = _cursor.getInt(_cursorIndexOfStartMinutes);
        final int _tmpEndMinutes;
        _tmpEndMinutes = _cursor.getInt(_cursorIndexOfEndMinutes);
        final Long _tmpValidFromMillis;
        if (_cursor.isNull(_cursorIndexOfValidFromMillis)) {
          _tmpValidFromMillis = null;
        } else {
          _tmpValidFromMillis = _cursor.getLong(_cursorIndexOfValidFromMillis);
        }
        final Long _tmpValidToMillis;
        if (_cursor.isNull(_cursorIndexOfValidToMillis)) {
          _tmpValidToMillis = null;
        } else {
          _tmpValidToMillis = _cursor.getLong(_cursorIndexOfValidToMillis);
        }
        // WEEK_ID is read with getInt, which matches the Integer field on the entity.
        final Integer _tmpWeekId;
        if (_cursor.isNull(_cursorIndexOfWeekId)) {
          _tmpWeekId = null;
        } else {
          _tmpWeekId = _cursor.getInt(_cursorIndexOfWeekId);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final Long _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getLong(_cursorIndexOfTeacherId);
        }
        final Long _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        final Long _tmpLessonTypeId;
        if (_cursor.isNull(_cursorIndexOfLessonTypeId)) {
          _tmpLessonTypeId = null;
        } else {
          _tmpLessonTypeId = _cursor.getLong(_cursorIndexOfLessonTypeId);
        }
        // Arguments follow the entity constructor's order, which differs from nothing else here.
        // Adding a column means adding its read and its argument in the same place.
        _result = new RoomLesson(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpTimetableId,_tmpSubjectId,_tmpWeekDay,_tmpStartMinutes,_tmpEndMinutes,_tmpValidFromMillis,_tmpValidToMillis,_tmpWeekId,_tmpNote,_tmpTeacherId,_tmpLocationId,_tmpLessonTypeId);
      } else {
        // An empty result is reported as null, not as an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before the query object goes back to the pool. The statement must not be
      // used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow for one lesson by `_id`. It emits the row, or null when absent, when collected
  // and again each time Room reports the lesson table as changed.
  @Override
  public Flow<RoomLesson> flow(final long id) {
    final String _sql = "SELECT * FROM lesson WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here. Every rerun of the query below reuses this same bound statement,
    // so the Flow always follows the same id.
    _statement.bindLong(_argIndex, id);
    // The table name array tells Room which table's changes should rerun the callable. The false
    // means the query runs outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"lesson"}, new Callable<RoomLesson>() {
      @Override
      public RoomLesson call() throws Exception {
        // Each rerun opens a fresh cursor on the shared statement. The mapping that follows
        // matches find exactly.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMETABLE_ID");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
          final int _cursorIndexOfWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_ID");
          final int _cursorIndexOfStartMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "START_MINUTES");
          final int _cursorIndexOfEndMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "END_MINUTES");
          final int _cursorIndexOfValidFromMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
          final int _cursorIndexOfValidToMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_TO");
          final int _cursorIndexOfWeekId = CursorUtil.getColumnIndexOrThrow(_cursor, "WEEK_ID");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
          final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "TEACHER_ID");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_ID");
          final int _cursorIndexOfLessonTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "LESSON_TYPE_ID");
          final RoomLesson _result;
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
            // Same UUID conversion as in find, so both read paths produce equal objects for equal
            // rows.
            _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
            final Boolean _tmpDeleted;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            }
            // Same rule as in find: nonzero means true and NULL stays null.
            _tmpDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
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
            final long _tmpTimetableId;
            _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
            final long _tmpSubjectId;
            _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
            final WeekDay _tmpWeekDay;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWeekDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfWeekDay);
            }
            _tmpWeekDay = Converters.INSTANCE.stringToUUID(_tmp_2);
            final int _tmpStartMinutes;
            _tmpStartMinutes = _cursor.getInt(_cursorIndexOfStartMinutes);
            final int _tmpEndMinutes;
            _tmpEndMinutes = _cursor.getInt(_cursorIndexOfEndMinutes);
            final Long _tmpValidFromMillis;
            if (_cursor.isNull(_cursorIndexOfValidFromMillis)) {
              _tmpValidFromMillis = null;
            } else {
              _tmpValidFromMillis = _cursor.getLong(_cursorIndexOfValidFromMillis);
            }
            final Long _tmpValidToMillis;
            if (_cursor.isNull(_cursorIndexOfValidToMillis)) {
              _tmpValidToMillis = null;
            } else {
              _tmpValidToMillis = _cursor.getLong(_cursorIndexOfValidToMillis);
            }
            final Integer _tmpWeekId;
            if (_cursor.isNull(_cursorIndexOfWeekId)) {
              _tmpWeekId = null;
            } else {
              _tmpWeekId = _cursor.getInt(_cursorIndexOfWeekId);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Long _tmpTeacherId;
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getLong(_cursorIndexOfTeacherId);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Long _tmpLessonTypeId;
            if (_cursor.isNull(_cursorIndexOfLessonTypeId)) {
              _tmpLessonTypeId = null;
            } else {
              _tmpLessonTypeId = _cursor.getLong(_cursorIndexOfLessonTypeId);
            }
            // Built in the same argument order as in find.
            _result = new RoomLesson(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpTimetableId,_tmpSubjectId,_tmpWeekDay,_tmpStartMinutes,_tmpEndMinutes,_tmpValidFromMillis,_tmpValidToMillis,_tmpWeekId,_tmpNote,_tmpTeacherId,_tmpLocationId,_tmpLessonTypeId);
          } else {
            _result = null;
          }
          // A missing row yields null, so collectors see null after the lesson is deleted.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays open because later reruns still
          // need it.
          _cursor.close();
        }
      }

      // Releases the shared statement only when the callable itself is garbage collected, since
      // until then the Flow may run the query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every lesson row on the calling thread. Rows marked DELETED are included, because the
  // query has no filter.
  @Override
  public List<RoomLesson> getAllBlocking() {
    final String _sql = "SELECT * FROM lesson";
    // Zero arguments, since the query has no placeholders.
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
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMETABLE_ID");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
      final int _cursorIndexOfWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_ID");
      final int _cursorIndexOfStartMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "START_MINUTES");
      final int _cursorIndexOfEndMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "END_MINUTES");
      final int _cursorIndexOfValidFromMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
      final int _cursorIndexOfValidToMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_TO");
      final int _cursorIndexOfWeekId = CursorUtil.getColumnIndexOrThrow(_cursor, "WEEK_ID");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
      final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "TEACHER_ID");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_ID");
      final int _cursorIndexOfLessonTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "LESSON_TYPE_ID");
      // The list is presized to the cursor's row count. An empty table gives an empty list, never
      // null.
      final List<RoomLesson> _result = new ArrayList<RoomLesson>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, stopping after
      // the last.
      while(_cursor.moveToNext()) {
        final RoomLesson _item;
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
        _tmpDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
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
        final long _tmpTimetableId;
        // Same primitive reads as in find. NULL cells in these columns are not checked for.
        _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        final long _tmpSubjectId;
        _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
        final WeekDay _tmpWeekDay;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfWeekDay)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfWeekDay);
        }
        _tmpWeekDay = Converters.INSTANCE.stringToUUID(_tmp_2);
        final int _tmpStartMinutes;
        _tmpStartMinutes = _cursor.getInt(_cursorIndexOfStartMinutes);
        final int _tmpEndMinutes;
        _tmpEndMinutes = _cursor.getInt(_cursorIndexOfEndMinutes);
        final Long _tmpValidFromMillis;
        if (_cursor.isNull(_cursorIndexOfValidFromMillis)) {
          _tmpValidFromMillis = null;
        } else {
          _tmpValidFromMillis = _cursor.getLong(_cursorIndexOfValidFromMillis);
        }
        final Long _tmpValidToMillis;
        if (_cursor.isNull(_cursorIndexOfValidToMillis)) {
          _tmpValidToMillis = null;
        } else {
          _tmpValidToMillis = _cursor.getLong(_cursorIndexOfValidToMillis);
        }
        final Integer _tmpWeekId;
        if (_cursor.isNull(_cursorIndexOfWeekId)) {
          _tmpWeekId = null;
        } else {
          _tmpWeekId = _cursor.getInt(_cursorIndexOfWeekId);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final Long _tmpTeacherId;
        if (_cursor.isNull(_cursorIndexOfTeacherId)) {
          _tmpTeacherId = null;
        } else {
          _tmpTeacherId = _cursor.getLong(_cursorIndexOfTeacherId);
        }
        final Long _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
        }
        final Long _tmpLessonTypeId;
        if (_cursor.isNull(_cursorIndexOfLessonTypeId)) {
          _tmpLessonTypeId = null;
        } else {
          _tmpLessonTypeId = _cursor.getLong(_cursorIndexOfLessonTypeId);
        }
        // Each row becomes its own RoomLesson, added in cursor order. The query has no ORDER BY,
        // so that order is not guaranteed.
        _item = new RoomLesson(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpTimetableId,_tmpSubjectId,_tmpWeekDay,_tmpStartMinutes,_tmpEndMinutes,_tmpValidFromMillis,_tmpValidToMillis,_tmpWeekId,_tmpNote,_tmpTeacherId,_tmpLocationId,_tmpLessonTypeId);
        _result.add(_item);
      }
      // Returned after the loop. The finally block still closes the cursor and releases the
      // statement.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow of the whole table that emits a fresh full list when collected and after every
  // change Room reports for the lesson table.
  @Override
  public Flow<List<RoomLesson>> getAllFeed() {
    final String _sql = "SELECT * FROM lesson";
    // The statement is acquired once and shared by every rerun of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same table name as in flow(long) drives reruns, so any write through this DAO triggers a
    // new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"lesson"}, new Callable<List<RoomLesson>>() {
      @Override
      public List<RoomLesson> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMETABLE_ID");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
          final int _cursorIndexOfWeekDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DAY_ID");
          final int _cursorIndexOfStartMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "START_MINUTES");
          final int _cursorIndexOfEndMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "END_MINUTES");
          final int _cursorIndexOfValidFromMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_FROM");
          final int _cursorIndexOfValidToMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "VALID_TO");
          final int _cursorIndexOfWeekId = CursorUtil.getColumnIndexOrThrow(_cursor, "WEEK_ID");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
          final int _cursorIndexOfTeacherId = CursorUtil.getColumnIndexOrThrow(_cursor, "TEACHER_ID");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "LOCATION_ID");
          final int _cursorIndexOfLessonTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "LESSON_TYPE_ID");
          // The list is presized to the row count. An empty table emits an empty list.
          final List<RoomLesson> _result = new ArrayList<RoomLesson>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomLesson _item;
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
            _tmpDeleted = _tmp_1 == null ? null : _tmp_1 != 0;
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
            final long _tmpTimetableId;
            _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
            final long _tmpSubjectId;
            _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
            final WeekDay _tmpWeekDay;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWeekDay)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfWeekDay);
            }
            // Same DAY_ID conversion as in the other read paths.
            _tmpWeekDay = Converters.INSTANCE.stringToUUID(_tmp_2);
            final int _tmpStartMinutes;
            _tmpStartMinutes = _cursor.getInt(_cursorIndexOfStartMinutes);
            final int _tmpEndMinutes;
            _tmpEndMinutes = _cursor.getInt(_cursorIndexOfEndMinutes);
            final Long _tmpValidFromMillis;
            if (_cursor.isNull(_cursorIndexOfValidFromMillis)) {
              _tmpValidFromMillis = null;
            } else {
              _tmpValidFromMillis = _cursor.getLong(_cursorIndexOfValidFromMillis);
            }
            final Long _tmpValidToMillis;
            if (_cursor.isNull(_cursorIndexOfValidToMillis)) {
              _tmpValidToMillis = null;
            } else {
              _tmpValidToMillis = _cursor.getLong(_cursorIndexOfValidToMillis);
            }
            final Integer _tmpWeekId;
            if (_cursor.isNull(_cursorIndexOfWeekId)) {
              _tmpWeekId = null;
            } else {
              _tmpWeekId = _cursor.getInt(_cursorIndexOfWeekId);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final Long _tmpTeacherId;
            if (_cursor.isNull(_cursorIndexOfTeacherId)) {
              _tmpTeacherId = null;
            } else {
              _tmpTeacherId = _cursor.getLong(_cursorIndexOfTeacherId);
            }
            final Long _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getLong(_cursorIndexOfLocationId);
            }
            final Long _tmpLessonTypeId;
            if (_cursor.isNull(_cursorIndexOfLessonTypeId)) {
              _tmpLessonTypeId = null;
            } else {
              _tmpLessonTypeId = _cursor.getLong(_cursorIndexOfLessonTypeId);
            }
            // Each row maps to a new object, so successive emissions never share RoomLesson
            // instances.
            _item = new RoomLesson(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpTimetableId,_tmpSubjectId,_tmpWeekDay,_tmpStartMinutes,_tmpEndMinutes,_tmpValidFromMillis,_tmpValidToMillis,_tmpWeekId,_tmpNote,_tmpTeacherId,_tmpLocationId,_tmpLessonTypeId);
            _result.add(_item);
          }
          // The whole list is rebuilt on every emission, not patched from the previous one.
          return _result;
        } finally {
          // Only the cursor is closed. The statement stays alive for later reruns.
          _cursor.close();
        }
      }

      // Releases the shared statement only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an immutable empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
