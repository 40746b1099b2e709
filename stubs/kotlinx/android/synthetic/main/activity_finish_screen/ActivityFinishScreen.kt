// Replacement for the Kotlin Android Extensions accessors of layout activity_finish_screen
// (kotlinx.android.synthetic), whose compiler plugin cannot run under kotlin-maven-plugin.
package kotlinx.android.synthetic.main.activity_finish_screen

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import sandbox.pixart6.colorbynumber.coloringbox.R

/**
 * Each access calls findViewById again; the plugin's accessors cache views per activity.
 */
val Activity.btn_share: Button get() = findViewById(R.id.btn_share)
val Activity.btn_menu: Button get() = findViewById(R.id.btn_menu)
val Activity.btn_remove_ads: Button get() = findViewById(R.id.btn_remove_ads)
val Activity.iv_grayscale: ImageView get() = findViewById(R.id.iv_grayscale)
val Activity.iv_coloring: ImageView get() = findViewById(R.id.iv_coloring)
