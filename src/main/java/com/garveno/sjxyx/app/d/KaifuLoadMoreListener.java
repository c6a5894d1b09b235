/*
 * Load-more hook for KaifuFragment: each time the list asks for more, it calls loadPage with the
 * fragment's page field as it stands at that moment.
 */
package com.garveno.sjxyx.app.d;

import com.garveno.pkpk.widget.OnLoadMoreListener;

/**
 * Loads the stored page, which was advanced after the last successful load.
 */
class KaifuLoadMoreListener implements OnLoadMoreListener {
    final KaifuFragment fragment;

    KaifuLoadMoreListener(KaifuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadPage(fragment.page);
    }
}
