/*
 * Shows the active timetable's name on a card button; tapping it opens a single-choice dialog
 * listing every timetable. Choosing a different one updates the button text right away and passes
 * it to onSelected. The model id is the active timetable's id, so Epoxy sees a new item when the
 * active timetable changes.
 */
package com.fenreno.timetable.app.ui.home.models

import android.app.AlertDialog
import android.content.Context
import android.widget.Button
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.room.RoomTimetable
import com.fenreno.timetable.R
import timber.log.Timber

class HomeScheduleModel(
    private val timetables: List<RoomTimetable>,
    private val activeTimeTable: RoomTimetable,
    private val onSelected: (RoomTimetable) -> Unit
) : EpoxyModel<CardView>() {

    /**
     * Kept from bind so the dialog callback can rename the button after a selection.
     */
    private lateinit var buttonChooseTimetable: Button

    init {
        id(activeTimeTable.id)
    }

    override fun bind(view: CardView) {
        super.bind(view)
        buttonChooseTimetable = view.findViewById(R.id.btn_choose_timetable)
        buttonChooseTimetable.text = activeTimeTable.name
        buttonChooseTimetable.setOnClickListener { showTimetableChooser(it.context) }
    }

    private fun showTimetableChooser(context: Context) {
        // Any timetable with a null name throws here when the dialog opens.
        val names = timetables.map { it.name!! }
        val items: Array<CharSequence> = names.toTypedArray()

        // Gives the index of the last timetable with a matching id; if the active one is missing
        // from the list, 0 is preselected.
        val selection = timetables.withIndex().findLast { activeTimeTable.id == it.value.id }
        val initialSelection = selection?.index ?: 0

        Timber.d("Creating schedules dialog with %d items.", timetables.size)
        AlertDialog.Builder(context)
            .setTitle(R.string.select_active_timetable)
            .setSingleChoiceItems(items, initialSelection) { dialog, which ->
                val selectedTimetable = timetables[which]
                // Picking the timetable that is already active only closes the dialog, with no
                // callback.
                if (selectedTimetable.id != activeTimeTable.id) {
                    buttonChooseTimetable.text = selectedTimetable.name
                    onSelected.invoke(selectedTimetable)
                }
                dialog.dismiss()
            }
            .create()
            .show()
    }

    override fun getDefaultLayout(): Int = R.layout.card_home_active_schedule
}
