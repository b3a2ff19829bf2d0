// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), not served here: the footer type setBottomView takes.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    // Called when a load-more starts.
    void startAnim();

    // Called when the load-more has finished.
    void reset();
}
