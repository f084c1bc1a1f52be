package com.fenreno.timetable.misc.analytics.events;

import android.os.Bundle;

/**
 * An event for {@link com.fenreno.timetable.misc.analytics.Reporter#report}: its name and the properties sent with it.
 */
public abstract class AnalyticsEvent {

    private final String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Bundle getProperties();
}
