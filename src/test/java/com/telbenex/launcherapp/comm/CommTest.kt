package com.telbenex.launcherapp.comm

import android.app.Activity
import android.os.Looper
import java.io.File
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class CommTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Fetches from a config file holding [json], or from none; gives what the fetch called back. */
    private fun fetch(json: String?): String {
        if (json == null) System.clearProperty("remoteconfig.file")
        else System.setProperty("remoteconfig.file", File.createTempFile("remote", ".json").apply { deleteOnExit(); writeText(json) }.path)
        var result = "nothing"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FirebaseRemoteUtil.fetchRemoteFlags(activity, { result = "callback" }, { result = "onError" })
        // Runs the work queued on the main looper, so a callback posted there runs before result
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun fetchedLaunchModeIsParsed() {
        val launchMode = """{"api":{"selected":true,"value":"v"},"debug":{"selected":false},"default":{"selected":false}}"""
        // launch_mode is stored as a string that holds JSON, hence the quoting.
        assertEquals("callback", fetch("""{"launch_mode": ${JSONObject.quote(launchMode)}}"""))
        // LaunchMode(false) leaves its value to the default, which matches debug and default
        // having no value.
        assertEquals(
            LaunchModeConfig(LaunchMode(true, "v"), LaunchMode(false), LaunchMode(false)),
            FirebaseRemoteUtil.getLaunchModeConfig()
        )
    }

    @Test
    fun fetchWithoutConfigFileCallsOnError() {
        assertEquals("onError", fetch(null))
    }

    @Test
    fun absentLaunchModeGivesNull() {
        fetch("{}")
        assertNull(FirebaseRemoteUtil.getLaunchModeConfig())
    }

    @Test
    fun malformedLaunchModeGivesNullAndIsRecorded() {
        fetch("""{"launch_mode": "not json"}""")
        assertNull(FirebaseRemoteUtil.getLaunchModeConfig())
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.throwable != null })
    }

    @Test
    fun localePrefDefaultsToEnglishThenReadsStoredValue() {
        assertEquals("English", Prefs(app).getLocalePref())
        // Fresh Prefs instances read the value back, so it is stored rather than held in the
        // object.
        Prefs(app).setLocalePref("Français")
        assertEquals("Français", Prefs(app).getLocalePref())
    }

    @Test
    fun updateLocaleGivesContextInThatLocale() {
        assertEquals(Locale.FRENCH, LocaleUtil.updateLocale(app, Locale.FRENCH).resources.configuration.locales[0])
    }

    @Test
    fun serialNumberComesFromPropertiesOrIsNull() {
        ShadowSystemProperties.override("ro.serialno", "SN-42")
        assertEquals("SN-42", DeviceUtil.getSerialNumber(app))
        // Both sources are emptied, the property and Build's serial, so null is expected.
        ShadowSystemProperties.override("ro.serialno", "")
        ShadowBuild.setSerial("")
        assertNull(DeviceUtil.getSerialNumber(app))
    }
}
