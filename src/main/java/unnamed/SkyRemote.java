/*
 * Sends remote-control commands from view button ids to the user's default receptor and tracks
 * whether that receptor is online. sendCommand resolves the receptor and turns a button id into a
 * key parameter, then runs a CommandTask on the AsyncTask thread pool. The task picks one of two
 * HTTP paths by the receptor's flagExtended. Its progress carries the command's own success. Its
 * final result is whether the receptor still answers, and onPostExecute stores that in the
 * receptor's shared online flag. loadChannels separately hands a channel list to a callback
 * through the main-thread Handler machinery.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import sky.com.App;
import sky.com.R;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Receptor;

public abstract class SkyRemote {

    /**
     * Every button view id the remote handles; the two SparseArrays below are keyed by these same
     * ids.
     */
    public static final int[] buttonIds = new int[] {
            R.id.b_power,
            R.id.b_poweron,
            R.id.b_poweroff,
            R.id.b_format,
            R.id.b_stop,
            R.id.b_play,
            R.id.b_replay,
            R.id.b_advance,
            R.id.b_rew,
            R.id.b_ffwd,
            R.id.b_rec,
            R.id.b_pause,
            R.id.b_active,
            R.id.b_list,
            R.id.b_guide,
            R.id.b_exit,
            R.id.b_select,
            R.id.b_up,
            R.id.b_left,
            R.id.b_down,
            R.id.b_right,
            R.id.b_menu,
            R.id.b_back,
            R.id.b_info,
            R.id.b_green,
            R.id.b_yellow,
            R.id.b_red,
            R.id.b_blue,
            R.id.b_channeldown,
            R.id.b_channelup,
            R.id.b_prev,
            R.id.b_b1,
            R.id.b_b2,
            R.id.b_b3,
            R.id.b_b4,
            R.id.b_b5,
            R.id.b_b6,
            R.id.b_b7,
            R.id.b_b8,
            R.id.b_b9,
            R.id.b_b0,
            R.id.b_dash,
            R.id.b_enter,
            R.id.b_mute,
            R.id.b_volume_up,
            R.id.b_volume_down,
            R.id.b_play_pause
    };

    /**
     * Button id to command name, used as the key parameter for receptors whose flagExtended is
     * false; a few ids in buttonIds have no entry here.
     */
    public static final SparseArray commandNames = new SparseArray();

    static {
        commandNames.put(R.id.b_power, "power");
        commandNames.put(R.id.b_poweron, "poweron");
        commandNames.put(R.id.b_poweroff, "poweroff");
        commandNames.put(R.id.b_format, "format");
        commandNames.put(R.id.b_stop, "stop");
        commandNames.put(R.id.b_play, "play");
        commandNames.put(R.id.b_replay, "replay");
        commandNames.put(R.id.b_advance, "advance");
        commandNames.put(R.id.b_rew, "rew");
        commandNames.put(R.id.b_ffwd, "ffwd");
        commandNames.put(R.id.b_rec, "record");
        commandNames.put(R.id.b_pause, "pause");
        commandNames.put(R.id.b_active, "active");
        commandNames.put(R.id.b_list, "list");
        commandNames.put(R.id.b_guide, "guide");
        commandNames.put(R.id.b_exit, "exit");
        commandNames.put(R.id.b_select, "select");
        commandNames.put(R.id.b_up, "up");
        commandNames.put(R.id.b_left, "left");
        commandNames.put(R.id.b_down, "down");
        commandNames.put(R.id.b_right, "right");
        commandNames.put(R.id.b_menu, "menu");
        commandNames.put(R.id.b_back, "back");
        commandNames.put(R.id.b_info, "info");
        commandNames.put(R.id.b_green, "green");
        commandNames.put(R.id.b_yellow, "yellow");
        commandNames.put(R.id.b_red, "red");
        commandNames.put(R.id.b_blue, "blue");
        commandNames.put(R.id.b_channeldown, "chandown");
        commandNames.put(R.id.b_channelup, "chanup");
        commandNames.put(R.id.b_prev, "prev");
        commandNames.put(R.id.b_b1, "1");
        commandNames.put(R.id.b_b2, "2");
        commandNames.put(R.id.b_b3, "3");
        commandNames.put(R.id.b_b4, "4");
        commandNames.put(R.id.b_b5, "5");
        commandNames.put(R.id.b_b6, "6");
        commandNames.put(R.id.b_b7, "7");
        commandNames.put(R.id.b_b8, "8");
        commandNames.put(R.id.b_b9, "9");
        commandNames.put(R.id.b_b0, "0");
        commandNames.put(R.id.b_dash, "dash");
        commandNames.put(R.id.b_enter, "enter");
    }

    /**
     * Button id to key-code string, used as the key parameter for receptors with flagExtended set.
     */
    public static final SparseArray keyCodes = new SparseArray();

    static {
        keyCodes.put(R.id.b_power, "0xE000");
        keyCodes.put(R.id.b_poweron, "0xE014");
        keyCodes.put(R.id.b_poweroff, "0xE013");
        keyCodes.put(R.id.b_format, "");
        keyCodes.put(R.id.b_stop, "0xE402");
        keyCodes.put(R.id.b_play, "0xE40A");
        keyCodes.put(R.id.b_replay, "0xEF1A");
        keyCodes.put(R.id.b_advance, "0xE408");
        keyCodes.put(R.id.b_rew, "0xE407");
        keyCodes.put(R.id.b_ffwd, "0xE405");
        keyCodes.put(R.id.b_rec, "0xE403");
        keyCodes.put(R.id.b_pause, "0xE40A");
        keyCodes.put(R.id.b_active, "0xE00C");
        keyCodes.put(R.id.b_list, "0xEF18");
        keyCodes.put(R.id.b_guide, "0xE00B");
        keyCodes.put(R.id.b_exit, "0xEF17");
        keyCodes.put(R.id.b_select, "0xE001");
        keyCodes.put(R.id.b_up, "0xE100");
        keyCodes.put(R.id.b_left, "0xE102");
        keyCodes.put(R.id.b_down, "0xE101");
        keyCodes.put(R.id.b_right, "0xE103");
        keyCodes.put(R.id.b_menu, "0xEF09");
        keyCodes.put(R.id.b_back, "0xE002");
        keyCodes.put(R.id.b_info, "0xE00E");
        keyCodes.put(R.id.b_green, "0xE201");
        keyCodes.put(R.id.b_yellow, "0xE202");
        keyCodes.put(R.id.b_red, "0xE200");
        keyCodes.put(R.id.b_blue, "0xE203");
        keyCodes.put(R.id.b_channeldown, "0xE007");
        keyCodes.put(R.id.b_channelup, "0xE006");
        keyCodes.put(R.id.b_prev, "");
        keyCodes.put(R.id.b_b1, "0xE301");
        keyCodes.put(R.id.b_b2, "0xE302");
        keyCodes.put(R.id.b_b3, "0xE303");
        keyCodes.put(R.id.b_b4, "0xE304");
        keyCodes.put(R.id.b_b5, "0xE305");
        keyCodes.put(R.id.b_b6, "0xE306");
        keyCodes.put(R.id.b_b7, "0xE307");
        keyCodes.put(R.id.b_b8, "0xE308");
        keyCodes.put(R.id.b_b9, "0xE309");
        keyCodes.put(R.id.b_b0, "0xE300");
        keyCodes.put(R.id.b_dash, "");
        keyCodes.put(R.id.b_enter, "");
        keyCodes.put(R.id.b_mute, "0xE005");
        keyCodes.put(R.id.b_volume_up, "0xE003");
        keyCodes.put(R.id.b_volume_down, "0xE004");
        keyCodes.put(R.id.b_play_pause, "0xE40A");
    }

    /**
     * Cache of the resolved default receptor; while it stays null, each getDefaultReceptor call
     * repeats the preference lookup.
     */
    public static Receptor defaultReceptor;

    /**
     * Lazily resolves the receptor from the stored UDN, caching it on success. If a UDN is stored
     * but no matching receptor is found, the preference is cleared so later calls stop searching
     * for it.
     */
    public static Receptor getDefaultReceptor() {
        if (defaultReceptor == null) {
            String udn = PrefsHelper.getString("pref_def_udn");
            if (udn != null && (defaultReceptor = Receptor.findByUdn(udn)) == null) {
                PrefsHelper.putString("pref_def_udn", null);
            }
        }
        return defaultReceptor;
    }

    /**
     * Requires control to be enabled in settings, a resolvable default receptor, and that
     * receptor's online flag, which CommandTask.onPostExecute keeps updated.
     */
    public static boolean isConnected() {
        return App.settings.controlEnabled && getDefaultReceptor() != null && getDefaultReceptor().online;
    }

    /**
     * Fire-and-forget: no listener, so neither progress nor failure is reported.
     */
    public static void holdKey(int buttonId) {
        sendCommand(null, "processKeyHold", buttonId);
    }

    public static void pressKey(int buttonId, ResultListener listener) {
        sendCommand(listener, "processKey", buttonId);
    }

    public static void releaseKey(int buttonId, ResultListener listener) {
        sendCommand(listener, "processKeyRelease", buttonId);
    }

    /**
     * The -1 only fills the parameter slot; the test branch of doInBackground never reads args[1].
     */
    public static void testConnection(ResultListener listener) {
        sendCommand(listener, "test", -1);
    }

    /**
     * The channel number travels as the string form of resId, for example 101 becomes the
     * parameter "101".
     */
    public static void tuneChannel(int channelNumber) {
        sendCommand(null, "tune", channelNumber);
    }

    @SuppressLint("NewApi")
    public static void sendCommand(final ResultListener resultListener, final String commandName, int resId) {
        Receptor receptor = getDefaultReceptor();
        if (receptor == null) {
            if (resultListener != null) resultListener.onFailure();
            return;
        }
        String[] params = new String[]{commandName, ""};
        if (commandName.equals("processKey") || commandName.equals("processKeyHold") || commandName.equals("processKeyRelease")) {
            // Extended receptors take hex key codes, the others take command names
            params[1] += receptor.flagExtended ? keyCodes.get(resId) : commandNames.get(resId);
        } else {
            // Concatenating onto the empty string converts the int, so test yields "-1".
            params[1] += resId;
        }
        // getDefaultReceptor returns the same cached instance checked above, since it was non-null
        // there.
        CommandTask commandTask = new CommandTask(getDefaultReceptor(), resultListener);
        try {
            commandTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } catch (RejectedExecutionException ignore) {}
    }

    /**
     * Runs one command off the UI thread. doInBackground returns reachability rather than command
     * success, and onPostExecute and onProgressUpdate run on the UI thread.
     */
    public static final class CommandTask extends AsyncTask<String, Boolean, Boolean> {

        public final Receptor receptor;
        public final ResultListener listener;

        public CommandTask(Receptor receptor, ResultListener listener) {
            this.receptor = receptor;
            this.listener = listener;
        }

        /**
         * args holds the command name and its parameter as built by sendCommand. If args[0] cannot
         * be read, the task returns true, so the receptor keeps or gains online status.
         */
        @Override
        public final Boolean doInBackground(String... args) {
            String commandName;
            boolean tune;
            try {
                commandName = args[0];
                tune = commandName.equals("tune");
            } catch (Exception ignore) {
                return true;
            }
            Receptor r = receptor;
            try {
                boolean success = false;
                if (tune) {
                    if (!r.flagExtended) {
                        // Plain receptors are tuned by major channel number over their own HTTP
                        // API with a 5000 ms timeout.
                        success = NetUtils.isSuccessful(NetUtils.fetch(5000, "http://" + r.ip + ":" + NetUtils.apiPort + "/" + "tv/tune?major=" + args[1]));
                    } else {
                        HmcApiClient client = new HmcApiClient(App.instance, r.ip);
                        // Extended receptors need the channel's DVB URL, taken from GuideCache by
                        // number. An uncached number leaves success false, which triggers the
                        // reachability check below.
                        Channel channel = (Channel) GuideCache.channelsByNumber.get(Integer.parseInt(args[1]));
                        if (channel != null) {
                            success = client.startPlayout(r.hmcId, channel.getDvbUrl()).response.isSuccessful();
                        }
                    }
                } else if (commandName.equals("processKey")) {
                    // A full key press on extended receptors is a hold (1), a 100 ms pause, then a
                    // release (0). Success requires both calls to succeed.
                    if (r.flagExtended) {
                        HmcApiClient client = new HmcApiClient(App.instance, r.ip);
                        success = client.setDeviceKey(1, r.hmcId, args[1]).response.isSuccessful();
                        Thread.sleep(100);
                        success &= client.setDeviceKey(0, r.hmcId, args[1]).response.isSuccessful();
                    } else {
                        success = NetUtils.isSuccessful(NetUtils.fetch(5000, "http://" + r.ip + ":" + NetUtils.apiPort + "/" + "remote/processKey?key=" + args[1] + "&hold=keyPress"));
                    }
                } else if (commandName.equals("processKeyHold")) {
                    if (r.flagExtended) {
                        success = new HmcApiClient(App.instance, r.ip).setDeviceKey(1, r.hmcId, args[1]).response.isSuccessful();
                    } else {
                        success = NetUtils.isSuccessful(NetUtils.fetch(5000, "http://" + r.ip + ":" + NetUtils.apiPort + "/" + "remote/processKey?key=" + args[1] + "&hold=keyDown"));
                    }
                } else if (commandName.equals("processKeyRelease")) {
                    if (r.flagExtended) {
                        success = new HmcApiClient(App.instance, r.ip).setDeviceKey(0, r.hmcId, args[1]).response.isSuccessful();
                    } else {
                        success = NetUtils.isSuccessful(NetUtils.fetch(5000, "http://" + r.ip + ":" + NetUtils.apiPort + "/" + "remote/processKey?key=" + args[1] + "&hold=keyUp"));
                    }
                } else if (commandName.equals("test")) {
                    // With no IP there is nothing to probe, so the receptor is reported offline
                    // without a network call.
                    if (r.ip == null || r.ip.isEmpty()) {
                        return false;
                    }
                    if (r.flagExtended) {
                        HmcApiClient client = new HmcApiClient(App.instance, r.ip);
                        // Tighter timeout than isReachable's 2000 ms fallback would allow if the
                        // test is repeated, keeping the test under 2.5 s for extended receptors.
                        client.timeoutMillis = 2500L;
                        success = client.isReachable();
                    } else {
                        success = NetUtils.isSuccessful(NetUtils.fetch(3000, "http://" + r.ip + ":" + NetUtils.apiPort + "/" + "info/getVersion"));
                    }
                }
                // Progress reports whether the command itself succeeded, before any reachability
                // fallback.
                publishProgress(success);
                // Because this returns reachability, a failed command on a still-reachable
                // receptor ends as true and onFailure is not called.
                if (!success) {
                    // The command failed: report whether the receptor is still reachable at all
                    return isReachable(r);
                }
                if (commandName.equals("tune") || commandName.equals("processKey")) {
                    // Only successful tune and key-press commands are logged, with the first "0x"
                    // removed from the parameter, so "0xE301" is sent as "E301".
                    new ResponseFetcher("log?func=shef&shef_sn=" + r.serial + "&shef_cmd=" + commandName + "&shef_param=" + args[1].replaceFirst("0x", "")).start();
                }
                return true;
            } catch (Exception ignore) {
                // A command that throws (a refused or unanswered request) reports, as a failed one
                // does, whether the receptor is still reachable.
                return isReachable(r);
            }
        }

        /**
         * Same probes as the test command, but with a 2000 ms client timeout for extended
         * receptors; plain receptors get a 3000 ms fetch of info/getVersion.
         */
        static boolean isReachable(Receptor r) {
            if (r.flagExtended) {
                HmcApiClient client = new HmcApiClient(App.instance, r.ip);
                client.timeoutMillis = 2000L;
                return client.isReachable();
            }
            return NetUtils.isSuccessful(NetUtils.fetch(3000, "http://" + r.ip + ":" + NetUtils.apiPort + "/" + "info/getVersion"));
        }

        @Override
        public final void onPostExecute(Boolean success) {
            Receptor r = receptor;
            try {
                if (success != r.online) {
                    r.online = success;
                    Receptor.updateIp(r.udn, success ? r.ip : null);
                }
                if (!success) {
                    listener.onFailure();
                }
            } catch (Exception ignore) {}
        }

        @Override
        public final void onProgressUpdate(Boolean... progress) {
            super.onProgressUpdate(progress);
            try {
                if (listener != null) {
                    listener.onProgress(progress[0]);
                }
            } catch (Exception ignore) {}
        }
    }

    /**
     * A null list returns without calling the callback. The work is posted to a Handler bound to
     * the calling thread's Looper, so it runs in a later message rather than inside this call.
     */
    public static void loadChannels(ArrayList channels, ChannelListCallback callback) {
        if (channels == null) return;
        FirstChannelFilter filter = new FirstChannelFilter(callback);
        DelegatingListener listener = new DelegatingListener(callback);
        Handler handler = new Handler();
        handler.post(new ChannelListPoster(filter, channels, listener, handler));
    }

    /**
     * onProgress receives whether the command itself succeeded. onFailure means there was no
     * default receptor or the receptor was found unreachable.
     */
    public interface ResultListener {
        void onFailure();

        void onProgress(boolean startEnd);
    }
}
