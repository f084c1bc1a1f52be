/*
 * Supplies a HolidaysOfInstitutionFragment with its holidayManager and reporter fields after the
 * fragment has been constructed. Two Providers are kept. injectMembers fetches from each in turn
 * and passes the values to the two static setters, holiday manager first, then reporter.
 */
package com.fenreno.timetable.app.entity.holiday.download;

import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HolidaysOfInstitutionFragment_MembersInjector implements MembersInjector<HolidaysOfInstitutionFragment> {
  private final Provider<RoomHolidayManager> holidayManagerProvider;

  private final Provider<Reporter> reporterProvider;

  public HolidaysOfInstitutionFragment_MembersInjector(
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<Reporter> reporterProvider) {
    this.holidayManagerProvider = holidayManagerProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<HolidaysOfInstitutionFragment> create(
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<Reporter> reporterProvider) {
    return new HolidaysOfInstitutionFragment_MembersInjector(holidayManagerProvider, reporterProvider);
  }

  @Override
  public void injectMembers(HolidaysOfInstitutionFragment instance) {
    // Order matters on failure: if reporterProvider.get() throws, holidayManager has already been
    // assigned and reporter keeps its earlier value.
    injectHolidayManager(instance, holidayManagerProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectHolidayManager(HolidaysOfInstitutionFragment instance,
      RoomHolidayManager holidayManager) {
    instance.holidayManager = holidayManager;
  }

  /**
   * Like injectHolidayManager, this is a plain assignment that replaces whatever the field held.
   */
  public static void injectReporter(HolidaysOfInstitutionFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
