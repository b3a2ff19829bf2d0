/*
 * Builds the "my" profile tab: the header with login state, avatar, VIP badge and expiry, the
 * growth grade bar, shortcut rows and the sign-in button. onResume first draws everything from
 * values cached in SpUtils, then may request fresh user info. EventBus subscribers redraw the
 * header when a User object is posted and reset it when a logout event arrives. Reminder badges on
 * each row come from RemindUtils by fixed ids and are cleared when the row is tapped. Cache
 * clearing runs through the fragment's handler: a tap posts a delayed message, and handlerMsg does
 * the work and closes the waiting dialog.
 */
package com.torbevik.www.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.torbevik.www.R;
import com.torbevik.www.api.model.user.User;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.main.MainPopupEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.global.GlobalData;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.MainActivity;
import com.torbevik.www.ui.activity.my.AboutusAcvitity;
import com.torbevik.www.ui.activity.my.CollectionHistoryActivity;
import com.torbevik.www.ui.activity.my.GetvipActivity;
import com.torbevik.www.ui.activity.my.SharePrizeActivity;
import com.torbevik.www.ui.activity.my.SignActivity;
import com.torbevik.www.ui.activity.my.TaskCenterActivity;
import com.torbevik.www.ui.activity.my.getvip.ActivationCodeActivity;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.ui.activity.my.luckr.MyPrizeActivity;
import com.torbevik.www.ui.activity.my.setting.SettingActivity;
import com.torbevik.www.ui.activity.news.MessageActivity;
import com.torbevik.www.ui.activity.webview.WebviewActivity;
import com.torbevik.www.uimvp.adapter.UserclassAdapter;
import com.torbevik.www.util.AnimatorUtils;
import com.torbevik.www.util.AppUtils;
import com.torbevik.www.util.BitmapUtils;
import com.torbevik.www.util.DataCleanManager;
import com.torbevik.www.util.DateUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.RemindUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onCreateView and released in onDestroyView, so any code
 * running outside that window must null-check them, as the event handlers do.
 */
public class MyFragment extends BaseEventbusFragment {

    /**
     * Header row controls: the settings icon, the sign-in button that gets a shake animation, and
     * the footer line filled in by initData.
     */
    @BindView(R.id.iv_topsetting)
    ImageView mIbtnTopsetting;
    @BindView(R.id.ibtn_sign)
    ImageButton  mIbtnSign;
    @BindView(R.id.tv_introduce)
    TextView mTvButton;
    @BindView(R.id.rl_right_btn)
    RelativeLayout mRlRightBtn;

