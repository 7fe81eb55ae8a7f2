/*
 * Drives reminders end to end under Robolectric. Each test reaches a programme screen and creates
 * a reminder through its buttons. It then checks the stored Reminder, the alarm held by
 * AlarmManager, and what follows when ReminderReceiver or ReminderBootReceiver is called directly.
 * openGuide moves from launcher to services screen to guide by building each activity from the
 * intent the previous one recorded, because Robolectric records started activities rather than
 * launching them. The list and delete steps find rows through tapRow and shownRemove, which scan
 * only the row views the ListView has created.
 */
package sky.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

import sky.com.model.Airing;
import sky.com.model.Reminder;
import sky.com.program.ProgramActivity;
import sky.com.reminders.ReminderBootReceiver;
import sky.com.reminders.ReminderReceiver;
import sky.com.skyservices.SKYServicesActivity;
import unnamed.ReminderListFragment;

/** Reminders: set from a programme, the alarm, the notification, the dialog in the guide, boot, list and delete. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /** Launcher, services screen, first plan: the guide, as StartTest reaches it. */
    static SKYGuideActivity openGuide() throws Exception {
        StandIns.start(RuntimeEnvironment.getApplication());
        SKYLauncherActivity launcher = Robolectric.buildActivity(SKYLauncherActivity.class).setup().get();
        // The launcher finishes once its start is done, and the assertion fails the test if that
        // does not happen within 8 seconds.
        assertTrue(StandIns.until(launcher::isFinishing, 8000));
        // The launcher's recorded intent is used to build the services screen, so any extras it
        // carries reach that screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class, next).setup().get();
        // A click on service1 (the first plan) records the intent that the next line uses to build
        // the guide.
        services.findViewById(R.id.service1).performClick();
        Intent guideIntent = shadowOf(services).getNextStartedActivity();
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class, guideIntent).setup().get();
        // A condition that never holds turns until into a fixed pause, here half a second for the
        // guide to settle.
        StandIns.until(() -> false, 500);
        return guide;
    }

    @Test
    public void reminderSetFiredListedAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Notifications and exact alarms are both allowed, so the remind button opens the creation
        // screen instead of the permission dialog shown in the last test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        SKYGuideActivity guide = openGuide();
        // A programme of the guide, two hours from now on channel 101.
        Date start = new Date((System.currentTimeMillis() / 60000 + 120) * 60000);
        // start is the current time cut to the whole minute plus 120 minutes. At 10:15:42 it is
        // 12:15:00, so the lead-time alarm checked below must be at 12:10:00. The airing lasts 30
        // × 60000 ms.
        Airing airing = new Airing("P102", "NOT24", start, 30 * 60000, false, null, null);
        Intent progIntent = new Intent(app, ProgramActivity.class).putExtra("info:airing", airing);
        ProgramActivity program = Robolectric.buildActivity(ProgramActivity.class, progIntent).setup().get();
        // The programme screen loads the programme from the backend.
        assertTrue(StandIns.until(() -> sky.com.model.GuideCache.programIndex.containsKey("P102"), 8000));
        // The wait after this click is not asserted; if no save view appears, the following click
        // throws instead.
        program.findViewById(R.id.program_remind).performClick();
        // The creation screen opens in the programme screen's detail pane, its last choice (no repetition) set.
        StandIns.until(() -> program.findViewById(R.id.save) != null, 2000);
        program.findViewById(R.id.save).performClick();

        // The reminder is looked up by the same airing, so null means saving stored nothing for
        // it.
        Reminder saved = Reminder.findByAiring(airing);
        assertNotNull(saved);
        assertEquals("Sin repetición", saved.repetition);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // peekNextScheduledAlarm returns the earliest pending alarm without removing it, so
        // alarm.operation can still be used and cancelled below.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm is the lead time (5 minutes) before the start.
        assertEquals(start.getTime() - 5 * 60000, alarm.getTriggerAtMs());

        // The alarm fires: ReminderReceiver posts the notification and tells the open guide, which shows the dialog.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The receiver is called directly with the PendingIntent's saved intent, in place of the
        // alarm going off.
        new ReminderReceiver().onReceive(app, fired);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // The content text names channel 101, the airing's channel in the guide.
        assertEquals("Está por comenzar en el canal 101",
                shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
        // Idling the main looper runs the work the receiver handed to the open guide; the dialog
        // exists only after this.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Comenzará en"));

        // After a boot the alarm is set again.
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        // Cancelling through the same PendingIntent empties the queue, so any alarm found next can
        // only come from the boot receiver.
        assertNull(alarms.peekNextScheduledAlarm());
        new ReminderBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarms.peekNextScheduledAlarm());

        // The reminders tab lists it; the toolbar's remove item shows each row's remove action, which deletes it.
        guide.drawerState.openTab(19, null);
        // Tab 19 is the reminders tab, as the second test confirms through currentTab. The pause
        // lets its fragment attach.
        StandIns.until(() -> false, 200);
        // The fragment is picked by type from those attached; get throws if the tab added none.
        ReminderListFragment list = (ReminderListFragment) guide.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ReminderListFragment).findFirst().get();
        assertEquals(1, list.reminders.size());
        assertTrue(StandIns.screenText(guide).contains(saved.title));
        ListView rows = list.getView().findViewById(R.id.list);
        // Before the toolbar's remove item is used, no row shows its remove action.
        assertNull(shownRemove(rows));
        ((androidx.appcompat.widget.Toolbar) guide.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_remove, 0);
        StandIns.until(() -> false, 200);
        // If the toolbar item had not revealed the actions, shownRemove would return null and this
        // click would throw.
        shownRemove(rows).performClick();
        // One click clears the list entry, the stored reminder and its alarm together, as the
        // three checks require.
        assertEquals(0, list.reminders.size());
        assertNull(Reminder.findByAiring(airing));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /** The row of the reminders tab that shows this title, clicked. */
    static void tapRow(ListView rows, String title) {
        // Only the rows the ListView has created are scanned, so a title that is not laid out is
        // not found and the AssertionError is thrown.
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView shown = rows.getChildAt(i).findViewById(R.id.program_title);
            if (shown != null && title.equals(shown.getText().toString())) {
                // The adapter's item id goes along with the row and position, so the list's
                // item-click listener runs as it would for a tap.
                rows.performItemClick(rows.getChildAt(i), i, rows.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void reminderEditedOpenedFromItsNotificationAndDeleted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The guide opened here is not kept; the test later builds a guide from the notification's
        // path instead.
        openGuide();
        Date start = new Date((System.currentTimeMillis() / 60000 + 120) * 60000);
        Airing airing = new Airing("P102", "NOT24", start, 30 * 60000, false, null, null);
        ProgramActivity program = Robolectric.buildActivity(ProgramActivity.class,
                new Intent(app, ProgramActivity.class).putExtra("info:airing", airing)).setup().get();
        assertTrue(StandIns.until(() -> sky.com.model.GuideCache.programIndex.containsKey("P102"), 8000));
        program.findViewById(R.id.program_remind).performClick();
        StandIns.until(() -> program.findViewById(R.id.save) != null, 2000);
        program.findViewById(R.id.save).performClick();
        StandIns.until(() -> false, 200);

        // "Editar alerta" opens the reminder's screen; turning its lead time off moves the alarm to the start.
        program.findViewById(R.id.program_remind).performClick();
        // Now that a reminder exists, the same remind button opens its edit screen, which is
        // recognised by reminder_anticipation.
        assertTrue(StandIns.until(() -> program.findViewById(R.id.reminder_anticipation) != null, 2000));
        // A single click turns the lead time off and takes effect at once: leadTime reads 0 and
        // the alarm moves from 5 minutes before start to start itself.
        program.findViewById(R.id.reminder_anticipation).performClick();
        assertEquals(0, Reminder.findByAiring(airing).leadTime);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(start.getTime(), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // The alarm fires; tapping its notification opens the services screen, which opens the guide on the reminders.
        new ReminderReceiver().onReceive(app, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the contentIntent records the started activity on the application, which is why
        // the next line reads it from there.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The tapped intent is resolved through the package manager, and setClassName then names
        // the resolved activity so that buildActivity can construct it.
        android.content.pm.ActivityInfo target = app.getPackageManager().resolveActivity(tapped, 0).activityInfo;
        assertEquals(SKYServicesActivity.class.getName(), target.name);
        SKYServicesActivity services = Robolectric.buildActivity(SKYServicesActivity.class,
                tapped.setClassName(app, target.name)).setup().get();
        SKYGuideActivity guide = Robolectric.buildActivity(SKYGuideActivity.class, shadowOf(services).getNextStartedActivity()).setup().get();
        StandIns.until(() -> false, 200);
        // The guide built from the services screen's intent opens on tab 19, the reminders.
        assertEquals(19, guide.drawerState.currentTab);

        // Its row opens the reminder's screen, whose menu deletes it.
        tapRow(guide.findViewById(R.id.list), Reminder.findByAiring(airing).title);
        // The row's tap records a start of a FragmentActivity, which is built from the guide's
        // recorded intent to show the reminder.
        sky.com.base.FragmentActivity details = Robolectric.buildActivity(sky.com.base.FragmentActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();
        StandIns.until(() -> false, 200);
        assertNotNull(details.findViewById(R.id.reminder_anticipation));
        shadowOf(details).clickMenuItem(R.id.action_remove);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Remove asks for confirmation first; only the positive button deletes.
        assertEquals("¿Realmente desea eliminar el recordatorio?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion is waited for rather than checked at once, since it may not be done when the
        // click returns.
        assertTrue(StandIns.until(() -> Reminder.findByAiring(airing) == null, 2000));
        assertTrue(details.isFinishing());
    }

    /** The first row's remove action on screen, if any. */
    static android.view.View shownRemove(ListView rows) {
        // isShown needs the view and all its ancestors visible, so hidden remove actions are
        // skipped; null means none is showing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View remove = rows.getChildAt(i).findViewById(R.id.action_remove);
            if (remove != null && remove.isShown()) return remove;
        }
        return null;
    }

    @Test
    public void withoutExactAlarmPermissionAsksForItInstead() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Exact alarms are refused this time, unlike the other two tests.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        StandIns.start(app);
        Airing airing = new Airing("P102", "NOT24", new Date(System.currentTimeMillis() + 7200000), 30 * 60000, false, null, null);
        ProgramActivity program = Robolectric.buildActivity(ProgramActivity.class,
                new Intent(app, ProgramActivity.class).putExtra("info:airing", airing)).setup().get();
        program.findViewById(R.id.program_remind).performClick();
        // Without exact-alarm permission, the remind button shows a dialog instead of the creation
        // screen.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog's positive button starts the system screen for granting exact alarms, and
        // idling lets that start happen first.
        assertEquals(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                shadowOf(program).getNextStartedActivity().getAction());
        // No save button exists because the creation screen was never opened.
        assertNull(program.findViewById(R.id.save));
    }
}
