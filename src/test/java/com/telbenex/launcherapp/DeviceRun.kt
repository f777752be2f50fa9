package com.telbenex.launcherapp

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The launcher's start on a device run by Robolectric, against the brand stand-in and its table:
 * `mvn -q test -Dtest=DeviceRun -Dserial=TLX-0001` (see README). Not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRun {
    @Test
    fun run() {
        val device = LauncherDevice(System.getProperty("serial"))
        try {
            device.install(device.bod, device.openfit)
            val activity = device.start()
            println("app started: ${shadowOf(device.app).nextStartedActivity?.`package`}")
            println("MDM kiosk broadcast allows: ${device.mdmPackage()}")
            println("toast: ${ShadowToast.getTextOfLatestToast()}")
            println("chooser shown: ${device.chooser(activity) != null}")
        } finally {
            device.stop()
        }
    }
}
