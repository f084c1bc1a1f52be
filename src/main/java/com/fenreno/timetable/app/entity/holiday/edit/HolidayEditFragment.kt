package com.fenreno.timetable.app.entity.holiday.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.afterTextChanged
import com.fenreno.timetable.app.entity.holiday.publish.PublishHolidayWorker
import com.fenreno.timetable.app.launcher.PickDateRange
import com.fenreno.timetable.databinding.HolidayEditBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class HolidayEditFragment : BaseFragment("holiday_edit") {

    private val viewModel: HolidayEditViewModel by viewModels()
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
    private lateinit var binding: com.fenreno.timetable.databinding.HolidayEditBinding
    private lateinit var pickDatesLauncher: ActivityResultLauncher<Pair<LocalDate, LocalDate>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = HolidayEditBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * Name of Holiday
         */
        launch(Dispatchers.Main) {
            val name = viewModel.holidayNameStateFlow.filter { it.isNotBlank() }.first()
            binding.holidayName.setText(name)
        }

        /*
         * Start and end date
         */
        launch(Dispatchers.Main) {
            viewModel.holidayRange.collectLatest { range ->
                binding.holidayStartButton.text = range.start.format(dateFormatter)

                val length = range.length
                if (length > 1) {
                    binding.holidayEndButton.text = range.endInclusive.format(dateFormatter)
                    binding.holidayDuration.text = getString(R.string.x_days, length)
                } else {
                    binding.holidayEndButton.text = null
                    binding.holidayDuration.text = null
                }

                binding.holidayStartButton.setOnClickListener {
                    pickDatesLauncher.launch(range.start to range.endInclusive)
                }
                binding.holidayEndButton.setOnClickListener {
                    pickDatesLauncher.launch(range.start to range.endInclusive)
                }
            }
        }

        // bind name
        binding.holidayName.afterTextChanged {
            viewModel.holidayNameStateFlow.tryEmit(it.trim())
        }

        // set up the pick date range launcher
        pickDatesLauncher = registerForActivityResult(PickDateRange()) { result ->
            result?.let {
                viewModel.holidayRange.tryEmit(it)
            }
        }

        // add "save" to app bar
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.run {
                    menu.add(0, MENU_SAVE, 0, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    MENU_SAVE -> {
                        launch { saveAndFinish() }
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)

    }

    private suspend fun saveAndFinish() {
        withContext(Dispatchers.Main) {
            if (viewModel.holidayNameStateFlow.value.length <= 2) {
                binding.holidayName.error = getString(R.string.holiday_no_name_message)
                binding.holidayName.requestFocus()
            } else {
                val createdHolidayId = viewModel.save()
                if (viewModel.isEdit) {
                    findNavController().popBackStack()
                } else {
                    askPublishToOnlineDB(createdHolidayId)
                }
            }
        }
    }

    private fun askPublishToOnlineDB(createdHolidayId: Long) {
        // Either answer closes the screen; yes also publishes the new holiday to the user's school.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.holiday_publish_title)
            .setMessage(R.string.holiday_publish_message)
            .setPositiveButton(R.string.yes) { _, _ ->
                WorkManager.getInstance(requireContext()).enqueue(OneTimeWorkRequestBuilder<PublishHolidayWorker>()
                    .setInputData(workDataOf(PublishHolidayWorker.KEY_HOLIDAY_ID to createdHolidayId)).build())
            }
            .setNegativeButton(R.string.no, null)
            .setOnDismissListener { findNavController().popBackStack() }
            .show()
    }


    companion object {
        private const val MENU_SAVE = 0
    }
}
