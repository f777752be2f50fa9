// Stand-in for the data binding runtime (androidx.databinding), which no registry here serves:
// inflates a layout and wraps it in its binding class, as the generated mapper would.
package androidx.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telbenex.launcherapp.R
import com.telbenex.launcherapp.databinding.FragmentChooseAppBinding
import com.telbenex.launcherapp.databinding.FragmentLauncherBinding

object DataBindingUtil {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : ViewDataBinding> inflate(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): T {
        val root = inflater.inflate(layoutId, parent, attachToParent)
        return when (layoutId) {
            R.layout.fragment_launcher -> FragmentLauncherBinding(root)
            R.layout.fragment_choose_app -> FragmentChooseAppBinding(root)
            else -> throw IllegalArgumentException("No binding for layout $layoutId")
        } as T
    }
}
