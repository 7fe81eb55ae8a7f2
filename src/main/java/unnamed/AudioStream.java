/*
 * Streams chunks from an AudioSource into an AudioWriter sink as a speech task. A listener
 * connected in the constructor pumps chunks as the source reports them and buffers them in
 * pendingChunks until recognize attaches a SpeechParams listener. When the source closes, that
 * listener sends the end marker and completes the SpeechParams. After recognize sets the listener,
 * pump writes to the sink stored by start. prepare detaches both listeners.
 */
package unnamed;

import java.util.ArrayList;

public final class AudioStream extends SpeechTask
{
	public final AudioSource source;
	public AudioSink sink;
	public boolean closed;
	// chunks read before a listener was attached
	public final ArrayList<AudioChunk> pendingChunks = new ArrayList<AudioChunk>();
	// set when sending audio failed and no listener could be told
	public final Boolean failed[] = {Boolean.FALSE};
	/**
	 * Connected to source in the constructor and cancelled by prepare; recognize also passes it to
	 * countPending and readChunk.
	 */
	public final AudioSourceListener left;
	/**
	 * Non-null only from recognize until completion, a pump failure or prepare; while it is null,
	 * pump buffers chunks instead of writing them.
	 */
	public SpeechTask.Listener listener;

public AudioStream(String param, final AudioSource source)
{
    super(1, param);
    streaming = true;
    ArgumentChecks.notNull(source, "source");
    this.source = source;
    
    closed = false;
    left = (new AudioSourceListener(source.sourceId) {

		@Override
		public void onStart(AudioSource audioSource) {
		}
		
		@Override
		public void onSourceClosed(AudioSource audioSource)	{
			String paramKey = param;
			Logger3.debug(AudioStream.this, "sourceClosed()");
			// Drains the chunks still pending before the stream is marked closed, so none are
			// lost.
			pump(audioSource);
			// Stays true only if the end-marker write throws; with no listener nothing is written
			// and the flag becomes false.
			boolean error = true;
			closed = true;
			cancel();
			SpeechTask.Listener current;
			try {
				if(listener != null)
				{
					AudioWriter writer = (AudioWriter)sink;
					writer.write(paramKey, null, true);
				}
				error = false;
			}catch(Exception ex)
			{
				failed[0] = Boolean.TRUE;
				Logger3.error(AudioStream.this, (new StringBuilder()).append("Error sending audio for param ").append(paramKey).toString());
			}
			current = listener;
			if(current != null)
			{
				((SpeechParams)current).complete(AudioStream.this, error);
				listener = null;
			}
			sink = null;
			return;
		}

		@Override
		public void pump(AudioSource audioSource) {
			String paramKey = param;
			// Pre-decrementing reads exactly the pending count: a count of 3 runs with i = 2, 1,
			// 0.
			for(int i = source.countPending(this); (i = i - 1) >= 0;)
			{
				try
				{
					if(listener != null)
						((AudioWriter)sink).write(paramKey, (AudioChunk)source.readChunk(this), false);
					else
						pendingChunks.add((AudioChunk)source.readChunk(this));
				}
				catch(Exception exception)
				{
					Logger3.error(AudioStream.this, (new StringBuilder()).append("Error sending audio for param ").append(paramKey).toString());
					closed = true;
					cancel();
					SpeechTask.Listener current = listener;
					if(current != null)
					{
						((SpeechParams)current).complete(AudioStream.this, true);
						listener = null;
					} else
					{
						// With no listener to complete, the failure is kept in failed so that
						// recognize can report it later.
						failed[0] = Boolean.TRUE;
					}
					sink = null;
					return;
				}
			}

		}
    });
    left.connect(source);
}

@Override
public void prepare()
{
    Logger3.debug(this, "cancelStreaming()");
    left.cancel();
    listener = null;
}

@Override
public boolean recognize(AudioSink sink, SpeechParams speechparams)
    throws com.nuance.a.a.a.b.b.e, com.nuance.a.a.a.b.b.f, com.nuance.a.a.a.b.b.g,
        com.nuance.a.b.a.b.b.e, com.nuance.a.b.a.b.b.f
{
    Logger3.debug(this, "stream()");
    if(!closed)
        listener = speechparams;
    // Chunks buffered before the listener was attached are written first, in arrival order.
    if(pendingChunks.size() > 0)
    {
        for(int i = 0; i < pendingChunks.size(); i++)
        {
            AudioChunk chunk = (AudioChunk)pendingChunks.get(i);
            ((AudioWriter)sink).write(paramName, chunk, false);
        }

        pendingChunks.clear();
    }
    // A source that closed before this call gets its end marker here and completes at once with
    // the recorded failure flag.
    if(closed)
    {
        ((AudioWriter)sink).write(paramName, null, true);
        speechparams.complete(this, failed[0]);
        return closed;
    }
    if(source != null)
    {
        int j = source.countPending(left);
        do
        {
            j--;
            if(j < 0)
                break;
            Object chunk = source.readChunk(left);
            boolean isClosed = closed;
            boolean last = false;
            // Only the last chunk read from a closed source is flagged as final: with 2 pending, j
            // goes 1 then 0, so only the second write passes true.
            if(isClosed && j == 0)
                last = true;
            ((AudioWriter)sink).write(paramName, ((AudioChunk) (chunk)), last);
        } while(true);
    }
    return closed;
}

@Override
public final void start(AudioSink sink) throws com.nuance.a.a.a.b.b.e, com.nuance.a.a.a.b.b.f,
        com.nuance.a.b.a.b.b.e, com.nuance.a.b.a.b.b.f
{
    ((AudioWriter)sink).begin(paramName);
    // pump writes later chunks to this stored sink; once the source has closed, the sink is not
    // stored.
    if(!closed)
        this.sink = (AudioWriter)sink;
}

}
