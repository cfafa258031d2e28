/* Stand-in for the Google Mobile Ads SDK's InitializationStatus, not served by any registry here: an empty marker handed to the completion listener. */
package com.google.android.gms.ads.initialization;

/**
 * There is no getAdapterStatusMap here.
 */
public interface InitializationStatus {
}
