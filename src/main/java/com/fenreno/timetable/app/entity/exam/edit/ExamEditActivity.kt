/*
 * Edits one exam through ExamEditViewModel. The exam id comes from saved state or intent extras
 * and is loaded on the main thread. Each emission of the view model's state is copied into the
 * form by populateFields. User edits go back to the view model: typed note, grade and weight, the
 * without-grade checkbox, picker results and the time dialog. Saving through the menu asks the
 * view model for the saved Exam and triggers a widget update. A future exam then gets a calendar
 * prompt before the activity finishes; a past or present exam finishes at once.
 */
package com.fenreno.timetable.app.entity.exam.edit

import android.Manifest
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.database.entity.Exam
import com.fenreno.database.room.RoomExamGroup
import com.fenreno.database.room.RoomExamType
import com.fenreno.database.room.RoomSubject
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.components.afterTextChanged
import com.fenreno.timetable.app.launcher.PickExamGroup
import com.fenreno.timetable.app.launcher.PickExamType
import com.fenreno.timetable.app.launcher.PickSingleDate
import com.fenreno.timetable.app.launcher.PickSubject
import com.fenreno.timetable.app.launcher.PickTimetable
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob
import com.fenreno.timetable.databinding.ExamEditBinding
import com.fenreno.timetable.misc.IntentHelper
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.timetable.user.UserProfileService
import com.fenreno.utils.longToast
import com.fenreno.utils.views.performCheckedClick
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import timber.log.Timber

class ExamEditActivity : BaseActivity() {

    companion object {
        const val EXTRA_EXAM_ID = "exam_id"
        /**
         * Item id of the single menu entry added in onCreateOptionsMenu; onOptionsItemSelected
         * matches on it.
         */
        private const val MENU_SAVE = Menu.FIRST + 6
    }

    @Inject
    internal lateinit var userProfileService: UserProfileService

    @Inject
    internal lateinit var reporter: Reporter

    @Inject
    internal lateinit var subjectManager: RoomSubjectManager

    private lateinit var binding: ExamEditBinding

    private lateinit var pickExamTypeLauncher: ActivityResultLauncher<Unit?>
    private lateinit var pickExamGroupLauncher: ActivityResultLauncher<Unit?>
    private lateinit var pickSubjectLauncher: ActivityResultLauncher<Unit?>
    private lateinit var pickDateLauncher: ActivityResultLauncher<LocalDate>
    private lateinit var pickTimetableLauncher: ActivityResultLauncher<Unit?>

    internal val viewModel: ExamEditViewModel by viewModels()

    /**
     * Prints at most three fraction digits with no trailing zeros, so 2f shows as "2" and 1.5f as
     * "1.5". The separator follows the locale, which is why parsing turns commas into dots.
     */
    private val decimalFormat = DecimalFormat("##.###")

    override val tag = "ExamEditActivity"

    override fun inject(component: ApplicationComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExamEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.exam_edit_title)

        /*
         The id could be already set from instance state...
          */
        // On the main thread: the view model is made there; reaching it from another thread may make a second one.
        launch(Dispatchers.Main) {
            // -1 marks "no id". Only a positive id counts, and one found in saved state wins over
            // the intent extra.
            val freshId = savedInstanceState?.getLong(EXTRA_EXAM_ID, -1L) ?: -1L
            if (freshId > 0) {
                Timber.d("Got id $freshId from instance state")
                viewModel.load(freshId)
            } else {
                /*
                ... or from extras
                 */
                val extrasId = intent.extras?.getLong(EXTRA_EXAM_ID, -1L) ?: -1L
                // If neither source holds a positive id, nothing is loaded and the form edits the
                // view model's initial state.
                if (extrasId > 0) {
                    Timber.d("Got id $extrasId from extras")
                    viewModel.load(extrasId)
                }
            }
            // A non-blank note reveals the note field by clicking its button, which shows the field
            // and hides the button. Read after any load, so a loaded exam shows its note.
            viewModel.noteFlow.value.let { note ->
                binding.examNote.setText(note)
                if (!note.isNullOrBlank()) {
                    binding.buttonExamNote.performCheckedClick()
                } else {
                    // A blank or null note hides the field and leaves only the button that reveals
                    // it.
                    binding.examNoteLayout.visibility = View.GONE
                    binding.buttonExamNote.visibility = View.VISIBLE
                }
            }
            initExamWeight()
        }

