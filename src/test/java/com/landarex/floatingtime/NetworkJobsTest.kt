/*
 * Drives the code that talks to the version server and to the two time sources. The served data is
 * set per test through serveVersions or holdVersions. setUp only resets the singletons, so a test
 * that serves nothing sees the one-version list that tearDown leaves behind. Update dialogs and
 * started activities are read back from Robolectric shadows once idleUntil sees them. Direct
 * ApiClient calls are awaited on a latch because their callbacks arrive on another thread.
 */
package com.landarex.floatingtime

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landarex.floatingtime.network.ApiClient
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The jobs that talk to the version server, NTP and the time API, against stubs/. */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    private val screens = Screens()

    private fun launchMain(): MainActivity = screens.open(MainActivity::class.java)

    /**
     * The peek waits without consuming, and the following nextStartedActivity then takes the
     * intent the update button started.
     */
    private fun pressUpdate(activity: MainActivity): Intent {
        updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    private fun updateDialog(): AlertDialog {
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @Before
    fun setUp() = resetSingletons()

    @After
    fun tearDown() {
        screens.closeAll()
        serveVersions(Triple("1.0", "首个版本", ""))
    }

    @Test
    fun newerVersionShowsForcedUpdateDialog() {
        serveVersions(Triple("1.0", "首个版本", ""), Triple("1.2", "修复问题", "downloads.example/app_1.2.apk"))
        launchMain()
        val dialog = updateDialog()
        val message = shadowOf(dialog).message.toString()
        assertTrue(message, message.contains("1.2") && message.contains("修复问题"))
        // The dialog cannot be dismissed, so an older install cannot skip the update.
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun newerVersionSentWithoutWrapperStillShowsTheDialog() {
        // bare = true serves the same list without its wrapper, so the parsing must accept both
        // forms.
        serveVersions(Triple("1.0", "首个版本", ""), Triple("1.2", "修复问题", ""), bare = true)
        launchMain()
        assertTrue(shadowOf(updateDialog()).message.contains("版本：1.2"))
    }

    @Test
    fun newerVersionArrivingAfterTheScreenClosedShowsNothing() {
        val versions = holdVersions()
        launchMain()
        screens.closeAll()
        // The list is tab separated with a header row, and the newer version arrives only after
        // the activity is gone.
        versions.writeText("version_code\tupdate_content\n1.2\t修复问题\n") // returns once the server reads it
        // About a second of main looper turns gives any late callback time to run. It must not
        // show a dialog for a closed screen.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun installedVersionNewestShowsNoDialogAndEnablesButton() {
        // "v1.0.0" is the installed "1.0": the comparison reads only the numbers.
        serveVersions(Triple("0.9", "测试版", ""), Triple("v1.0.0", "首个版本", ""))
        val activity = launchMain()
        val text = activity.findViewById<TextView>(R.id.button_text)
        idleUntil { text.text == activity.getString(R.string.show_floating_window) }
        assertTrue(activity.findViewById<android.view.View>(R.id.show_floating_window_button).isClickable)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun newestIsChosenByNumbersNotText() {
        // Compared part by part as numbers, 10 beats 9, so 1.10 is newer even though the text 1.9
        // sorts after it.
        serveVersions(Triple("1.10", "十", ""), Triple("1.9", "九", ""))
        launchMain()
        assertTrue(shadowOf(updateDialog()).message.contains("版本：1.10"))
    }

    @Test
    fun updateButtonViewsTheApkUrl() {
        serveVersions(Triple("2.0", "新版", "downloads.example/app_2.0.apk"))
        val activity = launchMain()
        val intent = pressUpdate(activity)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://downloads.example/app_2.0.apk", intent.dataString)
    }

    @Test
    fun emptyApkUrlGetsTheDefaultUrl() {
        serveVersions(Triple("2.0", "新版", ""))
        val activity = launchMain()
        // An empty address is replaced by a default whose file name carries the version, here 2.0.
        assertEquals("https://downloads.example/timefloating_2.0_release.apk", pressUpdate(activity).dataString)
    }

    @Test
    fun bothSourcesSyncToTheStubsClock() {
        for (source in listOf(NtpClient.instance, SuningTimeClient.instance)) {
            assertTrue(source.syncTime())
            val offset = source.getCurrentTimeMillis() - System.currentTimeMillis()
            // The synced clock must be within 500 ms of stubOffset from the local clock.
            assertTrue("offset $offset", abs(offset - stubOffset) < 500)
        }
    }

    @Test
    fun homeClockShowsTheSyncedTimeOfTheChosenSource() {
        PreferencesManager.getInstance(RuntimeEnvironment.getApplication()).saveTimeSource("suning")
        val activity = launchMain()
        val display = activity.findViewById<TextView>(R.id.time_display)
        idleUntil { display.text.startsWith("苏宁:") }
        // One more idle lets a tick with the synced time reach the display.
        idleUntil { true }
        val shown = SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).parse(display.text.removePrefix("苏宁:").toString())!!
        // Formatting and reparsing reduces the expected time to its time of day, as the parsed
        // display already is, so the two can be subtracted.
        val expected = SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).let {
            it.parse(it.format(System.currentTimeMillis() + stubOffset))!!
        }
        assertTrue("${display.text}", abs(shown.time - expected.time) < 1500)
    }

    @Test
    fun versionLogListsTheServedVersionsInOrder() {
        serveVersions(Triple("1.1", "改进", ""), Triple("1.0", "首个版本", ""))
        val recycler = screens.open(SettingVersionActivity::class.java).findViewById<RecyclerView>(R.id.version_log_recycler)
        idleUntil { recycler.adapter != null }
        // Measuring and laying out makes the RecyclerView create its row views, and a 2000 px high
        // area holds both rows.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1000, 2000)
        val rows = (0 until recycler.childCount).map { i ->
            val row = recycler.getChildAt(i)
            listOf(R.id.version_item_version, R.id.version_item_date, R.id.version_item_logs)
                .map { row.findViewById<TextView>(it).text.toString() }
        }
        // Rows keep the order the server sent, 1.1 before 1.0, with no sorting by version; the
        // dates come from the served list.
        assertEquals(listOf(listOf("1.1", "2024-01-01", "改进"), listOf("1.0", "2024-02-01", "首个版本")), rows)
    }

    @Test
    fun checkUpdateReceivesTheNewest() {
        serveVersions(Triple("1.0", "首个版本", ""), Triple("1.3", "新功能", "downloads.example/a.apk"), Triple("1.2", "修复", ""))
        val latch = CountDownLatch(1)
        // Written on the callback thread and read after the latch await, which makes the write
        // visible here.
        var received: ApiClient.UpdateInfo? = null
        ApiClient.checkUpdate(RuntimeEnvironment.getApplication(), object : ApiClient.UpdateCallback {
            override fun onSuccess(updateInfo: ApiClient.UpdateInfo) {
                received = updateInfo
                latch.countDown()
            }

            // A failure also releases the latch so the test does not wait the full ten seconds.
            // received then stays null and the comparison below fails.
            override fun onFailure(e: Exception) = latch.countDown()
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        // The newest version of an unsorted list is picked, 1.3 over 1.2 and 1.0, and it appears
        // both as 1.3 and as v1.3.
        assertEquals(ApiClient.UpdateInfo("1.3", "v1.3", "新功能", "2024-02-01", "downloads.example/a.apk"), received)
    }
}
