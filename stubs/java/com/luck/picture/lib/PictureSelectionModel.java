// Stand-in for PictureSelector's PictureSelectionModel (io.github.lucksiege:pictureselector), whose served
// v2.7.3-rc10 does not run with this app's calls (it needs an image engine the code never sets, and the unserved
// androidx.activity 1.4 and camera-view): the members this app calls; forResult starts the system's picker.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

/** Compression is not done: the picked pictures are copied as they are (see PictureSelector). */
public final class PictureSelectionModel {

    private final Activity activity;
    private int maxSelectNum = 1;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
