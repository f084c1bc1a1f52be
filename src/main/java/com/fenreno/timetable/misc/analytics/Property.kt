/*
 * String keys for analytics properties; several match the literal keys MixpanelReporter puts into
 * its JSON objects.
 */
package com.fenreno.timetable.misc.analytics

object Property {
    const val APP_STORE_OPENED = "app_store_opened"
    const val APP_SHARED = "app_store_opened"
    const val RATING = "rating"
    const val PATCH = "patch"
    const val ERROR_CODE = "error_code"
    const val CLASS_NAME = "class_name"
    const val WIDGET_TYPE = "widget_type"
}
