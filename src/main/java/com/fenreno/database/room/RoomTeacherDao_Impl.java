/*
 * Maps RoomTeacher objects to rows of the teacher table and back through Room. Writes go through
 * three adapters built once in the constructor; each has its own SQL and a bind step that fills
 * the placeholders from the entity, and each write runs in a transaction that rolls back if the
 * adapter throws. Reads run a SELECT and turn each cursor row back into a RoomTeacher, reversing
 * the same null, Boolean and UUID conversions. find and getAllBlocking run at once on the calling
 * thread, while flow and getAllFeed hand Room a Callable that it runs again whenever the teacher
 * table changes.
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

/**
 * The Room implementation of RoomTeacherDao, in the form of the other generated DAOs, over the `TEACHER` table of
 * StundenplanDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomTeacherDao_Impl implements RoomTeacherDao {
  // Every statement and transaction runs against this database, and the flows watch it for table
  // changes.
  private final RoomDatabase __db;

  // The insert uses OR REPLACE, so a row with a conflicting key is replaced instead of the insert
  // failing.
  private final EntityInsertionAdapter<RoomTeacher> __insertionAdapterOfRoomTeacher;

  // Deletes match on _id alone; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<RoomTeacher> __deletionAdapterOfRoomTeacher;

  // The update uses OR ABORT, so a constraint violation ends the statement with an exception
  // instead of replacing rows.
  private final EntityDeletionOrUpdateAdapter<RoomTeacher> __updateAdapterOfRoomTeacher;

  // Only builds the three adapters; nothing touches the database until a method runs.
  public RoomTeacherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomTeacher = new EntityInsertionAdapter<RoomTeacher>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TEACHER` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`,`EMAIL`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomTeacher value) {
        // Each nullable field binds NULL rather than a default, and parameters 1 to 7 follow the
        // column order of the INSERT above.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        // The UUID is stored as text made by Converters; if the converter returns null, the column
        // gets NULL.
        final String _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The Boolean becomes an integer: true → 1, false → 0, null → NULL, so all three states
        // survive the round trip.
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
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
      }
    };
    this.__deletionAdapterOfRoomTeacher = new EntityDeletionOrUpdateAdapter<RoomTeacher>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `TEACHER` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomTeacher value) {
        // With a null id the WHERE clause compares _id to NULL, which is never true in SQL, so no
        // row is deleted and no error is raised.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfRoomTeacher = new EntityDeletionOrUpdateAdapter<RoomTeacher>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `TEACHER` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ?,`EMAIL` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomTeacher value) {
        // Parameters 1 to 7 rewrite every column, _id included, with the entity's current values.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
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
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        // Parameter 8 feeds the WHERE clause with the same local id, so the row is found by the id
        // the entity already has; a null id matches no row, and nothing changes.
        if (value.getLocalId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLocalId());
        }
      }
    };
  }

  @Override
  public long insert(final RoomTeacher entity) {
    // Room throws here if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; with OR REPLACE this is the new row's id even when
      // an old row was replaced.
      final long _result = __insertionAdapterOfRoomTeacher.insertAndReturnId(entity);
      // Marked successful only after the adapter returns; if it throws, this line is skipped and
      // endTransaction in finally rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomTeacher entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but the count is dropped, so a caller cannot
      // tell whether any row matched.
      __deletionAdapterOfRoomTeacher.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomTeacher entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is dropped here too, so an entity whose _id has no row passes
      // without notice.
      __updateAdapterOfRoomTeacher.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomTeacher find(final long id) {
    // The table name is lower case here while the writes use `TEACHER`; SQLite matches table names
    // regardless of case, so both reach the same table.
    final String _sql = "SELECT * FROM teacher WHERE _id = ?";
    // Taken from Room's shared query pool with one argument slot, and given back in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; false means the query is not wrapped in a transaction, and null
    // means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws instead of yielding -1.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGLOBAL_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfEXTRA = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final RoomTeacher _result;
      // Only the first row is read; when no row has the id, the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGLOBAL_ID)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGLOBAL_ID);
        }
        // The text goes back through Converters to a UUID; a NULL column reaches the converter as
        // null.
        final UUID _tmpGLOBAL_ID = Converters.INSTANCE.stringToUUID(_tmp);
        final Boolean _tmpDELETED;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDELETED)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDELETED);
        }
        if (_tmp_1 == null) {
          _tmpDELETED = null;
        } else {
          // Any non-zero integer counts as true, e.g. 1 → true, 2 → true, 0 → false, while NULL
          // stays null.
          _tmpDELETED = _tmp_1 != 0;
        }
        final Long _tmpMODIFIED;
        if (_cursor.isNull(_cursorIndexOfMODIFIED)) {
          _tmpMODIFIED = null;
        } else {
          _tmpMODIFIED = _cursor.getLong(_cursorIndexOfMODIFIED);
        }
        final String _tmpNAME;
        if (_cursor.isNull(_cursorIndexOfNAME)) {
          _tmpNAME = null;
        } else {
          _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
        }
        final String _tmpEXTRA;
        if (_cursor.isNull(_cursorIndexOfEXTRA)) {
          _tmpEXTRA = null;
        } else {
          _tmpEXTRA = _cursor.getString(_cursorIndexOfEXTRA);
        }
        final String _tmpEMAIL;
        if (_cursor.isNull(_cursorIndexOfEMAIL)) {
          _tmpEMAIL = null;
        } else {
          _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
        }
        // Arguments follow the constructor order of id, UUID, deleted flag, modified, name, extra
        // and email, which is the same order the writes bind.
        _result = new RoomTeacher(_tmp_id,_tmpGLOBAL_ID,_tmpDELETED,_tmpMODIFIED,_tmpNAME,_tmpEXTRA,_tmpEMAIL);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading throws; the statement
      // must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<RoomTeacher> flow(final long id) {
    final String _sql = "SELECT * FROM teacher WHERE _id = ?";
    // Acquired once for the whole life of the flow and reused on each rerun, so it is not released
    // after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table list tells Room which changes trigger another run of the Callable; each run emits
    // its result, which is null when no row has the id.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"teacher"}, new Callable<RoomTeacher>() {
      @Override
      public RoomTeacher call() throws Exception {
        // A new cursor is opened on each run and closed in its own finally, while the statement
        // stays open for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfGLOBAL_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfEXTRA = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          final RoomTeacher _result;
          if(_cursor.moveToFirst()) {
            final Long _tmp_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGLOBAL_ID)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGLOBAL_ID);
            }
            final UUID _tmpGLOBAL_ID = Converters.INSTANCE.stringToUUID(_tmp);
            final Boolean _tmpDELETED;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDELETED)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDELETED);
            }
            if (_tmp_1 == null) {
              _tmpDELETED = null;
            } else {
              _tmpDELETED = _tmp_1 != 0;
            }
            final Long _tmpMODIFIED;
            if (_cursor.isNull(_cursorIndexOfMODIFIED)) {
              _tmpMODIFIED = null;
            } else {
              _tmpMODIFIED = _cursor.getLong(_cursorIndexOfMODIFIED);
            }
            final String _tmpNAME;
            if (_cursor.isNull(_cursorIndexOfNAME)) {
              _tmpNAME = null;
            } else {
              _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
            }
            final String _tmpEXTRA;
            if (_cursor.isNull(_cursorIndexOfEXTRA)) {
              _tmpEXTRA = null;
            } else {
              _tmpEXTRA = _cursor.getString(_cursorIndexOfEXTRA);
            }
            final String _tmpEMAIL;
            if (_cursor.isNull(_cursorIndexOfEMAIL)) {
              _tmpEMAIL = null;
            } else {
              _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
            }
            _result = new RoomTeacher(_tmp_id,_tmpGLOBAL_ID,_tmpDELETED,_tmpMODIFIED,_tmpNAME,_tmpEXTRA,_tmpEMAIL);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement goes back to the pool only when the Callable is finalized, because
      // the flow may rerun it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<RoomTeacher> getAllBlocking() {
    // Rows come back by ascending MODIFIED; SQLite sorts NULL first, and rows with equal MODIFIED
    // come in no fixed order.
    final String _sql = "SELECT * FROM teacher ORDER BY MODIFIED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGLOBAL_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfEXTRA = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      // The list is sized from the row count up front; an empty table gives an empty list, never
      // null.
      final List<RoomTeacher> _result = new ArrayList<RoomTeacher>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row exactly once.
      while(_cursor.moveToNext()) {
        final RoomTeacher _item;
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGLOBAL_ID)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGLOBAL_ID);
        }
        final UUID _tmpGLOBAL_ID = Converters.INSTANCE.stringToUUID(_tmp);
        final Boolean _tmpDELETED;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDELETED)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDELETED);
        }
        if (_tmp_1 == null) {
          _tmpDELETED = null;
        } else {
          _tmpDELETED = _tmp_1 != 0;
        }
        final Long _tmpMODIFIED;
        if (_cursor.isNull(_cursorIndexOfMODIFIED)) {
          _tmpMODIFIED = null;
        } else {
          _tmpMODIFIED = _cursor.getLong(_cursorIndexOfMODIFIED);
        }
        final String _tmpNAME;
        if (_cursor.isNull(_cursorIndexOfNAME)) {
          _tmpNAME = null;
        } else {
          _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
        }
        final String _tmpEXTRA;
        if (_cursor.isNull(_cursorIndexOfEXTRA)) {
          _tmpEXTRA = null;
        } else {
          _tmpEXTRA = _cursor.getString(_cursorIndexOfEXTRA);
        }
        final String _tmpEMAIL;
        if (_cursor.isNull(_cursorIndexOfEMAIL)) {
          _tmpEMAIL = null;
        } else {
          _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
        }
        _item = new RoomTeacher(_tmp_id,_tmpGLOBAL_ID,_tmpDELETED,_tmpMODIFIED,_tmpNAME,_tmpEXTRA,_tmpEMAIL);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<RoomTeacher>> getAllFeed() {
    // Runs the same query as getAllBlocking, but inside a flow that emits a new full list after
    // each change to the teacher table.
    final String _sql = "SELECT * FROM teacher ORDER BY MODIFIED";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"teacher"}, new Callable<List<RoomTeacher>>() {
      @Override
      public List<RoomTeacher> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfGLOBAL_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfEXTRA = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfEMAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
          // Each run builds a new list, so a collector never sees an earlier emission change under
          // it.
          final List<RoomTeacher> _result = new ArrayList<RoomTeacher>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomTeacher _item;
            final Long _tmp_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getLong(_cursorIndexOf_id);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGLOBAL_ID)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGLOBAL_ID);
            }
            final UUID _tmpGLOBAL_ID = Converters.INSTANCE.stringToUUID(_tmp);
            final Boolean _tmpDELETED;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDELETED)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfDELETED);
            }
            if (_tmp_1 == null) {
              _tmpDELETED = null;
            } else {
              _tmpDELETED = _tmp_1 != 0;
            }
            final Long _tmpMODIFIED;
            if (_cursor.isNull(_cursorIndexOfMODIFIED)) {
              _tmpMODIFIED = null;
            } else {
              _tmpMODIFIED = _cursor.getLong(_cursorIndexOfMODIFIED);
            }
            final String _tmpNAME;
            if (_cursor.isNull(_cursorIndexOfNAME)) {
              _tmpNAME = null;
            } else {
              _tmpNAME = _cursor.getString(_cursorIndexOfNAME);
            }
            final String _tmpEXTRA;
            if (_cursor.isNull(_cursorIndexOfEXTRA)) {
              _tmpEXTRA = null;
            } else {
              _tmpEXTRA = _cursor.getString(_cursorIndexOfEXTRA);
            }
            final String _tmpEMAIL;
            if (_cursor.isNull(_cursorIndexOfEMAIL)) {
              _tmpEMAIL = null;
            } else {
              _tmpEMAIL = _cursor.getString(_cursorIndexOfEMAIL);
            }
            _item = new RoomTeacher(_tmp_id,_tmpGLOBAL_ID,_tmpDELETED,_tmpMODIFIED,_tmpNAME,_tmpEXTRA,_tmpEMAIL);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in flow, the statement lives until the Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No converter instances are listed as required; the conversions here call Converters through
  // its INSTANCE field directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
