package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.work.CoroutineWorker;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

import sky.com.database.entity.hmc.HMCTranscodeBooking;

/**
 * Runs one of several unrelated jobs chosen by kind. target must have the type that job casts to,
 * or run throws ClassCastException.
 */
public final class ContentRunnable implements Runnable {

    public final Object target;

    public final int kind;

    @Override
    public final void run() {

        switch (kind) {

            case 0: {

                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.target;

                progressBar.getClass();

                System.currentTimeMillis();

                // 0 is View.VISIBLE.
                progressBar.setVisibility(0);

                break;
            }

            case 1: {

                CoroutineWorker worker = (CoroutineWorker) target;

                // Cancel the coroutine once the result future was cancelled
                if (worker.r.value instanceof ResultFuture.Cancellation) {

                    worker.q.cancel(null);
                }

                break;
            }

            case 2: {

                FirebaseMessaging messaging = (FirebaseMessaging) target;

                Context context = messaging.c;

                Utils.setup(context);

                boolean enabled = messaging.g();

                // 0x1d is API 29. Older devices skip the retention update and go straight to the
                // g() check.
                if (Build.VERSION.SDK_INT >= 0x1d) {

                    SharedPreferences preferences = PrefsProvider.getPreferences(context);

                    // The setting is sent only when it was never stored or differs from enabled,
                    // so an unchanged value costs no IPC.
                    if (!preferences.contains("proxy_retention") ||
                            preferences.getBoolean(
                                    "proxy_retention", false) != enabled) {

                        RpcClient rpcClient =
                                messaging.d.c;

                        Task2 task;

                        // Services below version code 241100000 get an already-failed
                        // SERVICE_NOT_AVAILABLE task instead of a request.
                        if (rpcClient.metadata.getVersionCode() >= 241100000) {

                            Bundle bundle = new Bundle();

                            bundle.putBoolean("proxy_retention", enabled);

                            MessengerIpcClient client =
                                    MessengerIpcClient.getInstance(rpcClient.context);

                            int messageId;

                            synchronized (client) {

                                // Taking the id under the client's monitor, which sendRequest also
                                // holds, keeps concurrent callers from sharing an id.
                                messageId = client.nextMessageId++;
                            }

                            task = client.sendRequest(
                                    new BundledRequest(
                                            messageId,
                                            0x04,
                                            bundle));
                        } else {

                            task = Tasks.forException(
                                    new IOException(
                                            "SERVICE_NOT_AVAILABLE"));
                        }

                        // Both the sent request and the immediate failure reach the same
                        // listeners.
                        task.addListener(new CompletionListener(), new TokenListener(context, enabled));
                    }
                }

                if (messaging.g()) {

                    messaging.e();
                }

                return;
            }

            case 3: {

                SessionConfigHolder sessionConfigHolder =
                        SessionConfigHolder.getInstance();

                ContentDao contentDao = (ContentDao) sessionConfigHolder.target;

                // target must be the booking; the DAO comes from the shared holder.
                contentDao.updateTranscodeBooking(
                        (HMCTranscodeBooking) target);

                break;
            }

            case 4: {

                ReferenceTracker referenceTracker =
                        (ReferenceTracker) target;

                referenceTracker.getClass();

                try {

                    // Additions apply before removals, so a listener in both pending lists ends up
                    // removed.
                    AbstractCollection sizeListeners =
                            referenceTracker.sizeListeners;

                    sizeListeners.addAll(
                            referenceTracker.pendingAdditions);

                    sizeListeners.removeAll(
                            referenceTracker.pendingRemovals);

                    // Pending lists are cleared before the callbacks run, so anything queued
                    // during them waits for a later run.
                    referenceTracker.pendingAdditions.clear();
                    referenceTracker.pendingRemovals.clear();

                    referenceTracker.refreshItems();

                    Iterator iterator =
                            referenceTracker.sizeListeners.iterator();

                    while (iterator.hasNext()) {

                        WeakReference reference =
                                (WeakReference) iterator.next();

                        // Listeners are held weakly; collected ones are skipped, not pruned.
                        if (reference.get() != null) {

                            ((ReferenceTracker.SizeListener)
                                    reference.get()).onSizeChanged(
                                            referenceTracker.items.size());
                        }
                    }

                    referenceTracker.refreshGroups();

                    Iterator iterator1 =
                            referenceTracker.countListeners.iterator();

                    while (iterator1.hasNext()) {

                        WeakReference reference1 =
                                (WeakReference) iterator1.next();

                        if (reference1.get() != null) {

                            ((ReferenceTracker.CountListener)
                                            reference1.get()).
                                    onCountChanged(referenceTracker.groups.size());
                        }
                    }
                } catch (Exception e) {
                }

                // Reset after the try, so it is cleared even when a step throws.
                referenceTracker.updatePending = false;

                return;
            }

            default: {

                Toolbar toolbar = (Toolbar) target;

                // T holds the items added on the last run. They are removed before the callbacks
                // add items again.
                Iterator iterator =
                        toolbar.T.iterator();

                while (iterator.hasNext()) {

                    toolbar.getMenu().
                            removeItem(
                                    ((MenuItem)
                                            iterator.next()).getItemId());
                }

                // Snapshot taken before the callbacks; the difference afterwards is what they
                // added.
                ArrayList firstItem =
                        toolbar.m();

                toolbar.getMenu();

                ToolbarHelper toolbarHelper =
                        new ToolbarHelper(
                                toolbar.getContext());

                Iterator iterator1 =
                        toolbar.S.b.iterator();

                while (iterator1.hasNext()) {

                    ((Callback) iterator1.next()).onCreateMenu();
                }

                ArrayList lastItem =
                        toolbar.m();

                lastItem.removeAll(firstItem);

                toolbar.T = lastItem;

                break;
            }
        }
    }

    public ContentRunnable(Object target, int kind) {

        this.kind   = kind;
        this.target = target;
    }
}
