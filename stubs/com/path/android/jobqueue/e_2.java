// Adapter: android-priority-jobqueue 1.1.2's JobManager under the name the code spells.
package com.path.android.jobqueue;

import android.content.Context;

import com.path.android.jobqueue.b.a_2;

public class e_2 extends JobManager {
    public e_2(Context context, a_2 configuration) {
        super(context, configuration.configuration);
    }
}
