/*
 * Dagger members injector that fills the injectable fields of a LessonEditFragmentBasic. It stores
 * five providers given at construction. injectMembers asks each provider for a value and hands it
 * to the matching static inject method, which assigns the field directly. The static create
 * factory and the constructor build the same object. Because the fields are written directly from
 * another class, they cannot be private, and the fragment and this class must stay in the same
 * package.
 */
package com.fenreno.timetable.app.entity.lesson.edit;

import android.content.SharedPreferences;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomSubjectManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.services.lesson.WeekService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonEditFragmentBasic_MembersInjector
    implements MembersInjector<LessonEditFragmentBasic> {
  /**
   * Providers are held rather than values, so each injectMembers call invokes get() again on every
   * one of them.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<RoomSubjectManager> subjectManagerProvider;

  private final Provider<RoomTimetableManager> scheduleManagerProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<WeekService> weekServiceProvider;

  public LessonEditFragmentBasic_MembersInjector(
      Provider<SharedPreferences> prefsProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<WeekService> weekServiceProvider) {
    this.prefsProvider = prefsProvider;
    this.subjectManagerProvider = subjectManagerProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
    this.lessonManagerProvider = lessonManagerProvider;
    this.weekServiceProvider = weekServiceProvider;
  }

  public static MembersInjector<LessonEditFragmentBasic> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<WeekService> weekServiceProvider) {
    return new LessonEditFragmentBasic_MembersInjector(
        prefsProvider,
        subjectManagerProvider,
        scheduleManagerProvider,
        lessonManagerProvider,
        weekServiceProvider);
  }

  @Override
  public void injectMembers(LessonEditFragmentBasic instance) {
    // Each argument is fetched before its inject call runs, so a null instance fails with a
    // NullPointerException only after prefsProvider.get() has already been called. The five
    // assignments are independent, and none reads another.
    injectPrefs(instance, prefsProvider.get());
    injectSubjectManager(instance, subjectManagerProvider.get());
    injectScheduleManager(instance, scheduleManagerProvider.get());
    injectLessonManager(instance, lessonManagerProvider.get());
    injectWeekService(instance, weekServiceProvider.get());
  }

  /**
   * Static setters let other generated code or tests set one field without a full injector. Each
   * is a plain assignment that overwrites any earlier value, null included.
   */
  public static void injectPrefs(LessonEditFragmentBasic instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectSubjectManager(
      LessonEditFragmentBasic instance, RoomSubjectManager subjectManager) {
    instance.subjectManager = subjectManager;
  }

  /**
   * The field named scheduleManager takes a RoomTimetableManager, so timetable managers are
   * injected through this method.
   */
  public static void injectScheduleManager(
      LessonEditFragmentBasic instance, RoomTimetableManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }

  public static void injectLessonManager(
      LessonEditFragmentBasic instance, RoomLessonManager lessonManager) {
    instance.lessonManager = lessonManager;
  }

  public static void injectWeekService(LessonEditFragmentBasic instance, WeekService weekService) {
    instance.weekService = weekService;
  }
}
