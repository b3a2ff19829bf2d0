/*
 * Shows one conversation with a friend. afterCreate reads the friend id, title, avatar URL and
 * edit flag from the launching Intent. initView sets up a bottom-anchored list with pull-down
 * paging, and initData loads the newest mLimit stored ChatMsgEntity rows from LitePal into
 * mMsgList, which ChatAdapter displays. While the screen is resumed, a Handler loop asks the
 * server for this friend's messages every mDelayed ms, and lists of ChatMsgEntity posted on the
 * event bus are merged into mMsgList. Sent messages go to the server, are saved locally and are
 * appended at once; onPause stops the loop and copies the last message into this friend's
 * NewsItemEntity rows.
 */
package com.torbevik.www.ui.activity.news;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

import com.google.android.material.textfield.TextInputEditText;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.torbevik.www.R;
import com.torbevik.www.adapter.news.ChatAdapter;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.db.ChatMsgEntity;
import com.torbevik.www.entity.db.NewsItemEntity;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.main.MainPopupEntity;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.i.OnRecyclerItemClickListener;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.util.other.RemindUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class ChatActivity extends BaseEventbusActivity {

    /**
     * Message code for the polling loop; handlerMsg reposts this same code to itself, so no other
     * message sent to mHandler may use it.
     */
    private static final int HANLDER_WHAT_POST_DATA = 121;
    /**
     * Page size and page stride work together: the query for page n skips n*mOffset rows and takes
     * mLimit, so keeping both at 10 makes pages meet without gaps or overlap.
     */
    private static final int mLimit = 10;//分页步进
    private static final int mOffset = 10;//分页步进

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.rl_topback)
    RelativeLayout mRlTopback;
    @BindView(R.id.tv_uid)
    TextView mTvUid;
    @BindView(R.id.tv_toptitle)
    TextView mTvToptitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.edit_msg)
    TextInputEditText mEtMsg;
    @BindView(R.id.iv_top_right)
    ImageView mIvTopRight;
    @BindView(R.id.rl_right_btn)
    RelativeLayout mRlRightBtn;

    /**
     * Number of pages already shown; it starts at 1 because initData loads the first page, and it
     * grows only when a pull-down adds rows.
     */
    private int mPage = 1;//分页起始页
    private String mTitle;
    private ChatAdapter mAdapter = null;
    /**
     * Comes from the Intent; when false the input bar is hidden, and the adapter receives the same
     * flag.
     */
    private boolean isShowEdit = true;
    @BindView(R.id.rl_edit_bottom)
    RelativeLayout rl_edit_bottom;
    /**
     * Link opened by the top-right button, set in queryRed; when it is empty the button does
     * nothing.
     */
    private String mTopLeftUrl;
    private PlayVideoPopupWindow mPlayVideoPopupWindow;
    /**
     * Backing list shared with ChatAdapter, so every change here must be followed by a notify call
     * on mAdapter.
     */
    private List<ChatMsgEntity> mMsgList = null;
    private WrapContentLinearLayoutManager wcLinearLayoutManger = null;
    private String mSendContent = null;
    private long mFriends_id;
    /**
     * Polling interval in ms; afterCreate replaces the 5 s default with the stored ping time when
     * that value is positive.
     */
    private int mDelayed = 5 * 1000;//时间间隔 单位是毫秒

    /**
     * Intent extra keys read by getBundleData; callers put the title, the friend id as a long, the
     * avatar URL and the show-edit flag under them.
     */
    public static final String BUNDLE_KEY_TITLE = "bundle_key_title";
    public static final String BUNDLE_KEY_FRIENDS_ID = "bundle_key_friends_id";
    public static final String BUNDLE_KEY_ICON_URL = "bundle_key_icon_url";//接收者的头像
    public static final String BUNDLE_KEY_BOOLEAN_SHOW_EDIT = "BUNDLE_KEY_boolean_show_edit";
    private String mReceivedIconUrl;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * 每隔 mDelayed 毫秒调用一下 postNewsFriendsNews 方法获取最新消息
     */
    @Override
    protected void handlerMsg(Message msg) {
        super.handlerMsg(msg);
        // Each run fetches once and schedules the next, so the loop keeps going until onPause
        // removes all queued messages; onResume starts it again with an immediate send.
        if (msg.what == HANLDER_WHAT_POST_DATA) {
            HttpworkUtils.postNewsFriendsNews(mFriends_id);
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(HANLDER_WHAT_POST_DATA, mDelayed);
            }
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        getBundleData();
        // The stored value is in seconds with a default of 5; e.g. 3 gives mDelayed 3000 ms, while
        // 0 or a negative value keeps the 5000 ms default.
        long getnews_pingtime = (Long) SpUtils.get("getnews_pingtime", 5L);//单位s
        if (getnews_pingtime > 0) {
            mDelayed = (int) (1000 * getnews_pingtime);
        }
        initView();
    }

    private void initView() {
        queryRed();
        if (!TextUtils.isEmpty(mTitle)) {
            mTvToptitle.setText(mTitle);
        }
        // INVISIBLE rather than GONE keeps the space of the input bar in the layout.
        if (!isShowEdit) {
            rl_edit_bottom.setVisibility(View.INVISIBLE);
        }
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //聊天界面 recyclerview上拉 不加载更多
        wcLinearLayoutManger = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Anchors the items to the bottom, so the last entries of mMsgList show first, as in a
        // chat.
        wcLinearLayoutManger.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(wcLinearLayoutManger);
        // Only pull-down is used, and it loads older pages rather than newer ones.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullingDown(refreshLayout, fraction);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                //下拉刷新 排除已存在的数据 加载更早的数据
                List<ChatMsgEntity> all = DataSupport.where("friends_id = ?", String.valueOf(mFriends_id))
                        .order("addtime desc").limit(mLimit).offset(mPage * mOffset).find(ChatMsgEntity.class);
                if (all != null && all.size() > 0) {
                    // When every row of the page is already shown, nothing changes and mPage stays
                    // the same, so the next pull repeats the same query; otherwise shown rows are
                    // dropped, the rest are merged and the whole list is re-sorted.
                    if (mMsgList.containsAll(all)) {//所有和显示的数据重复 不行
                    } else {
                        mPage++;
                        all.removeAll(mMsgList);
                        mMsgList.addAll(all);
                        Collections.sort(mMsgList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // The spinner closes after 800 ms whether or not rows were found.
                new Handler().postDelayed(() -> refreshLayout.finishRefreshing(), 800);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> refreshLayout.finishLoadmore(), 800);
            }
        });

        final ChatActivity activity = this;
        // Any touch on the list hides the soft keyboard; returning false leaves the touch to
        // RecyclerView, so scrolling still works.
        mRecyclerView.setOnTouchListener((v, event) -> {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
            return false;
        });
    }

    @OnClick({R.id.rl_topback, R.id.btn_send, R.id.rl_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_topback:
                finish();
                break;
            case R.id.btn_send:
                if (mEtMsg != null) {
                    // The text is trimmed, so whitespace-only input counts as empty and nothing is
                    // sent.
                    mSendContent = mEtMsg.getText().toString().trim();
                } else {
                    return;
                }
                if (TextUtils.isEmpty(mSendContent)) {
                    //TEXT为空
                    return;
                }
                //调用接口 请求
                HttpworkUtils.postNewsSendnews(String.valueOf(mFriends_id), mSendContent);
                //显示到界面
                ChatMsgEntity chatEntity = new ChatMsgEntity(mFriends_id, mSendContent, System.currentTimeMillis() / 1000, "2");
                // Saved before the list update so that later page queries and initData find the
                // message again.
                chatEntity.save();
                mMsgList.add(chatEntity);
                mAdapter.notifyItemInserted(mMsgList.size() - 1);
                //清空编辑框里的内容
                mEtMsg.setText("");
                //调整到最下面
                mRecyclerView.smoothScrollToPosition(mMsgList.size());
                break;
            case R.id.rl_right_btn:
                // Opens the link set by queryRed; with an empty link the tap is ignored.
                if (!TextUtils.isEmpty(mTopLeftUrl))
                    SvipPlayerUtils.openUrlAction(this, mTopLeftUrl, "", "0", "", "", "", "", "0");
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // An existing list is kept, and the query result is added to it rather than replacing it.
        if (mMsgList == null) {
            mMsgList = new ArrayList<>();
        }
        //先把数据库里此好友最新的 mLimit 条消息取出
        List<ChatMsgEntity> all = DataSupport.where("friends_id = ?", String.valueOf(mFriends_id)).order("addtime desc").limit(mLimit).find(ChatMsgEntity.class);
        //如果有
        if (all != null && all.size() > 0) {
            //排序一下
            mMsgList.addAll(all);
            // The query returns rows newest first, so the list is re-sorted with ChatMsgEntity's
            // natural order before display.
            Collections.sort(mMsgList);
        }
        if (mAdapter == null) {
            mAdapter = new ChatAdapter(this, mMsgList, mReceivedIconUrl, mTitle, isShowEdit);
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.smoothScrollToPosition(mMsgList.size());
        mAdapter.notifyDataSetChanged();
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
                @Override
                public void onItemClick(View view, int pos, Object o) {
                    if (o == null || view == null) {
                        return;
                    }
                    ChatMsgEntity chatEntity = (ChatMsgEntity) o;
                    if (chatEntity == null) {
                        return;
                    }
                    adapterClick(chatEntity);
                }

                @Override
                public void onItemLongClick(View view, int pos, Object o) {
                    if (o == null || view == null) {
                        return;
                    }
                    ChatMsgEntity chatEntity = (ChatMsgEntity) o;
                    if (chatEntity == null) {
                        return;
                    }
                    ViewGroup viewGroup;
                    // The root view of the item has a different layout type depending on newstype:
                    // a LinearLayout for "1" and a RelativeLayout otherwise; the popup menu is
                    // anchored to it.
                    if (chatEntity.getNewstype().equals("1")) {
                        viewGroup = (LinearLayout) view.findViewById(R.id.ll_recyitem);
                    } else {
                        viewGroup = (RelativeLayout) view.findViewById(R.id.ll_recyitem);
                    }
                    adapterLongClick(viewGroup, chatEntity);
                }

                @Override
                public void onItemClick(String urlstr, String newstype, String userAgent, String js1, String js2) {
                    // Link taps from inside a message arrive with their own URL and options rather
                    // than with an entity.
                    click(urlstr, newstype, userAgent,js1,js2);
                }
            });
        }
        if (mEtMsg != null) {
            mEtMsg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //输入时 recyclerview滚动到最下面
                    mRecyclerView.smoothScrollToPosition(mMsgList.size());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Jumps without animation to the last item while typing, so the latest message
                    // stays in view.
                    mRecyclerView.scrollToPosition(mMsgList.size() - 1);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // Shown as the uid length followed by the reversed uid, e.g. "abc" becomes "3cba"; nothing
        // is set when no uid is stored.
        String uid = (String) SpUtils.get("uid", "");
        if (!TextUtils.isEmpty(uid)) {
            int length = uid.length();
            StringBuffer stringBuffer = new StringBuffer(uid);
            stringBuffer.reverse();
            mTvUid.setText(length + stringBuffer.toString());
        }
    }

    /**
     * Shows a popup menu anchored to the long-pressed item; its only handled entry, menu_1, copies
     * text from the message to the clipboard.
     */
    private void adapterLongClick(ViewGroup viewGroup, ChatMsgEntity messageEntity) {
        registerForContextMenu(viewGroup);
        PopupMenu popupMenu = new PopupMenu(ChatActivity.this, viewGroup);
        MenuInflater inflate = popupMenu.getMenuInflater();
        inflate.inflate(R.menu.chat_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_1:
                        String type = messageEntity.getType();
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // For newstype "1" the copied field depends on type: "1" copies the
                        // content, "2" the image URL and "3" the link, and other types copy
                        // nothing; any other newstype copies the content.
                        if (messageEntity.getNewstype().equals("1")) {
                            if (type.equals("1")) {
                                clipboardManager.setText(messageEntity.getContent().trim());
                            } else if (type.equals("2")) {
                                clipboardManager.setText(messageEntity.getImg_url().trim());
                            } else if (type.equals("3")) {
                                clipboardManager.setText(messageEntity.getUrl().trim());
                            }
                        } else {
                            clipboardManager.setText(messageEntity.getContent().trim());
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Opens a link tapped inside a message. The user-agent name is mapped to the string stored
     * under the same key, and an empty or unknown name sends an empty user agent; an empty URL is
     * ignored.
     */
    private void click(String urlstr, String newstype, String userAgent, String js1, String js2) {
        if (!TextUtils.isEmpty(urlstr)) {
            String userAgent2 = "";
            if (!TextUtils.isEmpty(userAgent)) {
                if (userAgent.equals("user_agent_1")) {
                    userAgent2 = (String) SpUtils.get("user_agent_1", "");
                } else if (userAgent.equals("user_agent_2")) {
                    userAgent2 = (String) SpUtils.get("user_agent_2", "");
                } else if (userAgent.equals("user_agent_3")) {
                    userAgent2 = (String) SpUtils.get("user_agent_3", "");
                } else if (userAgent.equals("user_agent_4")) {
                    userAgent2 = (String) SpUtils.get("user_agent_4", "");
                }
            }
            SvipPlayerUtils.openUrlAction(this, urlstr, newstype, "0", "", userAgent2,js1,js2, "0");
        }
    }

    /**
     * A tapped message opens its link if it has one, otherwise it shows its image in
     * ImageviewActivity; with neither, nothing happens.
     */
    private void adapterClick(ChatMsgEntity messageEntity) {
        String urlstr = messageEntity.getUrl();
        if (!TextUtils.isEmpty(urlstr)) {
            //打开这个
            String type = messageEntity.getType();
            String userAgent1 = messageEntity.getUser_agent();
            String userAgent2 = "";
            if (!TextUtils.isEmpty(userAgent1)) {
                if (userAgent1.equals("user_agent_1")) {
                    userAgent2 = (String) SpUtils.get("user_agent_1", "");
                } else if (userAgent1.equals("user_agent_2")) {
                    userAgent2 = (String) SpUtils.get("user_agent_2", "");
                } else if (userAgent1.equals("user_agent_3")) {
                    userAgent2 = (String) SpUtils.get("user_agent_3", "");
                } else if (userAgent1.equals("user_agent_4")) {
                    userAgent2 = (String) SpUtils.get("user_agent_4", "");
                }
            }
            String js_1 = messageEntity.getJs_1();
            String js_2 = messageEntity.getJs_2();
            // The title passed along depends on type: the content for "1", the title for "2" and
            // "3", and empty otherwise.
            SvipPlayerUtils.openUrlAction(this, urlstr, (type.equals("1") ? messageEntity.getContent() : (type.equals("2") ? messageEntity.getTitle() : (type.equals("3") ? messageEntity.getTitle() : ""))), "0", "",
                    userAgent2,js_1,js_2, "0");
        } else {
            String img_url = messageEntity.getImg_url();
            if (!TextUtils.isEmpty(img_url)) {
                ImageviewActivity.startActivity(this, img_url);
            }
        }
    }

    /**
     * Shows or refreshes the player popup for a link event, but only while this screen is resumed;
     * the popup is created once, reused, and released in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        switch (eventObject.tag) {
            case "tag_send_url_open_svip_player":
                if (!isResume) {
                    return;
                }
                if (mPlayVideoPopupWindow == null) {
                    mPlayVideoPopupWindow = SvipPlayerUtils.showSvipListPopup(ChatActivity.this);
                }
                SvipPlayerUtils.updateSvipListPopup(mPlayVideoPopupWindow, rootLayout, "", eventObject.param2, eventObject.param1);
                break;
            default:
                break;
        }
    }

    /**
     * Defaults when an extra is absent: empty title and avatar URL, friend id 0, input bar shown.
     */
    private void getBundleData() {
        Bundle bundle = getIntent().getExtras();
        mTitle = bundle.getString(BUNDLE_KEY_TITLE, "");
        mFriends_id = bundle.getLong(BUNDLE_KEY_FRIENDS_ID, 0);
        mReceivedIconUrl = bundle.getString(BUNDLE_KEY_ICON_URL, "");
        isShowEdit = bundle.getBoolean(BUNDLE_KEY_BOOLEAN_SHOW_EDIT, true);
    }

    /**
     * Sets up the top-right button from the remind entry for 13L. Its image is shown only when the
     * entry has an image URL and type 3, otherwise the icon is hidden; the entry's URL is stored
     * for the click either way.
     */
    private void queryRed() {
        MainPopupEntity.RemindBean remindBean = RemindUtils.getRemindBean(13L);
        String img_url = remindBean.img_url;
        int type = remindBean.type;
        mTopLeftUrl = remindBean.url;
        if (!TextUtils.isEmpty(img_url) && type == 3) {
            if (mIvTopRight != null) {
                ShowImageUtils.showImageView(this, R.drawable.default_vip, img_url, mIvTopRight);
                mIvTopRight.setVisibility(View.VISIBLE);
            }
        } else {
            if (mIvTopRight != null) {
                mIvTopRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Merges a batch of ChatMsgEntity from the event bus while the screen is resumed. When at
     * least one entity is not already in mMsgList, the whole batch is appended, the list is
     * re-sorted and scrolled to the end; a batch that is already fully shown is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(ArrayList<ChatMsgEntity> messageEntities) {
        if (messageEntities == null || messageEntities.size() == 0) {
            return;
        }
        if (!isResume) {
            return;
        }
        ChatMsgEntity chatMsgEntity = null;
        // Checks the runtime type of the first element, because the generic type of the posted
        // list is not checked at run time.
        if (messageEntities.get(0) instanceof ChatMsgEntity) {
            chatMsgEntity = messageEntities.get(0);
        }
        if (chatMsgEntity == null) {
            return;
        }
        if (mAdapter != null) {
            if (mMsgList.containsAll(messageEntities)){

            }else {
                mMsgList.addAll(messageEntities);
                Collections.sort(mMsgList);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(mMsgList.size());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Copies the text and time of the last message into this friend's NewsItemEntity rows; a
        // message with newstype "1" and type "2" gets the placeholder title "[图片]" instead of its
        // content.
        if (mMsgList != null && mMsgList.size() > 0) {
            ChatMsgEntity chatMsgEntity = mMsgList.get(mMsgList.size() - 1);
            if (chatMsgEntity != null) {
                ContentValues cv = new ContentValues();
                String newstype = chatMsgEntity.getNewstype();
                if (newstype.equals("1") && chatMsgEntity.getType().equals("2")) {
                    cv.put("title", "[图片]");
                } else {
                    cv.put("title", chatMsgEntity.getContent());
                }
                cv.put("time", chatMsgEntity.getAddtime());
                // Runs asynchronously, and the count of affected rows is not used.
                DataSupport.updateAllAsync(NewsItemEntity.class, cv, "friends_id = ?", String.valueOf(mFriends_id)).listen(new UpdateOrDeleteCallback() {
                    @Override
                    public void onFinish(int rowsAffected) {

                    }
                });
            }
        }
        dismissWaitingDialog();
        if (mHandler != null) {
            // Removing all callbacks and messages ends the polling loop that onResume started.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHandler != null) {
            // Sends at once, so a fetch happens as soon as the screen returns and then every
            // mDelayed ms.
            mHandler.sendEmptyMessage(HANLDER_WHAT_POST_DATA);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPlayVideoPopupWindow != null) {
            mPlayVideoPopupWindow.release();
        }
        // Cancels any pending request under this tag.
        HttpworkUtils.cancelHttp("http_tag_news_get_friends_news");
        super.onDestroy();
    }


}
