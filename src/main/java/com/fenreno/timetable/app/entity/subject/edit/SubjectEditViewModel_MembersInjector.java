/*
 * Hands a subject edit view model its subject manager and reporter. Both providers are stored at
 * construction; injectMembers reads the manager first and the reporter second, passing each to its
 * static setter.
 */
package com.fenreno.timetable.app.entity.subject.edit;

import com.fenreno.database.room.RoomSubjectManager;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectEditViewModel_MembersInjector implements MembersInjector<SubjectEditViewModel> {
  private final Provider<RoomSubjectManager> subjectManagerProvider;

  private final Provider<Reporter> reporterProvider;

  public SubjectEditViewModel_MembersInjector(Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<Reporter> reporterProvider) {
    this.subjectManagerProvider = subjectManagerProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<SubjectEditViewModel> create(
      Provider<RoomSubjectManager> subjectManagerProvider, Provider<Reporter> reporterProvider) {
    return new SubjectEditViewModel_MembersInjector(subjectManagerProvider, reporterProvider);
  }

  @Override
  public void injectMembers(SubjectEditViewModel instance) {
    injectSubjectManager(instance, subjectManagerProvider.get());
    // Runs only after the manager is set, so if the reporter provider throws, the view model keeps
    // its manager but has no reporter.
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectSubjectManager(SubjectEditViewModel instance,
      RoomSubjectManager subjectManager) {
    instance.subjectManager = subjectManager;
  }

  public static void injectReporter(SubjectEditViewModel instance, Reporter reporter) {
    // Stores the reporter as given; a null reporter is assigned without a check.
    instance.reporter = reporter;
  }
}
