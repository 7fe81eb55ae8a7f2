/*
 * Shows the detail screen for one TV airing: title, start time, length, channel, badges, a grid of
 * label/value rows, description, director, cast, a poster image and action buttons. onCreate takes
 * the airing from saved state or intent extras, either directly or built from a Program. It then
 * binds views, wires the button listeners and picks a layout mode from the display size.
 * populateViews and loadPoster run at the end of onCreate when the guide cache already has data,
 * otherwise from the cache-load callback. populateViews calls updateButtons, whose visibility
 * rules read App.flags, the remote connection and the airing state. A schedule selection swaps the
 * airing and repopulates, and results from child screens flow through onActivityResult into
 * onResult.
 */
package sky.com.program;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.io.Serializable;
import java.util.ArrayList;

import sky.com.App;
import sky.com.R;
import sky.com.base.BaseActivity;
import sky.com.hmc.player.RecordingsWithPlayerActivity;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.Receptor;
import sky.com.model.Reminder;

import unnamed.BaseActionFragment;
import unnamed.BookingFragment;
import unnamed.ArrayUtils;
import unnamed.ChannelImageCallback;
import unnamed.ChannelLogoCallback;
import unnamed.DateUtils;
import unnamed.DialogToastUtil;
import unnamed.FirebaseComponentFactory;
import unnamed.HelpDialogClickListener;
import unnamed.MediaCache;
import unnamed.PpvPurchaseFragment;
import unnamed.ProgramImageCallback;
import unnamed.ProgramLoadCallback;
import unnamed.ReminderFragment;
import unnamed.ResultCallback3;
import unnamed.SkyRemote;
import unnamed.ConfigAdapter;

/**
 * Acts as both the action-fragment callback (onResult) and the schedule listener
 * (onAiringSelected), so the fragments opened from here report back to this activity.
 */
public class ProgramActivity extends BaseActivity implements BaseActionFragment.Callback, ScheduleFragment.AiringSelectListener {
    public ViewGroup container;
    public TextView titleView;
    public TextView startTimeView, lengthView;
    public ImageView posterView;
    public TextView channelView;
    public ImageView channelLogoView;
    public TextView ratedView;
    public View dolbyView, hdView;
    /**
     * Filled in onCreate from the children of R.id.optionals in layout order, sorted by the
     * ":label" tag; addDetailRow uses one index for both lists, so the label and value for a row
     * pair up by position.
     */
    public final ArrayList<TextView> optionalViews = new ArrayList<>();
    public final ArrayList<TextView> labelViews = new ArrayList<>();
    public Button scheduleButton;
    /**
     * Read from the "!sched" extra; when true, updateButtons keeps the schedule button hidden.
     */
    public boolean schedFlag;
    public TextView scheduleLabelView;
    public Button remindButton;
    /**
     * Read from the "!rem" extra; when true, the remind button stays hidden.
     */
    public boolean remFlag;
    public Button bookButton;
    public Button ppvButton;
    public Button watchHereButton;
    /**
     * Reassigned from the default receptor on each updateButtons call, but only while
     * controlEnabled is on.
     */
    public Receptor receptor;
    public View tuneButtonContainer;
    public TextView descriptionView;
    public TextView directorView, castingView;
    public View directorContainer, castingContainer;
    public LinearLayout infoContainer;
    public LinearLayout.LayoutParams infoLayoutParams;
    public LinearLayout.LayoutParams descriptionLayoutParams;
    /**
     * Set only in dialog mode, so applyOrientation checks it for null before changing its weight.
     */
    public LinearLayout.LayoutParams scheduleLayoutParams;
    /**
     * True when the display's larger side exceeds the program_minWidthToMoveDescription dimension;
     * it decides which layout params onCreate stores and whether the button rows are re-oriented.
     */
    public boolean moveDescription = false;
    // buttons container (no description display)
    public LinearLayout buttonsA, buttonsB;

    /**
     * Every rendering method returns early while this or its program is null.
     */
    public Airing airing = null;
    public static final int defaultCode = 0;

