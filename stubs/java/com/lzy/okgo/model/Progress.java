// Stand-in for OkGo 3 (com.lzy.net:okgo), not served here: the members this app calls.
package com.lzy.okgo.model;

public class Progress {

    /** Share of the body received so far, 0 to 1. */
    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
