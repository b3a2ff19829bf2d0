/*
 * Screen that shows one special and its related content. onCreate binds the views, builds a
 * three-column grid with a header, reads the special id from the launching intent and asks the
 * presenter for the details; pulling to refresh repeats that same request. A successful reply
 * becomes one adapter list: the special, its videos, a new empty SpecialBean, then the related
 * specials. The same reply also fills the header's introduction text and cover image. Tapping an
 * item opens either a movie detail screen or this screen for another special. The loading dialog
 * is created on demand and thrown away when hidden.
 */
package com.torbevik.www.uimvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.talsavel.commonlibrary.toast.BamCustomToast;
import com.talsavel.mvp.view.support.BaseAppCompatActivity;
import com.torbevik.www.R;
import com.torbevik.www.api.model.WonderfulFilmDetailEntity;
import com.torbevik.www.model.WonderfulFilmDetail;
import com.torbevik.www.ui.activity.home.MovieDetailActivity;
import com.torbevik.www.uimvp.adapter.WonderfulFilmDetailAdapter;
import com.torbevik.www.uimvp.contract.WonderfulFilmDetailContract;
import com.torbevik.www.uimvp.presenter.WonderfulFilmDetailPresenter;
import com.torbevik.www.util.LoadingDailogUtils;
import com.torbevik.www.util.barutils.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class WonderfulFilmDetailActivity extends BaseAppCompatActivity<WonderfulFilmDetailContract.Presenter, WonderfulFilmDetailContract.View>
        implements
        WonderfulFilmDetailContract.View
{
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rl_refresh)
    RelativeLayout rlRefresh;
    @BindView(R.id.activity_wonderful_film_detail)
    LinearLayout activityWonderfulFilmDetail;

    /**
     * Null whenever no dialog is held: showLoadingDialog creates it and hideLoadingDialog
     * dismisses and clears it.
     */
    private LoadingDailog loadingDailog;

    private TextView tvIntroduce;

    private ImageView ivFilmCover;

    private WonderfulFilmDetailAdapter mAdapter;

    /**
     * Set in onCreate and reused by the refresh listener, so a pull reloads the same special.
     */
    private String specialId;

    /**
     * Intent extra key that enterWonderfulFilmDetailActivity writes and onCreate reads.
     */
    private static final String EXTRA_SPECIALID = "specialId";

    @Override
    public WonderfulFilmDetailContract.Presenter createPresenter() {
        return new WonderfulFilmDetailPresenter();
    }

    /**
     * The context is used only to build the Intent, and specialId is stored as given, null
     * included.
     */
    public static void enterWonderfulFilmDetailActivity(Context context,String specialId) {
        Intent intent = new Intent(context, WonderfulFilmDetailActivity.class);
        intent.putExtra(EXTRA_SPECIALID,specialId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().init();
        setContentView(R.layout.activity_wonderful_film_detail);
        // bind must run after setContentView and before initView, because initView uses the bound
        // recycler and refresh fields.
        ButterKnife.bind(this);
        initView();

        specialId = getIntent().getStringExtra(EXTRA_SPECIALID);

        // The request goes out only after the adapter and header exist, so a reply always has
        // views to fill.
        getPresenter().videoSpecialDetails(specialId);

    }

    private void initView() {
        // Three columns; the span lookup below decides whether an item takes one column or all
        // three.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new WonderfulFilmDetailAdapter(new ArrayList<>());
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {

            int spanSize = 1;
            // With three columns, four type 1 items in a row fill one row of three and start a
            // second row with one, while a type 0 or type 2 item gets a row to itself.
            WonderfulFilmDetailEntity item = mAdapter.getData().get(position);
            if (item != null) {
                // types 0 and 2 span the full row, type 1 takes one column
                switch (item.itemType) {
                    case 0:
                    case 2:
                        spanSize = 3;
                        break;
                    case 1:
                        spanSize = 1;
                        break;
                    // Unknown types keep the default of one column, the same as type 1.
                    default:
                        break;
                }
            }
            return spanSize;
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            // The cast depends on itemType: a type 1 item must be a VideoListBean and a type 2
            // item a SpecialListBean, or a ClassCastException is thrown. Type 0 and unknown types
            // do nothing on click.
            WonderfulFilmDetailEntity item = (WonderfulFilmDetailEntity) adapter.getItem(position);
            if (item != null) {
                switch (item.itemType) {
                    case 1:
                        WonderfulFilmDetail.VideoListBean videoListBean = (WonderfulFilmDetail.VideoListBean) item;

                        // getContext returns this activity, so the cast to Activity holds.
                        MovieDetailActivity.startMovieDetailActivity((Activity) getContext(),videoListBean.getVideo_id());
                        break;
                    case 2:
                        WonderfulFilmDetail.SpecialListBean specialListBean = (WonderfulFilmDetail.SpecialListBean) item;
                        // Opens this same screen through the static launcher, using the related
                        // special's id.
                        enterWonderfulFilmDetailActivity(getContext(),specialListBean.getSpecial_id());
                        break;
                    default:
                        break;
                }
            }
        });
        // A refresh also makes the presenter show the loading dialog, on top of the swipe spinner.
        refresh.setOnRefreshListener(() -> getPresenter().videoSpecialDetails(specialId));
        recycler.setAdapter(mAdapter);

        initHeaderView();
    }

    private void initHeaderView() {
        // Inflated without a parent, because the adapter attaches it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.header_wonderful_film_detail, null);
        
        headerView.findViewById(R.id.ib_back).setOnClickListener(v -> onBackPressed());

        tvIntroduce = headerView.findViewById(R.id.tv_introduce);
        
        ivFilmCover = headerView.findViewById(R.id.iv_film_cover);

        // The header is added before any data arrives, so tvIntroduce and ivFilmCover already
        // exist when the success callback fills them.
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void onVideoSpecialDetailsSuccess(WonderfulFilmDetail result) {
        // Stops the swipe spinner whether the load came from onCreate or from a pull; the
        // presenter has already hidden the dialog.
        refresh.setRefreshing(false);

        WonderfulFilmDetail.SpecialBean special = result.getSpecial();

        List<WonderfulFilmDetail.VideoListBean> videoList = result.getVideo_list();
        List<WonderfulFilmDetail.SpecialListBean> specialList = result.getSpecial_list();

        // Span and click handling read each entry's itemType, so this order defines the layout. A
        // null video or special list makes addAll throw NullPointerException, and a null special
        // fails at getIntroduce below.
        List<WonderfulFilmDetailEntity> newData = new ArrayList<>();
        newData.add(special);
        newData.addAll(videoList);
        newData.add(new WonderfulFilmDetail.SpecialBean());
        newData.addAll(specialList);
        
        // setNewData replaces the adapter's list instead of appending, so every reply shows only
        // its own data.
        mAdapter.setNewData(newData);

        // The text is prefixed with two ideographic spaces as a paragraph indent.
        tvIntroduce.setText("　　"+ special.getIntroduce());

        // The same default picture is used while the image loads and if loading fails.
        Glide.with(this).load(special.getImg_url())
                .error(R.drawable.defaut_pic)
                .placeholder(R.drawable.defaut_pic)
                .into(ivFilmCover);
    }

    @Override
    public void onVideoSpecialDetailsFail(String msg) {
        refresh.setRefreshing(false);
        // A failure stops the spinner and shows the message but leaves the current list as it is.
        BamCustomToast.show(msg);
    }

    @Override
    public void showLoadingDialog() {
        // The first call creates the dialog. Later calls dismiss the existing one and show it
        // again instead of creating a second dialog.
        if (loadingDailog == null) {
            loadingDailog = new LoadingDailogUtils(this.getContext())
                    .createCommonLoadingDailog(getString(R.string.loading));
        } else {
            loadingDailog.dismiss();
        }
        loadingDailog.show();
    }



    @Override
    public void hideLoadingDialog() {
        // Clearing the field makes the next show build a fresh dialog, and a second hide does
        // nothing.
        if (loadingDailog != null) {
            loadingDailog.dismiss();
            loadingDailog = null;
        }
    }

    @Override
    public Context getContext() {
        // Returning the activity itself is what makes the Activity cast in the click handler
        // valid.
        return this;
    }

    @Override
    public WonderfulFilmDetailContract.View getUiImplement() {
        return this;
    }
}
