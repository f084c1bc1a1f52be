/*
 * Builds the app's whole screen graph: a Scaffold whose content is a NavHost keyed by the typed
 * route classes nested in the list arguments holder. Each composable entry creates a destination
 * or route wrapper and calls its Content with the back stack entry for that screen. Most wrappers
 * get the shared navigation controller, so moving between screens always goes through that one
 * controller. Several entries also register URL deep links, so an incoming link can open that
 * screen directly instead of starting from the start route.
 */
package com.fenreno.timetable.app.ui.holidays

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navDeepLink
import com.fenreno.timetable.app.ui.holidays.list.HolidayListArgs as ListArgs
import deeplink.DeepLinks

/**
 * The controller defaults to one remembered across recompositions. Callers pass their own only
 * when they need to drive or inspect navigation from outside.
 */
@Composable
fun HolidayApp(navController: NavHostController = rememberNavController()) {
    // Captured at this level and passed to the two wrappers below that take a context.
    val context = LocalContext.current
    // The scaffold's inner padding is applied once to the NavHost, so every destination is laid
    // out inside it without handling the padding itself.
    Scaffold { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = ListArgs.Start,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            // The start route is shown first when no deep link applies. Each entry builds a new
            // wrapper whenever it composes and hands it the back stack entry as it.
            composable<ListArgs.Start> {
                HolidayListDestination(navController).Content(it)
            }
            composable<ListArgs.Overview> {
                HolidayEditDestination(navController).Content(it)
            }
            composable<ListArgs.Settings> {
                InstitutionCreationDestination(navController).Content(it)
            }
            // Links under this base path resolve to this route, so the screen can be reached from
            // outside the app as well as by navigate calls on the controller.
            composable<ListArgs.InstitutionSelection>(
                deepLinks = listOf(navDeepLink<ListArgs.InstitutionSelection>(basePath = "https://www.planner.example/institution_selection")),
            ) {
                InstitutionSelectionDestination(navController, context).Content(it)
            }
            composable<ListArgs.About> {
                HolidayDownloadDestination(navController).Content(it)
            }
            composable<ListArgs.Exams>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.Exams>(basePath = "https://www.planner.example/exams"),
                ),
            ) {
                ExamListDestination(navController).Content(it)
            }
            composable<ListArgs.Tasks>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.Tasks>(basePath = "https://www.planner.example/tasks"),
                ),
            ) {
                TaskListDestination(navController).Content(it)
            }
            composable<ListArgs.ExamCreation>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.ExamCreation>(basePath = "https://www.planner.example/exam_creation"),
                ),
            ) {
                ExamEditDestination(navController).Content(it)
            }
            // The braced segments in this path name the route arguments the link is expected to
            // supply, here selectable and deeplink.
            composable<ListArgs.ListSubjectsArgs>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.ListSubjectsArgs>(basePath = "https://www.planner.example/subjects/{selectable}/{deeplink}"),
                ),
            ) {
                SubjectListDestination(navController).Content(it)
            }
            // Same pattern as the subject list, but the first braced segment is the subject id, so
            // a link targets one specific subject.
            composable<ListArgs.SubjectDetail>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.SubjectDetail>(basePath = "https://www.planner.example/subject/{subjectId}/{deeplink}"),
                ),
            ) {
                SubjectDetailRoute(navController).Content(it)
            }
            composable<ListArgs.ExamTypeArgs> {
                ExamTypeRoute(navController).Content(it)
            }
            composable<ListArgs.ExamGroupArgs> {
                ExamGroupRoute(navController).Content(it)
            }
            composable<ListArgs.Timetables>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.Timetables>(basePath = "https://www.planner.example/timetables/{selectable}/{deeplink}"),
                ),
            ) {
                TimetablesRoute(navController).Content(it)
            }
            composable<ListArgs.TeacherSelectionArgs>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.TeacherSelectionArgs>(basePath = "https://www.planner.example/teacher/{selectable}/{deeplink}"),
                ),
            ) {
                GroupRoute(navController).Content(it)
            }
            // These entries register no deep link, so they are reachable only by navigating from
            // within the graph.
            composable<ListArgs.ListLessonTypeFragmentArgs> {
                LessonTypesRoute(navController).Content(it)
            }
            composable<ListArgs.Grades> {
                LessonLocationsRoute(navController).Content(it)
            }
            composable<ListArgs.Export> {
                PopBackRoute(navController).Content(it)
            }
            composable<ListArgs.Plus>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.Plus>(basePath = "https://www.planner.example/plus"),
                ),
            ) {
                // Unlike the other entries, this wrapper receives only the context and no
                // controller.
                ExitToHomeRoute(context).Content(it)
            }
            composable<ListArgs.Args>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.Args>(basePath = "https://www.planner.example/subject_edit/{subjectId}/{deeplink}"),
                ),
            ) {
                SubjectEditDestination(navController).Content(it)
            }
            // This base path comes from a helper evaluated when the graph is built, not from a
            // fixed string like the other links.
            composable<ListArgs.Dashboard>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.Dashboard>(basePath = DeepLinks.dashboardBasePath()),
                ),
            ) {
                TaskEditDestination(navController).Content(it)
            }
            // Three braced segments here: besides lessonId and deeplink, the link also carries
            // copy.
            composable<ListArgs.LessonEdit>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.LessonEdit>(basePath = "https://www.planner.example/lesson_edit/{lessonId}/{deeplink}/{copy}"),
                ),
            ) {
                LessonEditDestination(navController).Content(it)
            }
            // Only the deeplink argument appears in this path, so no id is taken from the link.
            composable<ListArgs.Daily>(
                deepLinks = listOf(
                    navDeepLink<ListArgs.Daily>(basePath = "https://www.planner.example/daily/{deeplink}"),
                ),
            ) {
                LessonDayDestination(navController).Content(it)
            }
        }
    }
}
