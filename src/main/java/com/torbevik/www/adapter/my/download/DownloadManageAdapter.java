/*
 * Supplies rows for a list of DownloadItem entries: each row is a DownloadViewHolder created with
 * this adapter and filled from the item at its position.
 */
package com.torbevik.www.adapter.my.download;

import android.view.ViewGroup;

import com.torbevik.www.adapter.my.download.viewholder.DownloadViewHolder;
import com.torbevik.www.entity.download.DownloadItem;

import zlc.season.practicalrecyclerview.AbstractAdapter;

public class DownloadManageAdapter
        extends AbstractAdapter<DownloadItem, DownloadViewHolder> {
    @Override
    protected DownloadViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        DownloadViewHolder downloadViewHolder = new DownloadViewHolder(parent, this);
        // The tag is set once at creation and kept by recycled holders;
        // AlreadyDownloadedManageAdapter differs only in passing "fromtype_end".
        downloadViewHolder.setFromtype("fromtype_ing");
        return downloadViewHolder;
    }

    @Override
    protected void onNewBindViewHolder(DownloadViewHolder holder, int position) {
        DownloadItem downloadItem = get(position);
        holder.setData(downloadItem);

    }
}
