// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no reachable registry
// serves: a Fabric kit that reports nothing.
package com.crashlytics.android

import io.fabric.sdk.android.Kit

/**
 * An empty kit: unlike the real Crashlytics, nothing catches or reports crashes.
 */
class Crashlytics : Kit()
