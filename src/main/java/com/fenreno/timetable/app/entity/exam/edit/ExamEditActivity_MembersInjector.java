/*
 * Copies three dependencies into the fields of an ExamEditActivity. injectMembers asks each
 * provider for a value through get() and passes it to the matching static setter, in a fixed
 * order: user profile service, subject manager, reporter. Each setter writes straight into a field
 * of the activity, so those fields must be visible from this package.
 */
package com.fenreno.timetable.app.entity.exam.edit;

import com.fenreno.database.room.RoomSubjectManager;
import com.fenreno.timetable.misc.analytics.Reporter;
import com.fenreno.timetable.user.UserProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamEditActivity_MembersInjector implements MembersInjector<ExamEditActivity> {
  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<RoomSubjectManager> subjectManagerProvider;

  private final Provider<Reporter> reporterProvider;

  public ExamEditActivity_MembersInjector(
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<Reporter> reporterProvider) {
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.subjectManagerProvider = subjectManagerProvider;
    this.reporterProvider = reporterProvider;
  }

  /**
   * Does the same as the constructor, but returns the injector under the Dagger MembersInjector
   * interface.
   */
  public static MembersInjector<ExamEditActivity> create(
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<Reporter> reporterProvider) {
    return new ExamEditActivity_MembersInjector(userProfileServiceProvider, subjectManagerProvider, reporterProvider);
  }

  @Override
  public void injectMembers(ExamEditActivity instance) {
    injectUserProfileService(instance, userProfileServiceProvider.get());
    injectSubjectManager(instance, subjectManagerProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  /**
   * A plain assignment with no null check: passing null leaves the field null, and any earlier
   * value is overwritten.
   */
  public static void injectUserProfileService(ExamEditActivity instance,
      UserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }

  public static void injectSubjectManager(ExamEditActivity instance,
      RoomSubjectManager subjectManager) {
    instance.subjectManager = subjectManager;
  }

  public static void injectReporter(ExamEditActivity instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
