/*
 * Exposes the NotificationManager that AndroidModule.provideNotificationManager$app_dxfreeRelease
 * returns as a Dagger Factory. The muting, exam, lesson, task and muting-notification factories
 * receive it through their providers.
 */
package com.fenreno.timetable.app.base.dagger;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideNotificationManager$app_dxfreeReleaseFactory implements Factory<NotificationManager> {
  private final AndroidModule module;

  public AndroidModule_ProvideNotificationManager$app_dxfreeReleaseFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager$app_dxfreeRelease(module);
  }

  public static AndroidModule_ProvideNotificationManager$app_dxfreeReleaseFactory create(AndroidModule module) {
    return new AndroidModule_ProvideNotificationManager$app_dxfreeReleaseFactory(module);
  }

  /**
   * If the module returns null, this throws a NullPointerException instead of passing null into
   * those services.
   */
  public static NotificationManager provideNotificationManager$app_dxfreeRelease(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideNotificationManager$app_dxfreeRelease());
  }
}
