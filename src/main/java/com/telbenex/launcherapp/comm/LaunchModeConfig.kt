/*
 * Gson target for the launch_mode remote string, with three LaunchMode entries.
 */
package com.telbenex.launcherapp.comm

import java.io.Serializable

data class LaunchModeConfig(
    val api: LaunchMode,
    val debug: LaunchMode,
    val default: LaunchMode,
) : Serializable
