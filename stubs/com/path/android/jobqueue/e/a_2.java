// Adapter: android-priority-jobqueue 1.1.2's log.CustomLogger under the name the code spells.
package com.path.android.jobqueue.e;

import com.path.android.jobqueue.log.CustomLogger;

public interface a_2 extends CustomLogger {
    /** isDebugEnabled */
    boolean a();

    /** d */
    void a(String text, Object... args);

    /** e with a throwable */
    void a(Throwable t, String text, Object... args);

    /** e */
    void b(String text, Object... args);

    @Override
    default boolean isDebugEnabled() {
        return a();
    }

    @Override
    default void d(String text, Object... args) {
        a(text, args);
    }

    @Override
    default void e(Throwable t, String text, Object... args) {
        a(t, text, args);
    }

    @Override
    default void e(String text, Object... args) {
        b(text, args);
    }
}
