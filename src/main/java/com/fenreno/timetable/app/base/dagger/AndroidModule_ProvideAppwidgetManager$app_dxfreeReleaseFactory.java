/*
 * Supplies an AppWidgetManager by passing a Context from the held provider into
 * AndroidModule.provideAppwidgetManager$app_dxfreeRelease. The context is resolved on each get,
 * just before the module call.
 */
package com.fenreno.timetable.app.base.dagger;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAppwidgetManager$app_dxfreeReleaseFactory implements Factory<AppWidgetManager> {
  private final AndroidModule module;

  /**
   * The Context comes through a provider, so it is looked up when get runs rather than when the
   * factory is built.
   */
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAppwidgetManager$app_dxfreeReleaseFactory(
      AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppWidgetManager get() {
    return provideAppwidgetManager$app_dxfreeRelease(module, contextProvider.get());
  }

  public static AndroidModule_ProvideAppwidgetManager$app_dxfreeReleaseFactory create(
      AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAppwidgetManager$app_dxfreeReleaseFactory(module, contextProvider);
  }

  /**
   * The null check turns a null result from the module into an immediate NullPointerException,
   * before any consumer receives it.
   */
  public static AppWidgetManager provideAppwidgetManager$app_dxfreeRelease(AndroidModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAppwidgetManager$app_dxfreeRelease(context));
  }
}
