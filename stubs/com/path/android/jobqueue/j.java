// Adapter: android-priority-jobqueue 1.1.2's Params under the name the code spells.
package com.path.android.jobqueue;

public class j extends Params {
    public j(int priority) {
        super(priority);
    }

    /** requireNetwork */
    public j a() {
        requireNetwork();
        return this;
    }
}
