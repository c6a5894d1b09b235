package com.garveno.sjxyx.app.d;

import com.garveno.pkpk.widget.OnRetryListener;

/**
 * Loads the stored page, which was advanced after the last successful load.
 */
class KaifuLoadMoreListener implements OnRetryListener {
    final KaifuFragment fragment;

    KaifuLoadMoreListener(KaifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadPage(fragment.page);
    }
}
