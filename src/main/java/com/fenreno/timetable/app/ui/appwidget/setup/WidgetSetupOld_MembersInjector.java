/*
 * Fills the two fields of a WidgetSetupOld, its RoomTimetableManager and its Reporter, under
 * Dagger's MembersInjector contract. injectMembers fetches from both stored providers on every
 * call and passes the results to static setters that assign the fields directly.
 */
package com.fenreno.timetable.app.ui.appwidget.setup;

import com.fenreno.database.room.RoomTimetableManager;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetSetupOld_MembersInjector implements MembersInjector<WidgetSetupOld> {
  private final Provider<RoomTimetableManager> roomTimetableManagerProvider;

  private final Provider<Reporter> reporterProvider;

  public WidgetSetupOld_MembersInjector(
      Provider<RoomTimetableManager> roomTimetableManagerProvider,
      Provider<Reporter> reporterProvider) {
    this.roomTimetableManagerProvider = roomTimetableManagerProvider;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<WidgetSetupOld> create(
      Provider<RoomTimetableManager> roomTimetableManagerProvider,
      Provider<Reporter> reporterProvider) {
    return new WidgetSetupOld_MembersInjector(roomTimetableManagerProvider, reporterProvider);
  }

  /**
   * The timetable manager is set before the reporter. If the first provider throws, the reporter
   * field stays unset.
   */
  @Override
  public void injectMembers(WidgetSetupOld instance) {
    injectRoomTimetableManager(instance, roomTimetableManagerProvider.get());
    injectReporter(instance, reporterProvider.get());
  }

  /**
   * Assigns without checking, so a null argument ends up in the field.
   */
  public static void injectRoomTimetableManager(
      WidgetSetupOld instance, RoomTimetableManager roomTimetableManager) {
    instance.roomTimetableManager = roomTimetableManager;
  }

  public static void injectReporter(WidgetSetupOld instance, Reporter reporter) {
    instance.reporter = reporter;
  }
}
