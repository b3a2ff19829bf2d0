/*
 * Runs the invite-and-share screen: a platform button sets the share channel and opens a share
 * board, then an EventObject tagged "tag_click_share_main" records link-or-picture mode and posts
 * a share-launch request. The ShareEntity launch reply stores the share id and shares either a
 * link or a picture with a QR code of the returned url. The SDK's success callback posts a
 * share-callback request, and the ShareEntity callback reply shows a success dialog. mShare_type
 * and mShare_media must be set by a button click before the launch event, and mShare_id must be
 * set by a launch reply before onResult fires.
 */
package com.torbevik.www.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.torbevik.www.R;
import com.torbevik.www.app.MyApp;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.share.ShareEntity;
import com.torbevik.www.entity.http.share.ShareRankingEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.fragment.my.share.MyshareFragment;
import com.torbevik.www.ui.fragment.my.share.RuleFragment;
import com.torbevik.www.ui.fragment.my.share.ShareRankingFragment;
import com.torbevik.www.util.BitmapUtils;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.RadioChangeFragTools;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.ZXingUtils;
import com.torbevik.www.util.other.UMShareUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SharePrizeActivity extends BaseEventbusActivity implements UMShareListener {
    @BindView(R.id.ll_rootview)
    LinearLayout ll_rootview;
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.rl_wx_btn)
    RelativeLayout mRlWxBtn;
    @BindView(R.id.rl_qq_btn)
    RelativeLayout mRlQqBtn;
    @BindView(R.id.rl_pyq_btn)
    RelativeLayout mRlPyqBtn;
    @BindView(R.id.radiogroup)
    RadioGroup mRadiogroup;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_bg_img_url)
    ImageView ivBgImgUrl;

    /**
     * Request code sent with the launch request: "1" for WEIXIN, "2" for WEIXIN_CIRCLE, "3" for
     * QQ, set together with mShare_media in onViewClicked.
     */
    private String mShare_type;
    /**
     * Id from the latest successful launch reply, sent back in postShareCallback once the SDK
     * reports success.
     */
    private String mShare_id;
    private String mRule;
    /**
     * Platform chosen by the last button click; both the link and picture share calls use it.
     */
    private SHARE_MEDIA mShare_media;

    /**
     * Fragments listed in the order handed to RadioChangeFragTools with the radio group and the
     * frameLayout container.
     */
    private Fragment[] mFragments = null;

    public static void startSharePrizeActivity(Activity activity) {
        Intent intent = new Intent(activity, SharePrizeActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_shareprize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up from the activity window (see the binding class), so the layout must
        // already be in place when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mFragments = new Fragment[]{new ShareRankingFragment(), new MyshareFragment(), new RuleFragment(),};
        new RadioChangeFragTools(this, mFragments, R.id.frameLayout, mRadiogroup, 0);
        mTvToptitle.setText(getResources().getString(R.string.SharePrizeActivity_title));
        // The QQ button is hidden only when the string passed to isEmpty is empty; otherwise it is
        // shown.
        if (TextUtils.isEmpty("YOUR_QQ_APP_ID")){
            mRlQqBtn.setVisibility(View.GONE);
        }else {
            mRlQqBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each platform button records both the request type code and the SDK platform before opening
     * the board, so later steps reuse the same choice.
     */
    @OnClick({R.id.rl_topback, R.id.rl_pyq_btn, R.id.rl_qq_btn, R.id.rl_wx_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                finish();
                break;
            case R.id.rl_pyq_btn:
                mShare_type = "2";
                mShare_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                //点击分享
                UMShareUtils.showSlingleShareBoard(this, ll_rootview);
                break;
            case R.id.rl_qq_btn:
                mShare_type = "3";
                mShare_media = SHARE_MEDIA.QQ;
                //点击分享
                UMShareUtils.showSlingleShareBoard(this, ll_rootview);
                break;
            case R.id.rl_wx_btn:
                mShare_type = "1";
                mShare_media = SHARE_MEDIA.WEIXIN;
                //点击分享
                UMShareUtils.showSlingleShareBoard(this, ll_rootview);
                break;
        }
    }

    /**
     * Acts only while the activity is resumed and only for this tag; the event's flag picks link
     * sharing (true) or picture sharing (false).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject object) {
        if (isResume && object.tag.equals("tag_click_share_main")) {
            mIsShareLink = object.isTure;
            showWaitingDialog();
            // The reply arrives as a ShareEntity with isLaunch set and is handled in handlerShare.
            HttpworkUtils.postShareLaunch(mShare_type, "", "");
        }
    }

    /**
     * Ignored unless resumed; a msg other than "0" is shown as a toast, while "0" loads the
     * background image url, if non-empty, into ivBgImgUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerShareRankingEntity(ShareRankingEntity shareRankingEntity) {
        if (isResume)
            if (shareRankingEntity != null) {
                String msg = shareRankingEntity.getMsg();
                if (!msg.equals("0")) {
                    ToastUtils.showShort(msg);
                } else {
                    ShareRankingEntity.ShareData shareBean = shareRankingEntity.getShareBean();
                    String bg_img_url = shareBean.bg_img_url;
                    if (!TextUtils.isEmpty(bg_img_url)) {
                        Glide.with(this).load(bg_img_url).into(ivBgImgUrl);
                    }
                }
            }
    }

    /**
     * Handles both replies: isLaunch true is the launch reply and isLaunch false is the callback
     * reply. In each, a msg other than "0" is toasted and closes the waiting dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerShare(ShareEntity shareEntity) {
        if (shareEntity != null) {
            String msg = shareEntity.getMsg();
            if (shareEntity.isLaunch) {
                if (!msg.equals("0")) {
                    dismissWaitingDialog();
                    ToastUtils.showShort(msg);
                } else {
                    ShareEntity.ShareBean shareBean = shareEntity.getShareBean();
                    if (shareBean != null) {
                        String content = shareBean.content;
                        String icon_url = shareBean.icon_url;
                        // Stored before sharing so onResult can report this exact share.
                        mShare_id = shareBean.share_id;
                        String title = shareBean.title;
                        String url = shareBean.url;
                        if (mIsShareLink) {
                            //分享 网页地址
                            UMShareUtils.shareLink(this, mShare_media, url, icon_url, title, content, this);
                        } else {
                            // QR size and bottom gap are in dp and converted to pixels, so
                            // placement scales with screen density.
                            int qrwidth = DensityUtils.dp2px(MyApp.getContext(), 75);//二维码生成尺寸
                            int bottomMargin = DensityUtils.dp2px(MyApp.getContext(), 10);//距离底部的距离
                            Bitmap bitmap = ZXingUtils.createQRImage(url, qrwidth, qrwidth);
                            Bitmap bitmapToResources = BitmapUtils.getBitmapToResources(R.drawable.share_code_bg);

                            int bitMapToWidth = bitmapToResources.getWidth();
                            int bitMapToHeight = bitmapToResources.getHeight();

                            int bitMapQrWidth = bitmap.getWidth();
                            int bitMapQrHeight = bitmap.getHeight();
                            // The QR code is centred horizontally and lifted bottomMargin above
                            // the bottom edge. Example: background 600x900, QR 150, margin 20
                            // gives x = (600-150)/2 = 225 and y = 900-20-150 = 730. The x value
                            // uses integer division before becoming a float, so an odd remainder
                            // is truncated.
                            Bitmap bitmapNew = ZXingUtils.mixtureBitmap(bitmapToResources, bitmap, new PointF((bitMapToWidth - bitMapQrWidth) / 2, bitMapToHeight - bottomMargin - bitMapQrHeight));
                            UMShareUtils.sharePic(this, mShare_media, bitmapNew, this);
                        }
                        // The dialog closes once sharing starts; later SDK callbacks may open it
                        // again while the callback request runs.
                        dismissWaitingDialog();
                    } else {
                        dismissWaitingDialog();
                    }
                }
            } else {
                if (!msg.equals("0")) {
                    dismissWaitingDialog();
                    ToastUtils.showShort(msg);
                } else {
                    // A missing callback bean skips the dialog but still closes the waiting
                    // dialog.
                    ShareEntity.CallbackBean callbackBean = shareEntity.getCallbackBean();
                    if (callbackBean != null) {
                        ShareSuccesDialog shareSuccesDialog = new ShareSuccesDialog(this, callbackBean.msg, "分享成功");
                        shareSuccesDialog.show();
                    }
                    dismissWaitingDialog();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards saved state to the share SDK so it can resume a share interrupted by the
        // activity being recreated.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results returned by the platform app so the SDK can report them to this
        // listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity.
        UMShareAPI.get(this).release();
        if (mFragments != null) {
            mFragments = null;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    /**
     * Success from the SDK triggers the callback request for mShare_id; its reply comes back
     * through handlerShare with isLaunch false.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        showWaitingDialog();
        HttpworkUtils.postShareCallback(mShare_id);

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Failure and cancel both close any waiting dialog and only show a toast; no callback
        // request is sent.
        dismissWaitingDialog();
        ToastUtils.showShort("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        dismissWaitingDialog();
        ToastUtils.showShort("取消分享");
    }

    /**
     * Set by handlerEventObject and read in handlerShare to choose shareLink or the QR picture
     * path.
     */
    private boolean mIsShareLink;


    /**
     * The null check keeps this call harmless before binding or after the bindings are cleared.
     */
    public void setContent(String string) {
        if (tv_content != null) {
            tv_content.setText(string);
        }
    }

    /**
     * Holds a rule string for other callers; this class only stores and returns it.
     */
    public String getRule() {
        return mRule;
    }

    public void setRule(String rule) {
        mRule = rule;
    }
}
