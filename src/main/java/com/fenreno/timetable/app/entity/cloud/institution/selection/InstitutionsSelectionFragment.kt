/*
 * Lets the user pick an institution in the city passed to the hosting activity, and returns the
 * choice as the activity result. Backend and reporter are injected, and a filter field placed in
 * the action bar sends typed text to the presenter. Each resume collects the presenter's
 * institution lists into the recycler adapter. An empty list opens the creation screen once, and a
 * non-critical IOException shows a problem item whose retry collects again. The presenter calls
 * back when an institution is picked or creation is requested, and each callback finishes the
 * hosting activity when attached.
 */
package com.fenreno.timetable.app.entity.cloud.institution.selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.base.activities.PickEntityActivity
import com.fenreno.timetable.app.base.fragments.BaseFragment
import com.fenreno.timetable.app.components.afterTextChanged
import com.fenreno.timetable.app.components.epoxy.CloudProblemEpoxyModel
import com.fenreno.timetable.app.components.epoxy.StupidEpoxyAdapter
import com.fenreno.timetable.app.entity.cloud.institution.creation.InstitutionCreationActivity
import com.fenreno.timetable.databinding.FragmentEntityRecyclerviewBinding
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.utils.startActivity
import de.fenreno.cloudapi.data.City
import de.fenreno.cloudapi.data.Institution
import de.fenreno.cloudapi.error.isCritical
import de.fenreno.cloudapi.helper.institution.InstitutionBackend
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class InstitutionsSelectionFragment : BaseFragment("InstitutionSelection") {

    @Inject
    internal lateinit var backend: InstitutionBackend

    @Inject
    internal lateinit var reporter: Reporter

    private lateinit var binding: FragmentEntityRecyclerviewBinding
    /**
     * Created lazily with the fragment's context, so it must not be touched before the fragment is
     * attached; onCreate is its first use.
     */
    private val filterEditText: EditText by lazy { EditText(context) }
    private val adapter = StupidEpoxyAdapter()
    /**
     * Keeps the creation screen to one opening per fragment instance, even across later resumes
     * and repeated empty emissions.
     */
    private var creationOpened = false


    /**
     * The [City] for which to show the institutions.
     */
    private val city by lazy { activity?.intent?.extras?.getParcelable<City>("city")!! }


    /**
     * Built lazily because backend is only injected in onCreate and city is read from the activity
     * intent; building it earlier would hit an uninitialised lateinit.
     */
    private val presenter: InstitutionSelectionPresenter by lazy {
        InstitutionSelectionPresenter(
            city,
            backend,
            ::onInstitutionSelected,
            ::onCreateInstitutionClicked
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before anything else in onCreate, so backend and reporter are set before
        // the filter listener can create the presenter.
        StundenplanApplication.component.inject(this)
        super.onCreate(savedInstanceState)

        // The cast assumes the host is a PickEntityActivity; any other host throws
        // ClassCastException here.
        val actionBar = (activity as PickEntityActivity).supportActionBar

        filterEditText.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        filterEditText.setHint(R.string.filter)
        // Every text change is passed to the presenter's filter, and the first change creates the
        // presenter if onResume has not already done so.
        filterEditText.afterTextChanged {
            presenter.filter(it)
        }
        actionBar?.apply {
            customView = filterEditText
            setDisplayShowCustomEnabled(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentEntityRecyclerviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            adapter = this@InstitutionsSelectionFragment.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun onResume() {
        super.onResume()

        // Every resume starts a new collection, so coming back from the creation screen loads the
        // list again.
        launch(Dispatchers.Main) { fetchInstitutions() }
    }

    private suspend fun fetchInstitutions() {
        try {
            presenter.getInstitutions()
                .collect {
                    // The first empty list opens the creation screen instead of showing nothing; this
                    // screen stays open behind it.
                    if (it.isEmpty()) {
                        if (!creationOpened) {
                            creationOpened = true
                            context?.let { startActivity(it, InstitutionCreationActivity::class) }
                        }
                    } else {
                        adapter.update(it)
                    }
                    // Don't allow filtering if nothing is shown.
                    filterEditText.isEnabled = it.isNotEmpty()
                }
        } catch (e: IOException) {
            // Critical errors are only logged and leave the list unchanged; other errors replace
            // the list with a retry item.
            if (e.isCritical) {
                Timber.e(e, "Loading institutions failed")
            } else {
                adapter.update(CloudProblemEpoxyModel(e) { launch(Dispatchers.Main) { fetchInstitutions() } })
            }
        }
    }

    /**
     * Returns the pick under the "institution" extra with RESULT_OK and closes the picker;
     * reporting still runs when no activity is attached.
     */
    private fun onInstitutionSelected(institution: Institution) {
        val intent = Intent()
        intent.putExtra("institution", institution)
        activity?.let {
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
        reporter.reportInstitutionSelected(institution)
    }

    /**
     * Opens creation and finishes this picker without setting a result, so its caller gets the
     * default cancelled result.
     */
    private fun onCreateInstitutionClicked() {
        activity?.let {
            it.startActivity(
                Intent(
                    it,
                    InstitutionCreationActivity::class.java
                )
            )
            it.finish()
        }
    }

}
