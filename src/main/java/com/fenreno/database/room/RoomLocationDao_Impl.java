/*
 * Maps RoomLocation objects to and from rows of the LOCATION table through Room. The constructor
 * builds three statement adapters: insert, delete by _id, and full-row update. Each adapter binds
 * entity fields to positional parameters, and each write method runs one adapter call inside its
 * own transaction on the shared database. Read methods run "SELECT * FROM location", look up
 * column indexes by name and rebuild each row field by field, turning GLOBAL_ID text into a UUID
 * through Converters and the DELETED integer into a Boolean. The two Flow methods wrap the same
 * read in Room's coroutine support, so the query runs again whenever the location table changes.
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
public final class RoomLocationDao_Impl implements RoomLocationDao {
  // Every adapter, query and transaction in this class runs against this one database; the caller
  // that constructs the DAO owns it.
  private final RoomDatabase __db;

  // With INSERT OR ABORT, a constraint conflict aborts the statement and raises an error instead
  // of replacing the existing row.
  private final EntityInsertionAdapter<RoomLocation> __insertionAdapterOfRoomLocation;

  // Matches rows on _id alone, so only the entity's local id matters for a delete.
  private final EntityDeletionOrUpdateAdapter<RoomLocation> __deletionAdapterOfRoomLocation;

  // Rewrites all six columns of the row whose _id equals the entity's local id.
  private final EntityDeletionOrUpdateAdapter<RoomLocation> __updateAdapterOfRoomLocation;

  public RoomLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 6 must follow the column order in the INSERT text exactly, so adding or
    // reordering a column means changing both the SQL and every bind index below.
    this.__insertionAdapterOfRoomLocation = new EntityInsertionAdapter<RoomLocation>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `LOCATION` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLocation value) {
        // Each nullable field binds NULL instead of failing, so an entity with unset fields can
        // still be written, subject to the table's own constraints.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        // GLOBAL_ID is stored as text, and the null check applies to the converted string, so a
        // null result from Converters becomes a NULL column.
        final String _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The Boolean is stored as an integer, for example true gives 1 and false gives 0, while
        // null stays null and binds NULL.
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
      }
    };
    // Only parameter 1 is bound. An entity with a null local id binds NULL, and in SQL `_id =
    // NULL` never matches, so such a delete removes nothing.
    this.__deletionAdapterOfRoomLocation = new EntityDeletionOrUpdateAdapter<RoomLocation>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `LOCATION` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLocation value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    // Parameters 1 to 6 fill the SET list and parameter 7 is the WHERE key. Both the new _id and
    // the key come from getLocalId, so the row keeps its id.
    this.__updateAdapterOfRoomLocation = new EntityDeletionOrUpdateAdapter<RoomLocation>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `LOCATION` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomLocation value) {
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
        // If the local id is null, the WHERE clause matches no row and the update changes nothing
        // without raising an error.
        if (value.getLocalId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLocalId());
        }
      }
    };
  }

  // Returns the row id reported by insertAndReturnId for the new row.
  @Override
  public long insert(final RoomLocation entity) {
    // Room throws here if the calling thread is inside a suspending (coroutine) transaction, so
    // this blocking write cannot be mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRoomLocation.insertAndReturnId(entity);
      // This line marks the transaction for commit only after the insert has returned. If the
      // insert throws, the line is skipped and endTransaction in finally rolls the transaction
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insert, so a failed delete leaves the table unchanged.
  @Override
  public void delete(final RoomLocation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomLocation.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as insert. A row that is not found is not an error here.
  @Override
  public void update(final RoomLocation entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomLocation.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns null when no row has the given _id.
  @Override
  public RoomLocation find(final long id) {
    final String _sql = "SELECT * FROM location WHERE _id = ?";
    // Takes a statement with room for one argument from Room's shared pool. The finally block must
    // release it, or the pooled statement is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false flag keeps the live cursor instead of copying it, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name and throw if a column is missing, so a renamed column
      // fails loudly instead of reading the wrong field.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final RoomLocation _result;
      // An empty result makes moveToFirst return false, which yields null. Only the first row is
      // read.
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
        // The GLOBAL_ID text, which may be null, goes through Converters to become the entity's
        // UUID.
        final UUID _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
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
          // Any nonzero value reads as true, for example 1 or 2 give true and 0 gives false, while
          // NULL stays null.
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
        // The argument order follows the RoomLocation constructor: local id, uuid, deleted,
        // modified, name, extra.
        _result = new RoomLocation(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the row with this _id, or null if none exists, and emits again after each change to the
  // location table.
  @Override
  public Flow<RoomLocation> flow(final long id) {
    final String _sql = "SELECT * FROM location WHERE _id = ?";
    // The statement is acquired and bound once, when flow() is called, and every rerun reuses it.
    // It is released only in finalize, not when collection stops.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The false flag means the query is not wrapped in a transaction. Any write that invalidates
    // the "location" table triggers a new query and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"location"}, new Callable<RoomLocation>() {
      @Override
      public RoomLocation call() throws Exception {
        // Each run opens and closes its own cursor but keeps the shared statement for the next
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final RoomLocation _result;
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
            final UUID _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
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
            _result = new RoomLocation(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement once the Callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row. With no ORDER BY, the order is whatever SQLite yields, and an empty table
  // gives an empty list, not null.
  @Override
  public List<RoomLocation> getAllBlocking() {
    final String _sql = "SELECT * FROM location";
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
      // The list is presized from the cursor's row count, for example 12 rows gives capacity 12,
      // so adding rows never needs to grow it.
      final List<RoomLocation> _result = new ArrayList<RoomLocation>(_cursor.getCount());
      // Starting from the position before the first row, moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final RoomLocation _item;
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
        final UUID _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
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
        _item = new RoomLocation(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same result as getAllBlocking, delivered as a Flow that emits the whole list again after each
  // change to the location table.
  @Override
  public Flow<List<RoomLocation>> getAllFeed() {
    final String _sql = "SELECT * FROM location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name here must match the queried table, or writes would not trigger a new
    // emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"location"}, new Callable<List<RoomLocation>>() {
      @Override
      public List<RoomLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final List<RoomLocation> _result = new ArrayList<RoomLocation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomLocation _item;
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
            final UUID _tmpUuid = Converters.INSTANCE.stringToUUID(_tmp);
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
            _item = new RoomLocation(_tmpLocalId,_tmpUuid,_tmpDeleted,_tmpModified,_tmpName,_tmpExtra);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The zero-argument statement is held until this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: no converter classes need to be supplied to this DAO, because
  // Converters is reached through its static INSTANCE.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