    /**
     * Recomputes which action buttons show for the current airing; it reruns on resume, after a
     * connection test and after request code 71.
     */
    public final void updateButtons() {
        if (airing == null || airing.getProgram() == null)
            return;
        // The reminder label is set only when the helper returns true for the visibility call.
        if (DialogToastUtil.setVisibleIf(remindButton, !remFlag)) {
            boolean enabled = Reminder.findByAiring(airing) != null;
            // An existing reminder gives "Editar alerta", a future airing without one gives
            // "Programar alerta", and a past airing without one passes null.
            String text = enabled ? "Editar alerta" : (airing.isUpcoming() ? "Programar alerta" : null);
            DialogToastUtil.setViewContent(remindButton, text);
        }
        // In dialog mode the schedule button may already be swapped for scheduleLabelView, so its
        // visibility is left alone there.
        if (!DialogToastUtil.dialogShowing)
            DialogToastUtil.setVisibleIf(scheduleButton, !schedFlag);
        if (App.flags.controlEnabled) {
            receptor = SkyRemote.getDefaultReceptor();
            // The tune button needs a live airing with a channel and a receptor without
            // flagExtended, while watch-here below needs flagExtended, so for one receptor at most
            // one of the two shows.
            boolean visible = SkyRemote.isConnected() && !receptor.flagExtended && airing.getChannel() != null && airing.isLive();
            if (DialogToastUtil.setVisibleIf(tuneButtonContainer, visible)) {
                View v = tuneButtonContainer.findViewById(R.id.program_playingTime);
                DialogToastUtil.setViewContent(v, airing.getStatusText());
            }
        }
        boolean visible = App.flags.householdActivated && SkyRemote.isConnected() && receptor.flagExtended &&
                airing.isLive() && !airing.isHidden();
        DialogToastUtil.setVisibleIf(watchHereButton, visible);
        // bookButton is created when either flag is on, but it is touched here only when both are
        // on, so a view created under a single flag keeps its layout visibility.
        boolean sch = App.flags.flag12Enabled && App.flags.microphoneEnabled;
        // EPG-blocked viewable airings switch the button's left icon to the series-record
        // drawable.
        if (sch && DialogToastUtil.setVisibleIf(bookButton, airing.isViewable()) && airing.isEpgBlocked())
            bookButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_button_recordseries, 0, 0, 0);
        if (App.flags.ppvEnabled && App.flags.flag7Enabled)
            DialogToastUtil.setVisibleIf(ppvButton, airing.isHidden());
    }

    /**
     * Fills one label/value row and returns the next free index. A null value returns index
     * unchanged, so the following rows close up. With merge, an odd index is rounded up to the
     * next even row and two rows are used: index 3 merged writes row 4 and returns 6, while index
     * 3 unmerged writes row 3 and returns 4. The result is capped at optionalViews.size(). If row
     * is past either list, get throws, the catch runs and index comes back unchanged.
     */
    public final int addDetailRow(int index, String label, Object value, int drawableId, boolean merge) {
        if (value != null) {
            try {
                int row = merge ? (index % 2 > 0 ? index + 1 : index) : index;
                labelViews.get(row).setText(label);
                // A Spanned value keeps its styling, which matters for the channel HTML; any other
                // value goes through toString, so episode 12 shows as "12".
                optionalViews.get(row).setText(value instanceof Spanned ? (Spanned) value : value.toString());
                labelViews.get(row).setVisibility(View.VISIBLE);
                labelViews.get(row).setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
                optionalViews.get(row).setVisibility(View.VISIBLE);
                index = Math.min(row + (merge ? 2 : 1), optionalViews.size());
            } catch (Exception e) {
            }
        }
        return index;
    }

    /**
     * Landscape puts the info panes side by side with weight 1.0 and, when the description is
     * moved, gives the description weight 1.3 so it takes the larger share; portrait stacks them
     * with weight 0, so each takes its own height. The button rows go vertical in landscape and
     * horizontal in portrait, and the schedule pane gets weight 0.7 in landscape and 0.85 in
     * portrait.
     */
    public final void applyOrientation(int orientation) {
        boolean horizontal = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (scheduleLayoutParams != null)
            scheduleLayoutParams.weight = horizontal ? 0.7f : 0.85f;
        infoContainer.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        infoLayoutParams.weight = horizontal ? 1.0f : 0;
        if (moveDescription)
            descriptionLayoutParams.weight = horizontal ? 1.3f : 0;
        else {
            if (buttonsA != null)
                buttonsA.setOrientation(horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            if (buttonsB != null)
                buttonsB.setOrientation(horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        }
    }

    /**
     * Picks the poster source by two paths: a guide-cache entry for the airing, or the program's
     * variant list, with the channel logo as the last fallback.
     */
    public final void loadPoster() {
        if (airing == null || airing.getProgram() == null)
            return;
        Program.Channel2 channel = GuideCache.findProgramForAiring(airing);
        if (channel != null) {
            final Object id = channel.resolveId();
            // A file already cached under the resolved id is decoded right away and the logo is
            // cleared; otherwise a placeholder is shown and ProgramImageCallback receives the
            // async result.
            if (MediaCache.isCached(R.id.cache_poster, id)) {
                channelLogoView.setImageBitmap(null);
                posterView.setImageBitmap(MediaCache.decodeBitmap(MediaCache.fileFor(null, R.id.cache_poster, id)));
            } else {
                // Only the guide codes "pr", "ev" and "ad" get a placeholder; any other code
                // leaves the logo view as it was.
                if (channel.guide.equals("pr"))
                    channelLogoView.setImageDrawable(DialogToastUtil.getThemedIcon(R.attr.premiereDef));
                else if (channel.guide.equals("ev"))
                    channelLogoView.setImageResource(R.drawable.specialevents_def);
                else if (channel.guide.equals("ad"))
                    channelLogoView.setImageResource(R.drawable.adults_def);
                MediaCache.loadWithArg(R.id.cache_poster, id, this, new ProgramImageCallback(this));
            }
        } else {
            Program program = airing.getProgram();
            String key = null;
            // Dialog mode asks for the "_3x.jpg" variant and normal mode for "_2x.jpg".
            String extension = DialogToastUtil.dialogShowing ? "_3x.jpg" : "_2x.jpg";
            if (program.variants != null) {
                // Uses the first '|'-separated entry ending in "_p"; for "a_l|b_p|c_p" only "b_p"
                // goes into the key.
                String[] v = program.variants.split("\\|");
                for (int i = 0; i < v.length; i++) {
                    String s = v[i];
                    if (s.endsWith("_p")) {
                        key = ConfigAdapter.appendAndBuild(new StringBuilder().append(program.channelId), s, extension);
                        break;
                    }
                }
            }
            // With no usable key, the poster is cleared and the channel's logoUrl is loaded into
            // the logo view instead.
            if (key != null && !key.equalsIgnoreCase("")) {
                if (MediaCache.isCached(R.id.cache_hmc_poster_web, key)) {
                    channelLogoView.setImageBitmap(null);
                    posterView.setImageBitmap(MediaCache.decodeBitmap(MediaCache.fileFor(null, R.id.cache_hmc_poster_web, key)));
                } else
                    MediaCache.load(R.id.cache_hmc_poster_web, key, new ChannelLogoCallback(this));
            } else {
                channelLogoView.setImageDrawable(DialogToastUtil.getThemedIcon(R.attr.channelDef));
                posterView.setImageBitmap(null);
                Channel ch = airing.getChannel();
                if (ch != null)
                    MediaCache.loadWithArg(R.id.cache_channel_logo, ch.logoUrl, this, new ChannelImageCallback(channelLogoView));
            }
        }
    }

    /**
     * Fills every text field from the airing and its program, rebuilds the optional rows from row
     * 0, then refreshes the buttons.
     */
    public final void populateViews() {
        if (airing == null || airing.getProgram() == null)
            return;
        titleView.setText(airing.getProgram().type);
        // A null start time shows "Varios horarios".
        String t = airing.startTime != null ? DateUtils.formatDateStyle(airing.startTime, 2) : "Varios horarios";
        startTimeView.setText(t);
        // A zero duration is derived from the program's minute count: a count of 45 gives 45 ×
        // 60000 = 2,700,000 ms.
        if (airing.durationMs == 0)
            airing.durationMs = airing.getProgram().count * 60000L;
        lengthView.setText(airing.getProgram().count > 0 ? FirebaseComponentFactory.appendIntAndString(new StringBuilder(), airing.getProgram().count, " min.") : null);
        // Channel number -1 on the airing means none was set, so the channel object's number is
        // used; the number shows only when it is positive and the program has a channelId.
        int chNumber = airing.channelNumber;
        if (chNumber == -1 && airing.getChannel() != null)
            chNumber = airing.getChannel().channelNumber;
        Object chInfo = airing.getProgram().channelId != null && chNumber > 0 ? chNumber : null;
        DialogToastUtil.setViewContent(channelView, chInfo);
        DialogToastUtil.setViewContent(ratedView, airing.getProgram().reference);
        DialogToastUtil.setVisibleIf(hdView, airing.isNew);
        DialogToastUtil.setVisibleIf(dolbyView, airing.getProgram().live);
        // Every row is hidden and its icon cleared first, because populateViews runs again when
        // another airing is selected and rows from the old airing would otherwise stay.
        for (int i = 0; i < optionalViews.size(); i++)
            optionalViews.get(i).setVisibility(View.GONE);
        for (int i = 0; i < labelViews.size(); i++) {
            labelViews.get(i).setVisibility(View.GONE);
            labelViews.get(i).setCompoundDrawables(null, null, null, null);
        }
        Program.Channel2 chInfo2 = GuideCache.findProgramForAiring(airing);
        String chGuide = chInfo2 != null ? (String) GuideCache.programNames.get(chInfo2.guide) : null;
        String genre = ArrayUtils.joinValues(new String[]{airing.getProgram().price, chGuide, "-"});
        // Genre starts at row 0 and is merged, so it fills rows 0 and 1 and the next row starts at
        // 2.
        int row = addDetailRow(0, "Género:", genre, 0, true);
        String premiere = airing.getProgram().time;
        row = addDetailRow(row, "Estreno:", premiere, 0, false);
        Integer episode = null;
        // episode ids carry the episode number at positions 10-13
        if (airing.getProgram().channelId != null && airing.getProgram().channelId.length() >= 14 && airing.getProgram().channelId.startsWith("EP")) {
            // A parsed value of 0, as from "0000", leaves episode null, so addDetailRow skips that
            // row; "0012" gives 12.
            int i = Integer.parseInt(airing.getProgram().channelId.substring(10, 14));
            if (i > 0)
                episode = i;
        }
        row = addDetailRow(row, "Episodio:", episode, 0, false);
        if (chInfo2 != null) {
            // Several channels get the plural label and a merged, two-row-wide entry; the channel
            // HTML is built only when hasChannels is true, otherwise the row is skipped.
            row = addDetailRow(row, chInfo2.channels.length > 1 ? "Canales:" : "Canal:",
                    chInfo2.hasChannels() ? GuideCache.buildChannelHtml(this, chInfo2.channels, false, null) : null, R.drawable.span_ppv, chInfo2.channels.length > 1);
            row = addDetailRow(row, "Idioma:", chInfo2.place, 0, false);
            row = addDetailRow(row, "Subtítulos:", chInfo2.subtitle, 0, false);
        }
        updateButtons();
        String description = ArrayUtils.joinValues(new String[]{airing.getProgram().description, "-"});
        descriptionView.setText(description);
        // The director text is written only when the helper returns true for the contact value.
        if (DialogToastUtil.setViewContent(directorContainer, airing.getProgram().contact))
            directorView.setText(airing.getProgram().contact.toString());
        String cast = "";
        java.util.Set<Program.Person> p = airing.getProgram().cast;
        // Each cast member's toString is followed by a newline; an empty set leaves the string
        // empty, so the casting container is hidden.
        for (Program.Person pp:p)
            cast += pp + "\n";
        if (DialogToastUtil.setVisibleIf(castingContainer, cast.length() > 0))
            castingView.setText(cast);
    }

    /**
     * The previous channelKey is saved before the airing is replaced; the poster reloads only when
     * that key was non-null and differs from the new one, e.g. "A"→"B" reloads while "A"→"A" or
     * null→"B" do not.
     */
    @Override
    public void onAiringSelected(Object select) {
        String prevId = airing.channelKey;
        airing = (Airing) select;
        populateViews();
        if (prevId == null || prevId.equals(airing.channelKey))
            return;
        loadPoster();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an OK result for request code 16 the booking dialog reopens for the current
        // airing, and after an OK for 17 the purchase screen reopens; every other result goes to
        // onResult.
        if (requestCode == 16 && resultCode == RESULT_OK) {
            BookingFragment.openBookingDialog(this, airing);
            return;
        }
        if (requestCode == 17 && resultCode == RESULT_OK) {
            PpvPurchaseFragment.openPurchase(this, airing.getProgram());
            return;
        }
        onResult(requestCode, resultCode);
    }

    @Override
    public void onConfigurationChanged(Configuration mewConfig) {
        super.onConfigurationChanged(mewConfig);
        // The stored layout params and button rows are re-weighted and re-oriented for the new
        // orientation.
        applyOrientation(mewConfig.orientation);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        getDelegate().requestWindowFeature(5);
        setupContent(R.layout.program_activity, false);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(null);
        }
        // With an empty guide cache, the views are filled from the load callback; otherwise the
        // end of onCreate fills them directly.
        if (GuideCache.isCacheEmpty())
            GuideCache.loadChannels(new ResultCallback3() {
                @Override
                public void onResult(Object value) {
                    populateViews();
                    loadPoster();
                }
            }, false);
        // Saved state wins over intent extras; onSaveInstanceState drops "info:prog" and stores
        // "info:airing", so a restored screen takes the airing path.
        Bundle args = savedState != null ? savedState : getIntent().getExtras();
        if (args != null) {
            Program program = args.getParcelable("info:prog");
            if (program == null)
                airing = args.getParcelable("info:airing");
            else {
                // A Program extra is turned into an airing; its raw channel number is copied only
                // when no channel name is found for it.
                String channelName = GuideCache.getChannelName(program.channel);
                airing = new Airing(program.channelId, channelName, program.getDate(),
                        program.count, program.featured, program.title, null);
                if (channelName == null)
                    airing.channelNumber = program.channel;
            }
            schedFlag = args.getBoolean("!sched");
            remFlag = args.getBoolean("!rem");
        }
        container = (ViewGroup) findViewById(R.id.container);
        titleView = (TextView) findViewById(R.id.program_title);
        startTimeView = (TextView) findViewById(R.id.program_start_time);
        lengthView = (TextView) findViewById(R.id.program_length);
        posterView = (ImageView) findViewById(R.id.program_poster);
        channelView = (TextView) findViewById(R.id.program_channel);
        channelLogoView = (ImageView) findViewById(R.id.program_channel_logo);
        ratedView = (TextView) findViewById(R.id.program_rated);
        dolbyView = findViewById(R.id.program_dolby);
        hdView = findViewById(R.id.program_hd);
        ViewGroup scrollView = (ViewGroup) findViewById(R.id.optionals);
        // Only direct TextView children are collected, and their order sets the row order used by
        // addDetailRow.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            if (child instanceof TextView) {
                if (":label".equals(child.getTag()))
                    labelViews.add((TextView) child);
                else
                    optionalViews.add((TextView) child);
            }
        }
        scheduleButton = (Button) findViewById(R.id.program_see_schedule);
        scheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Program.Channel2 channel = GuideCache.findProgramForAiring(airing);
                // The channel info is the guide entry's channel array when it has one, otherwise
                // the airing's channel number, or 0 with no channel; it is joined with the
                // program's channelId for the schedule.
                Serializable chInfo = channel != null && channel.hasChannels() ? channel.channels : (airing.getChannel() != null ? airing.getChannel().channelNumber : 0);
                Serializable chIds = ArrayUtils.joinValues(new Serializable[]{airing.getProgram().channelId, chInfo});
                ScheduleFragment.showSchedule(ProgramActivity.this, chIds, null, true);
                // scheduleLabelView exists only in dialog mode, where the opened schedule replaces
                // the button with the label.
                if (scheduleLabelView != null) {
                    scheduleButton.setVisibility(View.GONE);
                    scheduleLabelView.setVisibility(View.VISIBLE);
                }
            }
        });
        remindButton = (Button) findViewById(R.id.program_remind);
        remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReminderFragment.openReminderScreen(ProgramActivity.this, airing);
            }
        });
        // Without control support the tune container is removed and tuneButtonContainer stays
        // null; updateButtons touches it only under the same flag.
        if (App.flags.controlEnabled) {
            tuneButtonContainer = findViewById(R.id.tune_button_container);
            View tuneButton = tuneButtonContainer.findViewById(R.id.program_tune);
            tuneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkyRemote.tuneChannel(airing.getChannel().channelNumber);
                }
            });
        } else
            DialogToastUtil.removeFromParent(findViewById(R.id.tune_button_container));
        watchHereButton = (Button) findViewById(R.id.program_watch_here);
        watchHereButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player screen for live content, passing the current airing under
                // "sky_channel_id" and pager position 2.
                Intent intent = new Intent(getApplicationContext(), RecordingsWithPlayerActivity.class);
                intent.putExtra("sky_content_type", "live");
                intent.putExtra("prefer_extension_decoders", false);
                intent.putExtra("abr_algorithm", "default");
                intent.putExtra("extension", (String) null);
                intent.putExtra("ad_tag_uri", (String) null);
                intent.putExtra("sky_channel_id", airing);
                intent.putExtra("spherical_stereo_mode", (String) null);
                intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                intent.putExtra("viewpager_position", 2);
                startActivity(intent);
            }
        });
        // The book button exists only when at least one of the two flags is on; otherwise it is
        // removed from the layout and the field stays null.
        if (App.flags.microphoneEnabled || App.flags.flag12Enabled) {
            bookButton = (Button) findViewById(R.id.program_book);
            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (airing != null)
                        BookingFragment.openBookingDialog(ProgramActivity.this, airing);
                    else
                        BookingFragment.openBookingDialog(ProgramActivity.this, airing);
                }
            });
        } else
            DialogToastUtil.removeFromParent(findViewById(R.id.program_book));
        // Uses the same two flags that updateButtons checks before touching ppvButton, so the
        // field is non-null whenever it is used there.
        if (App.flags.ppvEnabled && App.flags.flag7Enabled) {
            ppvButton = (Button) findViewById(R.id.program_ppv);
            ppvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PpvPurchaseFragment.openPurchase(ProgramActivity.this, airing.getProgram());
                }
            });
        } else
            DialogToastUtil.removeFromParent(findViewById(R.id.program_ppv));
        descriptionView = (TextView) findViewById(R.id.program_description);
        directorView = (TextView) findViewById(R.id.program_director);
        castingView = (TextView) findViewById(R.id.program_casting);
        directorContainer = findViewById(R.id.director_container);
        castingContainer = findViewById(R.id.casting_container);
        // analyze display size
        if (DialogToastUtil.dialogShowing)
            moveDescription = false;
        else {
            // Dialog mode never moves the description; otherwise the display's larger side, in
            // pixels, is compared with the dimension resource.
            DialogToastUtil.Size ds = DialogToastUtil.getDisplaySize();
            moveDescription = Math.max(ds.width, ds.height) > getResources().getDimensionPixelSize(R.dimen.program_minWidthToMoveDescription);
        }
        // In moved mode the root container is the horizontal row and the info and description
        // wrappers carry the weights; otherwise info_container holds the info pane and the two
        // button rows.
        if (moveDescription) {
            infoContainer = (LinearLayout) container;
            View buttonsWrapper = infoContainer.findViewById(R.id.info_container);
            infoLayoutParams = (LinearLayout.LayoutParams) buttonsWrapper.getLayoutParams();
            View descriptionWrapper = infoContainer.findViewById(R.id.description_container);
            descriptionLayoutParams = (LinearLayout.LayoutParams) descriptionWrapper.getLayoutParams();
        } else {
            infoContainer = (LinearLayout) findViewById(R.id.info_container);
            View infoWrapper = infoContainer.findViewById(R.id.info);
            infoLayoutParams = (LinearLayout.LayoutParams) infoWrapper.getLayoutParams();
            buttonsA = (LinearLayout) infoContainer.findViewById(R.id.buttons_a);
            buttonsB = (LinearLayout) infoContainer.findViewById(R.id.buttons_b);
        }
        if (DialogToastUtil.dialogShowing) {
            RelativeLayout scheduleContainer = (RelativeLayout) findViewById(R.id.schedule_container);
            scheduleLayoutParams = (LinearLayout.LayoutParams) scheduleContainer.getLayoutParams();
            scheduleLabelView = (TextView) findViewById(R.id.schedule_label);
            // When a detail fragment is already attached, e.g. after a restore, the label replaces
            // the schedule button at once.
            if (getSupportFragmentManager().findFragmentById(R.id.detail) != null) {
                scheduleButton.setVisibility(View.GONE);
                scheduleLabelView.setVisibility(View.VISIBLE);
            }
        }
        // This must follow the branch above, because applyOrientation dereferences infoContainer
        // and infoLayoutParams.
        applyOrientation(getResources().getConfiguration().orientation);
        if (!GuideCache.isCacheEmpty()) {
            populateViews();
            loadPoster();
        }
        if (airing != null && airing.programId != null) {
            // A loading dialog that can be cancelled by touching outside it is shown while the
            // full program loads by programId; ProgramLoadCallback receives the dialog.
            ProgressDialog dialog = ProgressDialog.show(this, "", "Cargando...", true);
            dialog.setCanceledOnTouchOutside(true);
            int key = R.id.cache_program;
            MediaCache.loadWithArg(key, airing.programId, this, new ProgramLoadCallback(this, dialog));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the cache loads keyed to this activity, which the loadWithArg calls above pass
        // as their argument.
        MediaCache.cancelFor(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Buttons refresh on each resume; with control enabled, a connection test refreshes them
        // again on progress, and a failure leaves them as they are.
        updateButtons();
        if (!App.flags.controlEnabled)
            return;
        SkyRemote.testConnection(new SkyRemote.ResultListener() {
            @Override
            public void onProgress(boolean status) {
                updateButtons();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle extras = getIntent().getExtras();
        // The original extras are copied first, then "info:prog" is removed and the current airing
        // is stored, so a restore uses the airing as last shown, including one chosen from the
        // schedule.
        if (extras != null)
            outState.putAll(extras);
        outState.remove("info:prog");
        if (airing != null)
            outState.putParcelable("info:airing", airing);
    }

    @Override
    public void onResult(int requestCode, int resultCode) {
        // For request codes 40 and 55, a non-OK resultCode is used as the string resource id of
        // the message; the no-receptors error for 40 adds a help button, and any other error shows
        // a simple dialog whose exceptions are caught and ignored.
        if (requestCode == 71)
            updateButtons();
        else if (requestCode == 40 && resultCode != RESULT_OK) {
            if (resultCode == R.string.err_rb_noReceptors)
                DialogToastUtil.showMessageDialog(this, R.string.rb_title, resultCode, "Cancelar", "Más información",
                        null, new HelpDialogClickListener(this), 0);
            else {
                try {
                    DialogToastUtil.showSimpleDialog(this, R.string.rb_title, resultCode, "Continuar");
                } catch (Exception e) {
                }
            }
        } else if (requestCode == 55 && resultCode != RESULT_OK) {
            try {
                DialogToastUtil.showSimpleDialog(this, R.string.ppv_title, resultCode, "Continuar");
            } catch (Exception e) {
            }
        }
    }
}
