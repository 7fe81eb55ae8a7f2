package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The speech SDK's controller of one query: its command task (on its controller), the executor its
 * results are delivered on, whether the query failed, and the owner that receives the results.
 */
public class AudioWriter implements CommandContext, AudioSink {
    public final Executor callbackExecutor;
    public final QueryState queryState = new QueryState();
    public final Owner owner = new Owner();
    public final Controller controller;

    public AudioWriter(Executor callbackExecutor, CommandTransaction transaction) {
        this.callbackExecutor = callbackExecutor;
        this.controller = new Controller(new DefaultTask(this, false, transaction));
    }

    /** The audio written under each parameter, and the parameters whose audio is complete. */
    public final Map<String, ByteArrayOutputStream> audio = new HashMap<>();
    public final Set<String> completed = new HashSet<>();

    /** Opens the audio of param. */
    public synchronized void begin(String param) {
        audio.put(param, new ByteArrayOutputStream());
        completed.remove(param);
    }

    /**
     * Appends chunk (null for none) to param's audio, 16-bit samples least significant byte first;
     * last completes it. Writing to audio that isn't open, or is complete, throws.
     */
    public synchronized void write(String param, AudioChunk chunk, boolean last) throws com.nuance.a.a.a.b.b.e {
        ByteArrayOutputStream out = audio.get(param);
        if (out == null || completed.contains(param)) {
            throw new com.nuance.a.a.a.b.b.e("The audio of " + param + " is not open.");
        }
        if (chunk != null && chunk.bytes != null) {
            out.write(chunk.bytes, 0, chunk.bytes.length);
        } else if (chunk != null && chunk.samples != null) {
            for (short sample : chunk.samples) {
                out.write(sample);
                out.write(sample >> 8);
            }
        }
        if (last) {
            completed.add(param);
        }
    }

    /** Hands a prompt or status event to the owner on the callback executor. */
    public void postEvent(final Object event) {
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                owner.events.add(event);
            }
        });
    }

    /** Whether the query failed, so that its result is a failure. */
    public static final class QueryState {
        public boolean failed;
    }

    /** Holds the query's command task. */
    public static final class Controller {
        public final DefaultTask commandTask;

        public Controller(DefaultTask commandTask) {
            this.commandTask = commandTask;
        }
    }

    /** Receives the query's results and its prompt and status events, in order. */
    public static final class Owner {
        public final Results results = new Results();
        public final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();
    }

    /** The results posted so far, taken in order. */
    public static final class Results {
        public final LinkedBlockingQueue<PdxValue.MapElement> queue = new LinkedBlockingQueue<>();

        public void post(PdxValue.MapElement result) {
            queue.add(result);
        }

        public PdxValue.MapElement take() throws InterruptedException {
            return queue.take();
        }
    }
}
