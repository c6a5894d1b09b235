package com.garveno.sjxyx.app.d;

import com.garveno.pkpk.widget.OnLoadMoreListener;

/**
 * Loads the stored page, which was advanced after the last successful load.
 */
class KaifuRefreshListener implements OnLoadMoreListener {
    final KaifuFragment fragment;

    KaifuRefreshListener(KaifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadPage(fragment.page);
    }
}
