// Adapter: android-priority-jobqueue 1.1.2's config.Configuration under the name the code spells.
package com.path.android.jobqueue.b;

import com.path.android.jobqueue.config.Configuration;

public final class a_2 {
    public final Configuration configuration;

    a_2(Configuration configuration) {
        this.configuration = configuration;
    }
}
