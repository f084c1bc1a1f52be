/*
 * Each test runs one scenario against the managers from DatabaseTestBase. It writes through
 * create, update or delete, then checks the first emission of the read flows or the entity from
 * get. Dates are set relative to today, so the same rows fall inside or outside each range
 * whenever the test runs. runBlocking wraps tests that call suspend functions, and first() takes
 * one snapshot of a flow.
 */
package com.fenreno.database

import androidx.core.content.edit
import com.fenreno.color.models.HEXColor
import com.fenreno.database.entity.TaskPriority
import com.fenreno.timetable.R
import com.fenreno.utilities.dateandtime.WeekConfig
import com.fenreno.utilities.dateandtime.WeekDay
import com.fenreno.utilities.dateandtime.WeekMode
import com.fenreno.utilities.dateandtime.WeekType
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.fenreno.timetable.AppRunner

/**
 * AppRunner installs the manifest's content providers before the app starts and clears
 * WorkManager's static instances first.
 */
@RunWith(AppRunner::class)
class ManagersTest : DatabaseTestBase() {

    @Test
    fun subjectsAreCreatedReadUpdatedAndDeleted() = runBlocking {
        val math = subjects.create("Math", "Ma", HEXColor("#FF0000"))
        subjects.create("art", "Ar", HEXColor("#00FF00"))
        // "art" comes before "Math", so the name sort ignores case. A plain ordinal order would
        // put "M" (77) ahead of "a" (97).
        assertEquals(listOf("art", "Math"), subjects.fetchAllSortedByName().first().map { it.name })
        // The hex colour reads back as an ARGB int with full alpha: #FF0000 gives 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), subjects.get(math.id).materialColor.toColor())

        subjects.update(math.id, "Maths", "M", HEXColor("#0000FF"))
        val updated = subjects.get(math.id)
        assertEquals("Maths" to "M", updated.name to updated.shortName)

        // delete takes the entity read after the update, not the one create returned.
        subjects.delete(updated)
        assertEquals(listOf("art"), subjects.fetchAll().first().map { it.name })
    }

    @Test
    fun activeTimetableFallsBackToANewDefaultAndCanBeSwitched() = runBlocking {
        // With no timetable stored yet, this creates one named from R.string.timetable, a space
        // and the current year.
        val default = timetables.getActiveTimeTable()
        assertEquals("${app.getString(R.string.timetable)} ${Calendar.getInstance().get(Calendar.YEAR)}", default.name)

        // create returns an id. get loads the entity that setActiveTimetable takes.
        val other = timetables.get(timetables.create("Second term"))
        timetables.setActiveTimetable(other)
        assertEquals(other.id, timetables.getActiveTimeTable().id)
        // Two timetables: the default made by the first call and "Second term".
        assertEquals(2, timetables.count())
    }

    @Test
    fun lessonsOfADayFollowTheWeekType() = runBlocking {
        val timetable = timetables.getActiveTimeTable()
        val math = subjects.create("Math", "Ma", HEXColor("#FF0000"))
        val art = subjects.create("Art", "Ar", HEXColor("#00FF00"))
        val monday = WeekDay.toWeekDay(DayOfWeek.MONDAY)
        // Math runs only in week A of a biweekly mode, at 10:00. Art has a null week config, at
        // 8:00 on Monday and again on Tuesday.
        lessons.create(timetable, math, null, null, null, monday, WeekConfig(WeekMode.BIWEEKLY, WeekType.A),
            LocalTime.of(10, 0), LocalTime.of(10, 45), null, null)
        lessons.create(timetable, art, null, null, null, monday, null, LocalTime.of(8, 0), LocalTime.of(8, 45), null, null)
        lessons.create(timetable, art, null, null, null, WeekDay.toWeekDay(DayOfWeek.TUESDAY), null,
            LocalTime.of(8, 0), LocalTime.of(8, 45), null, null)

        // next() moves strictly past today, so the date is a Monday 1 to 7 days ahead.
        val nextMonday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        val weekA = lessons.getLessonsForDate(timetable, nextMonday, WeekType.A, WeekMode.BIWEEKLY).first()
        // Week A has both Monday lessons sorted by start, Art at 8:00 before Math at 10:00. The
        // Tuesday lesson is excluded by its day.
        assertEquals(listOf("Art", "Math"), weekA.map { it.name })
        assertEquals(LocalTime.of(8, 0), weekA.first().start)
        val weekB = lessons.getLessonsForDate(timetable, nextMonday, WeekType.B, WeekMode.BIWEEKLY).first()
        // In week B the week-A math lesson drops out, while the art lesson with no week config
        // stays.
        assertEquals(listOf("Art"), weekB.map { it.name })
        // This lists all three lessons of the timetable, whatever their day or week.
        assertEquals(3, lessons.fetchByTimetablePlus(timetable.id).first().size)
    }

