package com.talsavel.commonlibrary.helper;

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

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talsavel.commonlibrary.R;
import com.talsavel.commonlibrary.helper.glide.GlideBlurTransformation;

public class ShowImageUtils {

    public static void showImageView(Context context, int erroRes, int placeHolderRes, String url,
                                     ImageView imageView) {
        // Logs before any check, so empty URLs are logged too.
        LogUtils.i("图片链接-------" + url);
        // An empty URL or missing view returns without touching the view, so its previous image
        // stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        DiskCacheStrategy cacheStrategy;
        // Only a lowercase or uppercase .gif suffix matches; ALL caches the source data as well as
        // decoded results, RESOURCE only the decoded result.
        if (url.endsWith(".gif") || url.endsWith(".GIF"))
            cacheStrategy = DiskCacheStrategy.ALL;
        else
            cacheStrategy = DiskCacheStrategy.RESOURCE;

        // dontAnimate shows the image without a fade; HIGH priority puts this request ahead of
        // lower-priority ones.
        Glide.with(context).load(url).error(erroRes).placeholder(placeHolderRes).dontAnimate()
                .priority(Priority.HIGH)
                .diskCacheStrategy(cacheStrategy)
                .into(imageView);
    }

    public static void showImageView(Context context, int erroRes, String url,
                                     ImageView imageView) {
        // The same resource serves as placeholder and error image.
        showImageView(context, erroRes, erroRes, url, imageView);
    }

    public static void showMovieImageView(Context context, String url,
                                          ImageView imageView) {
        showImageView(context, R.mipmap.defaut_pic, url, imageView);
    }

    public static void showBannerImageView(Context context, String url,
                                           ImageView imageView) {
        showImageView(context, R.mipmap.ad_v, url, imageView);
    }

    public static void showChatImageView(Context context, String url,
                                         ImageView imageView) {
        showImageView(context, R.mipmap.chat_error, R.mipmap.chat_default, url, imageView);
    }

    public static void showHeaderImageView(Context context, String url,
                                           ImageView imageView) {
        showImageView(context, R.mipmap.user_icon, url, imageView);
    }

    public static void showDownloadVideoImageView(Context context, String url,
                                         ImageView imageView) {
        showImageView(context, R.mipmap.coll_video, url, imageView);
    }

    public static void showDownloadApkImageView(Context context, String url,
                                                ImageView imageView) {
        showImageView(context, R.mipmap.apk, url, imageView);
    }

    public static void showGDTADImageView(Context context, String url,
                                          ImageView imageView) {
        // Has no empty or null checks, and nothing is kept on disk or in memory, so every call
        // fetches the image again.
        Glide.with(context).load(url).error(R.mipmap.defaut_pic)
                .dontAnimate()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into(imageView);
    }


    /**
     * Shows the image view once the image has loaded and hides it if loading fails.
     */
    public static void showImageViewGone(Context context, final ImageView imageView, String url) {
        // No placeholder or error image is set; the view's visibility changes only when loading
        // finishes.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Visibility is set before the drawable so a view hidden by an earlier failure
                // shows again.
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // errorDrawable is ignored; the view is simply hidden.
                imageView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Loads into a layout background, so a custom target is needed; this target applies no
     * placeholder and sets the error drawable only in onLoadFailed.
     */
    public static void showImageView(final Context context, int erroRes, String url,final RelativeLayout bgLayout) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).error(erroRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(erroRes);
        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bgLayout.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // errorDrawable is the erroRes image given to error().
                bgLayout.setBackgroundDrawable(errorDrawable);
            }

        });
    }

    /**
     * Same as the RelativeLayout overload, for a LinearLayout background.
     */
    public static void showImageView(final Context context, int erroRes, String url,final LinearLayout bgLayout) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).error(erroRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(erroRes);
        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bgLayout.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                bgLayout.setBackgroundDrawable(errorDrawable);
            }

        });
    }

    /**
     * Same as the RelativeLayout overload, for a FrameLayout background.
     */
    public static void showImageView(final Context context, int erroRes, String url,final FrameLayout bgLayout) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).error(erroRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(erroRes);
        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bgLayout.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                bgLayout.setBackgroundDrawable(errorDrawable);
            }

        });
    }

    /**
     * GlideBlurTransformation applies to the loaded image before it becomes the background; the
     * error drawable is set as given.
     */
    public static void showImageViewBlur(final Context context, int erroRes, String url,final RelativeLayout bgLayout) {
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(context)
                        .load(url)
                        .error(erroRes)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(erroRes)
                        .transform(new GlideBlurTransformation(context));
        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bgLayout.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                bgLayout.setBackgroundDrawable(errorDrawable);
            }

        });
    }

    /**
     * Same as the RelativeLayout blur overload, for a LinearLayout background.
     */
    public static void showImageViewBlur(final Context context, int erroRes, String url, final LinearLayout bgLayout) {
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(context)
                        .load(url)
                        .error(erroRes)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(erroRes)
                        .transform(new GlideBlurTransformation(context));
        requestBuilder.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                bgLayout.setBackground(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                bgLayout.setBackgroundDrawable(errorDrawable);
            }

        });
    }

    public static void showImageViewToCircle(Context context, int erroRes,
            String url, ImageView imageView) {
         // Loads the image as is with erroRes as fallback; skipMemoryCache(false) keeps the
         // default memory caching.
         RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).error(erroRes).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
        requestBuilder.into(imageView);
    }

    public static void showImageViewToCircle(Context context, String url,
                                             ImageView imageView) {
           // Same as the overload above, with R.mipmap.ad_v as the error image.
           RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url).error(R.mipmap.ad_v).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
        requestBuilder.into(imageView);
    }

}
