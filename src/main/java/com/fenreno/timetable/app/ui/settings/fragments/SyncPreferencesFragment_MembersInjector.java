/*
 * Dagger members injector that gives a SyncPreferencesFragment its syncService from one provider.
 * injectMembers resolves the provider and passes the instance to the static setter, which writes
 * the field directly.
 */
package com.fenreno.timetable.app.ui.settings.fragments;

import com.fenreno.timetable.sync.SyncService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncPreferencesFragment_MembersInjector
        implements MembersInjector<SyncPreferencesFragment> {
    private final Provider<SyncService> syncServiceProvider;

    public SyncPreferencesFragment_MembersInjector(Provider<SyncService> provider) {
        this.syncServiceProvider = provider;
    }

    public static MembersInjector<SyncPreferencesFragment> create(Provider<SyncService> provider) {
        return new SyncPreferencesFragment_MembersInjector(provider);
    }

    public void injectMembers(SyncPreferencesFragment syncPreferencesFragment) {
        SyncPreferencesFragment_MembersInjector.injectSyncService(syncPreferencesFragment, this.syncServiceProvider.get());
    }

    /**
     * Writes the field from outside the fragment, so syncService must stay visible within this
     * package.
     */
    public static void injectSyncService(SyncPreferencesFragment syncPreferencesFragment, SyncService syncService) {
        syncPreferencesFragment.syncService = syncService;
    }
}
