/*
 * A Serializable selected flag with an optional value, filled by Gson.
 */
package com.telbenex.launcherapp.comm

import java.io.Serializable

data class LaunchMode(
    val selected: Boolean,
    val value: String? = null,
) : Serializable
