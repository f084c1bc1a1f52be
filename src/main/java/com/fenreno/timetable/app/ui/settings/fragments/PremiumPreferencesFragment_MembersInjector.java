/*
 * Dagger members injector that gives a PremiumPreferencesFragment its appService from one
 * provider. injectMembers resolves the provider and hands the instance to the static setter.
 */
package com.fenreno.timetable.app.ui.settings.fragments;

import com.fenreno.timetable.app.services.app.AppService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumPreferencesFragment_MembersInjector
        implements MembersInjector<PremiumPreferencesFragment> {
    private final Provider<AppService> appServiceProvider;

    public PremiumPreferencesFragment_MembersInjector(Provider<AppService> provider) {
        this.appServiceProvider = provider;
    }

    public static MembersInjector<PremiumPreferencesFragment> create(Provider<AppService> provider) {
        return new PremiumPreferencesFragment_MembersInjector(provider);
    }

    public void injectMembers(PremiumPreferencesFragment premiumPreferencesFragment) {
        PremiumPreferencesFragment_MembersInjector.injectAppService(premiumPreferencesFragment, this.appServiceProvider.get());
    }

    /**
     * Assigns the field from outside the fragment, so appService must stay non-private and in the
     * same package.
     */
    public static void injectAppService(PremiumPreferencesFragment premiumPreferencesFragment, AppService appService) {
        premiumPreferencesFragment.appService = appService;
    }
}
