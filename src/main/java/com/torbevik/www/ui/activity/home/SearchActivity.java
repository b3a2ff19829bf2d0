/*
 * Search screen that first requests hot-search data, then lets the user submit a keyword from the
 * edit box, the right button, or the hot and history tag groups, and shows matching videos in a
 * list. Requests go out through HttpworkUtils, and their results come back as EventBus events
 * handled on the main thread only while isResume is true. Each submitted keyword is saved to the
 * history database, and the history tags are then reloaded. When a search returns no videos, a
 * cookie is fetched for the returned iqiyiSearch page; once the CookieEntity arrives, a web view
 * activity opens and this screen finishes. A native ad from one of two helpers, chosen by
 * AdConfig, is loaded into rl_container.
 */
package com.torbevik.www.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.maplehaze.adsdk.nativ.NativeAdData;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.torbevik.www.R;
import com.torbevik.www.ad.AdConfig;
import com.torbevik.www.ad.fenglan.FNNativeAdListenerImpl;
import com.torbevik.www.ad.fenglan.FenglanAdHelper;
import com.torbevik.www.ad.gdt.NativeExpressADListenerImpl;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.adapter.home.SearchMovieAdapter;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.entity.TagColor;
import com.torbevik.www.entity.db.SearchDataSupport;
import com.torbevik.www.entity.event.EventObject;
import com.torbevik.www.entity.http.CookieEntity;
import com.torbevik.www.entity.http.main.MainHomeEntity;
import com.torbevik.www.entity.http.main.home.searh.SearhEntity;
import com.torbevik.www.entity.http.main.home.searh.SearhHotEntity;
import com.torbevik.www.global.DbManager;
import com.torbevik.www.httpwork.HttpworkUtils;
import com.torbevik.www.ui.activity.webview.VipwebviewActivity;
import com.torbevik.www.ui.view.popup.PlayVideoPopupWindow;
import com.torbevik.www.util.NetStateUtils;
import com.torbevik.www.util.other.SvipPlayerUtils;
import com.torbevik.www.view.TagGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseEventbusActivity {
    /**
     * Intent extra key for the initial keyword, which configView reads once.
     */
    private final static String BUNDLE_KEY_KEYWORAD = "bundle_key_keyworad";

    @BindView(R.id.rootLayout)
    ConstraintLayout rootLayout;

    @BindView(R.id.edit_searh)
    EditText editSearh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @BindView(R.id.iv_ad_sign)
    ImageView ivAdSign;

    @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;
    @BindView(R.id.tv_ad)
    TextView tvAd;

    @BindView(R.id.tv_ad_btn)
    TextView tvAdBtn;

    @BindView(R.id.tv_line_ad)
    TextView tvLineAd;

    @BindView(R.id.tagGroup_hot)
    TagGroup tagGroupHot;
    @BindView(R.id.tagGroup_history)
    TagGroup tagGroupHistory;

    @BindString(R.string.searh_edit_hint_text)
    String STRING_SEARH_EDIT_HINT_TEXT;

    /**
     * The keyword the next search submits: it starts as the intent keyword and is overwritten by
     * every edit, every tag click and clearEdit.
     */
    private String mSrarchKeyWorad = "";
    private SearchMovieAdapter mAdapter;
    private List<SearhEntity.VideoBean> mMovieList = new ArrayList<>();
    /**
     * Ad entries from the hot-search response; only the first one is shown and opened by
     * tv_ad_btn.
     */
    private List<SearhHotEntity.AdBean> mAdEntitys;

    /**
     * Fallback page from a search response that has no videos; handlerCookieEntity reads it again,
     * so a cookie result only opens the web view while it is set.
     */
    private MainHomeEntity.VipwebBean iqiyiSearch;
    private long searhStartTime = 0;
    private PlayVideoPopupWindow mPlayVideoPopupWindow;
    /**
     * True right after a submitted search; the text watcher reads it, so the first edit after a
     * search re-shows the list (see searh).
     */
    private boolean isStartSearh = false;


    //原生广告
    private NativeExpressADView nativeExpressADView;
    private NativeADDataRef mNativeADDataRef;

    //枫岚
    private NativeAdData mNativeADData;

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    public static void startSearchActivity(Activity context, String keyWorad) {
        // Replaces a null keyword with "", so configView reads a non-null extra when the screen is
        // started this way.
        keyWorad = keyWorad == null ? "" : keyWorad;
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(BUNDLE_KEY_KEYWORAD, keyWorad);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        configView();
        showWaitingDialog();
        // The reply arrives later as a SearhHotEntity event, whose handler dismisses the waiting
        // dialog shown just before.
        HttpworkUtils.postHomeVideoSearchInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLuckyEntity(SearhHotEntity searhHotEntity) {
        // Events received while the activity is not resumed are ignored entirely, and that
        // includes the dialog dismissal.
        if (isResume) {
            dismissWaitingDialog();
            if (searhHotEntity != null) {
                String msg = searhHotEntity.getMsg();
                // A msg of "0" marks success; any other msg is shown to the user as the error
                // text.
                if (!"0".equals(msg)) {
                    ToastUtils.showShort(msg);
                } else {
                    final String ad_open = searhHotEntity.getAd_open();
                    mAdEntitys = searhHotEntity.getAd();
                    List<String> hot_search = searhHotEntity.getHot_search();
                    // An ad_open of "1" shows the image ad views; any other value, null included,
                    // hides them.
                    if ("1".equals(ad_open)) {
                        if (ivAd != null) {
                            ivAd.setVisibility(View.VISIBLE);
                            ivAdSign.setVisibility(View.VISIBLE);
                            tvAdTitle.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (ivAd != null) {
                            ivAd.setVisibility(View.GONE);
                            ivAdSign.setVisibility(View.GONE);
                            tvAdTitle.setVisibility(View.GONE);
                        }
                    }

                    if (hot_search != null && hot_search.size() > 0) {
                        updateHotSearch(hot_search);
                    }

                    // Only the first ad entry is used: its title fills tvAd, and the same entry
                    // opens when tv_ad_btn is clicked. With no entries, the text ad row is hidden.
                    if (mAdEntitys != null && mAdEntitys.size() > 0) {
                        SearhHotEntity.AdBean adBean = mAdEntitys.get(0);
                        String title = adBean.getTitle();
                        adBean.getUrl();
                        if (tvAd != null) {
                            tvAd.setText(title);
                            visible(tvAd, tvAdBtn, tvLineAd);
                        }
                    } else {
                        gone(tvAd, tvAdBtn, tvLineAd);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerLuckyEntity(SearhEntity searhEntity) {
        if (isResume) {
            dismissWaitingDialog();
            if (searhEntity != null) {
                String msg = searhEntity.getMsg();
                if ("0".equals(msg)) {
                    List<SearhEntity.VideoBean> video = searhEntity.getVideo();
                    if (video != null && video.size() > 0) {
                        // The adapter holds this same list instance, so the results replace its
                        // contents in place and notifyDataSetChanged is enough to refresh the
                        // view.
                        if (mMovieList != null && mAdapter != null) {
                            mMovieList.clear();
                            mMovieList.addAll(video);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // With no videos, the response's iqiyiSearch page becomes the fallback.
                        // When the network is up, its cookie is requested and the answer goes to
                        // handlerCookieEntity. Offline, only a toast appears, and with no fallback
                        // page nothing happens.
                        iqiyiSearch = searhEntity.getIqiyi_search();
                        boolean networkConnected = NetStateUtils.isNetworkConnected(mContext);
                        if (networkConnected && iqiyiSearch != null) {
                            showWaitingDialog();
                            HttpworkUtils.getCookie(iqiyiSearch.vweb);
                        } else if (!networkConnected) {
                            ToastUtils.showShort("网络不可用, 请检查网络是否连接");
                        }
                    }
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerCookieEntity(CookieEntity cookieEntity) {
        if (isResume) {
            // Opens the web view with the cookie and the page saved by the search handler, then
            // finishes this screen; the dialog is dismissed either way.
            if (cookieEntity != null && iqiyiSearch != null) {
                VipwebviewActivity.startVipwebviewActivity((Activity) mContext, cookieEntity, iqiyiSearch);
                finish();
            }
            dismissWaitingDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEventObject(EventObject eventObject) {
        // A "uu-svip" ad link (url, title): the play list popup, created once and released in onDestroy.
        if ("tag_send_url_open_svip_player".equals(eventObject.tag) && isResume) {
            if (mPlayVideoPopupWindow == null) {
                mPlayVideoPopupWindow = SvipPlayerUtils.showSvipListPopup(this);
            }
            SvipPlayerUtils.updateSvipListPopup(mPlayVideoPopupWindow, rootLayout, "", eventObject.param2, eventObject.param1);
        }
    }


    private void updateHotSearch(List<String> tempList) {
        if (tempList == null || tempList.isEmpty()) {
            return;
        }

        if (tagGroupHot != null) {
            // Each hot term gets the color at the same index from TagColor.getRandomColors; for
            // example, three terms give three colors and a three-element tag array.
            int size = tempList.size();
            List<TagColor> tagColors = TagColor.getRandomColors(size);
            String[] tags = new String[size];
            for (int i = 0; i < size; i++) {
                String searhText = tempList.get(i);
                tags[i] = searhText;
            }
            tagGroupHot.setTags(tagColors, tags);

            // searh(true) runs first with the tag as the keyword. The flag is then reset, so the
            // text change made by setEditText skips the watcher's searh(false) path.
            tagGroupHot.setOnTagClickListener(tag -> {
                mSrarchKeyWorad = tag;
                searh(true);
                isStartSearh = false;
                setEditText(tag);
            });
        }

    }


    private void updateHotSearchHistory() {
        if (tagGroupHistory != null) {
            // Reloads every saved term from the database, so it runs again after each save or
            // clear.
            List<String> tags = DbManager.getInstance().findSearchDataSupportList();
            tagGroupHistory.setTags(tags);
        }
    }

    private void saveSearchHistory(String tag) {
        // Each entry stores the keyword with the current time; how repeated keywords are stored is
        // left to DbManager.
        SearchDataSupport searchDataSupport = new SearchDataSupport(tag, System.currentTimeMillis());
        DbManager.getInstance().saveSearchDataSupport(searchDataSupport);
        updateHotSearchHistory();
    }

    private void configView() {
        // The intent keyword serves as both the hint and the initial keyword, so submitting with
        // an empty box searches for the hinted term.
        mSrarchKeyWorad = getIntent().getStringExtra(BUNDLE_KEY_KEYWORAD);
        editSearh.setHint(mSrarchKeyWorad);
        editSearh.setOnEditorActionListener((v, actionId, event) -> {
            // actionId 0 is EditorInfo.IME_NULL (Enter key, with its event) and 3 is
            // IME_ACTION_SEARCH (soft keyboard, no event). Returning false leaves default handling in place.
            if ((actionId == 3 || actionId == 0 && event != null) && editSearh != null) {
                searh(true);
            }
            return false;
        });

        editSearh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit overwrites the keyword. Emptying the box, which clearEdit's
                // setText("") also does, hides the result list. The first change after a submitted
                // search calls searh(false), which re-shows the list and resets the flag without
                // sending a request.
                if (s != null) {
                    String trim = s.toString().trim();
                    mSrarchKeyWorad = trim;
                    if (StringUtils.isTrimEmpty(trim)) {
                        gone(recyclerview);
                    } else {
                        if (isStartSearh) {
                            searh(false);
                        }
                    }
                }
            }
        });

        // The adapter shares mMovieList, so the handlers change this list rather than replacing
        // it.
        mAdapter = new SearchMovieAdapter(mMovieList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setAdapter(mAdapter);


        // The ad is requested once per screen creation, independently of the search requests.
        showNativeAd(ivAd);
        updateHotSearchHistory();

        tagGroupHistory.setOnTagClickListener(tag -> {
            mSrarchKeyWorad = tag;
            searh(true);
            isStartSearh = false;
            setEditText(tag);
        });

        // The position is checked against the list size before use; a missing video_id shows a
        // toast instead of opening MovieDetailActivity.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mMovieList != null && mMovieList.size() > position) {
                SearhEntity.VideoBean searhEntity = mMovieList.get(position);
                if (searhEntity != null) {
                    String video_id = searhEntity.getVideo_id();
                    if (!TextUtils.isEmpty(video_id)) {
                        MovieDetailActivity.startMovieDetailActivity(this, video_id);
                    } else {
                        ToastUtils.showShort("片源不存在");
                    }
                }
            }
        });
    }

    private void setEditText(String tag) {
        if (editSearh == null || tag == null) {
            return;
        }
        String trim = tag.trim();
        editSearh.setText(trim);
        // Puts the cursor after the last character of the trimmed text.
        editSearh.setSelection(trim.length());
    }

    @OnClick({R.id.tv_back_btn, R.id.tv_clean_btn, R.id.ibtn_clear, R.id.tv_right_btn, R.id.iv_ad, R.id.tv_ad_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the first ad entry's url and title; if no entries arrived, the text ad row is
            // hidden instead.
            case R.id.tv_ad_btn:
                if (mAdEntitys != null && mAdEntitys.size() > 0) {
                    SearhHotEntity.AdBean adBean = mAdEntitys.get(0);
                    SvipPlayerUtils.openUrlAction(this, adBean.getUrl(), adBean.getTitle(), "", "", "", "", "", "");
                } else {
                    gone(tvAdBtn, tvLineAd, tvAd);
                }
                break;
            case R.id.iv_ad:
                // Reports an exposure and then a click on whichever native ad object the active
                // helper supplied; before an ad loads, nothing happens.
                if (AdConfig.isFenglan()) {
                    if (mNativeADData != null) {
                        mNativeADData.onExposured(view, view);
                        mNativeADData.onClicked(view);
                    }
                } else {
                    if (mNativeADDataRef != null) {
                        mNativeADDataRef.onExposured(view);
                        mNativeADDataRef.onClicked(view);
                    }
                }
                break;
            case R.id.tv_back_btn:
                onBackPressed();
                break;
            // Deletes every saved search term and reloads the now empty history tags.
            case R.id.tv_clean_btn:
                DbManager.getInstance().delectAllSearchDataSupport();
                updateHotSearchHistory();
                break;
            case R.id.ibtn_clear:
                clearEdit();
                break;
            case R.id.tv_right_btn:
                searh(true);
                break;
        }
    }

    private void clearEdit() {
        // Clears the result data and the box; the text watcher fired by setText("") hides the
        // list, and the hint goes back to the default string resource.
        if (mMovieList != null && editSearh != null) {
            mMovieList.clear();
            editSearh.setText("");
            editSearh.setHint(STRING_SEARH_EDIT_HINT_TEXT);
            mSrarchKeyWorad = "";
        }
    }

    /**
     * With true, a non-blank keyword clears the old results, records the start time, saves the
     * keyword to history and posts the search request, whose result arrives as a SearhEntity
     * event. With false, it only stores the flag and shows the list. A blank keyword shows a toast
     * in both cases and leaves the list as it was.
     */
    private void searh(boolean isStartSearh) {
        this.isStartSearh = isStartSearh;
        if (!StringUtils.isTrimEmpty(mSrarchKeyWorad)) {
            visible(recyclerview);
            long currentTimeMillis = System.currentTimeMillis();
            if (isStartSearh) {
                mMovieList.clear();
                mAdapter.notifyDataSetChanged();
                searhStartTime = currentTimeMillis;
                saveSearchHistory(mSrarchKeyWorad);
                showWaitingDialog();
                HttpworkUtils.postHomeVideoSearch(mSrarchKeyWorad);
            }
        } else {
            ToastUtils.showShort("请输入搜索内容");
        }
    }


    /**
     * 展示原生广告banner
     */
    private void showNativeAd(ImageView iv_ad) {
        if (AdConfig.isFenglan()) {
            FenglanAdHelper.getInstance().loadNativeADHori(mContext, new FNNativeAdListenerImpl() {
                @Override
                public void onADLoaded(List<NativeAdData> nativeAdDataList) {
                    // The callback can arrive after the activity has started finishing or while
                    // views are unbound; in that case nothing is kept.
                    if (nativeAdDataList != null && nativeAdDataList.size() > 0 && iv_ad != null && tvAdTitle != null && !isFinishing()) {
                        mNativeADData = nativeAdDataList.get(0);
                        if (mNativeADData != null) {
                            String title = mNativeADData.getTitle() == null ? "" : mNativeADData.getTitle();
                            tvAdTitle.setText(title);
                            rlContainer.setVisibility(View.VISIBLE);
                            ivAdSign.setVisibility(View.GONE);
                            // Earlier ad views are removed before the express view is added, so
                            // the container holds only the newest ad.
                            rlContainer.removeAllViews();
                            if (mNativeADData.mExpressData != null) {
                                rlContainer.addView(mNativeADData.mExpressData);
                            }
                            // Exposure is reported against iv_ad as soon as the ad is shown.
                            mNativeADData.onExposured(iv_ad, iv_ad);
                        }
                    }
                }
            }, 1);
        } else {
            // A width of 1280 with ADSize.AUTO_HEIGHT lets the ad's height follow its content.
            TencentAdHelper.getInstance().initAndLoadNativeExpressAD1280720(getApplicationContext(), new ADSize(1280, ADSize.AUTO_HEIGHT), new NativeExpressADListenerImpl() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    super.onADLoaded(adList);
                    if (adList != null && adList.size() > 0) {
                        // The previous ad view is destroyed before it is replaced, and the last
                        // one is destroyed in onDestroy.
                        if (nativeExpressADView != null) {
                            nativeExpressADView.destroy();
                        }
                        nativeExpressADView = adList.get(0);
                        nativeExpressADView.render();
                        ivAdSign.setVisibility(View.GONE);
                        rlContainer.removeAllViews();
                        rlContainer.setVisibility(View.VISIBLE);
                        rlContainer.addView(nativeExpressADView);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // While results are visible, back clears the search instead of leaving; clearing hides the
        // list through the text watcher, so the next back press leaves the screen.
        if (isVisible(recyclerview)) {
            clearEdit();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the popup and destroys the loaded express ad before the base class runs its own
        // teardown.
        if (mPlayVideoPopupWindow != null) {
            mPlayVideoPopupWindow.release();
        }
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        super.onDestroy();
    }

}
