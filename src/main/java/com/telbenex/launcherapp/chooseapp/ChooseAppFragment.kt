/*
 * Inflates a data-bound layout that uses this fragment as its click listener, then routes taps by
 * view id: the container hides the soft keyboard, and each of the two buttons launches an app
 * whose package name comes from string resources.
 */
package com.telbenex.launcherapp.chooseapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.telbenex.launcherapp.R
import com.telbenex.launcherapp.comm.hideSoftKeyboard
import com.telbenex.launcherapp.comm.launchApp
import com.telbenex.launcherapp.databinding.FragmentChooseAppBinding

class ChooseAppFragment : Fragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentChooseAppBinding

    companion object {
        @JvmStatic
        fun newInstance() = ChooseAppFragment()
        const val TAG = "ChooseAppFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_choose_app, container, false)
        mBinding.lifecycleOwner = this
        mBinding.listener = this
        return mBinding.root
    }

    override fun onClick(view: View?) {
        // A null view or an unmatched id falls through the when and does nothing.
        when (view?.id) {
            R.id.container -> {
                activity?.hideSoftKeyboard()
            }

            R.id.btn_start_telbenex -> {
                activity.launchApp(requireContext().getString(R.string.bod_package_name))
            }

            R.id.btn_start_openfit -> {
                activity.launchApp(requireContext().getString(R.string.openfit_package_name))
            }
        }
    }
}
