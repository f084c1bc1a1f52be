/*
 * Dagger members injector that sets the four manager fields of a LessonEditFragmentDetails. The
 * constructor or create stores one provider per field. injectMembers then pulls a value from each
 * provider in turn and passes it to the static method that writes that field. The fields are
 * written directly, so they must be visible from this package.
 */
package com.fenreno.timetable.app.entity.lesson.edit;

import com.fenreno.database.room.RoomLessonManager;
import com.fenreno.database.room.RoomLessonTypeManager;
import com.fenreno.database.room.RoomLocationManager;
import com.fenreno.database.room.RoomTeacherManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LessonEditFragmentDetails_MembersInjector
    implements MembersInjector<LessonEditFragmentDetails> {
  /**
   * Each provider is queried on every injectMembers call, so injecting the same fragment twice
   * fetches new values and overwrites the first ones.
   */
  private final Provider<RoomLessonManager> lessonManagerProvider;

  private final Provider<RoomLessonTypeManager> lessonTypeManagerProvider;

  private final Provider<RoomLocationManager> locationManagerProvider;

  private final Provider<RoomTeacherManager> teacherManagerProvider;

  public LessonEditFragmentDetails_MembersInjector(
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomLessonTypeManager> lessonTypeManagerProvider,
      Provider<RoomLocationManager> locationManagerProvider,
      Provider<RoomTeacherManager> teacherManagerProvider) {
    this.lessonManagerProvider = lessonManagerProvider;
    this.lessonTypeManagerProvider = lessonTypeManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.teacherManagerProvider = teacherManagerProvider;
  }

  public static MembersInjector<LessonEditFragmentDetails> create(
      Provider<RoomLessonManager> lessonManagerProvider,
      Provider<RoomLessonTypeManager> lessonTypeManagerProvider,
      Provider<RoomLocationManager> locationManagerProvider,
      Provider<RoomTeacherManager> teacherManagerProvider) {
    return new LessonEditFragmentDetails_MembersInjector(
        lessonManagerProvider,
        lessonTypeManagerProvider,
        locationManagerProvider,
        teacherManagerProvider);
  }

  @Override
  public void injectMembers(LessonEditFragmentDetails instance) {
    // Calls run in the order shown. If one provider's get() throws, the earlier fields are already
    // set and the later ones stay as they were.
    injectLessonManager(instance, lessonManagerProvider.get());
    injectLessonTypeManager(instance, lessonTypeManagerProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
    injectTeacherManager(instance, teacherManagerProvider.get());
  }

  /**
   * Can be called alone to replace one field. It writes whatever it is given, null included, with
   * no check.
   */
  public static void injectLessonManager(
      LessonEditFragmentDetails instance, RoomLessonManager lessonManager) {
    instance.lessonManager = lessonManager;
  }

  public static void injectLessonTypeManager(
      LessonEditFragmentDetails instance, RoomLessonTypeManager lessonTypeManager) {
    instance.lessonTypeManager = lessonTypeManager;
  }

  public static void injectLocationManager(
      LessonEditFragmentDetails instance, RoomLocationManager locationManager) {
    instance.locationManager = locationManager;
  }

  public static void injectTeacherManager(
      LessonEditFragmentDetails instance, RoomTeacherManager teacherManager) {
    instance.teacherManager = teacherManager;
  }
}
