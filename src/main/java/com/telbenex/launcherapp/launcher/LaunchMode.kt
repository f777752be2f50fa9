/*
 * Tells the launcher how to choose which app to start. LauncherFragment handles each value
 * differently.
 */
package com.telbenex.launcherapp.launcher

enum class LaunchMode {
    API,
    DEBUG,
    REMOTE_DEFAULT,
    DEFAULT
}
