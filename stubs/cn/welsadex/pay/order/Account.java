// Stand-in for the pay library's order.Account (the pay library is not in the tree and cannot be
// had): the user's pay account on the app's server. getAccountInfo asks the server for it,
// GET {serverUrl}/pay/account/{accountId}, answered with {"account": <balance>}, through a Volley
// queue of its own. It blocks until the answer is delivered on the main thread, so it is called
// from a job thread.
package cn.welsadex.pay.order;

import android.content.Context;
import android.net.Uri;

import cn.welsadex.pay.PayException;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class Account {
    private final Context context;
    private RequestQueue queue;
    private String amount;
    private String serverUrl;

    public Account(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public JSONObject getAccountInfo(String accountId)
            throws PayException, InterruptedException, ExecutionException, JSONException {
        synchronized (this) {
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }
        }
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        queue.add(new JsonObjectRequest(serverUrl + "/pay/account/" + Uri.encode(accountId), null,
                future, future));
        return future.get();
    }
}
