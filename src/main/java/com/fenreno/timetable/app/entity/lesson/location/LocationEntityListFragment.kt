/*
 * Shows every location as a simple text row, ordered by name, and opens a dialog to create, rename
 * or delete a location. createModelFeed turns each list the location manager's flow emits into a
 * fresh list of row models. Each model is given onItemClicked and editEntity as its callbacks.
 * editEntity builds the dialog, and its buttons start coroutines that write changes through the
 * same manager.
 */
package com.fenreno.timetable.app.entity.lesson.location

import android.app.AlertDialog
import android.widget.EditText
import com.fenreno.database.room.RoomLocation
import com.fenreno.database.room.RoomLocationManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.entity.BaseEntityRecyclerViewFragment
import com.fenreno.timetable.app.ui.epoxy.SimpleTextEpoxyModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LocationEntityListFragment : BaseEntityRecyclerViewFragment<RoomLocation>(EXTRA_LOCATION_ID, "LocationList") {

    @Inject
    lateinit var locationManager: RoomLocationManager

    companion object {
        const val EXTRA_LOCATION_ID = "location_id"
    }

    override fun inject(daggerInjector: ApplicationComponent) {
        daggerInjector.inject(this)
    }

    override fun RoomLocation.returnId(): Long = id

    /**
     * Each emission rebuilds the whole model list, so an empty location list gives an empty
     * screen.
     */
    override fun createModelFeed(): Flow<List<SimpleTextEpoxyModel<*>>> = locationManager
            .fetchAllOrderedByName()
            .map { locations ->
                // epoxy models
                locations.map { location ->
                    SimpleTextEpoxyModel(
                            location,
                            ::onItemClicked,
                            ::editEntity
                    )
                }
            }

    /**
     * A null entity means create mode, with an empty input field and no delete button, while a
     * non-null entity opens rename mode with its current name filled in.
     */
    override fun editEntity(entity: RoomLocation?) {
        val input = EditText(activity)
        if (entity != null) {
            input.setText(entity.name)
        }
        val dialogBuilder = AlertDialog.Builder(activity)
                .setTitle(R.string.create_new_location_title)
                .setMessage(R.string.create_new_location_message).setView(input)
                .setPositiveButton(R.string.okay, { _, _ ->
                    launch {
                        // Surrounding whitespace is dropped before saving, so " Hall A " is stored
                        // as "Hall A".
                        val input1 = input.text.toString().trim()
                        if (entity == null) {
                            locationManager.create(input1)
                        } else {
                            // The existing entity is changed in place and then passed to update,
                            // so it keeps its id.
                            entity.name = input1
                            locationManager.update(entity)
                        }
                    }
                })
                .setNeutralButton(R.string.cancel, null)
        // Deleting is offered only for a location that already exists.
        if (entity != null) {
            dialogBuilder.setNegativeButton(R.string.delete, { _, _ ->
                launch {
                    locationManager.delete(entity)
                }
            })
        }
        dialogBuilder.show()
    }
}
