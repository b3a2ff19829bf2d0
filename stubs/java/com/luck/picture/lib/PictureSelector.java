// Stand-in for PictureSelector (io.github.lucksiege:pictureselector), whose served v2.7.3-rc10 does not run with this
// app's calls (it needs an image engine the code never sets, and the unserved androidx.activity 1.4 and camera-view):
// the members this app calls, over the system's picker and ContentResolver.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The device's gallery: the result's pictures are copied into the cache dir (the "compressed" copies). */
public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        ContentResolver resolver = Utils.getApp().getContentResolver();
        for (int i = 0; i < uris.size(); i++) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uris.get(i)));
            File copy = new File(Utils.getApp().getCacheDir(), "picture-" + System.currentTimeMillis() + "-" + i
                    + (extension == null ? "" : "." + extension));
            try (InputStream in = resolver.openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                result.add(new LocalMedia(copy.getPath()));
            } catch (IOException e) {
                copy.delete();
            }
        }
        return result;
    }
}
