// Stand-in for PictureSelector's PictureMimeType (io.github.lucksiege:pictureselector), whose served v2.7.3-rc10
// does not run with this app's calls (it needs an image engine the code never sets, and the unserved
// androidx.activity 1.4 and camera-view): the member this app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The stand-in's picker only offers images. */
    public static int ofImage() {
        return 1;
    }
}
