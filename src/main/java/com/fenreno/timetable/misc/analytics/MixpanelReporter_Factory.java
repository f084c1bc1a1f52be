/*
 * Supplies MixpanelReporter instances to Dagger from a Context provider; get resolves the provider
 * and builds a new reporter on every call, while newInstance builds one from an already resolved
 * Context.
 */
package com.fenreno.timetable.misc.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MixpanelReporter_Factory implements Factory<MixpanelReporter> {
  private final Provider<Context> contextProvider;

  public MixpanelReporter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelReporter get() {
    return newInstance(contextProvider.get());
  }

  public static MixpanelReporter_Factory create(Provider<Context> contextProvider) {
    return new MixpanelReporter_Factory(contextProvider);
  }

  public static MixpanelReporter newInstance(Context context) {
    return new MixpanelReporter(context);
  }
}
