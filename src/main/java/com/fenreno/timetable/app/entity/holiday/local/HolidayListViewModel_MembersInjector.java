/*
 * Sets holidayManager and reporter on an existing HolidayListViewModel. The two Providers given to
 * create are kept as fields and read once each per injectMembers call, in that order. The results
 * are assigned by the static setters, which skip the providers when called directly.
 */
package com.fenreno.timetable.app.entity.holiday.local;

import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HolidayListViewModel_MembersInjector implements MembersInjector<HolidayListViewModel> {
  private final Provider<RoomHolidayManager> holidayManagerProvider;

  private final Provider<Reporter> reporterProvider;

  public HolidayListViewModel_MembersInjector(Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<Reporter> reporterProvider) {
    this.holidayManagerProvider = holidayManagerProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<HolidayListViewModel> create(
      Provider<RoomHolidayManager> holidayManagerProvider,
      Provider<Reporter> reporterProvider) {
    return new HolidayListViewModel_MembersInjector(holidayManagerProvider, reporterProvider);
  }

  @Override
  public void injectMembers(HolidayListViewModel instance) {
    injectHolidayManager(instance, holidayManagerProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  public static void injectHolidayManager(HolidayListViewModel instance,
      RoomHolidayManager holidayManager) {
    instance.holidayManager = holidayManager;
  }

  /**
   * Needs a non-null instance. The reporter itself may be any value, null included, because it is
   * stored without checks.
   */
  public static void injectReporter(HolidayListViewModel instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
