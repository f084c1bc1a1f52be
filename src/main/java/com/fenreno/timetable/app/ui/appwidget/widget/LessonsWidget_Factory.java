/*
 * Builds LessonsWidget objects from four providers: a context, an AppService, a RoomHolidayManager
 * and a LessonHelper. The providers are stored at construction and are queried only when get()
 * runs. get() resolves one value from each provider, in that order, and passes them to
 * newInstance, which calls the widget constructor directly. create is a static alias for the
 * constructor.
 */
package com.fenreno.timetable.app.ui.appwidget.widget;

import android.content.Context;

import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.app.services.lesson.LessonHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LessonsWidget_Factory implements Factory<LessonsWidget> {
  private final Provider<Context> contextProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<RoomHolidayManager> holidayManagerProvider;

  private final Provider<LessonHelper> lessonHelperProvider;

  public LessonsWidget_Factory(Provider<Context> contextProvider,
      Provider<AppService> appServiceProvider, Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<LessonHelper> lessonHelperProvider) {
    this.contextProvider = contextProvider;
    this.appServiceProvider = appServiceProvider;
    this.holidayManagerProvider = holidayManagerProvider;
    this.lessonHelperProvider = lessonHelperProvider;
  }

  @Override
  public LessonsWidget get() {
    // Each call makes a new LessonsWidget. If a provider throws, the providers after it are not
    // queried and no widget is built.
    return newInstance(contextProvider.get(), appServiceProvider.get(), holidayManagerProvider.get(), lessonHelperProvider.get());
  }

  public static LessonsWidget_Factory create(Provider<Context> contextProvider,
      Provider<AppService> appServiceProvider, Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<LessonHelper> lessonHelperProvider) {
    return new LessonsWidget_Factory(contextProvider, appServiceProvider, holidayManagerProvider, lessonHelperProvider);
  }

  public static LessonsWidget newInstance(Context context, AppService appService,
      RoomHolidayManager holidayManager, LessonHelper lessonHelper) {
    return new LessonsWidget(context, appService, holidayManager, lessonHelper);
  }
}
