package com.landarex.floatingtime

import android.app.Activity
import android.os.Looper
import java.io.File
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts activities as the system does, and ends them after the test. */
class Screens {
    private val controllers = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().also { controllers.add(it) }.get()

    fun closeAll() {
        controllers.forEach { it.pause().stop().destroy() }
        controllers.clear()
    }
}

/** Runs the main looper until [condition] holds: network callbacks come from other threads. */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("condition not met in $timeoutMs ms")
}

/** The offset in ms that stubs/run.sh gives the stand-in servers' clocks. */
val stubOffset: Long get() = System.getenv("STUBS_OFFSET")!!.toLong()

/**
 * Rewrites the version list that the stand-in version server serves (stubs/run.sh's STUBS_VERSIONS):
 * rows of version_code, update_content, apk_url. No rows removes the file. [bare]: the server sends
 * the newest version alone, without its wrapper.
 */
fun serveVersions(vararg rows: Triple<String, String, String>, bare: Boolean = false) {
    val file = File(System.getenv("STUBS_VERSIONS")!!)
    file.delete()
    if (rows.isEmpty()) return
    file.writeText((if (bare) "#bare\n" else "") + "version_code\tversion_name\tupdate_content\trelease_date\tapk_url\n" +
        rows.mapIndexed { i, (code, notes, url) -> "$code\tv$code\t$notes\t2024-0${i + 1}-01\t$url\n" }.joinToString(""))
}

/** The app's singletons keep the first test's application context: each test starts them anew. */
fun resetSingletons() {
    FloatingWindowManager::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }.set(null, null)
    PreferencesManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}

/**
 * Makes the version list a named pipe: the stand-in server's answer waits until the test writes
 * the list into it.
 */
fun holdVersions(): File {
    val file = File(System.getenv("STUBS_VERSIONS")!!)
    file.delete()
    ProcessBuilder("mkfifo", file.path).start().waitFor()
    return file
}
