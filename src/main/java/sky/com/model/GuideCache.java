/*
 * Keeps the guide's shared caches in static collections: channels by number, id and service code,
 * category styles with their channel lists, and pay-per-view programs by identifier or channel
 * number. loadChannels parses the channel feed and rebuilds the channel and category indexes. It
 * writes the "D" region range spec to pref_epg3, runs a sync task, updates saved reminders for
 * removed or renumbered channels, then starts loadPrograms and ad loading. isInEpgRange parses
 * that spec lazily into channelRanges. changePlan clears the caches and reloads for the new plan.
 */
package sky.com.model;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.App;
import sky.com.R;
import sky.com.SKYGuideActivity;
import sky.com.notifications.SkyMessagingService;

import unnamed.AccountDbHelper;
import unnamed.ActionRunner;
import unnamed.AdCacheLoader;
import unnamed.BannerManager;
import unnamed.BookingRemoveCallback;
import unnamed.CategoryStyle;
import unnamed.DialogToastUtil;
import unnamed.HtmlImageGetter;
import unnamed.HtmlTagHandler;
import unnamed.MediaCache;
import unnamed.PrefsHelper;
import unnamed.ResultCallback3;
import unnamed.SyncTask;
import unnamed.TopicSubscriptions;

public final class GuideCache {
    /**
     * Category style by category id; every category in the feed is stored here, including those
     * that matched no channel.
     */
    public static final SparseArray<CategoryStyle> scheduleById = new SparseArray<>();
    /**
     * Ids of categories that matched at least one loaded channel, in feed order.
     */
    public static final ArrayList<Integer> scheduleIds = new ArrayList<>();
    /**
     * The part of scheduleIds whose region is not "D"; getScheduleIds returns it when pref_adults
     * is off.
     */
    public static final ArrayList<Integer> freeScheduleIds = new ArrayList<>();
    /**
     * SparseArray keeps its keys sorted, so iterating by index walks channels in ascending number
     * order.
     */
    public static final SparseArray<Channel> channelsByNumber = new SparseArray<>();
    /**
     * Keyed by channelId; reminders are matched to channels through this map by their channelCode.
     */
    public static final HashMap<String, Channel> channelsByName = new HashMap<>();
    public static final HashMap<String, Channel> channelsByCode = new HashMap<>();
    /**
     * Channels per category id; a channel whose number falls in the ranges of several categories
     * appears in each list.
     */
    public static final SparseArray<ArrayList<Channel>> channelsByCategory = new SparseArray<>();
    public static final HashMap<String, Object> programIndex = new HashMap<>();
    /**
     * Every program in feed order, each with guide set to the "pg" key of its group.
     */
    public static final ArrayList<Program.Channel2> programs = new ArrayList<>();
    /**
     * Keys are mixed: a program's String identifier, or boxed Integer channel numbers for programs
     * without one.
     */
    public static final HashMap<Object, Program.Channel2> programsByKey = new HashMap<>();
    /**
     * Group "pg" key to the group's "T" title; entries are overwritten on each load.
     */
    public static final HashMap<String, String> programNames = new HashMap<>();

    /**
     * Parsed pref_epg3, one row per item, either {n} or {lo, hi}; null means not parsed yet.
     */
    public static int[][] channelRanges;

    /**
     * Plan ids whose notice topics changePlan unsubscribes when the first plan is chosen and
     * regionCheck.isNotMexico is false.
     */
    public static final int[] defaultChannelIds =
            new int[]{7, 8, 15, 5, 3, 9, 1009, 6};
    /**
     * Plan ids used instead of defaultChannelIds by changePlan when regionCheck.isNotMexico is
     * true.
     */
    public static final int[] regionalChannelIds =
            new int[]{32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45};
    public static final int[] hdChannelIds = new int[]{8, 15, 9, 1009, 33, 35, 37, 39, 41, 43, 45};

    public static CategoryStyle getSchedule(int id) {
        return scheduleById.get(id);
    }