        // Activity result launchers must be registered before the activity is started, so they are
        // created here in onCreate and not in the click listeners.
        pickExamTypeLauncher = registerForActivityResult(PickExamType()) { viewModel.setLessonType(it) }
        pickExamGroupLauncher = registerForActivityResult(PickExamGroup()) { viewModel.setExamGroup(it) }
        pickSubjectLauncher = registerForActivityResult(PickSubject()) { viewModel.setSubject(it) }
        pickDateLauncher = registerForActivityResult(PickSingleDate()) { viewModel.setDate(it!!) }
        // A null result, such as a cancelled pick, leaves the timetable unchanged.
        pickTimetableLauncher = registerForActivityResult(PickTimetable()) { it?.let { viewModel.setTimetable(it) } }

        binding.examNote.afterTextChanged {
            viewModel.setNote(it)
        }
        binding.examPassedCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setIsWithoutGrade(isChecked)
        }
        binding.buttonExamNote.setOnClickListener {
            binding.examNoteLayout.visibility = View.VISIBLE
            binding.buttonExamNote.visibility = View.GONE
        }

        binding.examGrade.afterTextChanged {
            // A comma is read as a decimal point, so "2,3" becomes 2.3f. Empty or unparsable text
            // gives null, which is passed on as "no grade".
            val grade = it.replace(",", ".").toFloatOrNull()
            launch {
                viewModel.updateGrade(grade)
            }
        }
    }

    private suspend fun initExamWeight() {
        withContext(Dispatchers.Main) {
            // Suspends until the profile feed emits once; the hint choice uses only that first
            // value.
            val profileFeed = userProfileService.getProfileFeed().first()
            if (profileFeed.isUniversityContext) {
                binding.examWeight.setHint(R.string.creditpoints)
            } else {
                binding.examWeight.setHint(R.string.weight)
            }
            // The field may still show the default weight of the state before the load.
            binding.examWeight.setText(decimalFormat.format(viewModel.state().value.weight))
            binding.examWeight.afterTextChanged {
                // Empty or unparsable text falls back to 1f, so "" sends weight 1 and "0,5" sends
                // 0.5.
                val weight = it.replace(",", ".").toFloatOrNull() ?: 1f
                // In the activity's scope: the withContext block has ended by the time text changes.
                this@ExamEditActivity.launch {
                    viewModel.updateWeight(weight)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        launch(Dispatchers.Main) {
            // Every emitted state rewrites the form, including the click listeners that capture
            // that state.
            viewModel.state().collect { state ->
                populateFields(state)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menu.add(0, MENU_SAVE, 0, getString(R.string.save)).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_SAVE) {
            launch(Dispatchers.Main) {
                val result = viewModel.save(applicationContext)
                if (result != null) {
                    WidgetUpdateJob.now(applicationContext)
                    // Only an exam dated after now gets the calendar prompt. The dialog's buttons
                    // report and finish, so this branch does not finish by itself.
                    if (result.date.isAfter(LocalDateTime.now())) {
                        getSaveCalendarAlert(result).show()
                    } else {
                        reporter.reportExamCreated(result, false)
                        finish()
                    }
                } else {
                    // A null result means the exam could not be saved, and the activity stays open
                    // for the user to complete it.
                    longToast(getString(R.string.new_exam_not_complete))
                }
            }
        }
        // Returns the superclass result even when the save item was handled here.
        return super.onOptionsItemSelected(item)
    }

    internal fun populateFields(state: ExamEditState) {
        Timber.d("populateFields()")

        // A null subject leaves the subject button showing whatever it showed before.
        state.subject?.run {
            updateSubject(this)
        }
        updateType(state.examType)
        updateDayTimePickers(state.dateTime)
        updateGradeAndWeight(state.grade, state.weight)
        updateGroup(state.examGroup)

        // CompoundButton only notifies its listener when the checked value actually changes, so
        // echoing the state here does not send setIsWithoutGrade again.
        binding.examPassedCheckbox.isChecked = state.isWithoutGrade
        if (state.isWithoutGrade) {
            binding.examWeightLayout.visibility = View.GONE
            binding.examGradeLayout.visibility = View.GONE
        } else {
            binding.examWeightLayout.visibility = View.VISIBLE
            binding.examGradeLayout.visibility = View.VISIBLE
        }

        // The first state comes before the active timetable has loaded.
        binding.buttonSchedule.text = state.timetable?.name

        // Listeners are reattached on every state, so the day and time pickers start from the
        // latest dateTime and not from the one seen at creation.
        binding.buttonExamGroup.setOnClickListener {
            pickExamGroupLauncher.launch(Unit)
        }
        binding.buttonExamType.setOnClickListener {
            pickExamTypeLauncher.launch(Unit)
        }
        binding.buttonSubjectSelect.setOnClickListener { pickSubjectLauncher.launch(Unit) }
        binding.buttonSchedule.setOnClickListener { pickTimetableLauncher.launch(Unit) }
        binding.examDayPicker.setOnClickListener { pickDateLauncher.launch(state.dateTime.toLocalDate()) }
        binding.examTimePicker.setOnClickListener {
            val listener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                val time: LocalDateTime = state.dateTime.withHour(hourOfDay).withMinute(minute)
                launch {
                    viewModel.setDate(time)
                }
            }
            TimePickerDialog(this, listener,
                    state.dateTime.hour,
                    state.dateTime.minute,
                    DateFormat.is24HourFormat(applicationContext)
            )
                    .show()
        }
    }

    /**
     * Fields are only filled while empty. A state emitted after each keystroke therefore never
     * overwrites or reformats what the user is typing.
     */
    private fun updateGradeAndWeight(grade: Float?, weight: Float) {
        /*
        Set weight number in case empty
         */
        if (binding.examWeight.text!!.isEmpty()) {
            binding.examWeight.setText(decimalFormat.format(weight))
        }

        if (binding.examGrade.text!!.isEmpty()) {
            if (grade == null) {
                // An empty field stays empty when the state has no grade.
                binding.examGrade.setText(null)
            } else {
                binding.examGrade.setText(decimalFormat.format(grade))
            }
        }
    }

    /**
     * A null type keeps the previous button text and only grays it out.
     */
    private fun updateType(examType: RoomExamType?) {
        if (examType != null) {
            binding.buttonExamType.text = examType.name
            binding.buttonExamType.setTextColor(
                    ContextCompat.getColor(this,
                            R.color.primaryColor))
        } else {
            Timber.d("ExamType is null")
            binding.buttonExamType.setTextColor(Color.LTGRAY)
        }
    }

    private fun updateDayTimePickers(date: LocalDateTime) {
        Timber.d("update day and time")
        // The day uses the locale's FULL date style, which includes the weekday, and the time uses
        // the SHORT style.
        binding.examDayPicker.text = date
                .toLocalDate()
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
        binding.examTimePicker.text = date
                .toLocalTime()
                .format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    }

    private fun updateGroup(examGroup: RoomExamGroup?) {
        Timber.d("Update group ${examGroup?.name}")
        if (examGroup != null) {
            binding.buttonExamGroup.text = examGroup.name
            binding.buttonExamGroup.setTextColor(
                    ContextCompat.getColor(
                            applicationContext,
                            R.color.primaryColor))
        } else {
            // Without a group, the button shows the add-group label in gray.
            binding.buttonExamGroup.setText(R.string.add_group)
            binding.buttonExamGroup.setTextColor(Color.LTGRAY)
        }
    }

    private fun updateSubject(subject: RoomSubject) {
        binding.buttonSubjectSelect.text = subject.name
        val userColor = subject.materialColor
        // The background uses the subject's 500 shade, and the text is black or white chosen from
        // that color.
        binding.buttonSubjectSelect.setBackgroundColor(userColor.get500().toColor())
        binding.buttonSubjectSelect.setTextColor(userColor.getTextBlackWhite(Color.WHITE))
    }

    /**
     * Creates an alert, asking the user if the event should be added to his calendar app.
     *
     * @param exam the saved exam
     * @return the alert dialog
     */
    private fun getSaveCalendarAlert(exam: Exam): AlertDialog {
        // Not cancelable, so the user must press a button. Each button reports the creation with
        // its calendar choice and then finishes, so neither path is skipped.
        return AlertDialog.Builder(this)
                .setMessage(R.string.exam_ask_add_to_calendar)
                .setCancelable(false)
                .setPositiveButton(
                        getString(R.string.yes)) { _, _ ->
                    reporter.reportExamCreated(exam, true)
                    try {
                        IntentHelper.sendExamToCalendar(this, exam)
                    } catch (e: SecurityException) {
                        val hasRead = hasPermission(Manifest.permission.READ_CALENDAR)
                        val hasWrite = hasPermission(Manifest.permission.WRITE_CALENDAR)
                        Timber.tag("ExamEditActivity").e(e, "Sending exam to calendar failed. Read $hasRead, write $hasWrite")
                    }
                    finish()
                }
                .setNegativeButton(getString(R.string.no)) { _, _ ->
                    reporter.reportExamCreated(exam, false)
                    finish()
                }.create()
    }
}

/**
 * True only when the permission check returns PERMISSION_GRANTED.
 */
internal fun Context.hasPermission(permission: String): Boolean {
    val check = ContextCompat.checkSelfPermission(this, permission)
    return check == PackageManager.PERMISSION_GRANTED
}
