/*
 * Static helpers that either build a Umeng share payload and dispatch it straight to one platform
 * through ShareAction, or show one of two custom share popups anchored on a view. The two share
 * methods set the platform and callback directly, so no platform picker is involved. They keep no
 * state between calls.
 */
package com.torbevik.www.util.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.torbevik.www.ui.view.popup.SharePopupWindow;
import com.torbevik.www.ui.view.popup.SingleSharePopupWindow;

/**
 * Description:友盟分享
 */
public class UMShareUtils {

    /**
     * 分享链接
     *
     * @param context
     * @param path        地址
     * @param sharePicUrl 图片地址
     * @param title       标题
     * @param content     内容
     */
    public static void shareLink(Context context, SHARE_MEDIA type, String path, String sharePicUrl, String title, String content, UMShareListener listener) {
        UMWeb umWeb = new UMWeb(path);
        // The thumbnail is built from the image address string, while the link itself comes from
        // path.
        UMImage umImage = new UMImage(context, sharePicUrl);
        umWeb.setTitle(title);
        umWeb.setThumb(umImage);
        umWeb.setDescription(content);
        // The context is cast to Activity, so passing a non-Activity context such as the
        // application context throws ClassCastException; the share result is reported through
        // listener.
        new ShareAction((Activity) context).withMedia(umWeb).setPlatform(type).setCallback(listener).share();
    }

    /**
     * 分享图片
     *
     * @param context
     * @param type
     * @param bitmap
     * @param listener
     */
    public static void sharePic(Context context, SHARE_MEDIA type, Bitmap bitmap, UMShareListener listener) {
        UMImage image = new UMImage(context, bitmap);
        // The same Activity cast rule applies here; only the bitmap is shared, with no title or
        // link.
        new ShareAction((Activity) context).withMedia(image).setPlatform(type).setCallback(listener).share();
    }


    /**
     * 显示自定义分享对话框
     *
     * @param activity
     * @param parentView
     * @param path
     * @param title
     */
    public static void showShareBoard(Activity activity, View parentView, String path, String title) {
        SharePopupWindow window = new SharePopupWindow(activity, path, title);
        // The window instance is passed to its own show method together with the anchor view.
        window.showpPopup(window, parentView);
    }

    /**
     * 显示单项分享
     */
    public static void showSlingleShareBoard(Activity activity, View parentView) {
        SingleSharePopupWindow window = new SingleSharePopupWindow(activity);
        // This popup takes only the activity, with no link or title.
        window.showpPopup(window, parentView);
    }
}
