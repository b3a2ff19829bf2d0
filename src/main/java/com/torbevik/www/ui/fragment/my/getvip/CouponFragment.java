/*
 * Lists free coupon cards, lets the user claim one and then redeems the claimed card at once, with
 * every step reported back through EventBus. onResume requests the list, and the reply fills the
 * adapter in handlerSparseArray. Tapping an item's btn_in claims it with getCardReceive. The
 * CardReceiveEntity reply stores mCid and posts a "dialog_freecoupon_yes" GlobalEvent, which
 * handlerStringEvent turns into getUse(mCid). Success arrives as an EventObject and failures as an
 * ErrorCodeEvent. mCid and mBtn_item carry state from the click and the claim reply to the later
 * handlers.
 */
package com.torbevik.www.ui.fragment.my.getvip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbevik.www.R;
import com.torbevik.www.adapter.my.UsefragmentAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.dialog.ShareSuccesDialog;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.entity.http.CardReceiveEntity;
import com.torbevik.www.entity.http.GetlistEntity;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.my.SharePrizeActivity;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class CouponFragment extends BaseEventbusFragment {

    /**
     * Toast texts for claim failures, chosen in handlerErrorCodeEvent by server codes 40005 and
     * 40006.
     */
    public static final String TOAST_TAKE_ERROR1 = "卡券ID已经失效";
    public static final String TOAST_TAKE_ERROR2 = "卡券已被领取";

    /**
     * Toast texts for use failures, mapped from codes 40004, 40005 and 40006.
     */
    public static final String TOAST_USE_ERROR1 = "账号异常, 请尝试重新登录";
    public static final String TOAST_USE_ERROR2 = "卡券已经失效";
    public static final String TOAST_USE_ERROR3 = "同一个活动只能使用一张卡券";

    /**
     * Card type passed to the adapter; handlerSparseArray checks incoming lists against the same
     * literal value.
     */
    public static final String CARD_TYPE = "freecoupon";

    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.rl) RelativeLayout mRl;
    @BindView(R.id.rl_recevie_btn) RelativeLayout rl_recevie_btn;

    /**
     * Duration text built from the claim reply. For example, val "1" with type "2" gives "1月".
     */
    private String mValueTime;

    private UsefragmentAdapter mAdapter = null;
    private SparseArray<GetlistEntity> mSparseArray = null;
    /**
     * Id of the most recently claimed card. handlerEventbus sets it, and the "yes" GlobalEvent
     * later consumes it through getUse.
     */
    private String mCid = null;
    /**
     * Button of the last tapped row, remembered so that the claim reply can mark that same button
     * as claimed.
     */
    private Button mBtn_item = null;


    @SuppressLint("InflateParams")
    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_coupon, null, false);
    }

    @Override
    protected void initData() {
        super.initData();

        /**
         * RecyclerView
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setVerticalScrollBarEnabled(true);

        // Each object is created only if it is still null, so a repeated initData reuses the
        // existing array and adapter.
        if (mSparseArray == null) {
            mSparseArray = new SparseArray<>();
        }
        if (mAdapter == null) {
            mAdapter = new UsefragmentAdapter(mSparseArray, mContext, CARD_TYPE);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position, getlistEntity) -> {
            if (getlistEntity == null) {
                return;
            }
            String cid = getlistEntity.cid;
            // The cast happens before the id check, so the listener expects every view it reports
            // to be a Button.
            mBtn_item = (Button) view;
            if (view.getId() == R.id.btn_in) {
                showWaitingDialog();
                // The request goes out only for a non-empty cid, but the waiting dialog has
                // already been shown either way.
                if (!TextUtils.isEmpty(cid)) {
                    HttpworkUtils.getCardReceive(cid);
                }
            }
        });

        //如果分享ID没有配置, 那么分享领取VIP也是不显示的
        String mShareAppID = "YOUR_WECHAT_APP_ID";
        if (TextUtils.isEmpty(mShareAppID)) {
            rl_recevie_btn.setVisibility(View.GONE);
        }

        //分享领取VIP
        String shareRewardStyle = (String) SpUtils.get("share_reward_style", "0");
        if ("29".equals("30") || "0".equals(shareRewardStyle)) {
            rl_recevie_btn.setVisibility(View.GONE);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is requested on every resume, and its reply comes back as a SparseArray event
        // to handlerSparseArray.
        HttpworkUtils.getGetnewlist();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        // A successful getUse reports back with this tag, whether the use followed a claim or came
        // from the "yes" event. The waiting dialog closes here.
        if ("tag_send_usefragment_use_success".equals(eventObject.tag)) {
            dismissWaitingDialog();
            ShareSuccesDialog succesDialog = new ShareSuccesDialog(getContext(), "", "卡券使用成功，vip有效期延长");
            succesDialog.show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(GlobalEvent globalEvent) {
        if (globalEvent == null) {
            return;
        }
        if (!globalEvent.tag.equals("tag_native_ad")) {
            return;
        }
        String msg = globalEvent.msg;
        // handlerEventbus posts "yes" after a successful claim, so the claimed card is redeemed
        // with the stored mCid. "no" only closes the dialog.
        if (msg.equals("dialog_freecoupon_yes")) {
            if (!TextUtils.isEmpty(mCid)) {
                showWaitingDialog();
                HttpworkUtils.getUse(mCid);
            }
        } else if (msg.equals("dialog_freecoupon_no")) {
            dismissWaitingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSparseArray(SparseArray<GetlistEntity> sparseArray) {
        // Lists that arrive while the fragment is not resumed are dropped. isResume is read here
        // but is not set anywhere in this class.
        if (!isResume) {
            return;
        }
        if (sparseArray != null) {
            // An empty list shows mRl and clears the adapter's previous rows.
            if (sparseArray.size() <= 0) {
                if (mRl != null) {
                    mRl.setVisibility(View.VISIBLE);
                }
                if (mAdapter != null) {
                    mAdapter.setSparseArray(sparseArray);
                    mAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Only the first entry is checked. If it is null or not "freecoupon", the whole list
            // is ignored and the current rows stay on screen.
            GetlistEntity getlistEntity = sparseArray.get(0);
            if (getlistEntity == null) {
                return;
            }
            if (!getlistEntity.cardType.equals("freecoupon")) {
                return;
            }
            if (mRl != null) {
                mRl.setVisibility(View.GONE);
            }
                if (mAdapter != null) {
                    mAdapter.setSparseArray(sparseArray);
                    mAdapter.notifyDataSetChanged();
                }
        } else {
            // A null list shows the empty view but, unlike the empty-list case, leaves the
            // adapter's old rows in place.
            if (mRl != null) {
                mRl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventbus(CardReceiveEntity cardReceiveEntity) {
        if (cardReceiveEntity == null) {
            return;
        }
        //按钮显示已领取, 防止多次弹出使用对话框
        if (mBtn_item != null) {
            // The row is changed only if a button was tapped earlier; the text and colours then
            // show it as claimed.
            mBtn_item.setText("已领取");
            mBtn_item.setTextColor(getResources().getColor(R.color.textColorGray));
            mBtn_item.setBackgroundResource(R.drawable.shape_btn_semicircle_n);
            mBtn_item.setClickable(false);
        }

        mCid = cardReceiveEntity.cid;
        String type = cardReceiveEntity.type;
        String val = cardReceiveEntity.val;

        String unit = "";
        if (!TextUtils.isEmpty(type)) {
            // Type "1", "2" and "3" give a unit of day, month and year; any other type leaves the
            // unit empty, so val "3" alone gives "3". mValueTime is set only when both type and
            // val are non-empty.
            switch (type) {
                //1:天，2:月，3:年
                case "1":
                    unit = "天";
                    break;
                case "2":
                    unit = "月";
                    break;
                case "3":
                    unit = "年";
                    break;
            }
            if (!TextUtils.isEmpty(val)) {
                mValueTime = val + unit;
            }
        }

        dismissWaitingDialog();
        //领取成功, 直接使用卡券
        org.greenrobot.eventbus.EventBus.getDefault().post(new GlobalEvent("tag_native_ad", "dialog_freecoupon_yes"));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent errorCodeEvent) {
        if (errorCodeEvent == null) {
            return;
        }

        // Claim failures: codes 40005 and 40006 get fixed texts, and any other code is shown as a
        // raw toast.
        if (errorCodeEvent.errorTag.equals("http_tag_cardreceive")) {//领取卡券
            dismissWaitingDialog();
            String errorCode = errorCodeEvent.errorCode;
            if (errorCode.equals("40005")) {
                ToastUtils.showShort(TOAST_TAKE_ERROR1);
            } else if (errorCode.equals("40006")) {
                ToastUtils.showShort(TOAST_TAKE_ERROR2);
            } else {
                ToastUtils.showShort(errorCodeEvent.errorCode);
            }

        } else if (errorCodeEvent.errorTag.equals("http_tag_carduse")) {//卡券使用
            dismissWaitingDialog();

            // Codes 40005 and 40006 mean different things for use than for claim, which is why the
            // request tag is checked before the code.
            String errorCode = errorCodeEvent.errorCode;
            if (errorCode.equals("40004")) {
                ToastUtils.showShort(TOAST_USE_ERROR1);
            } else if (errorCode.equals("40005")) {
                ToastUtils.showShort(TOAST_USE_ERROR2);
            } else if (errorCode.equals("40006")) {
                ToastUtils.showShort(TOAST_USE_ERROR3);
            }else {
                ToastUtils.showShort(errorCodeEvent.errorCode);
            }

        }

    }
    /**
     * 点击事件
     */
    @OnClick({R.id.rl_recevie_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recevie_btn:
                // The receive entry opens SharePrizeActivity and is the only click this method
                // handles.
                startActivity(new Intent(mContext, SharePrizeActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding list and use requests are cancelled by their HTTP tags when the fragment is
        // destroyed.
        HttpworkUtils.cancelHttp("http_tag_cardgetnewlist");
        HttpworkUtils.cancelHttp("http_tag_carduse");
    }

}
