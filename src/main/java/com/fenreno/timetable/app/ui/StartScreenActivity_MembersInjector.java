/*
 * Sets the four service fields of a StartScreenActivity under Dagger's MembersInjector contract.
 * The constructor or create stores one provider per dependency, and injectMembers pulls a value
 * from each provider. It hands that value to the matching static setter, which writes it straight
 * into the activity's field. The providers are kept rather than their values, so every
 * injectMembers call queries all four again.
 */
package com.fenreno.timetable.app.ui;

import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.misc.analytics.Reporter;
import com.fenreno.timetable.user.AppStartService;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class StartScreenActivity_MembersInjector
    implements MembersInjector<StartScreenActivity> {
  private final Provider<AccountService> accountServiceProvider;

  private final Provider<AppStartService> appStartServiceProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<Reporter> reporterProvider;

  /**
   * create and this constructor do the same thing. Both only store the providers and fetch nothing
   * until injectMembers runs.
   */
  public StartScreenActivity_MembersInjector(
      Provider<AccountService> accountServiceProvider,
      Provider<AppStartService> appStartServiceProvider,
      Provider<AppService> appServiceProvider,
      Provider<Reporter> reporterProvider) {
    this.accountServiceProvider = accountServiceProvider;
    this.appStartServiceProvider = appStartServiceProvider;
    this.appServiceProvider = appServiceProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<StartScreenActivity> create(
      Provider<AccountService> accountServiceProvider,
      Provider<AppStartService> appStartServiceProvider,
      Provider<AppService> appServiceProvider,
      Provider<Reporter> reporterProvider) {
    return new StartScreenActivity_MembersInjector(
        accountServiceProvider, appStartServiceProvider, appServiceProvider, reporterProvider);
  }

  /**
   * Runs in a fixed order: account, app start, app, reporter. If one provider throws, the fields
   * after it stay unset.
   */
  @Override
  public void injectMembers(StartScreenActivity instance) {
    injectAccountService(instance, accountServiceProvider.get());
    injectAppStartService(instance, appStartServiceProvider.get());
    injectAppService(instance, appServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  /**
   * The static setters assign without checks, so a null argument is stored as is. The activity's
   * fields must not be private, or these direct writes would not compile.
   */
  public static void injectAccountService(
      StartScreenActivity instance, AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectAppStartService(
      StartScreenActivity instance, AppStartService appStartService) {
    instance.appStartService = appStartService;
  }

  public static void injectAppService(StartScreenActivity instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectReporter(StartScreenActivity instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
