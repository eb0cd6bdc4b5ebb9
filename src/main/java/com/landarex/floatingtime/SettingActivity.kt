/*
 * Shows one switch that decides whether the app's tasks appear in the recent tasks list. Its state
 * is read from PreferencesManager's shared preferences, with shown as the default. Each change is
 * saved there and applied at once to every task the app currently has.
 */
package com.landarex.floatingtime

import android.app.ActivityManager
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

/**
 * 应用设置：是否在最近任务列表中显示本应用
 */
class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)

        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            finish()
        }

        val preferences = PreferencesManager.getInstance(this).getSharedPreferences()
        val recentTasksSwitch = findViewById<CompoundButton>(R.id.recent_tasks_switch)
        // 恢复保存的状态
        recentTasksSwitch.isChecked = preferences.getBoolean(KEY_SHOW_IN_RECENT_TASKS, true)

        // The listener is set only after the saved state is restored, so restoring neither saves
        // again nor changes the tasks. A checked switch clears the exclusion and an unchecked one
        // sets it.
        recentTasksSwitch.setOnCheckedChangeListener { _, isChecked ->
            preferences.edit().putBoolean(KEY_SHOW_IN_RECENT_TASKS, isChecked).apply()
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            for (task in activityManager.appTasks) {
                task.setExcludeFromRecents(!isChecked)
            }
        }
    }

    companion object {
        private const val KEY_SHOW_IN_RECENT_TASKS = "show_in_recent_tasks"
    }
}
