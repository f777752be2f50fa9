/*
 * Runs the brand lookup on the IO dispatcher and returns only the brand string. Each instance
 * builds its own API client, and any network failure reaches the caller as an exception.
 */
package com.telbenex.launcherapp.data.useCases

import com.telbenex.launcherapp.data.net.API
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrandUseCase {
    private val dispatcher = Dispatchers.IO
    private val service = API().apiService

    suspend fun getBrand(serialNumber: String): String = withContext(dispatcher) {
        service.getBrand(serialNumber).brand
    }
}