    /**
     * True when num lies in a range from pref_epg3 or in a fixed band. For example, with pref_epg3
     * "900:910,950", 905 and 950 match from the preference, 930 matches the 920–999 band, and 0 or
     * a negative number is always false.
     */
    public static boolean isInEpgRange(int num) {
        if (num <= 0) return false;

        // Parsed on first use only; loadChannels sets channelRanges back to null so the next call
        // reads the newly written spec.
        if (channelRanges == null) {
            PrefsHelper.getString("pref_epg3");
            channelRanges = parseRanges(PrefsHelper.getString("pref_epg3"));
        }

        for (int[] arr : channelRanges) {
            if ((arr.length == 1 && num == arr[0]) ||
                    (arr.length > 1 && arr[0] <= num && num <= arr[1])) {
                return true;
            }
        }

        // These two bands count whatever the preference holds.
        if ((920 <= num && num <= 999) || (1920 <= num && num <= 1999)) return true;

        return false;
    }

    /**
     * Spaces are removed, items split on commas and bounds on colons; " 10:20, 35 " gives
     * {{10,20},{35}}. Null or blank input gives an empty array, and a non-numeric part makes
     * Integer.parseInt throw NumberFormatException to the caller.
     */
    public static final int[][] parseRanges(String s) {
        if (s != null) {
            s = s.replaceAll(" ", "");
            if (s.length() != 0) {
                ArrayList<String[]> sl = new ArrayList<>();
                for (String rs : s.split(",")) {
                    sl.add(rs.split(":"));
                }
                int[][] aa = new int[sl.size()][];
                for (int i = 0; i < aa.length; i++) {
                    aa[i] = new int[sl.get(i).length];
                    for (int j = 0; j < aa[i].length; j++) {
                        aa[i][j] = Integer.parseInt(sl.get(i)[j]);
                    }
                }
                return aa;
            }
        }
        return new int[0][];
    }

    /**
     * Returns the channelId of the loaded channel with this number, or null; ProgramEntry uses the
     * null result as a "not loaded" test.
     */
    public static String getChannelName(int num) {
        if (channelsByNumber.get(num) != null) {
            return channelsByNumber.get(num).channelId;
        }
        return null;
    }

    /**
     * Joins the numbers with ", " after sep, which is a prefix rather than a separator. Numbers
     * above 1000 get a bold HD superscript in the accent colour, or grey with the number struck
     * through when disabled. With channels {101, 1101}, sep null and disabled false, the text is
     * "101, 1101" followed by the HD mark. Null channels give null.
     */
    public static Spanned buildChannelHtml(
            Context context, int[] channels, boolean disabled, String sep) {
        if (channels == null) return null;
        if (sep == null) sep = "";
        for (int i = 0; i < channels.length; i++) {
            String nb = channels[i] + "";
            if (channels[i] > 1000) {
                String color;
                if (disabled) {
                    color = "#999999";
                } else {
                    // The mask drops the alpha byte so the colour prints as six hex digits.
                    color = String.format(
                            "#%06X",
                            0xFFFFFF & App.instance.getResources().getColor(R.color.sky_accent));
                }
                if (disabled) {
                    nb = "<strike><font color='" + color + "'>" + nb + "</font></strike>";
                }
                nb += "<sup><small><font color='" + color + "'>&nbsp;<b>HD</b></font></small></sup>";
            }
            sep = sep + (i > 0 ? ", " : "") + nb;
        }
        return Html.fromHtml(sep, new HtmlImageGetter(context), new HtmlTagHandler());
    }

    /**
     * Looks up the key first, then each channel number in array order; the first hit wins. Returns
     * null when all three program flags are off.
     */
    public static Program.Channel2 findProgram(String key, int[] channels) {
        if (!App.flags.ppvEnabled && !App.flags.flag7Enabled &&
                !App.flags.premiereEnabled) {
            return null;
        }
        if (programsByKey.containsKey(key)) return programsByKey.get(key);
        for (int i : channels) {
            if (programsByKey.containsKey(i)) return programsByKey.get(i);
        }
        return null;
    }

