// Stand-in for the class the data binding compiler, which no registry here serves, makes from
// res/layout/fragment_launcher.xml: the views it uses, and `listener` as the clicks' handler.
package com.telbenex.launcherapp.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import com.telbenex.launcherapp.R

class FragmentLauncherBinding(root: View) : ViewDataBinding(root) {
    val btnLaunchTelbenex: Button = root.findViewById(R.id.btn_launch_telbenex)!!
    val btnLaunchOpenfit: Button = root.findViewById(R.id.btn_launch_openfit)!!
    val btnErrorOrUndefined: Button = root.findViewById(R.id.btn_error_or_undefined)!!

    var listener: View.OnClickListener? = null
        set(value) {
            field = value
            listOf<View>(root.findViewById(R.id.container)!!, btnLaunchTelbenex, btnLaunchOpenfit, btnErrorOrUndefined)
                .forEach { it.setOnClickListener(value) }
        }
}
