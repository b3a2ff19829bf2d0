// Stand-in for TwinklingRefreshLayout (com.lcodecore:tkrefreshlayout), not served here: the header type setHeaderView takes.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    // Called when a refresh starts.
    void startAnim();

    // Called when the refresh has finished.
    void reset();
}
