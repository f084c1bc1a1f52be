/*
 * Stores and loads RoomTask rows in the TASK table of a Room database. Three statement adapters,
 * built once in the constructor, handle writes: an insert of all thirteen columns, a delete by
 * _id, and a full-row update keyed by _id. Each blocking write runs in its own transaction on the
 * calling thread. Reads run a SELECT and map each cursor row into the thirteen RoomTask
 * constructor arguments in a fixed column order. The two Flow methods wrap that same query in a
 * Callable that CoroutinesRoom re-runs whenever the "task" table changes. UUIDs are stored as
 * strings through Converters, and Boolean fields are stored as 1, 0 or NULL.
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

/**
 * Implements RoomTaskDao by binding RoomTask fields to positional SQL parameters and reading them
 * back by column name, so the SQL strings, the bind positions and the cursor lookups must all list
 * the same thirteen columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomTaskDao_Impl implements RoomTaskDao {
  // Database handle shared by the three adapters and every query method; transactions and cursor
  // queries all go through it.
  private final RoomDatabase __db;

  // Writes a full row; the bind positions 1 to 13 in its bind method follow the column list of its
  // INSERT string one to one.
  private final EntityInsertionAdapter<RoomTask> __insertionAdapterOfRoomTask;

  // Binds only the primary key, so deleting needs nothing from the entity except getLocalId.
  private final EntityDeletionOrUpdateAdapter<RoomTask> __deletionAdapterOfRoomTask;

  // Binds fourteen parameters: the thirteen SET values and then the _id again for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter<RoomTask> __updateAdapterOfRoomTask;

  // The adapters are created here once and reused by insert, delete and update; each keeps this
  // same database reference, so its statements run on the database the DAO was built with.
  public RoomTaskDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomTask = new EntityInsertionAdapter<RoomTask>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final RoomTask entity) {
        // A null localId binds SQL NULL to _id, so the insert leaves the choice of key to the
        // table definition instead of writing a value from the entity.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        // The UUID goes through Converters to a string before binding; when the converter returns
        // null, the column gets NULL rather than a text value.
        final String _tmp = Converters.INSTANCE.uuidToString(entity.getUuid());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // A Boolean becomes an integer with three outcomes: true is bound as 1, false as 0, and
        // null stays NULL. The read side reverses this mapping.
        final Integer _tmp_1 = entity.getDeleted() == null ? null : (entity.getDeleted() ? 1 : 0);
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
        final Integer _tmp_2 = entity.isDone() == null ? null : (entity.isDone() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        if (entity.getSubjectId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSubjectId());
        }
        // Priority and the two epoch-day values are bound without null checks, as longs, so they
        // are always written; for example, a priority of 3 and a due day of 19000 are stored as 3
        // and 19000.
        statement.bindLong(10, entity.getPriority());
        statement.bindLong(11, entity.getDueUntilEpochDay());
        statement.bindLong(12, entity.getDoneEpochDay());
        if (entity.getPhotoPath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhotoPath());
        }
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as an _id that is already used, fail the
        // statement with an exception instead of replacing the row; insert then leaves its
        // transaction unmarked, so it is rolled back.
        return "INSERT OR ABORT INTO `TASK` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`,`IS_DONE`,`DESCRIPTION`,`SUBJECT_ID`,`PRIORITY`,`DUE_UNTIL_EPOCH_DAY`,`DONE_EPOCH_DAY`,`PHOTO`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfRoomTask = new EntityDeletionOrUpdateAdapter<RoomTask>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final RoomTask entity) {
        // Only the key is bound. A null localId binds NULL, and because `_id = NULL` is never true
        // in SQL, the delete then matches no row.
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `TASK` WHERE `_id` = ?";
      }
    };
    this.__updateAdapterOfRoomTask = new EntityDeletionOrUpdateAdapter<RoomTask>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final RoomTask entity) {
        if (entity.getLocalId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getLocalId());
        }
        // Parameters 1 to 13 are bound exactly as in the insertion adapter, so a change to one
        // column's mapping has to be made in both places.
        final String _tmp = Converters.INSTANCE.uuidToString(entity.getUuid());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final Integer _tmp_1 = entity.getDeleted() == null ? null : (entity.getDeleted() ? 1 : 0);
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
        final Integer _tmp_2 = entity.isDone() == null ? null : (entity.isDone() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        if (entity.getDescription() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDescription());
        }
        if (entity.getSubjectId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSubjectId());
        }
        statement.bindLong(10, entity.getPriority());
        statement.bindLong(11, entity.getDueUntilEpochDay());
        statement.bindLong(12, entity.getDoneEpochDay());
        if (entity.getPhotoPath() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhotoPath());
        }
        // Parameter 14 feeds WHERE `_id` = ?; it uses the same localId as parameter 1, so the row
        // keeps its key. A null localId matches no row, and nothing is updated.
        if (entity.getLocalId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getLocalId());
        }
      }

      @Override
      protected String createQuery() {
        // OR ABORT throws on a constraint conflict, for example a UNIQUE column clash, instead of
        // skipping or replacing, and update's transaction is then rolled back.
        return "UPDATE OR ABORT `TASK` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ?,`IS_DONE` = ?,`DESCRIPTION` = ?,`SUBJECT_ID` = ?,`PRIORITY` = ?,`DUE_UNTIL_EPOCH_DAY` = ?,`DONE_EPOCH_DAY` = ?,`PHOTO` = ? WHERE `_id` = ?";
      }
    };
  }

  @Override
  public long insert(final RoomTask task) {
    // Throws if the calling context is inside a suspending Room transaction, where a blocking call
    // on this thread could not take part in that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId runs the bound INSERT and returns the row id that SQLite assigned or
      // received. Callers can use it as the task's localId afterwards.
      long _result = __insertionAdapterOfRoomTask.insertAndReturnId(task);
      // This line is reached only if the insert did not throw; without it, endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction on both paths: it commits when it was marked successful and rolls
      // back after an exception.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but that count is dropped here, so deleting a
      // task that is not in the table passes silently.
      __deletionAdapterOfRoomTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomTask task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is also discarded here, so updating a task whose localId has no row
      // does not signal an error.
      __updateAdapterOfRoomTask.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the task whose _id equals localId, or null when no row matches.
  @Override
  public RoomTask find(final long localId) {
    final String _sql = "SELECT * FROM task WHERE _id = ?";
    // Takes a pooled query with room for one bind argument; it must be released after use, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously with no cursor copy and no cancellation signal; the cursor
    // stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; getColumnIndexOrThrow
      // throws if a column is missing, so a schema that disagrees with these names fails here
      // instead of reading the wrong column.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DONE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
      final int _cursorIndexOfDueUntilEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DUE_UNTIL_EPOCH_DAY");
      final int _cursorIndexOfDoneEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DONE_EPOCH_DAY");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO");
      final RoomTask _result;
      // Only the first row is read. An empty result leaves _result as null, which is what find
      // returns for an unknown id.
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
        final java.util.UUID _tmpUuid;
        // The converter receives null when GLOBAL_ID is NULL, so the value passed to the RoomTask
        // constructor depends on how Converters handles null.
        _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
        final Boolean _tmpDeleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        // Any nonzero integer reads as true, for example 2 gives true and 0 gives false; NULL
        // stays null, matching the three-way mapping used when writing.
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
        final Boolean _tmpDone;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDone)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDone);
        }
        _tmpDone = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
        }
        // Priority and the two epoch-day columns are read straight into primitives, with no isNull
        // check, unlike the nullable columns around them.
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final long _tmpDueUntilEpochDay;
        _tmpDueUntilEpochDay = _cursor.getLong(_cursorIndexOfDueUntilEpochDay);
        final long _tmpDoneEpochDay;
        _tmpDoneEpochDay = _cursor.getLong(_cursorIndexOfDoneEpochDay);
        final String _tmpPhotoPath;
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _tmpPhotoPath = null;
        } else {
          _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        // Arguments are passed by position, so their order must match the RoomTask constructor's
        // parameter order exactly.
        _result = new RoomTask(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpDone,_tmpDescription,_tmpSubjectId,_tmpPriority,_tmpDueUntilEpochDay,_tmpDoneEpochDay,_tmpPhotoPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both the return path and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that queries the task with this localId and emits it, or null when no row
  // matches, each time the task table changes.
  @Override
  public Flow<RoomTask> flow(final long localId) {
    final String _sql = "SELECT * FROM task WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, when the Flow is created, and every later run of the callable reuses
    // this bound statement.
    _statement.bindLong(_argIndex, localId);
    final Callable<RoomTask> _callable = new Callable<RoomTask>() {
      @Override
      public RoomTask call() throws Exception {
        // Each run opens a new cursor, maps at most one row exactly as find does, and closes only
        // that cursor; the statement is kept for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DONE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
          final int _cursorIndexOfDueUntilEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DUE_UNTIL_EPOCH_DAY");
          final int _cursorIndexOfDoneEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DONE_EPOCH_DAY");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO");
          final RoomTask _result;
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
            final java.util.UUID _tmpUuid;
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
            final Boolean _tmpDone;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDone)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDone);
            }
            _tmpDone = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpSubjectId;
            if (_cursor.isNull(_cursorIndexOfSubjectId)) {
              _tmpSubjectId = null;
            } else {
              _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
            }
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final long _tmpDueUntilEpochDay;
            _tmpDueUntilEpochDay = _cursor.getLong(_cursorIndexOfDueUntilEpochDay);
            final long _tmpDoneEpochDay;
            _tmpDoneEpochDay = _cursor.getLong(_cursorIndexOfDoneEpochDay);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _result = new RoomTask(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpDone,_tmpDescription,_tmpSubjectId,_tmpPriority,_tmpDueUntilEpochDay,_tmpDoneEpochDay,_tmpPhotoPath);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable itself is finalized, because the callable
      // can run any number of times while the Flow is in use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    // Passing false runs each query outside a transaction. Observing the whole "task" table means
    // that a change to any task row, not only this one, triggers a new query and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"task"}, _callable);
  }

  // Loads every row of the task table into a list on the calling thread. The SQL has no WHERE
  // clause, so rows with DELETED set are included.
  @Override
  public List<RoomTask> getAllBlocking() {
    final String _sql = "SELECT * FROM task";
    // The query has no parameters, so the pooled statement is acquired with zero bind slots.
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
      final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DONE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
      final int _cursorIndexOfDueUntilEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DUE_UNTIL_EPOCH_DAY");
      final int _cursorIndexOfDoneEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DONE_EPOCH_DAY");
      final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO");
      // The list is sized to the row count up front; an empty table yields an empty list, not
      // null.
      final List<RoomTask> _result = new ArrayList<RoomTask>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, and the loop
      // ends when it returns false.
      while (_cursor.moveToNext()) {
        final RoomTask _item;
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
        final java.util.UUID _tmpUuid;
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
        final Boolean _tmpDone;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDone)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDone);
        }
        _tmpDone = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Long _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
        }
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final long _tmpDueUntilEpochDay;
        _tmpDueUntilEpochDay = _cursor.getLong(_cursorIndexOfDueUntilEpochDay);
        final long _tmpDoneEpochDay;
        _tmpDoneEpochDay = _cursor.getLong(_cursorIndexOfDoneEpochDay);
        final String _tmpPhotoPath;
        if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
          _tmpPhotoPath = null;
        } else {
          _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
        }
        // Each row becomes a new RoomTask built from the same column mapping as find, and rows are
        // added in the order the cursor returns them.
        _item = new RoomTask(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpDone,_tmpDescription,_tmpSubjectId,_tmpPriority,_tmpDueUntilEpochDay,_tmpDoneEpochDay,_tmpPhotoPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow of the whole task list that is queried again and emitted anew whenever the task
  // table changes.
  @Override
  public Flow<List<RoomTask>> getAllFeed() {
    final String _sql = "SELECT * FROM task";
    // The statement is acquired when the Flow is created and is shared by every run of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<RoomTask>> _callable = new Callable<List<RoomTask>>() {
      @Override
      public List<RoomTask> call() throws Exception {
        // Each run reads a fresh snapshot of the table into a new list, so emitted lists are not
        // modified later by this code.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfDone = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_DONE");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
          final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SUBJECT_ID");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "PRIORITY");
          final int _cursorIndexOfDueUntilEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DUE_UNTIL_EPOCH_DAY");
          final int _cursorIndexOfDoneEpochDay = CursorUtil.getColumnIndexOrThrow(_cursor, "DONE_EPOCH_DAY");
          final int _cursorIndexOfPhotoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "PHOTO");
          // Sized by row count, as in getAllBlocking; an empty table emits an empty list.
          final List<RoomTask> _result = new ArrayList<RoomTask>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomTask _item;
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
            final java.util.UUID _tmpUuid;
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
            final Boolean _tmpDone;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDone)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDone);
            }
            _tmpDone = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Long _tmpSubjectId;
            if (_cursor.isNull(_cursorIndexOfSubjectId)) {
              _tmpSubjectId = null;
            } else {
              _tmpSubjectId = _cursor.getLong(_cursorIndexOfSubjectId);
            }
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final long _tmpDueUntilEpochDay;
            _tmpDueUntilEpochDay = _cursor.getLong(_cursorIndexOfDueUntilEpochDay);
            final long _tmpDoneEpochDay;
            _tmpDoneEpochDay = _cursor.getLong(_cursorIndexOfDoneEpochDay);
            final String _tmpPhotoPath;
            if (_cursor.isNull(_cursorIndexOfPhotoPath)) {
              _tmpPhotoPath = null;
            } else {
              _tmpPhotoPath = _cursor.getString(_cursorIndexOfPhotoPath);
            }
            _item = new RoomTask(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpDone,_tmpDescription,_tmpSubjectId,_tmpPriority,_tmpDueUntilEpochDay,_tmpDoneEpochDay,_tmpPhotoPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the pooled statement stays acquired for later runs.
          _cursor.close();
        }
      }

      // Releases the shared statement once the callable is finalized, since no single run marks
      // the end of its use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    };
    // The Flow watches the "task" table and runs the callable again after each change to it,
    // emitting the full list every time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"task"}, _callable);
  }

  // Returns an empty list, so this DAO names no converter classes as required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
