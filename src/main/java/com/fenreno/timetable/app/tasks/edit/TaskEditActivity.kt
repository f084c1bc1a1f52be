/*
 * Runs a screen that edits one task, with the presenter holding the task state and the views
 * acting as its mirror. On a fresh start the presenter is filled from the intent extras; after
 * recreation it is filled from the saved bundle. Either way the views are then filled from it, and
 * again on every resume. Text, priority, subject and due-date changes are pushed into the
 * presenter as they happen. A photo is taken by handing the camera app a temp file in the cache
 * directory; its path must survive recreation so the camera result can be linked back to it.
 * Saving is started from the options menu, and only a successful save reports, refreshes the
 * widget and closes the screen.
 */
package com.fenreno.timetable.app.tasks.edit

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.MenuItem.SHOW_AS_ACTION_ALWAYS
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.fenreno.database.entity.TaskPriority
import com.fenreno.timetable.BuildConfig
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.components.afterTextChanged
import com.fenreno.timetable.app.components.dialogs.SupportDatePickerDialog
import com.fenreno.timetable.app.ui.appwidget.updater.WidgetUpdateJob
import com.fenreno.timetable.databinding.TaskEditBinding
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.utils.longToast
import java.time.LocalDate
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Presenter calls are made inside coroutines started with launch, on Dispatchers.Main, so the
 * views can be updated from the same blocks.
 */
class TaskEditActivity : BaseActivity() {

    lateinit var binding: TaskEditBinding

    @Inject
    lateinit var reporter: Reporter

    @Inject
    lateinit var taskEditPresenter: TaskEditPresenter

    /**
     * createImageFile sets this before the camera is launched, onActivityResult reads it, and
     * onSaveInstanceState keeps it across recreation while the camera app is in front; null means
     * no capture file was created.
     */
    private var temporaryImagePath: String? = null

    override val tag: String = "TaskEditActivity"

