/*
 * Supplies RoomTimetableManager instances to Dagger from six providers: the timetable, lesson and
 * exam DAOs, a Context, an Integer default name and SharedPreferences. Each get() pulls a value
 * from every provider and builds a new manager, with no caching in this class.
 */
package com.fenreno.database.room;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomTimetableManager_Factory implements Factory<RoomTimetableManager> {
  private final Provider<RoomTimetableDao> daoProvider;

  private final Provider<Context> contextProvider;

  /**
   * Passed on as an int, so a null from this provider fails with a NullPointerException on
   * unboxing in get().
   */
  private final Provider<Integer> defaultNameProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<RoomLessonDao> lessonDaoProvider;

  private final Provider<RoomExamDao> examDaoProvider;

  public RoomTimetableManager_Factory(Provider<RoomTimetableDao> daoProvider,
      Provider<Context> contextProvider, Provider<Integer> defaultNameProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<RoomLessonDao> lessonDaoProvider,
      Provider<RoomExamDao> examDaoProvider) {
    this.daoProvider = daoProvider;
    this.contextProvider = contextProvider;
    this.defaultNameProvider = defaultNameProvider;
    this.preferencesProvider = preferencesProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.examDaoProvider = examDaoProvider;
  }

  @Override
  public RoomTimetableManager get() {
    // Provider values are taken in the same order as newInstance's parameters; reordering either
    // side must keep them aligned.
    return newInstance(daoProvider.get(), contextProvider.get(), defaultNameProvider.get(), preferencesProvider.get(), lessonDaoProvider.get(), examDaoProvider.get());
  }

  public static RoomTimetableManager_Factory create(Provider<RoomTimetableDao> daoProvider,
      Provider<Context> contextProvider, Provider<Integer> defaultNameProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<RoomLessonDao> lessonDaoProvider,
      Provider<RoomExamDao> examDaoProvider) {
    return new RoomTimetableManager_Factory(daoProvider, contextProvider, defaultNameProvider, preferencesProvider, lessonDaoProvider, examDaoProvider);
  }

  /**
   * Builds a manager straight from values that are already resolved, without using the providers.
   */
  public static RoomTimetableManager newInstance(RoomTimetableDao dao, Context context,
      int defaultName, SharedPreferences preferences, RoomLessonDao lessonDao, RoomExamDao examDao) {
    return new RoomTimetableManager(dao, context, defaultName, preferences, lessonDao, examDao);
  }
}
