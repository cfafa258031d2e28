/* Stand-in for the Facebook Audience Network SDK's AdError, not served by any registry here: an error with a message. */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * The error code is dropped, while the SDK keeps it.
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
