/*
 * Handles taps on the good and bad rating views of PostCommentActivity. The first accepted tap
 * marks the chosen icon as pressed, stores 1 or 2 in ratingStatus, and calls praiseGame or
 * despiseGame.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.view.View;

import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;

/**
 * 监听评分的点击。
 */
class PostRatingClickListener implements View.OnClickListener {
    final PostCommentActivity activity;

    PostRatingClickListener(PostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A rating goes through only while ratingStatus is 0 or below, so one rating blocks later
        // taps. The network check runs first, and the login check runs only if it passes.
        if (activity.ratingStatus <= 0 && activity.checkNetwork()
                && $.isLogin(activity.context)) {
            switch (v.getId()) {
                case R.id.tvRatingGood:
                    activity.ratingGoodView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_rating_good_pressed, 0, 0, 0);
                    activity.ratingStatus = 1;
                    activity.praiseGame();
                    break;
                case R.id.tvRatingBad:
                    activity.ratingBadView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_rating_bad_pressed, 0, 0, 0);
                    activity.ratingStatus = 2;
                    activity.despiseGame();
                    break;
            }
        }
    }
}
