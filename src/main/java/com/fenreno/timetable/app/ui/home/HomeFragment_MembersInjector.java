/*
 * Fills a HomeFragment's card creator, app service and reporter fields from Dagger providers. The
 * constructor and create() only store the three providers. Each injectMembers call then asks every
 * provider for a value and passes it to a static setter, which writes it straight into the
 * fragment. Those fields must therefore be visible from this package. The static setters also work
 * on their own with values the caller already has.
 */
package com.fenreno.timetable.app.ui.home;

import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.app.ui.home.cards.HomeCardCreator;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeCardCreator> homeCardCreatorProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Reporter> reporterProvider;

  public HomeFragment_MembersInjector(
      Provider<HomeCardCreator> homeCardCreatorProvider,
      Provider<AppService> appServiceProvider,
      Provider<Reporter> reporterProvider) {
    this.homeCardCreatorProvider = homeCardCreatorProvider;
    this.appServiceProvider = appServiceProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeCardCreator> homeCardCreatorProvider,
      Provider<AppService> appServiceProvider,
      Provider<Reporter> reporterProvider) {
    return new HomeFragment_MembersInjector(homeCardCreatorProvider, appServiceProvider, reporterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Providers are queried only here, so every injection calls get() again. Whether that yields a
    // shared or a new object depends on how each provider is bound.
    injectHomeCardCreator(instance, homeCardCreatorProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectHomeCardCreator(HomeFragment instance,
      HomeCardCreator homeCardCreator) {
    instance.homeCardCreator = homeCardCreator;
  }

  public static void injectAppService(HomeFragment instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectReporter(HomeFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
