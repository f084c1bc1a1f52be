/*
 * Assigns holidayManager and reporter on a HolidayEditViewModel instance that already exists. Each
 * injectMembers call pulls one value from each stored Provider, holiday manager first and reporter
 * second, and writes them through the static setters. Repeated calls simply overwrite both fields.
 */
package com.fenreno.timetable.app.entity.holiday.edit;

import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HolidayEditViewModel_MembersInjector implements MembersInjector<HolidayEditViewModel> {
  private final Provider<RoomHolidayManager> holidayManagerProvider;

  private final Provider<Reporter> reporterProvider;

  public HolidayEditViewModel_MembersInjector(Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<Reporter> reporterProvider) {
    // The providers are only stored here. Nothing is fetched until injectMembers runs, so a
    // provider that cannot yet supply a value is not touched at construction.
    this.holidayManagerProvider = holidayManagerProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<HolidayEditViewModel> create(
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<Reporter> reporterProvider) {
    return new HolidayEditViewModel_MembersInjector(holidayManagerProvider, reporterProvider);
  }

  @Override
  public void injectMembers(HolidayEditViewModel instance) {
    injectHolidayManager(instance, holidayManagerProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectHolidayManager(HolidayEditViewModel instance,
      RoomHolidayManager holidayManager) {
    instance.holidayManager = holidayManager;
  }

  public static void injectReporter(HolidayEditViewModel instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
