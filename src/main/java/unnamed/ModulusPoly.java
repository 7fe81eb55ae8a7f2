/*
 * Packs three unrelated callbacks into one class: a search launcher fed a date, a DRM activation
 * listener, and a subtitle backed by parallel arrays. Which methods make sense depends on what the
 * constructor stored in first and second. For the subtitle role, second is an ascending long[] of
 * event times and first is a Cue[] of the same length. For activation, first is the callback and
 * second is the household ID string. For the search role, first is an Activity and second is a
 * Dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import sky.com.search.SearchActivity;

/**
 * One class serving several roles, chosen by variant; first and second mean different things per
 * role.
 */
public final class ModulusPoly implements ResultCallback3, Subtitle, VGDrmOnActivationListener {
    // Selects which of the merged roles this instance plays.
    public final int variant;
    /**
     * Its type depends on the role, and each method casts it without checking, so a mismatched
     * construction fails with ClassCastException when the method is first called.
     */
    public Object first;
    public Object second;

    @Override
    public void onResult(final Object o) {
        // Starts the search screen with the SEARCH action and the date as epoch milliseconds. It
        // dismisses the dialog only after startActivity returns, so if the launch throws, the
        // dialog stays open.
        final Date date = (Date)o;
        final Activity activity = (Activity)this.first;
        final Intent intent = new Intent(activity, SearchActivity.class);
        intent.setAction("android.intent.action.SEARCH");
        intent.putExtra("timestamp", date.getTime());
        activity.startActivity(intent);
        ((Dialog)this.second).dismiss();
    }

    @Override
    public void onActivationResult(final int status, final int code) {
        // A null callback is allowed: a success is still saved to preferences, but an error is
        // silently dropped.
        final ActivationCallback activationCallback = (ActivationCallback)this.first;
        String str = null;
        // Each default branch falls into the next nested switch, so a status is tested against
        // every group in turn. Anything matched by none becomes ACTIVATION_STATUS_UNKNOWN_ERROR.
        switch (status) {
            default: {
                switch (status) {
                    default: {
                        switch (status) {
                            default: {
                                switch (status) {
                                    default: {
                                        str = "ACTIVATION_STATUS_UNKNOWN_ERROR";
                                        break;
                                    }
                                    case -35651555: {
                                        str = "ACTIVATION_STATUS_SGW_FAILURE";
                                        break;
                                    }
                                    case -35651556: {
                                        str = "ACTIVATION_STATUS_SGW_HTTP_ERROR";
                                        break;
                                    }
                                    case -35651557: {
                                        str = "ACTIVATION_STATUS_SGW_CONNECTION_TIMED_OUT";
                                        break;
                                    }
                                    case -35651558: {
                                        str = "ACTIVATION_STATUS_SGW_SERVICE_NOT_AVAILABLE";
                                        break;
                                    }
                                }
                                break;
                            }
                            case -35651582: {
                                str = "ACTIVATION_STATUS_WRONG_USERNAME_OR_SECURITY_PARAMETER";
                                break;
                            }
                            case -35651581: {
                                str = "ACTIVATION_STATUS_DEVICE_PROBLEM";
                                break;
                            }
                            case -35651580: {
                                str = "ACTIVATION_STATUS_NUM_OF_DEVICES_EXCEEDED";
                                break;
                            }
                            case -35651579: {
                                str = "ACTIVATION_STATUS_INTERNAL_ERROR";
                                break;
                            }
                            case -35651578: {
                                str = "ACTIVATION_STATUS_COMMUNICATION_ERROR";
                                break;
                            }
                            case -35651577: {
                                str = "ACTIVATION_STATUS_THIRD_PARTY_SERVER_ERROR";
                                break;
                            }
                        }
                        break;
                    }
                    case -32505350: {
                        str = "ACTIVATION_STATUS_INVALID_USERNAME_OR_PASSWORD";
                        break;
                    }
                    case -34668532: {
                        str = "ACTIVATION_STATUS_USER_ALREADY_ACTIVATED";
                        break;
                    }
                    case -34668543: {
                        str = "ACTIVATION_STATUS_NETWORK_DISCONNECTED";
                        break;
                    }
                    case -35651562: {
                        str = "ACTIVATION_STATUS_DEVICE_SUSPENDED";
                        break;
                    }
                    case -35651570: {
                        str = "ACTIVATION_STATUS_DRM_SERVER_ERROR";
                        break;
                    }
                }
                break;
            }
            case -3: {
                str = "ACTIVATION_STATUS_GENERAL_ERROR";
                break;
            }
            case -41942841: {
                str = "ACTIVATION_STATUS_3RDPARTY_SERVER_HTTP_ERROR";
                break;
            }
            case 0: {
                // Success path: it saves the household ID and the current time, then returns early
                // so that no DrmError is built.
                PrefsHelper.putString("pref:hmc_householdIdActivated", (String)this.second);
                PrefsHelper.putLong(System.currentTimeMillis(), "pref:hmc_lastActivationTime");
                if (activationCallback != null) {
                    activationCallback.onActivated();
                    return;
                }
                return;
            }
        }
        if (activationCallback != null) {
            // The message joins the status name and the secondary code. For example, status -3
            // with code 7 gives "ACTIVATION_STATUS_GENERAL_ERROR: 7".
            activationCallback.onError(new DrmError(status, str + ": " + code));
        }
    }

    @Override
    public int getNextEventTimeIndex(final long timeUs) {
        final long[] array = (long[])this.second;
        // With inclusive false, this finds the first time strictly after timeUs. For times
        // {0,1000,2000}, timeUs 1000 gives 2, and timeUs 2000 gives 3, which is reported as -1 to
        // mean no later event.
        final int index = Util.binarySearchCeil(array, timeUs, false, false);
        return (index >= array.length) ? -1 : index;
    }

    @Override
    public int getEventTimeCount() {
        return ((long[])this.second).length;
    }

    @Override
    public long getEventTime(final int n) {
        // Both bounds are checked, so an index outside 0 to length-1 throws
        // IllegalArgumentException instead of an array error.
        Assertions.checkArgument(n >= 0);
        final long[] array = (long[])this.second;
        Assertions.checkArgument(n < array.length);
        return array[n];
    }

    @Override
    public List getCues(final long timeUs) {
        // Finds the last time at or before timeUs. For times {0,1000,2000}, timeUs 1500 gives
        // index 1, so cue 1 is active. A time before the first entry gives -1 and an empty list,
        // and Cue.EMPTY slots also yield no cue.
        final int index = Util.binarySearchFloor((long[])this.second, timeUs, true, false);
        if (index != -1) {
            final Cue cue = ((Cue[])this.first)[index];
            if (cue != Cue.EMPTY) {
                return Collections.singletonList(cue);
            }
        }
        return Collections.emptyList();
    }

    /**
     * The arguments are stored in (second, first) order, the reverse of the other two-object
     * constructor.
     */
    public ModulusPoly(final int variant, final Object second, final Object first) {
        this.variant = variant;
        this.second = second;
        this.first = first;
    }

    public ModulusPoly(final Object obj, final Object obj2, final int n, final boolean b) {
        this.variant = n;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Only variant 4 fills both slots, with two new AtomicIntegers. Every other variant leaves
     * them null until they are assigned directly.
     */
    public ModulusPoly(final int variant) {
        this.variant = variant;
        switch (variant) {
            case 4: {
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                break;
            }
            default: {
                break;
            }
        }
    }
}
