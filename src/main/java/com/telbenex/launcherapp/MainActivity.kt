/*
 * Hosts the launcher screen. It inflates activity_main and calls FirebaseRemoteUtil.init, and only
 * on a first creation does it add LauncherFragment into R.id.root.
 */
package com.telbenex.launcherapp

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.telbenex.launcherapp.comm.FirebaseRemoteUtil
import com.telbenex.launcherapp.launcher.LauncherFragment

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        FirebaseRemoteUtil.init()
        // On recreation the fragment manager restores LauncherFragment itself.
        if (savedInstanceState == null) {
            // The TAG lets findFragmentByTag find this fragment later, as LaunchTest does.
            supportFragmentManager.beginTransaction()
                .add(R.id.root, LauncherFragment.newInstance(), LauncherFragment.TAG)
                .commit()
        }
    }
}
