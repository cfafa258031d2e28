/* Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings, not served by any registry here: an empty settings object made by its Builder. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    /**
     * There are no fetch-interval or timeout setters here.
     */
    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
