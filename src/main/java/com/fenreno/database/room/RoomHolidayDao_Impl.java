/*
 * Maps RoomHoliday objects to rows of the HOLIDAY table in SQLite and back, using the Room
 * library. The constructor builds three statement adapters, one each for insert, delete and
 * update. Insert and update bind all twelve entity fields to positional parameters, and delete
 * binds only the local id. The insert, delete and update methods each run one adapter inside its
 * own transaction. Reads come in two forms: blocking calls that query once and close everything
 * before returning, and Flow-returning calls that keep one prepared query alive and rerun it
 * whenever the holiday table changes. All four read paths rebuild entities with the same
 * column-to-field conversion, so a column change must be mirrored in every read and in both
 * binding adapters.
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
 * Suppresses unchecked-generic and deprecation warnings for the whole class, including the
 * anonymous adapter and Callable classes inside it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomHolidayDao_Impl implements RoomHolidayDao {
  // Every statement, cursor and transaction below runs against this database, and the three
  // adapters are bound to it when they are constructed.
  private final RoomDatabase __db;

  // The SQL for this adapter is fixed, and the columns are rebound for each entity written.
  private final EntityInsertionAdapter<RoomHoliday> __insertionAdapterOfRoomHoliday;

  // Deletion keys on the local id alone, so the other fields of the passed holiday have no effect
  // on which row goes.
  private final EntityDeletionOrUpdateAdapter<RoomHoliday> __deletionAdapterOfRoomHoliday;

  // Rewrites every column of the row whose `_id` matches the holiday's local id.
  private final EntityDeletionOrUpdateAdapter<RoomHoliday> __updateAdapterOfRoomHoliday;

  public RoomHolidayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomHoliday = new EntityInsertionAdapter<RoomHoliday>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a unique or primary-key violation, abort
        // this statement and surface as an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `HOLIDAY` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`,`MILLIS_FIRST_DAY`,`MILLIS_LAST_DAY`,`EPOCH_DAY_START`,`EPOCH_DAY_END`,`IS_PUBLIC`,`INSTITUTION_ID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomHoliday value) {
        // Parameter numbers follow the column order in the SQL above, from 1 for `_id` to 12 for
        // `INSTITUTION_ID`. Changing either order without the other writes values into the wrong
        // columns. Nullable fields bind SQL NULL instead of a value.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        final String _tmp;
        // The UUID is stored as text through the shared converter, and a null result from the
        // converter becomes NULL in `GLOBAL_ID`.
        _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Deleted is a nullable Boolean stored in three states: null stays NULL, true becomes 1
        // and false becomes 0.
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
        // These four fields are primitive longs, so they are bound directly with no null branch,
        // and a row written here has a value in each of these columns.
        stmt.bindLong(7, value.getMillisFirstDay());
        stmt.bindLong(8, value.getMillisLastDay());
        stmt.bindLong(9, value.getEpochDayStart());
        stmt.bindLong(10, value.getEpochDayEnd());
        final int _tmp_2;
        // The primitive flag is stored as an integer, 1 for true and 0 for false, with no NULL
        // case.
        _tmp_2 = value.isPublic() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getInstitutionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstitutionId());
        }
      }
    };
    this.__deletionAdapterOfRoomHoliday = new EntityDeletionOrUpdateAdapter<RoomHoliday>(__db) {
      @Override
      protected String createQuery() {
        // Only `_id` decides which row is removed.
        return "DELETE FROM `HOLIDAY` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomHoliday value) {
        // A holiday with a null local id binds NULL here. Because `_id = NULL` is never true in
        // SQL, the delete then removes no row rather than failing.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfRoomHoliday = new EntityDeletionOrUpdateAdapter<RoomHoliday>(__db) {
      @Override
      protected String createQuery() {
        // The local id is bound twice, as the new `_id` and as the WHERE key, so the row keeps its
        // id. OR ABORT turns a constraint conflict into an exception that undoes this statement.
        return "UPDATE OR ABORT `HOLIDAY` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ?,`MILLIS_FIRST_DAY` = ?,`MILLIS_LAST_DAY` = ?,`EPOCH_DAY_START` = ?,`EPOCH_DAY_END` = ?,`IS_PUBLIC` = ?,`INSTITUTION_ID` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomHoliday value) {
        // Positions 1 to 12 mirror the insert binding exactly. Keeping the two in step is what
        // lets an inserted holiday be updated later without its fields shifting columns.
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
        stmt.bindLong(7, value.getMillisFirstDay());
        stmt.bindLong(8, value.getMillisLastDay());
        stmt.bindLong(9, value.getEpochDayStart());
        stmt.bindLong(10, value.getEpochDayEnd());
        final int _tmp_2;
        _tmp_2 = value.isPublic() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getInstitutionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstitutionId());
        }
        // Position 13 is the WHERE key. As with delete, a null local id matches no row, so the
        // update changes nothing.
        if (value.getLocalId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLocalId());
        }
      }
    };
  }

  // Writes one holiday and returns the row id that insertAndReturnId reports for it.
  @Override
  public long insert(final RoomHoliday holiday) {
    // Throws if called from within a suspending Room transaction, where this blocking path must
    // not be used.
    __db.assertNotSuspendingTransaction();
    // Success is flagged only after the adapter returns. If the insert throws, the flag stays
    // unset, and endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRoomHoliday.insertAndReturnId(holiday);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every exit path and commits only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomHoliday holiday) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this one entity. A holiday with no matching `_id` deletes nothing and
      // raises no error.
      __deletionAdapterOfRoomHoliday.handle(holiday);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomHoliday holiday) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same transaction pattern as insert. A constraint failure under OR ABORT throws
      // out of handle before the success flag is set, so nothing is committed.
      __updateAdapterOfRoomHoliday.handle(holiday);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the holiday whose local id equals id, or null when no row matches.
  @Override
  public RoomHoliday find(final long id) {
    // The lowercase table name reaches the same table as `HOLIDAY` in the write statements,
    // because SQLite matches identifiers without regard to case.
    final String _sql = "SELECT * FROM holiday WHERE _id = ?";
    // Borrows a pooled query object sized for one argument. It must be released after the cursor
    // is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread, with no transaction and no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. A missing column throws here rather
      // than letting later reads pick up the wrong data.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final int _cursorIndexOfMillisFirstDay = CursorUtil.getColumnIndexOrThrow(_cursor, "MILLIS_FIRST_DAY");
      final int _cursorIndexOfMillisLastDay = CursorUtil.getColumnIndexOrThrow(_cursor, "MILLIS_LAST_DAY");
      final int _cursorIndexOfEpochDayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOCH_DAY_START");
      final int _cursorIndexOfEpochDayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOCH_DAY_END");
      final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PUBLIC");
      final int _cursorIndexOfInstitutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "INSTITUTION_ID");
      final RoomHoliday _result;
      // Only the first row is read, and an empty result, where moveToFirst returns false, is the
      // path that yields null.
      if(_cursor.moveToFirst()) {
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
        final UUID _tmpUuid;
        // The stored text goes through the converter even when it is null, so the converter
        // decides what a NULL `GLOBAL_ID` becomes.
        _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
        final Boolean _tmpDeleted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        // Reverses the three-state encoding: NULL gives null, 0 gives false, and any other
        // integer, for example 1 or 2, gives true.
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
        final long _tmpMillisFirstDay;
        // These long columns are read without a null check, matching their primitive fields.
        _tmpMillisFirstDay = _cursor.getLong(_cursorIndexOfMillisFirstDay);
        final long _tmpMillisLastDay;
        _tmpMillisLastDay = _cursor.getLong(_cursorIndexOfMillisLastDay);
        final long _tmpEpochDayStart;
        _tmpEpochDayStart = _cursor.getLong(_cursorIndexOfEpochDayStart);
        final long _tmpEpochDayEnd;
        _tmpEpochDayEnd = _cursor.getLong(_cursorIndexOfEpochDayEnd);
        final boolean _tmpIsPublic;
        final int _tmp_2;
        // Any nonzero integer reads back as true, so 1 and 5 both give true and only 0 gives
        // false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfPublic);
        _tmpIsPublic = _tmp_2 != 0;
        final String _tmpInstitutionId;
        if (_cursor.isNull(_cursorIndexOfInstitutionId)) {
          _tmpInstitutionId = null;
        } else {
          _tmpInstitutionId = _cursor.getString(_cursorIndexOfInstitutionId);
        }
        // The arguments are positional and must match RoomHoliday's constructor order. Swapping
        // two of the long values here would still compile but would silently exchange those
        // fields.
        _result = new RoomHoliday(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpMillisFirstDay,_tmpMillisLastDay,_tmpEpochDayStart,_tmpEpochDayEnd,_tmpIsPublic,_tmpInstitutionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled query goes back only
      // once no cursor still uses it.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that emits the holiday with this id, or null when it is absent, and emits again
  // each time a write invalidates the holiday table.
  @Override
  public Flow<RoomHoliday> flow(final long id) {
    final String _sql = "SELECT * FROM holiday WHERE _id = ?";
    // The query object is acquired once here and shared by every rerun of the Callable, so it is
    // not released after each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The false argument means no rerun is wrapped in a transaction. The table-name array ties
    // invalidation to this flow, so a query reading other tables would need them listed too.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"holiday"}, new Callable<RoomHoliday>() {
      @Override
      public RoomHoliday call() throws Exception {
        // Runs once when collection starts and again after each invalidation, and each run opens
        // and closes its own cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfMillisFirstDay = CursorUtil.getColumnIndexOrThrow(_cursor, "MILLIS_FIRST_DAY");
          final int _cursorIndexOfMillisLastDay = CursorUtil.getColumnIndexOrThrow(_cursor, "MILLIS_LAST_DAY");
          final int _cursorIndexOfEpochDayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOCH_DAY_START");
          final int _cursorIndexOfEpochDayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOCH_DAY_END");
          final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PUBLIC");
          final int _cursorIndexOfInstitutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "INSTITUTION_ID");
          final RoomHoliday _result;
          // Uses the same decoding as find. A null emission means no row currently has this id,
          // and a later insert of that id triggers a rerun that can emit the entity.
          if(_cursor.moveToFirst()) {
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
            final UUID _tmpUuid;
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
            final long _tmpMillisFirstDay;
            _tmpMillisFirstDay = _cursor.getLong(_cursorIndexOfMillisFirstDay);
            final long _tmpMillisLastDay;
            _tmpMillisLastDay = _cursor.getLong(_cursorIndexOfMillisLastDay);
            final long _tmpEpochDayStart;
            _tmpEpochDayStart = _cursor.getLong(_cursorIndexOfEpochDayStart);
            final long _tmpEpochDayEnd;
            _tmpEpochDayEnd = _cursor.getLong(_cursorIndexOfEpochDayEnd);
            final boolean _tmpIsPublic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPublic);
            _tmpIsPublic = _tmp_2 != 0;
            final String _tmpInstitutionId;
            if (_cursor.isNull(_cursorIndexOfInstitutionId)) {
              _tmpInstitutionId = null;
            } else {
              _tmpInstitutionId = _cursor.getString(_cursorIndexOfInstitutionId);
            }
            _result = new RoomHoliday(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpMillisFirstDay,_tmpMillisLastDay,_tmpEpochDayStart,_tmpEpochDayEnd,_tmpIsPublic,_tmpInstitutionId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is returned to the pool only when the garbage collector finalizes the
        // Callable, because any later rerun may still need it before then.
        _statement.release();
      }
    });
  }

  // Reads every row of the holiday table on the calling thread and returns them as a list, which
  // is empty when the table has no rows.
  @Override
  public List<RoomHoliday> getAllBlocking() {
    final String _sql = "SELECT * FROM holiday";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Applies the same guard against suspending transactions as the write methods, since this read
    // also blocks.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final int _cursorIndexOfMillisFirstDay = CursorUtil.getColumnIndexOrThrow(_cursor, "MILLIS_FIRST_DAY");
      final int _cursorIndexOfMillisLastDay = CursorUtil.getColumnIndexOrThrow(_cursor, "MILLIS_LAST_DAY");
      final int _cursorIndexOfEpochDayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOCH_DAY_START");
      final int _cursorIndexOfEpochDayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOCH_DAY_END");
      final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PUBLIC");
      final int _cursorIndexOfInstitutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "INSTITUTION_ID");
      // The list is pre-sized from the cursor's row count so it does not grow while filling. A
      // count of 0 gives an empty list, never null.
      final List<RoomHoliday> _result = new ArrayList<RoomHoliday>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once. Rows come in
      // whatever order SQLite returns them, since the query has no ORDER BY.
      while(_cursor.moveToNext()) {
        final RoomHoliday _item;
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
        final UUID _tmpUuid;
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
        final long _tmpMillisFirstDay;
        _tmpMillisFirstDay = _cursor.getLong(_cursorIndexOfMillisFirstDay);
        final long _tmpMillisLastDay;
        _tmpMillisLastDay = _cursor.getLong(_cursorIndexOfMillisLastDay);
        final long _tmpEpochDayStart;
        _tmpEpochDayStart = _cursor.getLong(_cursorIndexOfEpochDayStart);
        final long _tmpEpochDayEnd;
        _tmpEpochDayEnd = _cursor.getLong(_cursorIndexOfEpochDayEnd);
        final boolean _tmpIsPublic;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPublic);
        _tmpIsPublic = _tmp_2 != 0;
        final String _tmpInstitutionId;
        if (_cursor.isNull(_cursorIndexOfInstitutionId)) {
          _tmpInstitutionId = null;
        } else {
          _tmpInstitutionId = _cursor.getString(_cursorIndexOfInstitutionId);
        }
        // Each row becomes a new entity object, and the result holds one entry per row.
        _item = new RoomHoliday(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpMillisFirstDay,_tmpMillisLastDay,_tmpEpochDayStart,_tmpEpochDayEnd,_tmpIsPublic,_tmpInstitutionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, both on a normal return and when a
      // column lookup throws.
      _statement.release();
    }
  }

  // Emits the full list when collection starts and again after each write to the holiday table, so
  // every change re-reads all rows.
  @Override
  public Flow<List<RoomHoliday>> getAllFeed() {
    final String _sql = "SELECT * FROM holiday";
    // This zero-argument query object is shared by all reruns and released in finalize below, not
    // after each emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"holiday"}, new Callable<List<RoomHoliday>>() {
      @Override
      public List<RoomHoliday> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfMillisFirstDay = CursorUtil.getColumnIndexOrThrow(_cursor, "MILLIS_FIRST_DAY");
          final int _cursorIndexOfMillisLastDay = CursorUtil.getColumnIndexOrThrow(_cursor, "MILLIS_LAST_DAY");
          final int _cursorIndexOfEpochDayStart = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOCH_DAY_START");
          final int _cursorIndexOfEpochDayEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "EPOCH_DAY_END");
          final int _cursorIndexOfPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PUBLIC");
          final int _cursorIndexOfInstitutionId = CursorUtil.getColumnIndexOrThrow(_cursor, "INSTITUTION_ID");
          final List<RoomHoliday> _result = new ArrayList<RoomHoliday>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomHoliday _item;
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
            final UUID _tmpUuid;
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
            final long _tmpMillisFirstDay;
            _tmpMillisFirstDay = _cursor.getLong(_cursorIndexOfMillisFirstDay);
            final long _tmpMillisLastDay;
            _tmpMillisLastDay = _cursor.getLong(_cursorIndexOfMillisLastDay);
            final long _tmpEpochDayStart;
            _tmpEpochDayStart = _cursor.getLong(_cursorIndexOfEpochDayStart);
            final long _tmpEpochDayEnd;
            _tmpEpochDayEnd = _cursor.getLong(_cursorIndexOfEpochDayEnd);
            final boolean _tmpIsPublic;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPublic);
            _tmpIsPublic = _tmp_2 != 0;
            final String _tmpInstitutionId;
            if (_cursor.isNull(_cursorIndexOfInstitutionId)) {
              _tmpInstitutionId = null;
            } else {
              _tmpInstitutionId = _cursor.getString(_cursorIndexOfInstitutionId);
            }
            _item = new RoomHoliday(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra,_tmpMillisFirstDay,_tmpMillisLastDay,_tmpEpochDayStart,_tmpEpochDayEnd,_tmpIsPublic,_tmpInstitutionId);
            _result.add(_item);
          }
          // Each emission gets a fresh list, so lists already handed out are not modified by later
          // reruns.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Uses the same late release as flow(id). Releasing inside call() would leave the next
        // rerun without its query.
        _statement.release();
      }
    });
  }

  // Returns an empty list because the only converter used here is reached directly through its
  // static INSTANCE, so no converter objects need to be supplied to this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
