package com.fenreno.timetable

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The new version's Compose screens name five resources by number (TaskListScreenKt's tabs, LessonDayScreen,
 * SelectionScaffold, SubjectEditScreen's reset tile); res/values/public.xml pins them, so each number must resolve
 * to the resource it is used for.
 */
class PinnedResourceIdsTest : AppTestBase() {

    @Test
    fun numericIdsInTheScreensResolveToTheirResources() {
        val names = listOf(2131951900, 2131952183, 2131952146, 2131951873, 2131231016)
            .map { app.resources.getResourceTypeName(it) + "/" + app.resources.getResourceEntryName(it) }
        assertEquals(
            listOf("string/open", "string/done", "string/no_lessons_today", "string/selection_long_press_hint",
                "drawable/ic_refresh_black_24dp"),
            names,
        )
    }
}
