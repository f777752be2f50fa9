/*
 * Publishes launcher state to observers through one LiveData, exposed read-only as viewState.
 * initialize reports API launch mode straight away. getBrandPackage runs BrandUseCase in the
 * ViewModel's coroutine scope and maps the returned brand to a package name from string resources.
 * A failed lookup still yields a StartApp success, with the Openfit package.
 */
package com.telbenex.launcherapp.launcher

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telbenex.launcherapp.R
import com.telbenex.launcherapp.data.useCases.BrandUseCase
import kotlinx.coroutines.launch

class LauncherViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Application = application
    private val brandUseCase = BrandUseCase()
    private val _viewState = MutableLiveData<LauncherViewState>()
    val viewState: LiveData<LauncherViewState>
        get() = _viewState

    fun initialize(withDefault: Boolean = false) {
        // Both values are set synchronously in turn, so active observers receive each of them,
        // while an observer attached later sees only Success.
        _viewState.value = LauncherViewState.Initialize.Processing
        _viewState.value = LauncherViewState.Initialize.Success(
            LaunchMode.API,
            null
        )
    }

    fun getBrandPackage(serialNumber: String){
        // postValue is delivered later on the main thread, so if the lookup posts first this
        // Processing can be replaced before any observer sees it.
        _viewState.postValue( LauncherViewState.StartApp.Processing)
        viewModelScope.launch {

            try {
                // The brand is matched exactly, and any other result leaves the state at
                // StartApp.Processing.
                when (brandUseCase.getBrand(serialNumber)) {
                    "Telbenex" -> {
                        val pkgName = context.getString(R.string.bod_package_name)
                        _viewState.postValue( LauncherViewState.StartApp.Success(pkgName))
                    }

                    "Openfit" -> {
                        val pkgName = context.getString(R.string.openfit_package_name)
                        _viewState.postValue( LauncherViewState.StartApp.Success(pkgName))
                    }

                    "Unknown" -> {
                        // An unknown brand is reported through the Initialize branch with DEFAULT
                        // mode, so callers must observe both branches.
                        _viewState.value = LauncherViewState.Initialize.Success(
                            LaunchMode.DEFAULT,
                            null
                        )
                    }
                }
            } catch (e: Exception) {
                // Fall back to the Openfit app when the brand lookup fails
                val pkgName = context.getString(R.string.openfit_package_name)
                _viewState.postValue( LauncherViewState.StartApp.Success(pkgName))
            }
        }
    }
}
