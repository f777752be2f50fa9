package com.telbenex.launcherapp.comm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

const val TAG = "LauncherAppTAG"

/**
 * Launch an App if the package is installed on the device.
 * @param packageName The package name of the target application
 */
fun Context?.launchApp(packageName: String) {
    // A null receiver is logged and ignored rather than throwing.
    if (this == null) {
        Log.e(TAG, "launchApp: Context is null!")
        return
    }
    // Null when the package is not installed or has no launcher activity.
    val intent = this.packageManager?.getLaunchIntentForPackage(packageName)
    if (intent != null) {
        // The kiosk allow request is sent before the activity is started.
        sendBroadcastToMDM(packageName)
        Log.d(TAG, "launchApp: $packageName")
        startActivity(intent)
    } else {
        Log.e(TAG, "launchApp: Package $packageName was not found")
        Toast.makeText(this, "launchApp: Package $packageName was not found", Toast.LENGTH_LONG).show()
    }
}

/**
 * Required for KIOSK Mode with MDM.
 * @param packageName The package name of the app that needs to be allowed for KIOSK Mode.
 */
fun Context?.sendBroadcastToMDM(packageName: String) {
    if (this == null) {
        Log.e(TAG, "sendBroadcastToMDM: Context is null!")
        return
    }
    Log.d(TAG, "send broadcast to MDM")
    val intent = Intent()
    intent.action = "com.abupdate.mdm.KIOSK_PKG"
    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
    intent.setPackage("com.abupdate.mdm")
    intent.putExtra("packageName", packageName)
    // Only the named package, holding this permission, receives it, and only for the current user.
    sendBroadcastAsUser(
        intent, Process.myUserHandle(),
        "abupdate.mdm.permission.KIOSK_PKG"
    )
}

fun Activity.hideSoftKeyboard() {
    val inputMethodManager =
        getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view there is no window token, so nothing is hidden.
    if (currentFocus != null) {
        inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }
}
