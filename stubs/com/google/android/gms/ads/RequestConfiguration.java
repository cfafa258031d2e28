/* Stand-in for the Google Mobile Ads SDK's RequestConfiguration, not served by any registry here: its Builder accepts a content rating and a child-directed tag, which nothing here acts on. */
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final String MAX_AD_CONTENT_RATING_T = "T";
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setMaxAdContentRating(String rating) {
            return this;
        }

        public Builder setTagForChildDirectedTreatment(int tag) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
