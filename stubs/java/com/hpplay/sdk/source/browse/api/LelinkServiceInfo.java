// Stand-in for the Lebo / hpplay cast SDK (vendor AAR, not served here): the members this app calls; one local device.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private final String name;

    public LelinkServiceInfo() {
        this("本机投屏");
    }

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
