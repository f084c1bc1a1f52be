/*
 * Creates a new holiday or edits an existing one, with its name and an inclusive date range. When
 * the intent carries a holiday id, onCreate loads that holiday from HolidayManager; otherwise the
 * range starts today and ends five days later. The range lives in fromDate and toDate, changes
 * through DateSelectionActivity, and is kept as epoch days across recreation. updateDateViews
 * renders it whenever the screen resumes or a selection comes back. Saving from the menu either
 * updates the holiday and closes, or adds a new one and offers to publish it.
 */
package com.fenreno.timetable.app.entity.holiday.edit

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fenreno.database.room.HolidayManager
import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.components.dialogs.DateSelectionActivity
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.ChronoUnit
import javax.inject.Inject

/**
 * An activity representing a single Holiday detail screen.
 */
class HolidayEditActivity : BaseActivity() {

    /**
     * Filled by the component inject call in onCreate, which must run before any use of
     * holidayManager.
     */
    @Inject
    lateinit var holidayManager: HolidayManager


    /**
     * Null when the intent has no extras, which sends the screen down the create-new path. Being
     * lazy, the intent is read only on first access.
     */
    private val holidayId: Long? by lazy { intent?.extras?.getLong("holiday_id") }


    private var fromDate: LocalDate = LocalDate.now()
    /**
     * Default range for a new holiday: today through five days later, which is six calendar days
     * counted inclusively.
     */
    private var toDate: LocalDate = fromDate.plusDays(5)

    /**
     * Update the dates
     */
    private fun updateDateViews() {
        // switch
        if (fromDate.isAfter(toDate)) {
            // Moves the start onto the end so the range is never inverted and the day count below
            // is at least 1. For example, a start on the 10th and an end on the 8th become a
            // one-day range on the 8th.
            fromDate=toDate
        }

        val startText = fromDate.format(dateFormatter)
        // Inclusive count of calendar days: the 3rd to the 7th of one month gives 4 + 1 = 5
        // days.
        val numberOfDays = ChronoUnit.DAYS.between(fromDate, toDate).plus(1)

        // A one-day range, where start equals end, shows only the start date and clears the end
        // and duration fields.
        if (numberOfDays > 1) {
            val endText = toDate.format(dateFormatter)

            findViewById<TextView>(R.id.holiday_start).text = startText
            findViewById<TextView>(R.id.holiday_end).text = endText
            findViewById<TextView>(R.id.holiday_duration).text = getString(R.string.x_days, numberOfDays)
        } else {
            findViewById<TextView>(R.id.holiday_start).text = startText
            findViewById<TextView>(R.id.holiday_end).text = null
            findViewById<TextView>(R.id.holiday_duration).text = null
        }
    }

    private fun saveHoliday() {
        val name = findViewById<EditText>(R.id.holidayName).text.toString().trim()

        // A trimmed name of two characters or fewer is rejected: the field gets an error and
        // focus, and nothing is saved.
        if (name.length > 2) {

            if (holidayId != null) {
                // Edit path: reloads the stored holiday, overwrites its name and dates, saves it,
                // notifies the sync service and closes the screen.
                val holiday = holidayManager.getHoliday(holidayId!!)
                holiday.name = name
                holiday.fromDate = fromDate
                holiday.toDate = toDate
                holidayManager.save(holiday)
                syncService.onHolidayUpdated()
                finish()
            } else {

                // Create path: the activity stays open, and the publish dialog's listeners act on
                // the id returned here.
                val id = holidayManager.addHoliday(null, name, fromDate, toDate, false)
                syncService.onHolidayAdded()
                showPublishDialog(id)
            }
        } else {
            val nameView = findViewById<EditText>(R.id.holidayName)
            nameView.error = getString(R.string.holiday_no_name_message)
            findViewById<EditText>(R.id.holidayName).requestFocus()
        }
    }


    private fun openDateSelection() {
        // Sends the current range as epoch days with single-date mode off. Request code 127 is the
        // value onActivityResult matches.
        startActivityForResult(Intent(applicationContext, DateSelectionActivity::class.java)
                .putExtra("date.start.epoch.day", fromDate.toEpochDay())
                .putExtra("date.end.epoch.day", toDate.toEpochDay())
                .putExtra("date.single", false), 127)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        if (requestCode == 127) {
            val extras = data?.extras

            if (resultCode == Activity.RESULT_OK && extras != null) {
                val epochStart = extras.getLong("date.start.epoch.day", 0)
                val epochEnd = extras.getLong("date.end.epoch.day", 0)

                // Results come back as epoch days, the same encoding openDateSelection sends.
                fromDate = LocalDate.ofEpochDay(epochStart)
                toDate = LocalDate.ofEpochDay(epochEnd)
                updateDateViews()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StundenplanApplication.component().inject(this)

        setContentView(R.layout.holiday_edit)

        // Copied to a local so the null check smart-casts it for getHoliday.
        val id = holidayId
        if (id != null) {
            val holiday = holidayManager.getHoliday(id)
            findViewById<EditText>(R.id.holidayName).setText(holiday.name)
            fromDate = holiday.fromDate
            toDate = holiday.toDate
        }

        // Show the Up button in the action bar.
        setSupportActionBar(this.findViewById<Toolbar>(R.id.toolbar))

        val actionBar = supportActionBar
        if (actionBar != null) {
            if (holidayId != null) actionBar.setTitle(R.string.holiday_edit_title) else actionBar.setTitle(R.string.holiday_edit_title)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }


        // Tapping the date row is the only way shown here to change the range.
        findViewById<LinearLayout>(R.id.holiday_date_layout).setOnClickListener { openDateSelection() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Item id 0 is the id onOptionsItemSelected maps to saveHoliday.
        menu.add(0, 0, 0, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            0 -> {
                saveHoliday()
                true
            }
            // The Up button, shown as a close icon, leaves without saving.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // On recreation Android calls this after onCreate and before onResume. The restored dates
        // therefore override those loaded from the database, so an unsaved range survives
        // rotation.
        fromDate = LocalDate.ofEpochDay(savedInstanceState.getLong("start_date"))
        toDate = LocalDate.ofEpochDay(savedInstanceState.getLong("end_date"))
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen becomes visible, so the views show the dates left by
        // onCreate, restore or a returned selection.
        updateDateViews()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putLong("start_date", fromDate.toEpochDay())
        outState.putLong("end_date", toDate.toEpochDay())
    }


    private fun showPublishDialog(holidayId: Long) {
        // Yes passes the new id to PublishHolidayClickListener; No goes to
        // PublishDialogCancelListener.
        AlertDialog.Builder(this)
                .setMessage(R.string.publish_holiday_to_online_holiday_database_)
                .setPositiveButton(R.string.yes, PublishHolidayClickListener(this, holidayId))
                .setNegativeButton(R.string.no, PublishDialogCancelListener(this))
                .create()
                .show()
    }

    /**
     * Full localized date style, used for both the start and end texts. It is set at construction,
     * so it is ready before any lifecycle call reaches updateDateViews.
     */
    private val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)

    companion object

}
