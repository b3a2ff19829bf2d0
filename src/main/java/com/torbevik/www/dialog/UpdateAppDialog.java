/*
 * Shows a non-cancelable update prompt from an UpdateAppBean, rendered as HTML: the current and
 * new version, the release notes and a question. The no button closes the dialog, or ends the app
 * for a forced update (force 1). The yes button posts a tag event on the default EventBus when a
 * download url exists, and then closes.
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

public class UpdateAppDialog extends Dialog {
    private Context mContext;
    private UpdateAppEntity.UpdateAppBean updateAppBean;

    public UpdateAppDialog(@NonNull Context context, UpdateAppEntity.UpdateAppBean updateAppBean) {
        super(context, R.style.dialog);
        mContext = context;
        this.updateAppBean = updateAppBean;
    }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update_app, null, false);
        setContentView(view);
       // Neither outside touch nor back press can close it, so only the buttons can.
       setCanceledOnTouchOutside(false); // 外部点击是否可以取消
       setCancelable(false);
       initView(view);
   }

    private void initView(View view) {
      try {
          TextView tvMessage = view.findViewById(R.id.tv_message);
          Button btnNo = view.findViewById(R.id.btn_no);
          Button btnYes = view.findViewById(R.id.btn_yes);
          // A null bean attaches no listeners, so both buttons stay inert.
          if (updateAppBean != null) {
              final int force = updateAppBean.force;
              String content = updateAppBean.content;
              final String url = updateAppBean.url;
              String version = updateAppBean.version;
               String currentVersion = AppUtils.getVersionName();

              String oldVersion = "当前版本为: V";
              String newVersion = "最新版本为: ";
              // Only the new version is highlighted, in red, enlarged and with a V prefix; for
              // example, version 2.1 shows as V2.1.
              String colorVersion = "<font color='#FF0000'><big>" + "V" + version + "</big></font>";
              String is_update = "是否立即更新？";
              String newLine = "<br><br>";
              String newLine2 = "<br>";
              StringBuilder builder = new StringBuilder();
              // The notes carry escaped line breaks as the two characters backslash and n, and
              // these become HTML line breaks. For example, a, backslash, n, b renders as a and b
              // on separate lines. A null content becomes an empty string.
              content = content == null ? "" : content.replace("\\n", "<br>").replace("\\t", "\t");
              // The pieces are passed in display order: the current version line, a single break,
              // the new version, a blank line, the notes, another blank line, then the question.
              tvMessage.setText(Html.fromHtml(ArrayUtils.appendToString(oldVersion, currentVersion, newLine2, newVersion, colorVersion, newLine, content, newLine, is_update)));

              btnNo.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // force 1 exits instead of closing. The analytics agent is told the process
                      // is ending, all tracked activities are removed, and then System.exit(0)
                      // stops the process. Any other force value only closes the dialog.
                      if (force == 1) { //强制更新
                          MobclickAgent.onKillProcess(mContext);  //手机结束程序运行。（杀进程）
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
                      // An empty url skips the event, but the dialog closes either way.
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
