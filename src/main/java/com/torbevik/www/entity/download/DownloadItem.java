package com.torbevik.www.entity.download;

import b.a.c.c_2;

import zlc.season.practicalrecyclerview.g;
import zlc.season.rxdownload2.entity.f;

public class DownloadItem implements g {

  public f  record;

    public c_2 disposable;

    @Override
    public int itemType() {
        // Returns 0, the same value DownloadListItem returns.
        return 0;
    }
}
