/*
 * Shows the rule text held by the host SharePrizeActivity, which ShareRankingFragment sets from
 * its ranking answer. setText reads the rule when the activity is created and again each time the
 * fragment is unhidden. A rule that arrives later therefore appears when the user switches back to
 * this fragment.
 */
package com.torbevik.www.ui.fragment.my.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torbevik.www.R;
import com.torbevik.www.ui.activity.my.SharePrizeActivity;

/**
 * 活动规则
 */

public class RuleFragment extends Fragment {

    private TextView mTvRule;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rule, container, false);
        mTvRule = view.findViewById(R.id.tv_rule);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setText();
    }

    private void setText() {
        // The cast throws ClassCastException under any other host. A null rule or a missing view
        // leaves the text unchanged.
        SharePrizeActivity activity = (SharePrizeActivity) getActivity();
        if (activity != null) {
            String rule = activity.getRule();
            if (mTvRule != null && rule != null) {
                // Turns literal backslash sequences into control characters, e.g. the four
                // characters a, \, n, b become a, a newline and b.
                rule = rule.replace("\\n", "\n").replace("\\t", "\t");
                mTvRule.setText(rule);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setText();
        }
    }
}
