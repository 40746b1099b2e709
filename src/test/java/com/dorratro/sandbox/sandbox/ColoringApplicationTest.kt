/*
 * Robolectric tests of the application object. onCreate counts launches and decides on the
 * interstitial, the launcher activity starts the in-app handler, the billing library gets its key
 * from KeyParts, and the alias id classes match R. Robolectric has already created the application
 * and run its onCreate once before each test. The tests call onCreate again to act as later
 * launches. shown() counts an ad as displayed when a line logged under tag InterstitialAd contains
 * "shown".
 */
package com.dorratro.sandbox.sandbox

import android.os.Looper
import com.anjlab.android.iab.v3.BillingProcessor
import com.dorratro.inapplibrary.InAppManager
import com.dorratro.inapplibrary.InAppResources
import com.dorratro.sandbox.sandbox.bitmap.KeyParts
import com.dorratro.sandbox.sandbox.feature.inapp.InAppHandler
import com.dorratro.sandbox.sandbox.ui.myworks.MyWorksActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import sandbox.pixart6.colorbynumber.coloringbox.R

@RunWith(RobolectricTestRunner::class)
class ColoringApplicationTest {

    /**
     * The application Robolectric built for this test; its onCreate has already run once, so the
     * counters start at one launch.
     */
    private val app = RuntimeEnvironment.getApplication() as ColoringApplication

    private fun launch() {
        // The !! fails the test when the manifest declares no launcher activity; the next line
        // pins that launcher to MyWorksActivity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MyWorksActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(MyWorksActivity::class.java, intent).setup()
        // Runs the work the activity posted to the main looper during setup, before the checks
        // read any state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown() = ShadowLog.getLogsForTag("InterstitialAd").any { it.msg.contains("shown") }

    // The start counts one launch and the launcher's first screen initializes the in-app handler.
    @Test
    fun startCountsLaunchAndFirstScreenInitializesInApp() {
        // The count is 1 with no explicit launch because Robolectric's own creation of the
        // application already ran onCreate.
        assertEquals(1, app.prefs.getLaunchCount())
        assertFalse(app.inappHandler.isInitialized())
        launch()
        assertTrue(app.inappHandler.isInitialized())
    }

    // Interstitial shown on an even launch, not on an odd one, never created for a subscriber.
    @Test
    fun interstitialOnEvenLaunchesOnlyAndNeverForSubscribers() {
        assertNotNull(app.interstitialAd)
        assertFalse(shown())
        // A second onCreate is launch 2, which is even, so an ad is shown; the log is cleared
        // afterwards so the launch-3 check sees only new lines.
        app.onCreate()
        assertEquals(2, app.prefs.getLaunchCount())
        assertTrue(shown())
        ShadowLog.clear()
        app.onCreate()
        assertEquals(3, app.prefs.getLaunchCount())
        assertNotNull(app.interstitialAd)
        assertFalse(shown())
        app.prefs.setSubscription(true)
        // The ad is cleared before launch 4 so that a non-null value afterwards could only come
        // from onCreate creating it again, which it must not do for a subscriber.
        app.interstitialAd = null
        app.onCreate()
        assertEquals(4, app.prefs.getLaunchCount())
        assertNull(app.interstitialAd)
        assertFalse(shown())
    }

    // The billing library checks signatures against KeyParts.getPart() as it is.
    @Test
    fun inAppLibraryIsGivenKeyPartsAsLicenseKey() {
        launch()
        // Reads the private field manager by reflection, so renaming it breaks this test at run
        // time rather than at compile time.
        val manager = InAppHandler::class.java.getDeclaredField("manager").apply { isAccessible = true }
                .get(app.inappHandler) as InAppManager
        // signatureBase64 is the BillingProcessor field holding the license key; it is compared as
        // stored, with no decoding.
        val key = BillingProcessor::class.java.getDeclaredField("signatureBase64").apply { isAccessible = true }
                .get(manager.processor)
        assertEquals(KeyParts.getPart(), key)
    }

    // The alias classes hold the R ids of the same names.
    @Test
    fun resourceAliasesEqualTheirRIds() {
        // Each alias constant must equal the R id of the same name; a mismatch would make the
        // library or screens look up the wrong resource.
        assertEquals(R.string.app_name, InAppResources.StringIds.app_name)
        assertEquals(R.string.inapp_library_sku_key, InAppResources.StringIds.inapp_library_sku_key)
        assertEquals(R.string.inapp_library_all_sku_key, InAppResources.StringIds.inapp_library_all_sku_key)
        assertEquals(R.id.btn_remove_ads, SandboxResources.ViewIds.btn_remove_ads)
        assertEquals(R.id.iv_grayscale, SandboxResources.ViewIds.iv_grayscale)
        assertEquals(R.id.works_list, SandboxResources.ViewIds.works_list)
        assertEquals(R.id.action_bar, SandboxResources.ViewIds.action_bar)
        assertEquals(R.id.view_game, SandboxResources.ViewIds.view_game)
    }
}
