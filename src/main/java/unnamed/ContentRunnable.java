/*
 * Runs one of several actions chosen by kind, casting target to the type that action needs. Kind 0
 * shows a progress bar, and kind 3 passes a transcode booking to the DAO held by the
 * SessionConfigHolder singleton. Kind 4 applies a ReferenceTracker's pending listener changes,
 * refreshes its items and groups, and notifies the weakly held size and count listeners. Any other
 * kind does nothing, so the caller must pair each kind with a target of the matching type.
 */
package unnamed;

import android.view.View;
import androidx.core.widget.ContentLoadingProgressBar;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.Iterator;

import sky.com.database.entity.hmc.HMCTranscodeBooking;

public final class ContentRunnable implements Runnable {

    public final Object target;

    public final int kind;

    @Override
    public final void run() {

        switch (kind) {

            case 0: {

                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.target;

                // The result is discarded; the call only throws NullPointerException when target
                // is null.
                progressBar.getClass();

                System.currentTimeMillis();

                progressBar.setVisibility(View.VISIBLE);

                break;
            }

            case 3: {

                SessionConfigHolder sessionConfigHolder =
                        SessionConfigHolder.getInstance();

                ContentDao contentDao = (ContentDao) sessionConfigHolder.target;

                contentDao.updateTranscodeBooking(
                        (HMCTranscodeBooking) target);

                break;
            }

            case 4: {

                ReferenceTracker referenceTracker =
                        (ReferenceTracker) target;

                referenceTracker.getClass();

                try {

                    AbstractCollection sizeListeners =
                            referenceTracker.sizeListeners;

                    // Additions are applied before removals, so a listener found in both pending
                    // sets ends up absent.
                    sizeListeners.addAll(
                            referenceTracker.pendingAdditions);

                    sizeListeners.removeAll(
                            referenceTracker.pendingRemovals);

                    // Both pending sets are emptied so a later run does not apply the same changes
                    // again.
                    referenceTracker.pendingAdditions.clear();
                    referenceTracker.pendingRemovals.clear();

                    // Items are refreshed before size listeners run, so each listener receives the
                    // new item count.
                    referenceTracker.refreshItems();

                    Iterator iterator =
                            referenceTracker.sizeListeners.iterator();

                    while (iterator.hasNext()) {

                        WeakReference reference =
                                (WeakReference) iterator.next();

                        // Listeners that have been garbage-collected are skipped but stay in the
                        // set.
                        if (reference.get() != null) {

                            ((ReferenceTracker.SizeListener)
                                    reference.get()).onSizeChanged(
                                            referenceTracker.items.size());
                        }
                    }

                    // Groups are refreshed after the size pass so count listeners see the new
                    // group count.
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

                // Cleared after the try block whether or not the refresh threw, because the catch
                // swallows any Exception.
                referenceTracker.updatePending = false;

                return;
            }
        }
    }

    public ContentRunnable(Object target, int kind) {

        this.kind   = kind;
        this.target = target;
    }
}
