/*
 * A lifecycle base that logs each start and stop before delegating to Container, and registers
 * itself as a bean in the container of the Session2 it is connected to.
 */
package unnamed;

import java.net.SocketException;
import java.util.Properties;

public abstract class AbstractLifecycleComponent extends Container implements LifeCycle {
    public static final Log2 LOG;
    public Session2 connection;

    @Override
    public void doStart() {
        LOG.debug("starting {}", this);
        super.doStart();
    }

    @Override
    public void doStop() throws InterruptedException, SocketException {
        LOG.debug("stopping {}", this);
        super.doStop();
    }

    /**
     * The old container loses this object only when the session changes, and the new one gains it
     * only when it is non-null and different, so setting the same session again does nothing and
     * null just detaches.
     */
    @Override
    public void setConnection(Session2 session) {
        Session2 previous = this.connection;
        if (previous != null && previous != session) {
            previous.container.removeBean(this);
        }
        this.connection = session;
        if (session != null && session != previous) {
            session.container.addBean(this);
        }
    }

    static {
        Properties properties = SystemConfig.properties;
        LOG = SystemConfig.getLogger(AbstractLifecycleComponent.class.getName());
    }
}
