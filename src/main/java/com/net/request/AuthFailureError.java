package com.net.request;

import android.content.Intent;

/**
 * Indicates that there was an authentication failure when performing a Request.
 */
@SuppressWarnings("serial")
public class AuthFailureError extends VolleyError {
    /** An intent that can be used to resolve this exception. */
    private Intent resolutionIntent;

    /**
     * The no-argument form carries no response, so networkResponse is null.
     */
    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    @Override
    public String getMessage() {
        // Without a resolution intent, the message is the inherited one.
        if (resolutionIntent != null) {
            return "User needs to (re)enter credentials.";
        }

        return super.getMessage();
    }
}