    @Test
    fun examsAreOpenUntilGradedOrPast() = runBlocking {
        val timetable = timetables.getActiveTimeTable()
        val math = subjects.create("Math", "Ma", HEXColor("#FF0000"))
        // Nanos are zeroed because the later assertions compare these exact values with the dates
        // read back.
        val soon = LocalDateTime.now().plusDays(2).withNano(0)
        val later = LocalDateTime.now().plusDays(9).withNano(0)
        // later is created before soon, so the expected order below comes from sorting, not
        // insertion.
        exams.create(timetable, math, later, null, null, 1f, null, null, false)
        exams.create(timetable, math, soon, null, null, 1f, null, null, false)
        // This exam lies in the past with weight 2 and grade 1.3. create returns its id, which is
        // checked against localId below.
        val graded = exams.create(timetable, math, LocalDateTime.now().minusDays(3), null, null, 2f, 1.3f, null, false)
        // Also in the past, with no grade, the text "oral" and the last flag true.
        exams.create(timetable, math, LocalDateTime.now().minusDays(1), null, null, 1f, null, "oral", true)

        // Only the two future exams, by date: soon (+2 days) before later (+9 days).
        assertEquals(listOf(soon, later), exams.getUpcomingExams().first().map { it.date })
        // limit = 1 keeps the earliest one.
        assertEquals(listOf(soon), exams.getUpcomingExams(limit = 1).first().map { it.date })
        val completed = exams.fetchAllCompleted(timetable.id).first()
        // The two past exams both count as completed, graded or not.
        assertEquals(2, completed.size)
        assertTrue(completed.any { it.localId == graded && it.grade == 1.3f && it.weight == 2f })
        // The two future ungraded exams are open.
        assertEquals(2, exams.fetchAllOpen(timetable.id).first().size)
    }

    @Test
    fun tasksAreOpenOrDoneAndSortedByPriority() = runBlocking {
        val low = tasks.create("read", "", null, TaskPriority.LOW, LocalDate.now().plusDays(5))
        tasks.create("essay", "", null, TaskPriority.HIGHEST, LocalDate.now().plusDays(5))
        val overdue = tasks.create("sheet", "", null, TaskPriority.NORMAL, LocalDate.now().minusDays(1))
        // Marks "read" done with today's date on the loaded entity, then writes it back through
        // update.
        tasks.get(low).apply { isDone = true; setDoneDate(LocalDate.now()) }.also { tasks.update(it) }

        // The done task "read" is left out. "sheet" (NORMAL, due yesterday) is expected ahead of
        // "essay" (HIGHEST).
        assertEquals(listOf("sheet", "essay"), tasks.fetchOpenSortedByPriority().first().map { it.name })
        assertEquals(listOf("read"), tasks.fetchDoneTasks(10).first().map { it.name })
        // Before the adjustment only the HIGHEST task counts as high priority.
        assertEquals(listOf("essay"), tasks.fetchHighPriorityTasks().first().map { it.name })
        assertEquals(listOf("sheet"), tasks.getUpcomingTasks(1).first().map { it.name })

        // an open task that is due is raised to high priority
        tasks.autoAdjustPriorities()
        // The task due yesterday moves from NORMAL up to HIGH.
        assertEquals(TaskPriority.HIGH, tasks.get(overdue).priorityEnum)
        // Both now count as high priority, with "essay" first.
        assertEquals(listOf("essay", "sheet"), tasks.fetchHighPriorityTasks().first().map { it.name })
    }

    @Test
    fun upcomingHolidaysKeepThoseEndedWithinTwoWeeks() = runBlocking {
        val today = LocalDate.now()
        // Relative to today: "long ago" ends 21 days back, "last week" ends 8 days back, "now"
        // spans -1 to +1, and "summer" spans +20 to +40.
        holidays.create(name = "long ago", fromDate = today.minusWeeks(6), toDate = today.minusWeeks(3))
        holidays.create(name = "last week", fromDate = today.minusDays(10), toDate = today.minusDays(8))
        holidays.create(name = "summer", fromDate = today.plusDays(20), toDate = today.plusDays(40))
        holidays.create(name = "now", fromDate = today.minusDays(1), toDate = today.plusDays(1))

        // "long ago" drops out because it ended 21 days back, more than two weeks. "last week"
        // ended 8 days back and stays. The rest follow their start days: -10, -1, +20.
        assertEquals(listOf("last week", "now", "summer"), holidays.getUpcoming().first().map { it.name })
        // Only "now" covers today.
        assertEquals(listOf("now"), holidays.get(today).first().map { it.name })
        assertTrue(holidays.isTodayHoliday().first())
        // The range matches when both ends equal the stored dates. Moving the end by a day to +41
        // makes it false.
        assertTrue(holidays.exists(today.plusDays(20), today.plusDays(40)))
        assertFalse(holidays.exists(today.plusDays(20), today.plusDays(41)))
        // length counts both ends: from +20 to +40 is 20 days apart, so 21.
        assertEquals(21L, holidays.getUpcoming().first().single { it.name == "summer" }.length)
    }

