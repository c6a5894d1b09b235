/*
 * Loads the current tab's next page when the end of the list is reached, using the page and total
 * that RushFragment stores for each tab type.
 */
package com.garveno.sjxyx.app.rush;

import com.garveno.pkpk.model.SCard;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.widget.OnLoadMoreListener;

import java.util.List;

class LastItemListener implements OnLoadMoreListener {
    final RushFragment owner;

    LastItemListener(RushFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onLoadMore() {
        List<SCard> list = owner.cardsByType.get(owner.currentType);
        // Nothing happens while the list is empty; the first page comes from SlidesCallback or
        // TabCheckListener instead.
        if (!$.isEmpty(list)) {
            int total = owner.totalByType.get(owner.currentType);
            // -1 means the total is not known yet
            if (total == -1 || total > list.size()) {
                owner.loadCards(owner.currentType, owner.pageByType.get(owner.currentType));
            }
        }
    }
}
