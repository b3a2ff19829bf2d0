package com.torbevik.www.i;

import android.view.View;

/**
 * Row clicks of the message and chat lists. The five-string form reports a tap on a link inside
 * a chat message.
 */
public interface OnRecyclerItemClickListener {
    void onItemClick(View view, int position, Object data);

    void onItemLongClick(View view, int position, Object data);

    void onItemClick(String url, String title, String userAgent, String js1, String js2);
}
