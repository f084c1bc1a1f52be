/*
 * Sets the location manager of a location list fragment from a provider kept since construction.
 * Callers make the injector once via create, then call injectMembers for each fragment, or call
 * the static setter directly with a manager already in hand.
 */
package com.fenreno.timetable.app.entity.lesson.location;

import com.fenreno.database.room.RoomLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationEntityListFragment_MembersInjector implements MembersInjector<LocationEntityListFragment> {
  private final Provider<RoomLocationManager> locationManagerProvider;

  public LocationEntityListFragment_MembersInjector(
      Provider<RoomLocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<LocationEntityListFragment> create(
      Provider<RoomLocationManager> locationManagerProvider) {
    return new LocationEntityListFragment_MembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(LocationEntityListFragment instance) {
    injectLocationManager(instance, locationManagerProvider.get());
  }

  public static void injectLocationManager(LocationEntityListFragment instance,
      RoomLocationManager locationManager) {
    // Plain field assignment with no null check; a null instance throws NullPointerException here.
    instance.locationManager = locationManager;
  }
}
