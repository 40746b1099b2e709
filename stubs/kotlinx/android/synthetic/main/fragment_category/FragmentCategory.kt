// Replacement for the Kotlin Android Extensions accessors of layout fragment_category
// (kotlinx.android.synthetic), whose compiler plugin cannot run under kotlin-maven-plugin.
package kotlinx.android.synthetic.main.fragment_category

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import sandbox.pixart6.colorbynumber.coloringbox.R

/**
 * view!! throws when the fragment has no view; the plugin's accessor gives null.
 */
val Fragment.works_list: RecyclerView get() = view!!.findViewById(R.id.works_list)
