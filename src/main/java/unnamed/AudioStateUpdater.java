/*
 * Hands one audio chunk to an AudioProcessor: run checks the chunk's format against the
 * processor's audioType on the calling thread, then posts the enqueue step onto the processor's
 * dispatcher.
 */
package unnamed;

/**
 * Checks that the chunk has the processor's audio type and queues it on the processor's dispatcher.
 */

public final class AudioStateUpdater implements Runnable {

	public final AudioProcessor player;
	public final AudioChunk2 source;

	public AudioStateUpdater(AudioProcessor p, AudioChunk2 s) {
		this.player = p;
		this.source = s;
	}

	@Override
	public final void run() {
		Preconditions.checkState(this, this.source.format == this.player.audioType, "Inconsistent Audio Type.");
		Runnable enqueue = new Runnable() {
			@Override
			public final void run() {
				AudioStateUpdater updater = AudioStateUpdater.this;
				updater.player.pendingChunks.add(updater.source);
				AudioProcessor player = updater.player;
				// Listeners hear about new chunks only while the processor is running; otherwise
				// the chunk just waits in pendingChunks.
				if (player.running) {
					AudioProcessorListener listener = player.listener;
					if (listener != null) {
						listener.onChunksQueued(player);
					}
				}
			}
		};
		player.dispatcher.post(enqueue);
	}
}
