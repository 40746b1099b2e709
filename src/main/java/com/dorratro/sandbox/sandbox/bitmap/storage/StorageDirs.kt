/*
 * Falls back to internal filesDir when external storage is unavailable.
 */
package com.dorratro.sandbox.sandbox.bitmap.storage

import android.content.Context

object StorageDirs {
    fun getAppDir(context: Context, type: String?): String =
            (context.getExternalFilesDir(type) ?: context.filesDir).absolutePath
}
