/*
 * Fragment that lets the user pick a lesson's type, location and teacher and edit its note,
 * keeping all four values in a view model shared with its parent fragment. In onCreate it injects
 * the Room managers and registers three picker launchers. Each picker result is looked up through
 * a manager and emitted into a view-model flow. onViewCreated wires each label's click to its
 * launcher and syncs the note both ways. It also collects the three flows, so every label redraws
 * whenever its selection changes, whether it came from a picker or from the parent.
 */
package com.fenreno.timetable.app.entity.lesson.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.afterTextChanged
import com.fenreno.timetable.app.launcher.PickLessonLocation
import com.fenreno.timetable.app.launcher.PickLessonType
import com.fenreno.timetable.app.launcher.PickTeacher
import com.fenreno.timetable.databinding.LessonEditDetailsBinding
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomLessonTypeManager
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.database.room.RoomTeacherManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Additional lesson details, like teacher, type and location.
 */
class LessonEditFragmentDetails : BaseFragment("LessonEditDetails") {
    @Inject
    lateinit var lessonTypeManager: RoomLessonTypeManager

    @Inject
    lateinit var locationManager: RoomLocationManager

    @Inject
    lateinit var teacherManager: RoomTeacherManager

    @Inject
    lateinit var lessonManager: RoomLessonManager


    private lateinit var pickLessonTypeLauncher: ActivityResultLauncher<Int>
    private lateinit var pickLessonLocationLauncher: ActivityResultLauncher<Int>
    private lateinit var pickLessonTeacherLauncher: ActivityResultLauncher<Int>


    /**
     * Scoped to the parent fragment, so sibling edit fragments read and write the same lesson
     * state; requireParentFragment throws if this fragment is not nested.
     */
    internal val viewModel by viewModels<LessonEditViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    private lateinit var binding: LessonEditDetailsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before any launcher callback can run, because the callbacks use
        // the injected managers.
        StundenplanApplication.component.inject(this)


        // Launchers are registered unconditionally here, before the fragment starts, as
        // registerForActivityResult requires.
        pickLessonTypeLauncher = registerForActivityResult(PickLessonType()) { result ->

            if (result != null) {
                // The lookup is done in a coroutine; a null result means nothing was chosen, so
                // the selection is cleared without a lookup.
                launch {
                    viewModel.lessonType.emit(lessonTypeManager.get(id = result))
                }
            } else {
                viewModel.lessonType.tryEmit(null)
            }
        }


        pickLessonLocationLauncher = registerForActivityResult(PickLessonLocation()) { result ->
            launch {
                // A null result is turned into id 0 and still looked up; if find yields null, the
                // collector below shows the choose-location prompt.
                viewModel.location.tryEmit(locationManager.find(result ?: 0))
            }
        }

        pickLessonTeacherLauncher = registerForActivityResult(PickTeacher()) { result ->
            launch {
                // Handled the same way as location: a missing result becomes id 0 before the
                // lookup.
                viewModel.teacher.tryEmit(teacherManager.find(result ?: 0))
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = LessonEditDetailsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Each click opens the matching picker, and its answer arrives in the callbacks registered
        // in onCreate.
        binding.type.setOnClickListener { pickLessonTypeLauncher.launch(0) }
        binding.teacher.setOnClickListener { pickLessonTeacherLauncher.launch(0) }
        binding.location.setOnClickListener { pickLessonLocationLauncher.launch(0) }

        // Restores the note kept by the view model, for example after the view is recreated; the
        // listener below then writes back every edit.
        binding.nodeInputLayout.editText?.setText(viewModel.note)
        binding.nodeInputLayout.editText?.afterTextChanged { viewModel.note = it }

        // Collects until the launching scope is cancelled. A null value shows the prompt in accent
        // colour, and a selected entity shows its name in primaryDarkColor.
        launch(Dispatchers.Main) {
            viewModel.lessonType.collect { type ->
                if (type == null) {
                    binding.type.setText(R.string.choose_lesson_type)
                    binding.type.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                } else {
                    binding.type.text = type.name
                    binding.type.setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryDarkColor))
                }
            }
        }

        // Follows the same pattern as the type label, here for the chosen location.
        launch(Dispatchers.Main) {
            viewModel.location.collect { type ->
                if (type == null) {
                    binding.location.setText(R.string.choose_location)
                    binding.location.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                } else {
                    binding.location.text = type.name
                    binding.location.setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryDarkColor))
                }
            }
        }

        // Follows the same pattern again for the teacher label.
        launch(Dispatchers.Main) {
            viewModel.teacher.collect { type ->
                if (type == null) {
                    binding.teacher.setText(R.string.choose_teacher)
                    binding.teacher.setTextColor(ContextCompat.getColor(requireContext(), R.color.accent))
                } else {
                    binding.teacher.text = type.name
                    binding.teacher.setTextColor(ContextCompat.getColor(requireContext(), R.color.primaryDarkColor))
                }
            }
        }
    }


}
