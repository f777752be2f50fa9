// Stand-in for the class the data binding compiler, which no registry here serves, makes from
// res/layout/fragment_choose_app.xml: `listener` as the clicks' handler.
package com.telbenex.launcherapp.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.telbenex.launcherapp.R

class FragmentChooseAppBinding(root: View) : ViewDataBinding(root) {
    var listener: View.OnClickListener? = null
        set(value) {
            field = value
            listOf(R.id.container, R.id.btn_start_telbenex, R.id.btn_start_openfit)
                .forEach { root.findViewById<View>(it)!!.setOnClickListener(value) }
        }
}
