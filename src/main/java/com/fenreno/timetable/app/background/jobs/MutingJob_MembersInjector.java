/*
 * Fills a MutingJob's AppService and MutingService fields through Dagger members injection. The
 * injector keeps both Providers, and injectMembers() reads each one and hands the value to a
 * static setter that assigns the job's field.
 */
package com.fenreno.timetable.app.background.jobs;

import com.fenreno.timetable.app.background.muting.MutingService;
import com.fenreno.timetable.app.services.app.AppService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MutingJob_MembersInjector implements MembersInjector<MutingJob> {
  private final Provider<AppService> appServiceProvider;

  private final Provider<MutingService> mutingServiceProvider;

  public MutingJob_MembersInjector(Provider<AppService> appServiceProvider,
      Provider<MutingService> mutingServiceProvider) {
    this.appServiceProvider = appServiceProvider;
    this.mutingServiceProvider = mutingServiceProvider;
  }

  public static MembersInjector<MutingJob> create(Provider<AppService> appServiceProvider,
      Provider<MutingService> mutingServiceProvider) {
    return new MutingJob_MembersInjector(appServiceProvider, mutingServiceProvider);
  }

  @Override
  public void injectMembers(MutingJob instance) {
    // appService is set before mutingService; if mutingServiceProvider.get() throws, the job ends
    // up with only appService replaced.
    injectAppService(instance, appServiceProvider.get());
    injectMutingService(instance, mutingServiceProvider.get());
  }

  public static void injectAppService(MutingJob instance, AppService appService) {
    instance.appService = appService;
  }

  /**
   * Can be called on its own to set just this field without a Provider.
   */
  public static void injectMutingService(MutingJob instance, MutingService mutingService) {
    instance.mutingService = mutingService;
  }
}
