/*
 * Fills the appService field of a PlusInfoFragment under Dagger's MembersInjector contract,
 * holding one AppService provider that is asked again on every injection.
 */
package com.fenreno.timetable.app.ui;

import com.fenreno.timetable.app.services.app.AppService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlusInfoFragment_MembersInjector implements MembersInjector<PlusInfoFragment> {
  private final Provider<AppService> appServiceProvider;

  public PlusInfoFragment_MembersInjector(Provider<AppService> appServiceProvider) {
    this.appServiceProvider = appServiceProvider;
  }

  public static MembersInjector<PlusInfoFragment> create(Provider<AppService> appServiceProvider) {
    return new PlusInfoFragment_MembersInjector(appServiceProvider);
  }

  @Override
  public void injectMembers(PlusInfoFragment instance) {
    // Each injection makes its own get() call, so whether two fragments share one AppService
    // depends on how the provider is bound.
    injectAppService(instance, appServiceProvider.get());
  }

  public static void injectAppService(PlusInfoFragment instance, AppService appService) {
    instance.appService = appService;
  }
}
