/*
 * Click handler on the game detail screen that opens the gift list screen. It passes the
 * activity's current gameId as the game_id extra, and the receiving screen must read that same
 * key.
 */
package com.garveno.sjxyx.app;

import android.content.Intent;
import android.view.View;

class GiftClickListener implements View.OnClickListener {
  final GameDetailActivity activity;

  GiftClickListener(GameDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity.context, GiftListActivity.class);
    intent.putExtra("game_id", activity.gameId);
    activity.startActivity(intent);
  }
}
