/*
 * Feedback dialog in which the user ticks problem options, types a message, or both, then submits
 * them through HttpworkUtils.getInfofeedback. The arguments choose one of two layouts. The default
 * layout has two options and a help button. For FROMTYPE_SVIP and FROMTYPE_VIDEO_PLAYER it shows
 * three playback-problem options, and the SVIP case also shows an auto-fullscreen setting kept in
 * SpUtils. Ticked options are held in three boolean flags and turned into a comma-separated code
 * string on submit. The request result comes back as EventBus events handled on the main thread:
 * success finishes the host activity, a feedback error shows a toast, and a network exception
 * dismisses the dialog.
 */
package com.torbevik.www.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseDialogFragment;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.NetworkExceptionEvent;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.util.AppUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 反馈对话框
 */
public class FeedbackDialog extends BaseDialogFragment {
    /**
     * Argument keys read once in afterCreate; the vweb and url values are passed unchanged to the
     * feedback request, and vweb also goes into the help page query.
     */
    public static final String BUNDLE_VWEB_KEY = "bundle_vweb_key";
    public static final String BUNDLE_URL_KEY = "bundle_url_key";
    public static final String BUNDLE_FROMTYPE_KEY = "bundle_fromtype_key";
    /**
     * Values for BUNDLE_FROMTYPE_KEY. VIP is the default when the key is absent; SVIP and
     * VIDEO_PLAYER both switch the dialog to the three-option layout.
     */
    public static final String FROMTYPE_VIP = "fromtype_vip";//vip
    public static final String FROMTYPE_SVIP = "fromtype_svip";//svip
    public static final String FROMTYPE_VIDEO_PLAYER = "fromtype_video_player";

