/*
 * Supplies MagicIndicator with one colour-changing title per string in the list, plus a line
 * indicator. A title tap moves the bound ViewPager to that index. The indicator uses the mode
 * given at construction and a transparent colour, so its line is not visible.
 */
package com.torbevik.www.uimvp.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.torbevik.www.R;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyCommonNavigatorAdapter2 extends CommonNavigatorAdapter {
    /**
     * Passed unchanged to LinePagerIndicator.setMode; it controls how the indicator line width is
     * computed.
     */
    private int mode;
    private ViewPager viewPager;
    private ArrayList<String> mTitleDataList;

    public MyCommonNavigatorAdapter2(ArrayList<String> titleDataList, ViewPager viewPager, int mode) {
        this.mTitleDataList = titleDataList;
        this.viewPager = viewPager;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // One tab per title; the titles list must stay the same size as the ViewPager's page
        // count, or taps can target pages that do not exist.
        return mTitleDataList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Each title scales between mMinScale and mMaxScale as its page becomes, or stops being,
        // the selected one, on top of the colour transition.
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context) {
            // Both bounds are 1.0, so no scaling shows. With a minimum of 0.8, entering at 0.5
            // gives 0.8 + 0.2 × 0.5 = 0.9.
            private float mMinScale = 1.0f;
            private float mMaxScale = 1.0f;

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                super.onEnter(index, totalCount, enterPercent, leftToRight);
                float scale = mMinScale + (mMaxScale - mMinScale) * enterPercent;
                setScaleX(scale); // 缩放
                setScaleY(scale);
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                super.onLeave(index, totalCount, leavePercent, leftToRight);
                // Mirror of onEnter. A leavePercent of 0 keeps the maximum scale, and 1 reaches
                // the minimum.
                float scale = mMaxScale - (mMaxScale - mMinScale) * leavePercent;
                setScaleX(scale);
                setScaleY(scale);
            }

            public float getMinScale() {
                return mMinScale;
            }

            public void setMinScale(float minScale) {
                mMinScale = minScale;
            }
        };
        colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_333));
        colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.colorPrimary));
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
        // Fake bold thickens the glyphs through the paint, so it works without a bold typeface.
        TextPaint paint = colorTransitionPagerTitleView.getPaint();
        paint.setFakeBoldText(true);
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is the final parameter captured when this title is created, so each title
                // jumps to its own page.
                viewPager.setCurrentItem(index);
            }
        });
        // Horizontal padding is 0 dp, so titles sit directly next to each other.
        int padding = SizeUtils.dp2px(0f);
        colorTransitionPagerTitleView.setPaddingRelative(padding, 0, padding, 0);
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The line is 155 dp wide and 3 dp high, but drawn in a transparent colour, so it is laid
        // out without being visible.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(mode);
        indicator.setLineWidth(SizeUtils.dp2px(155.0f));
        indicator.setColors(context.getResources().getColor(R.color.transparent));
        indicator.setLineHeight(SizeUtils.dp2px(3.0f));
        return indicator;
    }
}
