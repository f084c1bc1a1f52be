/*
 * Builds DashboardWidget objects for Dagger: the constructor stores seven Provider fields, and
 * each get() call asks every provider for one value and passes all seven, in a fixed order, to
 * newInstance, which calls the DashboardWidget constructor. create is a static wrapper around the
 * constructor, and newInstance lets a caller that already holds the seven dependencies build a
 * widget without any providers. The factory keeps no state besides the providers, so whether two
 * widgets share a dependency or get separate ones depends only on how each Provider is bound.
 */
package com.fenreno.timetable.app.ui.appwidget.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.database.room.RoomTaskManager;
import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.app.services.lesson.LessonHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardWidget_Factory implements Factory<DashboardWidget> {
  private final Provider<Context> contextProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<RoomTaskManager> taskManagerProvider;

  private final Provider<RoomExamManager> examManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RoomHolidayManager> holidayManagerProvider;

  private final Provider<LessonHelper> lessonHelperProvider;

  public DashboardWidget_Factory(Provider<Context> contextProvider,
      Provider<AppService> appServiceProvider, Provider<RoomTaskManager> taskManagerProvider,
      Provider<RoomExamManager> examManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<LessonHelper> lessonHelperProvider) {
    // The providers are only stored here, not called, so no dependency is resolved until get()
    // runs.
    this.contextProvider = contextProvider;
    this.appServiceProvider = appServiceProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.holidayManagerProvider = holidayManagerProvider;
    this.lessonHelperProvider = lessonHelperProvider;
  }

  @Override
  public DashboardWidget get() {
    // Each call builds a new DashboardWidget. The arguments are evaluated left to right, so if one
    // provider throws, the providers after it are never asked and no widget is made.
    return newInstance(contextProvider.get(), appServiceProvider.get(), taskManagerProvider.get(), examManagerProvider.get(), sharedPreferencesProvider.get(), holidayManagerProvider.get(), lessonHelperProvider.get());
  }

  /**
   * This does the same as the constructor. Each call returns a new factory, so two calls give two
   * independent factories that share only the providers passed in.
   */
  public static DashboardWidget_Factory create(Provider<Context> contextProvider,
      Provider<AppService> appServiceProvider, Provider<RoomTaskManager> taskManagerProvider,
      Provider<RoomExamManager> examManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<LessonHelper> lessonHelperProvider) {
    return new DashboardWidget_Factory(contextProvider, appServiceProvider, taskManagerProvider, examManagerProvider, sharedPreferencesProvider, holidayManagerProvider, lessonHelperProvider);
  }

  public static DashboardWidget newInstance(Context context, AppService appService,
      RoomTaskManager taskManager, RoomExamManager examManager,
      SharedPreferences sharedPreferences, RoomHolidayManager holidayManager,
      LessonHelper lessonHelper) {
    // No argument is checked for null, so a null returned by any provider reaches the widget
    // constructor unchanged.
    return new DashboardWidget(context, appService, taskManager, examManager, sharedPreferences, holidayManager, lessonHelper);
  }
}
