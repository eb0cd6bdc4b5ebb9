/*
 * Checks the home screen clock, the floating window that FloatingWindowManager shows, and the
 * screen that edits the window's style, all against values saved through PreferencesManager. setUp
 * resets the singletons before taking fresh instances of both. tearDown hides any window, closes
 * the opened screens and withdraws the overlay permission. The window's views are reached through
 * its private mFloatingView field, so they can only be found while a window exists. Timed work
 * such as clock ticks and the version check is awaited with idleUntil.
 */
package com.landarex.floatingtime

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The home clock, the floating window and its settings screen. */
@RunWith(RobolectricTestRunner::class)
class FloatingWindowTest {
    private val screens = Screens()
    private lateinit var preferences: PreferencesManager
    private lateinit var windows: FloatingWindowManager

    /** The window's root view, while it shows. */
    private fun windowView(): View = FloatingWindowManager::class.java.getDeclaredField("mFloatingView")
        .apply { isAccessible = true }.get(windows) as View

    private fun <T : View> windowPart(id: Int): T = windowView().findViewById(id)

    private fun grantOverlayAndInternet() {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
    }

    @Before
    fun setUp() {
        // The reset comes first, so the instances taken below are the ones the app code gets from
        // getInstance.
        resetSingletons()
        preferences = PreferencesManager.getInstance(RuntimeEnvironment.getApplication())
        windows = FloatingWindowManager.getInstance(RuntimeEnvironment.getApplication())
        serveVersions(Triple("1.0", "首个版本", ""))
    }

    @After
    fun tearDown() {
        // Hiding first leaves no window for the next test. The overlay flag goes back to false
        // because the permission test expects to be asked.
        windows.hideFloatingWindow()
        screens.closeAll()
        ShadowSettings.setCanDrawOverlays(false)
    }

    @Test
    fun homeClockShowsSourceAndDigitsAndTicks() {
        preferences.saveTimeSource("suning")
        preferences.saveMillisecondsDigits(1)
        val display = screens.open(MainActivity::class.java).findViewById<TextView>(R.id.time_display)
        val pattern = Regex("苏宁:\\d{2}:\\d{2}:\\d{2}\\.\\d")
        val shown = mutableSetOf<String>()
        // Collecting five different texts shows that the clock changes over time. Each text must
        // be the source prefix, then two-digit hour, minute and second, then one millisecond
        // digit.
        idleUntil { shown.add(display.text.toString()); shown.size == 5 } // it keeps ticking
        shown.forEach { assertTrue(it, pattern.matches(it)) }
    }

    @Test
    fun homeButtonIsGrayUntilTheVersionCheckEndsEvenWhenItFails() {
        // holdVersions keeps the version check unanswered until text is written to what it
        // returns, so the pending state can be checked.
        val versions = holdVersions()
        val activity = screens.open(MainActivity::class.java)
        val button = activity.findViewById<View>(R.id.show_floating_window_button)
        val text = activity.findViewById<TextView>(R.id.button_text)
        val loading = activity.findViewById<View>(R.id.button_loading)
        assertEquals(activity.getString(R.string.checking_update), text.text)
        assertEquals(View.VISIBLE, loading.visibility)
        assertEquals(R.drawable.rounded_button_gray, shadowOf(button.background).createdFromResId)
        // While the check runs, the button is gray, shows the checking text and a spinner, and
        // ignores taps.
        assertFalse(button.isClickable)

        versions.writeText("version_code\n") // a list with no version: the check fails
        // A failed check still ends the waiting state: the button becomes usable just as it does
        // after a check that finds nothing newer.
        idleUntil { text.text == activity.getString(R.string.show_floating_window) }
        assertEquals(View.GONE, loading.visibility)
        assertEquals(R.drawable.rounded_button, shadowOf(button.background).createdFromResId)
        assertTrue(button.isClickable)
    }

    @Test
    fun homeButtonAsksForOverlayPermissionThenTogglesTheWindow() {
        val activity = screens.open(MainActivity::class.java)
        val button = activity.findViewById<View>(R.id.show_floating_window_button)
        val text = activity.findViewById<TextView>(R.id.button_text)
        idleUntil { text.text == activity.getString(R.string.show_floating_window) }

        // Only INTERNET is granted. Without the overlay permission, the first click must start the
        // system overlay settings for this package and show no window.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        button.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.action)
        assertEquals("package:com.landarex.floatingtime", request.dataString)
        assertFalse(windows.isShowing())

        ShadowSettings.setCanDrawOverlays(true)
        // Delivering the result after the permission is granted makes the activity show the window
        // without a second click.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        assertTrue(windows.isShowing())

        // Each later click toggles the window, and the label names the action the next click will
        // take.
        button.performClick()
        assertFalse(windows.isShowing())
        assertEquals(activity.getString(R.string.show_floating_window), text.text)
        button.performClick()
        assertTrue(windows.isShowing())
        assertEquals(activity.getString(R.string.hide_floating_window), text.text)
    }

