/*
 * Shows the launcher screen and turns LauncherViewModel states into app launches. Once the view
 * exists, the fragment observes viewState and then calls initialize. The launch mode in the
 * Initialize result decides the next step: launch a remote package, look up the brand by device
 * serial through getBrandPackage, show debug buttons, or open the local chooser. The brand lookup
 * ends in a later StartApp state, which launches its package. Every failure, and a blank remote
 * package, falls back to adding ChooseAppFragment. The debug buttons and the background container
 * are handled in onClick.
 */
package com.telbenex.launcherapp.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.telbenex.launcherapp.R
import com.telbenex.launcherapp.chooseapp.ChooseAppFragment
import com.telbenex.launcherapp.comm.DeviceUtil
import com.telbenex.launcherapp.comm.hideSoftKeyboard
import com.telbenex.launcherapp.comm.launchApp
import com.telbenex.launcherapp.databinding.FragmentLauncherBinding

class LauncherFragment : Fragment(), View.OnClickListener {

    private val viewModel: LauncherViewModel by viewModels()
    private lateinit var mBinding: FragmentLauncherBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_launcher,
            container,
            false
        )
        // The lifecycle owner lets LiveData bindings in the layout update. The listener routes the
        // layout's clicks to onClick.
        mBinding.lifecycleOwner = this
        mBinding.listener = this
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation is tied to the view lifecycle, so it stops when the view is destroyed rather
        // than when the fragment is.
        viewModel.viewState.observe(viewLifecycleOwner, ::render)
        viewModel.initialize()
    }

    private fun render(viewState: LauncherViewState) {
        when(viewState) {
            // Processing states change nothing on screen.
            LauncherViewState.Initialize.Processing -> Unit
            is LauncherViewState.Initialize.Success ->
                when(viewState.launchMode) {
                    LaunchMode.REMOTE_DEFAULT -> {
                        val packageName = viewState.appPackageName
                        // A null or blank package, such as "" or "  ", falls back to the local
                        // chooser.
                        if (packageName.isNullOrBlank()) {
                            defaultLocalBehavior()
                        } else {
                            activity.launchApp(packageName)
                        }
                    }
                    LaunchMode.API -> {
                        // A device without a readable serial is looked up as "unknown".
                        val serialNumber = DeviceUtil.getSerialNumber(requireContext()) ?: "unknown"
                        viewModel.getBrandPackage(serialNumber)
                    }
                    LaunchMode.DEBUG -> { showButtons() }
                    LaunchMode.DEFAULT -> { defaultLocalBehavior() }
                }
            is LauncherViewState.Initialize.Failure -> {
                defaultLocalBehavior()
            }
            LauncherViewState.StartApp.Processing -> Unit
            is LauncherViewState.StartApp.Success -> activity.launchApp(viewState.appPackageName)
            is LauncherViewState.StartApp.Failure -> defaultLocalBehavior()
        }
    }

    private fun showButtons() {
        mBinding.btnLaunchTelbenex.visibility = View.VISIBLE
        mBinding.btnLaunchOpenfit.visibility = View.VISIBLE
        mBinding.btnErrorOrUndefined.visibility = View.VISIBLE
    }

    private fun defaultLocalBehavior() {
        chooseAppToLaunch()
    }

    /**
     * The chooser is added on top of R.id.root rather than replacing this fragment. If no activity
     * is attached, the safe calls skip the transaction without error.
     */
    private fun chooseAppToLaunch() {
        val fragment = ChooseAppFragment.newInstance()
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_in,
                R.anim.fade_out
            )
            ?.add(R.id.root, fragment, ChooseAppFragment.TAG)
            ?.commit()
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // Tapping the background container dismisses the soft keyboard.
            R.id.container -> activity?.hideSoftKeyboard()
            // Target package names come from string resources, not from the view model.
            R.id.btn_launch_telbenex -> activity.launchApp(requireContext().getString(R.string.bod_package_name))
            R.id.btn_launch_openfit -> activity.launchApp(requireContext().getString(R.string.openfit_package_name))
            R.id.btn_error_or_undefined -> chooseAppToLaunch()
        }
    }

    companion object {
        const val TAG = "LauncherFragment"

        @JvmStatic
        fun newInstance(): LauncherFragment = LauncherFragment()
    }
}
