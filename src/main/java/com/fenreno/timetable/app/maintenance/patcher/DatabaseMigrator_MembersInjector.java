/*
 * Fills the context, reporter and holiday-manager fields of an already built DatabaseMigrator,
 * using Dagger's MembersInjector contract. The three providers are stored once at construction.
 * Each injectMembers call asks every provider for a value and hands it to one of the static inject
 * methods, which assign the field directly.
 */
package com.fenreno.timetable.app.maintenance.patcher;

import android.content.Context;

import com.fenreno.database.room.RoomHolidayManager;
import com.fenreno.timetable.misc.analytics.Reporter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseMigrator_MembersInjector implements MembersInjector<DatabaseMigrator> {
  private final Provider<Context> contextProvider;

  private final Provider<Reporter> reporterProvider;

  private final Provider<RoomHolidayManager> holidayManagerProvider;

  public DatabaseMigrator_MembersInjector(Provider<Context> contextProvider,
      Provider<Reporter> reporterProvider, Provider<RoomHolidayManager> holidayManagerProvider) {
    this.contextProvider = contextProvider;
    this.reporterProvider = reporterProvider;
    this.holidayManagerProvider = holidayManagerProvider;
  }

  public static MembersInjector<DatabaseMigrator> create(Provider<Context> contextProvider,
      Provider<Reporter> reporterProvider, Provider<RoomHolidayManager> holidayManagerProvider) {
    return new DatabaseMigrator_MembersInjector(contextProvider, reporterProvider, holidayManagerProvider);
  }

  @Override
  public void injectMembers(DatabaseMigrator instance) {
    // Fields are set one after another in this order, so if a provider throws, the fields after it
    // stay unassigned.
    injectContext(instance, contextProvider.get());
    injectReporter(instance, reporterProvider.get());
    injectHolidayManager(instance, holidayManagerProvider.get());
  }

  public static void injectContext(DatabaseMigrator instance, Context context) {
    // Direct assignment requires this field to be visible from this package, so making it private
    // on DatabaseMigrator breaks this line.
    instance.context = context;
  }

  public static void injectReporter(DatabaseMigrator instance, Reporter reporter) {
    instance.reporter = reporter;
  }

  public static void injectHolidayManager(DatabaseMigrator instance,
      RoomHolidayManager holidayManager) {
    instance.holidayManager = holidayManager;
  }
}
