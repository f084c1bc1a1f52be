/*
 * Supplies the home-screen widget's list with a LessonListViewFactory bound to one timetable.
 * Injection fills the managers at construction, so onGetViewFactory can use them to pick a
 * timetable and hand it to the factory.
 */
package com.fenreno.timetable.app.ui.appwidget.widget.components

import android.content.Intent
import android.widget.RemoteViewsService
import com.fenreno.database.room.RoomLessonManager
import com.fenreno.database.room.RoomTimetableManager
import com.fenreno.timetable.app.base.StundenplanApplication
import com.fenreno.timetable.app.services.lesson.WeekService
import com.fenreno.utils.dumpBundle
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import javax.inject.Inject

class WidgetLessonsService : RemoteViewsService() {

    @Inject
    lateinit var lessonManager: RoomLessonManager
    @Inject
    lateinit var timetableManager: RoomTimetableManager
    @Inject
    lateinit var weekService: WeekService

    /**
     * Injecting in init means the lateinit fields are set before the system can call
     * onGetViewFactory.
     */
    init {
        StundenplanApplication.component.inject(this)
    }

    /**
     * Resolves the timetable from the intent's Uri, or from the "timetable_id" extra if there is no Uri,
     * falling back to the active timetable.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val viewFactory: RemoteViewsFactory
        // runBlocking returns only after the block finishes, so viewFactory is always assigned
        // before it is returned.
        runBlocking {
            intent.extras?.let {
                dumpBundle(it)
            }

            var timetableId = 0L
            // The Uri's scheme-specific part is read as the id, so a Uri whose part after the
            // scheme is 42 gives id 42.
            intent.data?.let { uri ->
                val schemeSpecificPart = uri.schemeSpecificPart
                timetableId = schemeSpecificPart.toLong()
            } ?: run {
                Timber.d("Intent has no Uri data")
                timetableId = intent.getLongExtra("timetable_id", 0L)
            }

            // A zero id, or an id that find does not match, falls back to the active timetable.
            val timetable = (if (timetableId > 0) {
                timetableManager.find(timetableId)
            } else {
                null
            }) ?: timetableManager.getActiveTimeTable()!!

            Timber.d("creating view factory for timetable %d", timetableId)
            viewFactory = LessonListViewFactory(applicationContext, timetable, lessonManager, weekService)
        }

        return viewFactory
    }
}
