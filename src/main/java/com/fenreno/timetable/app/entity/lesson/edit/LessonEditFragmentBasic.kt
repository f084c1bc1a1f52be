/*
 * Edits the basic fields of a lesson (subject, validity range, start and end time, weekday and
 * week types) in a view model shared with the parent fragment. Click listeners open pickers and
 * emit the results into the view model's flows, and coroutines collect those flows to write the
 * values back into the views. Launchers are registered in onCreate, the binding is inflated in
 * onCreateView before any listener uses it, and the flows are observed from onViewCreated and
 * onResume. The week checkboxes both emit into weekConfigFlow and are reset from it.
 */
package com.fenreno.timetable.app.entity.lesson.edit

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenreno.database.entity.LocalDateValidity
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.dialogs.TimePickerUtil
import com.fenreno.timetable.app.entity.lesson.edit.picker.StartEndPicker
import com.fenreno.timetable.app.launcher.PickDateRange
import com.fenreno.timetable.app.launcher.PickSubject
import com.fenreno.timetable.app.services.lesson.WeekService
import com.fenreno.timetable.databinding.LessonEditBasicsBinding
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import javax.inject.Inject
import ru.ldralighieri.corbind.widget.checkedChanges
import timber.log.Timber

class LessonEditFragmentBasic : BaseFragment("LessonEditBasic") {

    /**
     * Scoped to the parent fragment, so this fragment reads and writes the same view model
     * instance as the parent.
     */
    private val viewModel: LessonEditViewModel by viewModels({ requireParentFragment() })
    /**
     * The input is the current validity as a from/to pair, or null when no range is set yet.
     */
    private lateinit var pickValidity: ActivityResultLauncher<Pair<LocalDate, LocalDate>?>
    private lateinit var pickSubject: ActivityResultLauncher<Unit?>

    @Inject
    lateinit var lessonManager: RoomLessonManager

    @Inject
    lateinit var scheduleManager: RoomTimetableManager

    @Inject
    lateinit var subjectManager: RoomSubjectManager

    @Inject
    lateinit var weekService: WeekService

    @Inject
    lateinit var prefs: SharedPreferences

    private var startEndPicker: AlertDialog? = null
    private lateinit var binding: LessonEditBasicsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any injected manager or service is touched by the launchers, listeners
        // or collectors below.
        StundenplanApplication.component.inject(this)

