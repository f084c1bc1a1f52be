/*
 * Shows one subject's details as a list of items that the view model streams into a
 * FastItemAdapter, with an edit and a delete action in the toolbar. The view model is built on
 * first use from the "subject_id" extra. Loading starts once the enter animation finishes, or in
 * onResume before Lollipop, and the loading flag keeps it to one stream at a time. onPause reaches
 * the subscriptions through the shared CompositeDisposable and clears the flag so that a later
 * load can run. onResume colors the action bar, toolbar and status bar from the view model.
 */
package com.fenreno.timetable.app.entity.subject.detail

import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.fenreno.stundenplan.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.BaseActivity
import com.fenreno.timetable.app.entity.subject.edit.SubjectEditActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class SubjectDetailActivity : BaseActivity() {

    /**
     * The view model is built on its first access, which may come from onCreateOptionsMenu,
     * onResume or loadItems. getLongExtra returns 0 when the extra is missing, so a missing id and
     * an id of 0 both throw here.
     */
    private val viewModel by lazy {
        val viewModelSubjectId = intent.getLongExtra("subject_id", 0)
        if (viewModelSubjectId == 0L) {
            throw NullPointerException("SubjectDetailActivity: No subject id passed")
        }
        SubjectDetailViewModel(this, viewModelSubjectId)
    }

    private val adapter: FastItemAdapter<SubjectDetailFastAdapterItem> = FastItemAdapter()

    private var disposables = CompositeDisposable()

    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val recyclerview get() = findViewById<RecyclerView>(R.id.recyclerview)

    /**
     * Set when a load starts and cleared only in onPause, so any number of calls between a resume
     * and the next pause subscribe only once.
     */
    private var loading = false

    private fun loadItems() {
        if (loading) return
        loading = true

        i.a.b.a("SubjectDetailActivity: Loading items")
        // 150L is passed as given to createItems, and each emitted item is appended to the adapter
        // one at a time.
        val subscribe = viewModel.createItems(150L)
                .doOnNext {
                    i.a.b.a("SubjectDetailActivity: Received item %s", it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    adapter.l()
                }
                .subscribe({ item ->
                    adapter.add(item)
                },
                        { throwable ->
                            i.a.b.a("SubjectDetailActivity: Loading items failed: %s", throwable)
                        })

        // Keeping the subscription in disposables ties it to the handling in onPause.
        disposables += subscribe
    }

    /**
     * Injection happens before super.onCreate, so injected members already exist while the base
     * class sets itself up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inject members
        StundenplanApplication.getApplicationComponent().inject(this)

        // inflate
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subject_summary)

        setSupportActionBar(toolbar)
        recyclerview.let {
            it.layoutManager = LinearLayoutManager(applicationContext)
            it.adapter = adapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // menu item ids: 1 = edit, 2 = delete
        ContextCompat.getDrawable(applicationContext, R.drawable.ic_create_black_24dp)!!.mutate().let {
            it.setColorFilter(viewModel.textColor(), PorterDuff.Mode.SRC_ATOP)
            // Item ids 1 and 2 are the ones onOptionsItemSelected matches. Edit is always shown in
            // the bar, while delete goes to the overflow menu.
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.edit_subject)
                    .setIcon(it)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        ContextCompat.getDrawable(applicationContext, R.drawable.ic_delete_black_24dp)!!.mutate().let {
            it.setColorFilter(viewModel.textColor(), PorterDuff.Mode.SRC_ATOP)
            menu.add(Menu.NONE, 2, Menu.NONE, R.string.delete)
                    .setIcon(it)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        i.a.b.a("SubjectDetailActivity: onEntryAnimationComplete()")
        loadItems()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // delete
            2 -> {
                // The subject name fills both the title and the message of the confirmation.
                // Deletion runs only through the positive button's listener, and cancel passes a
                // null listener, so the dialog only closes.
                val subjectName = viewModel.getSubject().name
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.delete_x_question_title, subjectName))
                        .setMessage(getString(R.string.delete_subject_question_message, subjectName))
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.delete, DeleteConfirmListener(this))
                        .show()
                return true
            }
            // edit
            1 -> {
                // The edit screen gets the same "subject_id" key that this activity reads, and it
                // is started with request code 0.
                val intent = Intent(this, SubjectEditActivity::class.java)
                intent.putExtra("subject_id", viewModel.getSubjectId())
                startActivityForResult(intent, 0)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        disposables.a()
        loading = false
        super.onPause()
    }

    override fun onResume() {
        // The styling runs before super.onResume. All colors come from the view model, so they
        // match the current subject each time the activity resumes.
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.a(viewModel.getTitle())
            actionBar.b(viewModel.getSubTitle())
        }
        toolbar.let {
            it.setBackgroundColor(viewModel.getBackgroundColor())
            it.setTitleTextColor(viewModel.textColor())
            it.setSubtitleTextColor(viewModel.textColor())
        }
        setStatusBarColor(viewModel.getColors().getStatusBarColor())
        // Icons and the menu get the same text color as the title, so they stay readable on the
        // subject's background color.
        BaseActivity.tintToolbarIcons(viewModel.textColor(), toolbar)
        BaseActivity.tintToolbarMenu(viewModel.textColor(), toolbar)
        super.onResume()
        // Before Lollipop onEnterAnimationComplete() is not called, so the items are loaded here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            loadItems()
        }
    }

    override fun onStop() {
        super.onStop()
        adapter.l()
    }

    companion object {

        private const val DEFAULT_DELAY_MS = 250
    }
}
