/*
 * Shows a cancelable poster pop-up whose image comes from img_url, with a close button. Tapping
 * the poster checks the stored login token. Without a token it shows a prompt and opens the login
 * screen while the dialog stays up. With a token it opens mUrl, titled mTitle, through
 * SvipPlayerUtils and then closes.
 */
package com.torbevik.www.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torbevik.www.R;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

public class MainPopupDialog extends Dialog {
    /**
     * Must be an Activity, because the poster click casts it when opening the URL.
     */
    private Context mContext;
    private String img_url;
    private String mUrl;
    private String mTitle;

    public MainPopupDialog(@NonNull Context context, String img_url, String url, String title) {
        super(context, R.style.dialog);
        mContext = context;
        this.img_url = img_url;
        mUrl = url;
        mTitle = title;
    }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_main_popup, null, false);
        setContentView(view);
       setCanceledOnTouchOutside(true); // 外部点击是否可以取消
       setCancelable(true);
       initView(view);
   }

    private void initView(View view) {
      try {
          ImageView imgPoster = view.findViewById(R.id.img_poster);
          ImageButton ibtnClose = view.findViewById(R.id.ibtn_close);
          ShowImageUtils.showImageView(mContext, R.drawable.ad_hl, img_url, imgPoster);
          imgPoster.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  try {
                      String token = (String) SpUtils.get("token", "");
                      // A missing token makes SpUtils return the empty default, so the
                      // not-logged-in path runs. That path does not dismiss, so the poster is
                      // still up when the user returns from login.
                      if (TextUtils.isEmpty(token)) {
                          ToastUtils.showShort("您还未登录, 请先登录");
                          mContext.startActivity(new Intent(mContext, QQWXLoginActivity.class));
                      } else {
                          // An empty mUrl skips navigation but still closes the dialog.
                          if (!TextUtils.isEmpty(mUrl)) {
                              SvipPlayerUtils.openUrlAction((Activity) mContext, mUrl, mTitle, "0", "", "", "", "", "0");
                          }
                          dismiss();
                      }
                  } catch (Exception e) {
                      // Any failure during the click still closes the dialog.
                      dismiss();
                      e.getMessage();
                  }
              }
          });
          ibtnClose.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  dismiss();
              }
          });
      } catch (Exception e){
          e.getMessage();
      }
    }
}
