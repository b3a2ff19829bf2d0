/*
 * Shows a full-width, non-cancelable progress dialog whose message comes from the fragment
 * arguments under BUNDLE_TEXT_KEY. The view is inflated once into mDialogFragmentView and reused,
 * so onCreateView detaches it from any earlier parent before returning it, and onActivityCreated
 * then finds the text view in it. The show and dismiss overrides check the current dialog state
 * first, so a repeated show of a visible dialog does nothing. Exceptions from the fragment
 * transactions inside them do not reach the caller.
 */
package com.torbevik.www.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.torbevik.www.R;

public class LoadingDialog extends DialogFragment {

    public static final String BUNDLE_TEXT_KEY = "bundle_text_key";
    private TextView mTv = null;

    protected Context mContext;
    protected View mDialogFragmentView;

    /**
     * The two onAttach overrides are split by SDK level so that exactly one of them stores the
     * host into mContext. The Context variant does it on Android 6.0 (M) and later, and the
     * Activity variant does it before that.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContext = context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
        }
    }

    /**
     * Sizing happens in onStart because the dialog window exists and has been shown by then.
     * MATCH_PARENT width with WRAP_CONTENT height replaces the window size the style would
     * otherwise give.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();

        if (dialog != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog);
        setCancelable(false);//设置点击外部和按返回键不取消对话框的显示
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature must be requested before the dialog receives its content view, which
        // happens only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is inflated without a parent, and only on the first call; later view creations
        // reuse it.
        if (mDialogFragmentView == null) {
            mDialogFragmentView = inflater.inflate(R.layout.dialog_progress_global, null, false);
        }
        // A reused view may still sit in the previous dialog's container. Clearing that container
        // detaches it, because adding a view that already has a parent throws
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) mDialogFragmentView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        return mDialogFragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTv = mDialogFragmentView.findViewById(R.id.tv);
        // With no arguments, the layout's own text stays. With arguments but no entry under the
        // key, the default text is used. A stored empty string fails the isEmpty check and also
        // leaves the layout text.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String text = bundle.getString(BUNDLE_TEXT_KEY, "请稍候");
        if (!TextUtils.isEmpty(text)) {
            mTv.setText(text);
        }
    }

    /**
     * 对应下面的dismiss(boolean isDismissNow)方法
     *
     * @param fm
     * @param tag
     * @param isDismissNow
     */
    public void show(FragmentManager fm, String tag, boolean isDismissNow) {
        // Only a true flag shows the dialog; false returns without any effect.
        if (isDismissNow) {
            try {
                show(fm, tag);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void show(FragmentManager manager, @Nullable String tag) {
        try {
            if (manager == null) return;
            // getDialog is null before the first show, so that case proceeds; an existing dialog
            // is shown again only when it is not visible. An IllegalStateException from the
            // transaction, such as a show after the host saved its state, is dropped here.
            if (getDialog() == null || !getDialog().isShowing()) {
                try {
                    super.show(manager, tag);
                } catch (IllegalStateException e) {}
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * true uses dismiss(), false uses dismissAllowingStateLoss(). dismiss() also acts before the
     * dialog is created; dismissAllowingStateLoss() acts only while the dialog is showing.
     */
    public void dismiss(boolean isDismissNow) {
        try {
            if (isDismissNow) {
                dismiss();
            } else {
                dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Skips only when a dialog exists but is hidden; a missing or visible dialog goes to
            // super.dismiss.
            if (getDialog() == null || getDialog().isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
