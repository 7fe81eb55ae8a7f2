/*
 * A client container whose lifecycle runs through doStart and doStop. doStart fills
 * connectionConfig's request and response settings, arms the write and read idle timers, creates a
 * 16-thread daemon pool if none was set, and registers a new connection factory. It then starts
 * the container and posts a loop that ticks both timers while the client runs. doStop closes every
 * pooled connection, cancels the timers, stops the container, and unregisters the factory and a
 * QueuedThreadPool, so a later doStart builds them again. Attributes live in a map-backed store.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectionClient extends Container implements ConfigurationSource, AttributeStore {
    public ConnectionFactory connectionFactory;
    public TaskDispatcher threadPool;
    public final int transportMode = 2;
    public final boolean useSecureDefaults = true;
    public final boolean strictMode = true;
    public final int maxConnections = Integer.MAX_VALUE;
    public final int maxStreams = Integer.MAX_VALUE;
    /**
     * Values are ConnectionGroup objects; doStop closes every pooled connection in each one.
     */
    public final ConcurrentHashMap connections = new ConcurrentHashMap();
    /**
     * This timeout goes to the read clock, while maxIdleTime (320000) goes to the write clock.
     */
    public final long idleTimeout = 20000;
    public long maxIdleTime = 320000;
    public int bufferSize = 75000;
    public final IdleTimer writeClock = new IdleTimer();
    public final IdleTimer readClock = new IdleTimer();
    public final MapKeyValueStore attributes = new MapKeyValueStore();
    public final ConnectionConfig connectionConfig = new ConnectionConfig();
    public final LifecycleHandler lifecycleHandler = new LifecycleHandler();

    public static final class QueuedThreadPool extends WorkerPool {
    }

    public interface ConnectionListener extends ClientEventListener {
        void onConnection(ConnectionGroup connectionGroup) throws IOException;
    }

    public ConnectionClient() {
        addBean(this.lifecycleHandler);
        addBean(this.connectionConfig);
    }

    @Override
    public final ConfigSection getDefaultConfig() {
        return this.connectionConfig.defaultConfig;
    }

    @Override
    public final void doStart() {
        int i = this.transportMode;
        ConnectionConfig config = this.connectionConfig;
        // transportMode is fixed at 2 and useSecureDefaults at true, so requests and responses get
        // mode 2 with policy 2; mode 0 would set all four values to 1.
        if (i == 0) {
            config.requestMode = 1;
            config.requestPolicy = 1;
            config.responseMode = 1;
            config.responsePolicy = 1;
        } else {
            config.requestMode = 2;
            int i2 = 2;
            config.requestPolicy = this.useSecureDefaults ? 2 : 3;
            config.responseMode = 2;
            if (!this.useSecureDefaults) {
                i2 = 3;
            }
            config.responsePolicy = i2;
        }
        long j = this.maxIdleTime;
        IdleTimer writeTimer = this.writeClock;
        writeTimer.timeout = j;
        writeTimer.lastTick = System.currentTimeMillis();
        IdleTimer readTimer = this.readClock;
        readTimer.timeout = this.idleTimeout;
        readTimer.lastTick = System.currentTimeMillis();
        // A pool assigned before start is kept. Otherwise one is built, capped at 16 threads with
        // minThreads lowered to match, marked daemon, and named HttpClient.
        if (this.threadPool == null) {
            QueuedThreadPool queuedThreadPool = new QueuedThreadPool();
            queuedThreadPool.maxThreads = 16;
            if (queuedThreadPool.minThreads > 16) {
                queuedThreadPool.minThreads = 16;
            }
            queuedThreadPool.daemon = true;
            if (queuedThreadPool.isRunning()) {
                throw new IllegalStateException("started");
            }
            queuedThreadPool.name = "HttpClient";
            this.threadPool = queuedThreadPool;
            addBean(queuedThreadPool, true);
        }
        // With transportMode 2 this always picks Mode2ConnectionFactory; a new factory is created
        // on each start and removed in doStop.
        ConnectionFactory factory = i == 2 ? new Mode2ConnectionFactory(this) : new DefaultConnectionFactory(this);
        this.connectionFactory = factory;
        addBean(factory, true);
        // The container starts before the timer loop is posted, and threadPool is non-null here
        // because the block above fills it when unset.
        super.doStart();
        // refreshes both idle timers every 200 ms while the client runs
        this.threadPool.post(new Runnable() {
            @Override
            public final void run() {
                while (ConnectionClient.this.isRunning()) {
                    ConnectionClient.this.writeClock.tick(System.currentTimeMillis());
                    ConnectionClient connectionClient = ConnectionClient.this;
                    // The read clock is ticked with the write clock's lastTick rather than a fresh
                    // time reading.
                    connectionClient.readClock.tick(connectionClient.writeClock.lastTick);
                    try {
                        // Interrupts are ignored, so the loop ends only when isRunning turns
                        // false.
                        Thread.sleep(200L);
                    } catch (InterruptedException unused) {
                    }
                }
            }
        });
    }

    @Override
    public final void doStop() throws InterruptedException, SocketException {
        Iterator it = this.connections.values().iterator();
        while (it.hasNext()) {
            ConnectionGroup group = (ConnectionGroup) it.next();
            // Each group's connections are closed while holding that group's lock.
            synchronized (group) {
                Iterator it2 = group.connections.iterator();
                while (it2.hasNext()) {
                    ((PooledConnection) it2.next()).close();
                }
            }
        }
        this.writeClock.cancel();
        this.readClock.cancel();
        super.doStop();
        TaskDispatcher taskDispatcher = this.threadPool;
        // Only a QueuedThreadPool is unregistered and cleared; a TaskDispatcher of another type
        // stays set for the next start.
        if (taskDispatcher instanceof QueuedThreadPool) {
            removeBean(taskDispatcher);
            this.threadPool = null;
        }
        removeBean(this.connectionFactory);
    }

    @Override
    public final Object getAttribute(String str) {
        return this.attributes.map.get(str);
    }

    @Override
    public final void setAttribute(Object obj, String str) {
        // The arguments are passed as value first, key second.
        this.attributes.put(obj, str);
    }

    @Override
    public final void removeAttribute(String str) {
        this.attributes.remove(str);
    }

    @Override
    public final ConfigSection getProtocolConfig() {
        return this.connectionConfig.protocolConfig;
    }

    @Override
    public final void clearAttributes() {
        this.attributes.clear();
    }
}
