/*
 * Reads a device serial number by calling the hidden SystemProperties.get through reflection,
 * tries several property keys in turn, and falls back to the Build serial. It returns null when
 * every source is empty or any step throws.
 */
package com.telbenex.launcherapp.comm

import android.content.Context
import android.os.Build

object DeviceUtil {
    fun getSerialNumber(context: Context): String? {
        var serialnum: String? = null
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java)
            // Each later lookup runs only while the value found so far is an empty string, so the
            // first non-empty source wins. For example, an empty gsm.sn1 with a set
            // ril.serialnumber returns the ril value.
            var found = get.invoke(systemProperties, "gsm.sn1") as String
            if (found == "") found = get.invoke(systemProperties, "ril.serialnumber") as String
            if (found == "") found = get.invoke(systemProperties, "ro.serialno") as String
            if (found == "") found = get.invoke(systemProperties, "sys.serialnumber") as String
            if (found == "") if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) found = Build.getSerial() else
                @Suppress("DEPRECATION")
                found = Build.SERIAL

            // Only a non-empty serial is returned
            if (found != "")
                serialnum = found
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return serialnum
    }
}
