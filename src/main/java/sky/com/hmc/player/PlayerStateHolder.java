package sky.com.hmc.player;

import unnamed.PlayerErrorListener;

/**
 * Keeps the DrmStartCallback it was built with; it declares no methods of its own.
 */
public final class PlayerStateHolder implements PlayerErrorListener {
  public final BasePlayerActivity.DrmStartCallback state;

  public PlayerStateHolder(BasePlayerActivity.DrmStartCallback state) {
    this.state = state;
  }
}
