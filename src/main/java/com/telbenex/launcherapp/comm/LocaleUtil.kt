/*
 * updateLocale sets the process-wide default LocaleList and returns a wrapper around a
 * configuration context that holds only the given locale.
 */
package com.telbenex.launcherapp.comm

import android.content.Context
import android.content.ContextWrapper
import android.os.LocaleList
import java.util.Locale

class LocaleUtil(base: Context): ContextWrapper(base) {

    companion object {
        fun updateLocale(context: Context, localeToSwitchTo: Locale): ContextWrapper {
            val resources = context.resources
            val configuration = resources.configuration
            val localeList = LocaleList(localeToSwitchTo)
            // LocaleList.setDefault also changes Locale.getDefault, outside the returned context
            // as well.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            return LocaleUtil(context.createConfigurationContext(configuration))
        }
    }
}
