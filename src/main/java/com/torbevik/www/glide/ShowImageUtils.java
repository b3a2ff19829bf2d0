/*
 * Loads images from URL strings with Glide, either into an ImageView or as the background of a
 * RelativeLayout, LinearLayout or FrameLayout. The five-argument showImageView is the main
 * ImageView path: it drops empty URLs and null views, picks the disk cache strategy from the file
 * suffix, and sets error and placeholder drawables. The fixed-drawable helpers only choose which
 * drawables to pass to it. The layout and blur overloads load into a SimpleTarget and copy the
 * result into the layout background themselves. There is no shared state, so each call is an
 * independent request.
 */
package com.torbevik.www.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talsavel.commonlibrary.helper.glide.GlideBlurTransformation;
import com.torbevik.www.R;

/**
 * Glide加载图片工具
 */

public class ShowImageUtils {

    /**
     * 普通封装，可设置错误图和加载占位图，gif 使用全部缓存
     */
    public static void showImageView(Context context, int errorImageId, int loadImageId, final String url, final ImageView imageView) {
        // An empty or null URL returns before any request is built, so neither the placeholder nor
        // the error drawable is shown and the view keeps whatever it displayed before.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        // RESOURCE stores only the decoded, transformed result on disk, which suits still images
        // shown at one size.
        DiskCacheStrategy mDiskCacheStrategy = DiskCacheStrategy.RESOURCE;
        // Only the exact suffixes ".gif" and ".GIF" match, so "a.Gif" or "a.gif?x=1" still use
        // RESOURCE.
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            // ALL also keeps the original source bytes, which lets an animated file be decoded
            // again from disk instead of being refetched.
            mDiskCacheStrategy = DiskCacheStrategy.ALL;
        }
        // Glide.with(context) ties the request to the lifecycle of that context, and
        // into(imageView) sizes the load to the view.
        Glide.with(context)
                .load(url)
                .error(errorImageId)
                .placeholder(loadImageId)
                .dontAnimate()//取消动画
                .priority(Priority.HIGH) //优先级
                .diskCacheStrategy(mDiskCacheStrategy)
                .into(imageView);
    }

    /**
     * 错误图同时作为加载占位图
     */
    public static void showImageView(Context context, int errorImageId, final String url, final ImageView imageView) {
        // The error drawable is reused as the placeholder, so the same picture stays visible while
        // loading and after a failure.
        showImageView(context, errorImageId, errorImageId, url, imageView);
    }

    /**
     * This helper and the ones below differ only in the fixed drawable resources they pass to the
     * shared path, so they inherit its empty-URL and null-view early returns.
     */
    public static void showMovieImageView(Context context, String url, ImageView imageView) {
        showImageView(context, R.drawable.defaut_pic, url, imageView);
    }

    public static void showBannerImageView(Context mContext, String url, ImageView iv_image) {
        showImageView(mContext, R.drawable.ad_v, url, iv_image);
    }

    /**
     * This is the only fixed helper that uses a placeholder different from its error drawable.
     */
    public static void showChatImageView(Context context, String url, ImageView imageView) {
        showImageView(context, R.drawable.chat_error, R.drawable.chat_default, url, imageView);
    }

    public static void showHeaderImageView(Context context, String url, ImageView imageView) {
        showImageView(context, R.drawable.user_icon, url, imageView);
    }

    public static void showDownloadVideoImageView(Context context, String url, ImageView imageView) {
        showImageView(context, R.drawable.coll_video, url, imageView);
    }

    public static void showDownloadApkImageView(Context context, String url, ImageView imageView) {
        showImageView(context, R.drawable.apk, url, imageView);
    }


    /**
     * This path has no empty-URL or null-view check and no placeholder. Disk caching is off and
     * the memory cache is skipped, so every call fetches the URL again.
     */
    public static void showGDTADImageView(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .error(R.drawable.defaut_pic)
                .dontAnimate()//取消动画
                .priority(Priority.HIGH) //优先级
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存
                .skipMemoryCache(true)//跳过内存缓存
                .into(imageView);
    }

    /**
     * A SimpleTarget built with its no-argument constructor asks for the original image size
     * rather than the view size, and setting the view is left to the two callbacks below.
     */
    public static void showImageViewGone(Context context, final ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // No error drawable is configured for this request, so on failure the view
                        // is hidden rather than given a fallback picture.
                        imageView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The view is made visible before the drawable is set, undoing a GONE left
                        // by an earlier failed load into the same view.
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * The placeholder is handed to the target's onLoadStarted, which this SimpleTarget does not
     * override, so the layout background only changes when the load succeeds or fails.
     */
    public static void showImageView(Context context, int errorImageId, final String url, final RelativeLayout bgLayout) {
        Glide.with(context)
                .load(url)
                .error(errorImageId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorImageId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // errorDrawable here is the drawable from error(errorImageId), so a failed
                        // load leaves that resource as the background.
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // On success, the loaded drawable is set at its original size as the
                        // background and is stretched or scaled by the layout's background
                        // drawing.
                        bgLayout.setBackground(resource);
                    }
                });
    }

    /**
     * Same flow as the RelativeLayout overload, applied to a LinearLayout background.
     */
    public static void showImageView(Context context, int errorImageId, final String url, final LinearLayout bgLayout) {
        Glide.with(context)
                .load(url)
                .error(errorImageId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorImageId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bgLayout.setBackground(resource);
                    }
                });
    }

    /**
     * Same flow as the RelativeLayout overload, applied to a FrameLayout background.
     */
    public static void showImageView(Context context, int errorImageId, final String url, final FrameLayout frameBg) {
        Glide.with(context)
                .load(url)
                .error(errorImageId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorImageId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        frameBg.setBackgroundDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        frameBg.setBackground(resource);
                    }
                });
    }

    //通过Glide.with加载得图片再次对其进行了模糊处理（glide4）
    public static void showImageViewBlur(Context context, int errorImageId, String url, final RelativeLayout bgLayout) {
        // The blur transformation runs on the decoded image before onResourceReady, and because
        // RESOURCE caches the transformed result, a disk hit returns the blurred image without
        // blurring it again. The error and placeholder drawables are set as resources and do not
        // pass through the transformation.
        Glide.with(context).load(url)
                .error(errorImageId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorImageId)
                .transform(new GlideBlurTransformation(context))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bgLayout.setBackground(resource);
                    }
                });
    }

    /**
     * Same blurred-background flow as the RelativeLayout version, applied to a LinearLayout.
     */
    public static void showImageViewBlur(Context context, int errorImageId, String url, final LinearLayout bgLayout) {
        Glide.with(context).load(url)
                .error(errorImageId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorImageId)
                .transform(new GlideBlurTransformation(context))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        bgLayout.setBackgroundDrawable(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        bgLayout.setBackground(resource);
                    }
                });
    }



    /**
     * Loads straight into the ImageView with an error drawable but no placeholder.
     * skipMemoryCache(false) leaves the memory cache on, which is Glide's default.
     */
    public static void showImageViewToCircle(Context context, int errorImageId, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .error(errorImageId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .into(imageView);
    }

    /**
     * Same load as the overload above, with a fixed error drawable.
     */
    public static void showImageViewToCircle(Context mContext, String url, ImageView iv_image) {
        Glide.with(mContext).load(url).error(R.drawable.ad_v).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .into(iv_image);
    }


}
