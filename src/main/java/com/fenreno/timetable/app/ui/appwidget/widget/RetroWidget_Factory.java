/*
 * Supplies RetroWidget objects with the same three dependencies, in the same order, as the
 * NowWidget factory. Providers for the context, the LessonHelper and the RoomHolidayManager are
 * held from construction, and get() resolves each one once per call before handing them to
 * newInstance.
 */
package com.fenreno.timetable.app.ui.appwidget.widget;

import android.content.Context;

import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.timetable.app.services.lesson.LessonHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetroWidget_Factory implements Factory<RetroWidget> {
  private final Provider<Context> contextProvider;

  private final Provider<LessonHelper> lessonHelperProvider;

  private final Provider<RoomHolidayManager> holidayManagerProvider;

  public RetroWidget_Factory(Provider<Context> contextProvider,
      Provider<LessonHelper> lessonHelperProvider,
      Provider<RoomHolidayManager> holidayManagerProvider) {
    this.contextProvider = contextProvider;
    this.lessonHelperProvider = lessonHelperProvider;
    this.holidayManagerProvider = holidayManagerProvider;
  }

  @Override
  public RetroWidget get() {
    // A new RetroWidget is built on every call, so repeated calls never return the same object.
    return newInstance(contextProvider.get(), lessonHelperProvider.get(), holidayManagerProvider.get());
  }

  public static RetroWidget_Factory create(Provider<Context> contextProvider,
      Provider<LessonHelper> lessonHelperProvider,
      Provider<RoomHolidayManager> holidayManagerProvider) {
    return new RetroWidget_Factory(contextProvider, lessonHelperProvider, holidayManagerProvider);
  }

  public static RetroWidget newInstance(Context context, LessonHelper lessonHelper,
      RoomHolidayManager holidayManager) {
    // This method is static and uses no providers, so it can build a RetroWidget from values the
    // caller already has. Any null passed in reaches the constructor unchecked.
    return new RetroWidget(context, lessonHelper, holidayManager);
  }
}
