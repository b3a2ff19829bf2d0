/*
 * Binder that fills the 18 @BindView fields of FeedbackDialog from its inflated view, and clears
 * them again. The constructor looks up each id with ButterKnife's required-view helpers, which
 * throw, naming the field through the given description, when a view is missing or of the wrong
 * type. unbind() may run only once: it drops its reference to the dialog first and then nulls the
 * same 18 fields.
 */
package com.torbevik.www.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbevik.www.R;

/**
 * FeedbackDialog obtains this binder through ButterKnife.bind and calls unbind() from
 * onDestroyView.
 */
public class FeedbackDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); null afterwards marks the bindings as
     * cleared.
     */
    private FeedbackDialog target;

    @UiThread
    public FeedbackDialog_ViewBinding(FeedbackDialog target, View source) {
        this.target = target;

        // Each id must exist in the dialog layout with a matching view type, or construction fails
        // at once instead of leaving a field null.
        target.ibtnClose = Utils.findRequiredViewAsType(source, R.id.ibtn_close, "field 'ibtnClose'", ImageButton.class);
        target.tv1Text = Utils.findRequiredViewAsType(source, R.id.tv1_text, "field 'tv1Text'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.tv2Text = Utils.findRequiredViewAsType(source, R.id.tv2_text, "field 'tv2Text'", TextView.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.tv3Text = Utils.findRequiredViewAsType(source, R.id.tv3_text, "field 'tv3Text'", TextView.class);
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.switchDeductionFee = Utils.findRequiredViewAsType(source, R.id.switch_deduction_fee, "field 'switchDeductionFee'", Switch.class);
        target.rlRadiogroup = Utils.findRequiredViewAsType(source, R.id.rl_radiogroup, "field 'rlRadiogroup'", RelativeLayout.class);
        target.rbtn1 = Utils.findRequiredViewAsType(source, R.id.rbtn_1, "field 'rbtn1'", RadioButton.class);
        target.rbtn2 = Utils.findRequiredViewAsType(source, R.id.rbtn_2, "field 'rbtn2'", RadioButton.class);
        target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
        // view2 is declared as a plain View, so it is looked up without a type check.
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.btnNo = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btnNo'", Button.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
        target.btnYes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btnYes'", Button.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDialog target = this.target;
        // A second call fails here, because the reference was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the destroyed view hierarchy be released while the dialog
        // object itself may still be alive.
        target.ibtnClose = null;
        target.tv1Text = null;
        target.ll1 = null;
        target.tv2Text = null;
        target.ll2 = null;
        target.tv3Text = null;
        target.ll3 = null;
        target.etMessage = null;
        target.switchDeductionFee = null;
        target.rlRadiogroup = null;
        target.rbtn1 = null;
        target.rbtn2 = null;
        target.radiogroup = null;
        target.view2 = null;
        target.btnNo = null;
        target.view = null;
        target.btnYes = null;
        target.ll = null;
    }
}
