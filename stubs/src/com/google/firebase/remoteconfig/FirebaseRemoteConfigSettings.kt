// Stand-in for Firebase Remote Config's settings, which no registry here serves. Every fetch of the
// stand-in reads its file, so the interval is kept by nothing.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 0

        fun build() = FirebaseRemoteConfigSettings()
    }
}
