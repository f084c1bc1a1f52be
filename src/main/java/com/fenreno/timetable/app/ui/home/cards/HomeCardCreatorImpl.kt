/*
 * Builds the home screen's Epoxy cards as flows. The upper feed pairs a status card with a
 * creation card, and the lower feed pairs a timetable switcher with a rating card; each feed emits
 * a list with the null cards removed. The lists are rebuilt whenever the timetable, lesson,
 * subject or profile flows emit. Card callbacks write back through those same managers and the
 * profile service, which drives the next emission. `initialize` must run before the lower feed is
 * collected or a status is picked, since both read the lateinit listener.
 */
package com.fenreno.timetable.app.ui.home.cards

import android.app.Activity
import android.content.SharedPreferences
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyModel
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomSubjectManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.R
import com.fenreno.timetable.app.services.app.AppService
import com.fenreno.timetable.app.ui.home.DismissListener
import com.fenreno.timetable.app.ui.home.models.HomeMenuModel
import com.fenreno.timetable.app.ui.home.models.HomeNewLessonEpoxyModel
import com.fenreno.timetable.app.ui.home.models.HomeNewSubjectEpoxyModel
import com.fenreno.timetable.app.ui.home.models.HomeScheduleModel
import com.fenreno.timetable.app.ui.home.models.HomeStatusModel
import com.fenreno.timetable.app.ui.home.models.rating.HomeRateInAppStoreModel
import com.fenreno.timetable.app.ui.home.models.rating.HomeRatingModel
import com.fenreno.timetable.app.ui.home.models.rating.HomeShareModel
import com.fenreno.timetable.app.ui.home.models.rating.RatingStep
import com.fenreno.timetable.misc.analytics.Reporter
import com.fenreno.timetable.user.StatusEnum
import com.fenreno.timetable.user.UserProfileServiceImpl
import com.fenreno.utils.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class HomeCardCreatorImpl @Inject constructor(
        private val scheduleManager: RoomTimetableManager,
        private val subjectManager: RoomSubjectManager,
        private val lessonManager: RoomLessonManager,
        private val prefs: SharedPreferences,
        private val userProfileService: UserProfileServiceImpl,
        private val oracle: HomeCardOracle,
        private val reporter: Reporter,
        private val appService: AppService
) : HomeCardCreator {

    /**
     * Set only by `initialize`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var dismissListener: DismissListener

    override fun upperCardsFeed(coroutineScope: CoroutineScope, fragment: Fragment): Flow<List<EpoxyModel<*>>> {

        // `combine` waits until both flows have emitted once, then re-emits on every later value
        // from either; the status card always comes first in the list.
        return combine(
                getStatusCardFlow(fragment)
                        .onEach { Timber.d("Got status card? ${it != null}") },
                getCreationCardFlow(coroutineScope, fragment)
                        .onEach { Timber.d("Got creation card? ${it != null}") }
        ) { statusCard, creatorCard ->
            listOfNotNull(statusCard, creatorCard)
        }
    }

    override fun menuCard(nav: NavController): EpoxyModel<*> = HomeMenuModel(nav)
    /**
     * The rating flow emits a single value, so after the first list only schedule-card changes
     * produce new lists.
     */
    override suspend fun lowerCardsFeed(activity: Activity): Flow<List<EpoxyModel<*>>> {
        return combine(
                getScheduleCard().onEach { Timber.d("Got schedule card? ${it != null}") },
                getRatingCard(activity).onEach { Timber.d("Got rating card? ${it != null}") }
        ) { scheduleCard, rateCard -> listOfNotNull(scheduleCard, rateCard) }
    }

    private fun getCreationCardFlow(coroutineScope: CoroutineScope, fragment: Fragment): Flow<EpoxyModel<*>?> {
        return combine(
                scheduleManager.getActiveTimetableFlow()
                        .transformLatest { timetable -> emitAll(lessonManager.fetchByTimetable(timetable.id)) },
                subjectManager.fetchAll()
        ) { lessons, subjects ->
            Timber.d("${subjects.size} subjects and ${lessons.size} lessons")
            // Branches are checked in order, so missing subjects win: 0 subjects and 5 lessons
            // gives the subject card, 2 subjects and 2 lessons gives the lesson card, and 2
            // subjects and 3 lessons gives no card.
            when {
                subjects.isEmpty() -> {
                    HomeNewSubjectEpoxyModel { _, subject ->
                        coroutineScope.launch(Dispatchers.Main) {
                            // The returned id is stored before reporting, so the reporter sees the
                            // saved subject. The insert also makes `fetchAll` emit a non-empty
                            // list, which replaces this card.
                            subject.localId = subjectManager.insert(subject)
                            reporter.reportSubjectCreated(subject)
                            // `requireActivity` throws if the fragment has detached by the time
                            // this runs, unlike the nullable `activity` on the next line.
                            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.x_created, subject.name), Toast.LENGTH_SHORT).show()
                            fragment.activity?.hideKeyboard()
                        }
                    }
                }
                lessons.size < 3 -> {
                    HomeNewLessonEpoxyModel {
                        fragment.findNavController().navigate(R.id.action_homeFragment_to_lessonEditFragment)
                    }
                }
                else -> null
            }
        }
    }

    /**
     * The oracle is asked once per collection of this flow, so the chosen card stays fixed until
     * the feed is collected again.
     */
    private fun getRatingCard(activity: Activity): Flow<EpoxyModel<*>?> = flow {
        val step = oracle.getRatingStep()

        val card = when (step) {
            RatingStep.None -> null
            RatingStep.Rating -> HomeRatingModel(dismissListener, reporter, prefs)
            RatingStep.AppStore -> HomeRateInAppStoreModel(activity, reporter, dismissListener, prefs, appService)
            RatingStep.Share -> HomeShareModel(activity, reporter, dismissListener, prefs)
        }

        emit(card)
    }

    // The status card is only shown while the user has no status yet.
    private fun getStatusCardFlow(fragment: Fragment): Flow<HomeStatusModel?> =
            userProfileService.getProfileFeed(false).map {
                // Recomputed on every profile emission, so setting any status other than NONE
                // removes the card.
                when (it.status) {
                    StatusEnum.NONE -> createHomeStatusModel(fragment)
                    else -> null
                }
            }

    private fun createHomeStatusModel(fragment: Fragment): HomeStatusModel {
        return HomeStatusModel { model, se ->
            Timber.d("Status %s selected", se)
            // Choosing NONE only opens registration and saves nothing, so the card stays visible.
            if (se == StatusEnum.NONE) {
                fragment.findNavController().navigate(R.id.action_homeFragment_to_nav_graph_registration)
            } else {
                // A real status is saved and reported, then the card is removed through the
                // listener from `initialize`.
                userProfileService.setStatus(se!!, true)
                reporter.reportStatusSet(se)
                dismissListener.dismiss(model!!)
            }
        }
    }

    private fun getScheduleCard(): Flow<HomeScheduleModel?> =
            combine(scheduleManager.getActiveTimetableFlow(), scheduleManager.fetchAll()) { active, list ->
                if (list.size > 1) {
                    HomeScheduleModel(list, active) {
                        Timber.d("%s is now the active schedule", it.name)
                        // Changing the active timetable makes the active-timetable flow emit. That
                        // rebuilds this card and also reloads the lessons used by the creation
                        // card.
                        scheduleManager.setActiveTimetable(it)
                        reporter.reportTimetableActiveChanged(it)
                    }
                } else {
                    null
                }
            }

    /**
     * Must be called before `lowerCardsFeed` is collected and before any status is picked.
     */
    override fun initialize(activity: Activity, dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }
}
