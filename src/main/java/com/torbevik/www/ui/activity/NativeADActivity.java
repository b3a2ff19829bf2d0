/*
 * Shows a dialog-style activity that holds an ad and, for several flows, a message with confirm
 * and cancel buttons. A static starter puts a from-type string and its payload into the Intent
 * extras. onCreate reads that type, picks a layout, fills in the text and starts ad loads through
 * NativeAD, FenglanAdHelper and TencentAdHelper. The three listener fields receive the loaded ads.
 * For the svip type they fill the XBanner carousel; otherwise they pick one ad at random for the
 * poster image or the rl_container view. mFromType is the shared state that the listeners, the
 * window placement and the button handling branch on, and button presses report the user's choice
 * through EventBus before finishing.
 */
package com.torbevik.www.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.maplehaze.adsdk.nativ.NativeAdData;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.stx.xhb.xbanner.XBanner;
import com.torbevik.www.R;
import com.torbevik.www.ad.AdConfig;
import com.torbevik.www.ad.fenglan.FNNativeAdListenerImpl;
import com.torbevik.www.ad.fenglan.FenglanAdHelper;
import com.torbevik.www.ad.gdt.NativeAdListenerImpl;
import com.torbevik.www.ad.gdt.NativeExpressADListenerImpl;
import com.torbevik.www.ad.gdt.TencentAdHelper;
import com.torbevik.www.entity.event.GlobalEvent;
import com.torbevik.www.glide.ShowImageUtils;
import com.torbevik.www.util.DensityUtils;
import com.torbevik.www.util.SpUtils;
import com.torbevik.www.view.RoundImageView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 原生广告弹窗页面
 */
public class NativeADActivity extends Activity implements View.OnClickListener {


    /**
     * Extra keys and from-type values shared by the static starters and onCreate. A starter and
     * onCreate must use the same key, or onCreate reads the default empty string instead.
     */
    private static final String BUNDLE_FROM_TYPE = "bundle_from_type";
    private static final String FROM_TYPE_FREECOUPON = "from_type_freecoupon";
    private static final String BUNDLE_CARD_LIST_MSG = "bundle_card_list_msg";
    private static final String FROM_TYPE_SVIP = "from_type_svip";
    private static final String FROM_TYPE_VIPWEB = "from_type_vipweb";
    private static final String FROM_TYPE_CARD_LIST = "from_type_card_list";
    private static final String BUNDLE_COUPON_CID = "bundle_coupon_cid";
    private static final String BUNDLE_SIGN_MSG = "bundle_sign_msg";
    private static final String FROM_TYPE_SIGNACTIVITY = "from_type_signactivity";
    private static final String BUNDLE_SIGN_INTEGRAL = "bundle_sign_integral";
    private static final String BUNDLE_ACTIVATION_MSG = "bundle_activation_msg";
    private static final String FROM_TYPE_ACTIVATIONCODEACTIVITY = "from_type_activationcodeactivity";

    /**---------------------------分割线
     * 描述：发送消息需要　
     */
    public static final int WHAT_SVIP=430;
    /**
     * Payloads posted under the tag "tag_native_ad" from onClick, so a subscriber can tell which
     * flow was answered and which button was pressed.
     */
    public static final String DIALOG_FREECOUPON_YES="dialog_freecoupon_yes";
    public static final String DIALOG_FREECOUPON_NO="dialog_freecoupon_no";
    public static final String DIALOG_VIPWEB_YES="dialog_vipweb_yes";
    public static final String DIALOG_VIPWEB_NO="dialog_vipweb_no";

    /**
     * Set once in onCreate from the extras and read later by the ad listeners, onAttachedToWindow
     * and onClick. It stays null only if the activity finished early because it had no extras.
     */
    String mFromType;
    private String mCid;

    /**
     * 广点通
     */
    private NativeAD nativeAD;

    /**
     * 广点通
     */
    NativeADDataRef adItem;
    /**
     * 风岚
     */
    NativeAdData adItem2;

    /**
     * 广告海报
     */

    RoundImageView imgPoster;

