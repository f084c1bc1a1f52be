/*
 * Exposes the AudioManager that AndroidModule.provideAudioManager$app_dxfreeRelease returns as a
 * Dagger Factory. MutingService_Factory receives it as its systemAudioService provider. The module
 * method runs on each get.
 */
package com.fenreno.timetable.app.base.dagger;

import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideAudioManager$app_dxfreeReleaseFactory implements Factory<AudioManager> {
  private final AndroidModule module;

  public AndroidModule_ProvideAudioManager$app_dxfreeReleaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager$app_dxfreeRelease(module);
  }

  public static AndroidModule_ProvideAudioManager$app_dxfreeReleaseFactory create(AndroidModule module) {
    return new AndroidModule_ProvideAudioManager$app_dxfreeReleaseFactory(module);
  }

  /**
   * A null AudioManager from the module fails here with a NullPointerException.
   */
  public static AudioManager provideAudioManager$app_dxfreeRelease(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAudioManager$app_dxfreeRelease());
  }
}
