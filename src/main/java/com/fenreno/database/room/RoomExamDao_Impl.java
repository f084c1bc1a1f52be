/*
 * Stores and loads RoomExam objects as rows of the EXAM table in SQLite through the Room runtime.
 * The constructor builds three statement adapters that bind an entity's fields to positional
 * parameters: one for insert, one for delete by id and one for update by id. Each write method
 * runs its adapter inside its own transaction. The read methods run SELECT queries, find each
 * column by name and rebuild RoomExam instances field by field, turning SQL NULL into Java null
 * and stored integers into booleans. Two reads return Flows that re-run their query when the exam
 * table changes, and the UUID column passes through Converters in both directions.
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
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomExamDao_Impl implements RoomExamDao {
  // The database that every adapter, query and transaction below runs against. All three adapters
  // are built on it in the constructor, so it must be assigned first.
  private final RoomDatabase __db;

  // Binds fifteen parameters per entity, in the same order as the column list of its INSERT
  // statement.
  private final EntityInsertionAdapter<RoomExam> __insertionAdapterOfRoomExam;

  // Binds only the local id, because its DELETE matches rows by _id alone.
  private final EntityDeletionOrUpdateAdapter<RoomExam> __deletionAdapterOfRoomExam;

  // Binds sixteen parameters: the fifteen SET values, then the local id a second time for the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<RoomExam> __updateAdapterOfRoomExam;

  public RoomExamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind positions here must line up one-to-one with the column list in createQuery below,
    // from 1 for `_id` to 15 for `GROUP_ID`. Adding or reordering a field means changing both
    // places, plus the update adapter and every read.
    this.__insertionAdapterOfRoomExam = new EntityInsertionAdapter<RoomExam>(__db) {
      @Override
      protected void bind(@NotNull final SupportSQLiteStatement statement,
          final RoomExam entity) {
        // A null local id is bound as SQL NULL instead of being unboxed, so an entity that has no
        // id yet can still be passed to insert.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        // The UUID is stored as text. A null string from the converter is bound as NULL, because
        // bindString cannot take null.
        final String _tmp = Converters.INSTANCE.uuidToString(entity.getUuid());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Deleted is a three-state Boolean mapped to an integer: null becomes NULL, true becomes 1
        // and false becomes 0. The read paths reverse this, so the null state survives a round
        // trip.
        final Integer _tmp_1;
        if (entity.getDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.getModified() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getModified());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getExtra() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExtra());
        }
        // Subject id is bound with no null check, so this column always gets a number and is never
        // NULL when written from here.
        statement.bindLong(7, entity.getSubjectId());
        if (entity.getDateMillis() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDateMillis());
        }
        if (entity.getTimetableId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getTimetableId());
        }
        if (entity.getGrade() == null) {
          statement.bindNull(10);
        } else {
          // Grade and weight are bound as doubles but read back with getFloat into Float. For
          // example, 2.5f is stored as 2.5 and read back as 2.5f.
          statement.bindDouble(10, entity.getGrade());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getWeight());
        }
        if (entity.getNote() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNote());
        }
        // WITHOUT_GRADE is a primitive boolean, so it is always written as 1 or 0 and never as
        // NULL.
        final int _tmp_2 = entity.isWithoutGrade() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getTypeId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getTypeId());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getGroupId());
        }
      }

      @Override
      @NotNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and throw. Because insert then
        // skips setTransactionSuccessful, its transaction is rolled back.
        return "INSERT OR ABORT INTO `EXAM` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`,`SUBJECT_ID`,`TIME_MILLIS`,`TIMETABLE_ID`,`GRADE`,`WEIGHT`,`NOTE`,`WITHOUT_GRADE`,`TYPE_ID`,`GROUP_ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The adapter used by delete. Only the entity's local id takes part in the statement.
    this.__deletionAdapterOfRoomExam = new EntityDeletionOrUpdateAdapter<RoomExam>(__db) {
      @Override
      protected void bind(@NotNull final SupportSQLiteStatement statement,
          final RoomExam entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
      }

      @Override
      @NotNull
      protected String createQuery() {
        // Every other field of the passed entity is ignored. If the local id is null, `_id = NULL`
        // is never true in SQL, so no row is deleted.
        return "DELETE FROM `EXAM` WHERE `_id` = ?";
      }
    };
    // The adapter used by update. It writes every column of the row whose _id matches the entity's
    // local id.
    this.__updateAdapterOfRoomExam = new EntityDeletionOrUpdateAdapter<RoomExam>(__db) {
      @Override
      protected void bind(@NotNull final SupportSQLiteStatement statement,
          final RoomExam entity) {
        // `_id` is also part of the SET list, so it is rewritten with the same value that position
        // 16 uses to find the row.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        final String _tmp = Converters.INSTANCE.uuidToString(entity.getUuid());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Integer _tmp_1;
        if (entity.getDeleted() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getDeleted() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.getModified() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getModified());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getExtra() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExtra());
        }
        statement.bindLong(7, entity.getSubjectId());
        if (entity.getDateMillis() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDateMillis());
        }
        if (entity.getTimetableId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getTimetableId());
        }
        if (entity.getGrade() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getGrade());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getWeight());
        }
        if (entity.getNote() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getNote());
        }
        final int _tmp_2 = entity.isWithoutGrade() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getTypeId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getTypeId());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getGroupId());
        }
        // Position 16 is the WHERE parameter. A null local id here matches no row, so the update
        // does nothing.
        if (entity.getLocalId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getLocalId());
        }
      }

      @Override
      @NotNull
      protected String createQuery() {
        // OR ABORT throws on a constraint violation such as a duplicate unique value. The whole
        // update transaction then rolls back.
        return "UPDATE OR ABORT `EXAM` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ?,`SUBJECT_ID` = ?,`TIME_MILLIS` = ?,`TIMETABLE_ID` = ?,`GRADE` = ?,`WEIGHT` = ?,`NOTE` = ?,`WITHOUT_GRADE` = ?,`TYPE_ID` = ?,`GROUP_ID` = ? WHERE `_id` = ?";
      }
    };
  }

  // Inserts one exam and returns the id from the insert statement, as reported by
  // insertAndReturnId. It blocks the caller, and the assert below rejects calls from inside a
  // suspending Room transaction.
  @Override
  public long insert(@NotNull final RoomExam exam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and the finally block ends the
      // transaction without committing it.
      long _result = __insertionAdapterOfRoomExam.insertAndReturnId(exam);
      // This must run before endTransaction in the finally block. Without it, endTransaction would
      // roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose _id equals the exam's local id, in its own transaction. The affected-row
  // count from handle is discarded, so deleting a missing row ends quietly.
  @Override
  public void delete(@NotNull final RoomExam exam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomExam.handle(exam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row matching the exam's local id. If no row matches, nothing is
  // written and nothing is inserted in its place.
  @Override
  public void update(@NotNull final RoomExam exam) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count from handle is dropped, so the caller cannot tell whether any
      // row was changed.
      __updateAdapterOfRoomExam.handle(exam);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one exam by local id on the calling thread and returns null when no row has that id.
  @Override
  @Nullable
  public RoomExam find(final long id) {
    final String _sql = "SELECT * FROM exam WHERE _id = ?";
    // Takes a query object with one bind slot. It is released in the finally block below, so the
    // same object is never used after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is read on this thread, without a copy and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not by position, so the SELECT * column order does not matter.
      // A missing column throws from getColumnIndexOrThrow before any row is read.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
      final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_MILLIS");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMETABLE_ID");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "WEIGHT");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
      final int _cursorIndexOfWithoutGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "WITHOUT_GRADE");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_ID");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_ID");
      final RoomExam _result;
      // Only the first row is turned into an entity; any further rows are ignored. An empty cursor
      // falls through to the null result.
      if (_cursor.moveToFirst()) {
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUuid);
        }
        // The converter receives null when GLOBAL_ID is NULL, so it decides what UUID, if any,
        // such a row gets.
        final java.util.UUID _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
        final Boolean _tmpDeleted;
        final Integer _tmp_1;
        // DELETED is decoded in the reverse of its binding. NULL gives null, 0 gives false, and
        // any other integer, such as 1 or 2, gives true.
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
        final long _tmpSubjectId;
        // SUBJECT_ID is read with no isNull check, matching the primitive field it fills, so a
        // NULL here is not turned into null.
        _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
        final Long _tmpDateMillis;
        if (_cursor.isNull(_cursorIndexOfDateMillis)) {
          _tmpDateMillis = null;
        } else {
          _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        }
        final Long _tmpTimetableId;
        if (_cursor.isNull(_cursorIndexOfTimetableId)) {
          _tmpTimetableId = null;
        } else {
          _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        }
        final Float _tmpGrade;
        if (_cursor.isNull(_cursorIndexOfGrade)) {
          _tmpGrade = null;
        } else {
          // GRADE and WEIGHT are read as floats to match the Float constructor parameters, the
          // counterpart of bindDouble on the write side.
          _tmpGrade = _cursor.getFloat(_cursorIndexOfGrade);
        }
        final Float _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final boolean _tmpWithoutGrade;
        final int _tmp_2;
        // WITHOUT_GRADE has no null check. Any nonzero integer reads as true and 0 as false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfWithoutGrade);
        _tmpWithoutGrade = _tmp_2 != 0;
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        final Long _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        }
        // The argument order must match RoomExam's constructor exactly. Two Long or two Float
        // arguments swapped here would still compile but would fill the wrong fields.
        _result = new RoomExam(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpSubjectId,_tmpDateMillis,_tmpTimetableId,_tmpGrade,_tmpWeight,_tmpNote,_tmpWithoutGrade,_tmpTypeId,_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen in finally, so they
      // run even when a column lookup or mapping step throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that emits the exam with the given id and emits it again after each change to
  // the exam table. When no row has that id, the emitted value is null.
  @Override
  @NotNull
  public Flow<RoomExam> flow(final long id) {
    final String _sql = "SELECT * FROM exam WHERE _id = ?";
    // The id is bound once, here, and the same bound query object is reused each time the callable
    // below re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table name array tells Room which table's changes should trigger a new query. The false
    // flag means the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exam"}, new Callable<RoomExam>() {
      @Override
      @Nullable
      public RoomExam call() throws Exception {
        // Runs each time the Flow needs a fresh value. It uses the same column lookup and field
        // mapping as find.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_MILLIS");
          final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMETABLE_ID");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "WEIGHT");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
          final int _cursorIndexOfWithoutGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "WITHOUT_GRADE");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_ID");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_ID");
          final RoomExam _result;
          // As in find, only the first row is mapped.
          if (_cursor.moveToFirst()) {
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUuid);
            }
            final java.util.UUID _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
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
            final long _tmpSubjectId;
            _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
            final Long _tmpDateMillis;
            if (_cursor.isNull(_cursorIndexOfDateMillis)) {
              _tmpDateMillis = null;
            } else {
              _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            }
            final Long _tmpTimetableId;
            if (_cursor.isNull(_cursorIndexOfTimetableId)) {
              _tmpTimetableId = null;
            } else {
              _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
            }
            final Float _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getFloat(_cursorIndexOfGrade);
            }
            final Float _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final boolean _tmpWithoutGrade;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWithoutGrade);
            _tmpWithoutGrade = _tmp_2 != 0;
            final Long _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
            }
            final Long _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            }
            _result = new RoomExam(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpSubjectId,_tmpDateMillis,_tmpTimetableId,_tmpGrade,_tmpWeight,_tmpNote,_tmpWithoutGrade,_tmpTypeId,_tmpGroupId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay usable, because this callable
          // can run again on the next table change.
          _cursor.close();
        }
      }

      // Releases the shared query object only when the callable itself is finalized, since every
      // re-run of call reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every exam row on the calling thread into a list. There is no ORDER BY, so SQLite does
  // not guarantee the row order.
  @Override
  @NotNull
  public List<RoomExam> getAllBlocking() {
    final String _sql = "SELECT * FROM exam";
    // Zero bind slots are needed because the query has no parameters.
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
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
      final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_MILLIS");
      final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMETABLE_ID");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "WEIGHT");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
      final int _cursorIndexOfWithoutGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "WITHOUT_GRADE");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_ID");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_ID");
      // The list is sized from the row count up front. An empty table gives an empty list, not
      // null.
      final List<RoomExam> _result = new ArrayList<RoomExam>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once. This
      // loop, unlike find, keeps every row.
      while (_cursor.moveToNext()) {
        final RoomExam _item;
        final Long _tmpLocalId;
        if (_cursor.isNull(_cursorIndexOfLocalId)) {
          _tmpLocalId = null;
        } else {
          _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfUuid);
        }
        final java.util.UUID _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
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
        final long _tmpSubjectId;
        _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
        final Long _tmpDateMillis;
        if (_cursor.isNull(_cursorIndexOfDateMillis)) {
          _tmpDateMillis = null;
        } else {
          _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
        }
        final Long _tmpTimetableId;
        if (_cursor.isNull(_cursorIndexOfTimetableId)) {
          _tmpTimetableId = null;
        } else {
          _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
        }
        final Float _tmpGrade;
        if (_cursor.isNull(_cursorIndexOfGrade)) {
          _tmpGrade = null;
        } else {
          _tmpGrade = _cursor.getFloat(_cursorIndexOfGrade);
        }
        final Float _tmpWeight;
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmpWeight = null;
        } else {
          _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final boolean _tmpWithoutGrade;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWithoutGrade);
        _tmpWithoutGrade = _tmp_2 != 0;
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        final Long _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
        }
        // Each row becomes a new RoomExam, built with the same argument order as in find, before
        // it is added to the list.
        _item = new RoomExam(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpSubjectId,_tmpDateMillis,_tmpTimetableId,_tmpGrade,_tmpWeight,_tmpNote,_tmpWithoutGrade,_tmpTypeId,_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing after close returns the query object once the list is complete or the mapping
      // has failed.
      _statement.release();
    }
  }

  // Returns a Flow of the full exam list that re-runs the unordered SELECT and emits a new list
  // after each change to the exam table.
  @Override
  @NotNull
  public Flow<List<RoomExam>> getAllFeed() {
    final String _sql = "SELECT * FROM exam";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is shared by all re-runs, so the query object built above must outlive any
    // single emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exam"}, new Callable<List<RoomExam>>() {
      @Override
      @NotNull
      public List<RoomExam> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
          final int _cursorIndexOfDateMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "TIME_MILLIS");
          final int _cursorIndexOfTimetableId = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMETABLE_ID");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "GRADE");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "WEIGHT");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
          final int _cursorIndexOfWithoutGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "WITHOUT_GRADE");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "TYPE_ID");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "GROUP_ID");
          // Each emission builds a fresh list from the current rows, so a previously emitted list
          // is not changed by later table updates.
          final List<RoomExam> _result = new ArrayList<RoomExam>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomExam _item;
            final Long _tmpLocalId;
            if (_cursor.isNull(_cursorIndexOfLocalId)) {
              _tmpLocalId = null;
            } else {
              _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUuid);
            }
            final java.util.UUID _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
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
            final long _tmpSubjectId;
            _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
            final Long _tmpDateMillis;
            if (_cursor.isNull(_cursorIndexOfDateMillis)) {
              _tmpDateMillis = null;
            } else {
              _tmpDateMillis = _cursor.getLong(_cursorIndexOfDateMillis);
            }
            final Long _tmpTimetableId;
            if (_cursor.isNull(_cursorIndexOfTimetableId)) {
              _tmpTimetableId = null;
            } else {
              _tmpTimetableId = _cursor.getLong(_cursorIndexOfTimetableId);
            }
            final Float _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getFloat(_cursorIndexOfGrade);
            }
            final Float _tmpWeight;
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmpWeight = null;
            } else {
              _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final boolean _tmpWithoutGrade;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWithoutGrade);
            _tmpWithoutGrade = _tmp_2 != 0;
            final Long _tmpTypeId;
            if (_cursor.isNull(_cursorIndexOfTypeId)) {
              _tmpTypeId = null;
            } else {
              _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
            }
            final Long _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
            }
            // The per-row mapping matches getAllBlocking, including the unchecked SUBJECT_ID and
            // WITHOUT_GRADE reads.
            _item = new RoomExam(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpSubjectId,_tmpDateMillis,_tmpTimetableId,_tmpGrade,_tmpWeight,_tmpNote,_tmpWithoutGrade,_tmpTypeId,_tmpGroupId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in flow, only the cursor is closed per run. The query object is released in
          // finalize below.
          _cursor.close();
        }
      }

      // Ties the release of the query object to the collection of this callable, because no single
      // call knows whether it is the last.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, so this DAO reports no converter classes that must be supplied to it.
  // Converters is reached through its static INSTANCE instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
