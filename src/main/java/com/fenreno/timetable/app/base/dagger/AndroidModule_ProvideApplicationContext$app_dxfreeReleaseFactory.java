/*
 * Exposes the Context that AndroidModule.provideApplicationContext$app_dxfreeRelease returns as a
 * Dagger Factory. This is the Context that other factories here receive through their providers.
 */
package com.fenreno.timetable.app.base.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext$app_dxfreeRelease(module);
  }

  public static AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory create(AndroidModule module) {
    return new AndroidModule_ProvideApplicationContext$app_dxfreeReleaseFactory(module);
  }

  /**
   * A null Context from the module fails here with a NullPointerException instead of surfacing
   * later inside a dependent class.
   */
  public static Context provideApplicationContext$app_dxfreeRelease(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplicationContext$app_dxfreeRelease());
  }
}
