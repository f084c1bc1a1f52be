/*
 * Maps RoomSubject objects to rows of the SUBJECT table and back. Three statement adapters, built
 * once in the constructor, bind an entity's eleven fields in column order for insert, delete and
 * update, and each write runs inside its own transaction. Reads come in two forms. find and
 * getAllBlocking take a pooled statement and release it when done. flow and getAllFeed keep their
 * statement and re-run the query whenever Room marks the subject table changed. Every read maps a
 * row into a RoomSubject the same way: it looks columns up by name and keeps SQL NULL as null.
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
 * The Room implementation of RoomSubjectDao, in the form of the other generated DAOs, over the `SUBJECT` table of
 * StundenplanDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomSubjectDao_Impl implements RoomSubjectDao {
  // The database that every adapter, transaction and query here runs on. The Flows also rely on
  // its change tracking of the subject table.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement, reused for every insert. Its bind fills the eleven
  // placeholders from one RoomSubject.
  private final EntityInsertionAdapter<RoomSubject> __insertionAdapterOfRoomSubject;

  // Deletes by primary key alone, so only the given entity's localId matters.
  private final EntityDeletionOrUpdateAdapter<RoomSubject> __deletionAdapterOfRoomSubject;

  // Rewrites every column of the row whose _id equals the entity's localId.
  private final EntityDeletionOrUpdateAdapter<RoomSubject> __updateAdapterOfRoomSubject;

  public RoomSubjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomSubject = new EntityInsertionAdapter<RoomSubject>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE turns a key clash into a replacement: inserting a subject whose _id already
        // exists removes the old row and writes this one, so insert also acts as an upsert. The
        // column list and bind must keep the same order, placeholders 1 to 11.
        return "INSERT OR REPLACE INTO `SUBJECT` (`_id`,`GLOBAL_ID`,`DELETED`,`MODIFIED`,`NAME`,`EXTRA`,`SHORT_NAME`,`COLOR_VALUE`,`TEACHER_ID`,`URL`,`NOTE`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomSubject value) {
        // A null field is bound as SQL NULL, because passing a null boxed Long to bindLong would
        // fail on unboxing.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
        // The UUID is stored as text through Converters. If the converter returns null, the column
        // gets NULL.
        final String _tmp = Converters.INSTANCE.uuidToString(value.getUuid());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // DELETED is stored as an integer: true gives 1, false gives 0, and null stays NULL, so
        // all three states come back on reading.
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
        if (value.get_shortName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.get_shortName());
        }
        if (value.get_color() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.get_color());
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTeacherId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
      }
    };
    this.__deletionAdapterOfRoomSubject = new EntityDeletionOrUpdateAdapter<RoomSubject>(__db) {
      @Override
      protected String createQuery() {
        // A null localId binds NULL, and `_id = NULL` is never true in SQL, so such an entity
        // deletes nothing.
        return "DELETE FROM `SUBJECT` WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomSubject value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfRoomSubject = new EntityDeletionOrUpdateAdapter<RoomSubject>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that if the new values clash with a unique constraint on another row,
        // that other row is removed and the update goes ahead instead of failing. Placeholders 1
        // to 11 carry the new values and 12 carries the WHERE key.
        return "UPDATE OR REPLACE `SUBJECT` SET `_id` = ?,`GLOBAL_ID` = ?,`DELETED` = ?,`MODIFIED` = ?,`NAME` = ?,`EXTRA` = ?,`SHORT_NAME` = ?,`COLOR_VALUE` = ?,`TEACHER_ID` = ?,`URL` = ?,`NOTE` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, RoomSubject value) {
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
        if (value.get_shortName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.get_shortName());
        }
        if (value.get_color() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.get_color());
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTeacherId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
        // The WHERE key binds the same localId as placeholder 1, so the row keeps its _id. A null
        // localId matches no row, and the update then does nothing.
        if (value.getLocalId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getLocalId());
        }
      }
    };
  }

  @Override
  public long insert(final RoomSubject entity) {
    // Room rejects this blocking call while a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful runs only after the insert returns. If the insert throws,
      // endTransaction in finally rolls it back.
      final long _result = __insertionAdapterOfRoomSubject.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomSubject entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and it is dropped here, so deleting a subject
      // that is not stored passes without error.
      __deletionAdapterOfRoomSubject.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomSubject entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the changed-row count is discarded, so updating a subject with no stored
      // row changes nothing and reports nothing.
      __updateAdapterOfRoomSubject.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomSubject find(final long id) {
    // The lower-case name reaches the same table as `SUBJECT`, since SQLite matches table names
    // regardless of case.
    final String _sql = "SELECT * FROM subject WHERE _id = ?";
    // Taken from Room's shared statement pool with one argument slot, and returned in finally once
    // the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name before any row is read. A missing column throws instead
      // of reading the wrong one.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGLOBAL_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
      final int _cursorIndexOfDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
      final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
      final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
      final int _cursorIndexOfEXTRA = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
      final int _cursorIndexOfSHORT_NAME = CursorUtil.getColumnIndexOrThrow(_cursor, "SHORT_NAME");
      final int _cursorIndexOfCOLOR_VALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_VALUE");
      final int _cursorIndexOfTEACHER_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEACHER_ID");
      final int _cursorIndexOfURL = CursorUtil.getColumnIndexOrThrow(_cursor, "URL");
      final int _cursorIndexOfNOTE = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
      final RoomSubject _result;
      // Only the first row is mapped. With no row for the id the method returns null, so callers
      // need a null check.
      if(_cursor.moveToFirst()) {
        final Long _tmp_id;
        // isNull is checked before each getter because getLong or getInt alone cannot tell NULL
        // apart from 0.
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
        // A NULL GLOBAL_ID reaches stringToUUID as null, and the field gets whatever that
        // converter returns for it.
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
          // Any non-zero integer reads as true: a stored 1 or 2 both give true, 0 gives false, and
          // NULL stays null.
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
        final String _tmpSHORT_NAME;
        if (_cursor.isNull(_cursorIndexOfSHORT_NAME)) {
          _tmpSHORT_NAME = null;
        } else {
          _tmpSHORT_NAME = _cursor.getString(_cursorIndexOfSHORT_NAME);
        }
        final Integer _tmpCOLOR_VALUE;
        if (_cursor.isNull(_cursorIndexOfCOLOR_VALUE)) {
          _tmpCOLOR_VALUE = null;
        } else {
          _tmpCOLOR_VALUE = _cursor.getInt(_cursorIndexOfCOLOR_VALUE);
        }
        final Integer _tmpTEACHER_ID;
        if (_cursor.isNull(_cursorIndexOfTEACHER_ID)) {
          _tmpTEACHER_ID = null;
        } else {
          _tmpTEACHER_ID = _cursor.getInt(_cursorIndexOfTEACHER_ID);
        }
        final String _tmpURL;
        if (_cursor.isNull(_cursorIndexOfURL)) {
          _tmpURL = null;
        } else {
          _tmpURL = _cursor.getString(_cursorIndexOfURL);
        }
        final String _tmpNOTE;
        if (_cursor.isNull(_cursorIndexOfNOTE)) {
          _tmpNOTE = null;
        } else {
          _tmpNOTE = _cursor.getString(_cursorIndexOfNOTE);
        }
        // Fields are passed by position, so this order must match RoomSubject's constructor.
        // Swapping two string fields such as NAME and EXTRA would still compile and silently mix
        // them up.
        _result = new RoomSubject(_tmp_id,_tmpGLOBAL_ID,_tmpDELETED,_tmpMODIFIED,_tmpNAME,_tmpEXTRA,_tmpSHORT_NAME,_tmpCOLOR_VALUE,_tmpTEACHER_ID,_tmpURL,_tmpNOTE);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping throws. After release the
      // statement belongs to the pool and must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<RoomSubject> flow(final long id) {
    final String _sql = "SELECT * FROM subject WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The Flow runs call() again whenever Room reports a change to the subject table, each time
    // emitting the current row. The false flag runs each query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"subject"}, new Callable<RoomSubject>() {
      @Override
      public RoomSubject call() throws Exception {
        // Each run opens and closes its own cursor but reuses the one bound statement, so only the
        // cursor is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfGLOBAL_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfEXTRA = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfSHORT_NAME = CursorUtil.getColumnIndexOrThrow(_cursor, "SHORT_NAME");
          final int _cursorIndexOfCOLOR_VALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_VALUE");
          final int _cursorIndexOfTEACHER_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEACHER_ID");
          final int _cursorIndexOfURL = CursorUtil.getColumnIndexOrThrow(_cursor, "URL");
          final int _cursorIndexOfNOTE = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
          final RoomSubject _result;
          // With no row for the id this run emits null, for example after the subject is deleted,
          // and the Flow keeps going.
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
            final String _tmpSHORT_NAME;
            if (_cursor.isNull(_cursorIndexOfSHORT_NAME)) {
              _tmpSHORT_NAME = null;
            } else {
              _tmpSHORT_NAME = _cursor.getString(_cursorIndexOfSHORT_NAME);
            }
            final Integer _tmpCOLOR_VALUE;
            if (_cursor.isNull(_cursorIndexOfCOLOR_VALUE)) {
              _tmpCOLOR_VALUE = null;
            } else {
              _tmpCOLOR_VALUE = _cursor.getInt(_cursorIndexOfCOLOR_VALUE);
            }
            final Integer _tmpTEACHER_ID;
            if (_cursor.isNull(_cursorIndexOfTEACHER_ID)) {
              _tmpTEACHER_ID = null;
            } else {
              _tmpTEACHER_ID = _cursor.getInt(_cursorIndexOfTEACHER_ID);
            }
            final String _tmpURL;
            if (_cursor.isNull(_cursorIndexOfURL)) {
              _tmpURL = null;
            } else {
              _tmpURL = _cursor.getString(_cursorIndexOfURL);
            }
            final String _tmpNOTE;
            if (_cursor.isNull(_cursorIndexOfNOTE)) {
              _tmpNOTE = null;
            } else {
              _tmpNOTE = _cursor.getString(_cursorIndexOfNOTE);
            }
            _result = new RoomSubject(_tmp_id,_tmpGLOBAL_ID,_tmpDELETED,_tmpMODIFIED,_tmpNAME,_tmpEXTRA,_tmpSHORT_NAME,_tmpCOLOR_VALUE,_tmpTEACHER_ID,_tmpURL,_tmpNOTE);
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
        // The statement goes back to the pool only when this callable is garbage-collected,
        // because every later re-query still needs it bound.
        _statement.release();
      }
    });
  }

  @Override
  public List<RoomSubject> getAllBlocking() {
    // With no WHERE or ORDER BY, every row is returned, including rows with DELETED set, in
    // whatever order SQLite yields them.
    final String _sql = "SELECT * FROM subject";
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
      final int _cursorIndexOfSHORT_NAME = CursorUtil.getColumnIndexOrThrow(_cursor, "SHORT_NAME");
      final int _cursorIndexOfCOLOR_VALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_VALUE");
      final int _cursorIndexOfTEACHER_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEACHER_ID");
      final int _cursorIndexOfURL = CursorUtil.getColumnIndexOrThrow(_cursor, "URL");
      final int _cursorIndexOfNOTE = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
      // The list is sized to the cursor's row count. An empty table gives an empty list, not null.
      final List<RoomSubject> _result = new ArrayList<RoomSubject>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final RoomSubject _item;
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
        final String _tmpSHORT_NAME;
        if (_cursor.isNull(_cursorIndexOfSHORT_NAME)) {
          _tmpSHORT_NAME = null;
        } else {
          _tmpSHORT_NAME = _cursor.getString(_cursorIndexOfSHORT_NAME);
        }
        final Integer _tmpCOLOR_VALUE;
        if (_cursor.isNull(_cursorIndexOfCOLOR_VALUE)) {
          _tmpCOLOR_VALUE = null;
        } else {
          _tmpCOLOR_VALUE = _cursor.getInt(_cursorIndexOfCOLOR_VALUE);
        }
        final Integer _tmpTEACHER_ID;
        if (_cursor.isNull(_cursorIndexOfTEACHER_ID)) {
          _tmpTEACHER_ID = null;
        } else {
          _tmpTEACHER_ID = _cursor.getInt(_cursorIndexOfTEACHER_ID);
        }
        final String _tmpURL;
        if (_cursor.isNull(_cursorIndexOfURL)) {
          _tmpURL = null;
        } else {
          _tmpURL = _cursor.getString(_cursorIndexOfURL);
        }
        final String _tmpNOTE;
        if (_cursor.isNull(_cursorIndexOfNOTE)) {
          _tmpNOTE = null;
        } else {
          _tmpNOTE = _cursor.getString(_cursorIndexOfNOTE);
        }
        _item = new RoomSubject(_tmp_id,_tmpGLOBAL_ID,_tmpDELETED,_tmpMODIFIED,_tmpNAME,_tmpEXTRA,_tmpSHORT_NAME,_tmpCOLOR_VALUE,_tmpTEACHER_ID,_tmpURL,_tmpNOTE);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<RoomSubject>> getAllFeed() {
    final String _sql = "SELECT * FROM subject";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // After every change to the subject table the whole list is emitted again, so editing one row
    // still re-reads and re-maps all rows.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"subject"}, new Callable<List<RoomSubject>>() {
      @Override
      public List<RoomSubject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfGLOBAL_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "GLOBAL_ID");
          final int _cursorIndexOfDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "DELETED");
          final int _cursorIndexOfMODIFIED = CursorUtil.getColumnIndexOrThrow(_cursor, "MODIFIED");
          final int _cursorIndexOfNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME");
          final int _cursorIndexOfEXTRA = CursorUtil.getColumnIndexOrThrow(_cursor, "EXTRA");
          final int _cursorIndexOfSHORT_NAME = CursorUtil.getColumnIndexOrThrow(_cursor, "SHORT_NAME");
          final int _cursorIndexOfCOLOR_VALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COLOR_VALUE");
          final int _cursorIndexOfTEACHER_ID = CursorUtil.getColumnIndexOrThrow(_cursor, "TEACHER_ID");
          final int _cursorIndexOfURL = CursorUtil.getColumnIndexOrThrow(_cursor, "URL");
          final int _cursorIndexOfNOTE = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE");
          // Each run builds a new list, so a collector can keep an earlier emission without it
          // changing under it.
          final List<RoomSubject> _result = new ArrayList<RoomSubject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RoomSubject _item;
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
            final String _tmpSHORT_NAME;
            if (_cursor.isNull(_cursorIndexOfSHORT_NAME)) {
              _tmpSHORT_NAME = null;
            } else {
              _tmpSHORT_NAME = _cursor.getString(_cursorIndexOfSHORT_NAME);
            }
            final Integer _tmpCOLOR_VALUE;
            if (_cursor.isNull(_cursorIndexOfCOLOR_VALUE)) {
              _tmpCOLOR_VALUE = null;
            } else {
              _tmpCOLOR_VALUE = _cursor.getInt(_cursorIndexOfCOLOR_VALUE);
            }
            final Integer _tmpTEACHER_ID;
            if (_cursor.isNull(_cursorIndexOfTEACHER_ID)) {
              _tmpTEACHER_ID = null;
            } else {
              _tmpTEACHER_ID = _cursor.getInt(_cursorIndexOfTEACHER_ID);
            }
            final String _tmpURL;
            if (_cursor.isNull(_cursorIndexOfURL)) {
              _tmpURL = null;
            } else {
              _tmpURL = _cursor.getString(_cursorIndexOfURL);
            }
            final String _tmpNOTE;
            if (_cursor.isNull(_cursorIndexOfNOTE)) {
              _tmpNOTE = null;
            } else {
              _tmpNOTE = _cursor.getString(_cursorIndexOfNOTE);
            }
            _item = new RoomSubject(_tmp_id,_tmpGLOBAL_ID,_tmpDELETED,_tmpMODIFIED,_tmpNAME,_tmpEXTRA,_tmpSHORT_NAME,_tmpCOLOR_VALUE,_tmpTEACHER_ID,_tmpURL,_tmpNOTE);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in flow, the statement is freed at garbage collection, not after a query.
        _statement.release();
      }
    });
  }

  // Reports no type-converter classes; the UUID conversion calls Converters.INSTANCE directly in
  // the binding and mapping code.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
