/*
 * Completes a TaskEditActivity by assigning its presenter and reporter fields through Dagger's
 * MembersInjector. Both providers are stored when the injector is created. injectMembers resolves
 * the presenter first and the reporter second, and passes each value to a static setter that
 * writes the field directly.
 */
package com.fenreno.timetable.app.tasks.edit;

import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskEditActivity_MembersInjector implements MembersInjector<TaskEditActivity> {
  private final Provider<TaskEditPresenter> taskEditPresenterProvider;

  private final Provider<Reporter> reporterProvider;

  public TaskEditActivity_MembersInjector(Provider<TaskEditPresenter> taskEditPresenterProvider,
      Provider<Reporter> reporterProvider) {
    this.taskEditPresenterProvider = taskEditPresenterProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<TaskEditActivity> create(
      Provider<TaskEditPresenter> taskEditPresenterProvider, Provider<Reporter> reporterProvider) {
    return new TaskEditActivity_MembersInjector(taskEditPresenterProvider, reporterProvider);
  }

  @Override
  public void injectMembers(TaskEditActivity instance) {
    // Each injection resolves the presenter provider again, so injecting the same activity twice
    // replaces its earlier presenter with whatever the provider returns next.
    injectTaskEditPresenter(instance, taskEditPresenterProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectTaskEditPresenter(TaskEditActivity instance,
      TaskEditPresenter taskEditPresenter) {
    instance.taskEditPresenter = taskEditPresenter;
  }

  public static void injectReporter(TaskEditActivity instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
