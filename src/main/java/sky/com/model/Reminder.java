/*
 * Stores TV programme reminders as rows of the "reminders" SQLite table and arms AlarmManager
 * broadcasts to ReminderReceiver for them. Each row is keyed by a tag of the form
 * id~channel~startSeconds. The find methods look up a row by tag, delete it if expired, and
 * otherwise refresh and rewrite its checked flag. The saveFor methods fill the fields from an
 * Airing or Program and write the row. scheduleAlarm works out the next occurrence from the tag
 * time, lead time and repetition text, arms the alarm and saves. The context field must be set
 * before any database or alarm call.
 */
package sky.com.model;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.AlarmManagerCompat;

import java.util.Date;

import sky.com.App;
import sky.com.reminders.ReminderReceiver;

import unnamed.AccountDbHelper;
import unnamed.ArrayUtils;
import unnamed.DateUtils;
import unnamed.DialogToastUtil;
import unnamed.SkyRemote;

public class Reminder implements Parcelable {

    /**
     * Zero means the object has no row yet; save then matches by tag or inserts and keeps the row
     * id. The id is also the PendingIntent request code, so each reminder gets its own alarm slot.
     */
    public int reminderId = 0;
    /**
     * Three "~"-separated parts; parseTagTime reads the third as epoch seconds, so "P~7~3600"
     * gives new Date(3600000).
     */
    public String tag;
    public String channelId;
    public String title, rated;
    public Date schedule;
    public int duration = 0;
    public int channel = 0;
    /**
     * Minutes before the start at which the alarm fires; stored in the "switch" column.
     */
    public int leadTime = 0;
    public boolean checked = false;
    public String repetition, channelCode;

    /**
     * Stays null when built with the no-argument constructor, so save, remove and the alarm
     * methods need it assigned first.
     */
    public Context context;

    public Reminder() {
    }

    public Reminder(Context context) {
        this.context = context;
    }

    // Search queries

    public static synchronized Reminder findByTag(Context context, String tag) {
        // Null is returned for a null tag, for no matching row, and for any exception; only the
        // first matching row is used.
        Reminder reminder = null;
        if (tag != null) try {
            AccountDbHelper dbHelper = new AccountDbHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("reminders", null, "tag=?", new String[]{tag}, null, null, null);
            if (cursor.moveToFirst()) {
                reminder = new Reminder(context, cursor);
            }
            cursor.close();
            db.close();
            dbHelper.close();
        } catch (Exception err) {
            // ignore
        }
        return reminder;
    }

    public static Reminder findByAiring(Airing airing) {
        if (airing != null && airing.startTime != null && airing.getChannel() != null) {
            // A channelNumber of -1 means the number is taken from the airing's channel instead.
            int channelNumber = airing.channelNumber == -1 ? airing.getChannel().channelNumber : airing.channelNumber;
            // For example, programId "P" on channel 7 starting at 3,600,000 ms gives the tag
            // "P~7~3600", since milliseconds are divided by 1000.
            String tag = airing.programId + "~" + channelNumber + "~" + (airing.startTime.getTime() / 1000);
            Reminder reminder = findByTag(App.instance, tag);
            if (reminder != null) {
                // An expired reminder is deleted along with its alarm, so the caller sees no
                // reminder at all.
                if (reminder.isExpired()) {
                    reminder.remove();
                    reminder = null;
                } else {
                    // checked is recomputed on every lookup and written straight back, so each
                    // successful find also writes to the database.
                    reminder.checked = !reminder.isActive();
                    reminder.save();
                }
            }
            return reminder;
        }
        return null;
    }

    public static Reminder findByProgram(Program program) {
        if (program != null && program.getDate() != null) {
            String tag = program.channelId + "~" + program.channel + "~" + (program.getDate().getTime() / 1000);
            Reminder reminder = findByTag(App.instance, tag);
            if (reminder != null) {
                if (reminder.isExpired()) {
                    reminder.remove();
                    reminder = null;
                } else {
                    reminder.checked = !reminder.isActive();
                    reminder.save();
                }
            }
            return reminder;
        }
        return null;
    }

