/*
 * Supplies the StundenplanDatabase by handing a Context from the held provider to
 * AndroidModule.provideRoomDatabase$app_dxfreeRelease. This class keeps no instance, so every get
 * calls the module again. Whether one database is shared depends on the module or on the
 * component's scoping.
 */
package com.fenreno.timetable.app.base.dagger;

import android.content.Context;

import com.fenreno.database.room.StundenplanDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideRoomDatabase$app_dxfreeReleaseFactory implements Factory<StundenplanDatabase> {
  private final AndroidModule module;

  /**
   * The Context is resolved through a provider at get time rather than when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideRoomDatabase$app_dxfreeReleaseFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StundenplanDatabase get() {
    return provideRoomDatabase$app_dxfreeRelease(module, contextProvider.get());
  }

  public static AndroidModule_ProvideRoomDatabase$app_dxfreeReleaseFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideRoomDatabase$app_dxfreeReleaseFactory(module, contextProvider);
  }

  /**
   * A null database from the module fails here with a NullPointerException instead of inside a DAO
   * factory.
   */
  public static StundenplanDatabase provideRoomDatabase$app_dxfreeRelease(AndroidModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideRoomDatabase$app_dxfreeRelease(context));
  }
}
