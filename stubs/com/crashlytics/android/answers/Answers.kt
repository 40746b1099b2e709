// Stand-in for Answers (com.crashlytics.sdk.android:answers), which no reachable registry serves:
// custom events are written to the log.
package com.crashlytics.android.answers

import android.util.Log

class CustomEvent(val name: String) {
    val attributes = LinkedHashMap<String, String?>()

    fun putCustomAttribute(key: String, value: String?): CustomEvent {
        attributes[key] = value
        return this
    }
}

class Answers {
    /**
     * Only logs the event; the real Answers sends it to its service.
     */
    fun logCustom(event: CustomEvent) {
        Log.i("Answers", "${event.name} ${event.attributes}")
    }

    companion object {
        private val instance = Answers()

        fun getInstance() = instance
    }
}
