/*
 * Main guide screen: on creation it shows a reminder dialog when the launching intent carries a
 * "remcode" extra and queues a LoadBookingEventsTask on the sequential executor, and on
 * destruction it releases the active player. DrawerItems rebuilds the drawer entries from
 * App.Flags, which refreshSettings recomputes, so the entries shown change with the session,
 * stored settings and module configuration.
 */
package sky.com;

import android.os.Bundle;

import sky.com.hmc.player.BasePlayerActivity;
import sky.com.model.Reminder;

import unnamed.AccountNumberFragment;
import unnamed.BookingNotifier;
import unnamed.CategoriesFragment;
import unnamed.ChannelsFragment;
import unnamed.ControlFragment;
import unnamed.EpgFragment;
import unnamed.ExecutorHolder2;
import unnamed.FavoritesFragment;
import unnamed.HmcMySkyFragment;
import unnamed.LoadBookingEventsTask;
import unnamed.MainActivity;
import unnamed.PaymentCentersFragment;
import unnamed.ProgramListFragment;
import unnamed.ReminderListFragment;
import unnamed.SportsStatisticsFragment;
import unnamed.WorldCupMenuFragment;

public class SKYGuideActivity extends SKYGuideBaseActivity {
    public static final int INITIAL_TAB = 0;

    @Override
    public final void onCreate(final Bundle state) {
        super.onCreate(state);

        // The reminder dialog appears only when the launching intent carries a "remcode" extra.
        if (getIntent().getExtras() != null && getIntent().hasExtra("remcode")) {
            Reminder.showReminderDialog(this, getIntent());
        }

        // The booking task is handed to ExecutorHolder2.sequentialExecutor rather than run in
        // onCreate itself.
        final BookingNotifier notifier = new BookingNotifier(this, 3);
        final LoadBookingEventsTask task = new LoadBookingEventsTask(notifier, false);
        ExecutorHolder2.sequentialExecutor.execute(task);
    }

    @Override
    public final void onDestroy() {
        // The active player is released when the guide is destroyed, before the superclass
        // teardown.
        BasePlayerActivity.releaseActivePlayer();
        super.onDestroy();
    }

    public static final class DrawerItems extends DrawerController {

        @Override
        public final void updateDrawerContent() {
            // Clearing first means each rebuild starts empty, so entries whose flag has turned
            // false disappear.
            tabs.clear();

            // householdActivated needs a session, a stored value of 15 and a matching household id
            // or activation token, as computed in refreshSettings.
            if (App.Flags.householdActivated) {
                tabs.append(9, new DrawerItem(
                        "Orbis Ultra",
                        HmcMySkyFragment.class,
                        R.drawable.ic_drawer_appsky));
            }

            tabs.append(14, new DrawerItem(
                    "Notificaciones",
                    MainActivity.class,
                    R.drawable.ic_drawer_reminders));
            tabs.append(11, new DrawerItem(
                    "Categorías",
                    CategoriesFragment.class,
                    R.drawable.ic_drawer_categories));
            tabs.append(12, new DrawerItem(
                    "Canales",
                    ChannelsFragment.class,
                    R.drawable.ic_drawer_channels));
            tabs.append(13, new DrawerItem(
                    "Parrilla",
                    EpgFragment.class,
                    R.drawable.ic_drawer_epg));
            // Both entries use key 15 and Premiere is tried only when PPV is off, so at most one
            // of the two is added; refreshSettings sets both flags false.
            if (App.Flags.ppvEnabled) {
                tabs.append(15, new DrawerItem(
                        "Pago Por Evento",
                        ProgramListFragment.class,
                        R.drawable.ic_drawer_ppv));
            } else if (App.Flags.premiereEnabled) {
                tabs.append(15, new DrawerItem(
                        "Orbis Premiere",
                        ProgramListFragment.class,
                        R.drawable.ic_drawer_premiere));
            }


            // refreshSettings sets statsEnabled false, so only the start value true in Flags lets
            // this entry appear.
            if (App.Flags.statsEnabled)
            {
                tabs.append(16, new DrawerItem(
                        "Estadísticas",
                        SportsStatisticsFragment.class,
                        R.drawable.ic_drawer_sportstats));
            }
            tabs.append(18, new DrawerItem(
                    "Favoritos",
                    FavoritesFragment.class,
                    R.drawable.ic_drawer_favorites));
            tabs.append(19, new DrawerItem(
                    "Recordatorios",
                    ReminderListFragment.class,
                    R.drawable.ic_drawer_reminders));
            // With isNotMexico false, controlEnabled and noMicrophoneFeature come out as isGuide
            // and its negation, so after a refresh the drawer holds either this entry or the
            // payment-centres one, never both.
            if (App.Flags.controlEnabled) {
                tabs.append(20, new DrawerItem(
                        "Control Orbis",
                        ControlFragment.class,
                        R.drawable.ic_drawer_control));
            }

            // flagG is copied from the constant Features.flagA, which is true, so this entry is
            // added after every refresh.
            if (App.Flags.flagG) {
                tabs.append(10, new DrawerItem(
                        "Número de Cuenta",
                        AccountNumberFragment.class,
                        R.drawable.ic_drawer_account));
            }

            if (App.Flags.noMicrophoneFeature) {
                tabs.append(33, new DrawerItem(
                        "Centros de Pago",
                        PaymentCentersFragment.class,
                        R.drawable.ic_drawer_payment_centers));
            }
            // flag2Enabled follows module 2 in ModuleConfig and also sets allCategoryEnabled.
            if (App.Flags.flag2Enabled) {
                tabs.append(10, new DrawerItem(
                        "Rusia 2018",
                        WorldCupMenuFragment.class,
                        R.drawable.ic_drawer_worldcup));
            }
        }
    }
}
