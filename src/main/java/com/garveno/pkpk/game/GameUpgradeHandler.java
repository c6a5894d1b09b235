/*
 * Handles the HTTP reply to the upgrade check for GameUpgradeManager. A successful reply is parsed
 * as GameUpgradeResponse; non-empty rows replace the manager's game list, and unless the request
 * was silent, listeners are notified. onStart, onFinish and onCancel keep the manager's loading
 * flag in step with the request's life.
 */
package com.garveno.pkpk.game;

import com.garveno.pkpk.model.response.GameUpgradeResponse;
import com.garveno.pkpk.model.response.ListData;
import com.garveno.pkpk.util.JsonUtils;
import com.garveno.pkpk.util.Logger;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class GameUpgradeHandler extends TextHttpResponseHandler {
  final GameUpgradeManager owner;
  final boolean silent;

  GameUpgradeHandler(GameUpgradeManager owner, boolean silent) {
    this.owner = owner;
    this.silent = silent;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String responseString) {
    Logger.verbose(responseString);
    try {
      // A body that fails to parse, or parses to null, ends in the catch below, so no rows are
      // stored and no listener is called.
      GameUpgradeResponse result = JsonUtils.fromJson(responseString, GameUpgradeResponse.class);
      ListData data = result.data;
      // Empty rows keep the previous list, yet dispatch still runs and reports success whenever
      // response.Success is set.
      if (data != null && data.Rows != null && data.Rows.size() > 0) {
        owner.setGames(data.Rows);
      }
      if (!silent) {
        owner.dispatchResult(result);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
    // Only logs the body; dispatchResult isn't reached from this path.
    if (responseString != null) {
      Logger.debug(responseString);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // loading stays true until onFinish() or onCancel() runs, and addListener starts no second
    // request meanwhile.
    owner.loading = true;
  }

  @Override
  public void onFinish() {
    super.onFinish();
    // Paired with onStart so that once a request ends, the next addListener can refresh again.
    owner.loading = false;
  }

  @Override
  public void onCancel() {
    super.onCancel();
    owner.loading = false;
  }
}