    /**
     * Tries the airing's programId, then its channel number, then the catch-all entry stored under
     * channel 0.
     */
    public static Program.Channel2 findProgramForAiring(Airing airing) {
        if (!App.flags.ppvEnabled && !App.flags.flag7Enabled &&
                !App.flags.premiereEnabled) {
            return null;
        }
        if (airing.programId != null && programsByKey.containsKey(airing.programId)) {
            Program.Channel2 pp = programsByKey.get(airing.programId);
            // A program with no channel list, or an airing with no channel, matches outright;
            // otherwise the airing's channel must be one of the program's. A failed channel check
            // returns null here and does not fall through to the later steps.
            if (pp.getFirstChannel() == 0 ||
                    pp.channels.length == 0 || airing.getChannel() == null) return pp;
            return pp.containsChannel(airing.getChannel().channelNumber) ? pp : null;
        }
        if (airing.getChannel() != null && programsByKey.containsKey(airing.getChannel().channelNumber)) {
            return programsByKey.get(airing.getChannel().channelNumber);
        }
        // A program indexed under channel 0 serves any airing whose channel it covers, or any
        // airing when it lists no channels.
        Program.Channel2 pp = programsByKey.get(0);
        if (pp != null && (pp.getFirstChannel() == 0 ||
                pp.channels.length == 0 || airing.getChannel() == null ||
                pp.containsChannel(airing.getChannel().channelNumber))) {
            return pp;
        }
        return null;
    }

    /**
     * With pref_adults off, drops each program that has any channel inside isInEpgRange or whose
     * guide is "ad". The rest are kept when their guide equals the argument; a null argument keeps
     * them all.
     */
    public static ArrayList<Program.Channel2> filterPrograms(String guide) {
        boolean adult = PrefsHelper.getBoolean("pref_adults");
        ArrayList<Program.Channel2> list = new ArrayList<>();
        for (Program.Channel2 pp : programs) {
            if (!adult) {
                boolean rated = false;
                for (int c : pp.channels) {
                    if (isInEpgRange(c)) {
                        rated = true;
                        break;
                    }
                }
                if (!rated) rated = "ad".equals(pp.guide);
                if (rated) continue;
            }
            if (guide == null || pp.guide.equals(guide)) {
                list.add(pp);
            }
        }
        return list;
    }

    /**
     * True when either the categories or the channels are missing, which makes loadChannels fetch.
     */
    public static boolean isCacheEmpty() {
        return scheduleById.size() == 0 ||
                channelsByNumber.size() == 0;
    }

