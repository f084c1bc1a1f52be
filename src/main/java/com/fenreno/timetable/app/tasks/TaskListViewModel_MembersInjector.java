/*
 * Injects a RoomTaskManager into the taskManager field of an existing TaskListViewModel through
 * Dagger's MembersInjector. injectMembers resolves the provider once per call and delegates the
 * assignment to the static injectTaskManager.
 */
package com.fenreno.timetable.app.tasks;

import com.fenreno.database.room.RoomTaskManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskListViewModel_MembersInjector implements MembersInjector<TaskListViewModel> {
  private final Provider<RoomTaskManager> taskManagerProvider;

  public TaskListViewModel_MembersInjector(Provider<RoomTaskManager> taskManagerProvider) {
    this.taskManagerProvider = taskManagerProvider;
  }

  public static MembersInjector<TaskListViewModel> create(
      Provider<RoomTaskManager> taskManagerProvider) {
    return new TaskListViewModel_MembersInjector(taskManagerProvider);
  }

  @Override
  public void injectMembers(TaskListViewModel instance) {
    injectTaskManager(instance, taskManagerProvider.get());
  }

  public static void injectTaskManager(TaskListViewModel instance, RoomTaskManager taskManager) {
    // The field is written directly, so it must stay non-private and non-final on
    // TaskListViewModel.
    instance.taskManager = taskManager;
  }
}
