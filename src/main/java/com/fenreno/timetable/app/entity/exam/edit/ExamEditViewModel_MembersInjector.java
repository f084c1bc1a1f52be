/*
 * Fills the five database manager fields of an ExamEditViewModel: subject, exam type, exam group,
 * timetable and exam managers. The constructor only stores providers; nothing is resolved until
 * injectMembers runs. Then each provider's get() result goes through its static setter, which is a
 * bare field assignment.
 */
package com.fenreno.timetable.app.entity.exam.edit;

import com.fenreno.database.room.RoomExamGroupManager;
import com.fenreno.database.room.RoomExamManager;
import com.fenreno.database.room.RoomExamTypeManager;
import com.fenreno.database.room.RoomSubjectManager;
import com.fenreno.database.room.RoomTimetableManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than manager instances, so the lookup is deferred to each injectMembers
 * call and can differ between calls.
 */
public final class ExamEditViewModel_MembersInjector implements MembersInjector<ExamEditViewModel> {
  private final Provider<RoomSubjectManager> subjectManagerProvider;

  private final Provider<RoomExamTypeManager> examTypeManagerProvider;

  private final Provider<RoomExamGroupManager> examGroupManagerProvider;

  private final Provider<RoomTimetableManager> timetableManagerProvider;

  private final Provider<RoomExamManager> examManagerProvider;

  public ExamEditViewModel_MembersInjector(
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomExamTypeManager> examTypeManagerProvider,
      Provider<RoomExamGroupManager> examGroupManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomExamManager> examManagerProvider) {
    this.subjectManagerProvider = subjectManagerProvider;
    this.examTypeManagerProvider = examTypeManagerProvider;
    this.examGroupManagerProvider = examGroupManagerProvider;
    this.timetableManagerProvider = timetableManagerProvider;
    this.examManagerProvider = examManagerProvider;
  }

  /**
   * A factory with the same argument order as the constructor; it lets callers get the injector
   * typed as the Dagger interface.
   */
  public static MembersInjector<ExamEditViewModel> create(
      Provider<RoomSubjectManager> subjectManagerProvider,
      Provider<RoomExamTypeManager> examTypeManagerProvider,
      Provider<RoomExamGroupManager> examGroupManagerProvider,
      Provider<RoomTimetableManager> timetableManagerProvider,
      Provider<RoomExamManager> examManagerProvider) {
    return new ExamEditViewModel_MembersInjector(subjectManagerProvider, examTypeManagerProvider, examGroupManagerProvider, timetableManagerProvider, examManagerProvider);
  }

  @Override
  public void injectMembers(ExamEditViewModel instance) {
    injectSubjectManager(instance, subjectManagerProvider.get());
    injectExamTypeManager(instance, examTypeManagerProvider.get());
    injectExamGroupManager(instance, examGroupManagerProvider.get());
    injectTimetableManager(instance, timetableManagerProvider.get());
    injectExamManager(instance, examManagerProvider.get());
  }

  /**
   * Each static setter can be used alone to set a single field without going through the
   * providers; it overwrites whatever value was there before.
   */
  public static void injectSubjectManager(ExamEditViewModel instance,
      RoomSubjectManager subjectManager) {
    instance.subjectManager = subjectManager;
  }

  public static void injectExamTypeManager(ExamEditViewModel instance,
      RoomExamTypeManager examTypeManager) {
    instance.examTypeManager = examTypeManager;
  }

  public static void injectExamGroupManager(ExamEditViewModel instance,
      RoomExamGroupManager examGroupManager) {
    instance.examGroupManager = examGroupManager;
  }

  public static void injectTimetableManager(ExamEditViewModel instance,
      RoomTimetableManager timetableManager) {
    instance.timetableManager = timetableManager;
  }

  public static void injectExamManager(ExamEditViewModel instance, RoomExamManager examManager) {
    instance.examManager = examManager;
  }
}
