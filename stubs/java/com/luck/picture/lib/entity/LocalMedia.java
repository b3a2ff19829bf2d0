// Stand-in for PictureSelector's LocalMedia (io.github.lucksiege:pictureselector), whose served v2.7.3-rc10 does
// not run with this app's calls (it needs an image engine the code never sets, and the unserved
// androidx.activity 1.4 and camera-view): the member this app calls.
package com.luck.picture.lib.entity;

/** A picked picture: its copy in the app's cache dir. */
public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
