/*
 * Fills four fields of a PublishHolidayWorker that has already been constructed: holiday storage,
 * an InstitutionBackend, an InstitutionService and a Reporter. Four Providers are held from create
 * or the constructor. injectMembers fetches from them one at a time in declaration order and hands
 * each value to its own static setter before asking the next provider. The setters can be called
 * singly to supply one dependency without the others.
 */
package com.fenreno.timetable.app.entity.holiday.publish;

import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import de.fenreno.cloudapi.helper.institution.InstitutionBackend;
import de.fenreno.cloudapi.services.InstitutionService;

import javax.inject.Provider;

public final class PublishHolidayWorker_MembersInjector implements MembersInjector<PublishHolidayWorker> {
  private final Provider<RoomHolidayManager> holidayManagerProvider;

  private final Provider<InstitutionBackend> institutionBackendProvider;

  private final Provider<InstitutionService> institutionServiceProvider;

  private final Provider<Reporter> reporterProvider;

  public PublishHolidayWorker_MembersInjector(
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<InstitutionBackend> institutionBackendProvider,
      Provider<InstitutionService> institutionServiceProvider,
      Provider<Reporter> reporterProvider) {
    this.holidayManagerProvider = holidayManagerProvider;
    this.institutionBackendProvider = institutionBackendProvider;
    this.institutionServiceProvider = institutionServiceProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<PublishHolidayWorker> create(
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<InstitutionBackend> institutionBackendProvider,
      Provider<InstitutionService> institutionServiceProvider,
      Provider<Reporter> reporterProvider) {
    return new PublishHolidayWorker_MembersInjector(holidayManagerProvider, institutionBackendProvider, institutionServiceProvider, reporterProvider);
  }

  @Override
  public void injectMembers(PublishHolidayWorker instance) {
    // Fetch and assign are interleaved. If institutionServiceProvider.get() throws, for example,
    // holidayManager and institutionBackend are already set, while institutionService and reporter
    // are untouched.
    injectHolidayManager(instance, holidayManagerProvider.get());
    injectInstitutionBackend(instance, institutionBackendProvider.get());
    injectInstitutionService(instance, institutionServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectHolidayManager(PublishHolidayWorker instance,
      RoomHolidayManager holidayManager) {
    instance.holidayManager = holidayManager;
  }

  public static void injectInstitutionBackend(PublishHolidayWorker instance,
      InstitutionBackend institutionBackend) {
    instance.institutionBackend = institutionBackend;
  }

  public static void injectInstitutionService(PublishHolidayWorker instance,
      InstitutionService institutionService) {
    // This is a plain assignment, and the worker class must not declare this field private for the
    // write to compile.
    instance.institutionService = institutionService;
  }

  public static void injectReporter(PublishHolidayWorker instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