    /**
     * 描述：会员界面专属
     */
    XBanner mXBanner;
    private  TextView mTvSvip;
    /**
     * Seconds left in the svip countdown. The handler decrements it after each displayed tick.
     */
    public int count = 5;
    /**
     * Set to null in onDestroy after its pending messages are removed.
     */
    private Handler mHandler = new VideoLoadHandler(this);
    /**
     * Static with a weak reference, so a delayed message in the queue does not keep a destroyed
     * activity alive.
     */
    private static class VideoLoadHandler extends Handler{
        private WeakReference<Activity> reference;
        VideoLoadHandler(Activity activity){
            reference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NativeADActivity mActivity= (NativeADActivity) reference.get();
            // Runs only for WHAT_SVIP messages and only while the svip text view exists, which
            // onCreate sets up for the svip type alone.
            if(mActivity!=null&&msg.what==WHAT_SVIP&&mActivity.mTvSvip!=null){
                if (mActivity.count>0){
                    // The post-decrement shows the value before it drops. Starting from 5, the
                    // ticks read 5, 4, 3, 2, 1 one second apart, and the next message finds count
                    // at 0.
                    String download="视频加载中    "+ mActivity.count--+"  秒";
                    mActivity.mTvSvip.setText(download);
                    mActivity.mHandler.sendEmptyMessageDelayed(WHAT_SVIP, 1000);
                }else if(mActivity.count==0){
                    mActivity.mTvSvip.setText("视频加载成功");
                    // Clears any queued tick so the success text is final.
                    mActivity.mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    /**
     * 描述：天天领优惠券
     */
    public static void startNativeADActivity0(Activity activity,String msg) {
        Intent intent = new Intent(activity, NativeADActivity.class);
        Bundle bundle = new Bundle();
        // The card-list flow shows the caller's msg as the dialog text, with cancel and confirm
        // labels.
        bundle.putString(BUNDLE_FROM_TYPE, FROM_TYPE_CARD_LIST);
        bundle.putString(BUNDLE_CARD_LIST_MSG,msg);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 描述：新人免费领券
     */
    public static void startNativeADActivity1(Activity activity,String cid) {
        Intent intent = new Intent(activity, NativeADActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_FROM_TYPE, FROM_TYPE_FREECOUPON);
        // The cid is kept in mCid; this flow keeps the layout's default message and button text.
        bundle.putString(BUNDLE_COUPON_CID,cid);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 描述：签到成功　
     */
    public static void startNativeADActivity4(Activity activity,String msg,long integral) {
        Intent intent = new Intent(activity, NativeADActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_FROM_TYPE, FROM_TYPE_SIGNACTIVITY);
        bundle.putString(BUNDLE_SIGN_MSG,msg);
        // If msg is empty, onCreate builds the dialog text from this integral instead.
        bundle.putLong(BUNDLE_SIGN_INTEGRAL,integral);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 描述：会员专享页面
     */
    public static void startNativeADActivity2(Activity activity,int requestCode) {
        Intent intent = new Intent(activity, NativeADActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_FROM_TYPE, FROM_TYPE_SVIP);
        intent.putExtras(bundle);
        // Started for a result so the caller receives result code 44 when the close button is
        // pressed.
        activity.startActivityForResult(intent,requestCode);
    }
    /**
     * 描述：会员充值
     */
    public static void startNativeADActivity3(Activity activity) {
        Intent intent = new Intent(activity, NativeADActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_FROM_TYPE, FROM_TYPE_VIPWEB);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * 描述：激活码激活界面使用
     */
    public static void startNativeADActivity5(Activity activity,String msg) {
        Intent intent = new Intent(activity, NativeADActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_FROM_TYPE, FROM_TYPE_ACTIVATIONCODEACTIVITY);
        bundle.putString(BUNDLE_ACTIVATION_MSG, msg);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
    /**
     * 广点通
     */
    private NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressADListenerImpl() {
        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            super.onADLoaded(list);
            // An empty or null list leaves the container untouched, which also keeps nextInt below
            // from getting a zero bound.
            if (null == list || list.size() <= 0) {
                return;
            }
            int size = list.size();
            // Only the svip layout has an XBanner, so every other type falls through to the
            // single-ad branch.
            if(mFromType!=null&&mFromType.equals(FROM_TYPE_SVIP)&&mXBanner!=null){
                mXBanner.setData(list, null);
                mXBanner.setData(R.layout.xbanner_item_container, list, null);
                mXBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, @Nullable Object item, View container, int position) {
                        if (null != item) {
                            NativeExpressADView ad = (NativeExpressADView) item;
                            RelativeLayout lay = (RelativeLayout) container;
                            // Container views are reused across pages, so old ad views are removed
                            // before the current one is rendered and added.
                            lay.removeAllViews();
                            ad.render();
                            lay.addView(ad);
                        }
                    }
                });
            }else{
                // Picks one ad uniformly; with three loaded ads the index is 0, 1 or 2.
                NativeExpressADView adView = list.get(new Random().nextInt(size));
                if (null == adView) {
                    return;
                }
                // Layouts without rl_container return null here, and then no ad is shown.
                RelativeLayout lay = (RelativeLayout) findViewById(R.id.rl_container);
                if (null == lay) {
                    return;
                }
                lay.removeAllViews();
                adView.render();
                lay.addView(adView);
            }
        }
    };

    /**
     * 风岚广告
     */
    private FNNativeAdListenerImpl fnNativeAdListener = new FNNativeAdListenerImpl() {
        @Override
        public void onADLoaded(List<NativeAdData> list) {
            if (null == list || list.size() <= 0) {
                return;
            }
            int size = list.size();
            if(mFromType!=null&&mFromType.equals(FROM_TYPE_SVIP)&&mXBanner!=null){
                mXBanner.setData(list, null);
                mXBanner.setData(R.layout.xbanner_item_container, list, null);
                mXBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, @Nullable Object item, View container, int position) {
                        if (null != item) {
                            NativeAdData ad = (NativeAdData) item;
                            // Only items of native type 6 put their express view into the page;
                            // other types leave the container as it was.
                            if(ad.getNativeType()==6) {
                                RelativeLayout lay = (RelativeLayout) container;
                                lay.removeAllViews();
                                lay.addView(ad.mExpressData);
                            }
                        }
                    }
                });
                mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, @Nullable Object model, View view, int position) {
                        // A click reports an exposure on the banner before the click, so each
                        // clicked ad has an impression recorded first.
                        adItem2=list.get(position);
                        if(adItem2!=null){
                            adItem2.onExposured(banner,banner);
                            adItem2.onClicked(banner);
                        }
                    }
                });
                mXBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                    @Override
                    public void onPageSelected(int position) {
                        // Each page that becomes selected reports its own exposure, because the
                        // carousel only shows one ad at a time.
                        NativeAdData adItem3=list.get(position);
                        if(adItem3!=null&&mXBanner!=null){
                            adItem3.onExposured(mXBanner,mXBanner);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                });
            }else{
                // The single-ad path uses the poster image and, when the ad has an express view,
                // also puts it into rl_container.
                int nextInt = new Random().nextInt(size);
                adItem2=list.get(nextInt);
                if(adItem2!=null){
                    LogUtils.e("kuxunyou","广点通url--"+adItem2.getImgUrl());
                    ShowImageUtils.showImageView(NativeADActivity.this,R.drawable.ad_v,adItem2.getImgUrl(),imgPoster);
                    RelativeLayout lay = (RelativeLayout) findViewById(R.id.rl_container);
                    if (null != lay && null != adItem2.mExpressData) {
                        lay.removeAllViews();
                        lay.addView(adItem2.mExpressData);
                    }
                    // Exposure is reported as soon as the image load is requested, not when the
                    // image appears.
                    adItem2.onExposured(imgPoster,imgPoster);
                    imgPoster.setOnClickListener(view -> {
                        // The listener reads the field adItem2 when clicked, so it forwards to
                        // whatever ad that field holds at that time.
                        adItem2.onClicked(view);
                    });
                }
            }
        }
    };
    /**
     * 广点通
     */
    private NativeAD.NativeAdListener nativeAdListener = new NativeAdListenerImpl() {
        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            if (null == list || list.size() <= 0) {
                return;
            }
            int size = list.size();
            if(mFromType!=null&&mFromType.equals(FROM_TYPE_SVIP)&&mXBanner!=null){
                mXBanner.setData(list, null);
                // This carousel uses the image item layout, so each page container is cast to
                // ImageView in loadBanner below.
                mXBanner.setData(R.layout.xbanner_item_image, list, null);
                mXBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, @Nullable Object item, View container, int position) {
                        if (null != item) {
                            // Loads the ad image as a circle, with ad_hl as the placeholder while
                            // it loads.
                            ShowImageUtils.showImageViewToCircle(getApplication(), R.drawable.ad_hl,((NativeADDataRef) item).getImgUrl(),(ImageView) container);
                        }
                    }
                });
                mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, @Nullable Object model, View view, int position) {
                        // Same click order as the express carousel: an exposure first, then the
                        // click, on the ad at the clicked position.
                        adItem=list.get(position);
                        if(adItem!=null){
                            adItem.onExposured(banner);
                            adItem.onClicked(banner);
                        }
                    }
                });
                mXBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        NativeADDataRef adItem3=list.get(position);
                        if(adItem3!=null&&mXBanner!=null){
                            adItem3.onExposured(mXBanner);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }else{
                // The single-ad path only sets the poster image; unlike the express listener,
                // nothing is added to rl_container.
                int nextInt = new Random().nextInt(size);
                adItem=list.get(nextInt);
                if(adItem!=null){
                    LogUtils.e("kuxunyou","广点通url--"+adItem.getImgUrl());
                    ShowImageUtils.showImageView(NativeADActivity.this,R.drawable.ad_v,adItem.getImgUrl(),imgPoster);
                    adItem.onExposured(imgPoster);
                    imgPoster.setOnClickListener(view -> {
                        adItem.onClicked(view);
                    });
                }
            }
        }

        @Override
        public void onNoAD(AdError adError) {

        }

        @Override
        public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the dialog open when the user touches outside it, so only the buttons close it.
        setFinishOnTouchOutside(false);
        // Close-button size preference with a default of "1"; only the value "2" changes the
        // button, shrinking it to 22dp square below.
        String ad_close_but = (String) SpUtils.get("ad_close_but", "1");
        Bundle extras = getIntent().getExtras();
        // Without extras there is no from-type, so the activity closes before any layout is set.
        if (null == extras) {
            finish();
            return;
        }
        mFromType = extras.getString(BUNDLE_FROM_TYPE, "");
        if (!TextUtils.isEmpty(mFromType)) {
            // These four types share one layout with a message and two buttons; they differ only
            // in text and the ad position id.
            if (mFromType.equals(FROM_TYPE_FREECOUPON)||mFromType.equals(FROM_TYPE_VIPWEB)||mFromType.equals(FROM_TYPE_CARD_LIST)||mFromType.equals(FROM_TYPE_ACTIVATIONCODEACTIVITY)) {
                setContentView(R.layout.activity_native_ad);
                TextView tv_message = (TextView) findViewById(R.id.tv_message);
                Button btn_no = (Button) findViewById(R.id.btn_no);
                Button btn_yes = (Button) findViewById(R.id.btn_yes);
                btn_no.setOnClickListener(this);
                btn_yes.setOnClickListener(this);
                String mPosId="";
                // FREECOUPON keeps the layout's own text and stores the cid. A type with no case
                // leaves mPosId empty.
                switch (mFromType){
                    case FROM_TYPE_CARD_LIST:
                        mPosId=TencentAdHelper.NATIVEPOSID_EXIT;
                        tv_message.setText(extras.getString(BUNDLE_CARD_LIST_MSG,""));
                        btn_no.setText("取消");
                        btn_yes.setText("确定");
                        break;
                    case FROM_TYPE_VIPWEB:
                        // For the vipweb flow btn_no is labeled as the feedback choice and btn_yes
                        // as the exit choice. onClick still posts YES for btn_yes and NO for
                        // btn_no.
                        tv_message.setText("是否要反馈 ?");
                        btn_no.setText("是[反馈]");
                        btn_yes.setText("否[退出]");
                        mPosId =TencentAdHelper.NATIVEPOSID_EXIT;
                        break;
                    case FROM_TYPE_FREECOUPON:
                        mPosId=TencentAdHelper.NATIVEPOSID_EXIT;
                        mCid=extras.getString(BUNDLE_COUPON_CID,"");
                        break;
                    case FROM_TYPE_ACTIVATIONCODEACTIVITY:
                        mPosId=TencentAdHelper.NATIVEPOSID_EXIT;
                        String msg= extras.getString(BUNDLE_ACTIVATION_MSG, "");
                        if(TextUtils.isEmpty(msg)) {
                            msg = "激活码使用成功";
                        }
                        tv_message.setText(msg);
                        btn_no.setText("取消");
                        btn_yes.setText("确定");
                        break;
                    default:
                        break;
                }
                // Creates and loads the Tencent native ad client at most once per activity instance.
                if (null == nativeAD) {
                    nativeAD = new NativeAD(this, TencentAdHelper.APPID, mPosId, nativeAdListener);
                    // Asks the native ad client for three ads; the result arrives in
                    // nativeAdListener.
                    nativeAD.loadAD(3);
                }
            }else if (mFromType.equals(FROM_TYPE_SVIP)) {
                setContentView(R.layout.activity_nativead4);
                mTvSvip = (TextView) findViewById(R.id.tv_message);
                mXBanner = (XBanner) findViewById(R.id.banner_1);
                if (null != mHandler) {
                    // The first countdown tick appears after half a second, and later ticks follow
                    // every second from the handler.
                    mHandler.sendEmptyMessageDelayed(WHAT_SVIP,500);
                }
                if (null == nativeAD) {
                    nativeAD = new NativeAD(this, TencentAdHelper.APPID, TencentAdHelper.NATIVEPOSID_SVIP, nativeAdListener);
                    nativeAD.loadAD(3);
                }
            }else if (mFromType.equals(FROM_TYPE_SIGNACTIVITY)){
                setContentView(R.layout.activity_nativead3);
                String msg = extras.getString(BUNDLE_SIGN_MSG, "");
                // Falls back to 1 if the starter did not put the integral. With 10, the text reads
                // "签到奖励 10积分， 7天大礼等您拿!" with the points part in red.
                long intergarl = extras.getLong(BUNDLE_SIGN_INTEGRAL, 1);
                TextView tv_message = (TextView) findViewById(R.id.tv_message);
                if(!TextUtils.isEmpty(msg)){
                    tv_message.setText(msg);
                }else {
                    String download = "签到奖励 <font color='#FF0000'>" + intergarl + "积分</font>， 7天大礼等您拿!";
                    // Html.fromHtml turns the font tag into a colored span, so the points stand
                    // out in the plain TextView.
                    tv_message.setText(Html.fromHtml(download));
                }
                if (null == nativeAD) {
                    nativeAD = new NativeAD(this, TencentAdHelper.APPID, TencentAdHelper.NATIVEPOSID_SIGN, nativeAdListener);
                    nativeAD.loadAD(3);
                }
            }
        }

        // Fenglan ads are requested only when enabled in AdConfig. The Tencent express request
        // below is always made, so these listeners may fill the same container.
        if (AdConfig.isFenglan()){
            FenglanAdHelper.getInstance().loadNativeADHori(this,fnNativeAdListener,3);
        }
        // The express-ad request is made for every type, including types that have no rl_container
        // or banner.
        TencentAdHelper.getInstance().initAndLoadNativeExpressAD1280720(this,new ADSize(1280, -2), nativeExpressADListener, 3);

        /**
         * 描述：关闭按钮
         */
        ImageButton ibtn_close = (ImageButton) findViewById(R.id.ibtn_close);
        // The poster view is looked up after the load calls above, so ads delivered later can
        // still reach it through the listeners.
        imgPoster=findViewById(R.id.img_poster);
        ibtn_close.setOnClickListener(this);
        if(!TextUtils.isEmpty(ad_close_but)){
            if("2".equals(ad_close_but)){
                // Changes the existing layout params in place; setLayoutParams is still needed so
                // the button is measured again at the new size.
                ViewGroup.LayoutParams layoutParams = ibtn_close.getLayoutParams();
                layoutParams.width=DensityUtils.dp2px(this,22);
                layoutParams.height=DensityUtils.dp2px(this,22);
                ibtn_close.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * 签到弹窗时把窗口移到顶部居中，向下偏移 70dp。
     */
    @Override
    public void onAttachedToWindow() {
        if (!TextUtils.isEmpty(mFromType)&&mFromType.equals(FROM_TYPE_SIGNACTIVITY)) {
            // The decor view only has WindowManager layout params once attached, so the move is
            // made here and not in onCreate.
            View decorView = getWindow().getDecorView();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) decorView.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            params.y = DensityUtils.dp2px(this,70);
            // Pushes the changed gravity and y offset to the window that is already shown.
            getWindowManager().updateViewLayout(decorView, params);
        }
    }


    /**
     * Restores a local poster picture: ad_hl for svip and ad_v for freecoupon and vipweb. Other
     * types keep whatever image the view already has.
     */
    private void handlerAdLoadError(){
        if (!TextUtils.isEmpty(mFromType)) {
            if (mFromType.equals(FROM_TYPE_SVIP)) {
                imgPoster.setImageResource(R.drawable.ad_hl);
            }else if(mFromType.equals(FROM_TYPE_FREECOUPON)||mFromType.equals(FROM_TYPE_VIPWEB)){
                imgPoster.setImageResource(R.drawable.ad_v);
            }
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibtn_close://关闭按钮点击
                // The result code 44 is seen only by callers that started this activity for a
                // result, as the svip starter does.
                setResult(44,new Intent());
                finish();
                break;
            case R.id.btn_yes://描述确定
                // Each from-type posts at most one event. The card-list and sign types post
                // nothing and just close.
                if(!TextUtils.isEmpty(mFromType)&&mFromType.equals(FROM_TYPE_FREECOUPON)){
                    EventBus.getDefault().post(new GlobalEvent("tag_native_ad",DIALOG_FREECOUPON_YES));
                }
                if(!TextUtils.isEmpty(mFromType)&&mFromType.equals(FROM_TYPE_VIPWEB)){
                    EventBus.getDefault().post(new GlobalEvent("tag_native_ad",DIALOG_VIPWEB_YES));
                }
                if(!TextUtils.isEmpty(mFromType)&&mFromType.equals(FROM_TYPE_ACTIVATIONCODEACTIVITY)){
                    // The activation flow sends an empty payload, so a subscriber can only rely on
                    // the tag to tell it apart.
                    EventBus.getDefault().post(new GlobalEvent("tag_native_ad",""));
                }
                finish();
                break;
            case R.id.btn_no://描述放弃
                if(!TextUtils.isEmpty(mFromType)){
                    if(mFromType.equals(FROM_TYPE_FREECOUPON)){
                        // Only the freecoupon and vipweb flows report a cancel; the other types
                        // simply finish.
                        EventBus.getDefault().post(new GlobalEvent("tag_native_ad",DIALOG_FREECOUPON_NO));
                    }else if(mFromType.equals(FROM_TYPE_VIPWEB)){
                        EventBus.getDefault().post(new GlobalEvent("tag_native_ad",DIALOG_VIPWEB_NO));
                    }
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 描述：界面销毁时移除消息并释放引用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued countdown ticks first, so no tick runs after the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
        if(null!=nativeAD)nativeAD=null;
        if(null!=mXBanner){
            // Stops the carousel's automatic paging before the reference is dropped.
            mXBanner.stopAutoPlay();
            mXBanner=null;
        }
    }

    /*生命周期*/
    @Override
    protected void onResume() {
        super.onResume();
        if (null!=mXBanner){
            // mXBanner exists only in the svip layout, so auto paging runs only there, and only
            // while the activity is in the foreground.
            mXBanner.startAutoPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null!=mXBanner){
            mXBanner.stopAutoPlay();
        }
    }
    /**
     * 描述：取消返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key event, including back, so the dialog closes only through its buttons.
        return true;
    }
}
