/*
 * Listener hooks; cancel() clears active so managers drop it at their next dispatch.
 */
package com.garveno.pkpk.game;

public abstract class CallbackListener {
  public boolean active = true;

  public abstract void onSuccess();

  public abstract void onFailure();

  // cancel listener
  public void cancel() {
    active = false;
  }
}
