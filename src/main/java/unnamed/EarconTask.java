package unnamed;

/** Work for an earcon player's thread about one earcon; kind 5 plays it. */
public final class EarconTask implements Runnable {
    public final int kind;
    public final EarconPlayer player;
    public final PcmAudioSource earcon;

    public EarconTask(int kind, EarconPlayer player, PcmAudioSource earcon) {
        this.kind = kind;
        this.player = player;
        this.earcon = earcon;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            player.play(earcon);
        }
    }
}
