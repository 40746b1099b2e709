/*
 * Robolectric tests of the finish screen, opened through FinishActivity.Launcher from a real
 * MyWorksActivity. The tests cover showing the picture and a fading gray copy, sharing, returning
 * to My Works, remove-ads and the rate dialog. setUp makes Schedulers.io() run work inline, so
 * repository loads finish on the test thread, and tearDown restores it. open() replays the intent
 * that Launcher recorded and idles the looper. advance() steps time in 16 ms frames, so with the
 * choreographer paused an animation can be sampled part way through.
 */
package com.dorratro.sandbox.sandbox

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorratro.sandbox.sandbox.ui.finish.FinishActivity
import com.dorratro.sandbox.sandbox.ui.myworks.MyWorksActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import sandbox.pixart6.colorbynumber.coloringbox.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FinishActivityTest {

    private val app = RuntimeEnvironment.getApplication() as ColoringApplication
    /**
     * A getter, so every use fetches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() = RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }

    @After
    fun tearDown() = RxJavaHooks.reset()

    /**
     * Lazy, so one MyWorksActivity is built per test and reused as the starting context by every
     * open() call.
     */
    private val home by lazy {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(MyWorksActivity::class.java, launcher).setup().get()
    }

    private fun open(): FinishActivity {
        // Under Robolectric starting only records the intent; nextStartedActivity then removes it
        // from the queue, so each recorded start is seen exactly once.
        FinishActivity.Launcher.start(home, "heart", "love")
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(FinishActivity::class.java, intent).setup().get()
        looper.idle()
        return activity
    }

    /**
     * Integer division rounds down: advance(500) steps 31 frames, or 496 ms, and advance(16) steps
     * exactly one.
     */
    private fun advance(ms: Int) = repeat(ms / 16) { looper.idleFor(Duration.ofMillis(16)) }

    /**
     * Consumes the next recorded start, so two calls check two separate navigations.
     */
    private fun assertOpensMyWorks() =
            assertEquals(MyWorksActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

    // Picture shown, gray copy fades out over 1 s; Share sends the content URI; Menu and Back go to My Works.
    @Test
    fun showsPictureFadesGrayCopySharesAndReturnsToMyWorks() {
        // With the choreographer paused, animation frames come only from looper time, which
        // advance() moves forward.
        ShadowChoreographer.setPaused(true)
        val activity = open()
        val gray = activity.findViewById<ImageView>(R.id.iv_grayscale)
        advance(16)
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_coloring).drawable)
        assertNotNull(gray.drawable)
        advance(500)
        // 16 + 496 = 512 ms into a one-second fade, so alpha must lie strictly between 0 and 1.
        assertTrue(gray.alpha > 0f && gray.alpha < 1f)
        advance(600)
        // 512 + 592 = 1104 ms, past the end of the fade.
        assertEquals(0f, gray.alpha, 0f)

        activity.findViewById<View>(R.id.btn_share).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The URI is built from the category "love" and the name "heart" passed to Launcher.start.
        assertEquals(Uri.parse("content://sandbox.pixart6.colorbynumber.coloringbox/love/heart.png"),
                send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // startsWith allows more text after share_text.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.share_text)))

        activity.findViewById<View>(R.id.btn_menu).performClick()
        assertOpensMyWorks()
        // Back must start My Works again, not just finish this screen.
        activity.onBackPressed()
        assertOpensMyWorks()
    }

    // With no store the purchase ends in the error dialog and ads stay; once bought the button is hidden.
    @Test
    fun removeAdsEndsInErrorDialogAndIsHiddenOnceBought() {
        val activity = open()
        val button = activity.findViewById<View>(R.id.btn_remove_ads)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // Lets the purchase failure deliver its callback so the dialog exists before it is looked
        // up.
        looper.idle()
        // The error dialog is the support-library AlertDialog, so the framework's
        // ShadowAlertDialog would not find it.
        val dialog = ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.error), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // A failed purchase must leave the no-ads flag false and the interstitial in place.
        assertFalse(app.prefs.isNoAdsPurchased)
        assertNotNull(app.interstitialAd)

        app.prefs.setNoAdsPurchased(true)
        // A freshly opened screen reads the purchase flag; INVISIBLE, not GONE, is what is
        // checked.
        assertEquals(View.INVISIBLE, open().findViewById<View>(R.id.btn_remove_ads).visibility)
    }

    // The rate dialog waits for 2 days and 3 launches, then stops after "no".
    @Test
    fun rateDialogShownOnceThresholdsMetAndNotAfterNo() {
        // The first open records first_launch as now and one launch, so neither threshold is met.
        open()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        val threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L
        // Writes straight into the rate dialog's own preferences file and key, moving the first
        // launch three days back; the launch count stays at 1.
        app.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE).edit().putLong("first_launch", threeDaysAgo).commit()
        // Second launch: the days threshold is met but the launch count is still too low.
        open()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        open()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.rta_dialog_title), shadowOf(dialog).title)
        val no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(app.getString(R.string.rta_dialog_no), no.text.toString())
        // "No" stores the answer; idle delivers the click before the next open.
        no.performClick()
        looper.idle()
        open()
        // The latest dialog is still the old one, so the fourth open showed none.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
    }
}
