/*
 * Builds the card list for a subject detail screen. Four flows turn database results for one
 * subject into one titled card each: open tasks, exam dates, grades and lesson times.
 * recyclerItems combines their latest values. A state flow mirrors the current subject and
 * supplies the highlight color and the subject name. Card clicks go through a listener that is set
 * only by initWithSubject, so it must be called before any card is tapped. Injection runs first in
 * init, because everything else reads the injected managers.
 */
package com.fenreno.timetable.app.entity.subject.detail

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.room.RoomExamManager
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.components.epoxy.EpoxyTitleDetailCardModel
import com.fenreno.timetable.app.services.app.AppService
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class SubjectDetailViewModel constructor(context: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(context) {

    private val context: Application = context
    private val args: SubjectDetailFragmentArgs = SubjectDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Placeholder subject held until the database emits the real one. Colors, the empty-lessons
     * message and delete all read this value, so before the first emission they see the
     * placeholder.
     */
    private val mutableStateFlow: MutableStateFlow<RoomSubject> =
        MutableStateFlow(
            RoomSubject(
                modified = null,
                name = "abc",
                _shortName = "x",
                _color = 0
            )
        )

    val subjectFlow: Flow<RoomSubject>
        get() = subjectManager.flow(args.subjectId)

    init {
        // Must come before any manager access, since every manager is lateinit and reading one
        // earlier throws UninitializedPropertyAccessException.
        StundenplanApplication.component.inject(this)
        // Ids of zero or below fail here with IllegalArgumentException before any query starts.
        require(args.subjectId > 0) { args.subjectId.toString() + "  is not a valid subject id" }
        viewModelScope.launch {
            // Keeps the state flow in step with the stored subject for as long as viewModelScope
            // lives, so later edits to the subject reach the task, exam and grade cards.
            subjectManager.flow(args.subjectId).collectLatest { value ->
                mutableStateFlow.emit(value)
            }
        }
    }

    internal fun recyclerItems(): Flow<List<EpoxyModel<*>>> {
        // combine emits nothing until each of the four flows has emitted once. After that it
        // re-emits on every change, always in the order tasks, exams, grades, lessons.
        return combine(
            createTaskModelFlow(context),
            createExamModelFlow(),
            createGradeItemSingle(),
            createLessonItemSingle()
        ) { a, b, c, d ->
            listOf(a, b, c, d)
        }
            .onEach {
                Timber.d("New subject details list with ${it.size} models")
            }
    }

    fun subjectId(): Long {
        return args.subjectId
    }

    /**
     * Read only inside click lambdas, so a tap before initWithSubject throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: SubjectDetailsClickListener

    @Inject
    lateinit var examManager: RoomExamManager

    @Inject
    lateinit var lessonManager: RoomLessonManager

    @Inject
    lateinit var scheduleManager: RoomTimetableManager

    @Inject
    lateinit var subjectManager: RoomSubjectManager

    @Inject
    lateinit var taskManager: RoomTaskManager

    @Inject
    lateinit var appService: AppService

    suspend fun delete() {
        // Removes whichever subject the state flow currently holds rather than re-reading it by
        // id.
        subjectManager.delete(mutableStateFlow.value)
    }

    private fun createTaskModelFlow(context: Application): Flow<EpoxyModel<*>> {
        return taskManager.fetchAllBySubject(subjectId())
            .map { taskList ->
                // sort them by priority
                taskList.sortedByDescending {
                    // Descending order puts the most urgent tasks at the top of the card.
                    it.priority
                }
            }
            .map {
                if (it.isEmpty()) {
                    // have no open tasks
                    EpoxyTitleDetailCardModel(context.getString(R.string.open_tasks_), context.getString(R.string.no_open_tasks)) {
                        listener.goToTasks()
                    }
                } else {
                    // generate text
                    val sb = SpannableStringBuilder()
                    it.forEach { task ->
                        var span: SpannableString = SpannableString(("\u2022 " + task.name?.replace("\n", " ")).substring(0, Math.min(("\u2022 " + task.name?.replace("\n", " "))?.length ?: 0, 80)))
                        // HIGH and above get the subject color, and HIGHEST is also bolded,
                        // because the outer check already covers it.
                        if (task.priorityEnum.value >= TaskPriority.HIGH.value) {
                            if (task.priorityEnum.value >= TaskPriority.HIGHEST.value) {
                                span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, 0)
                            }
                            // Uses the 500 shade of the subject's material color, taken from the
                            // mirrored subject at the moment this list is mapped.
                            val colorValue: Int = mutableStateFlow.value.materialColor.get500().toColor()
                            span.setSpan(android.text.style.ForegroundColorSpan(colorValue), 0, span.length, 0)
                        }
                        sb.append(span)
                        sb.append("\n")
                    }
                    EpoxyTitleDetailCardModel(context.getString(R.string.open_tasks_), sb.toString()) {
                        listener.goToTasks()
                    }
                }
            }
    }

    private fun createExamModelFlow(): Flow<EpoxyModel<*>> {
        // Loads every open exam and keeps this subject's exams in memory, sorted by date with the
        // earliest first.
        return examManager.fetchAllOpen()
            .map {
                val sb = SpannableStringBuilder()
                it
                    .filter { it.subject.localId == args.subjectId }
                    .sortedBy { it.date }
                    .forEach {
                        // Full localized date with a short time, formatted in the device's default
                        // locale.
                        val formatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL, FormatStyle.SHORT)
                        val text: String = it.date.format(formatter)
                        sb.append(SpannableString(text + " "))
                        // The exam type name follows the date in the subject color. Without a type
                        // only the date is shown, but the line still ends with a newline.
                        var span: SpannableString? = it.examType?.name?.let(::SpannableString)
                        val colorValue: Int = mutableStateFlow.value.materialColor.get500().toColor()
                        span?.setSpan(android.text.style.ForegroundColorSpan(colorValue), 0, span.length, 0)
                        sb.append(span ?: "")
                        sb.append("\n")
                    }
                EpoxyTitleDetailCardModel(context.getString(R.string.exam_dates), sb.toString()) {
                    listener.goToExams()
                }
                    .also { Timber.d("Created exam item") }
            }
    }

    suspend fun timetableName(): String {
        // The non-null assertion throws NullPointerException if the active timetable has no name.
        return scheduleManager.getActiveTimeTable().name!!
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun createLessonItemSingle(): Flow<EpoxyModel<*>> {

        return scheduleManager
            .getActiveTimetableFlow()
            .transformLatest {
                emitAll(lessonManager.fetchBySubject(it.id, subjectId()))
            }
            .map {
                // Orders lessons by day first, then by start time within the same day.
                it.sortedWith(compareBy({ lesson -> lesson.getDay() }, { lesson -> lesson.start }))
            }
            .map {
                val sb = java.lang.StringBuilder()
                if (it.isNotEmpty()) {
                    for (lesson in it) {
                        sb.append(lesson.getDay().name)
                        sb.append(" ")
                        sb.append(lesson.getStartTimeString(context))
                        sb.append(" - ")
                        sb.append(lesson.getEndTimeString(context))
                        // Type, location and teacher are each appended only when present. Type is
                        // joined with a space, the other two with a comma.
                        if (lesson.lessonType != null) {
                            sb.append(" ")
                            sb.append(lesson.lessonType?.name)
                        }
                        if (lesson.location != null) {
                            sb.append(", ")
                            sb.append(lesson.location?.name)
                        }
                        if (lesson.teacher != null) {
                            sb.append(", ")
                            sb.append(lesson.teacher?.name)
                        }
                        sb.append("\n")
                    }
                    // When lessons exist, a tap opens the schedule. When there are none, the card
                    // at the empty branch instead opens lesson editing.
                    EpoxyTitleDetailCardModel(context.getString(R.string.times), sb.toString()) { listener.goToSchedule() }
                } else {
                    // no lessons for this subject in the active timetable
                    sb.append(
                        context.getString(
                            R.string.no_lessons_x_in_y,
                            mutableStateFlow.value.name,
                            timetableName()
                        )
                    )
                    EpoxyTitleDetailCardModel(context.getString(R.string.times), sb.toString()) { listener.goToLessonEdit() }
                }
            }
    }

    private fun createGradeItemSingle(): Flow<EpoxyModel<*>> {
        // Completed exams from all subjects, narrowed to this subject by its local id.
        return examManager.fetchAllCompleted()
            .map { list ->
                list.filter { it.subject.localId == args.subjectId }
            }
            .map {exams ->
                if (exams.isEmpty()) {
                    // This card has no click handler, so tapping it does nothing.
                    EpoxyTitleDetailCardModel(context.getString(R.string.grades), context.getString(R.string.subject_overview_no_grades_message))
                } else if (!appService.isPlusVersion()) {
                    EpoxyTitleDetailCardModel(context.getString(R.string.grades), context.getString(R.string.message_plus_feature)) { listener.goToPlusinfo() }
                } else {
                    var avg = 0.0f
                    var weightSum = 0.0f
                    val sb: java.lang.StringBuilder = java.lang.StringBuilder()
                    for (exam in exams) {
                        sb.append("  ")
                        exam.examType?.name?.let { sb.append(it).append(": ") }
                        // Exams without a grade are listed with their type only and contribute
                        // neither to the sum nor to the weight.
                        if (!exam.isWithoutGrade) {
                            var span = SpannableString(String.format(Locale.getDefault(), "%.2f", exam.grade))
                            span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, 0)
                            sb.append(span)
                            // Weighted running sum. For example, grade 2.0 with weight 1 and grade
                            // 3.0 with weight 2 give avg 8.0 and weightSum 3, which becomes 2.67.
                            // The second exam is shown as "3.00 [2.00x]".
                            if (exam.weight.toDouble() != 1.0) {
                                sb.append(String.format(Locale.getDefault(), " [%.2fx]", exam.weight))
                                avg += exam.grade!! * exam.weight
                                weightSum += exam.weight
                            } else {
                                avg += exam.grade!!
                                weightSum++
                            }
                        }
                        sb.append("\n")
                    }
                    // When every exam is without a grade, weightSum stays zero and the float
                    // division yields NaN.
                    avg /= weightSum
                    val span = SpannableString(String.format(Locale.getDefault(), "  Resulting grade: %.2f\n\n", avg))
                    val colorValue: Int = mutableStateFlow.value.materialColor.get500().toColor()
                    span.setSpan(ForegroundColorSpan(colorValue), 0, span.length, 0)
                    sb.append(span)
                    EpoxyTitleDetailCardModel(context.getString(R.string.grades), sb.toString()) { listener.goToExams() }
                }
            }
    }

    /**
     * Stores the click target that every card lambda uses. Call it before the list is shown.
     */
    fun initWithSubject(
        listener: SubjectDetailsClickListener
    ) {
        this.listener = listener
    }
}
