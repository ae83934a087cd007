// Adapter: greenrobot EventBus 2.4.0 under the name the code spells; getDefault() is the app's one
// bus, de.greenrobot.event.EventBus.getDefault().
package lib.event.bus;

public final class EventBus {
    private EventBus() {
    }

    public static de.greenrobot.event.EventBus getDefault() {
        return de.greenrobot.event.EventBus.getDefault();
    }
}