    @Test
    fun teachersLocationsAndLessonTypesAreUnlinkedFromLessonsOnDelete() = runBlocking {
        val timetable = timetables.getActiveTimeTable()
        val math = subjects.create("Math", "Ma", HEXColor("#FF0000"))
        // The result of create is unused. The teacher is read back as the only row.
        teachers.create("Mrs Smith")
        val teacher = teachers.fetchAllOrderedByName().first().single()
        val room = locations.get(locations.create("Room 101"))
        val type = lessonTypes.get(lessonTypes.create("Lab"))
        val lessonId = lessons.create(timetable, math, teacher, room, type, WeekDay.toWeekDay(DayOfWeek.FRIDAY), null,
            LocalTime.of(9, 0), LocalTime.of(9, 45), null, "bring goggles")
        val lesson = lessons.fetchPlus(lessonId)
        // fetchPlus resolves each linked entity, so the names come from the teacher, location and
        // type rows.
        assertEquals(listOf("Mrs Smith", "Room 101", "Lab"), listOf(lesson.teacher?.name, lesson.location?.name, lesson.lessonType?.name))

        // The lesson shows the new name, so it holds a reference to the teacher, not a copy of the
        // name.
        teachers.update(teacher.copy(name = "Mrs Jones"))
        assertEquals("Mrs Jones", lessons.fetchPlus(lessonId).teacher?.name)

        // Deletes the teacher, location and type that the lesson links to.
        teachers.delete(teachers.get(teacher.id))
        locations.delete(room)
        lessonTypes.delete(type)
        // The lesson itself remains, with all three links now null.
        val unlinked = lessons.fetchPlus(lessonId)
        assertNull(unlinked.teacher)
        assertNull(unlinked.location)
        assertNull(unlinked.lessonType)
        // The deleted teacher no longer appears in fetchAll.
        assertTrue(teachers.fetchAll().first().isEmpty())
    }

    @Test
    fun examTypesAndGroupsAreUnlinkedFromExamsOnDelete() = runBlocking {
        val math = subjects.create("Math", "Ma", HEXColor("#FF0000"))
        examTypes.create("Oral")
        examGroups.create("Finals")
        val type = examTypes.fetchAllOrderedByName().first().single()
        val group = examGroups.fetchAll().first().single()
        // The exam has no timetable (null) but links one type and one group.
        val examId = exams.create(null, math, LocalDateTime.now().plusDays(1), type, group, 1f, null, null, false)
        assertEquals("Oral" to "Finals", exams.getPlus(examId).let { it.examType?.name to it.examGroup?.name })

        // After both deletes, the exam remains with its type and group links null.
        examTypes.delete(type)
        examGroups.delete(group)
        val exam = exams.getPlus(examId)
        assertNull(exam.examType)
        assertNull(exam.examGroup)
    }

    @Test
    fun defaultLessonLengthComesFromTheSettingOr45Minutes() {
        // With no setting stored, the length is 45 minutes.
        assertEquals(Duration.ofMinutes(45), timetables.getDefaultLessonLength())
        // The setting is stored as the string "50" under the key from the resource. It is read
        // back as 50 minutes.
        prefs.edit { putString(app.getString(R.string.pref_key_default_lesson_length_minutes), "50") }
        assertEquals(Duration.ofMinutes(50), timetables.getDefaultLessonLength())
    }

    @Test
    fun entitiesFromTheBackendAreOnlyMarkedDeleted() = runBlocking {
        val uuid = UUID.randomUUID()
        // Inserted with a uuid and a modified time set, as a row from the backend.
        val id = locations.insert(com.fenreno.database.room.RoomLocation(uuid = uuid, modified = 1L, name = "Gym"))
        locations.delete(locations.get(id))
        // After delete, fetchAll no longer lists it.
        assertTrue(locations.fetchAll().first().isEmpty())
        // The row can still be found by uuid, with deleted set to true.
        assertEquals(true, locations.findByUuid(uuid)?.deleted)
    }
}
