/*
 * Runs the app's screens under Robolectric and checks how they open one another. Each test opens
 * activities through a shared Screens object, which tearDown closes. setUp resets the singletons
 * and serves a single version 1.0, so MainActivity's update check finds nothing newer. Navigation
 * is checked through the intents the shadow activity records, and asynchronous work is awaited
 * with idleUntil before asserting.
 */
package com.landarex.floatingtime

import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowToast

/** The app starts, navigates and opens each screen of the profile menu. */
@RunWith(RobolectricTestRunner::class)
class AppScreensTest {
    private val screens = Screens()

    @Before
    fun setUp() {
        resetSingletons()
        serveVersions(Triple("1.0", "首个版本", ""))
    }

    @After
    fun tearDown() {
        screens.closeAll()
        // Served again after each test, because a test may serve another list and test classes
        // that serve nothing rely on the one-version list.
        serveVersions(Triple("1.0", "首个版本", ""))
    }

    @Test
    fun startsOnHomeClockAndSwitchesToProfile() {
        val activity = screens.open(MainActivity::class.java)
        // With no source chosen, the clock is expected to show the NTP prefix once a tick has run.
        idleUntil { activity.findViewById<TextView>(R.id.time_display).text.startsWith("NTP:") }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)

        // Setting selectedItemId goes through the same listener as a tap. The fragment swap is
        // then awaited because the transaction does not run at once.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_profile
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProfileFragment }
        // isShown also needs every ancestor to be visible, so the profile menu is really on
        // screen.
        assertTrue(activity.findViewById<View>(R.id.menu_container).isShown)
    }

    @Test
    fun eachProfileRowOpensItsScreen() {
        val activity = screens.open(MainActivity::class.java)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_profile
        idleUntil { activity.findViewById<View>(R.id.menu_container) != null }
        val rows = mapOf(
            R.id.menu_setting to SettingFloatActivity::class.java,
            R.id.menu_donate to SettingPaymentActivity::class.java,
            R.id.menu_about to SettingInfoActivity::class.java,
            R.id.menu_version to SettingVersionActivity::class.java,
            R.id.menu_app_settings to SettingActivity::class.java
        )
        // nextStartedActivity removes the intent it returns, so each click is matched with its own
        // row and not an earlier one.
        for ((row, screen) in rows) {
            activity.findViewById<LinearLayout>(row).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun paymentScreenShowsBothPaymentImages() {
        val activity = screens.open(SettingPaymentActivity::class.java)
        val container = activity.findViewById<LinearLayout>(R.id.payment_container)
        for (id in listOf(R.id.alipay_image, R.id.wechatpay_image)) {
            val image = activity.findViewById<ImageView>(id)
            // Identity against the container checks that the images are its direct children, and a
            // non-null drawable checks that an image is actually set.
            assertTrue(image.parent === container && image.isShown && image.drawable != null)
        }
        activity.findViewById<ImageButton>(R.id.back_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutScreenShowsVersionAndOpensAgreementAndPrivacy() {
        val activity = screens.open(SettingInfoActivity::class.java)
        // Expects the installed versionName, not a served one.
        assertTrue(activity.findViewById<TextView>(R.id.version_text).text.contains("1.0"))
        assertEquals(activity.getString(R.string.app_name), activity.findViewById<TextView>(R.id.app_name_text).text)
        assertTrue(activity.findViewById<ImageView>(R.id.app_icon).drawable != null)

        activity.findViewById<View>(R.id.agreement_layout).performClick()
        assertEquals(InfoAgreementActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.privacy_layout).performClick()
        assertEquals(InfoPrivacyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The HTML texts show without their tags.
        val agreement = screens.open(InfoAgreementActivity::class.java).findViewById<TextView>(R.id.agreement_content).text
        val privacy = screens.open(InfoPrivacyActivity::class.java).findViewById<TextView>(R.id.privacy_content).text
        assertTrue(agreement.isNotBlank() && !agreement.contains("<p>"))
        assertTrue(privacy.isNotBlank() && !privacy.contains("<p>"))
    }

    @Test
    fun versionLogShowsToastWhenTheServerHasNoLog() {
        // With nothing served, the log request is expected to fail, which runs the toast path.
        serveVersions()
        val activity = screens.open(SettingVersionActivity::class.java)
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.loading_progress).visibility)
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        // The failure path never sets an adapter.
        assertNull(activity.findViewById<RecyclerView>(R.id.version_log_recycler).adapter)
    }

    @Test
    fun appSettingExcludesFromRecentsAndIsRestored() {
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val task = ShadowAppTask.newInstance()
        // The shadow manager returns just this task, so the switch's loop has exactly one task to
        // change.
        shadowOf(manager).setAppTasks(listOf(task))

        val activity = screens.open(SettingActivity::class.java)
        val switch = activity.findViewById<CompoundButton>(R.id.recent_tasks_switch)
        assertEquals(activity.getString(R.string.recent_tasks_display), switch.text)
        // The switch is checked when nothing is saved yet; the click unchecks it and so sets the
        // exclusion.
        assertTrue(switch.isChecked)
        switch.performClick()
        assertTrue(shadowOf(task).isExcludedFromRecents)

        // A new instance reads the saved false, and clicking it again clears the exclusion on the
        // same task.
        val reopened = screens.open(SettingActivity::class.java).findViewById<CompoundButton>(R.id.recent_tasks_switch)
        assertFalse(reopened.isChecked)
        reopened.performClick()
        assertFalse(shadowOf(task).isExcludedFromRecents)
    }
}