        // Launchers must be registered before the fragment is started, hence onCreate; a cancelled
        // picker returns null and keeps the validity.
        pickValidity = registerForActivityResult(PickDateRange()) {
            it?.let { range ->
                viewModel.validity.tryEmit(LocalDateValidity(range.start, range.endInclusive))
            }
        }
        // A cancelled pick delivers a null id, which is looked up as 0L; the lookup runs in a
        // coroutine and whatever it returns, null included, is emitted as the subject.
        pickSubject = registerForActivityResult(PickSubject()) { id ->
            launch(Dispatchers.Main) {
                viewModel.subject.tryEmit(subjectManager.find(id ?: 0L))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = LessonEditBasicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonDateFromTo.setOnClickListener {
            // Passing the existing range lets the picker open on it; with no validity the picker
            // gets null.
            val range = viewModel.validity.value?.let { it.from to it.to }
            pickValidity.launch(range)
        }
        binding.buttonSubject.setOnClickListener {
            pickSubject.launch(Unit)
        }

        binding.btnTimeFrom.setOnClickListener {
            // The dialog opens on the current start time and hands the chosen time to the view
            // model rather than editing timeSpanFlow here.
            TimePickerUtil.showDialog(requireContext(), viewModel.timeSpanFlow.value.start) { time ->
                viewModel.setStartTime(time)
            }
        }

        binding.btnTimeTo.setOnClickListener {
            TimePickerUtil.showDialog(requireContext(), viewModel.timeSpanFlow.value.endExclusive) { time ->
                viewModel.setEndTime(time)
            }
        }

        binding.timePicker.setOnClickListener {
            launch(Dispatchers.Main) {
                // Takes one snapshot of the earliest and latest lesson times to bound the
                // start/end picker.
                val (earliest, latest) = lessonManager.fetchAllTimes().first()
                // The dialog is kept in a field so the pick callback can dismiss it and drop the
                // reference.
                startEndPicker = StartEndPicker.createPicker(
                    requireContext(),
                    earliest,
                    latest
                ) {
                    Timber.d("Start ${it.start} and end ${it.endExclusive} picked")
                    viewModel.timeSpanFlow.tryEmit(it)
                    startEndPicker?.dismiss()
                    startEndPicker = null
                }
                startEndPicker?.show()
            }
        }

        setUpWeekdaySelector()

        // Pair each checkbox with its week type for easier iteration
        val checkboxToWeekType = listOf(
            binding.weekA to WeekType.A,
            binding.weekB to WeekType.B,
            binding.weekC to WeekType.C,
            binding.weekD to WeekType.D,
        )

        // Register the listener for each checkbox.
        checkboxToWeekType.forEach { (checkbox, weekType) ->
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                val activeTypes = viewModel.weekConfigFlow.value
                // Each change emits a new config built from the current one, so toggling B while A
                // is active yields A plus B, and unchecking A then leaves only B.
                if (isChecked) {
                    // If checked add the new week type
                    viewModel.weekConfigFlow.tryEmit(activeTypes + weekType)
                } else {
                    // If unchecked remove it from the config
                    viewModel.weekConfigFlow.tryEmit(activeTypes.remove(weekType))
                }
            }
        }

        // Observe the flow to update the checkboxes when data changes programmatically.
        launch(Dispatchers.Main) {
            // Reapplies the config to the boxes whenever it changes, including after the listeners
            // above emit or when the config is set from elsewhere.
            viewModel.weekConfigFlow.collectLatest { weekConfig ->
                resetWeekCheckboxes(weekConfig)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        launch(Dispatchers.Main) {
            viewModel.timeSpanFlow.collectLatest {
                Timber.d("New times $it")
                // The end button shows endExclusive, the first moment after the lesson.
                binding.btnTimeFrom.setText(it.start.format(timeFormatter))
                binding.btnTimeTo.setText(it.endExclusive.format(timeFormatter))
            }
        }

        launch(Dispatchers.Main) {
            // Only changes count: the box's first state would clear the range of an edited lesson.
            binding.dateCheckBox.checkedChanges().drop(1).collectLatest {
                // Ticking the box shows the date fields and, if no range exists, defaults to today
                // through the same day nine months later.
                if (it) {
                    binding.dateLayout.visibility = View.VISIBLE
                    if (viewModel.validity.value == null) {
                        val now = LocalDate.now()
                        val later = now.plusMonths(9)
                        viewModel.validity.tryEmit(LocalDateValidity(now, later))
                    }
                } else {
                    binding.dateLayout.visibility = View.GONE
                    // Clearing validity to null hides the range; the validity collector below
                    // filters nulls, so it does not re-show the layout.
                    viewModel.validity.tryEmit(null)
                }
            }
        }
        launch(Dispatchers.Main) {
            viewModel.validity.filterNotNull().collectLatest { range ->
                binding.dateCheckBox.isChecked = true
                binding.dateLayout.visibility = View.VISIBLE
                val from = range.from.format(dateFormatter)
                val to = range.to.format(dateFormatter)
                binding.buttonDateFromTo.text = "$from - $to"
            }
        }
        launch(Dispatchers.Main) {
            viewModel.subject.collectLatest { subject ->
                if (subject != null) {
                    // A chosen subject is shown in its own colour; with none the button falls back
                    // to the accent colour and a prompt.
                    binding.buttonSubject.setTextColor(subject.materialColor.toColor())
                    binding.buttonSubject.text = subject.name
                } else {
                    Timber.d("no subject selected")
                    binding.buttonSubject.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                    binding.buttonSubject.setText(R.string.choose_subject)
                }
            }
        }
    }

    /**
     * Shows the weekdays in a horizontal list, and each tap emits the day into dayOfWeek. Only the
     * first two values of dayOfWeek are pushed into the adapter through selectDay with false;
     * later values, including the adapter's own taps, are not written back to it.
     */
    private fun setUpWeekdaySelector() {
        val weekdayLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.weekdayRecyclerview.layoutManager = weekdayLayoutManager
        val adapter = WeekdayRecyclerAdapter(weekdayLayoutManager) { day ->
            Timber.d("Day selected: $day")
            viewModel.dayOfWeek.tryEmit(day)
        }
        binding.weekdayRecyclerview.adapter = adapter
        launch(Dispatchers.Main) {
            viewModel.dayOfWeek.take(2).collectLatest { day ->
                adapter.selectDay(day, false)
            }
        }
    }

    companion object {
        /**
         * Localized formatters shared by every instance: a medium-length date and a short time.
         */
        internal val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        internal val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    }

    /**
     * Hides the whole week section when the mode is NONE. Otherwise the A and B boxes are synced
     * to the config only when A/B weeks are enabled, and the C and D boxes are shown and synced
     * only when C/D weeks are enabled.
     */
    internal fun resetWeekCheckboxes(weekConfig: WeekConfig) {
        when {
            weekConfig.mode == WeekMode.NONE -> {
                binding.LayoutABWeek.visibility = View.GONE
            }

            else -> {
                binding.LayoutABWeek.visibility = View.VISIBLE
                if (weekService.isABWeekEnabled) {
                    // Set check status of individual weeks only if our settings say we should.
                    if (binding.weekA.isChecked != weekConfig.contains(WeekType.A)) {
                        binding.weekA.isChecked = weekConfig.contains(WeekType.A)
                    }

                    if (binding.weekB.isChecked != weekConfig.contains(WeekType.B)) {
                        binding.weekB.isChecked = weekConfig.contains(WeekType.B)
                    }
                }

                if (weekService.isCDWeekEnabled) {
                    binding.weekC.visibility = View.VISIBLE
                    if (binding.weekC.isChecked != weekConfig.contains(WeekType.C)) {
                        binding.weekC.isChecked = weekConfig.contains(WeekType.C)
                    }
                    binding.weekD.visibility = View.VISIBLE
                    if (binding.weekD.isChecked != weekConfig.contains(WeekType.D)) {
                        binding.weekD.isChecked = weekConfig.contains(WeekType.D)
                    }
                } else {
                    binding.weekC.visibility = View.GONE
                    // Unchecking a box that was checked fires its listener, which removes C, and
                    // likewise D, from weekConfigFlow.
                    binding.weekC.isChecked = false
                    binding.weekD.visibility = View.GONE
                    binding.weekD.isChecked = false
                }
            }
        }
    }
}
