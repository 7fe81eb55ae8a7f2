package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.view.View;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.fourthline.cling.model.UnsupportedDataException;
import org.fourthline.cling.transport.RouterException;

/**
 * One Runnable whose kind picks the action. The target must match the kind: 0 View, 1
 * InvalidationTracker, 2 ViewingSessionOwner, 3 UpnpService, any other value RecognizerSession. A
 * mismatch fails with ClassCastException when run.
 */
public final class RunnableTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Reads the modification log while holding the database read lock. Returns without notifying
     * when the tracker is not ready, no refresh is pending, or a transaction is already open on
     * the writable database.
     */
    private final void notifyObservers() {
        Set set;
        Lock readLock = ((InvalidationTracker) this.target).database.readWriteLock.readLock();
        readLock.lock();
        try {
            if (!((InvalidationTracker) this.target).isReady()) {
                return;
            }
            // compareAndSet clears the pending flag atomically, so concurrent runs refresh only
            // once per request. An early return for a not-ready tracker leaves the flag set.
            if (!((InvalidationTracker) this.target).pendingRefresh.compareAndSet(true, false)) {
                return;
            }
            if (((InvalidationTracker) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                return;
            }
            WritableDatabase writableDatabase = ((InvalidationTracker) this.target).database.getOpenHelper().getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                set = collectInvalidatedTableIds();
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
            }
        } catch (IllegalStateException unused) {
            // A closed database or failed query counts as nothing invalidated and is not
            // propagated. This also covers the IllegalStateException thrown while collecting ids.
            set = EmptyResult.EMPTY;
        } catch (SQLiteException unused2) {
            set = EmptyResult.EMPTY;
        } finally {
            readLock.unlock();
            ((InvalidationTracker) this.target).getClass();
        }
        // Observers are called after the read lock is released but under the observers monitor, so
        // changes to registration wait until the callbacks finish.
        if (!set.isEmpty()) {
            InvalidationTracker invalidationTracker = (InvalidationTracker) this.target;
            synchronized (invalidationTracker.observers) {
                Iterator iterator = invalidationTracker.observers.iterator();
                while (iterator.hasNext()) {
                    ((InvalidationTracker.Observer) ((Map.Entry) iterator.next()).getValue()).onInvalidated(set);
                }
                UnitResult unitResult = UnitResult.UNIT;
            }
        }
    }

    /**
     * Returns the ids from column 0 of every row with invalidated = 1, sorted. When any id is
     * found, the listener must be set, or an exception is thrown.
     */
    public InvalidatedIds collectInvalidatedTableIds() {
        final InvalidationTracker invalidationTracker = (InvalidationTracker) this.target;
        InvalidatedIds invalidatedIds = new InvalidatedIds();
        Cursor query = invalidationTracker.database.query(new SimpleSqliteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), (android.os.CancellationSignal) null);
        try {
            while (query.moveToNext()) {
                invalidatedIds.add(query.getInt(0));
            }
            UnitResult unitResult = UnitResult.UNIT;
        } catch (Throwable th) {
            // The cursor is closed with the failure before it is rethrown, and closed again on the
            // normal path below.
            CursorUtil.closeCursor(query, th);
            throw th;
        }
        CursorUtil.closeCursor(query, (Throwable) null);
        IdCollections.sortIds(invalidatedIds);
        if (!invalidatedIds.ids.isEmpty()) {
            if (((InvalidationTracker) this.target).listener == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            InvalidationListener invalidationListener = ((InvalidationTracker) this.target).listener;
            if (invalidationListener != null) {
                invalidationListener.notifyInvalidated();
            } else {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
        }
        return invalidatedIds;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((View) this.target).setSelected(false);
                break;
            case 1:
                notifyObservers();
                break;
            case 2:
                ((ViewingSessionOwner) this.target).release();
                break;
            case 3:
                Logger logger = UpnpService.LOGGER;
                logger.info(">>> Shutting down UPnP service...");
                UpnpService upnpService = (UpnpService) this.target;
                upnpService.registry.shutdown();
                // Router failures are logged, not rethrown, so the executor is still shut down. An
                // interrupted shutdown logs at INFO; any other cause logs at SEVERE.
                try {
                    upnpService.router.shutdown();
                } catch (RouterException e) {
                    Throwable rootCause = CursorUtil.getRootCause(e);
                    if (rootCause instanceof InterruptedException) {
                        UpnpService.LOGGER.log(Level.INFO, "Router shutdown was interrupted: " + e, rootCause);
                    } else {
                        UpnpService.LOGGER.log(Level.SEVERE, "Router error on shutdown: " + e, rootCause);
                    }
                }
                DefaultExecutorHolder executorHolder = (DefaultExecutorHolder) upnpService.executorHolder;
                executorHolder.getClass();
                DefaultExecutorHolder.LOGGER.fine("Shutting down default executor service");
                // shutdownNow interrupts running tasks and discards queued ones.
                executorHolder.executorService.shutdownNow();
                UpnpService.LOGGER.info("<<< UPnP service shutdown completed");
                break;
            default:
                RecognizerSession voiceRecognizerSession;
                boolean z;
                // Only the active flag is read under the session lock; everything after this runs
                // without it.
                synchronized (((RecognizerSession) this.target).lock) {
                    voiceRecognizerSession = (RecognizerSession) this.target;
                    z = voiceRecognizerSession.active;
                }
                if (z) {
                    AudioSourceListener audioSourceListener = voiceRecognizerSession.listener;
                    audioSourceListener.getClass();
                    SubscriptionRunnable subscriptionRunnable = new SubscriptionRunnable((PdxOwner) audioSourceListener);
                    audioSourceListener.context.getClass();
                    subscriptionRunnable.run();
                }
                RecognizerSession voiceRecognizerSession3 = (RecognizerSession) this.target;
                voiceRecognizerSession3.stopListening(false);
                // The released flag means the callback handler is invoked at most once per
                // session, even if this runs again.
                if (!voiceRecognizerSession3.released) {
                    voiceRecognizerSession3.released = true;
                    ((CallbackRunnable) voiceRecognizerSession3.callback).getHandler().invoke(voiceRecognizerSession3);
                    break;
                }
                break;
        }
    }

    /**
     * The exception argument is ignored; this always builds a kind-2 task.
     */
    public RunnableTask2(ViewingSessionOwner viewingSessionOwner, UnsupportedDataException unsupportedDataException) {
        this.kind = 2;
        this.target = viewingSessionOwner;
    }
}
