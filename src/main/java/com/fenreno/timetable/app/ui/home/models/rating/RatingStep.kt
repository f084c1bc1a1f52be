package com.fenreno.timetable.app.ui.home.models.rating

/**
 * Represents the current step of the rating prompt flow.
 */
enum class RatingStep {
    /**
     * Constants are listed alphabetically, so reordering them changes their ordinal values.
     */
    AppStore,

    None,

    Rating,

    Share
}
