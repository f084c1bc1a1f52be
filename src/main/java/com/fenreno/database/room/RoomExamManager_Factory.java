/*
 * Dagger factory for RoomExamManager. It holds one provider per constructor argument, and get()
 * pulls a value from each of the six and passes them to newInstance, which calls the constructor.
 * create builds the factory from the providers, while newInstance builds a manager from values
 * already in hand.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomExamManager_Factory implements Factory<RoomExamManager> {
  private final Provider<Context> contextProvider;

  private final Provider<RoomExamDao> daoProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<RoomSubjectManager> subjectManagerProvider;

  private final Provider<RoomExamTypeManager> examTypeManagerProvider;

  private final Provider<RoomExamGroupManager> examGroupManagerProvider;

  public RoomExamManager_Factory(Provider<Context> contextProvider,
      Provider<RoomExamDao> daoProvider, Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomExamTypeManager> examTypeManagerProvider,
      Provider<RoomExamGroupManager> examGroupManagerProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.timetableManagerProvider = timetableManagerProvider;
    this.subjectManagerProvider = subjectManagerProvider;
    this.examTypeManagerProvider = examTypeManagerProvider;
    this.examGroupManagerProvider = examGroupManagerProvider;
  }

  /**
   * Providers are called in constructor order on every call, so each call yields a new
   * RoomExamManager; the manager providers may build new managers of their own unless they are
   * scoped.
   */
  @Override
  public RoomExamManager get() {
    return newInstance(contextProvider.get(), daoProvider.get(), timetableManagerProvider.get(), subjectManagerProvider.get(), examTypeManagerProvider.get(), examGroupManagerProvider.get());
  }

  public static RoomExamManager_Factory create(Provider<Context> contextProvider,
      Provider<RoomExamDao> daoProvider, Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomExamTypeManager> examTypeManagerProvider,
      Provider<RoomExamGroupManager> examGroupManagerProvider) {
    return new RoomExamManager_Factory(contextProvider, daoProvider, timetableManagerProvider, subjectManagerProvider, examTypeManagerProvider, examGroupManagerProvider);
  }

  /**
   * The context comes first here, unlike in RoomExamGroupManager_Factory, and the order must match
   * the constructor call below: context, dao, timetable, subject, exam type and exam group
   * managers.
   */
  public static RoomExamManager newInstance(Context context, RoomExamDao dao,
      RoomTimetableManager timetableManager, RoomSubjectManager roomSubjectManager,
      RoomExamTypeManager examTypeManager, RoomExamGroupManager examGroupManager) {
    return new RoomExamManager(context, dao, timetableManager, roomSubjectManager, examTypeManager, examGroupManager);
  }
}
