/*
 * Defines and checks the SQLite schema for a Room database of eleven tables and hands out one
 * lazily built DAO per table. When Room opens the file, the delegate in createOpenHelper creates
 * the tables on a new database. It drops them on a destructive migration. When Room asks for
 * validation, it compares each table column by column with the expected layout and stops at the
 * first mismatch. All eleven tables share six leading columns: _id, GLOBAL_ID, DELETED, MODIFIED,
 * NAME and EXTRA. The invalidation tracker watches the same eleven table names, and clearAllTables
 * empties them in one transaction. The DAO accessors use this instance as their lock and pass it
 * into each DAO implementation.
 */
package com.fenreno.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind the abstract StundenplanDatabase accessors. Besides the DAO caches it
 * keeps no state of its own. The open handle, the callbacks list and transaction control all come
 * from RoomDatabase.
 */
public final class StundenplanDatabase_Impl extends StundenplanDatabase {
  /**
   * Each DAO field starts null and is assigned at most once, inside a synchronized block in its
   * accessor. The fields are volatile so that the unsynchronized fast-path read in the accessor
   * sees a fully constructed DAO written by another thread, never a half-initialised one.
   */
  private volatile RoomExamDao _roomExamDao;

  private volatile RoomExamGroupDao _roomExamGroupDao;

  private volatile RoomExamTypeDao _roomExamTypeDao;

  private volatile RoomHolidayDao _roomHolidayDao;

  private volatile RoomLessonDao _roomLessonDao;

  private volatile RoomLessonTypeDao _roomLessonTypeDao;

  private volatile RoomLocationDao _roomLocationDao;

  private volatile RoomSubjectDao _roomSubjectDao;

  private volatile RoomTaskDao _roomTaskDao;

  private volatile RoomTeacherDao _roomTeacherDao;

