/*
 * Gson target for the brand lookup. Only the brand field is mapped.
 */
package com.telbenex.launcherapp.data.net

data class BrandResponse(val brand: String)
