/*
 * Holds one release entry's version, date and log text as strings for display.
 */
package com.landarex.floatingtime

data class VersionLog(
    val version: String,
    val date: String,
    val logs: String
)
