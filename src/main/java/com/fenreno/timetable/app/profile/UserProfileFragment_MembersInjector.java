/*
 * Sets the institution service, reporter and user profile service on a UserProfileFragment through
 * Dagger's MembersInjector contract. The providers are held as final fields, set by the
 * constructor or by the static create method. injectMembers pulls one value from each provider and
 * passes it to the matching static setter. The static setters can also be called on their own to
 * set a single field to a value of the caller's choosing.
 */
package com.fenreno.timetable.app.profile;

import com.fenreno.timetable.misc.analytics.Reporter;
import com.fenreno.timetable.user.UserProfileService;

import dagger.MembersInjector;

import de.fenreno.cloudapi.services.InstitutionService;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<InstitutionService> institutionServiceProvider;

  private final Provider<Reporter> reporterProvider;

  private final Provider<UserProfileService> userProfileServiceProvider;

  public UserProfileFragment_MembersInjector(
      Provider<InstitutionService> institutionServiceProvider, Provider<Reporter> reporterProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    this.institutionServiceProvider = institutionServiceProvider;
    this.reporterProvider = reporterProvider;
    this.userProfileServiceProvider = userProfileServiceProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<InstitutionService> institutionServiceProvider, Provider<Reporter> reporterProvider,
      Provider<UserProfileService> userProfileServiceProvider) {
    return new UserProfileFragment_MembersInjector(institutionServiceProvider, reporterProvider, userProfileServiceProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // Each call pulls values from all three providers again, so whether the fragment gets shared
    // or new objects depends on the providers passed in, not on this class.
    injectInstitutionService(instance, institutionServiceProvider.get());
    injectReporter(instance, reporterProvider.get());
    injectUserProfileService(instance, userProfileServiceProvider.get());
  }

  public static void injectInstitutionService(UserProfileFragment instance,
      InstitutionService institutionService) {
    instance.institutionService = institutionService;
  }

  public static void injectReporter(UserProfileFragment instance, Reporter reporter) {
    instance.reporter = reporter;
  }

  public static void injectUserProfileService(UserProfileFragment instance,
      UserProfileService userProfileService) {
    instance.userProfileService = userProfileService;
  }
}
