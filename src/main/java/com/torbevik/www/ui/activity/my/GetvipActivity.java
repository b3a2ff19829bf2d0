package com.torbevik.www.ui.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbevik.www.R;
import com.torbevik.www.base.BaseEventbusActivity;
import com.torbevik.www.ui.fragment.my.getvip.CouponFragment;
import com.torbevik.www.ui.fragment.my.getvip.UseFragment;

/**
 * 领取会员: free coupons to claim (CouponFragment) and the user's cards to use (UseFragment), as two tabs.
 */
public class GetvipActivity extends BaseEventbusActivity {

    private static final String[] TITLES = {"领取卡券", "我的卡券"};

    private final Fragment[] mFragments = {new CouponFragment(), new UseFragment()};

    public static void startGetvipActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GetvipActivity.class));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_getvip;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findViewById(R.id.rl_topback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Only the page shown is resumed, so only it answers the card-use reply both pages listen for.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        viewPager.setOffscreenPageLimit(1);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissWaitingDialog();
    }
}
