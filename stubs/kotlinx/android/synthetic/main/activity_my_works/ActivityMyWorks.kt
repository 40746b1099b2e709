// Replacement for the Kotlin Android Extensions accessors of layout activity_my_works
// (kotlinx.android.synthetic), whose compiler plugin cannot run under kotlin-maven-plugin.
package kotlinx.android.synthetic.main.activity_my_works

import android.app.Activity
import android.support.design.widget.NavigationView
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import sandbox.pixart6.colorbynumber.coloringbox.R

/**
 * Looked up anew on every access, with no per-activity view cache, unlike the plugin's generated
 * accessors.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.nav_view: NavigationView get() = findViewById(R.id.nav_view)
val Activity.tablayout: TabLayout get() = findViewById(R.id.tablayout)
val Activity.vp_works_list: ViewPager get() = findViewById(R.id.vp_works_list)
