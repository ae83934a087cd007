// Stand-in for the billing behind the pay library (Alipay, UnionPay and Pada pay take the money
// there; none of them can be had here): it takes an order and always answers, on the main thread,
// that the order is unpaid. Nothing is charged and no order is ever marked paid.
package cn.welsadex.pay;

import android.os.Handler;
import android.os.Looper;

public class Billing {
    /** The answer code of an order that was not paid. */
    public static final String UNPAID = "unpaid";

    public interface Listener {
        void onResult(boolean paid, String code);
    }

    public static void pay(String channel, String orderId, String amount, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(false, UNPAID);
            }
        });
    }
}