    override fun inject(component: ApplicationComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TaskEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.edit_task)
            setDisplayHomeAsUpEnabled(true)
        }

        // handle state restoration
        if (savedInstanceState != null) {
            // restore image path
            if (savedInstanceState.containsKey(EXTRA_TEMP_PHOTO_PATH)) {
                // The key is only read when present; a saved null value restores as null.
                temporaryImagePath = savedInstanceState.getString(EXTRA_TEMP_PHOTO_PATH)
            }
            // pass state
            launch(Dispatchers.Main) { taskEditPresenter.restoreState(savedInstanceState); fillViews() }

            // handle extras
        } else if (intent.extras != null) {
            // Extras are read only on a fresh start; after recreation the saved state wins, so
            // edits made before rotation are not overwritten by the original extras.
            // The views are filled again once the task has loaded: onResume comes before that.
            launch(Dispatchers.Main) { taskEditPresenter.initWithExtras(intent.extras!!); fillViews() }
        }
        // sync ui with model
        binding.title.afterTextChanged { taskEditPresenter.title = it }
        // Both text fields write back on every edit, so the presenter already has the latest text
        // when save is pressed.
        binding.description.afterTextChanged { taskEditPresenter.description = it }
        // Priority reaches the presenter, and the label and colour are refreshed, only when the
        // user releases the thumb; dragging and programmatic progress changes do nothing.
        binding.priority.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // fillViews writes priority.value into the progress, and this reads it back
                // through TaskPriority.of, so the seek bar range follows the priority values.
                val priority = TaskPriority.of(seekBar!!.progress)
                taskEditPresenter.priority = priority
                binding.priorityLabel.setText(taskEditPresenter.getPriorityLabel())
                binding.priorityLabel.setTextColor(taskEditPresenter.getPriorityColor())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
        })

        binding.subject.setOnClickListener { onSubjectClicked() }
        binding.photo.setOnClickListener { takePhoto() }
        binding.dueDate.setOnClickListener { selectDate() }
    }

    override fun onResume() {
        super.onResume()
        // Android delivers onActivityResult before onResume, so a photo just added by
        // onPhotoTakenSuccess is shown here by setPhoto.
        fillViews()
    }

    /**
     * Overwrites every field with the presenter's values, so it must run only after the presenter
     * holds the state it should show.
     */
    private fun fillViews() {
        taskEditPresenter.setPhoto(binding.photo)
        binding.title.setText(taskEditPresenter.title)
        binding.title.hint = taskEditPresenter.getTitleHint()
        binding.subject.setText(taskEditPresenter.getSubjectName())
        binding.description.setText(taskEditPresenter.description)
        binding.dueDate.setText(taskEditPresenter.getDueDateText())
        binding.priority.progress = taskEditPresenter.priority.value
    }

    /**
     * The subject names are fetched inside a coroutine. Choosing entry i starts a second coroutine
     * that passes the index to the presenter, then rereads the subject name, title hint and
     * due-date text so the views match the new subject.
     */
    private fun onSubjectClicked() {
        launch(Dispatchers.Main) {
            AlertDialog.Builder(this@TaskEditActivity)
                    .setTitle(R.string.subject)
                    .setItems(taskEditPresenter.getSubjects(), { _, i ->
                        Timber.d("Subject at position $i selected")
                        this@TaskEditActivity.launch(Dispatchers.Main) {
                            val subject = taskEditPresenter.onSubjectSelected(i)
                            binding.subject.setText(subject.name)
                            taskEditPresenter.getDueDateText()
                            val hint = taskEditPresenter.getTitleHint()
                            binding.title.hint = hint

                            binding.dueDate.setText(taskEditPresenter.getDueDateText())

                        }
                    })
                    .show()
        }
    }

    /**
     * The camera is started only when an app can handle the intent and the target file was
     * created. On an IOException the error is logged and nothing is launched. The FileProvider URI
     * uses the build's files authority so the camera app can write into this app's cache
     * directory.
     */
    private fun takePhoto() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Timber.e(ex)
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI = FileProvider.getUriForFile(this,
                        BuildConfig.FILES_AUTHORITY,
                        photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        } else {
            Timber.e("No camera!")
        }
    }

    /**
     * DatePickerDialog counts months from 0 while LocalDate counts from 1. A due date in March
     * opens the picker at 3 - 1 = 2, and picking month index 2 stores LocalDate month 3.
     */
    private fun selectDate() {
        val dueDate = taskEditPresenter.getDueDate()
        SupportDatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val date = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
            taskEditPresenter.setDueDate(date)
            binding.dueDate.setText(taskEditPresenter.getDueDateText())
        }, dueDate.year, dueDate.monthValue - 1, dueDate.dayOfMonth).show()
    }


    /**
     * The name is TASK_ plus a yyyyMMdd_HHmmss timestamp and an underscore. createTempFile adds a
     * unique part before .jpg, so two photos taken in the same second still get different files.
     * Locale.US keeps the digits in ASCII on any device locale.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val imageFileName = "TASK_" + timeStamp + "_"

        val directory = applicationContext.cacheDir
        // Only a directory that is missing and still cannot be created causes the throw.
        if (!directory.exists() && !directory.mkdir()) {
            throw IOException("$directory cannot be created")
        }

        val image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                directory      /* directory */
        )
        // Remember the path for when the camera returns
        temporaryImagePath = image.absolutePath
        return image
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            val newPhotoPath = temporaryImagePath ?: run {
                return
            }
            val id = taskEditPresenter.onPhotoTakenSuccess(newPhotoPath)
            if (id == null) {
                Timber.e(Error("Taking photo failed"))
                Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The path is written even when null, so restoring gives back null rather than a stale path.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // save temporary image path
        outState.putString(EXTRA_TEMP_PHOTO_PATH, temporaryImagePath)
        // save presenter state
        taskEditPresenter.saveState(outState)
    }

    /**
     * Adds one save item with id MENU_SAVE, which is always shown in the action bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, getString(R.string.save)).apply { setShowAsAction(SHOW_AS_ACTION_ALWAYS) }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Save runs in a coroutine, so this returns at once; every item, including save, also goes to
     * super for its return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_SAVE -> {
                launch { saveAndFinish() }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * save returns null on success or an error message. On error the screen stays open with a long
     * toast. On success the task count is reported, the widget update is started and RESULT_OK is
     * set before finishing.
     */
    private suspend fun saveAndFinish() = withContext(Dispatchers.Main) {
        val errorMessage = taskEditPresenter.save()
        if (errorMessage != null) {
            longToast(this@TaskEditActivity, errorMessage)
        } else {
            reporter.reportTaskCreated()
            reporter.updateTaskCount((taskEditPresenter.taskCount().toLong()))
            WidgetUpdateJob.now(applicationContext)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * The value onActivityResult compares to tell a camera result apart from other results.
         */
        private const val REQUEST_IMAGE_CAPTURE = 200
        private const val EXTRA_TEMP_PHOTO_PATH = "temp_photo_path"
        private const val MENU_SAVE = 7
        const val EXTRA_TASK_ID = "task_id"
    }
}
