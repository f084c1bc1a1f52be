/*
 * Sets a SyncProfileWorker's UserProfileService through Dagger members injection, using the one
 * Provider supplied at construction.
 */
package com.fenreno.timetable.app.background.jobs;

import com.fenreno.timetable.user.UserProfileService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncProfileWorker_MembersInjector implements MembersInjector<SyncProfileWorker> {
  private final Provider<UserProfileService> userProfileServiceProvider;

  public SyncProfileWorker_MembersInjector(
      Provider<UserProfileService> userProfileServiceProvider) {
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static MembersInjector<SyncProfileWorker> create(
      Provider<UserProfileService> userProfileServiceProvider) {
    return new SyncProfileWorker_MembersInjector(userProfileServiceProvider);
  }

  @Override
  public void injectMembers(SyncProfileWorker instance) {
    // Reads the Provider on every call and writes the value into userProfileService; a null
    // instance throws NullPointerException after get() has already run.
    injectUserProfileService(instance, userProfileServiceProvider.get());
  }

  /**
   * Assigns the argument directly, so passing null clears the field.
   */
  public static void injectUserProfileService(SyncProfileWorker instance,
      UserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }
}
