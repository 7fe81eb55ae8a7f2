/*
 * Shows channel cards in a vertical, snapping RecyclerView whose main adapter reads the shared
 * sections list; each section holds CarouselItem entries, and its first item is the airing the
 * code treats as current for one channel. onResume drops a first airing that has ended, marks the
 * next one live, and starts a reload for any section with three items or fewer. Two indexes steer
 * the screen: selectedIndex is the scroll target, and currentIndex picks the section whose first
 * airing feeds the titles and the player launch. RefreshTask turns channelId into an index and
 * scrolls there, and startProgress runs a 2.5 second countdown bar that can end by launching the
 * player.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import sky.com.hmc.player.RecordingsWithPlayerActivity;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.ui.BaseRecyclerView;

public class ChannelCarouselFragment extends BaseActionFragment implements TouchAwareAdapter.ItemClickListener {

    public ChannelCarouselAdapter adapter;
    public ChannelCarouselAdapter secondaryAdapter;
    public BaseRecyclerView carouselView;
    public LinearLayout chevronLayout;

    /**
     * Set by startProgress to a one-shot 2.5 second timer; progressRunning is true from that call
     * until the timer's onFinish.
     */
    public CountDownTimer progressTimer;
    public boolean progressRunning;
    public ProgressBar progressBar;

    public PlayerHost playerHost;
    public String title, subtitle;
    public String channelId;

    public boolean autoPlay = true;
    /**
     * selectedIndex is where scrollToIndex is sent by the chevron and by configuration changes,
     * and onItemClick compares it with the first visible position; currentIndex picks the section
     * that updateTitles and launchPlayerForCurrent read. RefreshTask sets both to the same value.
     */
    public int selectedIndex = 0;
    public int currentIndex = 0;
    /**
     * Raw lists of ItemListHolder. The positions counted by indexOfChannel, updateTitles and
     * launchPlayerForCurrent include sections with no items, so one index names the same section
     * in all three.
     */
    public final ArrayList sections = new ArrayList();
    public final ArrayList secondarySections = new ArrayList();

    @Override
    public final void onConfigurationChanged( Configuration config ) {
        super.onConfigurationChanged(config);
        // The list is scrolled back to selectedIndex only when isLandscape reports false.
        if ( !DialogToastUtil.isLandscape() ) {
            scrollToIndex( this.selectedIndex );
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if ( this.sections == null || this.sections.isEmpty() ) {
            return;
        }

        long nearestToFinish = Long.MAX_VALUE;

        Iterator sectionIterator = this.sections.iterator();

        // The loop never stops early, so one pass can start several loads and drop airings in
        // several sections.
        for ( ItemListHolder section = null; sectionIterator.hasNext(); section = null ) {
            section = (ItemListHolder) sectionIterator.next();
            if ( section.items == null || section.items.isEmpty() ) {
                continue;
            }

            // Each section with three items or fewer starts its own AiringsLoadTask instead of
            // being expired, so two such sections start two tasks; pref_adults is read again for
            // each.
            if ( section.items.size() <= 3 ) {
                boolean showAdults = PrefsHelper.getBoolean( "pref_adults" );
                new AiringsLoadTask( 1, new EpgLoadCallback( this, showAdults ) ).execute( new Void[0] );

                continue;
            }

            long time = ( (Airing) ( (CarouselItem) section.items.get( 0 ) ).payload ).startTime.getTime();
            long duration = ( (Airing) ( (CarouselItem) section.items.get( 0 ) ).payload ).durationMs;
            // Time left is start plus duration minus now: a start of 10:00 with 30 minutes'
            // duration, checked at 10:40, gives minus ten minutes, so the airing has ended.
            long timeLeft = time + duration - System.currentTimeMillis();

            if ( timeLeft <= 0 || timeLeft < nearestToFinish ) {
                if ( timeLeft <= 0 ) {
                    int channelNumber = ( (Airing) ( (CarouselItem) section.items.get( 0 ) ).payload ).getChannel().channelNumber;

                    // The size check above means at least four items are here, so after removing
                    // the ended airing a first item still exists to mark live. Only one airing per
                    // section is dropped per resume, even if more have ended.
                    section.items.remove( 0 );
                    ( (CarouselItem) section.items.get( 0 ) ).live = true;
                    // The row is notified by the section's position, found with indexOf, because
                    // the loop keeps no counter.
                    this.adapter.notifyItemChanged( this.sections.indexOf( section ) );
                }

                nearestToFinish = Math.min( nearestToFinish, timeLeft );
            }
        }

    }

    @Override
    public final void onViewCreated( View view, Bundle paramBundle ) {
        super.onViewCreated( view, paramBundle );

        // Tapping the chevron returns the list to selectedIndex, not to currentIndex.
        this.chevronLayout = (LinearLayout) view.findViewById( sky.com.R.id.chevron_layout );
        this.chevronLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                scrollToIndex( selectedIndex );
            }
        } );

        this.progressBar = (ProgressBar) view.findViewById( sky.com.R.id.channelProgressBar );

        this.carouselView = view.findViewById( sky.com.R.id.main_vertical_carousel );
        getActivity();

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed; the LinearSnapHelper then
        // settles each fling with one card centred.
        this.carouselView.setLayoutManager( new LinearLayoutManager( getContext(), 1, false ) );
        ( (LinearLayoutManager) this.carouselView.getLayoutManager() ).setOrientation( 1 );

        new LinearSnapHelper().attachToRecyclerView( this.carouselView );

        this.adapter = new ChannelCarouselAdapter();
        // The same list object as sections, so items removed in onResume are what this adapter shows.
        this.adapter.sections = this.sections;
        this.adapter.setHasStableIds( true );
        this.adapter.smallLayout = false;
        this.adapter.notifyDataSetChanged();
        this.adapter.clickListener = this;
        this.adapter.notifyDataSetChanged();
        this.carouselView.smoothScrollToPosition( this.selectedIndex );
        this.carouselView.setAdapter( this.adapter );
        this.adapter.notifyDataSetChanged();

        // The secondary adapter reads secondarySections and uses the small layout.
        this.secondaryAdapter = new ChannelCarouselAdapter();
        this.secondaryAdapter.sections = this.secondarySections;
        this.secondaryAdapter.setHasStableIds( true );
        this.secondaryAdapter.smallLayout = true;
        this.secondaryAdapter.notifyDataSetChanged();
        this.secondaryAdapter.setHasStableIds( true );
    }

    @Override
    public final void onItemClick( View view, Object item ) {
        CarouselItem data = (CarouselItem) item;

        // Only the play/pause button acts. If a player host exists and the first visible card
        // differs from selectedIndex, the clicked airing is launched in a new player activity;
        // otherwise the adapter is told to play the selected card.
        if ( view.getId() == sky.com.R.id.b_play_pause ) {
            String nameOrDesc = data.description;
            int currentChannelNumber = ( (LinearLayoutManager) this.carouselView.getLayoutManager() ).findFirstVisibleItemPosition();

            if ( this.playerHost != null && currentChannelNumber != this.selectedIndex ) {
                Airing channel = (Airing) data.payload;
                // playerHost must be a RecordingsWithPlayerActivity or this cast throws
                // ClassCastException; while suppressRelaunch is set, no activity is started.
                RecordingsWithPlayerActivity playerActivity = (RecordingsWithPlayerActivity) playerHost;
                if ( !playerActivity.suppressRelaunch ) {
                    Intent intent = new Intent( playerActivity, RecordingsWithPlayerActivity.class );
                    intent.putExtra( "sky_content_type", "live" );
                    intent.putExtra( "prefer_extension_decoders", false );
                    intent.putExtra( "abr_algorithm", "default" );
                    intent.putExtra( "extension", (String) null );
                    intent.putExtra( "ad_tag_uri", (String) null );
                    intent.putExtra( "sky_channel_id", channel );
                    intent.putExtra( "spherical_stereo_mode", (String) null );
                    intent.putExtra( "new-video", true );
                    intent.setAction( "com.google.android.exoplayer.demo.action.VIEW" );
                    playerActivity.startActivity( intent );
                }
            }
            else {
                this.adapter.playSelected = true;
                this.adapter.notifyDataSetChanged();
            }
        }

        // Posted one second later for every click, whatever view was clicked: the view takes
        // clicks again.
        view.postDelayed( () -> view.setEnabled( true ), TimeUnit.SECONDS.toMillis( 1L ) );
    }

    @Override
    public final int getLayoutRes() {
        return sky.com.R.layout.fragment_vertical_carousel;
    }

    @Override
    public final CharSequence getTitleText() {
        return null;
    }

    /**
     * A non-numeric or null channelId gives -1, as does finding no match; only each section's
     * first item is compared. For sections [ch 101], [empty], [ch 205] and channelId "205" the
     * result is 2, because the empty section is still counted.
     */
    public final int indexOfChannel( String channelId ) {
        int parsedId;
        try {
            parsedId = Integer.parseInt( channelId );
        }
        catch ( NumberFormatException e ) {
            return -1;
        }

        int index = 0;
        Iterator section = this.sections.iterator();

        while ( section.hasNext() ) {
            ItemListHolder holder = (ItemListHolder) section.next();
            if ( holder.items != null && !holder.items.isEmpty()
                    && ( (CarouselItem) holder.items.get( 0 ) ).channelId == parsedId ) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Sets title to the program title, and subtitle to channel number, " - " and short name, such
     * as "101 - News", for the first airing in the section at currentIndex; with no channel,
     * subtitle is just " - ". If that section is empty or currentIndex is out of range, both
     * fields keep their old values.
     */
    public final void updateTitles() {
        int section = 0;
        Iterator cards = this.sections.iterator();

        while ( cards.hasNext() ) {
            ItemListHolder card = (ItemListHolder) cards.next();
            if ( card.items != null && !card.items.isEmpty() && section == this.currentIndex ) {
                Airing airing = (Airing) ( (CarouselItem) card.items.get( 0 ) ).payload;
                Channel ch = airing.getChannel();
                String chnumber = "";
                String channelName = ch != null ? airing.getChannel().shortName : "";

                if ( airing.getChannel() != null ) {
                    chnumber = String.valueOf( airing.getChannel().channelNumber );
                }

                this.title = airing.getProgram().title;
                this.subtitle = ConfigAdapter.concat3( chnumber, " - ", channelName );
            }
            section++;
        }
    }

    /**
     * Animates the bar from 100 down to 0 over 2500 ms (interpolatedTime 0.4 gives 60), and a
     * CountDownTimer of the same length hides it afterwards. val must not be null, because
     * onFinish unboxes it; false makes the finish launch the player for currentIndex, while true
     * only hides the bar.
     */
    public final void startProgress( Boolean val ) {
        this.progressBar.setVisibility( View.VISIBLE );
        this.progressBar.setProgress( 100 );
        Animation mAnim = new Animation() {
            @Override
            public final void applyTransformation( float interpolatedTime, Transformation t ) {
                if ( progressBar == null )
                    return;

                super.applyTransformation( interpolatedTime, t );
                float progressValue = 100.0f - 100 * interpolatedTime;
                progressBar.setProgress( (int) progressValue );
            }
        };
        mAnim.setDuration( 2500 );
        this.progressBar.startAnimation( mAnim );
        this.progressRunning = true;
        this.progressTimer = new CountDownTimer( 2500, 2500 ) {
            public void onTick( long millisUntilFinished ) {
            }

            public void onFinish() {
                progressRunning = false;
                progressBar.setProgress( 0 );
                progressTimer.cancel();
                progressBar.setVisibility( View.GONE );
                if ( !val )
                    launchPlayerForCurrent();
            }
        }.start();
    }

    /**
     * Negative indexes, such as the -1 from indexOfChannel, are ignored. The scroll is posted to
     * the view, so callers off the UI thread, such as RefreshTask's run, still move the list on
     * the view's own thread, after work already queued there.
     */
    public final void scrollToIndex( int toIndex ) {
        if ( toIndex < 0 )
            return;
        this.carouselView.post( () -> this.carouselView.scrollToPosition( toIndex ) );
    }

    /**
     * Finds the section at currentIndex and, if it has items and the host allows a relaunch,
     * starts the player for its first airing. startNewVideoOnPip is passed along and then reset to
     * false, so it affects only this one launch; playerHost must be a
     * RecordingsWithPlayerActivity.
     */
    public final void launchPlayerForCurrent() {
        int index = 0;
        Iterator section = this.sections.iterator();

        while ( section.hasNext() ) {
            ItemListHolder card = (ItemListHolder) section.next();
            if ( card.items != null && !card.items.isEmpty() && index == this.currentIndex ) {
                Airing airing = (Airing) ( (CarouselItem) card.items.get( 0 ) ).payload;

                RecordingsWithPlayerActivity playerActivity = (RecordingsWithPlayerActivity) this.playerHost;
                if ( !playerActivity.suppressRelaunch ) {
                    Intent intent = new Intent( playerActivity, RecordingsWithPlayerActivity.class );
                    intent.putExtra( "sky_content_type", "live" );
                    intent.putExtra( "prefer_extension_decoders", false );
                    intent.putExtra( "abr_algorithm", "default" );
                    intent.putExtra( "extension", (String) null );
                    intent.putExtra( "ad_tag_uri", (String) null );
                    intent.putExtra( "sky_channel_id", airing );
                    intent.putExtra( "spherical_stereo_mode", (String) null );
                    intent.putExtra( "start_new_video_on_pip", playerActivity.startNewVideoOnPip );
                    intent.putExtra( "new-video", true );
                    intent.setAction( "com.google.android.exoplayer.demo.action.VIEW" );
                    playerActivity.startActivity( intent );
                    playerActivity.startNewVideoOnPip = false;
                }
            }
            index++;
        }
    }
    /**
     * Holds the activity only weakly, so a pending task neither keeps it alive nor acts once it
     * has been collected.
     */
    public final class RefreshTask extends TimerTask {
        public final WeakReference activityRef;

        public RefreshTask( FragmentActivity activity ) {
            this.activityRef = new WeakReference( activity );
        }

        @Override
        public final void run() {
            if ( this.activityRef.get() != null ) {
                ChannelCarouselFragment fragment = ChannelCarouselFragment.this;
                int toIndex = fragment.indexOfChannel( fragment.channelId );
                // Both indexes take the resolved value, even -1; scrollToIndex then leaves the
                // list where it is.
                fragment.currentIndex = fragment.selectedIndex = toIndex;
                String.valueOf( toIndex );
                ChannelCarouselFragment.this.scrollToIndex( toIndex );
            }
        }
    }
    /**
     * Has no methods; the fragment casts it to RecordingsWithPlayerActivity wherever it launches
     * playback.
     */
    public interface PlayerHost {
    }
}
