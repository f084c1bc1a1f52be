/*
 * Hands a LessonDayFragment the seven collaborators it reads from: shared preferences, managers
 * for holidays, timetables, tasks, exams and lessons, and a WeekService. Seven Providers arrive
 * through create or the constructor and are kept unchanged. Each injectMembers call walks them in
 * a fixed order, prefs first and weekService last, fetching one value and assigning it before
 * moving to the next. The static setters can also be used alone when only one field needs
 * replacing.
 */
package com.fenreno.timetable.app.entity.lesson.day;

import android.content.SharedPreferences;

import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomTaskManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.app.services.lesson.WeekService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonDayFragment_MembersInjector implements MembersInjector<LessonDayFragment> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<RoomHolidayManager> holidayManagerProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<RoomTaskManager> taskManagerProvider;

  private final Provider<RoomExamManager> examManagerProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<WeekService> weekServiceProvider;

  public LessonDayFragment_MembersInjector(Provider<SharedPreferences> prefsProvider,
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomTaskManager> taskManagerProvider, Provider<RoomExamManager> examManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<WeekService> weekServiceProvider) {
    // Arguments are stored as given, with no provider queried and no null check made. A null
    // provider therefore fails only later, when injectMembers calls get() on it.
    this.prefsProvider = prefsProvider;
    this.holidayManagerProvider = holidayManagerProvider;
    this.timetableManagerProvider = timetableManagerProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.lessonManagerProvider = lessonManagerProvider;
    this.weekServiceProvider = weekServiceProvider;
  }

  public static MembersInjector<LessonDayFragment> create(
      Provider<SharedPreferences> prefsProvider,
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomTaskManager> taskManagerProvider, Provider<RoomExamManager> examManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<WeekService> weekServiceProvider) {
    return new LessonDayFragment_MembersInjector(prefsProvider, holidayManagerProvider, timetableManagerProvider, taskManagerProvider, examManagerProvider, lessonManagerProvider, weekServiceProvider);
  }

  @Override
  public void injectMembers(LessonDayFragment instance) {
    // Sequence example: if examManagerProvider.get() throws on the fifth step, prefs,
    // holidayManager, timetableManager and taskManager are already written. examManager,
    // lessonManager and weekService keep the values they had before the call.
    injectPrefs(instance, prefsProvider.get());
    injectHolidayManager(instance, holidayManagerProvider.get());
    injectTimetableManager(instance, timetableManagerProvider.get());
    injectTaskManager(instance, taskManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
    injectLessonManager(instance, lessonManagerProvider.get());
    injectWeekService(instance, weekServiceProvider.get());
  }

  /**
   * Each setter is a single field write, so the fragment's fields must not be private, and a
   * second call just replaces the earlier value.
   */
  public static void injectPrefs(LessonDayFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectHolidayManager(LessonDayFragment instance,
      RoomHolidayManager holidayManager) {
    instance.holidayManager = holidayManager;
  }

  public static void injectTimetableManager(LessonDayFragment instance,
      RoomTimetableManager timetableManager) {
    instance.timetableManager = timetableManager;
  }

  public static void injectTaskManager(LessonDayFragment instance, RoomTaskManager taskManager) {
    instance.taskManager = taskManager;
  }

  public static void injectExamManager(LessonDayFragment instance, RoomExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectLessonManager(LessonDayFragment instance,
      RoomLessonManager lessonManager) {
    instance.lessonManager = lessonManager;
  }

  /**
   * LessonDayPagerFragment_MembersInjector fills a field of the same name through its own
   * provider. Each fragment receives whatever its own provider returns.
   */
  public static void injectWeekService(LessonDayFragment instance, WeekService weekService) {
    instance.weekService = weekService;
  }
}
