/*
 * A list item for one downloadable entry: display text, image, content, type fields and the file
 * name to save under. The constructor derives that file name from the download URL. The completion
 * flag and the subscription handle are public, and callers update them.
 */
package com.torbevik.www.entity.download;

import io.reactivex.disposables.Disposable;

import zlc.season.practicalrecyclerview.ItemType;

public class DownloadListItem implements ItemType{
    public String name;
    public String img;
    public String info;
    public String use_sdk;
    public String downloadUrl;
    public String content;
    public String saveName;
    public String typeUrl;
    public String htmlUrl;
    public boolean isDownloadCompleted = false;
    public Disposable disposable;

    public DownloadListItem(String name, String img, String info, String downloadUrl,String content,String typeUrl) {
        this.name = name;
        this.img = img;
        this.info = info;
        this.content = content;
        this.downloadUrl = downloadUrl;
        // use_sdk and htmlUrl are not set by this constructor and stay null until assigned.
        this.saveName = getSaveNameByUrl(downloadUrl);
        this.typeUrl = typeUrl;

    }

    private String getSaveNameByUrl(String url) {
        if (url == null) {
            return null;
        }
        if(url !=null && url.contains("?") && url.contains("=") ){
            String last =  url.substring(0,url.lastIndexOf("?"));
            return last.substring(last.lastIndexOf("/") + 1);
        }else {
            return url.substring(url.lastIndexOf("/") + 1);
        }
    }

    @Override
    public int itemType() {
        return 0;
    }
}