    /**
     * Returns at once, without calling cb, while no plan is stored in pref_epg_sky. Otherwise
     * fetches when the cache is empty, outdated or force is set, calling cb with true after
     * processing; if no fetch is needed, cb gets false. In both cases it then starts loadPrograms,
     * clears banners and starts ad loading.
     */
    public static void loadChannels(
            ResultCallback3 cb, boolean force) {
        if (PrefsHelper.getInt(
                "pref_epg_sky") <= 0) {
            return;
        } else if (isCacheEmpty() ||
                MediaCache.isOutdated(R.id.cache_channels, null) || force) {
            MediaCache.fetch(R.id.cache_channels, null, null, null,
                    new MediaCache.Callback() {
                        @Override
                        public void onResult(Object result, boolean cached) {
                            try {
                                // Any parse error jumps to the empty catch, leaving the indexes as
                                // far as they were rebuilt; the sync, reminder and callback steps
                                // below still run.
                                JSONObject f = (JSONObject) new JSONTokener((String) result).nextValue();
                                Objects.toString(f);
                                JSONArray ja = f.getJSONArray("resultado");
                                // Cleared only after the response parsed and held "resultado", so
                                // an unreadable response keeps the previous channels.
                                channelsByNumber.clear();
                                channelsByName.clear();
                                channelsByCode.clear();
                                Set<String> logos = new LinkedHashSet<>();
                                for (int i = 0; i < ja.length(); i++) {
                                    Channel c = new Channel(ja.getJSONObject(i));
                                    channelsByNumber.append(c.channelNumber, c);
                                    channelsByName.put(c.channelId, c);
                                    channelsByCode.put(c.serviceId, c);
                                    logos.add(c.logoUrl);
                                }
                                // Each category's colorRanges are tested against every loaded
                                // channel; matches take the category's region as their rating, so
                                // a later category overrides an earlier one's rating for a shared
                                // channel.
                                scheduleById.clear();
                                scheduleIds.clear();
                                freeScheduleIds.clear();
                                channelsByCategory.clear();
                                // Forces isInEpgRange to reparse after pref_epg3 is rewritten
                                // below.
                                channelRanges = null;
                                ja = f.getJSONArray("cat");
                                String x = "";
                                for (int i = 0; i < ja.length(); i++) {
                                    CategoryStyle schedule = new CategoryStyle(ja.optJSONObject(i));
                                    String g = schedule.region;
                                    int cid = schedule.categoryId;
                                    ArrayList<Channel> lc = new ArrayList<>();
                                    for (int[] r : schedule.colorRanges) {
                                        for (int j = 0; j < channelsByNumber.size(); j++) {
                                            int c = channelsByNumber.keyAt(j);
                                            if ((r.length == 1 && c == r[0]) ||
                                                    (r.length > 1 && r[0] <= c && c <= r[1])) {
                                                channelsByNumber.valueAt(j).rating = g;
                                                lc.add(channelsByNumber.valueAt(j));
                                            }
                                        }
                                    }

                                    // Categories that match no loaded channel are left out of
                                    // the lists; their style stays by id (the World Cup tile, 0).
                                    scheduleById.append(cid, schedule);
                                    if (lc.size() > 0) {
                                        channelsByCategory.append(cid, lc);
                                        scheduleIds.add(cid);
                                        // Region "D" specs are joined with commas, e.g. "900:910"
                                        // and "950" give "900:910,950"; categories of other
                                        // regions go to freeScheduleIds.
                                        if ("D".equals(g)) {
                                            x += (x.length() == 0 ? "" : ",") + schedule.colorRangeSpec;
                                        } else {
                                            freeScheduleIds.add(cid);
                                        }
                                    }
                                }
                                // An empty spec is stored too, which clears the old ranges.
                                PrefsHelper.putString("pref_epg3", x);
                            } catch (Exception ignored) {
                            }

                            // Runs SyncTask(1) on a new single-thread executor and blocks until it
                            // ends; its failure is ignored.
                            SyncTask task = new SyncTask(1);
                            try {
                                Executors.newSingleThreadExecutor().submit(task).get();
                            } catch (Exception ignored) {
                            }

                            // Each saved reminder is checked against the new channel list by its
                            // channelCode.
                            try {
                                AccountDbHelper h = new AccountDbHelper(App.instance);
                                SQLiteDatabase db = h.getReadableDatabase();
                                Cursor cursor = db.query("reminders", null, null, null, null, null, null);
                                while (cursor.moveToNext()) {
                                    Reminder reminder = new Reminder(App.instance, cursor);
                                    int n = reminder.channel;
                                    // Reminders saved without a rating get "D" or "" from the
                                    // current ranges.
                                    if (reminder.rated == null) {
                                        reminder.rated = isInEpgRange(n) ? "D" : "";
                                    }
                                    Channel channel = channelsByName.get(reminder.channelCode);
                                    if (channel == null) {
                                        // channel removed
                                        reminder.cancelAlarm();
                                        reminder.channel = 0;
                                    } else if (channel.channelNumber != reminder.channel) {
                                        // channel renumbered
                                        reminder.cancelAlarm();
                                        reminder.channel = channel.channelNumber;
                                        // The tag holds three "~"-separated parts with the channel
                                        // number in the middle; "a~101~b" moved to 105 becomes
                                        // "a~105~b".
                                        String[] ss = reminder.tag.split("~");
                                        reminder.tag = ss[0] + "~" + reminder.channel + "~" + ss[2];
                                        reminder.scheduleAlarm();
                                    }
                                    // Every reminder is saved, changed or not.
                                    reminder.save();
                                }
                                cursor.close();
                                db.close();
                                h.close();
                            } catch (Exception ignored) {
                            }

                            // Reported as true even when parsing failed, since the catch blocks
                            // swallow errors.
                            if (cb != null) cb.onResult(true);
                        }
                    }, force ? 1L : 0L);
        } else {
            if (cb != null) cb.onResult(false);
        }

        GuideCache.loadPrograms(null);
        BannerManager.clearBanners(App.instance);
        BannerManager.appContext = App.instance;
        new AdCacheLoader(App.instance).start();
    }

