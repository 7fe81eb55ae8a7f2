/*
 * On shutdown, if there is a connection, records an NMSP_ShutDown event when an event object is
 * present and posts messages 21 and 22 to the dispatcher's first target. It then stops the shared
 * Session3 scheduler and posts command 0x03 to the session.
 */
package unnamed;

import java.util.Vector;

public final class ShutdownHandler extends BaseHandler implements Stoppable, Closeable2 {

    public static final Logger2 LOG = LoggerFactory.getLogger(ShutdownHandler.class);

    public Session3 session;

    public Vector listeners;

    public String host;

    public ConfigContext connection;

    @Override
    public final void shutdown() {

        // The result is discarded; the call only throws NullPointerException if LOG is null.
        LOG.getClass();

        ConfigContext connection = this.connection;

        if (connection != null) {

            BaseEvent event = connection.event;

            if (event != null) {

                event.createEvent("NMSP_ShutDown").commit();
            }

            // Message 21 carries a single "false" flag, message 22 carries no payload
            ((Dispatcher) connection.dispatcher).post(

                new Message2.Packet(
                        (byte) 21,
                        new Object[]{new Boolean(false)}),

                connection,
                Thread.currentThread(),
                ((Dispatcher) connection.dispatcher).getTargets()[0]);

            ((Dispatcher) connection.dispatcher).post(

                new Message2.Packet(
                        (byte) 22, null),

                connection,
                Thread.currentThread(),
                ((Dispatcher) connection.dispatcher).getTargets()[0]);
        }

        Session3 session = this.session;

        // The scheduler is static, so stopping it affects every Session3, not just this one.
        Session3.scheduler.stop();

        // session is not null-checked, unlike connection, so it must be set before shutdown.
        session.postCommand((byte) 0x03, null);
    }
}
