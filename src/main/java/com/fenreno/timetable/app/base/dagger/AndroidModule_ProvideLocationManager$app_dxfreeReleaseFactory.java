/*
 * Exposes the LocationManager that AndroidModule.provideLocationManager$app_dxfreeRelease returns
 * as a Dagger Factory. The module method is called again on each get.
 */
package com.fenreno.timetable.app.base.dagger;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideLocationManager$app_dxfreeReleaseFactory implements Factory<LocationManager> {
  private final AndroidModule module;

  public AndroidModule_ProvideLocationManager$app_dxfreeReleaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager$app_dxfreeRelease(module);
  }

  public static AndroidModule_ProvideLocationManager$app_dxfreeReleaseFactory create(AndroidModule module) {
    return new AndroidModule_ProvideLocationManager$app_dxfreeReleaseFactory(module);
  }

  /**
   * A null LocationManager from the module is rejected here with a NullPointerException, before
   * any consumer sees it.
   */
  public static LocationManager provideLocationManager$app_dxfreeRelease(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLocationManager$app_dxfreeRelease());
  }
}
