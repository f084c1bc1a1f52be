// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers, not served here). Own code written
// from its callers: custom events with string attributes, logged through Timber.
package com.crashlytics.android.answers

import timber.log.Timber

class Answers private constructor() {

    fun logCustom(event: CustomEvent) {
        Timber.tag("Answers").i("%s %s", event.name, event.attributes)
    }

    companion object {
        private val instance = Answers()

        @JvmStatic
        fun getInstance(): Answers = instance
    }
}

/**
 * A named event with string attributes, in the order they were put.
 */
class CustomEvent(val name: String) {

    val attributes: Map<String, String>
        get() = customAttributes

    private val customAttributes = LinkedHashMap<String, String>()

    fun putCustomAttribute(key: String, value: String): CustomEvent = apply { customAttributes[key] = value }
}
