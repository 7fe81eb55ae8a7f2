/*
 * When onIdle runs, the dispatcher is checked with verifyState; a connected one logs an inactivity
 * note to the analytics debug log and disconnects, and an unconnected one is left alone.
 */
package unnamed;

public final class IdleDisconnectCallback extends IdleTask {
    public final EventDispatcher connection;

    public IdleDisconnectCallback( EventDispatcher connection, AppComponents appComponents ) {
        super( appComponents );
        this.connection = connection;
    }

    @Override
    public final void onIdle() {
        EventDispatcher connection = this.connection;

        connection.verifyState();
        if ( !connection.isConnected() ) {
            return;
        }

        Analytics analytics = connection.appContext.analytics;
        AppContext.checkInitialized( analytics );
        analytics.debugLog.log( "Inactivity, disconnecting from the service" );
        connection.disconnect();
    }
}