    public static Reminder saveForAiring(Airing airing, String repetition, int leadTime) {
        Reminder reminder = findByAiring(airing);
        // The channel number is chosen the same way as in findByAiring, which takes
        // channelNumber unless it is -1.
        int channelNumber = airing.channelNumber == -1 && airing.getChannel() != null ? airing.getChannel().channelNumber : airing.channelNumber;
        Date startTime = airing.startTime;
        // Only a newly created reminder gets a tag here; a found one keeps its stored tag.
        if (reminder == null) {
            reminder = new Reminder(App.instance);
            reminder.tag = airing.getProgram().channelId + "~" + channelNumber + "~" + (startTime.getTime() / 1000);
        }
        reminder.channelId = airing.getProgram().channelId;
        reminder.title = airing.getProgram().type;
        reminder.duration = airing.getProgram().count;
        reminder.channel = channelNumber;
        reminder.leadTime = leadTime;
        reminder.repetition = repetition;
        reminder.schedule = startTime;
        reminder.channelCode = airing.channelKey;
        // rated is "D" only when GuideCache.isInEpgRange accepts the channel, otherwise empty.
        reminder.rated = GuideCache.isInEpgRange(channelNumber) ? "D" : "";
        // Saving does not arm an alarm; that happens only in scheduleAlarm.
        reminder.save();
        return reminder;
    }

    public static Reminder saveForProgram(Program program, String repetition, int leadTime) {
        Reminder reminder = findByProgram(program);
        if (reminder == null) {
            reminder = new Reminder(App.instance);
            reminder.tag = program.channelId + "~" + program.channel + "~" + (program.getDate().getTime() / 1000);
        }
        reminder.channelId = program.channelId;
        reminder.title = program.type;
        reminder.duration = program.count;
        reminder.channel = program.channel;
        reminder.leadTime = leadTime;
        reminder.repetition = repetition;
        reminder.schedule = program.getDate();
        reminder.channelCode = GuideCache.getChannelName(program.channel);
        reminder.rated = GuideCache.isInEpgRange(program.channel) ? "D" : "";
        reminder.save();
        return reminder;
    }

    /**
     * Walks every row: expired ones are deleted, the rest are re-saved and re-armed. A row that
     * throws is skipped so the loop continues with the next.
     */
    public static void rescheduleAll(Context context) {
        try {
            AccountDbHelper dbHelper = new AccountDbHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query("reminders", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                try {
                    Reminder val = new Reminder(context, cursor);
                    if (val.isExpired()) {
                        val.remove();
                    } else {
                        val.save();
                        val.scheduleAlarm();
                    }
                } catch (Exception rowErr) {
                    // skip this row
                }
            }
            cursor.close();
            db.close();
            dbHelper.close();
        } catch (Exception err) {
            // ignore
        }
    }

    public final void remove() {
        // The alarm is cancelled before the row is deleted, while reminderId still identifies the
        // PendingIntent.
        cancelAlarm();
        AccountDbHelper dbHelper = new AccountDbHelper(this.context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("reminders", "id='" + reminderId + "'", null);
        db.close();
        dbHelper.close();
    }

    // Alarm dispatch

    public final void cancelAlarm() {
        Intent alarmIntent = new Intent(context, ReminderReceiver.class);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so there is then
        // nothing to cancel. Intent matching ignores extras, so this bare intent finds the one
        // built in scheduleAlarm with the same request code.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(context, reminderId, alarmIntent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (alarmPendingIntent != null) {
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            manager.cancel(alarmPendingIntent);
        }
    }

    /**
     * Builds the alert from extras: rtime (start in ms), rlen (length in minutes), rcs (channel)
     * and rtitle. Any exception is swallowed and no dialog appears.
     */
    public static void showReminderDialog(final Context ctx, Intent intent) {
        ArrayUtils.dump(intent.getExtras());
        try {
            long lms = intent.getLongExtra("rtime", -1);
            final Date rtime = new Date(lms);
            final int rlen = intent.getIntExtra("rlen", -1);
            final int rcs = intent.getIntExtra("rcs", -1);
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(intent.getStringExtra("rtitle")).setCancelable(true);
            // rdiff is the negated minutesUntil result and is used below as minutes since the
            // start, negative before it.
            int rdiff = -DateUtils.minutesUntil(rtime);
            String text = rtime.toString();
            // Once rdiff passes rlen, e.g. 61 with rlen 60, the message says the programme has
            // finished and omits the channel.
            if (rdiff > rlen) {
                text = "El programa ha finalizado";
            } else {
                // Traced: -60 gives the one-hour text, -1 the one-minute text, and other negatives
                // give "in N minutes" (-15 gives 15). Then 60 or more gives "over an hour ago", 0
                // to 5 gives "already started", and 6 to 59 "started N minutes ago". The -60 and
                // -1 cases must stay ahead of the general negative check.
                text = rdiff == -60 ? "Comenzará en 1 hora" : (rdiff == -1 ? "Comenzará en 1 minuto" : rdiff < 0 ? ("Comenzará en " + Math.abs(rdiff) + " minutos") : (rdiff >= 60 ? "Comenzó hace más de una hora" : rdiff >= 0 && rdiff <= 5 ? "Ya comenzó" : ("Comenzó hace " + Math.abs(rdiff) + " minutos")));
                text += " en el canal " + rcs + ".";
            }
            // The tune button is offered only while the remote is connected and
            // isWithinMinutes(rtime, rlen) holds; otherwise there is a single dismiss button.
            if (SkyRemote.isConnected() && DateUtils.isWithinMinutes(rtime, rlen)) {
                text += "\n¿Desea sintonizar el programa?";
                builder.setMessage(text).setNegativeButton("Cancelar", null)
                        .setPositiveButton("Sintonizar", (dialog, id) -> {
                            SkyRemote.tuneChannel(rcs);
                        });
            } else {
                builder.setMessage(text).setNegativeButton("Continuar", null);
            }
            DialogToastUtil.tintDialog(builder.show(), 0);
        } catch (Exception e) {
            // ignore
        }
    }

