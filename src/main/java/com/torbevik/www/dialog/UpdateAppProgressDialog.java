/*
 * Shows a non-cancellable update prompt built from an update record. The message combines the
 * installed version name, the new version and the release notes as HTML, and the two buttons
 * either accept or decline the update. Accepting posts an event on the default EventBus when a
 * download URL is present and then closes the dialog. Declining closes it, or ends the whole app
 * when force equals 1.
 */
package com.torbevik.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;
import com.torbevik.www.R;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.main.UpdateAppEntity;
import com.torbevik.www.util.ActivityUtils;
import com.torbevik.www.util.AppUtils;
import com.torbevik.www.util.other.ArrayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新app弹框
 */
public class UpdateAppProgressDialog extends Dialog {

    private Context mContext;
    private UpdateAppEntity.UpdateAppBean updateAppBean;

    public UpdateAppProgressDialog(@NonNull Context context, UpdateAppEntity.UpdateAppBean updateAppBean) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.updateAppBean = updateAppBean;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so layout params on the root of dialog_update_app are
        // ignored and the dialog window decides the size.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_app, null, false);
        setContentView(contentView);
        // With both flags off, neither the back key nor an outside tap can close the dialog, so
        // one of the two buttons is the only way out; a forced update depends on this.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView(contentView);
    }

    private void initView(View view) {
        try {
            final TextView mTvMessage = view.findViewById(R.id.tv_message);
            Button btnNo = view.findViewById(R.id.btn_no);
            Button btnYes = view.findViewById(R.id.btn_yes);

            if (null != updateAppBean) {
                final int force = updateAppBean.force;
                String content = updateAppBean.content;
                final String url = updateAppBean.url;
                String newVersion = updateAppBean.version;
                String currentVersion = AppUtils.getVersionName();
                // The notes carry literal backslash-n and backslash-t text rather than control
                // characters. For example, "Fix\\nNew" becomes "Fix<br>New" and renders on two
                // lines. Null or empty content becomes "".
                content = TextUtils.isEmpty(content) ? "" : content.replace("\\n", "<br>").replace("\\t", "\t");
                // Html.fromHtml interprets the br, font and big tags, so the new version appears
                // in red, enlarged, after a "V" prefix.
                mTvMessage.setText(Html.fromHtml(
                        ArrayUtils
                                .appendToString("当前版本为: V", currentVersion,
                                        "<br>最新版本为: ",
                                        "<font color='#FF0000'><big>V" + newVersion + "</big></font>",
                                        "<br><br>", content,
                                        "<br><br>是否立即更新？")
                ));

                btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When force equals 1, declining quits the app: analytics is notified of
                        // the process ending, every tracked activity is removed, then System.exit
                        // stops the process. Any other value just closes the dialog.
                        if (force == 1) {
                            MobclickAgent.onKillProcess(mContext);
                            ActivityUtils.removeAllActivity();
                            System.exit(0);
                        } else {
                            dismiss();
                        }
                    }
                });

                btnYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL only decides whether the event is posted; it is not sent with
                        // it, so the subscriber to "tag_click_update_app" must find the update
                        // data itself. The dialog closes either way.
                        if (!TextUtils.isEmpty(url)) {
                            EventBus.getDefault().post(new EventObject("tag_click_update_app"));
                        }
                        dismiss();
                    }
                });
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }
}
