// Stand-in for OkGo 3 (com.lzy.net:okgo), not served here: the members this app calls.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
