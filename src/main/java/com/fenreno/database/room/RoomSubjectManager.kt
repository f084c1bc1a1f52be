/*
 * Stores and reads subject records through the generic DatabaseManager base, which receives the
 * subject DAO, and adds subject-specific queries and writes on top. Removing a subject
 * soft-deletes every lesson, task and exam pointing at it by setting their deleted flag and
 * updating each row through its own DAO. A colour palette is built from fixed values, Material
 * resource colours and the colours subjects already use. Creation and editing turn a ColorModel
 * into the stored colour before writing.
 */
package com.fenreno.database.room

import android.content.Context
import androidx.core.content.ContextCompat
import com.fenreno.color.material.MaterialColor
import com.fenreno.color.models.ColorModel
import com.fenreno.color.models.HEXColor
import com.fenreno.database.R
import com.fenreno.database.manager.DatabaseManager
import java.util.ArrayList
import java.util.TreeSet
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Only the subject DAO goes to the base class; the lesson, task and exam DAOs serve
 * removeDependencies alone.
 */
class RoomSubjectManager @Inject constructor(
        dao: RoomSubjectDao,
        private val lessonDao: RoomLessonDao,
        private val taskDao: RoomTaskDao,
        private val examDao: RoomExamDao,
        context: Context) : DatabaseManager<RoomSubject>(context, dao, "subject") {

    fun fetchAllSortedByName(): Flow<List<RoomSubject>> {
        Timber.d("fetch all subjects sorted by name")
        // Sorting ignores case, and subjects with a null name come first because sortedBy places
        // null keys before any string.
        return fetchAll().map { list ->
            list.sortedBy { it.name?.lowercase() }
        }
    }

    /**
     * Marks all lessons, tasks and exams of the given subject as deleted.
     */
    override suspend fun removeDependencies(entity: RoomSubject) {
       // When localId is null, the lesson and exam filters below match nothing, so no rows of
       // those kinds change.
       val subjectId = entity.localId

        Timber.d("Removing subject from lessons")
        // first() takes a single snapshot of the feed instead of collecting it, so the method
        // finishes; each matching row is flagged and written back one update at a time rather than
        // removed.
        lessonDao.getAllFeed()
                .first()
                .filter { subjectId?.let { id -> it.subjectId == id } ?: false }
                .forEach {
                    it.deleted = true
                    lessonDao.update(it)
                }

        Timber.d("Removing subject from tasks")
        taskDao.getAllFeed()
                .first()
                .filter { it.subjectId == subjectId }
                .forEach {
                    it.deleted = true
                    taskDao.update(it)
                }

        Timber.d("Removing subject from exams")
        examDao.getAllFeed()
                .first()
                .filter { subjectId?.let { id -> it.subjectId == id } ?: false }
                .forEach {
                    it.deleted = true
                    examDao.update(it)
                }
    }


    /**
     * Get a set with the predefined colors, the [getMaterialColors] and all colors used by subjects.
     */
    suspend fun getAllColors(): TreeSet<MaterialColor> {
        // The TreeSet orders entries by MaterialColor's own comparison and keeps just one of any
        // colours that compare equal, so a subject colour matching a predefined one appears once.
        return TreeSet<MaterialColor>().apply {
            add(MaterialColor(HEXColor("#33B5E5")))
            add(MaterialColor(HEXColor("#0099CC")))
            add(MaterialColor(HEXColor("#AA66CC")))
            add(MaterialColor(HEXColor("#9933CC")))
            add(MaterialColor(HEXColor("#99CC00")))
            add(MaterialColor(HEXColor("#669900")))
            add(MaterialColor(HEXColor("#FFBB33")))
            add(MaterialColor(HEXColor("#FF8800")))
            add(MaterialColor(HEXColor("#FF4444")))
            add(MaterialColor(HEXColor("#CC0000")))
            // The context here is the one held by the base class, since the constructor parameter
            // is not a property of this class.
            addAll(getMaterialColors(context))
            // Grouping by colour and keeping the keys yields each distinct colour used by the
            // current snapshot of subjects.
            addAll(fetchAll().first().groupBy { it.materialColor }.keys)
        }
    }

    /**
     * Material design colors with shade 500.
     */
    private fun getMaterialColors(context: Context): List<MaterialColor> {
        // Entry order does not matter to callers of getAllColors, because the TreeSet reorders
        // everything it receives.
        val colors: MutableList<MaterialColor> = ArrayList()
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_amber_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_blue_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_blue_grey_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_brown_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_cyan_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_green_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_grey_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_indigo_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_lime_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_orange_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_pink_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_yellow_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_purple_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_red_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_teal_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_dark_purple_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_deep_orange_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_light_blue_500))))
        colors.add(MaterialColor(HEXColor(ContextCompat.getColor(context, R.color.material_light_green_500))))
        return colors
    }

    /**
     * The return inside the let leaves create early with the row read back by the id that insert
     * produced, so callers get the stored record, not the object built here.
     */
    suspend fun create(name: String, shortName: String, model: ColorModel): RoomSubject {
        val color = model.toColor()
        return RoomSubject(
                modified = System.currentTimeMillis(),
                name = name,
                _shortName = shortName,
                _color = color)
                .also { subject ->
                    insert(subject).let {
                        return get(it)
                    }
                }
    }

    /**
     * The existing row is loaded by id and copied; every field other than name, short name and
     * colour keeps its stored value.
     */
    suspend fun update(id: Long, name: String, shortName: String, model: ColorModel): RoomSubject {
        return get(id).copy(
                name = name,
                _shortName = shortName,
                _color = model.toColor()
        ).also {
            // With a single argument this call goes to the base class update, not back into this
            // method, and the copy is returned without being read back.
            update(it)
        }
    }
}
