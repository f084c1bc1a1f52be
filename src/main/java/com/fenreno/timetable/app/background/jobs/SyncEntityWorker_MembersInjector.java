/*
 * Injects SharedPreferences, an AccountService and a SyncService into a SyncEntityWorker through
 * Dagger members injection. It holds three Providers from construction, and on each
 * injectMembers() call it reads them in turn and assigns each value to the worker's field through
 * a static setter.
 */
package com.fenreno.timetable.app.background.jobs;

import android.content.SharedPreferences;

import com.fenreno.timetable.sync.SyncService;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.account.AccountService;

import javax.inject.Provider;

public final class SyncEntityWorker_MembersInjector implements MembersInjector<SyncEntityWorker> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<SyncService> syncServiceProvider;

  public SyncEntityWorker_MembersInjector(Provider<SharedPreferences> prefsProvider,
      Provider<AccountService> accountServiceProvider, Provider<SyncService> syncServiceProvider) {
    this.prefsProvider = prefsProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.syncServiceProvider = syncServiceProvider;
  }

  /**
   * Equivalent to the constructor; the three Provider types are distinct, so swapped arguments are
   * rejected at compile time.
   */
  public static MembersInjector<SyncEntityWorker> create(
      Provider<SharedPreferences> prefsProvider, Provider<AccountService> accountServiceProvider,
      Provider<SyncService> syncServiceProvider) {
    return new SyncEntityWorker_MembersInjector(prefsProvider, accountServiceProvider, syncServiceProvider);
  }

  @Override
  public void injectMembers(SyncEntityWorker instance) {
    // prefs is written first and syncService last; a throwing syncServiceProvider.get() leaves
    // prefs and accountService replaced and syncService unchanged.
    injectPrefs(instance, prefsProvider.get());
    injectAccountService(instance, accountServiceProvider.get());
    injectSyncService(instance, syncServiceProvider.get());
  }

  public static void injectPrefs(SyncEntityWorker instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectAccountService(SyncEntityWorker instance,
      AccountService accountService) {
    instance.accountService = accountService;
  }

  public static void injectSyncService(SyncEntityWorker instance, SyncService syncService) {
    instance.syncService = syncService;
  }
}
