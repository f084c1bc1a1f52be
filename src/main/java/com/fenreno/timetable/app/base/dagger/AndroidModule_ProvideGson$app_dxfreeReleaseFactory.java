/*
 * Exposes the Gson instance that AndroidModule.provideGson$app_dxfreeRelease returns as a Dagger
 * Factory. The module method is called on every get.
 */
package com.fenreno.timetable.app.base.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideGson$app_dxfreeReleaseFactory implements Factory<Gson> {
  private final AndroidModule module;

  public AndroidModule_ProvideGson$app_dxfreeReleaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$app_dxfreeRelease(module);
  }

  public static AndroidModule_ProvideGson$app_dxfreeReleaseFactory create(AndroidModule module) {
    return new AndroidModule_ProvideGson$app_dxfreeReleaseFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module yields null, so consumers
   * never receive a null Gson.
   */
  public static Gson provideGson$app_dxfreeRelease(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGson$app_dxfreeRelease());
  }
}
