package com.talsavel.commonlibrary.exceptionui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsavel.commonlibrary.R;

/**
 * Replaces a container's content with an exception view whose reload area runs the given callback.
 */
public class ErrorViewHelper {
    public static void addNoNetworkView(Context context, ViewGroup container, final Runnable runnable) {
        // Any earlier content, including a previous exception view, is removed first so only one
        // is shown.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the container itself is returned, so the lookup below searches
        // the whole container.
        View noNetworkView = inflater.inflate(R.layout.exception_ui_no_network, container, true);
        View reloadView = noNetworkView.findViewById(R.id.ll_no_network);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // runnable must be non-null; it runs on every click.
                runnable.run();
            }
        });
    }

    /**
     * Removes everything in the container, not only the exception view.
     */
    public static void removeNoNetworkView(ViewGroup container) {
        container.removeAllViews();
    }

    public static void addNoneDataView(Context context, ViewGroup container, final Runnable runnable) {
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        View noNetworkView = inflater.inflate(R.layout.exception_ui_none_data, container, true);
        View reloadView = noNetworkView.findViewById(R.id.ll_none_data);
        reloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runnable.run();
            }
        });
    }

    public static void removeNoneDataView(ViewGroup container) {
        container.removeAllViews();
    }
}
