/*
 * Builds WidgetStorage objects for Dagger from a Context and a RoomTimetableManager. get pulls one
 * value from each stored provider and passes both to newInstance, which calls the WidgetStorage
 * constructor.
 */
package com.fenreno.timetable.app.ui.appwidget.setup;

import android.content.Context;

import com.fenreno.database.room.RoomTimetableManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetStorage_Factory implements Factory<WidgetStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  public WidgetStorage_Factory(
      Provider<Context> contextProvider,
      Provider<RoomTimetableManager> timetableManagerProvider) {
    this.contextProvider = contextProvider;
    this.timetableManagerProvider = timetableManagerProvider;
  }

  /**
   * Every call constructs a new WidgetStorage. Nothing in this factory caches it, so any sharing
   * has to come from whatever wraps the factory.
   */
  @Override
  public WidgetStorage get() {
    return newInstance(contextProvider.get(), timetableManagerProvider.get());
  }

  public static WidgetStorage_Factory create(
      Provider<Context> contextProvider,
      Provider<RoomTimetableManager> timetableManagerProvider) {
    return new WidgetStorage_Factory(contextProvider, timetableManagerProvider);
  }

  /**
   * Lets a caller that already holds both values build a WidgetStorage without going through
   * providers.
   */
  public static WidgetStorage newInstance(Context context, RoomTimetableManager timetableManager) {
    return new WidgetStorage(context, timetableManager);
  }
}
