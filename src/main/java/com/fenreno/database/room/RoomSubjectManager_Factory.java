/*
 * Lets Dagger build a RoomSubjectManager from five providers: the subject, lesson, task and exam
 * DAOs and an Android Context. create wraps the providers; get() reads one value from each of them
 * and passes the values, in constructor order, through newInstance.
 */
package com.fenreno.database.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new RoomSubjectManager on every get() and keeps no instance itself.
 */
public final class RoomSubjectManager_Factory implements Factory<RoomSubjectManager> {
  /**
   * Providers are stored, not their values, so nothing is resolved until get() runs.
   */
  private final Provider<RoomSubjectDao> daoProvider;

  private final Provider<RoomLessonDao> lessonDaoProvider;

  private final Provider<RoomTaskDao> taskDaoProvider;

  private final Provider<RoomExamDao> examDaoProvider;

  private final Provider<Context> contextProvider;

  public RoomSubjectManager_Factory(Provider<RoomSubjectDao> daoProvider,
      Provider<RoomLessonDao> lessonDaoProvider,
      Provider<RoomTaskDao> taskDaoProvider,
      Provider<RoomExamDao> examDaoProvider,
      Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.lessonDaoProvider = lessonDaoProvider;
    this.taskDaoProvider = taskDaoProvider;
    this.examDaoProvider = examDaoProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call asks all five providers again, so whether managers share a DAO or Context depends
   * on how those providers are scoped.
   */
  @Override
  public RoomSubjectManager get() {
    return newInstance(daoProvider.get(), lessonDaoProvider.get(), taskDaoProvider.get(), examDaoProvider.get(), contextProvider.get());
  }

  public static RoomSubjectManager_Factory create(Provider<RoomSubjectDao> daoProvider,
      Provider<RoomLessonDao> lessonDaoProvider,
      Provider<RoomTaskDao> taskDaoProvider,
      Provider<RoomExamDao> examDaoProvider,
      Provider<Context> contextProvider) {
    return new RoomSubjectManager_Factory(daoProvider, lessonDaoProvider, taskDaoProvider, examDaoProvider, contextProvider);
  }

  /**
   * Builds the manager from values already in hand; get() goes through here too, so both paths
   * build it the same way.
   */
  public static RoomSubjectManager newInstance(RoomSubjectDao dao,
      RoomLessonDao lessonDao,
      RoomTaskDao taskDao,
      RoomExamDao examDao,
      Context context) {
    return new RoomSubjectManager(dao, lessonDao, taskDao, examDao, context);
  }
}
