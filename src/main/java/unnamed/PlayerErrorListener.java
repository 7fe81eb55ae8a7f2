package unnamed;

/**
 * The player screen's side of a DRM playback start: the DRM handlers reach the player through it
 * (PlayerCommandHolder, PlayerStateHolder).
 */
public interface PlayerErrorListener {
}
