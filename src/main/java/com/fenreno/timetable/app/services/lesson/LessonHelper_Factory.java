/*
 * Constructs LessonHelper objects from five dependencies, the lesson, holiday, exam and task Room
 * managers plus a WeekService, using Dagger's Factory interface. The providers are stored by the
 * constructor or the static create method and are read only inside get. get resolves each provider
 * and passes the results to newInstance, which is the only call of the LessonHelper constructor in
 * this class.
 */
package com.fenreno.timetable.app.services.lesson;

import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomTaskManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonHelper_Factory implements Factory<LessonHelper> {
  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<RoomHolidayManager> holidayManagerProvider;

  private final Provider<RoomExamManager> examManagerProvider;

  private final Provider<RoomTaskManager> taskManagerProvider;

  /**
   * WeekService is the only dependency here that is not a Room manager, and its provider is
   * resolved last in get.
   */
  private final Provider<WeekService> weekServiceProvider;

  public LessonHelper_Factory(Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<RoomExamManager> examManagerProvider, Provider<RoomTaskManager> taskManagerProvider,
      Provider<WeekService> weekServiceProvider) {
    this.lessonManagerProvider = lessonManagerProvider;
    this.holidayManagerProvider = holidayManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.weekServiceProvider = weekServiceProvider;
  }

  @Override
  public LessonHelper get() {
    // Nothing is cached, so each get call resolves all five providers again and returns a new
    // LessonHelper.
    return newInstance(lessonManagerProvider.get(), holidayManagerProvider.get(), examManagerProvider.get(), taskManagerProvider.get(), weekServiceProvider.get());
  }

  public static LessonHelper_Factory create(Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<RoomExamManager> examManagerProvider, Provider<RoomTaskManager> taskManagerProvider,
      Provider<WeekService> weekServiceProvider) {
    return new LessonHelper_Factory(lessonManagerProvider, holidayManagerProvider, examManagerProvider, taskManagerProvider, weekServiceProvider);
  }

  public static LessonHelper newInstance(RoomLessonManager lessonManager,
      RoomHolidayManager holidayManager, RoomExamManager examManager, RoomTaskManager taskManager,
      WeekService weekService) {
    return new LessonHelper(lessonManager, holidayManager, examManager, taskManager, weekService);
  }
}
