// Stand-in for the Pada account service client's LoginListener: the answer to a login.
package com.dorrerel.account.listener;

public interface LoginListener {
    void onSuccess();

    void onError(int errorCode);
}
