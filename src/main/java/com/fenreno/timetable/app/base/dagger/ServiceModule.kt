/*
 * Maps service, settings, reporting, home card and sync interfaces to concrete implementations, so
 * an injection point that asks for an interface receives the matching implementation. Every method
 * is an abstract @Binds declaration; Dagger builds the implementation itself, so each one needs an
 * injectable constructor whose dependencies the graph can satisfy.
 */
package com.fenreno.timetable.app.base.dagger

import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.services.app.AppServiceImpl
import com.fenreno.timetable.app.services.lesson.WeekService
import com.fenreno.timetable.app.services.lesson.WeekServiceImpl
import com.fenreno.timetable.app.services.rating.RatingService
import com.fenreno.timetable.app.services.rating.RatingServiceImpl
import com.fenreno.timetable.app.ui.home.cards.HomeCardCreator
import com.fenreno.timetable.app.ui.home.cards.HomeCardCreatorImpl
import com.fenreno.timetable.app.ui.settings.AppSettings
import com.fenreno.timetable.app.ui.settings.AppSettingsImpl
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.timetable.misc.analytics.UniversalReporter
import com.fenreno.timetable.sync.SyncService
import com.fenreno.timetable.sync.SyncServiceImpl
import com.fenreno.timetable.user.AppStartService
import com.fenreno.timetable.user.AppStartServiceImpl
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.timetable.user.UserProfileServiceImpl

import dagger.Binds
import dagger.Module

import de.fenreno.cloudapi.services.InstitutionService
import de.fenreno.cloudapi.services.InstitutionServiceImpl

/**
 * Including AndroidModule makes its Android objects, database and DAOs available to the
 * implementations' constructors wherever this module is installed.
 */
@Module(includes = [AndroidModule::class])
interface ServiceModule {

    @Binds
    fun bindRatingService(impl: RatingServiceImpl): RatingService

    @Binds
    fun bindWeekService(impl: WeekServiceImpl): WeekService

    @Binds
    fun bindUserProfileService(impl: UserProfileServiceImpl): UserProfileService

    @Binds
    fun bindAppService(impl: AppServiceImpl): AppService

    @Binds
    fun bindAppSettings(impl: AppSettingsImpl): AppSettings

    @Binds
    fun bindAppStartService(impl: AppStartServiceImpl): AppStartService

    /**
     * CloudServiceModule is installed in the same component, so it must not bind
     * InstitutionService again, or Dagger reports a duplicate binding.
     */
    @Binds
    fun bindInstitutionService(impl: InstitutionServiceImpl): InstitutionService

    @Binds
    fun bindReporter(impl: UniversalReporter): Reporter

    @Binds
    fun bindHomeCardCreator(impl: HomeCardCreatorImpl): HomeCardCreator

    @Binds
    fun bindSyncService(impl: SyncServiceImpl): SyncService
}
