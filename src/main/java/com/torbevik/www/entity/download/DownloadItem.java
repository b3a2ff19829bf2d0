/*
 * A list item that holds an RxDownload2 download record together with its subscription; itemType
 * always returns 0.
 */
package com.torbevik.www.entity.download;

import io.reactivex.disposables.Disposable;

import zlc.season.practicalrecyclerview.ItemType;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class DownloadItem implements ItemType {

  public DownloadRecord  record;

    public Disposable disposable;

    @Override
    public int itemType() {
        return 0;
    }
}
