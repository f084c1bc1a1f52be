/*
 * Gives an existing LessonDayPagerFragment its weekService. The single Provider passed to create
 * is kept and asked for a WeekService on every injectMembers call, and the static setter writes
 * the result. Calling the setter directly skips the provider.
 */
package com.fenreno.timetable.app.entity.lesson.day;

import com.fenreno.timetable.app.services.lesson.WeekService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonDayPagerFragment_MembersInjector implements MembersInjector<LessonDayPagerFragment> {
  private final Provider<WeekService> weekServiceProvider;

  public LessonDayPagerFragment_MembersInjector(Provider<WeekService> weekServiceProvider) {
    this.weekServiceProvider = weekServiceProvider;
  }

  public static MembersInjector<LessonDayPagerFragment> create(
      Provider<WeekService> weekServiceProvider) {
    return new LessonDayPagerFragment_MembersInjector(weekServiceProvider);
  }

  @Override
  public void injectMembers(LessonDayPagerFragment instance) {
    injectWeekService(instance, weekServiceProvider.get());
  }

  public static void injectWeekService(LessonDayPagerFragment instance, WeekService weekService) {
    instance.weekService = weekService;
  }
}
