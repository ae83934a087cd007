// Adapter: Volley's toolbox.RequestFuture (com.mcxiaoke.volley:library 1.0.19) under the name the code
// spells; it is the listener and error listener of one request, and get() waits for the result.
package com.a.a.a;

import com.a.a.ac;
import com.a.a.w;
import com.a.a.x;
import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.ExecutionException;

public class p implements x, w {
    private final RequestFuture<Object> future = RequestFuture.newFuture();

    /** newFuture */
    public static p a() {
        return new p();
    }

    @Override
    public void a(Object response) {
        future.onResponse(response);
    }

    @Override
    public void a(ac error) {
        future.onErrorResponse(error);
    }

    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
