package com.landarex.floatingtime

import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start here (README): launches MainActivity as Robolectric does, waits for the version
 * check and prints the home tab's clock and button for a few seconds. Not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun launch() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val clock = activity.findViewById<TextView>(R.id.time_display)
        val button = activity.findViewById<TextView>(R.id.button_text)
        idleUntil { button.text == activity.getString(R.string.show_floating_window) }
        repeat(5) {
            idleUntil { true }
            println("${activity.getString(R.string.app_name)} | ${clock.text} | ${button.text}")
            Thread.sleep(1000)
        }
        controller.pause().stop().destroy()
    }
}
