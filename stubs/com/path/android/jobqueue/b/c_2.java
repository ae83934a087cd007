// Adapter: android-priority-jobqueue 1.1.2's config.Configuration.Builder under the name the code spells.
package com.path.android.jobqueue.b;

import android.content.Context;

import com.path.android.jobqueue.config.Configuration;

public class c_2 {
    private final Configuration.Builder builder;

    public c_2(Context context) {
        builder = new Configuration.Builder(context);
    }

    /** customLogger */
    public c_2 a(com.path.android.jobqueue.e.a_2 logger) {
        builder.customLogger(logger);
        return this;
    }

    /** minConsumerCount */
    public c_2 c(int count) {
        builder.minConsumerCount(count);
        return this;
    }

    /** maxConsumerCount */
    public c_2 b(int count) {
        builder.maxConsumerCount(count);
        return this;
    }

    /** loadFactor */
    public c_2 d(int loadFactor) {
        builder.loadFactor(loadFactor);
        return this;
    }

    /** consumerKeepAlive, in seconds */
    public c_2 a(int keepAlive) {
        builder.consumerKeepAlive(keepAlive);
        return this;
    }

    /** build */
    public a_2 a() {
        return new a_2(builder.build());
    }
}
