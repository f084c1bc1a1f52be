/*
 * Screen shown while the active timetable has no lessons. Its start button leads to lesson
 * editing. On every resume it reads the active timetable's current lessons once and, if any exist,
 * moves on to that timetable's schedule screen.
 */
package com.fenreno.timetable.app.ui.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.databinding.FragmentEmptyTimetableBinding

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TimetableEmptyFragment : BaseFragment("Empty Schedule") {
    private lateinit var binding: FragmentEmptyTimetableBinding

    @Inject
    lateinit var lessonManager: RoomLessonManager

    @Inject
    lateinit var timetableManager: RoomTimetableManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection happens here, so the managers are set before onResume reads them.
        StundenplanApplication.component.inject(this)

        binding = FragmentEmptyTimetableBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonStart.setOnClickListener {
            // Opens lesson editing, where the first lesson can be added.
            findNavController().navigate(R.id.action_emptyScheduleFragment_to_lessonEditFragment)
        }
    }

    override fun onResume() {
        super.onResume()

        // check whether the active timetable has lessons
        this.launch(Dispatchers.Main) {
            val timetable = timetableManager.getActiveTimeTable()

            // first() takes only the current list and does not wait for later changes; the check
            // repeats on each resume, so coming back after adding a lesson leaves this screen.
            val lessons = lessonManager.fetchByTimetable(timetable.id).first()

            // With an empty list nothing happens and this screen stays shown.
            if (lessons.isNotEmpty()) {
                // the timetable has lessons, go to it
                findNavController().navigate(
                    TimetableEmptyFragmentDirections.actionEmptyScheduleFragmentToScheduleFragment(
                        timetable.id
                    )
                )
            }
        }
    }
}