    // Alarm check

    public final boolean isEpisode() {
        return channelId.startsWith("EP") || channelId.startsWith("SH");
    }

    public final boolean isExpired() {
        // A one-off reminder expires one day after its tag time; a repeating one never expires.
        if (!isRepeating()) {
            Date tgdate = parseTagTime();
            Date xpdate = DateUtils.addDays(tgdate, 1);
            return DateUtils.isPast(xpdate);
        }
        return false;
    }

    public final boolean isActive() {
        // Repeating reminders always count as active; a one-off stays active until its tag time
        // has passed.
        if (isRepeating()) {
            return true;
        }
        Date tgdate = parseTagTime();
        return !DateUtils.isPast(tgdate);
    }

    public final boolean isRepeating() {
        // repetition must be non-null, as must tag and channelId in the methods that read them.
        return !repetition.startsWith("Sin");
    }

    public final Date parseTagTime() {
        try {
            // A tag with fewer than three parts or a non-numeric third part lands in the catch and
            // yields null.
            String tstamp = tag.split("~")[2];
            return new Date(Long.parseLong(tstamp) * 1000);
        } catch (Exception err) {
            return null;
        }
    }

    // Get next occurrence for alarm

    public final Date nextOccurrence() {
        // The alarm time is the tag time minus the lead: a start at 20:00 with leadTime 10 gives
        // 19:50.
        final Date date = leadTime > 0 ? DateUtils.addMinutes(parseTagTime(), -leadTime) : parseTagTime();
        if (repetition.startsWith("Cada")) {
            // Weekly: steps forward 7 days at a time until the time is no longer past, so a time
            // two weeks and a day old ends up 6 days ahead.
            Date act = date;
            while (DateUtils.isPast(act))
                act = DateUtils.addDays(act, 7);
            return act;
        }
        if (repetition.startsWith("De")) {
            return DateUtils.skipWeekend(date);
        }
        if (repetition.startsWith("Todos")) {
            return DateUtils.nextFutureDate(date);
        }
        // A one-off reminder whose time has passed yields null, which scheduleAlarm treats as
        // nothing to arm.
        return DateUtils.isPast(date) ? null : date;
    }

    // Save to db

    public final void save() {
        if (!tag.contains("~")) {
            // A tag with no "~" is read as ending in a 16-character "yyyy-MM-dd HH:mm" time and
            // rebuilt into the id~channel~seconds form. A lead of 1 to 4 minutes is also raised to
            // 5.
            Date date = DateUtils.parseWithPattern(0, tag.substring(tag.length() - 16, tag.length()), "yyyy-MM-dd HH:mm");
            tag = channelId + "~" + channel + "~" + (date.getTime() / 1000);
            if (leadTime > 0 && leadTime < 5) {
                leadTime = 5;
            }
        } else if (channel == 0) {
            // With channel 0, the middle part is forced to 0 while the timestamp part is kept.
            tag = channelId + "~0~" + tag.split("~")[2];
        }
        AccountDbHelper dbHelper = new AccountDbHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tag", tag);
        values.put("cid", channelId);
        values.put("title", title);
        // schedule must be non-null here.
        values.put("schedule", schedule.getTime());
        values.put("duration", duration);
        values.put("channel", channel);
        values.put("switch", leadTime);
        values.put("checked", checked ? 1 : 0);
        values.put("repetition", repetition);
        values.put("channid", channelCode);
        values.put("rated", rated);
        // With a known id the row is updated by id. Otherwise a row with the same tag is updated
        // and its id adopted, which avoids a duplicate. Only when neither exists is a row
        // inserted; a failed insert returns -1, so the next save takes this path again.
        if (reminderId > 0) {
            db.update("reminders", values, "id=" + reminderId, null);
        } else {
            Reminder reminder = findByTag(this.context, tag);
            if (reminder != null) {
                db.update("reminders", values, "tag=?", new String[]{tag});
                reminderId = reminder.reminderId;
            } else {
                reminderId = (int) db.insert("reminders", null, values);
            }
        }
        db.close();
        dbHelper.close();
    }

