package com.net.request;

import java.util.Map;

/**
 * A response as received from the network: Volley's NetworkResponse under this package's name.
 */
public class NetworkResponse extends com.android.volley.NetworkResponse {

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                           boolean notModified, long networkTimeMs) {
        super(statusCode, data, headers, notModified, networkTimeMs);
    }
}
