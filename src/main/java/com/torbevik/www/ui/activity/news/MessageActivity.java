/*
 * Shows the conversation list stored locally in NewsItemEntity rows through LitePal, newest first,
 * and keeps polling the server while the screen is visible. onResume reloads the rows and starts a
 * repeating handler message that calls HttpworkUtils.postNewsFriendsList at an interval read from
 * SpUtils. onPause cancels that loop. The list is also reloaded when a
 * "tag_send_db_frender_list_success" event arrives on the main thread. Tapping a row opens its
 * URL, or marks it read and opens ChatActivity; a long press offers deleting that friend's rows.
 * The banner and top-left button come from remind entries 14 and 2.
 */
package com.torbevik.www.ui.activity.news;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbevik.www.R;
import com.torbevik.www.adapter.news.MessageAdapter;
import com.torbevik.www.api.PushHelper;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.db.ChatMsgEntity;
import com.torbevik.www.entity.db.ChatMsgEntity_Son;
import com.torbevik.www.entity.db.NewsItemEntity;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.main.MainPopupEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.i.OnRecyclerItemClickListener;
import com.torbevik.www.ui.activity.my.login.QQWXLoginActivity;
import com.torbevik.www.util.ScreenUtil;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.ToastUtils;
import com.torbevik.www.util.other.RemindUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 *  消息 --> （所有好友列表）
 */
public class MessageActivity extends BaseEventbusActivity implements OnRecyclerItemClickListener {
    private MessageAdapter mAdapter = null;
    private List<NewsItemEntity> mList = null;

