/*
 * Holds the editing state of one task (title, description, priority, subject, due date and photo)
 * and turns it into a new or updated task row. initWithExtras switches to update mode when a task
 * id is passed; otherwise save creates a task. saveState and restoreState carry the text, subject,
 * priority and due date across a Bundle, but not the photo. getSubjects must run before
 * onSubjectSelected, because the selected index refers to the list it caches. Each successful save
 * triggers a full sync.
 */
package com.fenreno.timetable.app.tasks.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.fenreno.database.entity.TaskPriority
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTaskManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.background.jobs.WorkerHelper
import com.fenreno.timetable.app.services.lesson.LessonHelper
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import timber.log.Timber

class TaskEditPresenter @Inject constructor(
    private val context: Context,
    private val taskManager: RoomTaskManager,
    private val subjectManager: RoomSubjectManager,
    private val lessonManager: RoomLessonManager,
    private val scheduleManager: RoomTimetableManager
) {
    var title: String = ""
        set(value) {
            Timber.d("Title set: %s", value)
            field = value
        }
    var description: String = ""
        set(value) {
            Timber.d("Description: %s", value)
            field = value
        }
    var priority: TaskPriority = TaskPriority.LOW
    private var photoBitmap: Bitmap? = null
    private var photoPath: String? = null
    /**
     * Non-null only after initWithExtras found a task id, and save uses it to choose update over
     * create.
     */
    private var taskEditId: Long? = null
    private var dueDate: LocalDate? = null
    private var subject: RoomSubject? = null
    /**
     * Positions match the name array last returned by getSubjects, so a dialog index can be used
     * directly.
     */
    private var subjects: List<RoomSubject> = emptyList()

    companion object {
        private const val EXTRA_PRIORITY = "task_priority"
        private const val EXTRA_TITLE = "task_title"
        private const val EXTRA_DESCRIPTION = "task_description"
        private const val EXTRA_SUBJECT_ID = "task_subject"
        private const val EXTRA_DUE_DATE_EPOCH_DAY = "task_due_date"
    }

    suspend fun getSubjects(): Array<String> {
        // Nameless subjects are dropped here so that the names array and this list stay the same
        // length and aligned; with only mapNotNull below, indexes would shift.
        subjects = subjectManager.fetchAllSortedByName().first().filter { it.name != null }
        return subjects.mapNotNull { it.name }.toTypedArray()
    }

    suspend fun onSubjectSelected(which: Int): RoomSubject {
        // which must lie within the list from the last getSubjects call, or this throws.
        subject = subjects[which]

        // also, set the due date to the next lesson of the subject
        val timetableId = scheduleManager.getActiveTimeTable().id
        val subjectId = subject!!.localId!!
        // Picking a subject always overwrites the due date, including one chosen earlier through
        // setDueDate.
        dueDate = LessonHelper.nextOccurrence(lessonManager.fetchBySubject(timetableId, subjectId).first())
        return subject!!
    }

    fun setPhoto(photo: AppCompatImageView) {
        if (photoBitmap == null) {
            photo.setImageResource(R.drawable.ic_add_a_photo_black_24dp)
        } else {
            photo.setImageBitmap(photoBitmap)
        }
    }

    fun onPhotoTakenSuccess(temporaryImagePath: String): Bitmap? {
        val file = File(temporaryImagePath)
        if (file.exists()) {
            // The camera wrote into the cache, which the system may clear: the photo is kept in the app's files.
            val stored = file.copyTo(File(context.filesDir, file.name), overwrite = true)
            // The temporary file is removed only after copyTo returned; if the copy throws,
            // photoPath and photoBitmap keep their old values.
            file.delete()
            photoPath = stored.absolutePath
            photoBitmap = BitmapFactory.decodeFile(photoPath)
        } else {
            Timber.e("File %s does not exist", temporaryImagePath)
        }
        // When the file is missing, the earlier bitmap, possibly null, is returned unchanged.
        return photoBitmap
    }

    fun saveState(outState: Bundle) {
        outState.putString(EXTRA_TITLE, title)
        // The key is written only when a subject exists, and restoreState checks containsKey, so
        // no subject means the field is left as it was.
        subject?.let {
            outState.putLong(EXTRA_SUBJECT_ID, it.localId!!)
        }
        outState.putString(EXTRA_DESCRIPTION, description)
        // Stored as its int value and turned back with TaskPriority.of on restore.
        outState.putInt(EXTRA_PRIORITY, priority.value)
        dueDate?.let {
            // Stored as a day count from 1970-01-01, so 1970-01-02 becomes 1.
            outState.putLong(EXTRA_DUE_DATE_EPOCH_DAY, it.toEpochDay())
        }
    }

    suspend fun restoreState(savedInstanceState: Bundle) {
        title = savedInstanceState.getString(EXTRA_TITLE, "")
        if (savedInstanceState.containsKey(EXTRA_SUBJECT_ID)) {
            val id = savedInstanceState.getLong(EXTRA_SUBJECT_ID)
            subject = subjectManager.get(id)
        }
        description = savedInstanceState.getString(EXTRA_DESCRIPTION, "")
        // Bundle.getInt yields 0 if the key is absent.
        priority = TaskPriority.of(savedInstanceState.getInt(EXTRA_PRIORITY))

        if (savedInstanceState.containsKey(EXTRA_DUE_DATE_EPOCH_DAY)) {
            dueDate = LocalDate.ofEpochDay(savedInstanceState.getLong(EXTRA_DUE_DATE_EPOCH_DAY))
        }
    }

    fun getSubjectName(): String? = subject?.name
    fun getDueDateText(): String? =
        dueDate?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))

    suspend fun save(): String? {
        // An empty title falls back to the hint, e.g. subject "Math" gives "Math" plus today's
        // medium-style date.
        val taskTitle = if (title.isNotEmpty()) title else getTitleHint()
        // A non-null return is an error message for the user, and null means the task was saved.
        if (description.isEmpty()) {
            return context.getString(R.string.description_must_not_be_empty_)
        }
        if (taskEditId == null) {
            // create new task
            taskManager.create(taskTitle, description, subject, priority, dueDate, photoPath)
            WorkerHelper.syncEverything(context)
            return null
        } else {
            // existing task changed
            val task = taskManager.get(taskEditId!!)
            task.name = taskTitle
            task.description = description
            // In update mode a null subject, due date or photo path keeps the stored value, so
            // none of them can be cleared here.
            subject?.let { task.subjectId = it.localId }
            dueDate?.let { task.setDueDate(it) }
            task.priority = priority.value
            photoPath?.let { task.photoPath = it }
            taskManager.update(task)
            WorkerHelper.syncEverything(context)
        }
        return null
    }

    fun getPriorityLabel(): Int =
        when (priority) {
            TaskPriority.LOWEST -> R.string.priority_lowest
            TaskPriority.LOW -> R.string.priority_low
            TaskPriority.NORMAL -> R.string.priority_normal
            TaskPriority.HIGH -> R.string.priority_high
            TaskPriority.HIGHEST -> R.string.priority_highest
            else -> R.string.priority_low
        }

    /**
     * Falls back to today when no date is set, without storing it.
     */
    fun getDueDate(): LocalDate = dueDate ?: LocalDate.now()

    fun getPriorityColor(): Int = ContextCompat.getColor(context, priority.color)

    /**
     * Prefixed with the subject name when a subject is chosen, else with the generic task string,
     * followed by today's medium-style date.
     */
    fun getTitleHint(): String {
        return if (subject != null) {
            getSubjectName() + " " + LocalDate.now().format(
                DateTimeFormatter.ofLocalizedDate(
                    FormatStyle.MEDIUM
                )
            )
        } else {
            context.getString(R.string.task) + " " + LocalDate.now().format(
                DateTimeFormatter.ofLocalizedDate(
                    FormatStyle.MEDIUM
                )
            )
        }
    }

    suspend fun initWithExtras(extras: Bundle) {
        // existing task?
        if (!extras.containsKey("task_id")) {
            // Without a task id the presenter stays in create mode with taskEditId null.
            return
        }

        val taskId = extras.getLong("task_id")
        taskEditId = taskId
        val task = taskManager.get(taskId)
        // The stored task must have a name and a description; a null in either throws here.
        title = task.name!!
        task.subjectId?.let {
            subject = subjectManager.get(it)
        }
        description = task.description!!
        priority = task.priorityEnum
        dueDate = task.getDueDate()
        photoPath = task.photoPath
        // Decoded now so that setPhoto can show the existing photo straight away.
        photoBitmap = photoPath?.let { BitmapFactory.decodeFile(it) }
    }

    suspend fun taskCount(): Long = taskManager.count().toLong()

    fun setDueDate(dueDate: LocalDate) {
        this.dueDate = dueDate
    }
}
