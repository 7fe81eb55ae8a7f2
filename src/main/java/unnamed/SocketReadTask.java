/*
 * Runnable that feeds event code 5, with no payload, into an XMode connection's handleEvent.
 */
package unnamed;

public final class SocketReadTask implements Runnable
{
    public final XMode connection;

    public SocketReadTask(final XMode connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        try {
            // Any Exception is caught, so a failing event never propagates to the thread that runs
            // this task.
            this.connection.handleEvent((byte) 5, null);
        }
        catch (Exception e) {
            // The description string is built only when debug logging is enabled.
            if (XMode.LOGGER.isDebugEnabled()) {
                final StringBuilder sb = new StringBuilder();
                sb.append("XMode.readSocketCallback() ");
                sb.append(e.getClass().getName());
                sb.append(" ");
                sb.append(e.getMessage());
                sb.toString().getClass();
            }
        }
    }
}