    @Test
    fun windowFollowsTheStylePreferences() {
        preferences.saveTextSize(16)
        preferences.saveFontStyle("bold")
        preferences.saveTextColor("purple")
        preferences.saveMillisecondsDigits(2)
        preferences.saveShowCloseButton(false)
        preferences.saveBackgroundOpacity(100)
        preferences.saveShowTimeSource(false)
        windows.createAndShowFloatingWindow()
        // Two millisecond digits are awaited as a sign that the window has ticked with the saved
        // settings.
        idleUntil { windowPart<TextView>(R.id.time_millisecond).text.length == 2 }

        val hour = windowPart<TextView>(R.id.time_hour)
        // Text size is set in sp, so the pixel size is the size times scaledDensity; for example,
        // 16 sp at scaledDensity 2 is 32 px.
        assertEquals(16f * hour.resources.displayMetrics.scaledDensity, hour.textSize, 0.01f)
        assertEquals(Typeface.BOLD, hour.typeface.style)
        // The purple name maps to rgb(128, 0, 128).
        assertEquals(Color.rgb(128, 0, 128), hour.currentTextColor)
        assertEquals(View.GONE, windowPart<View>(R.id.time_prefix).visibility)
        assertEquals(View.GONE, windowPart<View>(R.id.close_button).visibility)
        // The saved opacity becomes the background's alpha on the 0 to 255 scale with no
        // conversion, so 100 stays 100.
        assertEquals(100, windowPart<View>(R.id.root_layout).background.alpha)
        // A bold font is expected to get the bold close icon even while the button is hidden.
        assertEquals(R.drawable.ic_close_bold,
            shadowOf(windowPart<ImageButton>(R.id.close_button).drawable).createdFromResId)
        assertTrue(Regex("\\d{2}").matches(windowPart<TextView>(R.id.time_second).text))
    }

    @Test
    fun noMillisecondsHidesTheSeparatorAndAnUnknownColourIsWhite() {
        preferences.saveMillisecondsDigits(0)
        preferences.saveTextColor("orange")
        windows.createAndShowFloatingWindow()
        idleUntil { windowPart<TextView>(R.id.time_prefix).text == "NTP:" }
        // With zero digits, both the third separator and the millisecond field leave the layout.
        assertEquals(View.GONE, windowPart<View>(R.id.time_separator3).visibility)
        assertEquals(View.GONE, windowPart<View>(R.id.time_millisecond).visibility)
        assertEquals(View.VISIBLE, windowPart<View>(R.id.close_button).visibility)
        // A colour name the app does not know falls back to white, and the close button shows when
        // nothing hides it.
        assertEquals(Color.WHITE, windowPart<TextView>(R.id.time_hour).currentTextColor)
    }

    @Test
    fun closeButtonHidesTheWindow() {
        windows.createAndShowFloatingWindow()
        windowPart<ImageButton>(R.id.close_button).performClick()
        assertFalse(windows.isShowing())
    }

    @Test
    fun dragMovesTheWindowAndTheNextShowOpensThere() {
        preferences.saveFloatingWindowPosition(100, 200)
        windows.createAndShowFloatingWindow()
        val view = windowView()
        // The window starts at (100, 200) and the finger moves by +40 and -30, so the window
        // should end at (140, 170).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 400f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 340f, 370f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 340f, 370f, 0))
        val moved = view.layoutParams as WindowManager.LayoutParams
        assertEquals(140 to 170, moved.x to moved.y)
        // The new position is saved as well, and the next show opens the window there.
        assertEquals(140 to 170, preferences.getFloatingWindowX() to preferences.getFloatingWindowY())

        windows.hideFloatingWindow()
        windows.createAndShowFloatingWindow()
        val reopened = windowView().layoutParams as WindowManager.LayoutParams
        assertEquals(140 to 170, reopened.x to reopened.y)
    }

