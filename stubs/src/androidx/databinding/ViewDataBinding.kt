// Stand-in for the data binding runtime (androidx.databinding), which no registry here serves:
// the base of the binding classes, with the members this app uses.
package androidx.databinding

import android.view.View
import androidx.lifecycle.LifecycleOwner

abstract class ViewDataBinding(val root: View) {
    var lifecycleOwner: LifecycleOwner? = null
}
