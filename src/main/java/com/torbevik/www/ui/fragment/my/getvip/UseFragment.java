/*
 * Shows the user's cards of type "4" and redeems the one tapped, then reloads the list. onResume
 * requests the list with tag http_tag_cardgetlist_4, and the GetlistEntity_tag reply fills the
 * adapter or shows mRl when empty. Tapping btn_in stores the card's cid and name and calls getUse.
 * A success EventObject opens NativeADActivity with a message ending in the stored name and
 * refetches the list, while an ErrorCodeEvent maps failure codes to toasts. isResume is set in
 * onResume and cleared in onPause, and it gates the success and error handlers.
 */
package com.torbevik.www.ui.fragment.my.getvip;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;

import com.torbevik.www.R;
import com.torbevik.www.adapter.my.UsefragmentAdapter;
import com.torbevik.www.base.BaseEventbusFragment;
import com.torbevik.www.dialog.GlobalDialogFragment;
import com.torbevik.www.entity.event.ErrorCodeEvent;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.GetlistEntity;
import com.torbevik.www.entity.http.GetlistEntity_tag;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.NativeADActivity;
import com.torbevik.www.util.ToastUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class UseFragment extends BaseEventbusFragment {

    /**
     * Card type sent with the list request and compared against the first returned entry.
     */
    private static final String CARD_TYPE = "4";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl)
    RelativeLayout mRl;

    private UsefragmentAdapter mAdapter = null;
    private SparseArray<GetlistEntity> mSparseArray = null;
    private GlobalDialogFragment mGlobalDialogFragment = null;
    private String mCid = null;
    /**
     * Name of the last clicked card, appended to the success message.
     */
    private String mTimeName;


    @Override
    protected View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_use, null, false);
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

        if (mGlobalDialogFragment == null) {
            mGlobalDialogFragment = new GlobalDialogFragment();
        }
        if (mSparseArray == null) {
            mSparseArray = new SparseArray<>();
        }
        if (mAdapter == null) {
            mAdapter = new UsefragmentAdapter(mSparseArray, mContext, CARD_TYPE);
        }
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new UsefragmentAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, GetlistEntity getlistEntity) {
                if (getlistEntity == null) {
                    return;
                }
                // Both values are taken for any clicked view, before the btn_in check, so the
                // success message uses whichever item was clicked last.
                mCid = getlistEntity.cid;
                mTimeName = getlistEntity.name;
                if (view.getId() == R.id.btn_in) {//使用
                    // Whichever reply comes back closes the dialog, through handlerEventObject or
                    // handlerErrorCodeEvent.
                    HttpworkUtils.getUse(mCid);
                    showWaitingDialog();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // handlerEventObject and handlerErrorCodeEvent ignore events while this flag is false;
        // onPause clears it.
        isResume = true;

        // The tag lets handlerSparseArray tell this reply apart from other list replies of the
        // same event type.
        HttpworkUtils.getGetlist(CARD_TYPE, "http_tag_cardgetlist_4");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerSparseArray(GetlistEntity_tag getlistEntity_tag) {
        if (getlistEntity_tag == null) {
            return;
        }
        String tag = getlistEntity_tag.tag;

        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Replies with any other tag are ignored and leave the list unchanged.
        if (tag.equals("http_tag_cardgetlist_4")) {
            SparseArray<GetlistEntity> sparseArray = getlistEntity_tag.sharelogsentityarray;
            if (sparseArray != null && sparseArray.size() > 0) {

                GetlistEntity getlistEntity = null;
                // instanceof is false for a null first entry, so a missing entry makes the method
                // return. Only that first entry's cardType is then compared with CARD_TYPE.
                Object object = sparseArray.get(0);
                if (object instanceof GetlistEntity) {
                    getlistEntity = sparseArray.get(0);
                }
                if (getlistEntity == null) {//若服务器返回的数据有问题
                    return;
                }
                if (!getlistEntity.cardType.equals(CARD_TYPE)) {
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
                // A null or empty list shows mRl and clears the adapter's rows.
                if (mRl != null) {
                    mRl.setVisibility(View.VISIBLE);
                }
                if (mAdapter != null) {
                    // A new empty array is passed rather than the received one, which may be null.
                    mAdapter.setSparseArray(new SparseArray<GetlistEntity>());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        if ("tag_send_usefragment_use_success".equals(eventObject.tag)) {
            // CouponFragment also handles this tag; this fragment acts on it only while it is
            // resumed.
            if (isResume) {
                dismissWaitingDialog();

                // The cast requires mContext to be an Activity. The message is a fixed text
                // followed by the name stored at click time.
                NativeADActivity.startNativeADActivity0((Activity) mContext, "卡券使用成功，vip有效期延长" + mTimeName);

                // The list is fetched again after a success, and the reply goes through
                // handlerSparseArray once more.
                HttpworkUtils.getGetlist(CARD_TYPE, "http_tag_cardgetlist_4");

            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerErrorCodeEvent(ErrorCodeEvent errorCodeEvent) {
        // Errors are ignored while paused; onPause has already closed the waiting dialog.
        if (errorCodeEvent == null || !isResume) {
            return;
        }

        if (errorCodeEvent.errorTag.equals("http_tag_carduse")) {//卡券使用
            dismissWaitingDialog();

            String errorCode = errorCodeEvent.errorCode;
            if (errorCode.equals("40004")) {
                ToastUtils.showShort("账号异常, 请尝试重新登录");
            } else if (errorCode.equals("40005")) {
                ToastUtils.showShort("卡券已经失效");
            } else if (errorCode.equals("40006")) {
                ToastUtils.showShort("同一个活动只能使用一张卡券");
            } else {
                ToastUtils.showShort(errorCodeEvent.errorCode);
            }

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        isResume = false;
        // The dialog is closed here because replies arriving while paused return early and would
        // never close it.
        dismissWaitingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The array, adapter and RecyclerView are released; initData would create a new array and
        // adapter because both are null-checked.
        if (mSparseArray != null) {
            mSparseArray.clear();
            mSparseArray = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeAllViews();
            mRecyclerView = null;
        }
    }

}
