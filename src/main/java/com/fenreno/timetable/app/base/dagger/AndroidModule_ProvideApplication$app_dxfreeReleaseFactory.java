/*
 * Exposes the Application that AndroidModule.provideApplication$app_dxfreeRelease returns as a
 * Dagger Factory. The module method is called again on every get.
 */
package com.fenreno.timetable.app.base.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideApplication$app_dxfreeReleaseFactory implements Factory<Application> {
  private final AndroidModule module;

  public AndroidModule_ProvideApplication$app_dxfreeReleaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication$app_dxfreeRelease(module);
  }

  public static AndroidModule_ProvideApplication$app_dxfreeReleaseFactory create(AndroidModule module) {
    return new AndroidModule_ProvideApplication$app_dxfreeReleaseFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so
   * consumers never receive a null Application from this binding.
   */
  public static Application provideApplication$app_dxfreeRelease(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplication$app_dxfreeRelease());
  }
}
