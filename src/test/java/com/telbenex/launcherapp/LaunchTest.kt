package com.telbenex.launcherapp

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private lateinit var device: LauncherDevice

    @After
    fun tearDown() = device.stop()

    @Test
    fun telbenexBrandLaunchesBodAppThroughMdm() {
        device = LauncherDevice("SN-1", mapOf("SN-1" to "Telbenex"))
        device.install(device.bod, device.openfit)
        device.start()
        assertEquals(device.bod, shadowOf(device.app).nextStartedActivity?.`package`)
        assertEquals(device.bod, device.mdmPackage())
    }
}
