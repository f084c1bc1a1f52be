/*
 * Constructs SyncServiceImpl for Dagger from thirteen dependencies: an AccountService, a Context,
 * ten Room manager types and SharedPreferences. create stores one provider per dependency, get
 * resolves them all and passes the values to newInstance, and newInstance calls the constructor
 * directly. The fields, both parameter lists and the constructor call keep one order, which must
 * match the SyncServiceImpl constructor.
 */
package com.fenreno.timetable.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenreno.database.room.RoomExamGroupManager;
import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomExamTypeManager;
import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomLessonTypeManager;
import com.fenreno.database.room.RoomLocationManager;
import com.fenreno.database.room.RoomSubjectManager;
import com.fenreno.database.room.RoomTaskManager;
import com.fenreno.database.room.RoomTeacherManager;
import com.fenreno.database.room.RoomTimetableManager;

import dagger.internal.Factory;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

/**
 * Holds only providers, not values, so building the factory resolves nothing; each dependency is
 * first requested when get runs.
 */
public final class SyncServiceImpl_Factory implements Factory<SyncServiceImpl> {
  /**
   * accountServiceProvider comes first in the fields and in every parameter list, and
   * sharedPreferencesProvider last, matching the order the constructor call uses.
   */
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RoomSubjectManager> subjectManagerProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<RoomLocationManager> locationManagerProvider;

  private final Provider<RoomLessonTypeManager> lessonTypeManagerProvider;

  private final Provider<RoomExamTypeManager> examTypeManagerProvider;

  private final Provider<RoomExamManager> examManagerProvider;

  private final Provider<RoomExamGroupManager> examGroupManagerProvider;

  private final Provider<RoomTaskManager> taskManagerProvider;

  private final Provider<RoomTeacherManager> teacherManagerProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores each provider as given without checks; a null provider only shows up later as a
   * NullPointerException when get calls it.
   */
  public SyncServiceImpl_Factory(Provider<AccountService> accountServiceProvider,
      Provider<Context> contextProvider, Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomLocationManager> locationManagerProvider,
      Provider<RoomLessonTypeManager> lessonTypeManagerProvider,
      Provider<RoomExamTypeManager> examTypeManagerProvider,
      Provider<RoomExamManager> examManagerProvider,
      Provider<RoomExamGroupManager> examGroupManagerProvider,
      Provider<RoomTaskManager> taskManagerProvider,
      Provider<RoomTeacherManager> teacherManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.contextProvider = contextProvider;
    this.subjectManagerProvider = subjectManagerProvider;
    this.timetableManagerProvider = timetableManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.lessonTypeManagerProvider = lessonTypeManagerProvider;
    this.examTypeManagerProvider = examTypeManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.examGroupManagerProvider = examGroupManagerProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.teacherManagerProvider = teacherManagerProvider;
    this.lessonManagerProvider = lessonManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SyncServiceImpl get() {
    // Each call resolves all thirteen providers in argument order, account service first and
    // shared preferences last, and builds a fresh SyncServiceImpl; no instance is cached here, so
    // sharing depends on how each provider is scoped. If one provider throws, the later ones are
    // not called and no service is built.
    return newInstance(accountServiceProvider.get(), contextProvider.get(), subjectManagerProvider.get(), timetableManagerProvider.get(), locationManagerProvider.get(), lessonTypeManagerProvider.get(), examTypeManagerProvider.get(), examManagerProvider.get(), examGroupManagerProvider.get(), taskManagerProvider.get(), teacherManagerProvider.get(), lessonManagerProvider.get(), sharedPreferencesProvider.get());
  }

  public static SyncServiceImpl_Factory create(Provider<AccountService> accountServiceProvider,
      Provider<Context> contextProvider, Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomLocationManager> locationManagerProvider,
      Provider<RoomLessonTypeManager> lessonTypeManagerProvider,
      Provider<RoomExamTypeManager> examTypeManagerProvider,
      Provider<RoomExamManager> examManagerProvider,
      Provider<RoomExamGroupManager> examGroupManagerProvider,
      Provider<RoomTaskManager> taskManagerProvider,
      Provider<RoomTeacherManager> teacherManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Same as calling the constructor, exposed as a static entry point for wiring code.
    return new SyncServiceImpl_Factory(accountServiceProvider, contextProvider, subjectManagerProvider, timetableManagerProvider, locationManagerProvider, lessonTypeManagerProvider, examTypeManagerProvider, examManagerProvider, examGroupManagerProvider, taskManagerProvider, teacherManagerProvider, lessonManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Takes already resolved values, so code that holds the dependencies can build the service
   * without providers; all thirteen parameter types differ, so a misordered argument fails to
   * compile rather than swapping two dependencies.
   */
  public static SyncServiceImpl newInstance(AccountService accountService, Context context,
      RoomSubjectManager subjectManager, RoomTimetableManager timetableManager,
      RoomLocationManager locationManager, RoomLessonTypeManager lessonTypeManager,
      RoomExamTypeManager examTypeManager, RoomExamManager examManager,
      RoomExamGroupManager examGroupManager, RoomTaskManager taskManager,
      RoomTeacherManager teacherManager, RoomLessonManager lessonManager,
      SharedPreferences sharedPreferences) {
    // get routes through this call, so this is the only place the factory invokes the constructor,
    // and its argument order must track the constructor's.
    return new SyncServiceImpl(accountService, context, subjectManager, timetableManager, locationManager, lessonTypeManager, examTypeManager, examManager, examGroupManager, taskManager, teacherManager, lessonManager, sharedPreferences);
  }
}