    @BindView(R.id.ibtn_close)
    ImageButton ibtnClose;
    @BindView(R.id.tv1_text)
    TextView tv1Text;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tv2_text)
    TextView tv2Text;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv3_text)
    TextView tv3Text;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.btn_no)
    Button btnNo;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.rbtn_1)
    RadioButton rbtn1;
    @BindView(R.id.rbtn_2)
    RadioButton rbtn2;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.rl_radiogroup)
    RelativeLayout rlRadiogroup;
    @BindView(R.id.switch_deduction_fee)
    Switch switchDeductionFee;
    /**
     * Set in onCreateView only when the base class returns a view, and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    private String mVweb;
    private String mFromType;
    /**
     * Set only inside initView; when true, the options are submitted as codes 3, 4 and 5 instead
     * of 1 and 2.
     */
    private boolean isFromSvip;//是否来自看片中心或播放器界面
    private String mUrl;
    /**
     * Each flag is flipped by a tap on its row and read only when the user submits.
     */
    private boolean isSlelcet1 = false;//点击1
    private boolean isSlelcet2 = false;//点击2
    private boolean isSlelcet3 = false;//点击3
    @BindView(R.id.view)
    TextView view;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.ll)
    LinearLayout ll;

    @Override
    protected int getLayoutId() {
        // Registration happens here and is paired with the unregister in onDestroy, so the three
        // @Subscribe handlers below receive events for the dialog's whole life.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return R.layout.dialog_feedback;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to these defaults. If there are no arguments at all, all
            // three fields stay null, and the isEmpty check in initView then treats mFromType as
            // the default layout.
            mVweb = arguments.getString(BUNDLE_VWEB_KEY, "");
            mFromType = arguments.getString(BUNDLE_FROMTYPE_KEY, FROMTYPE_VIP);
            mUrl = arguments.getString(BUNDLE_URL_KEY, "");
        }
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding fills every @BindView field from the inflated view; initView relies on these
        // fields being set.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    private void initView() {
        // The stored customer-service id, when present, is shown inside the hint; an empty or
        // missing value gives the generic hint.
        String value = (String) SpUtils.get("kf_weixin", "");//微信客服
        if (!TextUtils.isEmpty(value)) {
            etMessage.setHint("也可添加微信客服[" + value + "]优先解决");
        } else {
            etMessage.setHint("我们会尽快处理并在消息“客服”中回复您！");
        }
        // Dismisses with state loss allowed, so closing still works after the host has saved its
        // state.
        ibtnClose.setOnClickListener(v -> dismissAllowingStateLoss());

        // Each row keeps its selected state, and its label's selected state, in step with its
        // flag, so every tap toggles that option on or off.
        ll1.setOnClickListener(v -> {
            isSlelcet1 = !isSlelcet1;
            ll1.setSelected(isSlelcet1);
            tv1Text.setSelected(isSlelcet1);
        });

        ll2.setOnClickListener(v -> {
            isSlelcet2 = !isSlelcet2;
            ll2.setSelected(isSlelcet2);
            tv2Text.setSelected(isSlelcet2);
        });

        ll3.setOnClickListener(v -> {
            isSlelcet3 = !isSlelcet3;
            ll3.setSelected(isSlelcet3);
            tv3Text.setSelected(isSlelcet3);
        });

        // Both the SVIP and the player source take this branch: the labels are rewritten, the
        // third option is shown, and the help button and the view beside it are hidden.
        if (!TextUtils.isEmpty(mFromType) && (mFromType.equals(FROMTYPE_SVIP) || mFromType.equals(FROMTYPE_VIDEO_PLAYER))) {//看片中心或播放器界面
            tv1Text.setText("此影片无法播放");
            tv2Text.setText("播放太卡");
            ll3.setVisibility(View.VISIBLE);
            btnNo.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            isFromSvip = true;

            // Opened from the player, the dialog omits the fullscreen setting entirely.
            if (mFromType.equals(FROMTYPE_VIDEO_PLAYER)) {//播放器界面来的，不显示全屏设置
                radiogroup.setVisibility(View.GONE);
                rlRadiogroup.setVisibility(View.GONE);
            } else {//看片中心用户
                // The radio group is kept invisible and disabled, while its container, which holds
                // the switch, is shown; both controls still write the same preference key.
                radiogroup.setVisibility(View.INVISIBLE);
                radiogroup.setEnabled(false);
                rlRadiogroup.setVisibility(View.VISIBLE);
                //1 关闭自动全屏 2 开启自动全屏
                int int_default_video_screen = (int) SpUtils.get("int_default_video_screen", 1);
                // The group is checked before its listener is attached, so opening the dialog
                // neither toasts nor rewrites the setting. For example, a stored value of 2 checks
                // rbtn_2.
                radiogroup.check(int_default_video_screen == 1 ? R.id.rbtn_1 : R.id.rbtn_2);

                radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
                    boolean isBtn1 = checkedId == R.id.rbtn_1;
                    ToastUtils.showShort(isBtn1 ? "已关闭自动全屏播放" : "已开启自动全屏播放");
                    SpUtils.put("int_default_video_screen", isBtn1 ? 1 : 2);
                });

                // The switch is on whenever the stored value is not 1; for example, a stored value
                // of 2 turns it on. It is also set before its listener is attached, so opening the
                // dialog neither toasts nor writes.
                switchDeductionFee.setChecked(int_default_video_screen != 1);
                switchDeductionFee.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    ToastUtils.showShort(!isChecked ? "已关闭自动全屏播放" : "已开启自动全屏播放");
                    SpUtils.put("int_default_video_screen", isChecked ? 2 : 1);
                });
            }
        }

        // Trimmed text decides the path. With no text, at least one ticked option is needed; with
        // text, the request is sent even with no option ticked.
        btnYes.setOnClickListener(v -> {//提交
            String message = etMessage.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                // Neither text nor a ticked option: only a toast is shown and no request is made.
                if (!isSlelcet1 && !isSlelcet2 && !isSlelcet3) {
                    ToastUtils.showShort("请勾选所遇问题,或者填写反馈内容");
                } else {
                    // The codes are joined in ascending order from the ticked options: option 1
                    // maps to 3, option 2 to 4, and option 3 to 5 in that layout. For example,
                    // ticking options 1 and 3 from the player gives "3,5".
                    String fromType = "";
                    if (isFromSvip) {
                        if (isSlelcet1 && isSlelcet2 && isSlelcet3) {
                            fromType = "3,4,5";
                        } else if (isSlelcet1 && isSlelcet2 && !isSlelcet3) {
                            fromType = "3,4";
                        } else if (!isSlelcet1 && isSlelcet2 && isSlelcet3) {
                            fromType = "4,5";
                        } else if (isSlelcet1 && !isSlelcet2 && isSlelcet3) {
                            fromType = "3,5";
                        } else if (isSlelcet1 && !isSlelcet2 && !isSlelcet3) {
                            fromType = "3";
                        } else if (!isSlelcet1 && isSlelcet2 && !isSlelcet3) {
                            fromType = "4";
                        } else if (!isSlelcet1 && !isSlelcet2 && isSlelcet3) {
                            fromType = "5";
                        }
                    } else {
                        // In the default layout only options 1 and 2 are read, mapping to codes 1
                        // and 2; for example, both ticked gives "1,2".
                        if (isSlelcet1 && isSlelcet2) {
                            fromType = "1,2";
                        } else if (isSlelcet1 && !isSlelcet2) {
                            fromType = "1";
                        } else if (!isSlelcet1 && isSlelcet2) {
                            fromType = "2";
                        }
                    }
                    // An empty message is sent when only options were ticked.
                    HttpworkUtils.getInfofeedback("", mVweb, fromType, mUrl);
                }
            } else {
                // Only the trimmed text is sent, and a message of only spaces is handled by the
                // check above. With no option ticked, fromType is "".
                message = message.trim();
                String fromType = "";
                if (isFromSvip) {
                    if (isSlelcet1 && isSlelcet2 && isSlelcet3) {
                        fromType = "3,4,5";
                    } else if (isSlelcet1 && isSlelcet2 && !isSlelcet3) {
                        fromType = "3,4";
                    } else if (!isSlelcet1 && isSlelcet2 && isSlelcet3) {
                        fromType = "4,5";
                    } else if (isSlelcet1 && !isSlelcet2 && isSlelcet3) {
                        fromType = "3,5";
                    } else if (isSlelcet1 && !isSlelcet2 && !isSlelcet3) {
                        fromType = "3";
                    } else if (!isSlelcet1 && isSlelcet2 && !isSlelcet3) {
                        fromType = "4";
                    } else if (!isSlelcet1 && !isSlelcet2 && isSlelcet3) {
                        fromType = "5";
                    }
                } else {
                    if (isSlelcet1 && isSlelcet2) {
                        fromType = "1,2";
                    } else if (isSlelcet1 && !isSlelcet2) {
                        fromType = "1";
                    } else if (!isSlelcet1 && isSlelcet2) {
                        fromType = "2";
                    }
                }
                // Nothing is closed here; the outcome arrives later through the event handlers
                // below.
                HttpworkUtils.getInfofeedback(message, mVweb, fromType, mUrl);
            }
        });
        btnNo.setOnClickListener(v -> {
            // The help page receives mVweb and the app version code as query values; this button
            // is reachable only in the default layout, because the other layout hides it.
            String url = "http://api.app.example/svip/player_help.php?id=29&vweb=" + mVweb + "&version_code=" + AppUtils.getVersionCode() + "&title=&url=";
            LogUtils.i("帮助url--->>" + url);
            WebviewActivity.startToWebviewActivity(mContext, "帮助", url, "0", "fromtype_no_dialog", "", "", "");
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(NetworkExceptionEvent event) {
        // Any network exception event closes the dialog, whatever request it came from.
        if (event == null) return;
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        // Only the feedback success tag reacts here. Finishing the host activity also removes this
        // dialog with it.
        if ("tag_send_infofeedback_success".equals(eventObject.tag)) {
            ToastUtils.showShort("提交成功, 非常感谢您的反馈");
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent event) {
        if (event == null) return;
        // On a feedback error the dialog stays open with the text and ticks unchanged, so the user
        // can submit again.
        if (event.errorTag.equals("http_tag_infofeedback")) {
            ToastUtils.showShort("抱歉, 提交失败, 请再次提交");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in getLayoutId.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call all bound view fields are null, so no listener or handler may touch them
        // once the view is destroyed.
        mUnbinder.unbind();
    }
}
