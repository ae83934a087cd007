// Adapter: android-priority-jobqueue 1.1.2's Job under the name the code spells: a() onAdded,
// e() onRun, d() onCancel, a(Throwable) shouldReRunOnThrowable.
package com.path.android.jobqueue;

public abstract class c_2 extends Job {
    protected c_2(j params) {
        super(params);
    }

    public abstract void a();

    public abstract void e() throws Throwable;

    protected abstract void d();

    protected abstract boolean a(Throwable throwable);

    @Override
    public void onAdded() {
        a();
    }

    @Override
    public void onRun() throws Throwable {
        e();
    }

    @Override
    protected void onCancel() {
        d();
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return a(throwable);
    }
}
