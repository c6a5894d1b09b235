package com.garveno.sjxyx.app.d;

import com.garveno.pkpk.widget.OnRetryListener;

/**
 * Loads the stored page, which was advanced after the last successful load.
 */
class KaifuRefreshListener implements OnRetryListener {
    final KaifuFragment fragment;

    KaifuRefreshListener(KaifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadPage(fragment.page);
    }
}
