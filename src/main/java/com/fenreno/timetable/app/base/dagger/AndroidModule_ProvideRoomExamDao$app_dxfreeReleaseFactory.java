/*
 * Supplies a RoomExamDao by resolving a StundenplanDatabase from its provider and passing it to
 * AndroidModule.provideRoomExamDao$app_dxfreeRelease. The DAO binding therefore depends on the
 * database binding, and the database is resolved on each get before the module is called.
 */
package com.fenreno.timetable.app.base.dagger;

import com.fenreno.database.room.RoomExamDao;
import com.fenreno.database.room.StundenplanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideRoomExamDao$app_dxfreeReleaseFactory implements Factory<RoomExamDao> {
  private final AndroidModule module;

  /**
   * A provider, not a database value, so the database is looked up only when a DAO is requested.
   */
  private final Provider<StundenplanDatabase> databaseProvider;

  public AndroidModule_ProvideRoomExamDao$app_dxfreeReleaseFactory(
      AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RoomExamDao get() {
    return provideRoomExamDao$app_dxfreeRelease(module, databaseProvider.get());
  }

  public static AndroidModule_ProvideRoomExamDao$app_dxfreeReleaseFactory create(
      AndroidModule module, Provider<StundenplanDatabase> databaseProvider) {
    return new AndroidModule_ProvideRoomExamDao$app_dxfreeReleaseFactory(module, databaseProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns no DAO for the
   * given database.
   */
  public static RoomExamDao provideRoomExamDao$app_dxfreeRelease(AndroidModule module, StundenplanDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideRoomExamDao$app_dxfreeRelease(database));
  }
}
