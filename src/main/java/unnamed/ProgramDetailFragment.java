/*
 * Shows one airing's program details: title, channel number, time span and progress, date and
 * genre, rating, description, poster and channel logo. It also offers buttons to watch, book,
 * tune, buy, set a reminder or open more info. onCreate takes the Airing from the arguments.
 * onViewCreated finds the views, wires the buttons and removes containers that App.settings turns
 * off. When the guide cache is not empty, it loads channels and then runs bindAiring and
 * loadImages. refreshButtons sets which containers are visible from the airing and the remote's
 * state, and it runs from bindAiring, from onResume and on each connection progress report.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.content.res.AppCompatResources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

import sky.com.App;
import sky.com.hmc.player.RecordingsWithPlayerActivity;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.model.Receptor;
import sky.com.model.Reminder;
import sky.com.program.ProgramActivity;

public class ProgramDetailFragment
        extends BaseActionFragment {
    /**
     * Read in onCreate from the "program" argument. bindAiring, loadImages and refreshButtons
     * return early when it or its program is null.
     */
    public Airing airing;
    /**
     * Looked up only when microphoneEnabled is set, and refreshButtons uses it only under that
     * same setting.
     */
    public ImageView bookImageView;
    public LinearLayout bookButtonContainer;
    public ImageView channelLogoView;
    public TextView channelView;
    public TextView descriptionView;
    public LinearLayout ppvButtonContainer;
    /**
     * Filled in refreshButtons only when control is enabled. The tune and watch checks read its
     * flagExtended.
     */
    public Receptor receptor;
    public LinearLayout reminderButtonContainer;
    public TextView remindTextView;
    public TextView releaseGenreView;
    public TextView ratedView;
    public ProgressBar progressBar;
    public ImageView thumbnailView;
    public TextView startTimeView;
    public LinearLayout tuneButtonContainer;
    public TextView titleView;
    public LinearLayout watchButtonContainer;

    public ProgramDetailFragment() {
        // Both start as null until onCreate and refreshButtons fill them.
        this.receptor = null;
        this.airing = null;
    }

    /**
     * Static and takes the fragment as a parameter. It writes the program's texts into the views
     * and ends with refreshButtons.
     */
    public static void bindAiring(ProgramDetailFragment programdetailfragment) {
        if(programdetailfragment.airing!=null){
            if(programdetailfragment.airing.getProgram()!=null){
                programdetailfragment.titleView.setText(programdetailfragment.airing.getProgram().title);
                // An airing channelNumber of -1 falls back to the channel's number, or to 0 when
                // there is no channel.
                int i = programdetailfragment.airing.channelNumber;
                if(i==-1){
                    if(programdetailfragment.airing.getChannel()!=null){
                        i = programdetailfragment.airing.getChannel().channelNumber;
                    } else {
                        i = 0;
                    }
                }
                // The channel text is set only for a positive number on a program with a
                // channelId; in every other case null is passed.
                DialogToastUtil.setViewContent(programdetailfragment.channelView, programdetailfragment.airing.getProgram().channelId!=null&&i>0 ? Integer.valueOf(i) : null);
                // Used as a number of minutes for DateUtils.addMinutes below.
                int duration = programdetailfragment.airing.getProgram().count;
                // A length of zero sets the progress to 0 and leaves the start-time text as it
                // was.
                if(duration==0){
                    programdetailfragment.progressBar.setProgress(0);
                } else {
                    Date date1 = DateUtils.addMinutes(programdetailfragment.airing.startTime, duration);
                    long l = date1.getTime()-programdetailfragment.airing.startTime.getTime();
                    long l1 = new Date().getTime()-programdetailfragment.airing.startTime.getTime();
                    ProgressBar progressbar = programdetailfragment.progressBar;
                    float f = (float)l;
                    // Elapsed time over total length, as a percentage; e.g. a 60-minute program
                    // that began 15 minutes ago gives 900000/3600000*100 = 25. The value is below
                    // 0 before the start and above 100 after the end, and setProgress clamps it to
                    // the bar's range.
                    f = (float)l1/f*100f;
                    progressbar.setProgress((int)f);
                    // Start and end are both formatted with style 8 and joined with " - ".
                    programdetailfragment.startTimeView.setText((DateUtils.formatDateStyle(programdetailfragment.airing.startTime, 8)+" - ")+DateUtils.formatDateStyle(date1, 8));
                }
                // Joins time and price with " - " when both exist and shows either one alone when
                // only it exists. When neither exists, the view is left unchanged.
                if((programdetailfragment.airing.getProgram().price!=null)&&(programdetailfragment.airing.getProgram().time!=null)){
                    programdetailfragment.releaseGenreView.setText((programdetailfragment.airing.getProgram().time+" - ")+programdetailfragment.airing.getProgram().price);
                } else if((programdetailfragment.airing.getProgram().time!=null)&&(programdetailfragment.airing.getProgram().price==null)){
                    programdetailfragment.releaseGenreView.setText(programdetailfragment.airing.getProgram().time);
                } else if((programdetailfragment.airing.getProgram().time==null)&&(programdetailfragment.airing.getProgram().price!=null)){
                    programdetailfragment.releaseGenreView.setText(programdetailfragment.airing.getProgram().price);
                }
                programdetailfragment.ratedView.setText(programdetailfragment.airing.getProgram().reference);
                String[] values1 = new String[2];
                values1[0] = programdetailfragment.airing.getProgram().description;
                values1[1] = "-";
                // Shows the description, or "-" when it is null, by taking the first non-null
                // element.
                programdetailfragment.descriptionView.setText((CharSequence) ArrayUtils.firstNonNull(values1));
                GuideCache.findProgramForAiring(programdetailfragment.airing);
                programdetailfragment.refreshButtons();
            }
        }
    }

    /**
     * Static like bindAiring. It sets the poster, taken from the poster cache when current or
     * fetched through ImageLoadCallback otherwise, and starts loading the channel logo.
     */
    public static void loadImages(ProgramDetailFragment programdetailfragment) {
        if(programdetailfragment.airing!=null){
            if(programdetailfragment.airing.getProgram()!=null){
                // Hides the channel logo view when the guide cache finds a program for this
                // airing. The default icon is still set on it below.
                if(GuideCache.findProgramForAiring(programdetailfragment.airing)!=null){
                    programdetailfragment.channelLogoView.setVisibility(View.GONE);
                }
                // The width in dp picks the image variant: above 220 gives "_3x.jpg", anything
                // else "_2x.jpg". Before layout getWidth returns 0.
                float f = DialogToastUtil.pxToDp(programdetailfragment.thumbnailView.getWidth(), programdetailfragment.requireContext());
                String s2 = f > 220.0F ? "_3x.jpg" : "_2x.jpg";
                String s3 = programdetailfragment.airing.getProgram().getUrlFor(s2);
                // A null or empty URL gets the placeholder bitmap.
                if(s3!=null&&!s3.equalsIgnoreCase("")){
                    // A current cache entry is decoded at once. Otherwise ensureLoaded fetches it
                    // and ImageLoadCallback receives the result.
                    if(!MediaCache.isOutdated(sky.com.R.id.cache_hmc_poster_web, s3)){
                        programdetailfragment.thumbnailView.setImageBitmap(MediaCache.decodeBitmap(MediaCache.fileFor((Context) null, sky.com.R.id.cache_hmc_poster_web, s3)));
                    } else{
                        MediaCache.ensureLoaded(sky.com.R.id.cache_hmc_poster_web,
                                s3,
                                new ImageLoadCallback(programdetailfragment));
                    }
                } else{
                    programdetailfragment.thumbnailView.setImageBitmap(MediaCache.placeholderBitmap());
                }
                // The themed default icon is set first, so it remains when there is no channel or
                // the logo load does not replace it.
                programdetailfragment.channelLogoView.setImageDrawable(DialogToastUtil.getThemedIcon(sky.com.R.attr.channelDef));
                Channel channel = programdetailfragment.airing.getChannel();
                if(channel!=null){
                    MediaCache.loadWithArg(sky.com.R.id.cache_channel_logo, channel.logoUrl, programdetailfragment, new ChannelImageCallback(programdetailfragment.channelLogoView));
                }
            }
        }
    }

    @Override
    public final CharSequence getTitleText() {
        return null;
    }

    @Override
    public final int getLayoutRes() {
        return sky.com.R.layout.fragment_program;
    }

    /**
     * Looks up every view, wires each button, and removes containers for features turned off in
     * App.settings. It then starts the guide and program loads.
     */
    @Override
    public final void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        this.titleView = ((TextView)paramView.findViewById(sky.com.R.id.program_title));
        this.startTimeView = ((TextView)paramView.findViewById(sky.com.R.id.program_start_time));
        this.ratedView = ((TextView)paramView.findViewById(sky.com.R.id.program_rated));
        this.releaseGenreView = ((TextView)paramView.findViewById(sky.com.R.id.program_release_date_genre));
        this.descriptionView = ((TextView)paramView.findViewById(sky.com.R.id.program_description));
        this.channelView = ((TextView)paramView.findViewById(sky.com.R.id.program_channel));
        this.thumbnailView = ((ImageView)paramView.findViewById(sky.com.R.id.thumbnail));
        this.channelLogoView = ((ImageView)paramView.findViewById(sky.com.R.id.channel));
        this.progressBar = ((ProgressBar)paramView.findViewById(sky.com.R.id.progress));
        this.tuneButtonContainer = ((LinearLayout)paramView.findViewById(sky.com.R.id.tune_button_container));
        this.bookButtonContainer = ((LinearLayout)paramView.findViewById(sky.com.R.id.book_button_container));
        this.watchButtonContainer = ((LinearLayout)paramView.findViewById(sky.com.R.id.watch_button_container));
        this.ppvButtonContainer = ((LinearLayout)paramView.findViewById(sky.com.R.id.ppv_button_container));
        this.reminderButtonContainer = ((LinearLayout)paramView.findViewById(sky.com.R.id.reminder_button_container));
        this.remindTextView = ((TextView)paramView.findViewById(sky.com.R.id.program_remind_txt));
        // Makes the thumbnail take taps without doing anything.
        this.thumbnailView.setOnClickListener(new NoOpClickListener());
        ((ImageView)paramView.findViewById(sky.com.R.id.program_watch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                // Opens the player activity for live content. The whole Airing goes under the
                // "sky_channel_id" extra as a Parcelable, matching how onCreate reads it.
                Intent intent = new Intent(ProgramDetailFragment.this.requireContext(), RecordingsWithPlayerActivity.class);
                intent.putExtra("sky_content_type", "live");
                intent.putExtra("prefer_extension_decoders", false);
                intent.putExtra("abr_algorithm", "default");
                intent.putExtra("extension", (String)null);
                intent.putExtra("ad_tag_uri", (String)null);
                intent.putExtra("sky_channel_id", ProgramDetailFragment.this.airing);
                intent.putExtra("spherical_stereo_mode", (String)null);
                intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                intent.putExtra("viewpager_position", 2);
                ProgramDetailFragment.this.startActivity(intent);
            }
        });
        // With microphoneEnabled off, the book container is removed and bookImageView stays null.
        if (App.settings.microphoneEnabled) {
            this.bookImageView = ((ImageView)paramView.findViewById(sky.com.R.id.program_book));
            this.bookImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    if (ProgramDetailFragment.this.airing != null) {
                        BookingFragment.openBookingDialog(ProgramDetailFragment.this, ProgramDetailFragment.this.airing);
                        return;
                    }
                    BookingFragment.openBookingDialog(ProgramDetailFragment.this, ProgramDetailFragment.this.airing);
                }
            });
        } else {
            // Removing the container keeps refreshButtons from ever showing a button that has no
            // listener.
            DialogToastUtil.removeFromParent(paramView.findViewById(sky.com.R.id.book_button_container));
        }
        ((ImageView)paramView.findViewById(sky.com.R.id.program_more_info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                // Opens ProgramActivity with the airing under "info:airing", the same Parcelable
                // that onCreate reads.
                Intent intent = new Intent(ProgramDetailFragment.this.requireActivity(), ProgramActivity.class);
                intent.putExtra("info:airing", ProgramDetailFragment.this.airing);
                ProgramDetailFragment.this.startActivity(intent);
            }
        });
        // The tune container is looked up again here, and a tap tunes the remote to the airing's
        // channel number.
        if (App.settings.controlEnabled) {
            this.tuneButtonContainer = ((LinearLayout)paramView.findViewById(sky.com.R.id.tune_button_container));
            this.tuneButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    SkyRemote.tuneChannel(ProgramDetailFragment.this.airing.getChannel().channelNumber);
                }
            });
        } else {
            DialogToastUtil.removeFromParent(paramView.findViewById(sky.com.R.id.tune_button_container));
        }
        // Needs both ppvEnabled and ppvAvailable; refreshButtons checks the same pair before it
        // changes this container.
        if ((App.settings.ppvEnabled) && (App.settings.ppvAvailable)) {
            ImageView localImageView = (ImageView)paramView.findViewById(sky.com.R.id.program_ppv);
            localImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramAnonymousView) {
                    PpvPurchaseFragment.openPurchase(ProgramDetailFragment.this, ProgramDetailFragment.this.airing.getProgram());
                }
            });
        } else {
            DialogToastUtil.removeFromParent(paramView.findViewById(sky.com.R.id.ppv_button_container));
        }
        ((ImageView)paramView.findViewById(sky.com.R.id.program_remind)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                ReminderFragment.openReminderScreen(ProgramDetailFragment.this.requireActivity(), ProgramDetailFragment.this.airing);
            }
        });
        // When the guide cache holds data, channels load first and the callback then binds text
        // and images. With an empty cache, neither call runs from here.
        if (!GuideCache.isCacheEmpty()) {
            GuideCache.loadChannels(new ResultCallback3() {
                @Override
                public final void onResult(Object paramAnonymousObject) {
                    ProgramDetailFragment.bindAiring(ProgramDetailFragment.this);
                    ProgramDetailFragment.loadImages(ProgramDetailFragment.this);
                }
            }, false);
        }
        if ((this.airing != null) && (this.airing.programId != null)) {
            // A modal spinner that an outside tap can dismiss. It is handed to ProgramSaveCallback
            // along with the program id load.
            ProgressDialog progressDialog = ProgressDialog.show(requireActivity(), "", "Cargando...", true);
            progressDialog.setCanceledOnTouchOutside(true);
            MediaCache.loadWithArg(sky.com.R.id.cache_program, this.airing.programId, this, new ProgramSaveCallback(this, progressDialog));
        }
    }

    /**
     * Reads the airing before any view exists, so onViewCreated can use it. With no arguments, or
     * with no "program" entry, it stays null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            this.airing = ((Airing)this.getArguments().getParcelable("program"));
        }
    }

    /**
     * Works out visibility for the reminder, tune, watch, book and PPV containers from the airing,
     * App.settings and the remote's state. It can run any number of times, because each call
     * starts again from the current state.
     */
    public final void refreshButtons() {
        if ((this.airing == null) || (this.airing.getProgram() == null)) {
            return;
        }
        // Shows the reminder container only for upcoming airings. The label reads "Editar alerta"
        // when a reminder already exists for this airing and "Programar alerta" otherwise.
        if (DialogToastUtil.setVisibleIf(this.reminderButtonContainer, true)) {
            boolean bool = false;
            if (Reminder.findByAiring(this.airing) != null) {
                bool = true;
            }
            if (this.airing.isUpcoming()) {
                this.reminderButtonContainer.setVisibility(View.VISIBLE);
                if (bool) {
                    this.remindTextView.setText("Editar alerta");
                } else {
                    this.remindTextView.setText("Programar alerta");
                }
            } else {
                this.reminderButtonContainer.setVisibility(View.GONE);
            }
        }
        if (App.settings.controlEnabled) {
            // The receptor is read again on each call made with control enabled.
            this.receptor = SkyRemote.getDefaultReceptor();
            // Tune needs a connection, a receptor that is not extended, a channel and a live
            // airing. The playing-time text is set only when setVisibleIf reports the container
            // shown.
            if (DialogToastUtil.setVisibleIf(this.tuneButtonContainer, (SkyRemote.isConnected()) && (!this.receptor.flagExtended) && (this.airing.getChannel() != null) && (this.airing.isLive()))) {
                DialogToastUtil.setViewContent(this.tuneButtonContainer.findViewById(sky.com.R.id.program_playingTime), this.airing.getStatusText());
            }
        }
        // Watch is the other side of tune: it needs household activation, a connection, an
        // extended receptor, and a live airing that is not hidden. receptor holds the value from
        // the last refresh made with control enabled.
        DialogToastUtil.setVisibleIf(this.watchButtonContainer, (App.settings.householdActivated.booleanValue()) && (SkyRemote.isConnected()) && (this.receptor.flagExtended) && (this.airing.isLive()) && (!this.airing.isHidden()));
        // The book button follows isViewable only when both series recording and microphone are
        // enabled. An EPG-blocked airing gets the record-series icon.
        if (App.settings.seriesRecordingEnabled) {
            if (App.settings.microphoneEnabled) {
                if (DialogToastUtil.setVisibleIf(this.bookButtonContainer, this.airing.isViewable())) {
                    if (this.airing.isEpgBlocked()) {
                        this.bookImageView.setImageDrawable(AppCompatResources.getDrawable(requireContext(), sky.com.R.drawable.ic_button_recordseries));
                    }
                }
            }
        }
        // PPV is offered only for airings where isHidden is true.
        if ((App.settings.ppvEnabled) && (App.settings.ppvAvailable)) {
            DialogToastUtil.setVisibleIf(this.ppvButtonContainer, this.airing.isHidden());
        }
    }

    /**
     * Refreshes the buttons at once. With control enabled it then tests the remote connection and
     * refreshes again on each progress report, while a failure leaves the buttons as they are.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshButtons();
        if (App.settings.controlEnabled) {
            SkyRemote.testConnection(new SkyRemote.ResultListener() {
                @Override
                public final void onFailure() {}

                @Override
                public final void onProgress(boolean paramAnonymousBoolean) {
                    ProgramDetailFragment.this.refreshButtons();
                }
            });
        }
    }

    /**
     * Handles results other than Activity.RESULT_OK (-1) for requests 40 and 55. resultCode holds
     * a string resource id that becomes the dialog message.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 40 && resultCode != -1) {
            // The no-receptors error gets a two-button dialog. In its listener, -3 is
            // DialogInterface.BUTTON_NEUTRAL, and only that button opens the rb_help alert.
            if (resultCode == sky.com.R.string.err_rb_noReceptors) {
                DialogToastUtil.showMessageDialog(requireActivity(), sky.com.R.string.rb_title, resultCode, "Cancelar", "Más información", null, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt) {
                        if (paramAnonymousInt == -3) {
                            Context context = ProgramDetailFragment.this.requireActivity();
                            float scale = DialogToastUtil.uiScale;
                            DialogToastUtil.showAlertDialog(context, sky.com.R.string.rb_title, sky.com.R.attr.actionAboutIcon, context.getString(sky.com.R.string.rb_help), 0, null);
                        }
                    }
                }, 0);
            } else {
                try {
                    // Other request-40 codes show a simple dialog. Exceptions are dropped, such as
                    // requireContext throwing on a detached fragment.
                    DialogToastUtil.showSimpleDialog(requireContext(), sky.com.R.string.rb_title, resultCode, "Continuar");
                } catch (Exception localException) {
                }
            }
        } else {
            try {
                // Request-55 errors show under the PPV title in the same way.
                if (requestCode == 55 && resultCode != -1) {
                    DialogToastUtil.showSimpleDialog(requireContext(), sky.com.R.string.ppv_title, resultCode, "Continuar");
                }
            } catch (Exception localException) {
            }
        }
    }
}
