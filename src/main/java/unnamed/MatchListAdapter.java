/*
 * Binds match rows for a list grouped by match date, filling each row's teams, scores, status,
 * channels and flags from a Match. initItemView attaches a MatchViewHolder to each row view, and
 * bindItemView then reuses it. Team flags come from a disk cache first and are refreshed
 * asynchronously when outdated, with the result routed by a view tag so recycled rows show the
 * right team. The region flag App.region.isNotMexico hides the btg button and the exclusive mark,
 * and disables rows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sky.com.App;
import sky.com.R;
import sky.com.worldcup.model.Match;

public final class MatchListAdapter
  extends AbstractRowAdapter
{
  /**
   * Set on both the notification and btg buttons of every row; the notification button's tag holds
   * the match id.
   */
  public final View.OnClickListener notifyClickListener;
  
  public MatchListAdapter(ArrayList paramArrayList, Object paramObject, ContentListener paramItemCallback, View.OnClickListener paramOnClickListener, int paramInt1, int paramInt2)
  {
    super(paramObject, paramItemCallback, null, 1, paramInt1, paramInt2);
    new ArrayList();
    this.data = paramArrayList;
    this.notifyClickListener = paramOnClickListener;
  }
  
  @Override
  public final void bindItemView(int paramInt1, View paramView, Object paramObject, int paramInt2)
  {
    // The holder is attached by initItemView, so that must already have run on this view.
    MatchViewHolder holder = (MatchViewHolder)paramView.getTag(R.id.tagkey_viewholder);
    Match match = (Match)paramObject;
    holder.localTeamName.setText(match.homeTeam.name);
    holder.localTeamGoals.setText(match.homeScore);
    holder.visitorTeamName.setText(match.awayTeam.name);
    holder.visitorTeamGoals.setText(match.awayScore);
    // In-play rows show the now-playing label and the status label followed by the elapsed text.
    if (match.isInPlay())
    {
      holder.nowPlayingLabel.setVisibility(View.VISIBLE);
      holder.startTimeLabel.setText(StringUtil.getStatusLabel(match.status) + " " + match.getElapsedText());
    }
    else
    {
      holder.nowPlayingLabel.setVisibility(View.GONE);
      int status = match.status;
      // Status 0 or 14 shows the start time as "hh:mm a" (e.g. 07:30 PM); every other status shows
      // its label.
      if ((status != 0) && (status != 14)) {
        holder.startTimeLabel.setText(StringUtil.getStatusLabel(status));
      } else {
        holder.startTimeLabel.setText(DateUtils.formatWithPattern("hh:mm a", match.startTime));
      }
    }
    boolean notMexico = App.region.isNotMexico;
    // Example: match id 42 outside Mexico gives preference key "pref_wc_notif_match_42_notif_ca",
    // and in Mexico "pref_wc_notif_match_42_notif". The stored flag picks the on or outline icon.
    String notifKey = match.matchId + (notMexico ? "_notif_ca" : "_notif");
    ImageView notificationButton = holder.notificationButton;
    notificationButton.setTag(match.matchId);
    // Recycled views keep their listener, so it is attached only once per view.
    if (!notificationButton.hasOnClickListeners()) {
      notificationButton.setOnClickListener(this.notifyClickListener);
    }
    if (PrefsHelper.getBoolean("pref_wc_notif_match_" + notifKey)) {
      notificationButton.setImageResource(R.drawable.ic_action_notif_on);
    } else {
      notificationButton.setImageResource(R.drawable.ic_action_notif_outline);
    }
    View btgButton = holder.btgButton;
    if (!notMexico)
    {
      if (!btgButton.hasOnClickListeners()) {
        btgButton.setOnClickListener(this.notifyClickListener);
      }
      int visibility;
      // The btg button is visible (0) only when the feature flag is on, the match is live and its
      // status is not 11, 7 or 8; otherwise it is GONE (8).
      if ((App.features.btgEnabled) && (match.isLive()))
      {
        if (match.isLive())
        {
          int liveStatus = match.status;
          if ((liveStatus == 11) || (liveStatus == 7) || (liveStatus == 8)) {
            visibility = 8;
          } else {
            visibility = 0;
          }
        }
        else
        {
          visibility = 0;
        }
      }
      else
      {
        visibility = 8;
      }
      btgButton.setVisibility(visibility);
    }
    else
    {
      btgButton.setVisibility(View.GONE);
    }
    // 0 and 8 are View.VISIBLE and View.GONE.
    holder.exclusiveMark.setVisibility((match.live) && (!notMexico) ? 0 : 8);
    DialogToastUtil.setViewContent(holder.channelsText, match.getChannelsText(false));
    int homeTeamId = match.homeTeam.id;
    // Ids of 0 or below skip loading, leaving the image view as it was.
    if (homeTeamId > 0) {
      loadTeamFlag(holder.localTeamFlag, homeTeamId);
    }
    int awayTeamId = match.awayTeam.id;
    if (awayTeamId > 0) {
      loadTeamFlag(holder.visitorTeamFlag, awayTeamId);
    }
  }
  
  @Override
  public final Object getGroupKey(Object paramObject)
  {
    // Matches with the same date key fall into one group; the title and subtitle format that date
    // with styles 13 and 12.
    return DateUtils.toDateKey(((Match)paramObject).startTime);
  }
  
  @Override
  public final int getItemViewType(int paramInt)
  {
    // Item rows use view type 1 and every other row uses 0.
    if (isItemRow(paramInt)) {
      return 1;
    }
    return 0;
  }
  
  @Override
  public final String getSubtitle(Object paramObject)
  {
    return DateUtils.formatDateStyle(((Match)paramObject).startTime, 12);
  }
  
  @Override
  public final String getTitle(Object paramObject)
  {
    return DateUtils.formatDateStyle(((Match)paramObject).startTime, 13);
  }
  
  @Override
  public final boolean isEnabled(int paramInt)
  {
    // Outside Mexico no row is enabled, whatever the base class decides.
    return (super.isEnabled(paramInt)) && (!App.region.isNotMexico);
  }
  
  @Override
  public final void initItemView(View paramView)
  {
    paramView.setTag(R.id.tagkey_viewholder, new MatchViewHolder(paramView));
  }
  
  public final void loadTeamFlag(final ImageView paramImageView, int paramInt)
  {
    if (paramImageView == null) {
      return;
    }
    // The tag, e.g. "team_7", records which flag this view should show when an asynchronous load
    // finishes.
    final String str = "team_" + paramInt;
    paramImageView.setTag(str);
    Bitmap localBitmap = MediaCache.loadFromDisk(R.id.cache_wc_team_flag_thumb, paramInt);
    // A cached copy is shown at once; a missing one leaves the view unchanged until the load
    // below.
    if (localBitmap != null) {
      paramImageView.setImageBitmap(localBitmap);
    }
    if (MediaCache.isOutdated(R.id.cache_wc_team_flag_thumb, paramInt)) {
      // Only an outdated entry triggers a load, which passes the adapter's key.
      MediaCache.loadWithArg(R.id.cache_wc_team_flag_thumb, Integer.valueOf(paramInt), this.key, new MediaCache.Callback()
      {
        @Override
        public final void onResult(Object paramAnonymousObject, boolean paramAnonymousBoolean)
        {
          // A failed load (null) leaves every view untouched.
          if (paramAnonymousObject == null) {
            return;
          }
          if (paramImageView.getTag().equals(str))
          {
            paramImageView.setImageBitmap((Bitmap)paramAnonymousObject);
            return;
          }
          // The view was recycled for another team; look up the one now showing this flag
          View localView = MatchListAdapter.this.container;
          // Without a container view the fresh bitmap is dropped.
          if (localView != null)
          {
            ImageView localImageView = (ImageView)localView.findViewWithTag(str);
            if (localImageView != null) {
              localImageView.setImageBitmap((Bitmap)paramAnonymousObject);
            }
          }
        }
      });
    }
  }
  
  public final class MatchViewHolder
    extends AbstractRowAdapter.ItemViewHolder
  {
    public final View btgButton;
    public final TextView channelsText;
    public final ImageView exclusiveMark;
    public final TextView localTeamGoals;
    public final ImageView localTeamFlag;
    public final TextView localTeamName;
    public final TextView nowPlayingLabel;
    public final ImageView notificationButton;
    public final TextView startTimeLabel;
    public final TextView visitorTeamGoals;
    public final ImageView visitorTeamFlag;
    public final TextView visitorTeamName;
    
    public MatchViewHolder(View paramView)
    {
      // Looks up every child view once, so later bindings avoid repeated findViewById calls.
      super(paramView);
      this.localTeamName = ((TextView)paramView.findViewById(R.id.wc_calendar_local_team_name));
      this.localTeamGoals = ((TextView)paramView.findViewById(R.id.wc_calendar_local_team_goals));
      this.localTeamFlag = ((ImageView)paramView.findViewById(R.id.wc_calendar_local_team_flag));
      this.visitorTeamName = ((TextView)paramView.findViewById(R.id.wc_calendar_visitor_team_name));
      this.visitorTeamGoals = ((TextView)paramView.findViewById(R.id.wc_calendar_visitor_team_goals));
      this.visitorTeamFlag = ((ImageView)paramView.findViewById(R.id.wc_calendar_visitor_team_flag));
      this.nowPlayingLabel = ((TextView)paramView.findViewById(R.id.wc_calendar_match_now_playing));
      this.startTimeLabel = ((TextView)paramView.findViewById(R.id.wc_calendar_match_start_time));
      this.exclusiveMark = ((ImageView)paramView.findViewById(R.id.wc_exclusive_match_mark));
      this.notificationButton = ((ImageView)paramView.findViewById(R.id.wc_toggle_notification_button));
      this.channelsText = ((TextView)paramView.findViewById(R.id.wc_channels_text));
      this.btgButton = paramView.findViewById(R.id.btn_open_btg);
    }
  }
}
