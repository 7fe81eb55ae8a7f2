/*
 * Stores a DrmStartCallback as a PlayerErrorListener; the class declares no methods of its own.
 */
package sky.com.hmc.player;

import unnamed.PlayerErrorListener;

public final class PlayerCommandHolder implements PlayerErrorListener {
  public final DrmStartCallback state;

  public PlayerCommandHolder(DrmStartCallback state) {
    this.state = state;
  }
}
