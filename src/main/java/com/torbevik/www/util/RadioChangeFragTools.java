package com.torbevik.www.util;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * RadioGroup 切换 Fragment: the n-th RadioButton of the group shows the n-th fragment in the
 * container, the others are hidden.
 */
public class RadioChangeFragTools implements RadioGroup.OnCheckedChangeListener {

    private final FragmentActivity mActivity;
    private final Fragment[] mFragments;
    private final int mContainerId;
    private final RadioGroup mRadioGroup;
    private int mCurrentIndex = -1;

    public RadioChangeFragTools(FragmentActivity activity, Fragment[] fragments, int containerId,
                                RadioGroup radioGroup, int defaultIndex) {
        mActivity = activity;
        mFragments = fragments;
        mContainerId = containerId;
        mRadioGroup = radioGroup;
        mRadioGroup.setOnCheckedChangeListener(this);
        RadioButton button = radioButtonAt(defaultIndex);
        if (button != null) {
            mRadioGroup.check(button.getId());
        }
        showFragment(defaultIndex);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child.getId() == checkedId) {
                    showFragment(index);
                    return;
                }
                index++;
            }
        }
    }

    private RadioButton radioButtonAt(int index) {
        int n = 0;
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            View child = mRadioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                if (n == index) return (RadioButton) child;
                n++;
            }
        }
        return null;
    }

    private void showFragment(int index) {
        if (index == mCurrentIndex || index < 0 || index >= mFragments.length) return;
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            Fragment fragment = mFragments[i];
            if (i == index) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(mContainerId, fragment);
                }
            } else if (fragment.isAdded() || i == mCurrentIndex) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
        mCurrentIndex = index;
    }
}
