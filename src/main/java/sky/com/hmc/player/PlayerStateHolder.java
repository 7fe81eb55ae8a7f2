/*
 * Stores a DrmStartCallback as a PlayerErrorListener; the class declares no methods of its own.
 */
package sky.com.hmc.player;

import unnamed.PlayerErrorListener;

public final class PlayerStateHolder implements PlayerErrorListener {
  public final DrmStartCallback state;

  public PlayerStateHolder(DrmStartCallback state) {
    this.state = state;
  }
}
