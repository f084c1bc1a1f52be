/*
 * Wires a WidgetUpdateJob with eight dependencies under Dagger's MembersInjector contract: an
 * AppService, SharedPreferences, five widget objects and a WidgetUpdater. The constructor or
 * create only stores the providers. injectMembers then calls get() on each one in turn and passes
 * the result to a static setter that writes the matching field of the job. Because providers are
 * stored rather than values, injecting a second job queries all eight again. Whether both jobs
 * then receive the same widget or updater instances depends on each provider's binding.
 */
package com.fenreno.timetable.app.ui.appwidget.updater;

import android.content.SharedPreferences;

import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.app.ui.appwidget.widget.DashboardWidget;
import com.fenreno.timetable.app.ui.appwidget.widget.LessonsWidget;
import com.fenreno.timetable.app.ui.appwidget.widget.NowWidget;
import com.fenreno.timetable.app.ui.appwidget.widget.RetroWidget;
import com.fenreno.timetable.app.ui.appwidget.widget.TasksWidget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetUpdateJob_MembersInjector implements MembersInjector<WidgetUpdateJob> {
  private final Provider<AppService> appServiceProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * These five providers each supply a separate widget type: dashboard, now, tasks, retro and
   * lessons. Each one fills its own field of the job.
   */
  private final Provider<DashboardWidget> dashboardWidgetProvider;

  private final Provider<NowWidget> nowWidgetProvider;

  private final Provider<TasksWidget> tasksWidgetProvider;

  private final Provider<RetroWidget> retroWidgetProvider;

  private final Provider<LessonsWidget> lessonsWidgetProvider;

  /**
   * The WidgetUpdater comes from its own provider. It is fetched last, after every widget field
   * has been set.
   */
  private final Provider<WidgetUpdater> widgetUpdaterProvider;

  /**
   * The parameter order here must match the order of create's parameters. Swapping two providers
   * of the same type could not happen, since every type is distinct, but it would fail to compile
   * for differing types.
   */
  public WidgetUpdateJob_MembersInjector(
      Provider<AppService> appServiceProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DashboardWidget> dashboardWidgetProvider,
      Provider<NowWidget> nowWidgetProvider,
      Provider<TasksWidget> tasksWidgetProvider,
      Provider<RetroWidget> retroWidgetProvider,
      Provider<LessonsWidget> lessonsWidgetProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    this.appServiceProvider = appServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.dashboardWidgetProvider = dashboardWidgetProvider;
    this.nowWidgetProvider = nowWidgetProvider;
    this.tasksWidgetProvider = tasksWidgetProvider;
    this.retroWidgetProvider = retroWidgetProvider;
    this.lessonsWidgetProvider = lessonsWidgetProvider;
    this.widgetUpdaterProvider = widgetUpdaterProvider;
  }

  public static MembersInjector<WidgetUpdateJob> create(
      Provider<AppService> appServiceProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DashboardWidget> dashboardWidgetProvider,
      Provider<NowWidget> nowWidgetProvider,
      Provider<TasksWidget> tasksWidgetProvider,
      Provider<RetroWidget> retroWidgetProvider,
      Provider<LessonsWidget> lessonsWidgetProvider,
      Provider<WidgetUpdater> widgetUpdaterProvider) {
    return new WidgetUpdateJob_MembersInjector(
        appServiceProvider,
        preferencesProvider,
        dashboardWidgetProvider,
        nowWidgetProvider,
        tasksWidgetProvider,
        retroWidgetProvider,
        lessonsWidgetProvider,
        widgetUpdaterProvider);
  }

  /**
   * Fills the fields in declaration order: app service, preferences, the five widgets, then the
   * updater. If a provider throws part way through, every field after it stays unset, so the job
   * is only fully wired when this call returns normally.
   */
  @Override
  public void injectMembers(WidgetUpdateJob instance) {
    injectAppService(instance, appServiceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDashboardWidget(instance, dashboardWidgetProvider.get());
    injectNowWidget(instance, nowWidgetProvider.get());
    injectTasksWidget(instance, tasksWidgetProvider.get());
    injectRetroWidget(instance, retroWidgetProvider.get());
    injectLessonsWidget(instance, lessonsWidgetProvider.get());
    injectWidgetUpdater(instance, widgetUpdaterProvider.get());
  }

  /**
   * Each static setter assigns its argument directly with no null check. They can be used on their
   * own to set a single field, and they need the job's fields to be reachable from this package.
   */
  public static void injectAppService(WidgetUpdateJob instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectPreferences(WidgetUpdateJob instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDashboardWidget(
      WidgetUpdateJob instance, DashboardWidget dashboardWidget) {
    instance.dashboardWidget = dashboardWidget;
  }

  public static void injectNowWidget(WidgetUpdateJob instance, NowWidget nowWidget) {
    instance.nowWidget = nowWidget;
  }

  public static void injectTasksWidget(WidgetUpdateJob instance, TasksWidget tasksWidget) {
    instance.tasksWidget = tasksWidget;
  }

  public static void injectRetroWidget(WidgetUpdateJob instance, RetroWidget retroWidget) {
    instance.retroWidget = retroWidget;
  }

  public static void injectLessonsWidget(WidgetUpdateJob instance, LessonsWidget lessonsWidget) {
    instance.lessonsWidget = lessonsWidget;
  }

  /**
   * Like the other setters, this overwrites whatever updater the job already held.
   */
  public static void injectWidgetUpdater(WidgetUpdateJob instance, WidgetUpdater widgetUpdater) {
    instance.widgetUpdater = widgetUpdater;
  }
}
