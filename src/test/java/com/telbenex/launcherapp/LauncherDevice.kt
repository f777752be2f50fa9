package com.telbenex.launcherapp

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import com.telbenex.brandserver.BrandServer
import com.telbenex.launcherapp.chooseapp.ChooseAppFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.shadows.ShadowToast

/**
 * The device's part around MainActivity under Robolectric: the brand stand-in the app asks, the
 * serial, the installed apps; then the launcher's start and what the device saw.
 */
class LauncherDevice(
    serial: String?,
    brands: Map<String, String> = BrandServer.table(),
    password: String = PASSWORD
) {
    val app: Application = RuntimeEnvironment.getApplication()
    val bod: String = app.getString(R.string.bod_package_name)
    val openfit: String = app.getString(R.string.openfit_package_name)
    private val server = BrandServer(brands, USER, PASSWORD)

    init {
        System.setProperty("myx.brand.url", server.url)
        System.setProperty("myx.user", USER)
        System.setProperty("myx.password", password)
        serial?.let { ShadowSystemProperties.override("ro.serialno", it) }
    }

    fun install(vararg packages: String) = packages.forEach { pkg ->
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), info
        )
    }

    /** Starts MainActivity and idles the main looper until an app starts or the chooser shows. */
    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(it) }

    fun idle(activity: MainActivity) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null ||
                chooser(activity) != null) return
            Thread.sleep(25)
        }
    }

    fun chooser(activity: MainActivity) = activity.supportFragmentManager.findFragmentByTag(ChooseAppFragment.TAG)

    /** The package that the last MDM kiosk broadcast allows. */
    fun mdmPackage(): String? = shadowOf(app).broadcastIntents
        .lastOrNull { it.action == "com.abupdate.mdm.KIOSK_PKG" && it.`package` == "com.abupdate.mdm" }
        ?.getStringExtra("packageName")

    fun stop() = server.stop()

    companion object {
        const val USER = "launcher"
        const val PASSWORD = "s3cret"
    }
}
