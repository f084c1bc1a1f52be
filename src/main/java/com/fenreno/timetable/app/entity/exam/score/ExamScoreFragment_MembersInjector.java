/*
 * Copies a user profile service, a timetable manager and an exam manager into an
 * ExamScoreFragment. injectMembers asks each provider for a value and assigns it through a static
 * setter that writes the fragment's field directly. The fragment's own onCreate fills the same
 * fields through the application component.
 */
package com.fenreno.timetable.app.entity.exam.score;

import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.user.UserProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExamScoreFragment_MembersInjector implements MembersInjector<ExamScoreFragment> {
  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<RoomExamManager> examManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers is called.
   */
  public ExamScoreFragment_MembersInjector(Provider<UserProfileService> userProfileServiceProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomExamManager> examManagerProvider) {
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.timetableManagerProvider = timetableManagerProvider;
    this.examManagerProvider = examManagerProvider;
  }

  /**
   * Same as the constructor, but returns the injector typed as the Dagger MembersInjector
   * interface.
   */
  public static MembersInjector<ExamScoreFragment> create(
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomExamManager> examManagerProvider) {
    return new ExamScoreFragment_MembersInjector(userProfileServiceProvider, timetableManagerProvider, examManagerProvider);
  }

  @Override
  public void injectMembers(ExamScoreFragment instance) {
    injectUserProfileService(instance, userProfileServiceProvider.get());
    injectTimetableManager(instance, timetableManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
  }

  /**
   * Overwrites the field without checking for null, so a null argument clears any value set
   * earlier.
   */
  public static void injectUserProfileService(ExamScoreFragment instance,
      UserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }

  public static void injectTimetableManager(ExamScoreFragment instance,
      RoomTimetableManager timetableManager) {
    instance.timetableManager = timetableManager;
  }

  public static void injectExamManager(ExamScoreFragment instance, RoomExamManager examManager) {
    instance.examManager = examManager;
  }
}
