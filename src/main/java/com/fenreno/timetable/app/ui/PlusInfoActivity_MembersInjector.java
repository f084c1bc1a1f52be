/*
 * Dagger's member injector for PlusInfoActivity. injectMembers takes one AppService from the
 * provider and writes it into the activity's plusManager field through injectPlusManager.
 */
package com.fenreno.timetable.app.ui;

import com.fenreno.timetable.app.services.app.AppService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlusInfoActivity_MembersInjector implements MembersInjector<PlusInfoActivity> {
  private final Provider<AppService> plusManagerProvider;

  public PlusInfoActivity_MembersInjector(Provider<AppService> plusManagerProvider) {
    this.plusManagerProvider = plusManagerProvider;
  }

  public static MembersInjector<PlusInfoActivity> create(Provider<AppService> plusManagerProvider) {
    return new PlusInfoActivity_MembersInjector(plusManagerProvider);
  }

  @Override
  public void injectMembers(PlusInfoActivity instance) {
    injectPlusManager(instance, plusManagerProvider.get());
  }

  /**
   * Writes the field directly, so plusManager must stay visible to this package.
   */
  public static void injectPlusManager(PlusInfoActivity instance, AppService plusManager) {
    instance.plusManager = plusManager;
  }
}
