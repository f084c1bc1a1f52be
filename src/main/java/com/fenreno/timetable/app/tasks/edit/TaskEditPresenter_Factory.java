/*
 * Assembles TaskEditPresenter objects from a Context and four Room managers for tasks, subjects,
 * lessons and timetables, under Dagger's Factory interface. The constructor and the static create
 * method store the providers unchanged. get resolves them in declaration order and passes the
 * values to newInstance, which is the only call of the TaskEditPresenter constructor in this
 * class. Nothing is cached, so every get call produces a new presenter.
 */
package com.fenreno.timetable.app.tasks.edit;

import android.content.Context;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomSubjectManager;
import com.fenreno.database.room.RoomTaskManager;
import com.fenreno.database.room.RoomTimetableManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskEditPresenter_Factory implements Factory<TaskEditPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RoomTaskManager> taskManagerProvider;

  private final Provider<RoomSubjectManager> subjectManagerProvider;

  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<RoomTimetableManager> scheduleManagerProvider;

  public TaskEditPresenter_Factory(Provider<Context> contextProvider,
      Provider<RoomTaskManager> taskManagerProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider) {
    this.contextProvider = contextProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.subjectManagerProvider = subjectManagerProvider;
    this.lessonManagerProvider = lessonManagerProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  @Override
  public TaskEditPresenter get() {
    // The Context is resolved first and the timetable manager last. newInstance's parameters
    // follow the same order, mirroring the TaskEditPresenter constructor.
    return newInstance(contextProvider.get(), taskManagerProvider.get(), subjectManagerProvider.get(), lessonManagerProvider.get(), scheduleManagerProvider.get());
  }

  public static TaskEditPresenter_Factory create(Provider<Context> contextProvider,
      Provider<RoomTaskManager> taskManagerProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomTimetableManager> scheduleManagerProvider) {
    return new TaskEditPresenter_Factory(contextProvider, taskManagerProvider, subjectManagerProvider, lessonManagerProvider, scheduleManagerProvider);
  }

  public static TaskEditPresenter newInstance(Context context, RoomTaskManager taskManager,
      RoomSubjectManager subjectManager, RoomLessonManager lessonManager,
      RoomTimetableManager scheduleManager) {
    // Passing plain objects here bypasses the providers entirely, so a presenter can be built
    // without a Dagger graph.
    return new TaskEditPresenter(context, taskManager, subjectManager, lessonManager, scheduleManager);
  }
}
