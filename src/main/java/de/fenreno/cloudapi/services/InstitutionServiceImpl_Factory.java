/*
 * Lets Dagger construct InstitutionServiceImpl from shared preferences, an institution backend and
 * a Gson instance. create() stores the three providers, and get() resolves them in constructor
 * order and passes them to newInstance, the one place that calls the constructor.
 */
package de.fenreno.cloudapi.services;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import de.fenreno.cloudapi.helper.institution.InstitutionBackend;

import javax.inject.Provider;

/**
 * Dagger factory for InstitutionServiceImpl. It holds one provider per constructor argument and
 * caches nothing; the component wraps it to keep the single instance.
 */
public final class InstitutionServiceImpl_Factory implements Factory<InstitutionServiceImpl> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<InstitutionBackend> institutionBackendProvider;

  private final Provider<Gson> gsonProvider;

  public InstitutionServiceImpl_Factory(Provider<SharedPreferences> prefsProvider,
      Provider<InstitutionBackend> institutionBackendProvider, Provider<Gson> gsonProvider) {
    this.prefsProvider = prefsProvider;
    this.institutionBackendProvider = institutionBackendProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public InstitutionServiceImpl get() {
    // Each call resolves all three providers again. If the backend provider is
    // InstitutionBackend_Factory, every call here also receives a newly built InstitutionBackend.
    return newInstance(prefsProvider.get(), institutionBackendProvider.get(), gsonProvider.get());
  }

  public static InstitutionServiceImpl_Factory create(Provider<SharedPreferences> prefsProvider,
      Provider<InstitutionBackend> institutionBackendProvider, Provider<Gson> gsonProvider) {
    return new InstitutionServiceImpl_Factory(prefsProvider, institutionBackendProvider, gsonProvider);
  }

  /**
   * Takes the three values directly, with no providers involved.
   */
  public static InstitutionServiceImpl newInstance(SharedPreferences prefs,
      InstitutionBackend institutionBackend, Gson gson) {
    return new InstitutionServiceImpl(prefs, institutionBackend, gson);
  }
}
