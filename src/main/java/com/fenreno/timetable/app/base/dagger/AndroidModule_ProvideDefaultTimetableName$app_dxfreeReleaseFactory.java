/*
 * Exposes the int that AndroidModule.provideDefaultTimetableName$app_dxfreeRelease returns as a
 * Dagger Factory of Integer.
 */
package com.fenreno.timetable.app.base.dagger;

import dagger.internal.Factory;

public final class AndroidModule_ProvideDefaultTimetableName$app_dxfreeReleaseFactory implements Factory<Integer> {
  private final AndroidModule module;

  public AndroidModule_ProvideDefaultTimetableName$app_dxfreeReleaseFactory(AndroidModule module) {
    this.module = module;
  }

  /**
   * The int returned by the static method is autoboxed here to satisfy Factory<Integer>.
   */
  @Override
  public Integer get() {
    return provideDefaultTimetableName$app_dxfreeRelease(module);
  }

  public static AndroidModule_ProvideDefaultTimetableName$app_dxfreeReleaseFactory create(AndroidModule module) {
    return new AndroidModule_ProvideDefaultTimetableName$app_dxfreeReleaseFactory(module);
  }

  /**
   * The module returns a primitive, which cannot be null, so no null check is applied, unlike the
   * object-valued factories.
   */
  public static int provideDefaultTimetableName$app_dxfreeRelease(AndroidModule module) {
    return module.provideDefaultTimetableName$app_dxfreeRelease();
  }
}
