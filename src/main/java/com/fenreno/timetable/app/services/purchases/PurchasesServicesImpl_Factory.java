/*
 * Creates PurchasesServicesImpl objects under Dagger's Factory contract, resolving the held
 * Context provider anew on each get call and handing the result to the constructor through
 * newInstance.
 */
package com.fenreno.timetable.app.services.purchases;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchasesServicesImpl_Factory implements Factory<PurchasesServicesImpl> {
  private final Provider<Context> contextProvider;

  public PurchasesServicesImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PurchasesServicesImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PurchasesServicesImpl_Factory create(Provider<Context> contextProvider) {
    return new PurchasesServicesImpl_Factory(contextProvider);
  }

  /**
   * The only place in this class that calls the PurchasesServicesImpl constructor.
   */
  public static PurchasesServicesImpl newInstance(Context context) {
    return new PurchasesServicesImpl(context);
  }
}
