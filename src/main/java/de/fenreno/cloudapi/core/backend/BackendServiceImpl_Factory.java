package de.fenreno.cloudapi.core.backend;

import dagger.internal.Factory;

/**
 * Dagger factory for BackendServiceImpl. The constructor takes nothing, so one shared factory
 * serves every caller; each get() still builds a new instance.
 */
public final class BackendServiceImpl_Factory implements Factory<BackendServiceImpl> {
  @Override
  public BackendServiceImpl get() {
    return newInstance();
  }

  public static BackendServiceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BackendServiceImpl newInstance() {
    return new BackendServiceImpl();
  }

  private static final class InstanceHolder {
    private static final BackendServiceImpl_Factory INSTANCE = new BackendServiceImpl_Factory();
  }
}
