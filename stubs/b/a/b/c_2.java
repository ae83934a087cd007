// Adapter: greenrobot EventBus 2.4.0's EventBus under the name the code spells. It holds no state:
// every call goes to EventBus.getDefault(), the one bus of the app.
package b.a.b;

import de.greenrobot.event.EventBus;

public class c_2 {
    private static final c_2 instance = new c_2();

    /** getDefault */
    public static c_2 a() {
        return instance;
    }

    /** register */
    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister */
    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** post */
    public void c(Object event) {
        EventBus.getDefault().post(event);
    }
}
