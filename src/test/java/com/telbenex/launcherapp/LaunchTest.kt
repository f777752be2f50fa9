/*
 * Robolectric tests of the launcher's start and its buttons. Each test builds a LauncherDevice
 * whose brand server maps SN-1 to one brand, installs bod and usually openfit, and starts
 * MainActivity. It then checks the started package, the MDM kiosk broadcast, the chooser fragment
 * or the toast. tearDown stops the server, so every test must call start.
 */
package com.telbenex.launcherapp

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telbenex.launcherapp.chooseapp.ChooseAppFragment
import com.telbenex.launcherapp.launcher.LauncherFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private lateinit var device: LauncherDevice
    /**
     * Each read pops the oldest started activity from Robolectric's queue, so the next read sees a
     * later start or null.
     */
    private val started get() = shadowOf(device.app).nextStartedActivity?.`package`

    private fun start(brand: String, password: String = LauncherDevice.PASSWORD, openfitInstalled: Boolean = true): MainActivity {
        // The server answers SN-1 with brand, and answers 401 when password differs from PASSWORD.
        device = LauncherDevice("SN-1", mapOf("SN-1" to brand), password)
        device.install(device.bod)
        if (openfitInstalled) device.install(device.openfit)
        return device.start()
    }

    private fun View.click(id: Int) = findViewById<View>(id)!!.performClick()

    /** Shows the keyboard for the focused background, taps it, and checks the keyboard is hidden. */
    private fun assertBackgroundHidesKeyboard(activity: MainActivity, root: View) {
        val imm = activity.getSystemService(InputMethodManager::class.java)!!
        shadowOf(activity).setCurrentFocus(root)
        imm.showSoftInput(root, 0)
        root.click(R.id.container)
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @After
    fun tearDown() = device.stop()

    @Test
    fun telbenexBrandLaunchesBodAppThroughMdm() {
        start("Telbenex")
        assertEquals(device.bod, started)
        // The kiosk broadcast must allow the same package that was started.
        assertEquals(device.bod, device.mdmPackage())
    }

    @Test
    fun openfitBrandLaunchesOpenfitApp() {
        start("Openfit")
        assertEquals(device.openfit, started)
        assertEquals(device.openfit, device.mdmPackage())
    }

    @Test
    fun unknownBrandShowsChooser() {
        val activity = start("Unknown")
        assertNotNull(device.chooser(activity))
        assertNull(started)
    }

    @Test
    fun failedLookupLaunchesOpenfitApp() {
        // With the wrong password the server answers 401, and the launcher is expected to fall
        // back to openfit.
        start("Telbenex", password = "wrong")
        assertEquals(device.openfit, started)
    }

    @Test
    fun chooserButtonsLaunchTheirAppsOrToastWhenMissing() {
        val activity = start("Unknown", openfitInstalled = false)
        val root = device.chooser(activity)!!.requireView()
        root.click(R.id.btn_start_telbenex)
        assertEquals(device.bod, started)
        root.click(R.id.btn_start_openfit)
        // openfit is not installed, so nothing starts, and the previous read has already taken the
        // bod launch off the queue.
        assertNull(started)
        assertEquals("launchApp: Package ${device.openfit} was not found", ShadowToast.getTextOfLatestToast())
        assertBackgroundHidesKeyboard(activity, root)
    }

    @Test
    fun launcherButtonsLaunchAppsOrOpenChooser() {
        val activity = start("Unknown")
        val root = activity.supportFragmentManager.findFragmentByTag(LauncherFragment.TAG)!!.requireView()
        root.click(R.id.btn_launch_telbenex)
        assertEquals(device.bod, started)
        root.click(R.id.btn_launch_openfit)
        assertEquals(device.openfit, started)
        root.click(R.id.btn_error_or_undefined)
        // A chooser already exists, so idle returns after a single pass of the main looper.
        device.idle(activity)
        // One chooser came from the Unknown brand at start, and the second came from this button.
        assertEquals(2, activity.supportFragmentManager.fragments.count { it is ChooseAppFragment })
        assertBackgroundHidesKeyboard(activity, root)
    }
}
