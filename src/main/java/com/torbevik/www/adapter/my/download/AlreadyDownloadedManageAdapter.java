/*
 * Supplies rows for a list of DownloadItem entries: each row is a DownloadViewHolder created with
 * this adapter and filled from the item at its position.
 */
package com.torbevik.www.adapter.my.download;

import android.view.ViewGroup;

import com.torbevik.www.adapter.my.download.viewholder.DownloadViewHolder;
import com.torbevik.www.entity.download.DownloadItem;

import zlc.season.practicalrecyclerview.AbstractAdapter;

public class AlreadyDownloadedManageAdapter
        extends AbstractAdapter<DownloadItem, DownloadViewHolder> {
    @Override
    protected DownloadViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        DownloadViewHolder downloadViewHolder = new DownloadViewHolder(parent, this);
        // The tag is set once at creation, so recycled holders keep it; this string is the only
        // difference from DownloadManageAdapter.
        downloadViewHolder.setFromtype("fromtype_end");
        return downloadViewHolder;
    }

    @Override
    protected void onNewBindViewHolder(DownloadViewHolder holder, int position) {
        DownloadItem downloadItem = get(position);
        holder.setData(downloadItem);

    }
}