    /**
     * Does nothing, not even calling cb, when all three program flags are off. Fetches when no
     * program is indexed or the cache is outdated; otherwise cb gets false.
     */
    public static void loadPrograms(final ResultCallback3 cb) {
        if (!App.flags.ppvEnabled && !App.flags.flag7Enabled &&
                !App.flags.premiereEnabled) {
            return;
        }

        if (programsByKey.size() == 0 ||
                MediaCache.isOutdated(R.id.cache_ppvs, null)) {
            MediaCache.loadWithArg(R.id.cache_ppvs, null, cb,
                    new MediaCache.Callback() {
                        @Override
                        public void onResult(Object result, boolean cached) {
                            // A failed download shows a toast, yet cb still receives true.
                            if (result == null) {
                                DialogToastUtil.toastShort(R.string.download_failure);
                            } else {
                                try {
                                    JSONObject f = (JSONObject) new JSONTokener((String) result).nextValue();
                                    JSONArray ja = f.getJSONArray("resultado");
                                    Log.i("ppvs", "result: " + result);
                                    // Old programs are dropped only after "resultado" is found.
                                    programsByKey.clear();
                                    programs.clear();
                                    for (int i = 0; i < ja.length(); i++) {
                                        JSONObject jo = ja.optJSONObject(i);
                                        if (jo == null) continue;
                                        String pg = jo.optString("pg");
                                        programNames.put(pg, jo.optString("T"));
                                        JSONArray pa = jo.getJSONArray("catalogo");
                                        for (int j = 0; j < pa.length(); j++) {
                                            Program.Channel2 pp = new Program.Channel2(pa.getJSONObject(j));
                                            pp.guide = pg;
                                            // A program with an identifier is indexed by it alone;
                                            // otherwise under each of its channel numbers, so
                                            // channels {0} makes it the catch-all used by
                                            // findProgramForAiring. A later program with the same
                                            // key replaces the earlier one in the map but stays in
                                            // programs.
                                            if (pp.identifier != null) {
                                                programsByKey.put(pp.identifier, pp);
                                            } else {
                                                for (int c : pp.channels) {
                                                    programsByKey.put(c, pp);
                                                }
                                            }
                                            programs.add(pp);
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            if (cb != null) cb.onResult(true);
                        }
                    });
        } else {
            if (cb != null) cb.onResult(false);
        }
    }

    /**
     * Returns the cached list itself, not a copy.
     */
    public static final ArrayList<Integer> getScheduleIds() {
        return PrefsHelper.getBoolean("pref_adults") ? scheduleIds : freeScheduleIds;
    }

    /**
     * With pref_adults off, hides a channel whose rating is "D" in any case, or, when it has no
     * rating, whose number isInEpgRange accepts. Order follows channel number.
     */
    public static ArrayList<Channel> getVisibleChannels() {
        boolean adult = PrefsHelper.getBoolean("pref_adults");
        ArrayList<Channel> list = new ArrayList<>();
        for (int i = 0; i < channelsByNumber.size(); i++) {
            if (!adult) {
                Channel c = channelsByNumber.valueAt(i);
                if (c.rating != null ?
                        "D".equalsIgnoreCase(c.rating) :
                        isInEpgRange(c.channelNumber)) {
                    continue;
                }
            }
            list.add(channelsByNumber.valueAt(i));
        }
        return list;
    }

    /** The same rule as getVisibleChannels, for one channel number. */
    public static boolean isAdult(int number) {
        // A number with no loaded channel falls back to the range check, so 950 counts as adult
        // through the fixed band even before channels load.
        Channel c = channelsByNumber.get(number);
        return c != null && c.rating != null ? "D".equalsIgnoreCase(c.rating) : isInEpgRange(number);
    }

    /**
     * Maps the stored plan id to its display name; an unlisted id, or no plan, gives null.
     */
    public static String getPlanName() {
        int x = PrefsHelper.getInt("pref_epg_sky");
        return x == 5 ? "Sky Prepago" :
                x == 8 ? "SkyHD" :
                        x == 15 ? "SKY Ultra" :
                                x == 3 ? "Sky Prepago Plus" :
                                        x == 9 ? "Sky Prepago HD" :
                                                x == 1009 ? "Sky Prepago Plus HD" :
                                                        x == 7 ? "SKY" :
                                                        x == 6 ? "SKY Sports" :
                                                                x == 32 ? "Rep. Dominicana" :
                                                                        x == 33 ? "Rep. Dominicana SKY HD" :
                                                                                x == 42 ? "Costa Rica" :
                                                                                        x == 43 ? "Costa Rica SKY HD" :
                                                                                                x == 38 ? "El Salvador" :
                                                                                                        x == 39 ? "El Salvador SKY HD" :
                                                                                                                x == 34 ? "Guatemala" :
                                                                                                                        x == 35 ? "Guatemala SKY HD" :
                                                                                                                                x == 36 ? "Honduras" :
                                                                                                                                        x == 37 ? "Honduras SKY HD" :
                                                                                                                                                x == 40 ? "Nicaragua" :
                                                                                                                                                        x == 41 ? "Nicaragua SKY HD" :
                                                                                                                                                                x == 44 ? "Panam\u00e1" :
                                                                                                                                                                        x == 45 ? "Panam\u00e1 SKY HD" :
                                                                                                                                                                                null;
    }

    /**
     * Returns false without changes when id is not positive or equals the current plan. On the
     * first choice it unsubscribes the notice topics of every listed plan but id; on a change it
     * unsubscribes only the current plan. It then subscribes to id.
     */
    public static boolean changePlan(
            Context context, int id, BookingRemoveCallback cb, boolean serviceMsg, boolean reload) {
        int ch = PrefsHelper.getInt("pref_epg_sky");
        if (id > 0 && (ch <= 0 || id != ch)) {
            int[] list;
            if (App.regionCheck.isNotMexico) {
                list = regionalChannelIds;
            } else {
                list = defaultChannelIds;
            }
            if (ch <= 0) {
                for (int i = 0; i < list.length; i++) {
                    if (list[i] == id) continue;
                    TopicSubscriptions.unsubscribe(SkyMessagingService.noticesTopic(list[i]));
                }
            } else {
                TopicSubscriptions.unsubscribe(SkyMessagingService.noticesTopic(ch));
            }
            TopicSubscriptions.subscribe(SkyMessagingService.noticesTopic(id), true);
            // Indexes and cached directories are emptied before the new id is stored, so no data
            // from the old plan is served; MediaCache.init runs after the directories are cleared.
            channelsByNumber.clear();
            channelsByName.clear();
            channelsByCode.clear();
            scheduleById.clear();
            scheduleIds.clear();
            freeScheduleIds.clear();
            programs.clear();
            programsByKey.clear();
            BannerManager.clearBanners(App.instance);
            MediaCache.clearDirectory("epg/");
            MediaCache.clearDirectory("schedules/");
            MediaCache.clearDirectory("stats/");
            MediaCache.clearDirectory("ppv/");
            MediaCache.clearDirectory("ads/");
            MediaCache.init();
            PrefsHelper.putInt(0, "pref_y");
            PrefsHelper.putInt(id, "pref_epg_sky");
            DialogToastUtil.applyServiceTheme();
            App.refreshSettings(reload);
            ActionRunner.run(null);
            BannerManager.initialized = true;
            BannerManager.appContext = App.instance;
            new AdCacheLoader(App.instance).start();
            // Opens the guide screen, passing serviceMsg as "service:msg".
            if (reload) {
                context.startActivity(new Intent(context, SKYGuideActivity.class)
                        .putExtra("service:msg", serviceMsg));
            }
            // Channels reload only if storage permission was requested; true is returned either
            // way.
            if (PrefsHelper.getBoolean("pref_permission_storage_requested")) GuideCache.loadChannels(cb, false);
            return true;
        }
        return false;
    }
}