    /**
     * Account header views. Their content depends on whether a token is stored, and they are
     * refreshed both from SpUtils and from User events.
     */
    @BindView(R.id.iv_user_icon)
    ImageView mIvHeadIcon;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_viptime)
    TextView mTvViptime;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.rl_login_btn)
    RelativeLayout mRlLoginBtn;

    @BindView(R.id.ll_download)
    LinearLayout mLlDownload;
    @BindView(R.id.download_iv)
    ImageView iv_download;
    @BindView(R.id.download_tv)
    TextView tv_download;
    @BindView(R.id.ll_record)
    LinearLayout mLlRecord;
    @BindView(R.id.ll_collection)
    LinearLayout mLlCollection;

    @BindView(R.id.ll_watch_history)
    LinearLayout llWatchHistory;
    @BindView(R.id.tv_watch_history)
    TextView tvWatchHistory;
    @BindView(R.id.iv_watch_history)
    ImageView ivWatchHistory;

    @BindView(R.id.rl_my_order)
    RelativeLayout mRlBtnShare;
    @BindView(R.id.rl_my_news)
    RelativeLayout mRlBtnMessage;
    @BindView(R.id.rl_my_cahce)
    RelativeLayout mRlBtnCache;
    @BindView(R.id.rl_my_us)
    RelativeLayout mRlBtnAboutUs;
    @BindView(R.id.rl_my_problem)
    RelativeLayout mRlBtnProblem;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Reminder indicators. Each row has a dot image and a text badge, and queryRedIsShow shows at
     * most one of the two, depending on the RemindBean type.
     */
    @BindView(R.id.iv_top2)
    ImageView mIvShezhi;
    @BindView(R.id.iv_right_lingvip)
    ImageView mIvLingVip;
    @BindView(R.id.tv_right_lingvip)
    TextView mTvLingVip;
    @BindView(R.id.iv_right_fenxiang)
    ImageView mIvFenxiang;
    @BindView(R.id.tv_right_fenxiang)
    TextView mTvFenxiang;
    @BindView(R.id.iv_right_changjian)
    ImageView mIvChangjian;
    @BindView(R.id.tv_right_changjian)
    TextView mTvChangjian;
    @BindView(R.id.iv_right_guanyu)
    ImageView mIvGuanyu;
    @BindView(R.id.tv_right_guanyu)
    TextView mTvGuanyu;
    @BindView(R.id.iv_right_qingchu)
    ImageView mIvQingchu;
    @BindView(R.id.tv_right_qingchu)
    TextView mTvQingchu;
    @BindView(R.id.tv_right_chat)
    TextView tv_right_chat;

    /**
     * Growth-grade block. updateGradeUI fills it from integers stored in SpUtils.
     */
    @BindView(R.id.iv_grade)
    ImageView iv_grade;
    @BindView(R.id.tv_value_center)
    TextView tv_value_center;
    @BindView(R.id.tv_value_left)
    TextView tv_value_left;
    @BindView(R.id.tv_value_right)
    TextView tv_value_right;
    @BindView(R.id.tv_grade_left)
    TextView tv_grade_left;
    @BindView(R.id.tv_grade_right)
    TextView tv_grade_right;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.cl)
    ConstraintLayout cl;

    @BindString(R.string.app_name)
    String mAppName;
    /**
     * Shake animator for the sign-in button. It is created once, in the first onResume, and is
     * then only started or cancelled, so the same instance lasts across pauses.
     */
    private ObjectAnimator mObjectAnimator;
    /**
     * Fallback text for the VIP-expiry line, built in initData. It is shown when logged out, after
     * logout, or when no expiry date can be formatted.
     */
    String  mHeaderText;

    /**
     * Reloaded from SpUtils on every onResume. An empty value means the user is logged out.
     */
    private String mToken = null;
    private String mUid;
    /**
     * Read in onResume. It controls whether the FAQ row is visible and is the URL that row opens.
     */
    private String mProblem_url;//常见问题

    @BindView(R.id.ll_partner)
    LinearLayout llPartner;
    @BindView(R.id.tv_partner_intro)
    TextView tvPartnerIntro;
    @BindView(R.id.tv_partner_backstage)
    TextView tvPartnerBackstage;

    /**
     * Holds the user-class entries when there are more than two; exactly two use the partner row
     * instead.
     */
    @BindView(R.id.recycler_userclass)
    RecyclerView recyclerUserclass;
    private UserclassAdapter mAdapter;

    /**
     * Message id shared by the cache-row click, which posts it, and handlerMsg, which does the
     * clearing.
     */
    private static final int WHAT_CACHE_HIDE_DIALOG = 11;

    /**
     * Placeholder shown in the name field whenever no user is logged in.
     */
    private static final String STRING_LOGIN_1 = "点击登录";

    private static final String STRING_TOAST_LOGIN_TEXT = "请登录账号";

    /**
     * Set in onCreateView and used in onDestroyView, so unbinding depends on onCreateView having
     * run first.
     */
    private Unbinder mUnbinder;

    @Override
    protected View initView() {
        // Inflated with no parent and no attach. The base class gets the root view from here, and
        // onCreateView then binds fields to it.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_my, null, false);
    }

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // Runs about 800 ms after the cache row is tapped. The delay lets the waiting dialog show
        // before the work starts.
        if (msg.what == WHAT_CACHE_HIDE_DIALOG) {
            try {
                // A size of exactly "0K" is taken to mean there is nothing to clear. An empty size
                // string skips both toasts, and the dialog is still dismissed.
                String totalCacheSize = DataCleanManager.getTotalCacheSize();

                if (!TextUtils.isEmpty(totalCacheSize)) {
                    if (totalCacheSize.equals("0K")) {
                        ToastUtils.showShort("当前没有缓存");
                    } else {
                        DataCleanManager.clearAllCache();
                        ToastUtils.showShort("清除了" + totalCacheSize + "的缓存");
                    }
                }
                // The waiting dialog is dismissed on the success path and on the exception path,
                // so it cannot stay open after a failure.
                dismissWaitingDialog();
            } catch (Exception e) {
                e.printStackTrace();
                dismissWaitingDialog();
                ToastUtils.showShort("清除缓存失败");
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Fallback header text, formatted from a string resource with the app name as its
        // argument.
        mHeaderText  = getString(R.string.MyFragment_header_text, getString(R.string.app_name));

        String year = DateUtils.getYear();
        String mAppName = this.mAppName;
        // Footer line built from the app name, an @ sign and the current year from DateUtils,
        // followed by a fixed suffix.
        mTvButton.setText(mAppName + "@" + year + "·优享品质");
        if (TextUtils.isEmpty("YOUR_WX_APP_ID")){
            mRlBtnShare.setVisibility(View.GONE);
        }else {
            mRlBtnShare.setVisibility(View.VISIBLE);
        }
        // The share row is hidden when share_reward_style is "0". This is also the default when
        // the key was never stored.
        String share_reward_style = (String) SpUtils.get("share_reward_style","0");
        if ("29".equals("30") || "0".equals(share_reward_style)) {
            mRlBtnShare.setVisibility(View.GONE);
        }
        // The cast assumes the host activity is MainActivity. It seeds the unread badge from that
        // activity's count; see setNewsCount.
        setNewsCount(((MainActivity)getActivity()).getNewsCount());
        //设置适配器
        mAdapter = new UserclassAdapter(new ArrayList<>());
        // Tapping a grid cell opens that entry's URL in a web view. Entries with no URL are
        // ignored by openWebViewByUserClass.
        mAdapter.setOnItemClickListener((adapter, view, position) -> openWebViewByUserClass((User.UserClassBean) adapter.getItem(position)));
        // Four columns, so five or more entries wrap onto a second row.
        recyclerUserclass.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerUserclass.setAdapter(mAdapter);
    }

    /**
     * Shared by the user-class grid and the two partner text views. It does nothing for a null
     * item or one with an empty URL.
     */
    private void openWebViewByUserClass(User.UserClassBean item) {
        if (item != null) {
            if (TextUtils.isEmpty(item.getUrl())) {
                return;
            }
            WebviewActivity.startToWebviewActivity(getActivity(), "", item.getUrl(), "", "", "", "", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built only once, because onResume runs every time the fragment returns to the
        // foreground. resumeSignAnim then starts it only if it is not already running.
        if (mObjectAnimator == null) {
            mObjectAnimator = AnimatorUtils.startShakeAnimator(mIbtnSign, 2.0f);
        }
        resumeSignAnim();
        // The token is read again on each resume so that a login or logout made in another screen
        // shows up here.
        mToken = (String) SpUtils.get("token", "");
        mUid = (String) SpUtils.get("uid", "");
        mProblem_url = (String) SpUtils.get("problem_url", "");

        if (!TextUtils.isEmpty(mProblem_url)) {
            mRlBtnProblem.setVisibility(View.VISIBLE);
        } else {
            mRlBtnProblem.setVisibility(View.GONE);
        }
        //初始头像逻辑
        if (TextUtils.isEmpty(mToken)) {
            mTvPhone.setText(STRING_LOGIN_1);
            mTvViptime.setText(mHeaderText);
            mIvVip.setVisibility(View.GONE);
            //等级
            cl.setVisibility(View.GONE);
            iv_grade.setVisibility(View.GONE);
        } else {
            String user_nickname = (String) SpUtils.get("nickname", "");
            String user_header = (String) SpUtils.get("headimgurl", "");
            String timetamp = (String) SpUtils.get("expiretime", "");
            //成长值等级
            updateGradeUI();
            // Expiry is shown as a formatted date when one is stored. Otherwise mHeaderText is
            // used, if initData has set it.
            if (!TextUtils.isEmpty(timetamp)) {
                String s = HttpworkUtils.timestampFormatDate(timetamp);
                mTvViptime.setText(s);

            } else {
                if (!TextUtils.isEmpty(mHeaderText)) {
                    mTvViptime.setText(mHeaderText);
                }
            }
            mTvPhone.setText(user_nickname);
            if (!TextUtils.isEmpty(user_header)) {
                ShowImageUtils.showHeaderImageView(mContext, user_header, mIvHeadIcon);
            }
            mIvVip.setVisibility(View.VISIBLE);
            // The badge image is vip when HttpworkUtils.isVip accepts the stored expiry, and vip_n
            // otherwise. The badge is visible in both cases.
            if (HttpworkUtils.isVip((String) SpUtils.get("expiretime", ""))) {
                mIvVip.setImageResource(R.drawable.vip);
            } else {
                mIvVip.setImageResource(R.drawable.vip_n);
            }

            setButtonText();
        }
        //自动查询
        if (isVisible()) {
            HttpworkUtils.getUserInfo();
        }

        queryRedIsShow();
    }


    @Override
    public void onPause() {
        super.onPause();
        pauseSignAnim();
    }

    /**
     * 更新等级
     */
    private void updateGradeUI() {
        // All three values default to 0 when nothing is stored. In that case the bar gets max 0
        // and progress 0.
        int user_experience_val_int = (int) SpUtils.get("user_experience_val_int", 0);
        int user_level_max_val_int = (int) SpUtils.get("user_level_max_val_int", 0);
        int user_level_min_val_int = (int) SpUtils.get("user_level_min_val_int", 0);
        if (cl != null && iv_grade != null
                && tv_value_left != null && tv_value_right != null
                && tv_value_center != null
                && tv_grade_left != null && tv_grade_right != null
        ) {
            // The outer container cl is hidden here even for logged-in users. Only the grade icon
            // and texts are updated.
            cl.setVisibility(View.GONE);
            iv_grade.setVisibility(View.VISIBLE);
            //左右成长值最大值 最小值
            tv_value_left.setText(user_level_min_val_int + "");
            tv_value_right.setText(user_level_max_val_int + "");
            //当前成长值
            tv_value_center.setText("当前成长值:" + user_experience_val_int);

            //当前等级
            int user_grade_int = (int) SpUtils.get("user_grade_int", 0);
            // Grade n uses element n-1 of IV_GRADE_DRAW_ARRAY. Grades below 1 or above the array
            // length hide the icon, but the Lv labels are still written.
            if (user_grade_int <= GlobalData.IV_GRADE_DRAW_ARRAY.length && user_grade_int >= 1) {
                int i = user_grade_int - 1;
                iv_grade.setImageResource(GlobalData.IV_GRADE_DRAW_ARRAY[i]);
                iv_grade.setVisibility(View.VISIBLE);
            } else {
                iv_grade.setVisibility(View.GONE);
            }
            tv_grade_left.setText("Lv" + user_grade_int);
            // The right label is always the next level. For example grade 3 shows "Lv3" on the
            // left and "Lv4" on the right.
            tv_grade_right.setText("Lv" + (user_grade_int + 1));
        }
        //问题元素 设置最小值为0
        int maxResult = (user_level_max_val_int - user_level_min_val_int);
        int result = user_experience_val_int - user_level_min_val_int;
        maxResult = maxResult < 0 ? 0 : maxResult;
        result = result < 0 ? 0 : result;
        if (progressBar != null) {
            progressBar.setMax(maxResult);
            progressBar.setProgress(result > maxResult ? maxResult : result);
        }
    }

    /**
     * Reads reminder state for ids 7 to 12, one per row: settings, VIP, share, FAQ, about and
     * cache. The same ids are passed to updateType1Type2 when each row is tapped.
     */
    private void queryRedIsShow() {
        //设置界面
        MainPopupEntity.RemindBean remindBean = RemindUtils.getRemindBean(7L);
        if (mIvShezhi != null) {
            // The settings row has only a dot, so type 1 shows it and any other type hides it.
            if (remindBean.type == 1) {
                mIvShezhi.setVisibility(View.VISIBLE);
            } else {
                mIvShezhi.setVisibility(View.GONE);
            }
        }
        //领VIP
        MainPopupEntity.RemindBean remindBean2 = RemindUtils.getRemindBean(8L);
        if (mIvLingVip != null && mTvLingVip != null) {
            // Type 0 hides both indicators, type 1 shows the dot, and type 2 shows the text badge
            // with the bean's title if it has one. Any other type leaves both views as they were.
            if (remindBean2.type == 0) {
                mIvLingVip.setVisibility(View.GONE);
                mTvLingVip.setVisibility(View.GONE);
            } else if (remindBean2.type == 1) {
                mIvLingVip.setVisibility(View.VISIBLE);
                mTvLingVip.setVisibility(View.GONE);
            } else if (remindBean2.type == 2) {
                mIvLingVip.setVisibility(View.GONE);
                mTvLingVip.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(remindBean2.title)) {
                    mTvLingVip.setText(remindBean2.title);
                }
            }
        }

        //分享
        MainPopupEntity.RemindBean remindBean3 = RemindUtils.getRemindBean(9L);
        // The same three-way type mapping as the VIP row, applied to the share row.
        if (remindBean3 != null && mIvFenxiang != null&&mTvFenxiang!=null) {
            int type = remindBean3.type;
            String title = remindBean3.title;
            if (type == 0) {
                mIvFenxiang.setVisibility(View.GONE);
                mTvFenxiang.setVisibility(View.GONE);
            } else if (type == 1) {
                mIvFenxiang.setVisibility(View.VISIBLE);
                mTvFenxiang.setVisibility(View.GONE);
            } else if (type == 2) {
                mIvFenxiang.setVisibility(View.GONE);
                mTvFenxiang.setVisibility(View.VISIBLE);
                mTvFenxiang.setText(title);
                if (!TextUtils.isEmpty(title)) {
                    mTvFenxiang.setText(title);
                }

            }
        }
        ////常见问题
        MainPopupEntity.RemindBean remindBean4 = RemindUtils.getRemindBean(10L);
        // FAQ row, using the same type mapping.
        if (remindBean4 != null && mIvChangjian != null&&mTvChangjian!=null) {
            int type = remindBean4.type;
            String title = remindBean4.title;
            if (type == 0) {
                mIvChangjian.setVisibility(View.GONE);
                mTvChangjian.setVisibility(View.GONE);
            } else if (type == 1) {
                mIvChangjian.setVisibility(View.VISIBLE);
                mTvChangjian.setVisibility(View.GONE);
            } else if (type == 2) {
                mIvChangjian.setVisibility(View.GONE);
                mTvChangjian.setVisibility(View.VISIBLE);
                mTvChangjian.setText(title);
                if (!TextUtils.isEmpty(title)) {
                    mTvChangjian.setText(title);
                }

            }
        }
        ///关于我们
        MainPopupEntity.RemindBean remindBean5 = RemindUtils.getRemindBean(11L);
        // About row, using the same type mapping.
        if (remindBean5 != null && mIvGuanyu != null&&mTvGuanyu!=null) {
            int type = remindBean5.type;
            String title = remindBean5.title;
            if (type == 0) {
                mIvGuanyu.setVisibility(View.GONE);
                mTvGuanyu.setVisibility(View.GONE);
            } else if (type == 1) {
                mIvGuanyu.setVisibility(View.VISIBLE);
                mTvGuanyu.setVisibility(View.GONE);
            } else if (type == 2) {
                mIvGuanyu.setVisibility(View.GONE);
                mTvGuanyu.setVisibility(View.VISIBLE);
                mTvGuanyu.setText(title);
                if (!TextUtils.isEmpty(title)) {
                    mTvGuanyu.setText(title);
                }

            }
        }
        ///清除缓存
        MainPopupEntity.RemindBean remindBean6 = RemindUtils.getRemindBean(12L);
        // Cache row, using the same type mapping. Here the title is written only when it is
        // non-empty.
        if (remindBean6 != null && mIvQingchu != null&&mTvQingchu!=null) {
            int type = remindBean6.type;
            String title = remindBean6.title;
            if (type == 0) {
                mIvQingchu.setVisibility(View.GONE);
                mTvQingchu.setVisibility(View.GONE);
            } else if (type == 1) {
                mIvQingchu.setVisibility(View.VISIBLE);
                mTvQingchu.setVisibility(View.GONE);
            } else if (type == 2) {
                mIvQingchu.setVisibility(View.GONE);
                mTvQingchu.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(title)) {
                    mTvQingchu.setText(title);
                }
            }
        }

    }

    @OnClick({R.id.ibtn_sign, R.id.rl_right_btn, R.id.rl_login_btn,
            R.id.ll_download,  R.id.rl_my_chat, R.id.rl_my_luck,
            R.id.rl_my_order, R.id.rl_my_cahce, R.id.rl_my_us,
            R.id.rl_my_tag, R.id.rl_my_problem, R.id.rl_my_news,
            R.id.ll_collection, R.id.rl_bind_btn, R.id.ll_record, 2131296831}
    )
    public void onViewClicked(View view) {
        // The token is read once per click. Rows that need a login show a toast instead of
        // navigating when it is empty.
        String token = (String) SpUtils.get("token", "");
        switch (view.getId()) {
            case R.id.ibtn_sign:
                if (!TextUtils.isEmpty(token)) {
                    SignActivity.startSignActivity(getActivity());

                } else {
                    ToastUtils.showShort(STRING_TOAST_LOGIN_TEXT);
                }
                break;
            case R.id.ll_record:
                // The task center opens with no login check.
                TaskCenterActivity.startTaskCenterActivity(getActivity());
                break;
            case R.id.rl_my_news:
                // The stored version_code is compared with the app version name with its dots
                // removed. For example "1.2.3" becomes 123, so a stored "124" triggers
                // MainActivity's update check. Nothing happens when version_code is empty.
                String version_code = (String) SpUtils.get("version_code", "");
                if (!TextUtils.isEmpty(version_code)) {
                    int code = Integer.parseInt(AppUtils.getVersionName().replace(".", ""));
                    if (Integer.parseInt(version_code) > code) {//有新版本
                        ((MainActivity) getActivity()).checkUpdateApp();
                    } else {
                        ToastUtils.showShort("已是最新版本");
                    }
                }
                break;
            case R.id.ll_collection:
                toFavoriteOrWatchHistoryPage(1);
                break;
            case R.id.rl_login_btn:
                // The same header button opens login when no token is stored, and settings when
                // one is.
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mContext, QQWXLoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, SettingActivity.class));
                }
                break;
            case R.id.rl_right_btn:
                if (!TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mContext, SettingActivity.class));
                    // The reminder is cleared before the dot is hidden, so it stays hidden after
                    // queryRedIsShow runs on the next resume.
                    RemindUtils.updateType1Type2(7L);
                    mIvShezhi.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort(STRING_TOAST_LOGIN_TEXT);

                }
                break;

            case R.id.rl_my_tag:
                if (!TextUtils.isEmpty(token)) {
                    RemindUtils.updateType1Type2(8L);
                    mIvLingVip.setVisibility(View.GONE);
                    mTvLingVip.setVisibility(View.GONE);
                    startActivity(new Intent(mContext, GetvipActivity.class));
                } else {
                    ToastUtils.showShort(STRING_TOAST_LOGIN_TEXT);

                }
                break;
            case R.id.rl_my_luck:
                if (!TextUtils.isEmpty(token)) {
                    // The cast assumes mContext is an Activity.
                    MyPrizeActivity.startMyPrizeActivity(((Activity) mContext));
                } else {
                    ToastUtils.showShort(STRING_TOAST_LOGIN_TEXT);
                }
                break;
            case R.id.rl_my_order:
                if (!TextUtils.isEmpty(token)) {
                    RemindUtils.updateType1Type2(9L);
                    mIvFenxiang.setVisibility(View.GONE);
                    mTvFenxiang.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SharePrizeActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(STRING_TOAST_LOGIN_TEXT);

                }

                break;
            case R.id.rl_my_problem:
                if (!TextUtils.isEmpty(token)) {
                    RemindUtils.updateType1Type2(10L);
                    mIvChangjian.setVisibility(View.GONE);
                    mTvChangjian.setVisibility(View.GONE);
                    // The FAQ page opens only if onResume loaded a non-empty problem_url.
                    // Otherwise the tap only clears the reminder.
                    if (!TextUtils.isEmpty(mProblem_url)) {
                        WebviewActivity.startToWebviewActivity(mContext, "常见问题", mProblem_url, "0", "fromtype_no_dialog", "", "", "");
                    }
                } else {
                    ToastUtils.showShort(STRING_TOAST_LOGIN_TEXT);

                }

                break;
            case R.id.rl_bind_btn:
                // Unlike the other rows, a missing token here opens the login screen as well as
                // showing a toast.
                String token1 = (String) SpUtils.get("token", "");
                if (TextUtils.isEmpty(token1)) {
                    ToastUtils.showShort("您还未登录, 请先登录");
                    QQWXLoginActivity.startQQWXLoginActivity(getActivity());
                } else {
                    ActivityUtils.startActivity(ActivationCodeActivity.class);
                }
                break;
            case R.id.rl_my_us:
                // The about row needs no login. Its reminder is cleared and its badges are hidden
                // before navigating.
                RemindUtils.updateType1Type2(11L);
                mIvGuanyu.setVisibility(View.GONE);
                mTvGuanyu.setVisibility(View.GONE);
                startActivity(new Intent(mContext, AboutusAcvitity.class));
                break;
            case R.id.rl_my_cahce:
                try {
                    RemindUtils.updateType1Type2(12L);
                    mIvQingchu.setVisibility(View.GONE);
                    mTvQingchu.setVisibility(View.GONE);
                    // The handler message is posted before the waiting dialog is shown, and
                    // handlerMsg dismisses that dialog about 800 ms later. With no handler,
                    // neither happens.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(WHAT_CACHE_HIDE_DIALOG, 800);
                        showWaitingDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_my_chat:
                MessageActivity.startNewsActivity((Activity) mContext);
                break;
        }
    }

    /**
     * 去收藏或者观看历史页面
     */
    private void toFavoriteOrWatchHistoryPage(int position) {
        // Position 1 is passed by the collection row and 0 by the watch-history row.
        // CollectionHistoryActivity receives the value as an argument.
        String token1 = (String) SpUtils.get("token", "");
        if (!TextUtils.isEmpty(token1)) {
            CollectionHistoryActivity.startCollectionHistoryActivity(getActivity(),position);
        } else {
            ToastUtils.showShort(STRING_TOAST_LOGIN_TEXT);

        }
    }

    /**
     * Runs on the main thread for every posted User, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerUserinfoEntity(User completeUserinfo) {

        if (completeUserinfo != null) {

            List<User.UserClassBean> userClassBeanList = completeUserinfo.getUser_class();

            if (userClassBeanList != null) {
                // Three or more classes fill the grid, exactly two use the partner row with one
                // click target each, and zero or one entries change nothing.
                if (userClassBeanList.size() > 2) {
                    mAdapter.setNewData(userClassBeanList);
                    recyclerUserclass.setVisibility(View.VISIBLE);
                } else if (userClassBeanList.size() == 2) {
                    llPartner.setVisibility(View.VISIBLE);
                    tvPartnerIntro.setText(userClassBeanList.get(0).getName());
                    tvPartnerIntro.setOnClickListener(v -> openWebViewByUserClass(userClassBeanList.get(0)));
                    tvPartnerBackstage.setText(userClassBeanList.get(1).getName());
                    tvPartnerBackstage.setOnClickListener(v -> openWebViewByUserClass(userClassBeanList.get(1)));
                }
            }

            String expiretime = completeUserinfo.getExpiretime();
            String nickname = completeUserinfo.getNickname();
            String headimgurl = completeUserinfo.getHeadimgurl();
            final List<User.RecommendBean> recommend = completeUserinfo.getRecommend();
            // When BitmapUtils.isHeaderBitmap() is true, the stored headimgurl is used instead of
            // the event's avatar URL.
            boolean headerBitmap = BitmapUtils.isHeaderBitmap();

            if (!headerBitmap) {
                if (!TextUtils.isEmpty(headimgurl)) {
                    ShowImageUtils.showHeaderImageView(mContext, headimgurl, mIvHeadIcon);
                }
            } else {
                String httpUrl = (String) SpUtils.get("headimgurl", "");
                if (!TextUtils.isEmpty(httpUrl)) {
                    ShowImageUtils.showHeaderImageView(mContext, httpUrl, mIvHeadIcon);
                }
            }

            {
                // A non-VIP expiry shows vip_n and a VIP expiry shows vip. The badge is made
                // visible either way.
                if (!HttpworkUtils.isVip(expiretime)) {
                    mIvVip.setImageResource(R.drawable.vip_n);
                } else {
                    mIvVip.setImageResource(R.drawable.vip);
                }
                mIvVip.setVisibility(View.VISIBLE);
                // An empty nickname leaves the current name text in place instead of blanking it.
                if (!TextUtils.isEmpty(nickname)) {
                    mTvPhone.setText(nickname);
                }
                tvUserId.setText(getString(R.string.user_id, completeUserinfo.getUid()));
                tvUserId.setVisibility(View.VISIBLE);

                String httpTime = HttpworkUtils.timestampFormatDate(expiretime);

                // If the expiry cannot be formatted into a date, the fallback header text is
                // shown.
                if (TextUtils.isEmpty(httpTime)) {
                    mTvViptime.setText(mHeaderText);
                } else {
                    mTvViptime.setText(httpTime);
                }

                // Only the first recommendation is used. It supplies the download icon, label and
                // click target, and the click target needs a login.
                if (recommend != null && !recommend.isEmpty()) {
                    String icon = recommend.get(0).getIcon();
                    if (!TextUtils.isEmpty(icon)) {

                        ShowImageUtils.showHeaderImageView(mContext, icon, iv_download);
                    }
                    String s = recommend.get(0).getName();
                    if (!TextUtils.isEmpty(s)) {
                        tv_download.setText(s);
                    }


                    mLlDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String token = (String) SpUtils.get("token", "");
                            if (!TextUtils.isEmpty(token)) {
                                // Fixed arguments "1" and "fromtype_onclick" are passed through
                                // toWebviewActivity, which ignores an empty URL.
                                toWebviewActivity(recommend.get(0).getUrl(), recommend.get(0).getName(), "1", "fromtype_onclick", "");
                            } else {
                                ToastUtils.showShort(STRING_TOAST_LOGIN_TEXT);
                            }
                        }
                    });
                }

                // The watch-history row gets its click listener only after a User event has been
                // handled.
                llWatchHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toFavoriteOrWatchHistoryPage(0);
                    }
                });

                //成长值等级
                updateGradeUI();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        // Only the logout tag is handled. It restores the logged-out look without clearing any
        // stored values.
        if ("tag_send_exitlogin__success".equals(eventObject.tag)) {//更新用户信息

            if (mTvPhone != null) {
                mTvPhone.setText(STRING_LOGIN_1);
            }

            if (mTvViptime != null) {
                mTvViptime.setText(mHeaderText);
            }

            if (mIvVip != null) {
                // INVISIBLE rather than GONE, so the badge keeps its space in the layout after
                // logout.
                mIvVip.setVisibility(View.INVISIBLE);
            }
            if (recyclerUserclass != null) {
                recyclerUserclass.setVisibility(View.GONE);
            }
            if (llPartner != null) {
                llPartner.setVisibility(View.GONE);
            }
            if (tvUserId != null) {
                tvUserId.setVisibility(View.GONE);
            }
            if (mIvHeadIcon != null) {
                mIvHeadIcon.setImageResource(R.drawable.user_icon);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mObjectAnimator != null) {
            mObjectAnimator = null;
        }
    }

    private void setButtonText() {
        // The result is "版本号: " followed by the version name, with the uid appended directly when
        // one is stored. For example "1.2" with uid "88" gives "版本号: 1.288". Nothing is written
        // when the version name is empty.
        StringBuilder stringBuilder = new StringBuilder();
        String versionName = AppUtils.getVersionName();
        String uid = (String) SpUtils.get("uid", "");
        if (!TextUtils.isEmpty(versionName)) {
            if (TextUtils.isEmpty(uid)) {
                stringBuilder.append("版本号: ");
                stringBuilder.append(versionName);
            } else {
                stringBuilder.append("版本号: ");
                stringBuilder.append(versionName);
                stringBuilder.append(uid);
            }
            mTvVersion.setText(stringBuilder.toString());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it re-requests user info, restarts the shake and
        // re-reads the reminders. When hidden, it only stops the animation.
        if (!hidden) {
            HttpworkUtils.getUserInfo();
            resumeSignAnim();
            queryRedIsShow();
        } else {
            pauseSignAnim();
        }
    }


    /**
     * 恢复签到动画
     */
    private void resumeSignAnim() {
        if (mObjectAnimator != null) {
            // The isRunning check stops an already running shake from restarting partway through.
            if (!mObjectAnimator.isRunning()) {
                mObjectAnimator.start();
            }
        }
    }

    /**
     * 暂停签到动画
     */
    private void pauseSignAnim() {
        if (mObjectAnimator != null) {
            // cancel stops the animation where it is. resumeSignAnim later starts it again from
            // the beginning.
            if (mObjectAnimator.isRunning()) {
                mObjectAnimator.cancel();
            }
        }
    }


    /**
     * Public so the host can update the unread badge. Counts of 0 or less hide it, 1 to 99 are
     * shown as numbers, and 100 or more show "99+".
     */
    public void setNewsCount(int newsCount) {
        // The null check covers calls made before the views are bound or after they are unbound.
        if (tv_right_chat!=null){
                if (newsCount > 0) {
                tv_right_chat.setVisibility(View.VISIBLE);
                if (newsCount >= 100) {
                    tv_right_chat.setText("99+");
                } else {
                    tv_right_chat.setText(String.valueOf(newsCount));
                }
            } else {
                tv_right_chat.setVisibility(View.GONE);
            }
        }
    }

    private void toWebviewActivity(String url, String appname, String videotype, String fromtype, String problemurl) {
        // Empty URLs are ignored. Otherwise the call is forwarded with mContext cast to an
        // Activity.
        if (!TextUtils.isEmpty(url)) {
            SvipPlayerUtils.openUrlAction((Activity)
                            mContext,
                    url,
                    appname,
                    videotype,
                    fromtype, problemurl, "", "",
                    "0");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view and the fields are bound to it afterwards. Code that
        // touches bound views must therefore run after this point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. After this, bound fields must not be used until
        // onCreateView binds them again.
        mUnbinder.unbind();
    }

}
