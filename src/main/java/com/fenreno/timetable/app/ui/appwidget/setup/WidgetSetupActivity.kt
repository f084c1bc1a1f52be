/*
 * Lets the user configure a home-screen widget being placed: pick a timetable, choose dark or
 * light and transparent or opaque, then store that choice and hand the widget id back to the host.
 * onCreate reads the widget id from the launching intent, wires the two checkboxes to the dark and
 * transparent flags, and starts filling the timetable spinner in a coroutine. ok() turns the
 * flags, id and chosen timetable into a WidgetConfiguration, stores it, reports the provider class
 * and triggers a widget update. The timetable field is shared state: the free-mode path, the
 * spinner listener and the nothing-selected callback each assign it, and ok() reads it.
 */
package com.fenreno.timetable.app.ui.appwidget.setup

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fenreno.database.room.RoomTimetable
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob
import com.fenreno.timetable.databinding.ActivityWidgetSetupBinding
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.utils.longToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import timber.log.Timber
import javax.inject.Inject

class WidgetSetupActivity : BaseActivity() {
    override val tag: String = "WidgetSetupActivity"

    @Inject
    lateinit var appService: AppService
    @Inject
    lateinit var reporter: Reporter
    @Inject
    lateinit var scheduleManager: RoomTimetableManager
    @Inject
    lateinit var widgetStorage: WidgetStorage

    lateinit var binding: ActivityWidgetSetupBinding

    /**
     * Holds the id read from EXTRA_APPWIDGET_ID, and stays 0 when the intent carries no extras.
     */
    private var appWidgetId: Int = 0
    private var dark: Boolean = false
    private var transparent: Boolean = false

    lateinit var timetable: RoomTimetable

    override fun inject(component: ApplicationComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if they press the back button.
        setResult(RESULT_CANCELED)

        // Set the view layout resource to use.
        binding = ActivityWidgetSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Find the widget id from the intent.
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            // Falls back to INVALID_APPWIDGET_ID when the key is absent, so the check below
            // catches a missing id.
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )

            Timber.d("Widget it is %d", appWidgetId)
        }

        // If they gave us an intent without the widget id, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Timber.d("no widget id given")
            toast(R.string.retry)
            Timber.e(NullPointerException("No widget id given"))
            finish()
        }

        // Hide timetable selection in free mode and use the active timetable
        if (!appService.isPlusVersion()) {
            // runBlocking waits on the calling thread until the active timetable is loaded, so
            // timetable is assigned before onCreate returns.
            timetable = runBlocking {
                scheduleManager.getActiveTimeTable()
            }
            binding.widgetTimetablespinner.isEnabled = false
            binding.widgetTimetablespinner.visibility = View.INVISIBLE
            binding.setupMessage.visibility = View.INVISIBLE
        }

        setSupportActionBar(binding.toolbar)
        setTitle(R.string.widget_setup)

        binding.widgetokconfig.setOnClickListener { ok() }
        // The flag is the inverse of the checkbox: checked gives dark = false, unchecked gives
        // dark = true.
        binding.checkDark.setOnCheckedChangeListener { _, isChecked ->
            dark = !isChecked
            Timber.d("dark? %s", dark)
        }
        binding.checkTransparent.setOnCheckedChangeListener { _, isChecked ->
            transparent = isChecked
            Timber.d("transparent? %s", transparent)
        }
        // Filling the spinner suspends on database reads, so it runs in a coroutine on the main
        // dispatcher instead of inline.
        launch(Dispatchers.Main) {
            initTimetableSelection()
        }
    }

    private fun ok() {
        // The two flags pick one of four variants; for example dark = true and transparent = false
        // gives Dark.
        val config = if (dark) {
            if (transparent) {
                WidgetConfiguration.DarkTransparent(appWidgetId, timetable)
            } else {
                WidgetConfiguration.Dark(appWidgetId, timetable)
            }
        } else {
            if (transparent) {
                WidgetConfiguration.LightTransparent(appWidgetId, timetable)
            } else {
                WidgetConfiguration.Light(appWidgetId, timetable)
            }
        }
        // The configuration is stored before the result is set and before WidgetUpdateJob.now runs
        // below.
        widgetStorage.storeConfig(config)

        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, resultValue)

        val widgetManager = AppWidgetManager.getInstance(applicationContext)

        // The provider info for this widget id supplies the short class name that is passed to the
        // reporter.
        val appWidgetInfo: AppWidgetProviderInfo = widgetManager.getAppWidgetInfo(appWidgetId)
        val shortClassName: String = appWidgetInfo.provider.shortClassName
        reporter.reportWidgetAdded(shortClassName)

        // update widgets now
        WidgetUpdateJob.now(applicationContext)
        finish()
    }

    private suspend fun initTimetableSelection() {
        // first() takes a single emission of the timetable flow and then stops collecting.
        val dbTimetables = scheduleManager.fetchAll().first()
        val list = mutableListOf<RoomTimetable>()
        list.addAll(dbTimetables)

        // The active timetable goes in at index 0 under the current-timetable label, so position 0
        // always means that entry; the listener below depends on this.
        val current = scheduleManager.getActiveTimeTable()
        current.name = getString(R.string.widget_current_timetable)
        list.add(0, current)
        val adapter = object : ArrayAdapter<RoomTimetable>(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            list
        ) {
            // Each item id is that timetable's id, taken from the adapter's list.
            override fun getItemId(position: Int) = getItem(position)!!.id

            override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
                // Reuses the recycled view when one is passed, otherwise inflates the dropdown
                // item layout; getDropDownView delegates here, so both show the timetable name.
                val v =
                    view ?: LayoutInflater.from(context)
                        .inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false)
                val textView = v.findViewById<TextView>(android.R.id.text1)
                textView.text = getItem(position)?.name
                return v
            }

            override fun getDropDownView(position: Int, view: View?, viewGroup: ViewGroup) =
                getView(position, view, viewGroup)
        }

        binding.widgetTimetablespinner.adapter = adapter
        binding.widgetTimetablespinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(arg0: AdapterView<*>, arg1: View, pos: Int, id: Long) {
                // Outside the plus version only position 0 is allowed; any other pick is reset to
                // 0 and a toast explains why, while timetable keeps its earlier value.
                if (pos != 0 && !appService.isPlusVersion()) {
                    // select widget-timetable on restricted access
                    binding.widgetTimetablespinner.setSelection(0)
                    val str = getString(R.string.widget_timetable_selection_only_plus)
                    applicationContext.longToast(str)
                } else {
                    // Reads the selected item back from the spinner rather than from pos, so it
                    // matches what is shown.
                    timetable = binding.widgetTimetablespinner.selectedItem as RoomTimetable
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {
                // With nothing selected, falls back to the active timetable, loaded blocking on
                // the calling thread.
                timetable = runBlocking {
                    scheduleManager.getActiveTimeTable()
                }
            }
        }
    }
}
