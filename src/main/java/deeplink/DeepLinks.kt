package deeplink

/**
 * Base paths of the app's deep links that are not written inline in the navigation graph.
 */
object DeepLinks {
    private const val BASE = "https://www.planner.example"

    fun dashboardBasePath(): String = "$BASE/dashboard"
}
