/*
 * Dagger members injector that fills the appService and reporter fields of an AutoMutingPreference
 * from two providers. injectMembers resolves both providers and passes the results to the static
 * setters, which write the package-visible fields directly. The static setters can also be called
 * on their own with instances that already exist.
 */
package com.fenreno.timetable.app.ui.settings.fragments;

import com.fenreno.timetable.app.services.app.AppService;
import com.fenreno.timetable.misc.analytics.UniversalReporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoMutingPreference_MembersInjector
        implements MembersInjector<AutoMutingPreference> {
    private final Provider<AppService> appServiceProvider;
    private final Provider<UniversalReporter> reporterProvider;

    public AutoMutingPreference_MembersInjector(Provider<AppService> provider, Provider<UniversalReporter> provider2) {
        this.appServiceProvider = provider;
        this.reporterProvider = provider2;
    }

    public static MembersInjector<AutoMutingPreference> create(Provider<AppService> provider, Provider<UniversalReporter> provider2) {
        return new AutoMutingPreference_MembersInjector(provider, provider2);
    }

    /**
     * Calls get() on each provider at every injection, app service first, so the scopes of the
     * bindings decide whether preferences share instances.
     */
    public void injectMembers(AutoMutingPreference autoMutingPreference) {
        AutoMutingPreference_MembersInjector.injectAppService(autoMutingPreference, this.appServiceProvider.get());
        AutoMutingPreference_MembersInjector.injectReporter(autoMutingPreference, this.reporterProvider.get());
    }

    public static void injectAppService(AutoMutingPreference autoMutingPreference, AppService appService) {
        autoMutingPreference.appService = appService;
    }

    public static void injectReporter(AutoMutingPreference autoMutingPreference, UniversalReporter universalReporter) {
        autoMutingPreference.reporter = universalReporter;
    }
}
