/*
 * Creates TasksWidget objects from two providers, a Context and an AppService. Each get() asks
 * both providers once, in that order, and passes the results to newInstance, which calls the
 * widget constructor. create returns a new factory around the same providers.
 */
package com.fenreno.timetable.app.ui.appwidget.widget;

import android.content.Context;

import com.fenreno.timetable.app.services.app.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TasksWidget_Factory implements Factory<TasksWidget> {
  private final Provider<Context> contextProvider;

  private final Provider<AppService> appServiceProvider;

  public TasksWidget_Factory(Provider<Context> contextProvider,
      Provider<AppService> appServiceProvider) {
    this.contextProvider = contextProvider;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public TasksWidget get() {
    // Nothing is cached, so repeated calls return distinct TasksWidget objects.
    return newInstance(contextProvider.get(), appServiceProvider.get());
  }

  public static TasksWidget_Factory create(Provider<Context> contextProvider,
      Provider<AppService> appServiceProvider) {
    return new TasksWidget_Factory(contextProvider, appServiceProvider);
  }

  public static TasksWidget newInstance(Context context, AppService appService) {
    return new TasksWidget(context, appService);
  }
}
