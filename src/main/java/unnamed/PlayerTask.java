package unnamed;

/** Work for an earcon player's thread; kind 4 opens its audio track. */
public final class PlayerTask implements Runnable {
    public final EarconPlayer player;
    public final int kind;

    public PlayerTask(EarconPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            player.open();
        }
    }
}
