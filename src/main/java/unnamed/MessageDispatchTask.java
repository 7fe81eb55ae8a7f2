/*
 * Runs one of three jobs on the passed object, chosen by type. Type 0 deletes stored content for a
 * content instance id, type 2 releases a match controller, and any other type saves a transcode
 * booking through the shared content DAO. The release path cancels the current and all queued
 * transactions, then closes whichever connection stack the controller's config selects.
 */
package unnamed;

import java.util.ArrayList;

import sky.com.database.entity.hmc.HMCContentInstance;
import sky.com.database.entity.hmc.HMCTranscodeBooking;

// Message dispatch runnable - handles various communication services
public final class MessageDispatchTask implements Runnable {
    /**
     * The type selects the branch and the runtime type of target: 0 String, 2 MatchController,
     * any other value HMCTranscodeBooking.
     */
    public final int type;
    public final Object target;

    public MessageDispatchTask(Object data, int i) {
        this.type = i;
        this.target = data;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                try {
                    // Any exception during lookup or delete is caught and ignored, so the task
                    // just ends.
                    ContentDao database = (ContentDao) SessionConfigHolder.getInstance().target;
                    HMCContentInstance instance = database.findContentInstance((String) target);
                    // The instance row keeps its content's id and title in these two fields.
                    database.deleteByKeys(instance.licenseUrl, instance.subtitleFormat);
                } catch (Exception e) {
                }
                return;
            case 2: {
                MatchController controller = (MatchController) target;
                Logger3.debug(controller, "release()");
                // The check receives the negation of released, and released is set right after, so
                // a second release sees it true.
                StateChecks.checkState(controller, !controller.released, null);
                controller.released = true;
                // The queue is copied and cleared before cancelling, so cancel callbacks that
                // touch transactions cannot change the list being walked.
                final ArrayList<CommandTransaction> pending = new ArrayList<>(controller.transactions);
                controller.transactions.clear();
                if (controller.currentTransaction != null) {
                    final CommandTransaction transaction = controller.currentTransaction;
                    // The current transaction is cancelled before the queued ones.
                    transaction.recognizer.cancel();
                    controller.currentTransaction = null;
                }
                for (final CommandTransaction queued : pending) {
                    queued.recognizer.cancel();
                }
                // Only an initialized controller has connections to close; initialized is reset
                // afterward, so a later release skips this block.
                if (controller.initialized) {
                    // useSecondaryStack selects which connection and manager are shut down; the
                    // other stack is left untouched.
                    if (!controller.config.useSecondaryStack) {
                        if (controller.primaryConnection != null) {
                            try {
                                controller.primaryConnection.close();
                            } catch (com.nuance.a.a.a.b.c.a.e ignored) {
                            }
                            // Set to null even when close throws, since that exception is ignored.
                            controller.primaryConnection = null;
                        }
                        controller.primaryManager.shutdown();
                    } else {
                        if (controller.secondaryConnection != null) {
                            try {
                                controller.secondaryConnection.close();
                            } catch (com.nuance.a.b.a.b.c.a.e ignored) {
                            }
                            controller.secondaryConnection = null;
                        }
                        controller.secondaryManager.shutdown();
                    }
                    controller.initialized = false;
                    return;
                }
                return;
            }
            default:
                // The transcode booking, its error cleared by the caller, is saved.
                ((ContentDao) SessionConfigHolder.getInstance().target).updateTranscodeBooking((HMCTranscodeBooking) target);
        }
    }
}
