/*
 * Runs a pay-per-view purchase screen in three steps: channel, then date, then receptor.
 * onViewCreated resolves the program through readArguments and checks the session and eligibility,
 * refreshing a stale session on a ProfileSyncThread first. loadEvents then fetches the scheduled
 * events through MediaCache. showChannels builds the channel rows and calls selectChannel, which
 * lists that channel's dates, highlights one through selectDate and rebuilds the receptor rows
 * that feed selectReceptor. The fields carry state between these steps: the event list, the
 * current event and receptor, the row maps and the initial channel and time window. Setup failures
 * end the fragment through finishWithResult with a message resource.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.base.ProfileSyncThread;
import sky.com.base.SEL;
import sky.com.base.SystemException;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.Receptor;
import sky.com.model.SubscriptionAccount;
import sky.com.ui.CheckableLinearLayout;

public class PpvPurchaseFragment extends BaseActionFragment {
    /**
     * Null until the first selectDate call inflates it and attaches its listener, so selectChannel
     * may touch it only after calling selectDate.
     */
    public View sendButton;
    public SubscriptionAccount sessionInfo;
    /**
     * Resolved from GuideCache by readArguments and never null after it returns; its title is
     * copied onto every event that selectDate picks.
     */
    public Program.Channel2 ppvProgram;
    public Program.Channel2 selectedEvent;
    public Receptor selectedReceptor;
    /**
     * Raw list of Program.Channel2, null until the events callback runs; each callback replaces it
     * with a fresh list.
     */
    public ArrayList events;
    /**
     * Time window of the program the screen was opened with; endDate is startDate plus the
     * program's count in minutes; showChannels clears both when the initial channel has no event.
     */
    public Date startDate, endDate;
    /**
     * Zero means no initial channel; showChannels resets it to 0 when no event carries it.
     */
    public int initialChannel;

    /**
     * Channel rows keyed by each event's first channel number, so each distinct channel gets one
     * row.
     */
    public final SparseArray channelRows = new SparseArray();
    /**
     * Date rows keyed by event start in whole seconds (milliseconds / 1000 cast to int); two
     * events starting in the same second share a key and the later row replaces the earlier one.
     */
    public final SparseArray dateRows = new SparseArray();
    /**
     * Receptor rows keyed by receptor.model, the text shown as the smartcard.
     */
    public final HashMap receptorRows = new HashMap();
    public ViewGroup datesContainer;
    public TextView receptorLabel;
    public ViewGroup receptorContainer;

    @Override
    public final int getLayoutRes() {
        return R.layout.ppv_purchase_fragment;
    }

    @Override
    public final CharSequence getTitleText() {
        return getString(R.string.ppv_title);
    }

    //region Lifecycle
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The send button stays hidden until selectDate gives it a click listener and shows it.
        view.findViewById(R.id.send).setVisibility(View.GONE);

        try {
            // readArguments throws SystemException when the program can't be resolved, which the
            // catch below turns into an error result.
            sessionInfo = SEL.getSession(getActivity());
            readArguments();

            // A stale session is synced on a background thread under a "validating" notice; the
            // callback re-reads the session before checking eligibility, then loads events.
            if (!SEL.isSessionFresh(getActivity())) {
                DialogToastUtil.showNeutralNotice(R.color.warning_bg,
                        getString(R.string.services_validating), "ui:localmsg:");
                Context ctx = getActivity().getApplicationContext();
                new ProfileSyncThread(ctx, new ResultCallback3() {
                    @Override
                    public void onResult(Object result) {
                        // A null result means the sync succeeded; a SystemException result ends
                        // the screen with its message.
                        SystemException error = (SystemException) result;
                        if (error != null) finishWithResult(null, error.messageRes);
                        else try {
                            sessionInfo = SEL.getSession(getActivity());
                            // checkPpvEligibility throws SystemException when the program can't be
                            // bought, which is caught right below.
                            sessionInfo.checkPpvEligibility(ppvProgram);
                            loadEvents();
                        } catch (SystemException ex) {
                            finishWithResult(null, ex.messageRes);
                        }
                    }
                }).start();
            } else {
                sessionInfo.checkPpvEligibility(ppvProgram);
                loadEvents();
            }
        } catch (SystemException ex) {
            finishWithResult(null, ex.messageRes);
        } catch (Exception ex) {
            // Any other failure during setup ends with the generic unknown-session message.
            finishWithResult(null, R.string.err_session_unknown);
        }
    }

    public final void loadEvents() {
        // Returns quietly when getActivity() gives null or no program was resolved.
        if (getActivity() == null || ppvProgram == null) return;
        // The "Consultando horarios..." notice appears only when the cached entry is outdated; the
        // callback always dismisses it by its tag.
        if (MediaCache.isOutdated(R.id.cache_ppv_events, ppvProgram.resolveId()))
            DialogToastUtil.showNeutralNotice(0, "Consultando horarios...", "ui:localmsg:");
        MediaCache.loadWithArg(R.id.cache_ppv_events, ppvProgram.resolveId(), this, new MediaCache.Callback() {
            @Override
            public void onResult(Object data, boolean success) {
                // The success flag is not read; a null or unparsable payload throws inside the try
                // and ends with fetch_failure.
                DialogToastUtil.dismissNoticeByTag("ui:localmsg:");
                try {
                    events = new ArrayList();
                    // Expects a JSON object whose "resultado" array holds one object per event.
                    JSONObject json = (JSONObject) new JSONTokener(((String) data)).nextValue();
                    JSONArray series = json.getJSONArray("resultado");
                    for (int i = 0; i < series.length(); i++) {
                        Program.Channel2 event = new Program.Channel2(series.getJSONObject(i));
                        // Keep events on a known channel, or without any channel.
                        for (int chan : event.channels) {
                            if (GuideCache.channelsByNumber.get(chan) != null) {
                                events.add(event);
                                break;
                            }
                        }
                        if (event.channels.length == 0) events.add(event);
                    }

                    PpvPurchaseFragment.showChannels(PpvPurchaseFragment.this); // will call selectChannel()
                } catch (Exception ex) {
                    finishWithResult(null, R.string.fetch_failure);
                }
            }
        });
    }

    /**
     * Static step 1, run from the events callback; it needs a non-empty event list and otherwise
     * finishes the screen.
     */
    public static void showChannels(PpvPurchaseFragment fragment) {
        // Step 1: fill the list of channels and select the default one.
        // Need at least one event in order to determine what is available.
        if (fragment.events == null || fragment.events.size() == 0) {
            // Picks the failure text: no-events if the program has fixed channels or the package
            // code contains "hd" in any case, otherwise the SD-specific message.
            if (fragment.ppvProgram.hasChannels() || fragment.sessionInfo.packageCode.toLowerCase().contains("hd"))
                fragment.finishWithResult(null, R.string.err_ppv_noEvents);
            else fragment.finishWithResult(null, R.string.err_ppv_newAge_sd);
            return;
        }

        final View channelsLabel = fragment.getView().findViewById(R.id.events_label);
        // The label reads "Horario" when channels are fixed by the program, "Canal y Horario" when
        // the user also picks a channel.
        DialogToastUtil.setViewContent(channelsLabel, fragment.ppvProgram.hasChannels() ? "Horario" : "Canal y Horario");

        // findViewById returns null when this list is not in the view tree, and then no channel
        // rows are built.
        ViewGroup list = (ViewGroup) fragment.getView().findViewById(R.id.channel_items_a);
        if (list != null) {
            list.removeAllViews();
            fragment.channelRows.clear();
            for (Program.Channel2 event : ((ArrayList<Program.Channel2>) fragment.events)) {
                // Only the first event on each channel creates a row.
                if (fragment.channelRows.get(event.getFirstChannel()) != null) continue;

                CheckableLinearLayout item = (CheckableLinearLayout) fragment.layoutInflater.
                        inflate(R.layout.ppv_purchase_channel_item, list, false);
                fragment.bindChannelItem(item, event.getFirstChannel());
                fragment.channelRows.put(event.getFirstChannel(), item);

                // The remaining channels go to the second column.
                if (fragment.channelRows.size() == 3) {
                    list = (ViewGroup) fragment.getView().findViewById(R.id.channel_items_b);
                    list.removeAllViews();
                }
                list.addView(item);
            }
        }

        // Check if we have an event for the initial channel.
        if (fragment.initialChannel > 0) {
            // Stays true when no event carries the initial channel.
            boolean noteBook = true;
            for (Program.Channel2 event : ((ArrayList<Program.Channel2>) fragment.events)) {
                if (event.containsChannel(fragment.initialChannel)) {
                    noteBook = false;
                    break;
                }
            }

            // When the initial channel can't be honoured, a warning is shown and the initial
            // window is cleared; with startDate null, selectChannel then neither tries to match it
            // nor warns again about the program.
            if (noteBook || (fragment.ppvProgram.hasChannels() && !fragment.ppvProgram.containsChannel(fragment.initialChannel))) {
                String message = fragment.getString(R.string.err_ppv_initialChannel, new Object[]{fragment.initialChannel});
                DialogToastUtil.showWarningNotice(R.string.ppv_title, R.drawable.ic_action_purchase, message, message, "ui:localmsg:!p");
                fragment.initialChannel = 0;
                fragment.endDate = null;
                fragment.startDate = null;
            }

        }

        // Choose the channel, then the date, then finally the receptor.
        fragment.selectChannel(ArrayUtils.coalesce(fragment.initialChannel,
                ((Program.Channel2) fragment.events.get(0)).getFirstChannel()));
    }
    //endregion

    //region Channel selection
    public final void selectChannel(int channelNumber) {
        // Guards direct calls from channel-row clicks made before events arrive.
        if (events == null || events.size() == 0) return;

        // Tapping a channel that the selected event already covers does nothing, so the dates and
        // receptors are not rebuilt.
        if (selectedEvent != null && selectedEvent.containsChannel(channelNumber)) return;
        // Only the row whose key equals channelNumber ends up checked.
        for (int i = 0; i < channelRows.size(); i++)
            ((CheckableLinearLayout) channelRows.valueAt(i)).setChecked(channelNumber == channelRows.keyAt(i));

        // Step 2: fill the list of movies in the specified channel.
        if (datesContainer == null) datesContainer = (ViewGroup) getView().findViewById(R.id.dates_list);
        // Each call rebuilds the date rows from scratch.
        datesContainer.removeAllViews();
        dateRows.clear();
        Program.Channel2 highlight = null;

        // 2.1 List every event in that channel.
        for (Program.Channel2 event : ((ArrayList<Program.Channel2>) events)) {
            // With program-fixed channels every event is listed; otherwise only events carrying
            // channelNumber are.
            if (!event.containsChannel(channelNumber) && !ppvProgram.hasChannels()) continue;

            final CheckableLinearLayout dateRow = (CheckableLinearLayout) layoutInflater.
                    inflate(R.layout.ppv_purchase_date_row, datesContainer, false);
            // The event is stored on the row so the click listener can pass it to selectDate.
            dateRow.setTag(R.id.tagkey_identifier, event);
            dateRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Program.Channel2 date = (Program.Channel2) v.getTag(R.id.tagkey_identifier);
                    selectDate(date);
                }
            });

            TextView startDate = (TextView) dateRow.findViewById(R.id.ppv_start_date);
            TextView startTime = (TextView) dateRow.findViewById(R.id.ppv_start_time);
            TextView endTime = (TextView) dateRow.findViewById(R.id.ppv_end_time);

            // Events within a single day show one date line and a time range.
            int off = sessionInfo.timeOffset;
            Date start = event.start;
            Date end = event.end;
            boolean sameDay;
            // Holds the DateUtils class lock while reading fields from the calendar that
            // DateUtils.getCalendar returns.
            synchronized (DateUtils.class) {
                if (start != null && end != null) {
                    Calendar calendar = DateUtils.getCalendar();
                    calendar.setTime(start);
                    int startYear = calendar.get(Calendar.YEAR);
                    int startMonth = calendar.get(Calendar.MONTH);
                    int startDay = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.setTime(end);
                    int endYear = calendar.get(Calendar.YEAR);
                    int endMonth = calendar.get(Calendar.MONTH);
                    int endDay = calendar.get(Calendar.DAY_OF_MONTH);
                    // Compares year, month and day; an event from 20:00 to 22:30 on one date gives
                    // a single date line plus "De las 8:00 … a las 10:30 …".
                    sameDay = startYear == endYear && startMonth == endMonth && startDay == endDay;
                } else {
                    // A missing start or end falls back to the two-line format.
                    sameDay = false;
                }
            }
            if (sameDay) {
                startDate.setText(ArrayUtils.capitalize(DateUtils.formatPattern(event.start, "EEEE d MMM", off)));
                startTime.setText(null);
                endTime.setText("De las " + DateUtils.formatPattern(event.start, "h:mm a", off) + " a las "
                        + DateUtils.formatPattern(event.end, "h:mm a", off));
            } else {
                // Multi-day events show a "De …" start line with its time and an "A …" end line.
                startDate.setText(DateUtils.formatPattern(event.start, "'De' EEEE d MMM,", off));
                startTime.setText(DateUtils.formatPattern(event.start, "h:mm a", off));
                endTime.setText(DateUtils.formatPattern(event.end, "'A' EEEE d MMM, h:mm a", off));
            }
            // The key uses the same seconds conversion that selectDate compares against.
            dateRows.put((int) (event.start.getTime() / 1000), dateRow);
            datesContainer.addView(dateRow);

            // Select matching program, or first in channel.
            if (highlight == null && event.containsChannel(channelNumber) && this.startDate != null && this.endDate != null
                    && this.startDate.getTime() < event.end.getTime() && this.endDate.getTime() > event.start.getTime())
                highlight = event;
        }

        // No event overlaps the initial program, fall back to the first one in the channel.
        if (highlight == null) {
            // The program-not-found warning is built only while an initial start date remains.
            String message = null;
            if (startDate != null)
                message = getString(R.string.err_ppv_initialProgram, new Object[]{
                        DateUtils.formatWithPattern("EEEE 'a las' h:mm a", startDate),
                        channelNumber
                });
            // Fallback 1: the first event that carries the channel.
            for (Program.Channel2 event : ((ArrayList<Program.Channel2>) events)) {
                if (event.containsChannel(channelNumber)) {
                    highlight = event;
                    break;
                }
            }

            // Fallback 2: no event carries the channel, which can happen when every event is
            // listed because channels are fixed; the first event is used, and the warning switches
            // to the channel message if the program's channels exclude it.
            if (highlight == null) {
                if (!ppvProgram.containsChannel(channelNumber))
                    message = getString(R.string.err_ppv_initialChannel, new Object[]{channelNumber});
                highlight = (Program.Channel2) events.get(0);
            }

            if (message != null)
                DialogToastUtil.showWarningNotice(R.string.ppv_title, R.drawable.ic_action_purchase, message, message, "ui:localmsg:!p");
        }

        // highlight is never null here because events is non-empty; this call creates sendButton
        // on the first pass, so it must come before setEnabled.
        selectDate(highlight);
        sendButton.setEnabled(true);

        // HD-only channels need an HD-capable receptor.
        boolean hdRequired = ppvProgram.hasOnlyHighChannels() || (highlight != null && highlight.hasOnlyHighChannels());
        // With HD required and no active receptor, purchase is disabled under a tagged error;
        // otherwise any earlier HD error is dismissed.
        if (hdRequired && sessionInfo.getActiveReceptors().size() == 0) {
            DialogToastUtil.showErrorNotice(R.string.ppv_title, R.drawable.ic_action_purchase,
                    "Debe tener un receptor con capacidad HD para contratar en el canal seleccionado.",
                    "Debe tener un receptor con capacidad HD para contratar en el canal seleccionado.",
                    "ui:localmsg:!hd");
            sendButton.setEnabled(false);
        } else DialogToastUtil.dismissNoticeByTag("ui:localmsg:!hd");

        // The available receptors are HD-filtered.
        if (receptorLabel == null) receptorLabel = (TextView)
                getView().findViewById(R.id.receptor_list_label);
        // The label tells whether the list below is HD-filtered.
        receptorLabel.setText(hdRequired ? R.string.services_hdSmartcards_label
                : R.string.services_smartcards_label);

        // Update the list of receptors.
        List allowed = hdRequired ? sessionInfo.getActiveReceptors()
                : sessionInfo.receptors;
        DialogToastUtil.setVisibleIf(receptorLabel, allowed.size() > 0);
        if (receptorContainer == null) receptorContainer = (ViewGroup)
                getView().findViewById(R.id.receptor_list);
        receptorContainer.removeAllViews();
        receptorRows.clear();
        for (Object value : allowed) {
            Receptor receptor = (Receptor) value;
            final CheckableLinearLayout row = (CheckableLinearLayout) layoutInflater.
                    inflate(R.layout.services_smartcard_row, receptorContainer, false);
            row.setTag(R.id.tagkey_identifier, receptor);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Receptor receptor = (Receptor) v.getTag(R.id.tagkey_identifier);
                    selectReceptor(receptor);
                }
            });

            ((TextView) row.findViewById(R.id.receptor_smartcard)).setText(receptor.model);
            ((TextView) row.findViewById(R.id.receptor_name)).setText(receptor.deviceName);
            ((TextView) row.findViewById(R.id.receptor_model)).setText(receptor.modelName);
            // Receptors sharing a model map to the last row added, though every row is still
            // shown.
            receptorRows.put(receptor.model, row);
            receptorContainer.addView(row);
        }

        // Auto select a single receptor, or restore the previous selection if it is still listed.
        if (allowed.size() == 1) selectReceptor((Receptor) allowed.get(0));
        else if (selectedReceptor != null) {
            Receptor previous = null;
            for (Object value : allowed) {
                Receptor receptor = (Receptor) value;
                if (receptor.equals(selectedReceptor)) {
                    previous = receptor;
                    break;
                }
            }
            if (previous == null) selectedReceptor = null;
            else selectReceptor(previous);
        }
    }
    //endregion

    //region Date selection
    public final void selectDate(Program.Channel2 date) {
        // Null is ignored, leaving the current selection as it was.
        if (date == null) return;
        selectedEvent = date;
        // The program title replaces the event's own, and the summary dialog shows it.
        selectedEvent.title = ppvProgram.title;

        for (int i = 0; i < dateRows.size(); i++) {
            int key = dateRows.keyAt(i);
            CheckableLinearLayout dateRow = (CheckableLinearLayout) dateRows.get(key);
            // Checks the row whose seconds key equals this event's start.
            dateRow.setChecked(key == (int) (date.start.getTime() / 1000));
        }

        // Created and wired once; later calls only update the price.
        if (sendButton == null) {
            sendButton = getView().findViewById(R.id.send);
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a receptor, it scrolls to the bottom after layout via post and shows
                    // a short prompt to pick a smartcard.
                    if (selectedReceptor == null) {
                        final ScrollView scroll = (ScrollView) getView().findViewById(R.id.scrollview);
                        scroll.post(new Runnable() {
                            public void run() {
                                scroll.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                        DialogToastUtil.toastShort(R.string.select_smartcard);
                    } else {
                        // Show the summary dialog.
                        Dialog summary = DialogToastUtil.showAlertDialog(getActivity(), R.string.ppv_purchase_confirmation_title,
                                R.drawable.ic_action_purchase, R.layout.ppv_purchase_confirmation, 1, new purchaseConfirm(PpvPurchaseFragment.this), "Cancelar", "Contratar");
                        DialogToastUtil.setViewContent(summary.findViewById(R.id.ppv_title), selectedEvent.title);
                        DialogToastUtil.setViewContent(summary.findViewById(R.id.ppv_price), selectedEvent.pptType);
                        // A receptor without flagSecure is treated as not HD when the channel list
                        // is rendered.
                        boolean notHD = !selectedReceptor.flagSecure;

                        // Channel text comes from the event, but the program's fixed channels
                        // replace it, with a plural label when there is more than one.
                        Spanned channelText = selectedEvent != null && selectedEvent.hasChannels()
                                ? GuideCache.buildChannelHtml(getActivity(), selectedEvent.channels, notHD, null) : null;
                        if (ppvProgram.hasChannels()) {
                            if (ppvProgram.channels.length > 1)
                                ((TextView) summary.findViewById(R.id.ppv_channel_label)).setText("Canales");
                            channelText = GuideCache.buildChannelHtml(getActivity(), ppvProgram.channels, notHD, null);
                        }
                        DialogToastUtil.setViewContent(summary.findViewById(R.id.ppv_channel), channelText);

                        // Start and end use date style 3.
                        DialogToastUtil.setViewContent(summary.findViewById(R.id.ppv_start_time), DateUtils.formatDateStyle(selectedEvent.start, 3));
                        DialogToastUtil.setViewContent(summary.findViewById(R.id.ppv_end_time), DateUtils.formatDateStyle(selectedEvent.end, 3));
                        DialogToastUtil.setViewContent(summary.findViewById(R.id.ppv_smartcard), selectedReceptor.model);
                        DialogToastUtil.setViewContent(summary.findViewById(R.id.ppv_receptor_detail), selectedReceptor.deviceName);
                    }
                }
            });
        }

        // The price on the send button follows each newly selected date.
        DialogToastUtil.setViewContent(sendButton.findViewById(R.id.ppv_price), date.pptType);
    }
    //endregion

    //region Receptor selection
    public final void selectReceptor(final Receptor receptor) {
        // receptorRows.get returns null for a model without a row; the exception is swallowed so
        // the HD marking below still runs.
        try {
            // Step 3: display the feedback.
            selectedReceptor = receptor;
            for (CheckableLinearLayout row : (Collection<CheckableLinearLayout>) receptorRows.values())
                row.setChecked(false);
            ((CheckableLinearLayout) receptorRows.get(receptor.model)).setChecked(true);
        } catch (Exception ignore) {
        }

        // Mark the HD channels that an SD receptor can't receive.
        boolean sdWarning = false;
        // Holds the static rows readArguments adds when the program has several fixed channels;
        // each row is tagged with its channel number.
        ViewGroup cl = (ViewGroup) getView().findViewById(R.id.ppv_channels);
        for (int i = 0; i < cl.getChildCount(); i++) {
            View ch = cl.getChildAt(i);
            Object tag = ch.getTag(R.id.tagkey_identifier);
            // Numbers above 1000 count as HD; for example, 1201 with an SD receptor gets an error
            // background and alpha 0.5, while 101 stays transparent at alpha 1.
            boolean sdChannel = tag instanceof Integer && ((Integer) tag) > 1000 && !selectedReceptor.flagSecure;
            ch.setBackgroundResource(sdChannel ? R.color.error_bg : R.color.transparent);
            float alpha = sdChannel ? 0.5f : 1f;
            // Without view alpha support, a zero-length AlphaAnimation with fillAfter holds the
            // same opacity.
            if (App.Features.supportsViewAlpha) ch.setAlpha(alpha);
            else {
                Animation animation = new AlphaAnimation(alpha, alpha);
                animation.setDuration(0);
                animation.setFillAfter(true);
                ch.startAnimation(animation);
            }
            // Set once any row needs marking, which drives the page-wide warning below.
            sdWarning |= sdChannel;
        }

        // Display a "whole-page" warning for the user.
        if (sdWarning) {
            String msg = getString(R.string.err_ppv_sdReceptor);
            DialogToastUtil.showWarningNotice(R.string.ppv_title, R.drawable.ic_action_purchase, msg, msg, "ui:localmsg:hd");
        } else {
            DialogToastUtil.dismissNoticeByTag("ui:localmsg:hd");
        }
    }
    //endregion

    public final void readArguments() throws SystemException {
        // Throws SystemException when there are no arguments, no "program" parcelable, or no
        // matching PPV item.
        Bundle args;
        Program initialProgram;
        if ((args = getArguments()) != null && (initialProgram = args.getParcelable("program")) != null) {
            // Look up the PPV item by program code, then by channel.
            String code = initialProgram.channelId;
            int channel = initialProgram.channel;
            Program.Channel2 item = null;
            // Lookup happens only in the listed editions; otherwise item stays null and the method
            // throws.
            if (App.Edition.primary || App.Edition.secondary || App.Edition.extended) {
                HashMap items = GuideCache.programsByKey;
                // Tries the program code first, then the channel number as a boxed Integer key.
                if (items.containsKey(code))
                    item = (Program.Channel2) items.get(code);
                else if (items.containsKey(channel))
                    item = (Program.Channel2) items.get(channel);
            }
            ppvProgram = item;
            if (ppvProgram != null) {
                initialChannel = initialProgram.channel;
                startDate = initialProgram.getDate();
                // endDate is set only for a positive count; a start of 21:00 with count 120 gives
                // 23:00.
                if (startDate != null && initialProgram.count > 0)
                    endDate = DateUtils.addMinutes(startDate, initialProgram.count);
            } else
                throw new SystemException(R.string.err_services_wrongArguments);
        } else
            throw new SystemException(R.string.err_services_wrongArguments);

        // Initialize with the new data
        ((TextView) getView().findViewById(R.id.ppv_title)).setText(ppvProgram.title);
        ((TextView) getView().findViewById(R.id.ppv_description)).setText((CharSequence)
                ArrayUtils.join(new String[]{ppvProgram.description, (String) GuideCache.programNames.get(ppvProgram.guide)}));
        // Fixed channels remove the selectable channel list: a single channel fills the ViewStub,
        // and several become rows in ppv_channels.
        if (ppvProgram.hasChannels()) {
            DialogToastUtil.removeFromParent(getView().findViewById(R.id.channel_items_container));
            if (ppvProgram.channels.length == 1)
                bindChannelItem(((ViewStub) getView().findViewById(R.id.ppv_channel_single)).inflate(), ppvProgram.channels[0]);
            else {
                getView().findViewById(R.id.ppv_channels_container).setVisibility(View.VISIBLE);
                ViewGroup cl = (ViewGroup) getView().findViewById(R.id.ppv_channels);
                for (int ch : ppvProgram.channels) {
                    View item = layoutInflater.inflate(R.layout.ppv_purchase_channel_item_static, cl, false);
                    bindChannelItem(item, ch);
                    cl.addView(item);
                }
            }
        }

        View errorView = getView().findViewById(R.id.ppv_warnings);
        // setVisibleIf returns the visibility it applied, so the panel is filled only when mode or
        // rating is present.
        if (DialogToastUtil.setVisibleIf(errorView, ppvProgram.mode != null || ppvProgram.rating != null)) {
            if (ppvProgram.rating != null) {
                Spanned regionText = Html.fromHtml("Región: <b>" + ppvProgram.rating + "</b>");
                DialogToastUtil.setViewContent(errorView.findViewById(R.id.ppv_region), regionText);
            }
            DialogToastUtil.setViewContent(errorView.findViewById(R.id.ppv_message), ppvProgram.mode);
            DialogToastUtil.setViewContent(errorView.findViewById(R.id.ppv_message_title), ppvProgram.modeType);
        }
    }

    public final void bindChannelItem(View item, final int channelNumber) {
        // The boxed number is read back by the click listener and by selectReceptor's HD check.
        item.setTag(R.id.tagkey_identifier, Integer.valueOf(channelNumber));
        // Only Checkable views get a listener, so static rows don't change the channel.
        if (item instanceof Checkable)
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (Integer) v.getTag(R.id.tagkey_identifier);
                    selectChannel(tag);
                }
            });

        // Placeholder logo until the channel logo is loaded.
        ImageView nimChannelBadge = (ImageView) item.findViewById(R.id.logo);
        // A themed placeholder shows until the logo loads, and only channels found in the guide
        // start a load.
        nimChannelBadge.setImageDrawable(DialogToastUtil.getThemedIcon(R.attr.premiereDef));
        Channel logo = (Channel) GuideCache.channelsByNumber.get(channelNumber);
        if (logo != null)
            MediaCache.load(R.id.cache_channel_logo, logo.logoUrl, new ChannelLogoCallback(item));
        TextView channel = (TextView) item.findViewById(R.id.channel);
        channel.setText("" + channelNumber);
        // Numbers at or below 1000 lose their compound drawables.
        if (channelNumber <= 1000)
            channel.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Resolves an activity from a BaseActivity or a Fragment target; other targets give null.
     */
    public static final void openPurchase(final Object target, Program program) {
        final FragmentActivity activity = (target instanceof BaseActivity ? (BaseActivity) target : (target instanceof Fragment ? ((Fragment) target).getActivity() : null));

        // Checks network first, then the session; the login dialog's positive button opens the
        // login screen with request code 17, and only a valid session shows this fragment with the
        // program argument.
        if (!DialogToastUtil.isNetworkConnected(activity))
            DialogToastUtil.toastLong(R.string.no_internet);
        else if (!SEL.hasValidSession(activity))
            DialogToastUtil.showAlertDialog(activity, R.string.ppv_title, R.drawable.ic_action_purchase,
                    activity.getString(R.string.ppv_session_dialog), 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE)
                                SEL.openForResult(17, (Context) activity);
                        }
                    }, "Cancelar", "Iniciar sesión");
        else {
            Bundle args = new Bundle();
            args.putParcelable("program", program);
            BaseActionFragment.showIn(PpvPurchaseFragment.class, target, args, 55);
        }
    }

    /**
     * Disables sending, shows a wait notice tagged "ppv:" plus the event number, and hands that
     * tag to SessionLoginCallback with the cached info load.
     */
    public static void requestPpvInfo(final PpvPurchaseFragment fragment) {
        fragment.sendButton.setEnabled(false);
        final String fetchNotice = "ppv:" + fragment.selectedEvent.number;
        DialogToastUtil.showNeutralNotice(0, "Espere...", fetchNotice);
        MediaCache.load(R.id.cache_ppv_info, fragment.selectedEvent.number, new SessionLoginCallback(fragment, fetchNotice));
    }
}