    @Test
    fun settingsScreenShowsSavedValuesAndPreview() {
        preferences.saveTextColor("red")
        preferences.saveTextSize(16)
        preferences.saveFontStyle("italic")
        preferences.saveShowCloseButton(false)
        preferences.saveMillisecondsDigits(2)
        preferences.saveBackgroundOpacity(80)
        preferences.saveTimeSource("suning")
        val screen = screens.open(SettingFloatActivity::class.java)

        // Red is expected at index 2 of the colour spinner.
        assertEquals(2, screen.findViewById<Spinner>(R.id.font_color_spinner).selectedItemPosition)
        // 16 sp is expected at seek bar progress 6, with the label written in sp.
        assertEquals(6, screen.findViewById<SeekBar>(R.id.text_size_seekbar).progress)
        assertEquals("16sp", screen.findViewById<TextView>(R.id.text_size_value).text)
        assertEquals(80, screen.findViewById<SeekBar>(R.id.background_alpha_seekbar).progress)
        assertEquals("80", screen.findViewById<TextView>(R.id.background_alpha_value).text)
        for (id in listOf(R.id.font_style_italic, R.id.show_close_no, R.id.ms_display_2, R.id.time_source_suning, R.id.show_time_source_yes)) {
            assertTrue(screen.findViewById<RadioButton>(id).isChecked)
        }
        val preview = screen.findViewById<TextView>(R.id.preview_time_text)
        // The preview shows a fixed sample time cut to the saved digits: two digits give .66 here,
        // and one digit gives .6 further down.
        assertEquals("苏宁:10:20:00.66", preview.text)
        assertEquals(Color.RED, preview.currentTextColor)
        assertEquals(Typeface.ITALIC, preview.typeface.style)
        assertEquals(16f * preview.resources.displayMetrics.scaledDensity, preview.textSize, 0.01f)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.preview_close_button).visibility)
        // The preview background takes the same alpha as the window, 80 out of 255.
        assertEquals(80, screen.findViewById<View>(R.id.floating_window_preview).background.alpha)
    }

    @Test
    fun settingChangesSaveUpdatePreviewAndRebuildOnlyAShowingWindow() {
        val screen = screens.open(SettingFloatActivity::class.java)
        val preview = screen.findViewById<TextView>(R.id.preview_time_text)

        // Each radio click saves at once and redraws the preview. With no window showing, none is
        // opened.
        screen.findViewById<RadioButton>(R.id.ms_display_1).performClick()
        assertEquals(1, preferences.getMillisecondsDigits())
        assertEquals("NTP:10:20:00.6", preview.text)
        assertFalse(windows.isShowing())

        windows.createAndShowFloatingWindow()
        val before = windowView()
        screen.findViewById<RadioButton>(R.id.font_style_bold).performClick()
        assertEquals("bold", preferences.getFontStyle())
        assertEquals(Typeface.BOLD, preview.typeface.style)
        // A different root view shows that the window was rebuilt with the new style, not just
        // restyled.
        assertNotSame(before, windowView())
        assertEquals(Typeface.BOLD, windowPart<TextView>(R.id.time_hour).typeface.style)
        screen.findViewById<RadioButton>(R.id.font_style_italic).performClick()
        // Leaving bold switches the preview back to the plain close icon.
        assertEquals(R.drawable.ic_close, shadowOf(screen.findViewById<ImageButton>(R.id.preview_close_button).drawable).createdFromResId)

        screen.findViewById<RadioButton>(R.id.time_source_suning).performClick()
        assertEquals("suning", preferences.getTimeSource())
        assertEquals("苏宁:10:20:00.6", preview.text)

        val opacity = screen.findViewById<SeekBar>(R.id.background_alpha_seekbar)
        // Setting progress from code does not call onStopTrackingTouch, where the value gets
        // saved, so the test calls it as a finger release would.
        opacity.progress = 40
        shadowOf(opacity).onSeekBarChangeListener.onStopTrackingTouch(opacity)
        assertEquals(40, preferences.getBackgroundOpacity())
        assertEquals(40, screen.findViewById<View>(R.id.floating_window_preview).background.alpha)
        // The showing window follows the new opacity as well.
        assertEquals(40, windowPart<View>(R.id.root_layout).background.alpha)
    }

    @Test
    fun preferenceRangesAreKept() {
        // Saved values are clamped: text size to 12..24, opacity to 0..255 and millisecond digits
        // to 0..3. So 8 reads back as 12, and 300 reads back as 255.
        preferences.saveTextSize(8)
        assertEquals(12, preferences.getTextSize())
        preferences.saveTextSize(30)
        assertEquals(24, preferences.getTextSize())
        preferences.saveBackgroundOpacity(-5)
        assertEquals(0, preferences.getBackgroundOpacity())
        preferences.saveBackgroundOpacity(300)
        assertEquals(255, preferences.getBackgroundOpacity())
        preferences.saveMillisecondsDigits(-1)
        assertEquals(0, preferences.getMillisecondsDigits())
        preferences.saveMillisecondsDigits(7)
        assertEquals(3, preferences.getMillisecondsDigits())
    }
}
