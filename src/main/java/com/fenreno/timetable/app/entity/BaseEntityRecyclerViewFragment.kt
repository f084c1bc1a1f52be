package com.fenreno.timetable.app.entity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.PickEntityActivity
import com.fenreno.timetable.app.base.dagger.ApplicationComponent
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.databinding.FragmentEntityRecyclerviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * A list of entities of type E. In select mode, a click returns the entity's id to the hosting
 * activity as an Intent extra under intentReturnKey.
 */
abstract class BaseEntityRecyclerViewFragment<E>(private val intentReturnKey: String,
                                                 logTag: String) : BaseFragment(logTag) {

    private lateinit var binding: FragmentEntityRecyclerviewBinding

    internal var isSelectable: Boolean = false
    private val adapter: SimpleEpoxyAdapter = SimpleEpoxyAdapter()

    // ------------------------------------------------------------------------
    // region LIFECYCLE
    // ------------------------------------------------------------------------

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so subclasses get their dependencies injected before any view
        // is created.
        inject(StundenplanApplication.component)

        setHasOptionsMenu(true)

        // modus
        arguments?.let {
            // When the key is absent, the current value (false) is kept, so edit mode is the
            // default.
            isSelectable = requireArguments().getBoolean(KEY_SELECTABLE, isSelectable)
        }

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        FragmentEntityRecyclerviewBinding.inflate(inflater, container, false).also {
            // The binding must be assigned here, because onViewCreated and getFab read it.
            binding = it
        }

        return binding.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fab always creates a new entity (editEntity(null)).
        getFab().apply {
            show()
            setOnClickListener { onFabAction() }
        }

        // Setup recycler list
        binding.recyclerView.adapter = adapter
        (LinearLayoutManager(context)).also {
            binding.recyclerView.layoutManager = it
            val divider = DividerItemDecoration(context, it.orientation)
            binding.recyclerView.addItemDecoration(divider)
        }

        // Items are collected off the main thread. collectLatest drops the handling of an older
        // list once a newer one arrives.
        launch(Dispatchers.IO) {
            createModelFeed().collectLatest { models ->
                Timber.d("Update recyclerview with ${models.size} models")

                // update the adapter on the main thread
                withContext(Dispatchers.Main) {
                    // The whole list is replaced on every emission rather than diffed.
                    adapter.removeAllModels()
                    adapter.addModels(models)
                }
            }
        }
    }


    // endregion

    // ------------------------------------------------------------------------
    // region MISC
    // ------------------------------------------------------------------------

    private fun getEmptyText(): TextView = TextView(context).apply {
        text = getString(R.string.nothing_to_show)
    }

    /**
     * The fab might be part of the activity or this fragment only
     * depending on the usage.
     *
     * @return The Fab to use for the actions in this fragment or the hosting activity.
     */
    private fun getFab(): FloatingActionButton {
        // Inside PickEntityActivity, the activity's own fab is used. Otherwise the fab from this
        // fragment's layout is used.
        return if (requireActivity() is PickEntityActivity) {
            (requireActivity() as PickEntityActivity).binding.floatingActionButton
        } else {
            Timber.tag(TAG).w("Fab not is not available!")
            binding.fab
        }
    }

    // endregion

    // ------------------------------------------------------------------------
    // region ACTIONS
    // ------------------------------------------------------------------------

    /**
     * Edit the given entity.
     * Implementation took care of null entities, where a new one should be created.
     */
    protected abstract fun editEntity(entity: E?)

    /**
     * Called when the fab is hit.
     */
    private fun onFabAction() {
        editEntity(null)
    }

    /**
     * Whenever a item is clicked, this method decides what to do next.
     * If the fragment is running in select mode, the result (via [Activity.setResult])
     * is set and finish() is called.
     * In edit mode, the event is propagated via [onItemClickedNonSelect].
     */
    fun onItemClicked(view: View, entity: E) {
        if (isSelectable) {
            val intent = Intent().apply { putExtra(intentReturnKey, entity.returnId()) }
            // The activity is null when the fragment is detached, and then the click does nothing.
            val activity = activity
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        } else {
            onItemClickedNonSelect(view, entity)
        }
    }

    /**
     * Fired when a item is clicked but the fragment is in *non select* mode
     */
    open fun onItemClickedNonSelect(view: View, entity: E) {
        Timber.w("Item clicked but is not selectable")
    }

    protected abstract fun inject(daggerInjector: ApplicationComponent)

    /**
     * @return a id
     */
    protected abstract fun E.returnId(): Long

    /**
     * Each emitted list replaces everything currently shown.
     */
    protected abstract fun createModelFeed(): Flow<List<EpoxyModel<*>>>

    override fun showSnack(stringResource: Int) {
        // Only hosts that contain a coordinator_layout can show the snackbar. In any other host,
        // the message is only logged.
        val coordinatorLayout = requireActivity().findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        if (coordinatorLayout != null) {
            Snackbar.make(coordinatorLayout, stringResource, Snackbar.LENGTH_SHORT)
                    .show()
        } else {
            Timber.e("CoordinatorLayout not found!")
        }
    }

    private fun trackFragment() {
    }

    // endregion


    companion object {
        /**
         * An argument key: true starts the fragment in select mode.
         */
        const val KEY_SELECTABLE = "selectable"
        private const val TAG = "BaseEntityListFragment"
    }
}
