/*
 * Describes the two launcher phases as sealed hierarchies, each with processing, success and
 * failure cases, so a when over them can be exhaustive.
 */
package com.telbenex.launcherapp.launcher

sealed class LauncherViewState {

    sealed class Initialize : LauncherViewState() {
        object Processing: Initialize()
        /**
         * The package name is nullable; the ViewModel always passes null here.
         */
        data class Success(val launchMode: LaunchMode, val appPackageName: String?): Initialize()
        data class Failure(val error: Throwable): Initialize()
    }

    sealed class StartApp : LauncherViewState() {
        object Processing: StartApp()
        data class Success(val appPackageName: String): StartApp()
        data class Failure(val error: Throwable): StartApp()
    }
}
