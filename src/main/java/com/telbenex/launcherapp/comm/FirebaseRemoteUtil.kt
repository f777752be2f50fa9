/*
 * Wraps one shared Remote Config instance. init removes fetch throttling, fetchRemoteFlags reports
 * the fetch outcome through one of two callbacks, and getLaunchModeConfig parses the activated
 * launch_mode JSON.
 */
package com.telbenex.launcherapp.comm

import android.app.Activity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson

class FirebaseRemoteUtil {
    companion object {
        private val remoteConfig = FirebaseRemoteConfig.getInstance()
        fun init() {
            val configSettings = remoteConfigSettings {
                // A zero interval sends every fetchAndActivate call to the server instead of
                // serving it from the fetch cache.
                minimumFetchIntervalInSeconds = 0L
            }

            remoteConfig.setConfigSettingsAsync(configSettings)
        }

        fun fetchRemoteFlags(
            activity: Activity,
            callback: () -> Unit,
            onError: () -> Unit
        ) {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        callback()
                    } else {
                        onError()
                    }
                }
        }

        fun getLaunchModeConfig(): LaunchModeConfig? {
            val config = remoteConfig.getString("launch_mode")
            if (config.isNotEmpty()) {
                // Malformed JSON is recorded to Crashlytics and yields null, the same result as a
                // blank value.
                return try {
                    Gson().fromJson(config, LaunchModeConfig::class.java)
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    null
                }
            }
            return null
        }
    }
}
