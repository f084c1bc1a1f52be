/*
 * Gives a MutingDialogActivity its MutingService through Dagger member injection. The provider
 * handed to create or to the constructor is stored, and each injectMembers call takes one value
 * from it and writes it into the activity's field.
 */
package com.fenreno.timetable.app.background.muting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MutingDialogActivity_MembersInjector implements MembersInjector<MutingDialogActivity> {
  private final Provider<MutingService> mutingServiceProvider;

  public MutingDialogActivity_MembersInjector(Provider<MutingService> mutingServiceProvider) {
    this.mutingServiceProvider = mutingServiceProvider;
  }

  public static MembersInjector<MutingDialogActivity> create(Provider<MutingService> mutingServiceProvider) {
    return new MutingDialogActivity_MembersInjector(mutingServiceProvider);
  }

  @Override
  public void injectMembers(MutingDialogActivity instance) {
    injectMutingService(instance, mutingServiceProvider.get());
  }

  /**
   * Static so that a caller that already holds a service can set the field directly. The
   * assignment compiles only while mutingService is not private and stays in this package.
   */
  public static void injectMutingService(MutingDialogActivity instance, MutingService mutingService) {
    instance.mutingService = mutingService;
  }
}
