/*
 * Hosts the category tabs inside a drawer layout, handles the drawer's share and rate entries, and
 * shows an interstitial ad on some resumes. onCreate sets up immersive mode, the toolbar and the
 * drawer toggle, then the tab pager, the ad SDK and a reference to the application's interstitial.
 * onResume reads the application preferences and that reference to decide whether to show the ad.
 * Both depend on onCreate having assigned coloringApp and interstitialAd first.
 */
package com.dorratro.sandbox.sandbox.ui.myworks

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.ads.setup.AdsSetup
import com.dorratro.sandbox.sandbox.ColoringApplication
import com.dorratro.sandbox.sandbox.base.mvp.AdAwareActivity
import com.dorratro.sandbox.sandbox.bitmap.ImmersiveModeHelper
import com.dorratro.sandbox.sandbox.ui.myworks.adapter.WorkCategory
import com.dorratro.sandbox.sandbox.ui.myworks.adapter.WorksPagerAdapter
import com.google.android.gms.ads.InterstitialAd
import kotlinx.android.synthetic.main.activity_my_works.*
import sandbox.pixart6.colorbynumber.coloringbox.R

class MyWorksActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, AdAwareActivity {
    private lateinit var coloringApp: ColoringApplication
    /**
     * Counts resumes of this activity instance; it starts from zero again whenever the activity is
     * recreated.
     */
    private var adCounter = 0

    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Immersive mode is set before setContentView, and onWindowFocusChanged passes later focus
        // changes to the same helper.
        ImmersiveModeHelper.setup(this)
        setContentView(R.layout.activity_my_works)

        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        // syncState makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState()

        nav_view.setNavigationItemSelectedListener(this)
        coloringApp = application as ColoringApplication
        initTabs()
        initAds()
        loadInterstitialAd()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersiveModeHelper.onWindowFocus(this, hasFocus)
    }

    override fun onResume() {
        super.onResume()
        adCounter++
        // Show the interstitial on every fourth resume unless ads are removed
        if (!coloringApp.prefs.isNoAdsPurchased && adCounter % 4 == 0) {
            // The first onResume after onCreate makes the counter 1, so the earliest possible ad
            // comes on the fourth resume; an ad that is null or not yet loaded is skipped with no
            // retry.
            interstitialAd?.takeIf { it.isLoaded }?.show()
        }
    }

    override fun onBackPressed() {
        // An open drawer takes the back press, so the default back handling runs only once the
        // drawer is closed.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_share -> {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                val shareText = getString(R.string.share_text) + " https://app.example/share"
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                startActivity(Intent.createChooser(sendIntent, getString(R.string.share_title)))
            }
            R.id.nav_rate -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                // If no app handles the market link, the exception is caught and the tap does
                // nothing beyond closing the drawer.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }

            }
        }
        // Every item, including ones not matched above, closes the drawer and is reported as
        // handled.
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    private fun initTabs() {
        // These six category keys go to the pager adapter in this order.
        val categories = listOf(
                WorkCategory("love"),
                WorkCategory("animals"),
                WorkCategory("eat"),
                WorkCategory("characters"),
                WorkCategory("big"),
                WorkCategory("cosmos"))

        tablayout.setupWithViewPager(vp_works_list)

        vp_works_list.adapter = WorksPagerAdapter(this, categories, supportFragmentManager)

    }

    private fun initAds() {
        AdsSetup.initialize(this)
        AdsSetup.start(this)
    }

    private fun loadInterstitialAd() {
        // Only copies the reference the application holds; it may be null, which onResume allows
        // for.
        interstitialAd = coloringApp.interstitialAd
    }
}
