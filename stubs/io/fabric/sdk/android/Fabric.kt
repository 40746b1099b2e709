// Stand-in for Fabric (io.fabric.sdk:fabric), which no reachable registry serves.
package io.fabric.sdk.android

import android.content.Context
import android.util.Log

open class Kit

object Fabric {
    /**
     * Only logs the kit names; real Fabric starts each kit.
     */
    fun with(context: Context, vararg kits: Kit) {
        Log.i("Fabric", "with " + kits.joinToString { it.javaClass.simpleName })
    }
}
