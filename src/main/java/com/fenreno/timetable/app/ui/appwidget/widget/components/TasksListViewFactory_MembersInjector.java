/*
 * Fills two fields of a TasksListViewFactory that already exists rather than building one.
 * injectMembers resolves a RoomTaskManager and a WidgetStorage from the stored providers and
 * assigns them through the static inject methods. The fields are written directly, so they must be
 * visible from this package. Code on the instance sees the injected values only after
 * injectMembers has run.
 */
package com.fenreno.timetable.app.ui.appwidget.widget.components;

import com.fenreno.database.room.RoomTaskManager;
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TasksListViewFactory_MembersInjector implements MembersInjector<TasksListViewFactory> {
  private final Provider<RoomTaskManager> taskManagerProvider;

  private final Provider<WidgetStorage> widgetStorageProvider;

  public TasksListViewFactory_MembersInjector(Provider<RoomTaskManager> taskManagerProvider,
      Provider<WidgetStorage> widgetStorageProvider) {
    this.taskManagerProvider = taskManagerProvider;
    this.widgetStorageProvider = widgetStorageProvider;
  }

  public static MembersInjector<TasksListViewFactory> create(
      Provider<RoomTaskManager> taskManagerProvider, Provider<WidgetStorage> widgetStorageProvider) {
    return new TasksListViewFactory_MembersInjector(taskManagerProvider, widgetStorageProvider);
  }

  @Override
  public void injectMembers(TasksListViewFactory instance) {
    // The task manager is set before the widget storage. If the first provider throws,
    // widgetStorage keeps whatever value it held before.
    injectTaskManager(instance, taskManagerProvider.get());
    injectWidgetStorage(instance, widgetStorageProvider.get());
  }

  public static void injectTaskManager(TasksListViewFactory instance,
      RoomTaskManager taskManager) {
    // The static inject methods set one field without touching any provider, and they overwrite
    // any earlier value.
    instance.taskManager = taskManager;
  }

  public static void injectWidgetStorage(TasksListViewFactory instance,
      WidgetStorage widgetStorage) {
    instance.widgetStorage = widgetStorage;
  }
}