    /**
     * Reads columns by position in the order id, tag, cid, title, schedule, duration, channel,
     * switch, checked, repetition, channid, rated; the table layout must keep this order. duration
     * is read as a string and parsed.
     */
    public Reminder(Context context, Cursor cursor) {
        this(context);
        reminderId = cursor.getInt(0);
        tag = cursor.getString(1);
        channelId = cursor.getString(2);
        title = cursor.getString(3);
        schedule = new Date(cursor.getLong(4));
        duration = Integer.parseInt(cursor.getString(5));
        channel = cursor.getInt(6);
        leadTime = cursor.getInt(7);
        checked = cursor.getInt(8) > 0;
        repetition = cursor.getString(9);
        channelCode = cursor.getString(10);
        rated = cursor.getString(11);
    }

    // Reschedule

    public final void scheduleAlarm() {
        // checked is recomputed first; an inactive reminder, or one with no next occurrence, has
        // its alarm cancelled and is only saved.
        checked = !isActive();
        final Date rdate = checked ? null : nextOccurrence();
        if (rdate == null || checked) {
            cancelAlarm();
            save();
            return;
        }
        // Alarms are armed only for a positive channel; otherwise the reminder is just saved.
        if (channel > 0) {
            // Adding the lead back restores the start time: rdate 19:50 with leadTime 10 gives
            // 20:00. This is assigned before buildExtras receives this object.
            schedule = leadTime > 0 ? DateUtils.addMinutes(rdate, leadTime) : rdate;
            Intent alarmIntent = new Intent(context, ReminderReceiver.class);
            alarmIntent.putExtras(ReminderReceiver.buildExtras(this));
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, so re-arming overwrites rather than duplicates.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminderId, alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // An exact alarm that may fire while idle is preferred, then setExact, then an inexact
            // set, chosen by the feature flags.
            if (App.Features.supportsMarshmallow) {
                AlarmManagerCompat.setExactAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP, rdate.getTime(), pendingIntent);
            } else if (App.Features.supportsExactAlarms) {
                manager.setExact(AlarmManager.RTC_WAKEUP, rdate.getTime(), pendingIntent);
            } else {
                manager.set(AlarmManager.RTC_WAKEUP, rdate.getTime(), pendingIntent);
            }
        }
        // Persists the updated schedule and checked flag.
        save();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in CREATOR; duration travels as a string and
        // is parsed back.
        out.writeInt(reminderId);
        out.writeString(tag);
        out.writeString(channelId);
        out.writeString(title);
        out.writeLong(schedule.getTime());
        out.writeString("" + duration);
        out.writeInt(channel);
        out.writeInt(leadTime);
        out.writeInt(checked ? 1 : 0);
        out.writeString(repetition);
        out.writeString(channelCode);
        out.writeString(rated);
    }

    public static final Creator CREATOR = new Creator() {
        public Reminder createFromParcel(Parcel in) {
            Reminder reminder = new Reminder();
            reminder.reminderId = in.readInt();
            reminder.tag = in.readString();
            reminder.channelId = in.readString();
            reminder.title = in.readString();
            reminder.schedule = new Date(in.readLong());
            reminder.duration = Integer.parseInt(in.readString());
            reminder.channel = in.readInt();
            reminder.leadTime = in.readInt();
            reminder.checked = in.readInt() > 0;
            reminder.repetition = in.readString();
            reminder.channelCode = in.readString();
            reminder.rated = in.readString();
            // Context is not written to the parcel, so App.instance is assigned on the way back.
            reminder.context = App.instance;
            return reminder;
        }

        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };

    @Override
    public final String toString() {
        // Calls parseTagTime, nextOccurrence, isActive and isExpired, so tag and repetition must
        // be set for it to work.
        String order = "dMMM-HH:mm";
        return "reminder#" + reminderId + " {" + channelId + ":'" + title + "'@" + channel +
                "  orig:" + DateUtils.formatWithPattern(order, parseTagTime()) + " now:" + DateUtils.formatWithPattern(order, schedule) + (leadTime > 0 ? "[-" + leadTime + "m]" : "") +
                "  '" + repetition + "', " + DateUtils.formatWithPattern(order, nextOccurrence()) + ")" +
                (isActive() ? "  active" : (isExpired() ? "  *expired" : "")) + "}";
    }

}
