/*
 * Edits a subject's name and color, forwarding each user change to SubjectEditViewModel and
 * drawing the view model's flows back into the layout. onViewCreated wires the color strip,
 * buttons and text fields, then starts coroutines that collect the color and name flows. Each
 * color emission restyles the sample and buttons and passes the color to the activity-scoped
 * HomeViewModel. The save menu item calls saveSubject, then either shows a toast or navigates up.
 * onStart and onStop set and clear that shared activity color.
 */
package com.fenreno.timetable.app.entity.subject.edit

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.fenreno.color.material.MaterialColor
import com.fenreno.color.models.HEXColor
import com.fenreno.color.models.getTextBlackWhite
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.afterTextChanged
import com.fenreno.timetable.app.ui.home.activity.HomeViewModel
import com.fenreno.timetable.databinding.ActivityModifySubjectBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class SubjectEditFragment : BaseFragment("SubjectEdit") {
    companion object {
        /**
         * Item id shared by onCreateOptionsMenu and onOptionsItemSelected; both must use the same
         * value for the save action to be recognised.
         */
        private const val MENU_SAVE = 2
    }

    internal val viewModel by viewModels<SubjectEditViewModel>()
    private val activityViewModel by activityViewModels<HomeViewModel>()
    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityModifySubjectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu is not called and the save item
        // never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ActivityModifySubjectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Horizontal strip of color swatches, filled once the view model returns the available
        // colors.
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerview.layoutManager = linearLayoutManager

        launch(Dispatchers.Main) {
            val availableColors = viewModel.availableColors()
            val adapter = object : ColorRecyclerViewAdapter(availableColors) {
                override fun onColorChosen(color: MaterialColor) {
                    viewModel.updateColor(color)
                }
            }
            binding.recyclerview.adapter = adapter
            // scroll to the middle so the user is able to scroll in both directions
            delay(1000)
            // Int.MAX_VALUE / 2 is 1073741823, so this jumps to position 1073741813.
            binding.recyclerview.scrollToPosition(Int.MAX_VALUE / 2 - 10)
        }

        binding.buttonRandom.setOnClickListener {
            viewModel.randomColor()
        }

        binding.buttonNewColor.setOnClickListener {
            showColorDialog()
        }

        binding.nameLayout.editText?.afterTextChanged { viewModel.updateFullName(it) }
        binding.nameShortLayout.editText?.afterTextChanged { viewModel.updateShortName(it) }

        launch(Dispatchers.Main) {
            // Runs for the life of the launching scope, so every later color change, from the
            // list, the random button or the dialog, restyles the screen.
            viewModel.colorFlow().collect { color -> applyColor(color) }
        }

        // set name if empty
        launch(Dispatchers.Main) {
            // first() suspends until a non-blank name arrives, then this coroutine ends; text the
            // user already typed is never overwritten.
            val fullName = viewModel.fullNameFlow().filter { it.isNotBlank() }.first()
            if (binding.nameLayout.editText?.text.isNullOrBlank()) binding.nameLayout.editText?.setText(fullName)
        }

        launch(Dispatchers.Main) {
            // The pair carries the suggested short name and whether the user edited it; once
            // edited, suggestions no longer replace the field.
            viewModel.shortNameFlow().collect { (shortName, manuallyEdited) ->
                if (!manuallyEdited) {
                    Timber.v("update short name")
                    binding.nameShortLayout.editText?.setText(shortName)
                }
            }
        }
    }

    private fun showColorDialog() {
        Timber.d("show color dialog")
        // Blocks opening a second picker; the dismiss listener re-enables the button whether the
        // user confirms or cancels.
        binding.buttonNewColor.isEnabled = false
        ColorPickerDialogBuilder
            .with(context)
            .setTitle(getString(R.string.choose_color))
            .initialColor(viewModel.colorFlow().value.get500().toColor())
            .lightnessSliderOnly()
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(10)
            .setPositiveButton(getString(android.R.string.ok)) { _, selectedColor: Int, _ ->
                val color = HEXColor(selectedColor)
                // The picked ARGB int is wrapped as a MaterialColor; the color flow then applies
                // it through applyColor.
                viewModel.updateColor(MaterialColor(color))
            }
            .setNegativeButton(getString(android.R.string.cancel), null)
            .build()
            .apply {
                setOnDismissListener {
                    binding.buttonNewColor.isEnabled = true
                }
                show()
            }
    }

    /**
     * Switches to the main thread because both the toast and navigation touch the UI.
     */
    private suspend fun saveAndFinish() = withContext(Dispatchers.Main) {
        val saveSuccess = viewModel.saveSubject()
        // A null result keeps the user on this screen with a message; any other result leaves the
        // screen.
        if (saveSuccess == null) {
            toast(getString(R.string.add_createsubject_noInput))
        } else {
            findNavController().navigateUp()
        }
    }

    internal fun applyColor(color: MaterialColor) {

        Timber.d("applyColor")

        val textColor = color.getTextBlackWhite(Color.WHITE)
        val backgroundColor = color.get500().toColor()

        binding.subjectSample.setTextColor(textColor)
        binding.subjectSample.setBackgroundColor(backgroundColor)
        binding.buttonRandom.setTextColor(backgroundColor)
        binding.buttonNewColor.setTextColor(backgroundColor)

        // Keeps the activity's color in step with the preview while this screen is shown.
        activityViewModel.setColor(color)

    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(0, MENU_SAVE, 0, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onStart() {
        super.onStart()
        // Restores the shared color that onStop cleared, using the view model's current value.
        activityViewModel.setColor(viewModel.colorFlow().value)
    }

    override fun onStop() {
        super.onStop()
        // Clears the color shared with the activity when this screen stops. onStart restores it,
        // and applyColor sets it again on each color emission.
        activityViewModel.setColor(null)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The base result is ignored; only the save item reports the event as handled.
        super.onOptionsItemSelected(item)
        return when (item.itemId) {
            MENU_SAVE -> {
                // Saving runs in a separate coroutine, so the click is consumed at once and
                // navigation happens later.
                launch { saveAndFinish() }
                true
            }
            else -> false
        }
    }

}
