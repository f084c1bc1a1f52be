/*
 * Supplies FirebaseReporter instances to Dagger from a Context provider; get resolves the provider
 * and builds a new reporter on every call, while newInstance builds one from an already resolved
 * Context.
 */
package com.fenreno.timetable.misc.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseReporter_Factory implements Factory<FirebaseReporter> {
  private final Provider<Context> contextProvider;

  public FirebaseReporter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseReporter get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseReporter_Factory create(Provider<Context> contextProvider) {
    return new FirebaseReporter_Factory(contextProvider);
  }

  public static FirebaseReporter newInstance(Context context) {
    return new FirebaseReporter(context);
  }
}
