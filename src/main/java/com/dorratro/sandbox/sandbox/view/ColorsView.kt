/*
 * A horizontal, non-reversed RecyclerView that sets only its layout manager, so callers must set
 * the adapter.
 */
package com.dorratro.sandbox.sandbox.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * The palette: a horizontal list whose adapter the activity sets.
 */
class ColorsView(context: Context) : RecyclerView(context) {
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
