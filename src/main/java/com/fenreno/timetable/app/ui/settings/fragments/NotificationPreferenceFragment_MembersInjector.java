/*
 * Dagger members injector that sets the appService field of a NotificationPreferenceFragment from
 * one provider. injectMembers resolves the provider and passes the result to the static setter,
 * which writes the field directly.
 */
package com.fenreno.timetable.app.ui.settings.fragments;

import com.fenreno.timetable.app.services.app.AppService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationPreferenceFragment_MembersInjector
        implements MembersInjector<NotificationPreferenceFragment> {
    private final Provider<AppService> appServiceProvider;

    public NotificationPreferenceFragment_MembersInjector(Provider<AppService> provider) {
        this.appServiceProvider = provider;
    }

    public static MembersInjector<NotificationPreferenceFragment> create(Provider<AppService> provider) {
        return new NotificationPreferenceFragment_MembersInjector(provider);
    }

    /**
     * Resolves the provider on each call, so the fragment gets whatever instance the AppService
     * binding supplies at that moment.
     */
    public void injectMembers(NotificationPreferenceFragment notificationPreferenceFragment) {
        NotificationPreferenceFragment_MembersInjector.injectAppService(notificationPreferenceFragment, this.appServiceProvider.get());
    }

    public static void injectAppService(NotificationPreferenceFragment notificationPreferenceFragment, AppService appService) {
        notificationPreferenceFragment.appService = appService;
    }
}
