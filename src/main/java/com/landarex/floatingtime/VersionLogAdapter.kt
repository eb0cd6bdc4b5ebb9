/*
 * Shows a fixed list of VersionLog entries in a RecyclerView. onCreateViewHolder inflates
 * item_version_log, and the holder looks up its three TextViews once. onBindViewHolder copies the
 * entry at each position into those views.
 */
package com.landarex.floatingtime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class VersionLogAdapter(private val versionLogs: List<VersionLog>) :
    RecyclerView.Adapter<VersionLogAdapter.VersionLogViewHolder>() {

    /**
     * Caching the three findViewById lookups lets recycled rows be rebound without searching the
     * view tree again.
     */
    class VersionLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val versionTextView: TextView = itemView.findViewById(R.id.version_item_version)
        val dateTextView: TextView = itemView.findViewById(R.id.version_item_date)
        val logsTextView: TextView = itemView.findViewById(R.id.version_item_logs)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VersionLogViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_version_log, parent, false)
        return VersionLogViewHolder(view)
    }

    override fun onBindViewHolder(holder: VersionLogViewHolder, position: Int) {
        val versionLog = versionLogs[position]
        holder.versionTextView.text = versionLog.version
        holder.dateTextView.text = versionLog.date
        holder.logsTextView.text = versionLog.logs
    }

    /**
     * Because the count is the list size, every bound position indexes versionLogs directly, and
     * an empty list shows no rows.
     */
    override fun getItemCount() = versionLogs.size
}
