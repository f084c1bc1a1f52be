/*
 * Supplies NowWidget objects. The constructor keeps three providers, and each get() takes one
 * context, one LessonHelper and one RoomHolidayManager from them and builds a new widget through
 * newInstance. create only wraps the constructor.
 */
package com.fenreno.timetable.app.ui.appwidget.widget;

import android.content.Context;

import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.timetable.app.services.lesson.LessonHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NowWidget_Factory implements Factory<NowWidget> {
  private final Provider<Context> contextProvider;

  private final Provider<LessonHelper> lessonHelperProvider;

  private final Provider<RoomHolidayManager> holidayManagerProvider;

  public NowWidget_Factory(Provider<Context> contextProvider,
      Provider<LessonHelper> lessonHelperProvider,
      Provider<RoomHolidayManager> holidayManagerProvider) {
    this.contextProvider = contextProvider;
    this.lessonHelperProvider = lessonHelperProvider;
    this.holidayManagerProvider = holidayManagerProvider;
  }

  @Override
  public NowWidget get() {
    // The order here is context, LessonHelper, holiday manager. It differs from
    // LessonsWidget_Factory, where the holiday manager comes before LessonHelper, and it must
    // match NowWidget's own constructor as newInstance calls it.
    return newInstance(contextProvider.get(), lessonHelperProvider.get(), holidayManagerProvider.get());
  }

  public static NowWidget_Factory create(Provider<Context> contextProvider,
      Provider<LessonHelper> lessonHelperProvider,
      Provider<RoomHolidayManager> holidayManagerProvider) {
    return new NowWidget_Factory(contextProvider, lessonHelperProvider, holidayManagerProvider);
  }

  public static NowWidget newInstance(Context context, LessonHelper lessonHelper,
      RoomHolidayManager holidayManager) {
    return new NowWidget(context, lessonHelper, holidayManager);
  }
}
