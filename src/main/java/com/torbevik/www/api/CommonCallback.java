/*
 * Receives one request outcome: the decoded response as an Object that callers cast, or a failure
 * string.
 */
package com.torbevik.www.api;

public interface CommonCallback {
    void onSuccess(Object response);

    void onFail(String errorMsg);
}