  private volatile RoomTimetableDao _roomTimetableDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 20 given to the Delegate is the schema version Room compares with the version stored in
    // the file to decide whether migrations must run. Of the two strings passed after the
    // delegate, the first is the identity hash Room compares with the value stored in
    // room_master_table. It must equal the literal written in createAllTables below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(20) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every CREATE uses IF NOT EXISTS, so running it against a file that already has some of
        // these tables does not fail. Declaring _id as INTEGER PRIMARY KEY without NOT NULL makes
        // it the SQLite rowid, so inserting a null id lets SQLite assign the next key. In EXAM
        // only SUBJECT_ID and WITHOUT_GRADE are NOT NULL. The id columns that point at other
        // tables are plain integers, since no table here declares foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EXAM` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, `SUBJECT_ID` INTEGER NOT NULL, `TIME_MILLIS` INTEGER, `TIMETABLE_ID` INTEGER, `GRADE` REAL, `WEIGHT` REAL, `NOTE` TEXT, `WITHOUT_GRADE` INTEGER NOT NULL, `TYPE_ID` INTEGER, `GROUP_ID` INTEGER, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EXAM_GROUP` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `EXAM_TYPE` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, PRIMARY KEY(`_id`))");
        // HOLIDAY stores its range twice, as millisecond values and as epoch days, and all four of
        // those columns plus IS_PUBLIC are NOT NULL. Inserts must therefore supply every one of
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HOLIDAY` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, `MILLIS_FIRST_DAY` INTEGER NOT NULL, `MILLIS_LAST_DAY` INTEGER NOT NULL, `EPOCH_DAY_START` INTEGER NOT NULL, `EPOCH_DAY_END` INTEGER NOT NULL, `IS_PUBLIC` INTEGER NOT NULL, `INSTITUTION_ID` TEXT, PRIMARY KEY(`_id`))");
        // For LESSON, TIMETABLE_ID, SUBJECT_ID, DAY_ID, START_MINUTES and END_MINUTES are
        // required. The validity window, week, note and the teacher, location and type references
        // may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LESSON` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, `TIMETABLE_ID` INTEGER NOT NULL, `SUBJECT_ID` INTEGER NOT NULL, `DAY_ID` INTEGER NOT NULL, `START_MINUTES` INTEGER NOT NULL, `END_MINUTES` INTEGER NOT NULL, `VALID_FROM` INTEGER, `VALID_TO` INTEGER, `WEEK_ID` INTEGER, `NOTE` TEXT, `TEACHER_ID` INTEGER, `LOCATION_ID` INTEGER, `LESSON_TYPE_ID` INTEGER, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LESSON_TYPE` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TEACHER` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, `EMAIL` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LOCATION` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SUBJECT` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, `SHORT_NAME` TEXT, `COLOR_VALUE` INTEGER, `TEACHER_ID` INTEGER, `URL` TEXT, `NOTE` TEXT, PRIMARY KEY(`_id`))");
        // TASK keeps IS_DONE nullable while PRIORITY, DUE_UNTIL_EPOCH_DAY and DONE_EPOCH_DAY are
        // NOT NULL. A task without a due or done day must therefore still store some integer in
        // those columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TASK` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, `IS_DONE` INTEGER, `DESCRIPTION` TEXT, `SUBJECT_ID` INTEGER, `PRIORITY` INTEGER NOT NULL, `DUE_UNTIL_EPOCH_DAY` INTEGER NOT NULL, `DONE_EPOCH_DAY` INTEGER NOT NULL, `PHOTO` TEXT, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TIMETABLE` (`_id` INTEGER, `GLOBAL_ID` TEXT, `DELETED` INTEGER, `MODIFIED` INTEGER, `NAME` TEXT, `EXTRA` TEXT, `VALID_FROM` INTEGER, `VALID_UNTIL` INTEGER, `DEFAULT_LESSON_LENGTH` INTEGER, PRIMARY KEY(`_id`))");
        // room_master_table is Room's own bookkeeping table. It is not one of the eleven entity
        // tables, so dropAllTables, clearAllTables and the invalidation tracker leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this table to a single row however often creation
        // runs. The hash literal must stay identical to the identity-hash argument passed to
        // RoomOpenHelper, because Room compares the stored value with that argument when it opens
        // the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c7ac1500957e52aafa2784fd620af50')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // The drops run on the entity tables only, and the callbacks below are told about the
        // destructive migration after all eleven are gone. Room then recreates the tables through
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `EXAM`");
        db.execSQL("DROP TABLE IF EXISTS `EXAM_GROUP`");
        db.execSQL("DROP TABLE IF EXISTS `EXAM_TYPE`");
        db.execSQL("DROP TABLE IF EXISTS `HOLIDAY`");
        db.execSQL("DROP TABLE IF EXISTS `LESSON`");
        db.execSQL("DROP TABLE IF EXISTS `LESSON_TYPE`");
        db.execSQL("DROP TABLE IF EXISTS `TEACHER`");
        db.execSQL("DROP TABLE IF EXISTS `LOCATION`");
        db.execSQL("DROP TABLE IF EXISTS `SUBJECT`");
        db.execSQL("DROP TABLE IF EXISTS `TASK`");
        db.execSQL("DROP TABLE IF EXISTS `TIMETABLE`");
        // The callbacks list is read once into a local and is null when the builder registered
        // none, hence the null check here and in onCreate and onOpen.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Callbacks see onCreate only when the database file is first created, after the tables
        // above exist. Opening an existing file skips this.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored first and the invalidation tracker is wired to this connection
        // before any user callback runs. A callback that queries or observes tables in onOpen
        // therefore works against an opened, tracked database, and reordering these steps would
        // break that.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration step, removing FTS sync triggers so migrations can alter
        // tables freely. No table in this schema is FTS, matching the empty shadow-table map in
        // createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each expected column is described as name, SQL type, NOT NULL flag, primary-key
        // position, default value and origin. For example _id has type INTEGER, flag false and
        // position 1, and SUBJECT_ID has flag true because the CREATE statement marks it NOT NULL.
        // The map capacity matches the column count: fifteen for EXAM.
        final HashMap<String, TableInfo.Column> _columnsEXAM = new HashMap<String, TableInfo.Column>(15);
        _columnsEXAM.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("SUBJECT_ID", new TableInfo.Column("SUBJECT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("TIME_MILLIS", new TableInfo.Column("TIME_MILLIS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("TIMETABLE_ID", new TableInfo.Column("TIMETABLE_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("GRADE", new TableInfo.Column("GRADE", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("WEIGHT", new TableInfo.Column("WEIGHT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("NOTE", new TableInfo.Column("NOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("WITHOUT_GRADE", new TableInfo.Column("WITHOUT_GRADE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("TYPE_ID", new TableInfo.Column("TYPE_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAM.put("GROUP_ID", new TableInfo.Column("GROUP_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean validation also fails if the live table has gained
        // a foreign key or an index the entity does not declare.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEXAM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEXAM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEXAM = new TableInfo("EXAM", _columnsEXAM, _foreignKeysEXAM, _indicesEXAM);
        // TableInfo.read inspects the live table in the open file. A table missing from the file
        // reads back with no columns and so also fails the equality check.
        final TableInfo _existingEXAM = TableInfo.read(db, "EXAM");
        if (!_infoEXAM.equals(_existingEXAM)) {
          // Returning false stops validation at the first bad table, and Room treats an invalid
          // result as a failed open. The message names the table and its entity class and prints
          // the expected and found layouts side by side, which is the quickest way to see which
          // column flag or type differs.
          return new RoomOpenHelper.ValidationResult(false, "EXAM(com.fenreno.database.room.RoomExam).\n"
                  + " Expected:\n" + _infoEXAM + "\n"
                  + " Found:\n" + _existingEXAM);
        }
        // EXAM_GROUP holds only the six shared columns, as do EXAM_TYPE, LESSON_TYPE and LOCATION
        // further down. Each of their maps therefore has capacity six.
        final HashMap<String, TableInfo.Column> _columnsEXAMGROUP = new HashMap<String, TableInfo.Column>(6);
        _columnsEXAMGROUP.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMGROUP.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMGROUP.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMGROUP.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMGROUP.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMGROUP.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEXAMGROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEXAMGROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEXAMGROUP = new TableInfo("EXAM_GROUP", _columnsEXAMGROUP, _foreignKeysEXAMGROUP, _indicesEXAMGROUP);
        final TableInfo _existingEXAMGROUP = TableInfo.read(db, "EXAM_GROUP");
        if (!_infoEXAMGROUP.equals(_existingEXAMGROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "EXAM_GROUP(com.fenreno.database.room.RoomExamGroup).\n"
                  + " Expected:\n" + _infoEXAMGROUP + "\n"
                  + " Found:\n" + _existingEXAMGROUP);
        }
        final HashMap<String, TableInfo.Column> _columnsEXAMTYPE = new HashMap<String, TableInfo.Column>(6);
        _columnsEXAMTYPE.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMTYPE.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMTYPE.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMTYPE.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMTYPE.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEXAMTYPE.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEXAMTYPE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEXAMTYPE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEXAMTYPE = new TableInfo("EXAM_TYPE", _columnsEXAMTYPE, _foreignKeysEXAMTYPE, _indicesEXAMTYPE);
        final TableInfo _existingEXAMTYPE = TableInfo.read(db, "EXAM_TYPE");
        if (!_infoEXAMTYPE.equals(_existingEXAMTYPE)) {
          return new RoomOpenHelper.ValidationResult(false, "EXAM_TYPE(com.fenreno.database.room.RoomExamType).\n"
                  + " Expected:\n" + _infoEXAMTYPE + "\n"
                  + " Found:\n" + _existingEXAMTYPE);
        }
        // Five HOLIDAY columns carry the NOT NULL flag here: both millisecond bounds, both
        // epoch-day bounds and IS_PUBLIC. This matches the five NOT NULL clauses in its CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsHOLIDAY = new HashMap<String, TableInfo.Column>(12);
        _columnsHOLIDAY.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("MILLIS_FIRST_DAY", new TableInfo.Column("MILLIS_FIRST_DAY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("MILLIS_LAST_DAY", new TableInfo.Column("MILLIS_LAST_DAY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("EPOCH_DAY_START", new TableInfo.Column("EPOCH_DAY_START", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("EPOCH_DAY_END", new TableInfo.Column("EPOCH_DAY_END", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("IS_PUBLIC", new TableInfo.Column("IS_PUBLIC", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOLIDAY.put("INSTITUTION_ID", new TableInfo.Column("INSTITUTION_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHOLIDAY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHOLIDAY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHOLIDAY = new TableInfo("HOLIDAY", _columnsHOLIDAY, _foreignKeysHOLIDAY, _indicesHOLIDAY);
        final TableInfo _existingHOLIDAY = TableInfo.read(db, "HOLIDAY");
        if (!_infoHOLIDAY.equals(_existingHOLIDAY)) {
          return new RoomOpenHelper.ValidationResult(false, "HOLIDAY(com.fenreno.database.room.RoomHoliday).\n"
                  + " Expected:\n" + _infoHOLIDAY + "\n"
                  + " Found:\n" + _existingHOLIDAY);
        }
        // LESSON is the widest table at eighteen columns. Its five true flags must stay in step
        // with the NOT NULL clauses in createAllTables, or every open fails validation.
        final HashMap<String, TableInfo.Column> _columnsLESSON = new HashMap<String, TableInfo.Column>(18);
        _columnsLESSON.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("TIMETABLE_ID", new TableInfo.Column("TIMETABLE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("SUBJECT_ID", new TableInfo.Column("SUBJECT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("DAY_ID", new TableInfo.Column("DAY_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("START_MINUTES", new TableInfo.Column("START_MINUTES", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("END_MINUTES", new TableInfo.Column("END_MINUTES", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("VALID_FROM", new TableInfo.Column("VALID_FROM", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("VALID_TO", new TableInfo.Column("VALID_TO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("WEEK_ID", new TableInfo.Column("WEEK_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("NOTE", new TableInfo.Column("NOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("TEACHER_ID", new TableInfo.Column("TEACHER_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("LOCATION_ID", new TableInfo.Column("LOCATION_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSON.put("LESSON_TYPE_ID", new TableInfo.Column("LESSON_TYPE_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLESSON = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLESSON = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLESSON = new TableInfo("LESSON", _columnsLESSON, _foreignKeysLESSON, _indicesLESSON);
        final TableInfo _existingLESSON = TableInfo.read(db, "LESSON");
        if (!_infoLESSON.equals(_existingLESSON)) {
          return new RoomOpenHelper.ValidationResult(false, "LESSON(com.fenreno.database.room.RoomLesson).\n"
                  + " Expected:\n" + _infoLESSON + "\n"
                  + " Found:\n" + _existingLESSON);
        }
        final HashMap<String, TableInfo.Column> _columnsLESSONTYPE = new HashMap<String, TableInfo.Column>(6);
        _columnsLESSONTYPE.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSONTYPE.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSONTYPE.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSONTYPE.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSONTYPE.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLESSONTYPE.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLESSONTYPE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLESSONTYPE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLESSONTYPE = new TableInfo("LESSON_TYPE", _columnsLESSONTYPE, _foreignKeysLESSONTYPE, _indicesLESSONTYPE);
        final TableInfo _existingLESSONTYPE = TableInfo.read(db, "LESSON_TYPE");
        if (!_infoLESSONTYPE.equals(_existingLESSONTYPE)) {
          return new RoomOpenHelper.ValidationResult(false, "LESSON_TYPE(com.fenreno.database.room.RoomLessonType).\n"
                  + " Expected:\n" + _infoLESSONTYPE + "\n"
                  + " Found:\n" + _existingLESSONTYPE);
        }
        // TEACHER is the shared six columns plus a nullable EMAIL text column, seven in all.
        final HashMap<String, TableInfo.Column> _columnsTEACHER = new HashMap<String, TableInfo.Column>(7);
        _columnsTEACHER.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTEACHER.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTEACHER.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTEACHER.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTEACHER.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTEACHER.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTEACHER.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTEACHER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTEACHER = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTEACHER = new TableInfo("TEACHER", _columnsTEACHER, _foreignKeysTEACHER, _indicesTEACHER);
        final TableInfo _existingTEACHER = TableInfo.read(db, "TEACHER");
        if (!_infoTEACHER.equals(_existingTEACHER)) {
          return new RoomOpenHelper.ValidationResult(false, "TEACHER(com.fenreno.database.room.RoomTeacher).\n"
                  + " Expected:\n" + _infoTEACHER + "\n"
                  + " Found:\n" + _existingTEACHER);
        }
        final HashMap<String, TableInfo.Column> _columnsLOCATION = new HashMap<String, TableInfo.Column>(6);
        _columnsLOCATION.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCATION.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCATION.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCATION.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCATION.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCATION.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLOCATION = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLOCATION = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLOCATION = new TableInfo("LOCATION", _columnsLOCATION, _foreignKeysLOCATION, _indicesLOCATION);
        final TableInfo _existingLOCATION = TableInfo.read(db, "LOCATION");
        if (!_infoLOCATION.equals(_existingLOCATION)) {
          return new RoomOpenHelper.ValidationResult(false, "LOCATION(com.fenreno.database.room.RoomLocation).\n"
                  + " Expected:\n" + _infoLOCATION + "\n"
                  + " Found:\n" + _existingLOCATION);
        }
        // SUBJECT adds five nullable columns to the shared six. COLOR_VALUE is stored as INTEGER,
        // and TEACHER_ID refers to a teacher by plain id only.
        final HashMap<String, TableInfo.Column> _columnsSUBJECT = new HashMap<String, TableInfo.Column>(11);
        _columnsSUBJECT.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("SHORT_NAME", new TableInfo.Column("SHORT_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("COLOR_VALUE", new TableInfo.Column("COLOR_VALUE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("TEACHER_ID", new TableInfo.Column("TEACHER_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("URL", new TableInfo.Column("URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUBJECT.put("NOTE", new TableInfo.Column("NOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSUBJECT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSUBJECT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSUBJECT = new TableInfo("SUBJECT", _columnsSUBJECT, _foreignKeysSUBJECT, _indicesSUBJECT);
        final TableInfo _existingSUBJECT = TableInfo.read(db, "SUBJECT");
        if (!_infoSUBJECT.equals(_existingSUBJECT)) {
          return new RoomOpenHelper.ValidationResult(false, "SUBJECT(com.fenreno.database.room.RoomSubject).\n"
                  + " Expected:\n" + _infoSUBJECT + "\n"
                  + " Found:\n" + _existingSUBJECT);
        }
        // TASK has thirteen columns, three of them NOT NULL. IS_DONE is nullable here even though
        // DONE_EPOCH_DAY is not, and the expected flags must mirror exactly that.
        final HashMap<String, TableInfo.Column> _columnsTASK = new HashMap<String, TableInfo.Column>(13);
        _columnsTASK.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("IS_DONE", new TableInfo.Column("IS_DONE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("SUBJECT_ID", new TableInfo.Column("SUBJECT_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("PRIORITY", new TableInfo.Column("PRIORITY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("DUE_UNTIL_EPOCH_DAY", new TableInfo.Column("DUE_UNTIL_EPOCH_DAY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("DONE_EPOCH_DAY", new TableInfo.Column("DONE_EPOCH_DAY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTASK.put("PHOTO", new TableInfo.Column("PHOTO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTASK = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTASK = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTASK = new TableInfo("TASK", _columnsTASK, _foreignKeysTASK, _indicesTASK);
        final TableInfo _existingTASK = TableInfo.read(db, "TASK");
        if (!_infoTASK.equals(_existingTASK)) {
          return new RoomOpenHelper.ValidationResult(false, "TASK(com.fenreno.database.room.RoomTask).\n"
                  + " Expected:\n" + _infoTASK + "\n"
                  + " Found:\n" + _existingTASK);
        }
        // TIMETABLE's nine columns are all nullable, so every flag here is false, including the
        // validity bounds and DEFAULT_LESSON_LENGTH.
        final HashMap<String, TableInfo.Column> _columnsTIMETABLE = new HashMap<String, TableInfo.Column>(9);
        _columnsTIMETABLE.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTIMETABLE.put("GLOBAL_ID", new TableInfo.Column("GLOBAL_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTIMETABLE.put("DELETED", new TableInfo.Column("DELETED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTIMETABLE.put("MODIFIED", new TableInfo.Column("MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTIMETABLE.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTIMETABLE.put("EXTRA", new TableInfo.Column("EXTRA", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTIMETABLE.put("VALID_FROM", new TableInfo.Column("VALID_FROM", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTIMETABLE.put("VALID_UNTIL", new TableInfo.Column("VALID_UNTIL", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTIMETABLE.put("DEFAULT_LESSON_LENGTH", new TableInfo.Column("DEFAULT_LESSON_LENGTH", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTIMETABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTIMETABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTIMETABLE = new TableInfo("TIMETABLE", _columnsTIMETABLE, _foreignKeysTIMETABLE, _indicesTIMETABLE);
        final TableInfo _existingTIMETABLE = TableInfo.read(db, "TIMETABLE");
        if (!_infoTIMETABLE.equals(_existingTIMETABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "TIMETABLE(com.fenreno.database.room.RoomTimetable).\n"
                  + " Expected:\n" + _infoTIMETABLE + "\n"
                  + " Found:\n" + _existingTIMETABLE);
        }
        // Reached only when all eleven tables match their expected layout. Room then goes on to
        // open the database normally.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after migrations; the checks that follow a migration live in
      // onValidateSchema.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }
    }, "4c7ac1500957e52aafa2784fd620af50", "a0b5c9a1d950a535a3b405e5b3086ccb");
    // The helper is configured with the app context, the database name from the builder and the
    // callback above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied through the configuration decides which SQLite implementation backs the
    // helper. Room later reaches the returned helper through getOpenHelper, as clearAllTables
    // does.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The tracker
    // therefore watches only the plain table names listed next.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in createAllTables exactly. Writes to a table left
    // out of this list would not notify observers of queries on that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EXAM","EXAM_GROUP","EXAM_TYPE","HOLIDAY","LESSON","LESSON_TYPE","TEACHER","LOCATION","SUBJECT","TASK","TIMETABLE");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless the builder allowed main-thread queries, since the
    // work below deletes every row and may rewrite the whole file.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which runs the create, migrate and
    // validate steps of the helper above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The eleven DELETE statements run in one transaction, so either all tables are emptied or,
      // if one statement throws, setTransactionSuccessful is skipped and endTransaction rolls
      // every deletion back. Only rows are removed; the tables and room_master_table stay.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EXAM`");
      _db.execSQL("DELETE FROM `EXAM_GROUP`");
      _db.execSQL("DELETE FROM `EXAM_TYPE`");
      _db.execSQL("DELETE FROM `HOLIDAY`");
      _db.execSQL("DELETE FROM `LESSON`");
      _db.execSQL("DELETE FROM `LESSON_TYPE`");
      _db.execSQL("DELETE FROM `TEACHER`");
      _db.execSQL("DELETE FROM `LOCATION`");
      _db.execSQL("DELETE FROM `SUBJECT`");
      _db.execSQL("DELETE FROM `TASK`");
      _db.execSQL("DELETE FROM `TIMETABLE`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs whether or not the deletes succeeded, committing or rolling back. The
      // checkpoint and VACUUM must come after it because SQLite does not allow VACUUM inside a
      // transaction.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main database file. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller already held an outer transaction, endTransaction above ended only the inner
      // level. The connection is then still in a transaction, VACUUM is skipped, and the file
      // keeps its size until a later vacuum.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, which Room uses
    // to check the converter instances supplied through the builder. A DAO whose implementation
    // needs no converters still gets an entry.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RoomExamDao.class, RoomExamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomExamGroupDao.class, RoomExamGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomExamTypeDao.class, RoomExamTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomHolidayDao.class, RoomHolidayDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomLessonDao.class, RoomLessonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomLessonTypeDao.class, RoomLessonTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomLocationDao.class, RoomLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomSubjectDao.class, RoomSubjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomTaskDao.class, RoomTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomTeacherDao.class, RoomTeacherDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RoomTimetableDao.class, RoomTimetableDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration needs a spec, so the set is empty. Room then has no spec instances to
    // create or match.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // With no auto-migrations, a rise in the schema version can only be handled by migrations
    // passed to the builder or by destructive fallback. A fresh empty list is returned on each
    // call.
    return new ArrayList<Migration>();
  }

  /**
   * The DAO is built on first use with double-checked locking. The common path is a single
   * volatile read with no locking once the DAO exists.
   */
  @Override
  public RoomExamDao examDao() {
    if (_roomExamDao != null) {
      return _roomExamDao;
    } else {
      // The lock is the database instance itself, shared by all eleven accessors. A thread
      // creating one DAO briefly blocks first-time callers of every other accessor.
      synchronized(this) {
        // The second null check inside the lock stops two threads that both saw null on the fast
        // path from each building a DAO. Only the first thread to get the lock constructs it.
        if(_roomExamDao == null) {
          _roomExamDao = new RoomExamDao_Impl(this);
        }
        // Returning from inside the lock yields the DAO set by whichever thread won. Every caller
        // therefore shares one instance per database.
        return _roomExamDao;
      }
    }
  }

  /**
   * Same pattern as examDao. The implementation receives this database, so its queries share the
   * open helper, transactions and invalidation tracker with the other DAOs.
   */
  @Override
  public RoomExamGroupDao examGroupDao() {
    if (_roomExamGroupDao != null) {
      return _roomExamGroupDao;
    } else {
      synchronized(this) {
        if(_roomExamGroupDao == null) {
          _roomExamGroupDao = new RoomExamGroupDao_Impl(this);
        }
        return _roomExamGroupDao;
      }
    }
  }

  @Override
  public RoomExamTypeDao examTypeDao() {
    if (_roomExamTypeDao != null) {
      return _roomExamTypeDao;
    } else {
      synchronized(this) {
        if(_roomExamTypeDao == null) {
          _roomExamTypeDao = new RoomExamTypeDao_Impl(this);
        }
        return _roomExamTypeDao;
      }
    }
  }

  @Override
  public RoomHolidayDao holidayDao() {
    if (_roomHolidayDao != null) {
      return _roomHolidayDao;
    } else {
      synchronized(this) {
        if(_roomHolidayDao == null) {
          _roomHolidayDao = new RoomHolidayDao_Impl(this);
        }
        return _roomHolidayDao;
      }
    }
  }

  /**
   * The lesson DAO is created at most once per database instance. A second database instance gets
   * its own DAO objects.
   */
  @Override
  public RoomLessonDao lessonDao() {
    if (_roomLessonDao != null) {
      return _roomLessonDao;
    } else {
      synchronized(this) {
        if(_roomLessonDao == null) {
          _roomLessonDao = new RoomLessonDao_Impl(this);
        }
        return _roomLessonDao;
      }
    }
  }

  @Override
  public RoomLessonTypeDao lessonTypeDao() {
    if (_roomLessonTypeDao != null) {
      return _roomLessonTypeDao;
    } else {
      synchronized(this) {
        if(_roomLessonTypeDao == null) {
          _roomLessonTypeDao = new RoomLessonTypeDao_Impl(this);
        }
        return _roomLessonTypeDao;
      }
    }
  }

  @Override
  public RoomLocationDao locationDao() {
    if (_roomLocationDao != null) {
      return _roomLocationDao;
    } else {
      synchronized(this) {
        if(_roomLocationDao == null) {
          _roomLocationDao = new RoomLocationDao_Impl(this);
        }
        return _roomLocationDao;
      }
    }
  }

  @Override
  public RoomSubjectDao subjectDao() {
    if (_roomSubjectDao != null) {
      return _roomSubjectDao;
    } else {
      synchronized(this) {
        if(_roomSubjectDao == null) {
          _roomSubjectDao = new RoomSubjectDao_Impl(this);
        }
        return _roomSubjectDao;
      }
    }
  }

  /**
   * The task DAO follows the same lazy, locked creation as the others, so concurrent first calls
   * still return one shared instance.
   */
  @Override
  public RoomTaskDao taskDao() {
    if (_roomTaskDao != null) {
      return _roomTaskDao;
    } else {
      synchronized(this) {
        if(_roomTaskDao == null) {
          _roomTaskDao = new RoomTaskDao_Impl(this);
        }
        return _roomTaskDao;
      }
    }
  }

  @Override
  public RoomTeacherDao teacherDao() {
    if (_roomTeacherDao != null) {
      return _roomTeacherDao;
    } else {
      synchronized(this) {
        if(_roomTeacherDao == null) {
          _roomTeacherDao = new RoomTeacherDao_Impl(this);
        }
        return _roomTeacherDao;
      }
    }
  }

  /**
   * The last accessor keeps the same rule: the field is assigned only under the lock and read
   * without it afterwards, so it must stay volatile.
   */
  @Override
  public RoomTimetableDao timetableDao() {
    if (_roomTimetableDao != null) {
      return _roomTimetableDao;
    } else {
      synchronized(this) {
        if(_roomTimetableDao == null) {
          _roomTimetableDao = new RoomTimetableDao_Impl(this);
        }
        return _roomTimetableDao;
      }
    }
  }
}
