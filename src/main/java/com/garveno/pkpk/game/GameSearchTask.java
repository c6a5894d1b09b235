/*
 * Fetches the top-games response for GameSearchManager as a RequestTask: loadData calls
 * GameApi.listTopGames, onPreExecute marks the manager as loading, and onPostExecute casts the
 * result and passes it on. deliverResult notifies listeners and writes the cache, then clears task
 * and loading so a later addListener can start another fetch.
 */
package com.garveno.pkpk.game;

import com.garveno.pkpk.model.response.GameSearchResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.request.RequestTask;

import java.io.IOException;

class GameSearchTask extends RequestTask {
  final GameSearchManager owner;

  GameSearchTask(GameSearchManager owner) {
    this.owner = owner;
  }

  public GameSearchResponse fetchResponse() throws IOException {
    return GameApi.listTopGames();
  }

  protected void deliverResult(GameSearchResponse result) {
    super.onPostExecute(result);
    owner.dispatchResult(result);
    owner.cacheResults(result);
    owner.task = null;
    owner.loading = false;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    owner.loading = true;
  }

  @Override
  public Object loadData() throws IOException {
    return fetchResponse();
  }

  @Override
  protected void onPostExecute(Object o) {
    deliverResult((GameSearchResponse) o);
  }
}