    @BindView(R.id.iv_top_left)
    ImageView mIvTopLeft;
    @BindView(R.id.rl_left_btn)
    RelativeLayout mRlLeftBtn;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_no_news)
    LinearLayout mLlNoNews;

    @BindView(R.id.iv_banner)
    ImageView iv_banner;

    /**
     * Opens this screen only when a login token is stored; with an empty or missing token it shows
     * a toast and opens the login screen instead.
     */
    public static void startNewsActivity(Activity activity){
        if(TextUtils.isEmpty((String) SpUtils.get("token", ""))){
            ToastUtils.showShort("您还未登录, 请先登录");
            QQWXLoginActivity.startQQWXLoginActivity(activity);
        }else {
            Intent intent=new Intent(activity,MessageActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * Message code for the periodic friends-list request; mDelayed is its interval in
     * milliseconds, 20 s until onResume overwrites it.
     */
    private static final int WHAT_REQUEST_FRENDES_LIST=12345;
    private int mDelayed=1000*20;

    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // Each handled message sends one request and schedules the next one, so the loop keeps
        // running until onPause removes pending messages or onDestroy nulls mHandler.
        if(msg.what==WHAT_REQUEST_FRENDES_LIST){
            HttpworkUtils.postNewsFriendsList();
            if(mHandler!=null) {
                mHandler.sendEmptyMessageDelayed(WHAT_REQUEST_FRENDES_LIST,mDelayed);
            }
        }
    }
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The cast requires the banner's parent to be a RelativeLayout. The banner gets full
        // screen width and a 25:4 ratio, e.g. 1080 px wide gives 1080*4/25 = 172 px after integer
        // division.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_banner.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = layoutParams.width*4/25;
        iv_banner.setLayoutParams(layoutParams);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // The adapter starts over the empty mList; rows arrive later through setDataList in
        // onResume or the event handler.
        if (mAdapter == null) {
            mAdapter = new MessageAdapter(mList, mContext);
        }
        mAdapter.setOnRecyclerItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // All rows are sorted by time, descending.
        List<NewsItemEntity> listOrder = DataSupport.order("time desc").find(NewsItemEntity.class);
        List<NewsItemEntity> newsItemEntities = DataSupport.where("count > ?", "0").find(NewsItemEntity.class);
        if(mAdapter!=null){
            // Only a non-empty result replaces the adapter data; an empty result just shows the
            // no-news placeholder.
            if(listOrder.size()>0){
                mAdapter.setDataList(listOrder);
                mLlNoNews.setVisibility(View.GONE);
            }else {
                mLlNoNews.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }
        // The interval is stored in seconds with a default of 20; a value of 0 or below keeps the
        // previous mDelayed. For example, 30 becomes 30000 ms.
        long getfriends_pingtime = (long) SpUtils.get("getfriends_pingtime", 20L);
        if(getfriends_pingtime > 0){
            mDelayed = (int) getfriends_pingtime*1000;
        }
        // Polling starts only with a login token; the first request goes out at once and later
        // ones after mDelayed.
        if(!TextUtils.isEmpty((String) SpUtils.get("token",""))) {
            mHandler.sendEmptyMessage(WHAT_REQUEST_FRENDES_LIST);
        }
        queryRed();
    }

    /**
     * Handles three views: the top-left button and the banner open the URLs set by queryRed, and
     * the back area closes the screen.
     */
    @OnClick({R.id.iv_banner, R.id.rl_left_btn, R.id.rl_topback})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_left_btn:
                if(!TextUtils.isEmpty(mTopLeftUrl)) {
                    toWebviewActivity(mTopLeftUrl, "","0", "fromtype_no_dialog", "");
                }
                break;
            case R.id.rl_topback:
                finish();
                break;
            case R.id.iv_banner:
                if(!TextUtils.isEmpty(mAdUrl)) {
                    toWebviewActivity(mAdUrl, "","0", "fromtype_no_dialog", "");
                }
                break;
        }
    }
    /**
     * An empty URL does nothing; otherwise the fixed trailing arguments are passed on to
     * SvipPlayerUtils.openUrlAction.
     */
    private void toWebviewActivity(String url,String shareMask, String flag, String fromType, String gameName) {
        if (!TextUtils.isEmpty(url)) {
            SvipPlayerUtils.openUrlAction((Activity) mContext, url, shareMask, flag, fromType, gameName, "", "", "0");
        }
    }
    private String mAdUrl;
    /**
     * Each view is shown only when its entry has type 3 and a non-empty image URL, and is hidden
     * otherwise. When an entry is null, the view and its URL field keep their previous state.
     */
    private void queryRed() {
        // 横幅广告
        MainPopupEntity.RemindBean remindBean_shouye = RemindUtils.getRemindBean(14L);
        if (remindBean_shouye != null) {
            String img_url = remindBean_shouye.img_url;
            int type = remindBean_shouye.type;
            mAdUrl = remindBean_shouye.url;
            if (!TextUtils.isEmpty(img_url) && type==3) {
                if(iv_banner != null){
                    ShowImageUtils.showImageView(mContext, R.drawable.defaut_pic, img_url, iv_banner);
                    iv_banner.setVisibility(View.VISIBLE);
                }
            }else {
                if(iv_banner != null){
                    iv_banner.setVisibility(View.GONE);
                }
            }
        }
        // 左上角按钮
        MainPopupEntity.RemindBean remindBean_nearby = RemindUtils.getRemindBean(2L);
        if (remindBean_nearby != null) {
            String img_url = remindBean_nearby.img_url;
            int type = remindBean_nearby.type;
            mTopLeftUrl = remindBean_nearby.url;
            // A non-empty H5 URL from PushHelper overrides the remind entry's URL for the top-left
            // button.
            String h5Url = PushHelper.getH5Url();
            if(!TextUtils.isEmpty(h5Url)){
                mTopLeftUrl=h5Url;
            }
            if (!TextUtils.isEmpty(img_url) && type==3) {
                if(mRlLeftBtn != null){
                    ShowImageUtils.showImageView(mContext, R.drawable.default_vip, img_url, mIvTopLeft);
                    mRlLeftBtn.setVisibility(View.VISIBLE);
                }
            }else {
                if(mRlLeftBtn != null){
                    mRlLeftBtn.setVisibility(View.GONE);
                }
            }
        }
    }
    private String mTopLeftUrl;

    /**
     * Stops the polling loop while the screen is not visible; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mHandler!=null) {
            mHandler.removeMessages(WHAT_REQUEST_FRENDES_LIST);
        }
        if(mIvTopLeft != null){
            mIvTopLeft.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing every pending message and nulling the handler means a late handlerMsg cannot
        // schedule another request, since it checks mHandler first.
        super.onDestroy();
        if(mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerStringEvent(EventObject event) {
        // Reloads the time-ordered rows; this path only hides the placeholder and never shows it.
        if("tag_send_db_frender_list_success".equals(event.tag)){
            List<NewsItemEntity> listOrder = DataSupport.order("time desc").find(NewsItemEntity.class);
            if(mAdapter!=null)mAdapter.setDataList(listOrder);
            if(listOrder.size()>0)mLlNoNews.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        if (view == null || object == null) return;
        NewsItemEntity entity = (NewsItemEntity) object;
        // 有链接则打开网页
        String url = entity.getUrl();
        if(!TextUtils.isEmpty(url)){
            toWebviewActivity(url,entity.getName(),"0", "fromtype_no_dialog", "");
            return;
        }

        // Marks the row read before opening the chat, passing the title, friend id and avatar URL
        // in the bundle.
        updateDbCount(entity);
        Intent intent = new Intent(mContext, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_title",entity.getName());
        bundle.putLong("bundle_key_friends_id", entity.getFriends_id());
        bundle.putString("bundle_key_icon_url", entity.getHeadimgurl());
        //只要不是0就能回复，控制输入框的显示隐藏
        String open_reply = entity.getOpen_reply();
        // Only an exact "0" hides the input box; null, empty or any other value shows it.
        if(!TextUtils.isEmpty(open_reply) && open_reply.equals("0")){
            bundle.putBoolean("BUNDLE_KEY_boolean_show_edit", false);
        }else {
            bundle.putBoolean("BUNDLE_KEY_boolean_show_edit", true);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position, Object data) {
        if (view == null || data == null) return;
        final NewsItemEntity entity = (NewsItemEntity) data;
        // The popup menu is anchored to the row's time text view.
        final TextView textView = view.findViewById(R.id.tv_time);
        registerForContextMenu(textView);
        PopupMenu popup = new PopupMenu(mContext, textView);
        popup.getMenuInflater().inflate(R.menu.news_menu2, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if(item.getItemId()==R.id.menu_2){
                //删除
                DataSupport.deleteAll(NewsItemEntity.class, "friends_id = ?",String.valueOf(entity.getFriends_id()));
                DataSupport.deleteAll(ChatMsgEntity.class, "friends_id = ?",String.valueOf(entity.getFriends_id()));
                DataSupport.deleteAll(ChatMsgEntity_Son.class, "friends_id = ?",String.valueOf(entity.getFriends_id()));
                // Reloads every row and sorts it with NewsItemEntity's natural order, then posts
                // "tag_send_news_total" so unread badges are recounted.
                List<NewsItemEntity> all = DataSupport.findAll(NewsItemEntity.class);
                Collections.sort(all);
                if(mAdapter!=null)mAdapter.setDataList(all);
                //post 消息  更新红点
                EventBus.getDefault().post(new EventObject("tag_send_news_total"));
            }
            // Returning false leaves the menu click unconsumed.
            return false;
        });
        popup.show();
    }
    /**
     * Does nothing for null or a count already at 0. Otherwise it sets count to 0 for every row
     * with this friends_id; the passed entity object keeps its old count.
     */
    private void updateDbCount(NewsItemEntity entity) {
        if (entity == null) return ;
        long count = entity.getCount();
        if(count==0){
            return;
        }
        //标记已读
        ContentValues value = new ContentValues();
        value.put("count", 0L);
        DataSupport.updateAll(NewsItemEntity.class, value, "friends_id = ?", String.valueOf(entity.getFriends_id()));
        //post 消息  更新红点
        EventBus.getDefault().post(new EventObject("tag_send_news_total"));
    }

    //忽略未读消息
    private void ignoreUnread() {
        ContentValues values = new ContentValues();
        values.put("count", 0L);
        String[] conditionArgs = new String[] {"count > ?", "0"};
        DataSupport.updateAll(NewsItemEntity.class, values, conditionArgs);
        List<NewsItemEntity> listOrder = DataSupport.findAll(NewsItemEntity.class);
        Collections.sort(listOrder);
        if(mAdapter!=null)mAdapter.setDataList(listOrder);
        // post 消息  更新红点
        EventBus.getDefault().post(new EventObject("tag_send_news_total"));
    }

    @Override
    public void onItemClick(String url, String title, String flag, String fromType, String extra) {}
}
