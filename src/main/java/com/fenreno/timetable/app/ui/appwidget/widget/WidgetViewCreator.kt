package com.fenreno.timetable.app.ui.appwidget.widget

import android.content.ComponentName
import android.widget.RemoteViews
import com.fenreno.timetable.app.ui.appwidget.setup.WidgetConfiguration

/**
 * Builds the RemoteViews for one widget kind. The component names the provider whose widgets use
 * it.
 */
interface WidgetViewCreator {
    /**
     * Returns the remote views for the widget.
     */
    suspend fun createView(config: WidgetConfiguration): RemoteViews

    /**
     * Returns the component name for the widget.
     */
    val component: ComponentName
}
