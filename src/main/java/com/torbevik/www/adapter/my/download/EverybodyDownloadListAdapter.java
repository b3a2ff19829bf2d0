/*
 * Supplies rows for a list of DownloadListItem entries: it creates an
 * EverybodyDownloadListViewHolder per row and hands it the item at its position on each bind.
 */
package com.torbevik.www.adapter.my.download;

import android.view.ViewGroup;

import com.torbevik.www.adapter.my.download.viewholder.EverybodyDownloadListViewHolder;
import com.torbevik.www.entity.download.DownloadListItem;

import zlc.season.practicalrecyclerview.AbstractAdapter;

public class EverybodyDownloadListAdapter
        extends AbstractAdapter<DownloadListItem, EverybodyDownloadListViewHolder> {

    @Override
    protected EverybodyDownloadListViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the download-manage adapters, this holder gets neither the adapter nor a
        // from-type tag.
        return new EverybodyDownloadListViewHolder(parent);
    }

    @Override
    protected void onNewBindViewHolder(EverybodyDownloadListViewHolder holder, int position) {
        DownloadListItem downloadItem = get(position);
        holder.setData(downloadItem);

    }


}
