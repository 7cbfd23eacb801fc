// Stand-in for the Flurry analytics SDK's FlurryAgent: nothing is logged or sent.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        /**
         * Empty here, unlike Flurry, whose build initializes the agent.
         */
        public void build(Context context, String apiKey) {
        }
    }
}
