/*
 * Paints a scrollable program-guide grid. It has a channel column pinned on the left, one row per
 * list item with its airings laid out along a time axis, category header bands, a current-time
 * line and a reset button, with a half-hour time bar and a day label pinned at the top. Time maps
 * to content x through baseTime and msPerPixel (timeToX, xToTime), and a row position maps to
 * content y through channelToY; drawing and hit-testing both rely on these helpers. updateLayout
 * derives the visible span from the screen width and zoom level, then updateTimeScale and
 * updateMaxScrollX set the scale and the scroll limits, so reload and size changes run them before
 * refresh. The inner GestureHandler turns touches into scrolls, flings and taps, records the
 * pressed point in touchX and touchY so onDraw can paint pressed cells, and forwards taps to the
 * listener, which it casts to EpgFragment.
 */
package sky.com.epg;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.Channel;
import sky.com.model.GuideCache;
import sky.com.program.ProgramActivity;

import unnamed.BaseActionFragment;
import unnamed.CategoryStyle;
import unnamed.ChannelList;
import unnamed.DateUtils;
import unnamed.DialogToastUtil;
import unnamed.EpgFragment;
import unnamed.EpgListener;
import unnamed.LoadCallback;
import unnamed.MediaCache;
import unnamed.ProgramDetailFragment;

public class EPGView extends ViewGroup {

    /**
     * Used as the request tag when channel logos are loaded through MediaCache.
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Row model: items holds one entry per row, which is a channel number or, for header rows, a
     * negated category key. airingsByChannel maps a row's item to a TreeMap of airings keyed by a
     * time value. While it is null no grid is painted.
     */
    public ChannelList epgData = null;

    /**
     * The gesture code casts this to EpgFragment, so those paths need that type.
     */
    public EpgListener listener;

    /**
     * Pixels per density unit, used to grow text per zoom step and to nudge the channel name
     * baseline.
     */
    public final float density = this.getResources().getDisplayMetrics().density;

    /**
     * Extra bottom space. It is added to the vertical scroll limit and, when
     * DialogToastUtil.isTablet is false, lifts the reset button by the same amount.
     */
    public int topInset = 0;
    /**
     * Milliseconds per horizontal pixel, set by updateTimeScale and held at 1 or more, so timeToX
     * never divides by zero.
     */
    public long msPerPixel;

    /**
     * Origin of the time axis, set to 90 minutes before the last updateTimeScale call; xToTime(0)
     * returns it.
     */
    public long baseTime;

    /**
     * Times at the left and right edges of the view, recomputed in every onDraw; setZoomLevel
     * reuses visibleStart to keep that time in view after rescaling.
     */
    public long visibleStart;
    public long visibleEnd;
    /**
     * Milliseconds shown across the event area at zoom 0, set by updateLayout; 0 until then.
     */
    public int spanMillis;

    /**
     * When true the column shows the channel number and short name; when false it shows the
     * channel logo.
     */
    public boolean compactChannels = true;

    /**
     * Scroll limits in content pixels; drags, flings, scrollToAiring and updateLayout keep the
     * scroll within 0 and these values.
     */
    public int maxScrollX = 0;
    public int maxScrollY = 0;

    /**
     * Steps of 0 or more divide the span by 1 + 0.1 per step, so zoom 5 shows the span divided by
     * 1.5, and they enlarge the text. Negative values leave the span unchanged.
     */
    public int zoomLevel = 0;

    /**
     * When false, category bands always use a paler, brighter variant of their color instead of
     * reacting to presses.
     */
    public boolean highlightEnabled = true;

    /**
     * Scratch rectangles reused across draw passes. areaRect is also returned by
     * channelColumnRect, eventAreaRect and getResetButtonRect, so each result must be used before
     * the next of these calls.
     */
    public final Rect tmpRect = new Rect();
    public final Rect clipRect = new Rect();
    public final Rect areaRect = new Rect();

    /**
     * One shared paint; each draw step sets the color, text size and alignment it needs before
     * drawing.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final GestureDetector gestureDetector;
    public final OverScroller scroller;

    /**
     * Content coordinates of the current press, or -1 when there is none; onDraw paints any cell
     * containing this point in its pressed color.
     */
    public int touchX, touchY;

    /**
     * Metrics and colors below are read from resources once, in the constructor.
     */
    public final int channelMargin;
    public final int channelPadding;
    public final int channelHeight;
    public final int channelWidth;
    public final int channelNumberTextSize;
    public final int channelNameTextSize;
    public final int channelBackground;
    public final int channelBackgroundPressed;
    public final int channelNumberColor;
    public final int channelNameColor;
    public final int backgroundColor;

    public final int eventTextSize;
    public final int eventPadding;
    public final int eventBackground;
    public final int eventClickedBackground;
    public final int eventCurrentBackground;
    public final int eventHighlightedBackground;
    public final int eventTextColor;
    public final int ppvAccentColor;
    public final int eventProxyTextColor;

    public final int timeBarHeight;
    public final int timeBarLineWidth;
    public final int timeBarLineColor;

    public final int timeBarTextSize;
    public final int timeBarLeftPadding;
    public final int timeBarBottomPadding;
    public final int timeBarBackground;
    public final int timeBarTextColor;
    public final int timeBarDateTextColor;

    public final int dayIndicatorHeight;
    public final int dayIndicatorTextSize;
    public final int dayIndicatorDateTextSize;
    public final int dayIndicatorPaddingRight;

    public final int categoryTextSize;
    public final int categoryTextColor;
    public final int categoryPadding;

    public final int resetButtonSize;
    public final int resetButtonMargin;
    public final int resetButtonPadding;
    public final Bitmap resetButtonBitmap;
    /**
     * Pixel width that stands for one hour at zoom 0.
     */
    public final int baseWidth;

    /**
     * Drawn in the channel column until a channel's logo is in the memory cache.
     */
    public final Bitmap defaultChannelLogo;

    public EPGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    @SuppressWarnings("ConstantConditions")
    public EPGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ViewGroup skips onDraw by default; the whole guide is painted in onDraw, so drawing is
        // switched on.
        this.setWillNotDraw(false);
        // This runs before the dimension fields below are assigned and before any data exists.
        // spanMillis is 0 here, so msPerPixel becomes 1 and baseTime is set 90 minutes before
        // construction; updateLayout sets the real scale later.
        this.updateTimeScale();

        // System font scale. Channel cells grow with it but never shrink below their resource
        // size, while the day indicator and time bar follow it in both directions.
        float fontScale = getResources().getConfiguration().fontScale;

        gestureDetector = new GestureDetector(context, new GestureHandler());
        scroller = new OverScroller(context);

        backgroundColor = this.getResources().getColor(R.color.epg_background);

        channelNumberTextSize = getResources().getDimensionPixelSize(R.dimen.epg_channel_number_layout_text_size);
        channelNameTextSize   = getResources().getDimensionPixelSize(R.dimen.epg_channel_name_layout_text_size);

        channelMargin = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_margin);
        channelPadding = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_padding);

        // Example: a 60 px row at font scale 1.3 becomes 78 px; at 0.85 it stays 60 px because of
        // the max with 1.
        channelHeight = (int) (getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_height)
                * Math.max(1, fontScale));
        channelWidth = (int) (getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_width)
                * Math.max(1, fontScale));

        channelBackground = this.getResources().getColor(R.color.epg_channel_layout_background);
        channelBackgroundPressed = this.getResources().getColor(R.color.epg_channel_layout_background_pressed);
        channelNumberColor = this.getResources().getColor(R.color.epg_channel_number_text_color);
        channelNameColor = this.getResources().getColor(R.color.epg_channel_name_text_color);

        eventPadding = getResources().getDimensionPixelSize(R.dimen.epg_event_layout_padding);
        eventBackground = this.getResources().getColor(R.color.epg_event_layout_background);
        eventClickedBackground = this.getResources().getColor(R.color.epg_event_layout_background_clicked);
        eventCurrentBackground = this.getResources().getColor(R.color.epg_event_layout_background_current);
        eventHighlightedBackground = this.getResources().getColor(R.color.epg_event_layout_background_highlighted);
        eventTextColor = this.getResources().getColor(R.color.epg_event_layout_text);
        ppvAccentColor = this.getResources().getColor(R.color.ppv_accent);
        // Event text color at alpha 63 of 255, used for titles starting with "Prox." or "prox.".
        eventProxyTextColor = ColorUtils.setAlphaComponent(eventTextColor, 63);
        eventTextSize = getResources().getDimensionPixelSize(R.dimen.epg_event_layout_text);

        // Scales below 1 as well: 40 px at font scale 0.85 becomes 34 px.
        dayIndicatorHeight = (int) (getResources().getDimensionPixelSize(R.dimen.epg_day_indicator_height)
                * fontScale);
        dayIndicatorPaddingRight = getResources().getDimensionPixelSize(R.dimen.epg_day_indicator_padding_right);
        dayIndicatorTextSize     = getResources().getDimensionPixelSize(R.dimen.epg_day_indicator_text_size);
        dayIndicatorDateTextSize = getResources().getDimensionPixelSize(R.dimen.epg_day_indicator_date_text_size);

        timeBarHeight = (int) (getResources().getDimensionPixelSize(R.dimen.epg_time_bar_height) * fontScale);
        timeBarBottomPadding = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_bottom_padding);
        timeBarLeftPadding = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_left_padding);

        timeBarTextSize = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_text);
        timeBarLineWidth = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_line_width);

        timeBarBackground = this.getResources().getColor(R.color.epg_time_bar_bg);
        timeBarTextColor = this.getResources().getColor(R.color.epg_time_bar_text_color);
        timeBarDateTextColor = this.getResources().getColor(R.color.epg_time_bar_date_text_color);
        timeBarLineColor = this.getResources().getColor(R.color.epg_time_bar_line);

        categoryTextSize = getResources().getDimensionPixelSize(R.dimen.epg_category_text);
        categoryTextColor = this.getResources().getColor(R.color.epg_category_text);
        categoryPadding = getResources().getDimensionPixelSize(R.dimen.epg_category_padding);

        resetButtonSize = getResources().getDimensionPixelSize(R.dimen.epg_reset_button_size);
        resetButtonMargin = getResources().getDimensionPixelSize(R.dimen.epg_reset_button_margin);
        resetButtonPadding = getResources().getDimensionPixelSize(R.dimen.epg_reset_button_padding);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = resetButtonSize;
        options.outHeight = resetButtonSize;
        this.resetButtonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_format_horizontal_align_center_white_36dp, options);

        // On screens wider than 480 px one hour takes 600 px; otherwise one hour takes the width
        // left beside the channel column. With a 1080 px screen and a 180 px column, updateLayout
        // then shows 900 / 600 = 1.5 hours.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.baseWidth = screenWidth > 480 ? 600 : (screenWidth - this.channelWidth);

        // No themed icon is looked up in the layout editor; onDraw returns early there, so the
        // null logo is never drawn.
        this.defaultChannelLogo = this.isInEditMode() ? null : ((BitmapDrawable) DialogToastUtil.getThemedIcon(R.attr.channelDef)).getBitmap();

    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Scrolling up is possible only while scrolled down from the top; scrolling down is left
        // to the ViewGroup default.
        return direction < 0 ? getScrollY() > 0 : super.canScrollVertically(direction);
    }

    @Override
    public void computeScroll() {
        // While a scroller animation runs, each frame moves the view to the scroller's position
        // and posts another invalidate to draw the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }

        super.computeScroll();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public void onDraw(Canvas canvas) {

        // The layout editor gets a blank view.
        if (this.isInEditMode()) return;

        long now = Calendar.getInstance().getTimeInMillis();

        // Visible time window for the current scroll, used to cull events, place the now-line and
        // label the time bar and day.
        this.visibleStart = xToTime(getScrollX());
        this.visibleEnd   = xToTime(getScrollX() + getWidth());

        tmpRect.left = getScrollX();
        tmpRect.top  = getScrollY();
        tmpRect.right = getScrollX() + getWidth();
        tmpRect.bottom = getScrollY() + getHeight();

        // The channel column, events, now-line, category bands and reset button are painted only
        // when epgData exists and isEmptyResult() returns true. The time bar and day label after
        // this block are painted in every case.
        if (this.epgData != null && this.epgData.isEmptyResult()) {

            /**
             * draw channel heading
             */

            long channelsStartTime = System.currentTimeMillis();

            areaRect.left   = getScrollX();
            areaRect.top    = getScrollY();
            areaRect.right  = getScrollX() + channelWidth;
            areaRect.bottom = getScrollY() + getHeight();

            // Only rows intersecting the viewport are visited; each pass recomputes both ends
            // because the loop variable is consumed.
            int firstVisibleChannel = getFirstVisibleChannel();
            int lastVisibleChannel = getLastVisibleChannel();

            this.paint.setTextAlign(Paint.Align.CENTER);

            while (firstVisibleChannel <= lastVisibleChannel) {

                // The cell reaches channelMargin above the row so the column has no gaps, and its
                // left edge follows scrollX so the column stays fixed while the grid scrolls
                // sideways.
                tmpRect.left   = getScrollX();
                tmpRect.top    = channelToY(firstVisibleChannel) - channelMargin;
                tmpRect.right  = tmpRect.left + channelWidth;
                tmpRect.bottom = tmpRect.top + channelHeight + channelMargin;

                Integer channelNumber = epgData.getItem(firstVisibleChannel);
                if (channelNumber != null) {
                    // Header rows hold the category key negated, so it is negated back for the
                    // GuideCache lookup. The header cell is widened by channelMargin and filled
                    // with the category color under its icon.
                    if (epgData.isCategoryHeader(firstVisibleChannel)) {
                        CategoryStyle category = GuideCache.getSchedule(-channelNumber);
                        if (category != null) {
                            tmpRect.right += channelMargin;
                            this.paint.setColor(getEventColor(category, tmpRect));
                            canvas.drawRect(tmpRect, this.paint);

                            Bitmap b = ((BitmapDrawable) DialogToastUtil.getThemedIcon(category.iconRes)).getBitmap();
                            this.fitBitmapInRect(tmpRect, b);
                            Rect s = null;
                            canvas.drawBitmap(b, s, tmpRect, null);
                        }
                    } else {
                        // The cell shows its pressed color while the recorded touch point lies
                        // inside it.
                        this.paint.setColor(tmpRect.contains(touchX, touchY)
                                ? channelBackgroundPressed
                                : channelBackground);
                        canvas.drawRect(tmpRect, this.paint);

                        Channel channel = (Channel) GuideCache.channelsByNumber.get(channelNumber.intValue());
                        if (channel != null) {
                            if (this.compactChannels) {

                                // The number is centered on the column at the cell's vertical
                                // middle; the short name's baseline sits one number-text height,
                                // less one density unit, lower.
                                float channelNumberY = tmpRect.top + (tmpRect.bottom - tmpRect.top) / 2;
                                float channelNumberX = tmpRect.left + channelWidth / 2;

                                this.paint.setColor(this.channelNumberColor);
                                this.paint.setTextSize(this.channelNumberTextSize);
                                canvas.drawText(channel.channelNumber + "", channelNumberX, channelNumberY, this.paint);

                                this.paint.setColor(this.channelNameColor);
                                this.paint.setTextSize(this.channelNameTextSize);
                                canvas.drawText(channel.shortName, channelNumberX, channelNumberY + this.channelNumberTextSize - this.density, this.paint);

                            } else {

                                String url = channel.logoUrl;
                                Bitmap logo;
                                // The logo comes only from the memory cache, and only when that
                                // cache is enabled. A miss shows the default logo and starts an
                                // asynchronous load.
                                if (!MediaCache.isCacheEnabled(R.id.cache_channel_logo_thumb)) {
                                    logo = null;
                                } else {
                                    logo = (Bitmap) MediaCache.memoryCache.get(MediaCache.cacheKey(R.id.cache_channel_logo_thumb, url));
                                }

                                if (logo != null) {
                                    this.fitBitmapInRect(tmpRect, logo);
                                    Rect s = null;
                                    canvas.drawBitmap(logo, s, tmpRect, null);

                                } else {
                                    Bitmap defLogo = this.defaultChannelLogo;
                                    this.fitBitmapInRect(tmpRect, defLogo);
                                    Rect s = null;
                                    canvas.drawBitmap(defLogo, s, tmpRect, null);

                                    // load the logo in the background; the view is redrawn once it arrives
                                    String imageUrl = channel.logoUrl;
                                    LoadCallback callback = new LoadCallback(this, 2);
                                    MediaCache.loadBitmapInto(R.id.cache_channel_logo_thumb, imageUrl, tag, callback);
                                }

                            }
                        }
                    }
                }
                ++firstVisibleChannel;
            }

            // Text drawn later starts at its x, so left alignment is restored.
            this.paint.setTextAlign(Paint.Align.LEFT);

            long channelsEndTime = System.currentTimeMillis();
            /**
             * draw program listings
             */

            firstVisibleChannel = getFirstVisibleChannel();
            lastVisibleChannel  = getLastVisibleChannel();

            while (firstVisibleChannel <= lastVisibleChannel) {

                // Clips to this row's strip right of the channel column, so events that begin
                // off-screen to the left cannot paint over the column.
                this.clipRect.left = getScrollX() + channelWidth + channelMargin;
                this.clipRect.top = channelToY(firstVisibleChannel) - channelMargin;
                this.clipRect.right = getScrollX() + getWidth();
                this.clipRect.bottom = clipRect.top + channelHeight + channelMargin;

                canvas.save();
                canvas.clipRect(this.clipRect);

                Integer channelNumber = this.epgData.getItem(firstVisibleChannel);
                TreeMap<Long, Airing> airings = (TreeMap) this.epgData.airingsByChannel
                        .get(channelNumber.intValue());

                if (airings != null) {
                    // TreeMap keys are visited in ascending order, which the early break below
                    // depends on.
                    for (long time : airings.keySet()) {

                        // Keys of 0 or below are skipped.
                        if (time <= 0) continue;

                        Airing airing = airings.get(time);
                        long endTime = time + airing.durationMs;

                        // Overlap test: the start is inside the window, the end is inside the
                        // window, or the airing covers the whole window. With a 10:00–11:30
                        // window, a 9:00–12:00 airing matches only the third case.
                        if ((time >= this.visibleStart && time <= this.visibleEnd)
                              || (endTime >= this.visibleStart && endTime <= this.visibleEnd)
                              || (time <= this.visibleStart && endTime >= this.visibleEnd))
                        {
                            // Geometry comes from the airing's own startTime; the right edge is
                            // pulled in by channelMargin to leave a gap before the next event.
                            long startX = airing.startTime.getTime();
                            long endX = airing.startTime.getTime() + airing.durationMs;

                            this.tmpRect.left   = timeToX(startX);
                            this.tmpRect.top    = channelToY(firstVisibleChannel);
                            this.tmpRect.right  = timeToX(endX) - channelMargin;
                            this.tmpRect.bottom = tmpRect.top + channelHeight;

                            now = System.currentTimeMillis();
                            // Color priority is pressed (touch inside the event, right of the
                            // column and below the headers), then selected in epgData.selectedIds,
                            // then airing now, then the default background.
                            int background = tmpRect.contains(touchX, touchY) && touchX > getScrollX() + channelWidth
                                              && touchY > getScrollY() + timeBarHeight + dayIndicatorHeight
                                                ? eventClickedBackground
                                                : epgData.selectedIds.contains(airing)
                                                    ? eventHighlightedBackground
                                                    : (airing.startTime.getTime() < now
                                                       && now < airing.startTime.getTime() + airing.durationMs)
                                                       ? eventCurrentBackground
                                                       : eventBackground;

                            // border around the event that is airing now
                            if (background == eventCurrentBackground) {
                                Rect currentPlayingArea = new Rect(tmpRect);
                                // The rectangle grows by channelMargin on every side, so the
                                // border stays visible around the event fill drawn next.
                                currentPlayingArea.inset(-channelMargin, -channelMargin);
                                this.paint.setColor(0xfff7bfba);
                                canvas.drawRect(currentPlayingArea, this.paint);
                            }

                            this.paint.setColor(background);
                            canvas.drawRect(tmpRect, this.paint);

                            // Text grows by 2 density units per zoom step; zoom 3 on a density-2
                            // screen adds 12 px.
                            this.paint.setTextSize(eventTextSize + (2 * density * zoomLevel));

                            this.paint.setColor(airing.getProgram() != null && (airing.getProgram().title.startsWith("Prox.") || airing.getProgram().title.startsWith("prox.")) ? eventProxyTextColor : eventTextColor);
                            // EventLayout wraps the title to fit this rectangle. It holds tmpRect
                            // itself as bounds, so the changes to bounds below also move tmpRect.
                            EventLayout layout = new EventLayout(airing, tmpRect, eventPadding);
                            if (layout.airing.getProgram() != null) {

                                this.paint.setTextAlign(Paint.Align.CENTER);
                                Rect bounds = layout.bounds;
                                // With centered alignment, the text x is moved to the horizontal
                                // middle of the event.
                                bounds.left += bounds.width() / 2;

                                if (layout.airing.getProgram() != null && !layout.lines.isEmpty()) {

                                    Paint.FontMetricsInt fontMetricsInt= layout.fontMetrics;
                                    int ascent = -fontMetricsInt.ascent;
                                    int lineHeight = fontMetricsInt.descent + fontMetricsInt.leading;
                                    // Example: ascent 20, descent 5, leading 0, two lines, top 100
                                    // and height 60 give center 130, lineCenter 12 and textY 106.
                                    // The baselines fall at 126 and 151.
                                    int y= bounds.top + bounds.height() / 2;
                                    int lineCenter = ((-fontMetricsInt.ascent) + fontMetricsInt.descent) / 2;
                                    float textY = (float) y - (layout.lines.size() * lineCenter);

                                    if (layout.airing.isHidden()) {
                                        int color = this.paint.getColor();
                                        this.paint.setColor(ppvAccentColor);

                                        // "PPE " is drawn so that it ends about where the centered
                                        // first line begins. The lines then shift right by half
                                        // its width, so the pair stays centered together.
                                        canvas.drawText("PPE ", bounds.left - this.paint.measureText(layout.lines.get(0).trim()) / 2, textY + ascent, this.paint);
                                        bounds.left = (int) (this.paint.measureText("PPE ") / 2 + bounds.left);

                                        this.paint.setColor(color);
                                    }

                                    float deltaY = textY;
                                    for (String line : layout.lines) {
                                        deltaY += ascent;
                                        canvas.drawText(line.trim(), bounds.left, deltaY, this.paint);
                                        deltaY += lineHeight;
                                    }

                                }
                                this.paint.setTextAlign(Paint.Align.LEFT);
                            }
                        }

                        // Stops at the first airing, in key order, that ends after the visible
                        // window.
                        if (endTime > this.visibleEnd) {
                            break;
                        }
                    }
                }

                // Drops this row's clip before the next row sets its own.
                canvas.restore();
                ++firstVisibleChannel;
            }

            long programsEndTime = System.currentTimeMillis();

            // draw current time line
            now = System.currentTimeMillis();
            // The vertical now-line is drawn at the current time's x across the visible rows, and
            // only when now is inside the window.
            if (now >= this.visibleStart && now < this.visibleEnd) {
                this.tmpRect.left = timeToX(now);
                this.tmpRect.top = getFirstVisibleChannel() * (channelHeight + channelMargin)
                        + timeBarHeight + dayIndicatorHeight;
                this.tmpRect.right = tmpRect.left + timeBarLineWidth;
                this.tmpRect.bottom = tmpRect.top + (channelHeight + channelMargin)
                        * (1 + getLastVisibleChannel() - getFirstVisibleChannel());

                this.paint.setColor(this.timeBarLineColor);
                canvas.drawRect(tmpRect, paint);
            }

            /**
             * draw category names
             */
            firstVisibleChannel = getFirstVisibleChannel();
            // Category bands are painted in a separate pass after the events, so a header row's
            // band and title cover anything already painted in its strip.
            lastVisibleChannel  = getLastVisibleChannel();

            while (firstVisibleChannel <= lastVisibleChannel) {

                this.clipRect.left = getScrollX() + channelWidth + channelMargin;
                this.clipRect.top = channelToY(firstVisibleChannel) - channelMargin;
                this.clipRect.right = getScrollX() + getWidth();
                this.clipRect.bottom = clipRect.top + channelHeight + channelMargin;

                if (epgData.isCategoryHeader(firstVisibleChannel)) {

                    canvas.save();
                    canvas.clipRect(this.clipRect);

                    CategoryStyle category = null;

                    if (epgData.isCategoryHeader(firstVisibleChannel)) {
                        // Same negated key as in the channel column pass.
                        Integer categoryId = (Integer) this.epgData.items.get(firstVisibleChannel);
                        category = GuideCache.getSchedule(categoryId * -1);
                    }

                    if (category != null) {
                        getScrollX();
                        getWidth();
                        tmpRect.left = this.clipRect.left;
                        tmpRect.top = this.clipRect.top;
                        tmpRect.right = this.clipRect.right;
                        tmpRect.bottom = this.clipRect.bottom;

                        this.paint.setColor(getEventColor(category, tmpRect));
                        canvas.drawRect(tmpRect, this.paint);

                        this.paint.setColor(this.categoryTextColor);
                        this.paint.setTextSize(categoryTextSize);

                        // Puts the baseline near the band's middle: text size 30 and height 62
                        // give 12 + 31 = 43 px below the band top.
                        tmpRect.top += (int) (categoryTextSize / 2.5 + tmpRect.height() / 2.0);
                        float x = tmpRect.left + categoryPadding;

                        canvas.drawText(category.title, x, tmpRect.top, this.paint);

                    }

                    canvas.restore();
                }

                ++firstVisibleChannel;
            }
            now = System.currentTimeMillis();

            /**
             * draw reset button
             */
            double third = getWidth() / 3;
            // This is the x of now minus half the zoomed span, the scroll position scrollToNow
            // aims for. The button appears when the current scroll is more than a third of the
            // view width away from it, with a negative target counted as 0.
            int nowX = timeToX(System.currentTimeMillis() - getZoomedSpan() / 2);
            if (Math.abs((nowX < 0 ? 0 : nowX) - getScrollX()) > third) {

                Rect button = getResetButtonRect();

                this.paint.setColor(this.timeBarLineColor);
                // The circle is centered in the button rectangle with a diameter equal to its
                // shorter side; the icon is then inset by resetButtonPadding.
                canvas.drawCircle(button.right - resetButtonSize / 2, button.bottom - resetButtonSize / 2,
                                  Math.min(button.width(), button.height()) / 2, paint);

                button.left   += resetButtonPadding;
                button.right  -= resetButtonPadding;
                button.top    += resetButtonPadding;
                button.bottom -= resetButtonPadding;
                Rect s = null;
                canvas.drawBitmap(resetButtonBitmap, s, button, this.paint);
            }
        }

        /**
         * draw time scale
         */
        tmpRect.left = getScrollX();
        // The header strip sits at the top of the viewport and is painted after the grid, so rows
        // scroll underneath it.
        tmpRect.top  = getScrollY();
        tmpRect.right   = getScrollX() + getWidth();
        tmpRect.bottom  = getScrollY() + dayIndicatorHeight + timeBarHeight;
        clipRect.left   = tmpRect.left;
        clipRect.top    = tmpRect.top;
        clipRect.right  = tmpRect.right;
        clipRect.bottom = tmpRect.bottom;

        this.paint.setColor(this.timeBarBackground);
        canvas.drawRect(tmpRect, paint);

        this.paint.setColor(this.timeBarTextColor);
        // Time labels grow by half a density unit per zoom step.
        this.paint.setTextSize((float) (eventTextSize + density * 0.5 * zoomLevel));

        Rect lineRect = new Rect();
        // The loop runs from one slot before the window to one after it, so labels cut off at both
        // edges are still drawn; a 90-minute span gives i from -1 to 4.
        for (int i = -1; i <= (getZoomedSpan() / (30 * 60 * 1000) + 1); ++i) {
            // Adding 15 minutes and then dividing and multiplying by 30 minutes rounds to the
            // nearest half hour of epoch time. In a zone whose offset is a whole number of half
            // hours, a visibleStart of 10:07 gives 10:00 for i = 0 and 10:30 for i = 1.
            now = this.visibleStart + i * (30 * 60 * 1000) + (1000 * 60 * 15);
            now /= 1000 * 60 * 30;
            now *= 1000 * 60 * 30;

            Calendar c = Calendar.getInstance();
            c.setTime(new Date(now));

            // Calendar.HOUR runs from 0 to 11, so 0 is shown as 12.
            int hour = c.get(Calendar.HOUR);
            String hours = hour == 0 ? 12 + "" : hour + "";

            int minute = c.get(Calendar.MINUTE);
            String amPm = c.get(Calendar.AM_PM) == Calendar.AM ? " am" : " pm";
            // Minutes are padded to two digits, so 5 shows as 05.
            String minutes = minute < 10 ? "0"+minute : minute+"";

            canvas.drawText(hours + ":" + minutes + amPm, timeToX(now) + timeBarLeftPadding,
                                       tmpRect.bottom - timeBarBottomPadding, this.paint);

            // A 1 px tick at the slot's x, running from half a text size below the bar's middle
            // down to the bar's bottom.
            lineRect.left = timeToX(now);
            lineRect.right = lineRect.left + 1;

            lineRect.top = tmpRect.top + (tmpRect.bottom - tmpRect.top) / 2 + timeBarTextSize / 2;
            lineRect.bottom = tmpRect.bottom;

            canvas.drawRect(lineRect, this.paint);
        }
        // A channelMargin-high band in the background color just below the header separates it
        // from the first row.
        tmpRect.left = getScrollX();
        tmpRect.top  = getScrollY() + dayIndicatorHeight + timeBarHeight;
        tmpRect.right   = getScrollX() + getWidth();
        tmpRect.bottom  = tmpRect.top + channelMargin;

        this.paint.setColor(backgroundColor);
        canvas.drawRect(tmpRect, paint);

        /**
         * draw day indicator
         */
        now = System.currentTimeMillis();
        // The day indicator band is painted across the top of the header strip, over the time
        // bar's upper part.
        tmpRect.left = getScrollX();
        tmpRect.top  = getScrollY();
        tmpRect.right   = getScrollX() + getWidth();
        tmpRect.bottom  = tmpRect.top + dayIndicatorHeight;
        this.paint.setColor(timeBarBackground);
        canvas.drawRect(tmpRect, this.paint);

        this.paint.setColor(timeBarTextColor);
        this.paint.setTextSize(dayIndicatorTextSize);

        // Two formats of the visibleStart date: the first is drawn in the day text size, the
        // second right after it in the smaller date size and date color.
        String dayString  = DateUtils.formatDateStyle(new Date(this.visibleStart), 13);
        String dayString2 = DateUtils.formatDateStyle(new Date(this.visibleStart), 12);
        float day1Width = this.paint.measureText(dayString + " ");

        // The day label starts at the left edge of the event area.
        float x = tmpRect.left + channelWidth + channelMargin;
        float y = tmpRect.top + (tmpRect.bottom - tmpRect.top) / 2 + dayIndicatorTextSize / 2;
        // dayString3, dayString4 and dayX describe a second label for a day boundary in view; they
        // stay unset when none is found.
        float day2Width = -1.0f;
        String dayString3 = null;
        String dayString4 = null;
        float dayX = -1.0f;

        int dayStartDetectionTimeSpan = 60 * 60 * 1000;
        // Walks full hours from one before the window to one after it, each rounded to the nearest
        // hour, and stops at the first one that is local midnight.
        for (int i = -1; i <= (getZoomedSpan() / dayStartDetectionTimeSpan + 1); ++i) {
            long t = this.visibleStart + i * dayStartDetectionTimeSpan + dayStartDetectionTimeSpan / 2;
            t /= dayStartDetectionTimeSpan;
            t *= dayStartDetectionTimeSpan;

            // only a full hour at midnight starts a new day
            boolean midnight;
            // The calendar from DateUtils.getCalendar() is set and read while the lock on
            // DateUtils.class is held.
            synchronized (DateUtils.class) {
                Calendar calendar = DateUtils.getCalendar();
                calendar.setTimeInMillis(t);
                midnight = calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
                        && calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0;
            }
            if (!midnight) continue;

            dayX = timeToX(t);
            // If the current label plus padding would reach past the midnight x, the main label
            // switches to the new day and starts at the midnight x if that lies further right. The
            // previous day's label (at t minus 1 ms) is then placed left of the midnight x by its
            // width plus padding.
            if (x + day1Width + dayIndicatorPaddingRight > dayX) {
                dayString  = DateUtils.formatDateStyle(new Date(t), 13);
                dayString2 = DateUtils.formatDateStyle(new Date(t), 12);
                // One millisecond before midnight falls on the previous day.
                t--;
                dayString3 = DateUtils.formatDateStyle(new Date(t), 13);
                dayString4 = DateUtils.formatDateStyle(new Date(t), 12);
                if (dayX > x) x = dayX;
                day1Width = this.paint.measureText(dayString + " ");
                day2Width = this.paint.measureText(dayString3 + " ");
                float delta = dayX - day2Width - dayIndicatorPaddingRight;
                if (delta < dayX) {
                    dayX = delta;
                } else if (dayX + day2Width >= x) {
                    dayX = x - day2Width;
                }
            } else {
                // Otherwise the current label stays, and the new day's label sits at the midnight
                // x.
                dayString3 = DateUtils.formatDateStyle(new Date(t), 13);
                day2Width = this.paint.measureText(dayString3 + " ");
                dayString4 = DateUtils.formatDateStyle(new Date(t), 12);
            }
            // Only the first midnight found is used.
            break;
        }

        if (dayString3 != null) {
            Rect dayClip = new Rect(tmpRect);

            // Draw order decides the overlap: the label drawn later gets a background rectangle,
            // starting padding before it, that hides the earlier label's tail.
            if (dayX > x) {
                // Here the main label is drawn first; then the area from the boundary label minus
                // padding is cleared, and the boundary label is drawn on top.
                dayClip.left = (int) dayX - dayIndicatorPaddingRight;
                canvas.drawText(dayString, x, y, this.paint);
                this.paint.setTextSize(dayIndicatorDateTextSize);
                this.paint.setColor(this.timeBarDateTextColor);
                canvas.drawText(dayString2, x + day1Width, y, this.paint);
                this.paint.setColor(timeBarBackground);
                canvas.drawRect(dayClip, paint);
                this.paint.setColor(this.timeBarDateTextColor);
                canvas.drawText(dayString4, dayX + day2Width, y, this.paint);
                this.paint.setTextSize(dayIndicatorTextSize);
                this.paint.setColor(timeBarTextColor);
                canvas.drawText(dayString3, dayX, y, this.paint);
            } else {
                // Here the boundary label lies further left. It is drawn first, then the area from
                // the main label minus padding is cleared, and the main label is drawn over it.
                canvas.drawText(dayString3, dayX, y, this.paint);
                dayClip.left = (int) x - dayIndicatorPaddingRight;
                this.paint.setColor(timeBarBackground);
                canvas.drawRect(dayClip, paint);
                this.paint.setColor(this.timeBarDateTextColor);
                this.paint.setTextSize(dayIndicatorDateTextSize);
                canvas.drawText(dayString2, x + day1Width, y, this.paint);
                this.paint.setTextSize(dayIndicatorTextSize);
                this.paint.setColor(timeBarTextColor);
                canvas.drawText(dayString, x, y, this.paint);
            }
        } else {
            // With no midnight in range, only the label for visibleStart is drawn.
            canvas.drawText(dayString, x, y, this.paint);
            this.paint.setTextSize(dayIndicatorDateTextSize);
            this.paint.setColor(this.timeBarDateTextColor);
            canvas.drawText(dayString2, x + day1Width, y, this.paint);
        }

    }

    /**
     * Everything is drawn directly in onDraw; no child views are placed.
     */
    @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * A new size changes the scroll limits, so layout values are recomputed before the redraw.
     */
    @Override public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        this.updateLayout();
        this.refresh();
    }

    /**
     * Every touch goes to the gesture detector, and its result is returned as whether the event
     * was handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Animates the scroll so the airing's midpoint sits at the middle of the event area and its
     * channel row about a third of the way down, with both targets clamped to the scroll limits.
     */
    public void scrollToAiring(Airing airing) {
        if (airing == null) return;

        int deltaY = 0;
        int deltaX = 0;

        int currentScrollX = getScrollX();
        int currentScrollY = getScrollY();

        long airingTime = airing.startTime.getTime() + airing.durationMs / 2;
        int scrollToX = timeToX(airingTime) - currentScrollX;

        // Example: midpoint at content x 2000, scroll 500, width 1080 and column 180 give 1500 −
        // (180 + 450) = 870. The scroll ends at 1370, where the midpoint lands at view x 630, the
        // center of the event area.
        scrollToX -= this.channelWidth + (getWidth() - this.channelWidth) / 2;
        // The channel is found by airing.channelKey in GuideCache.channelsByName; the position of
        // its number in epgData.items gives the row.
        int scrollToY = channelToY(this.epgData.items.indexOf(
                                                   ((Channel) GuideCache.channelsByName.get(airing.channelKey)).channelNumber))
                - timeBarHeight - dayIndicatorHeight - channelMargin - currentScrollY - getHeight() / 3;

        int maxDeltaX = (int) this.maxScrollX - currentScrollX;
        int minDeltaX = 0 - currentScrollX;

        int maxDeltaY = (int) this.maxScrollY - currentScrollY;
        int minDeltaY = 0 - currentScrollY;

        this.refresh();

        // Deltas are clamped so the final scroll stays between 0 and the limit on each axis.
        deltaY = scrollToY > maxDeltaY ? maxDeltaY : (scrollToY < minDeltaY ? minDeltaY : scrollToY);
        deltaX = scrollToX > maxDeltaX ? maxDeltaX : (scrollToX < minDeltaX ? minDeltaX : scrollToX);

        this.scroller.startScroll(currentScrollX, currentScrollY, deltaX, deltaY, 500);
    }

    /**
     * The filter runs first because updateLayout reads the filtered item count for the vertical
     * limit.
     */
    public void reload() {
        this.epgData.applyFilter();
        this.updateLayout();
        this.refresh();
    }

    public void updateLayout() {
        if (this.epgData != null) {
            // The span is the event-area width counted in hours of baseWidth pixels: (1080 − 180)
            // / 600 × 3,600,000 = 5,400,000 ms. It uses the display width, not the view width.
            this.spanMillis = (int) (((getResources().getDisplayMetrics().widthPixels - this.channelWidth) / ((float) this.baseWidth) * (1000 * 60 * 60)));

            this.updateTimeScale();

            // Content height is the top of the second-to-last row plus two row heights plus
            // topInset. The limit is that height minus the view height, or 0 when everything fits.
            int y= this.channelToY(this.epgData.getItemCount() - 2) + channelHeight * 2 + topInset;
            this.maxScrollY = y < getHeight() ? 0 : y - getHeight();

            updateMaxScrollX();

            int deltaY = 0;
            int deltaX = 0;

            int currentScrollX = getScrollX();
            int currentScrollY = getScrollY();

            // If the new limits are below the current scroll, the view animates back to them over
            // 500 ms; otherwise a zero-distance scroll is started.
            if (currentScrollX > this.maxScrollX) {
                deltaX = this.maxScrollX - currentScrollX;
            }

            if (currentScrollY > this.maxScrollY) {
                deltaY = this.maxScrollY - currentScrollY;
            }

            this.scroller.startScroll(currentScrollX, currentScrollY,
                    deltaX, deltaY, 500);
        }
    }

    /**
     * Requests both a redraw and a new layout pass.
     */
    public void refresh() {
        this.invalidate();
        this.requestLayout();
    }

    /**
     * Example: a 5,400,000 ms span at zoom 2 gives 5,400,000 / 1.2 = 4,500,000 ms.
     */
    public int getZoomedSpan() {
        return zoomLevel < 0 ? this.spanMillis
                : ((int) (this.spanMillis / (1.0 + (0.1 * zoomLevel))));
    }

    public void updateTimeScale() {
        // Integer division. For example, a 5,400,000 ms span over 896 px gives 6026 ms per pixel.
        // It is held at 1 or more, including before guide data sets the span, or when the zoomed
        // span in milliseconds is smaller than the event-area width in pixels.
        this.msPerPixel = Math.max(1, getZoomedSpan() / (getResources().getDisplayMetrics().widthPixels - channelWidth - channelMargin));
        // The axis origin moves to 90 minutes before now on every call, so every time maps to a
        // new x afterwards.
        this.baseTime = Calendar.getInstance().getTimeInMillis() - 90 * 60 * 1000L;

        // visibleStart is set here only if it was never set; onDraw keeps both ends current
        // afterwards.
        if (this.visibleStart == 0) {
            this.visibleStart = xToTime(0);
        }
        this.visibleEnd = xToTime(getScrollX() + getWidth());
    }

    /**
     * Only when isEmptyResult() is true, animates so that now minus half the zoomed span is at the
     * left edge, never below 0. The vertical scroll is pulled back only when it exceeds
     * maxScrollY.
     */
    public void scrollToNow() {
        if (this.epgData != null && this.epgData.isEmptyResult()) {
            this.refresh();

            int scrollY = getScrollY() > this.maxScrollY ? this.maxScrollY - getScrollY() : 0;
            int targetX = timeToX(System.currentTimeMillis() - getZoomedSpan() / 2);

            this.scroller.startScroll(getScrollX(), getScrollY(), 
                    (targetX >= 0 ? targetX : 0) - getScrollX(), scrollY, 600);
        }
    }

    /**
     * After rescaling, if the horizontal limit changed, the view jumps so the time last drawn at
     * the left edge lands at the start of the event area, capped at maxScrollX. A zero-length
     * scroll is then started from the new position; otherwise the view is just refreshed.
     */
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        int oldMaxScrollX = this.maxScrollX;

        this.updateTimeScale();
        this.updateMaxScrollX();
        if (oldMaxScrollX != this.maxScrollX) {
            int scrollY = getScrollY();
            // timeToX adds two margins and the column width, so subtracting one margin and the
            // column places visibleStart at view x channelWidth + channelMargin.
            int scrollX = timeToX(this.visibleStart) - channelWidth - channelMargin;

            scrollTo(scrollX > this.maxScrollX ? this.maxScrollX : scrollX, scrollY);
            scroller.startScroll(getScrollX(), scrollY, 0, 0, 0);
        } else {
            this.refresh();
        }
    }

    public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * Stays true while a pressed state is on screen, so repeated presses do not each trigger
         * an invalidate.
         */
        public boolean highlighted = false;

        @Override public boolean onDown(MotionEvent event){

            EPGView.this.requestFocus();

            // A touch during a fling or animation only stops it; no press is recorded.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
                return true;
            }
            // Stored in content coordinates to match the cell rectangles built in onDraw.
            touchX = (int) (event.getX() + getScrollX());
            touchY = (int) (event.getY() + getScrollY());

            if (!highlighted) {
                highlighted = true;
                EPGView.this.invalidate();
            }

            return true;
        }

        /**
         * x and y are the distance moved since the last event, positive when the finger moves left
         * or up, and they are cut to whole pixels.
         */
        @Override public boolean onScroll(MotionEvent event1, MotionEvent event2, float x, float y) {

            if (epgData != null && epgData.isEmptyResult()) {
                x = (int) x;
                y = (int) y;

                int currentScrollX = getScrollX();
                int currentScrollY = getScrollY();

                // Dragging cancels the pressed state.
                touchX = -1;
                touchY = -1;
                highlighted = false;

                float deltaX = x;
                float deltaY = y;

                // Clamping keeps the scroll between 0 and the limits: with scrollX 20, a delta of
                // −50 becomes −20.
                if (currentScrollX + deltaX < 0) {
                    deltaX = 0 - currentScrollX;
                }

                if (currentScrollY + deltaY < 0) {
                    deltaY = 0 - currentScrollY;
                }

                // Reaching the right limit asks the fragment to load more guide data unless it
                // reports an error. This repeats on every scroll event made at the edge.
                if (currentScrollX + deltaX > maxScrollX) {
                    deltaX = maxScrollX - currentScrollX;

                    EpgFragment fragment = (EpgFragment) listener;
                    if (!fragment.hasError) {
                        fragment.loadEpgData();
                    }
                }

                if (currentScrollY + deltaY > maxScrollY) {
                    deltaY = maxScrollY - currentScrollY;
                }

                scrollBy((int) deltaX, (int) deltaY);
            }
            return false;
        }

        @Override public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            EPGView.this.requestFocus();

            if (EPGView.this.epgData != null && EPGView.this.epgData.isEmptyResult()) {
                touchX = -1;
                touchY = -1;
                highlighted = false;
                // Velocities are negated because content moves against the finger; the fling is
                // bounded by the scroll limits, and the refresh lets computeScroll animate it.
                scroller.fling(getScrollX(), getScrollY(), -(int) velocityX, -(int) velocityY, 0, maxScrollX, 0, maxScrollY);
                EPGView.this.refresh();
            }
            return true;
        }

        /**
         * Same hit test as a single tap, except that header rows toggle wherever they are pressed
         * and an airing opens the program detail drawer instead of a new activity.
         */
        @Override public void onLongPress(MotionEvent event) {

            // View coordinates are used for the header and column tests; realX and realY are
            // content coordinates for the row lookup and the reset button.
            int x = (int) event.getX();
            int y = (int) event.getY();
            int realX = x + getScrollX();
            int realY = y + getScrollY();

            int channelPos = channelIndexAt(EPGView.this, realY);

            if (listener != null) {

                // show toolbar if press on day indicator
                areaRect.left   = 0;
                areaRect.top    = 0;
                areaRect.right  = getWidth();
                areaRect.bottom = dayIndicatorHeight;

                // Presses on the day indicator or the time bar hide the keyboard and, in landscape
                // when DialogToastUtil.isTablet is false, toggle the action bar; nothing else
                // happens.
                if (areaRect.contains(x, y)) {
                    EpgFragment listener = (EpgFragment) EPGView.this.listener;

                    DialogToastUtil.hideKeyboard(listener.searchEdit);

                    if (listener.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !DialogToastUtil.isTablet) {
                        ActionBar actionBar = listener.getSupportActionBar();
                        if (actionBar.isShowing()) {
                            actionBar.hide();
                        } else {
                            actionBar.show();
                        }
                    }

                    return;
                }

                // show toolbar if press on time bar
                areaRect.left   = 0;
                areaRect.top    = dayIndicatorHeight;
                areaRect.right  = getWidth();
                areaRect.bottom = dayIndicatorHeight + timeBarHeight;

                if (areaRect.contains(x, y)) {
                    EpgFragment listener = (EpgFragment) EPGView.this.listener;

                    DialogToastUtil.hideKeyboard(listener.searchEdit);

                    if (listener.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !DialogToastUtil.isTablet) {
                        ActionBar actionBar = listener.getSupportActionBar();
                        if (actionBar.isShowing()) {
                            actionBar.hide();
                        } else {
                            actionBar.show();
                        }
                    }
                    return;
                }

                // channelIndexAt returns -1 only when the list is empty.
                if (channelPos != -1) {

                    touchX = realX;
                    touchY = realY;

                    if (!highlighted) {
                        EPGView.this.invalidate();
                        highlighted = true;
                    }

                    // The reset button rectangle is in content coordinates, so it is tested
                    // against realX and realY.
                    Rect resetButtonRect = getResetButtonRect();
                    if (resetButtonRect.contains(realX, realY)) {
                        EpgFragment list = (EpgFragment) EPGView.this.listener;
                        list.epgView.scrollToNow();
                    } else {
                        if (epgData.isCategoryHeader(channelPos)) {
                            ((EpgFragment) listener).onCategoryToggled(channelPos, GuideCache.getSchedule(epgData.getItem(channelPos) * -1));

                        } else if (channelColumnRect(EPGView.this).contains(x, y)) {
                            findAiringStart(EPGView.this, channelPos, xToTime(getScrollX() + x - eventAreaRect(EPGView.this).left));

                            // Negative items, the form onDraw treats as category headers, are
                            // toggled; other items open the channel dialog.
                            if (epgData.getItem(channelPos) < 0) {
                                ((EpgFragment) listener).onCategoryToggled(channelPos, epgData.getAiring(epgData.getItem(channelPos), channelPos));
                            } else {
                                ((EpgFragment) listener).showChannelDialog(epgData.getItem(channelPos));
                            }

                        } else if (eventAreaRect(EPGView.this).contains(x, y)) {
                            // The press x is converted to a time, and the airing containing it is
                            // looked up; Long.MAX_VALUE means none was found.
                            long airingStart = findAiringStart(EPGView.this, channelPos, xToTime(getScrollX() + x - eventAreaRect(EPGView.this).left));

                            if (airingStart != Long.MAX_VALUE) {
                                Airing airing = ((ChannelList) epgData).getAiring(airingStart, channelPos);
                                if (airing != null) {
                                    EpgFragment fragment = (EpgFragment) listener;
                                    fragment.drawerLayout.openDrawer(fragment.programDetailDrawer);
                                    // Arguments for ProgramDetailFragment, which is shown in the
                                    // program detail drawer container.
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("program", airing);
                                    bundle.putInt(":!putOnContainerWithId", R.id.program_detail_drawer);
                                    bundle.putBoolean("ui:trlb", true);
                                    bundle.putInt("ui:menu", 0);
                                    BaseActionFragment.showIn(ProgramDetailFragment.class, fragment, bundle, 0);
                                }
                            }
                        }
                    }
                    // The pressed state is cleared 50 ms later, so pressed colors only flash
                    // briefly.
                    if (touchX > 0 && touchY > 0) {
                        postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                EPGView list = GestureHandler.this.getOuterView();
                                list.touchX = -1;
                                list.touchY = -1;
                                if (highlighted) {
                                    list.invalidate();
                                    highlighted = false;
                                }
                            }
                        }, 50);
                    }
                }
            }
        }

        /**
         * Header taps toggle the toolbar. Otherwise a tap hits the reset button, a header row
         * (only in the event area), the channel column (which opens the channel dialog) or an
         * airing (which opens ProgramActivity).
         */
        @Override public boolean onSingleTapUp(MotionEvent event) {

            int x = (int) event.getX();
            int y = (int) event.getY();
            int realX = x + getScrollX();
            int realY = y + getScrollY();

            // The row is found from the content y, so the vertical scroll is included.
            int channelPos = channelIndexAt(EPGView.this, realY);

            if (listener != null) {

                // show toolbar if press on day indicator
                areaRect.left   = 0;
                areaRect.top    = 0;
                areaRect.right  = getWidth();
                areaRect.bottom = dayIndicatorHeight;

                if (areaRect.contains(x, y)) {
                    EpgFragment listener = (EpgFragment) EPGView.this.listener;

                    DialogToastUtil.hideKeyboard(listener.searchEdit);

                    if (listener.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !DialogToastUtil.isTablet) {
                        ActionBar actionBar = listener.getSupportActionBar();
                        if (actionBar.isShowing()) {
                            actionBar.hide();
                        } else {
                            actionBar.show();
                        }
                    }
                    return true;
                }

                // show toolbar if press on time bar
                areaRect.left   = 0;
                areaRect.top    = dayIndicatorHeight;
                areaRect.right  = getWidth();
                areaRect.bottom = dayIndicatorHeight + timeBarHeight;

                if (areaRect.contains(x, y)) {
                    EpgFragment listener = (EpgFragment) EPGView.this.listener;

                    DialogToastUtil.hideKeyboard(listener.searchEdit);

                    if (listener.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && !DialogToastUtil.isTablet) {
                        ActionBar actionBar = listener.getSupportActionBar();
                        if (actionBar.isShowing()) {
                            actionBar.hide();
                        } else {
                            actionBar.show();
                        }
                    }
                    return true;
                }

                if (channelPos != -1) {

                    touchX = realX;
                    touchY = realY;

                    if (!highlighted) {
                        EPGView.this.invalidate();
                        highlighted = true;
                    }

                    Rect resetButtonRect = getResetButtonRect();
                    if (resetButtonRect.contains(realX, realY)) {
                        EpgFragment list = (EpgFragment) EPGView.this.listener;
                        list.epgView.scrollToNow();
                    } else {
                        if (epgData.isCategoryHeader(channelPos)) {
                            if (eventAreaRect(EPGView.this).contains(x, y)) {
                                ((EpgFragment) listener).onCategoryToggled(channelPos, GuideCache.getSchedule(epgData.getItem(channelPos) * -1));
                            }

                        } else if (channelColumnRect(EPGView.this).contains(x, y)) {
                            findAiringStart(EPGView.this, channelPos, xToTime(getScrollX() + x - eventAreaRect(EPGView.this).left));

                            if (epgData.getItem(channelPos) < 0) {
                                ((EpgFragment) listener).onCategoryToggled(channelPos, epgData.getAiring(epgData.getItem(channelPos), channelPos));
                            } else {
                                ((EpgFragment) listener).showChannelDialog(epgData.getItem(channelPos));
                            }

                        } else if (eventAreaRect(EPGView.this).contains(x, y)) {
                            long airingStart = findAiringStart(EPGView.this, channelPos, xToTime(getScrollX() + x - eventAreaRect(EPGView.this).left));

                            if (airingStart != Long.MAX_VALUE) {
                                Airing airing = ((ChannelList) epgData).getAiring(airingStart, channelPos);
                                if (airing != null) {
                                    EpgFragment fragment = (EpgFragment) listener;
                                    // Leaves fullscreen and hides the keyboard before starting
                                    // ProgramActivity with the airing under "info:airing".
                                    fragment.exitFullscreen();
                                    DialogToastUtil.hideKeyboard(fragment.searchEdit);
                                    Intent intent = new Intent(fragment.getActivity(), ProgramActivity.class);
                                    intent.putExtra("info:airing", airing);
                                    fragment.startActivity(intent);
                                }
                            }
                        }
                    }
                    if (touchX > 0 && touchY > 0) {
                        postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                EPGView list = GestureHandler.this.getOuterView();
                                list.touchX = -1;
                                list.touchY = -1;
                                if (highlighted) {
                                    list.invalidate();
                                    highlighted = false;
                                }
                            }
                        }, 50);
                    }
                }
            }
            return true;
        }

        /**
         * Lets the posted Runnable reach the view that owns this handler.
         */
        EPGView getOuterView()
        {
            return EPGView.this;
        }

    }

    /**
     * Utility functions
     */

    public static int channelIndexAt(EPGView view, int y) {
        // Maps a content y to a row index, the inverse of channelToY. With an 80 px header, margin
        // 2 and rows of 60, y 268 gives (268 − 80 + 2) / 62 = 3, and channelToY(3) is 268.
        int height = view.timeBarHeight + view.dayIndicatorHeight;
        int index = (y - height + view.channelMargin) / (view.channelHeight + view.channelMargin);
        // An empty list gives -1 and a y past the last row is clamped to it. There is no lower
        // clamp; Java's truncating division maps a y just above the first row to 0.
        if (view.epgData.getItemCount() == 0) {
            index = -1;
        } else if (index >= view.epgData.getItemCount()) {
            index = view.epgData.getItemCount() - 1;
        }
        return index;
    }

    /**
     * The column rectangle is in view coordinates, without scroll. It runs from below the headers
     * to the last row or the view bottom and is written into the shared areaRect.
     */
    public static Rect channelColumnRect(EPGView view) {
        int timeBarHeight = view.timeBarHeight;
        int dayIndicatorHeight = view.dayIndicatorHeight;
        view.areaRect.top = timeBarHeight + dayIndicatorHeight;
        int bottom = ((view.channelHeight + view.channelMargin) * view.epgData.getItemCount()) + timeBarHeight + dayIndicatorHeight - view.channelMargin;
        view.areaRect.bottom = bottom >= view.getHeight() ? view.getHeight() : bottom;
        view.areaRect.left = 0;
        view.areaRect.right = view.channelWidth;
        return view.areaRect;
    }

    /**
     * Same vertical extent as the column, reaching from the column's right edge to the right edge
     * of the view.
     */
    public static Rect eventAreaRect(EPGView view) {
        int timeBarHeight = view.timeBarHeight;
        int dayIndicatorHeight = view.dayIndicatorHeight;
        view.areaRect.top = timeBarHeight + dayIndicatorHeight;
        int bottom = ((view.channelHeight + view.channelMargin) * view.epgData.getItemCount()) + timeBarHeight + dayIndicatorHeight - view.channelMargin;
        view.areaRect.bottom = bottom >= view.getHeight() ? view.getHeight() : bottom;
        view.areaRect.left = view.channelWidth;
        view.areaRect.right = view.getWidth();
        return view.areaRect;
    }

    /**
     * Scans row posY's TreeMap in key order. It returns the key of the first entry that is a
     * CategoryStyle or an airing whose span includes posX at either end inclusive, and
     * Long.MAX_VALUE otherwise.
     */
    public static long findAiringStart(EPGView view, int posY, long posX) {
        long result = Long.MAX_VALUE;
        Map<Long, Object> airings = (TreeMap) view.epgData.airingsByChannel.get(view.epgData.getItem(posY).intValue());
        if (airings != null) {
            TreeMap<Long, Object> entries = (TreeMap) view.epgData.airingsByChannel
                                   .get(view.epgData.getItem(posY).intValue());
            for (Map.Entry<Long, Object> entry : entries.entrySet())
            {
                if (entry.getValue() instanceof CategoryStyle) {
                    return entry.getKey();
                }
                Airing airing = (Airing) entry.getValue();
                if (airing.startTime.getTime() <= posX
                    && airing.startTime.getTime() + airing.durationMs >= posX)
                {
                    result = entry.getKey();
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Content x to time: with 6026 ms per pixel, x 100 gives baseTime + 602,600 ms.
     */
    public long xToTime(int x) {
        return this.baseTime + (x * this.msPerPixel);
    }

    /**
     * Time to content x, offset by the column and two margins so baseTime falls just right of the
     * column. Thirty minutes after baseTime, at 6026 ms/px with margin 2 and column 180, gives
     * 1,800,000 / 6026 = 298, plus 184, for x 482.
     */
    public int timeToX(long time) {
        return (int) ((time - this.baseTime) / this.msPerPixel) + channelMargin + channelWidth + channelMargin;
    }

    /**
     * Top of a row in content coordinates, below the time bar, the day indicator and one margin.
     */
    public int channelToY(int channel) {
        return timeBarHeight + dayIndicatorHeight + channelMargin
            + channel * (channelHeight + channelMargin);
    }

    /**
     * The right limit is the x of the start of the current hour plus (selectedId − 1) days, minus
     * the view width; selectedId 3 allows scrolling to two days after the current hour began. The
     * limit is 0 when isEmptyResult() is false.
     */
    public void updateMaxScrollX() {
        if (this.epgData.isEmptyResult()) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);

            this.maxScrollX = timeToX(c.getTimeInMillis() + (this.epgData.selectedId.intValue() - 1) * (1000 * 60 * 60 * 24)) - getWidth();
        } else {
            this.maxScrollX = 0;
        }
    }

    /**
     * Example: scrollY 500, margin 2 and rows of 60 give 498 / 62 = 8.
     */
    public int getFirstVisibleChannel() {
        int pos = (getScrollY() - channelMargin) / (this.channelHeight + channelMargin);
        return pos < 0 ? 0 : pos;
    }

    /**
     * Example: scrollY 0, height 800 and an 80 px header give (800 − 80 − 2) / 62 = 11, clamped to
     * count − 1. An empty list gives -1, so the draw loops do not run.
     */
    public int getLastVisibleChannel() {
        int itemCount = this.epgData.getItemCount();
        int pos = (getScrollY() + getHeight() - timeBarHeight - dayIndicatorHeight - channelMargin)
                  / (this.channelHeight + channelMargin);
        return pos > itemCount-1 ? itemCount-1 : pos;
    }

    /**
     * Band color: a pale variant when highlightEnabled is false, a darker one while the press lies
     * in the row anywhere across the visible width below the header, and the plain category color
     * otherwise.
     */
    public int getEventColor(CategoryStyle category, Rect position) {
        int colorRes;
        Rect visibleChannelRect = new Rect(position);
        visibleChannelRect.left = getScrollX();
        visibleChannelRect.right = getScrollX() + getWidth();
        if (!this.highlightEnabled) {
            float[] hsv = new float[3];
            colorRes = categoryColor(category.categoryId);
            android.graphics.Color.colorToHSV(getResources().getColor(colorRes), hsv);
            // Saturation is scaled by 0.7 and value by 1.1 for the paler look.
            hsv[1] *= 0.7f;
            hsv[2] *= 1.1f;
            return android.graphics.Color.HSVToColor(hsv);

        } else if (visibleChannelRect.contains(this.touchX, this.touchY) && this.touchY > getScrollY() + timeBarHeight + dayIndicatorHeight) {
            float[] hsv = new float[3];
            colorRes = categoryColor(category.categoryId);
            android.graphics.Color.colorToHSV(getResources().getColor(colorRes), hsv);
            // Halving the value darkens the band to show the press.
            hsv[2] *= 0.5f;
            return android.graphics.Color.HSVToColor(hsv);
        } else {
            return this.getResources().getColor(categoryColor(category.categoryId));
        }
    }

    /**
     * Maps a category id to a color resource. Ids 1 and 11 share a color, as do 2 and 12; unknown
     * ids get the default event background.
     */
    public static int categoryColor(int id) {
        int result = R.color.epg_event_layout_background;
        switch (id) {
            case 1:
            case 11:
                result = R.color.epg_cat_national;
                break;
            case 2:
            case 12:
                result = R.color.epg_cat_entertainment;
                break;
            case 3:
                result = R.color.epg_cat_children;
                break;
            case 4:
                result = R.color.epg_cat_movies;
                break;
            case 5:
                result = R.color.epg_cat_sports;
                break;
            case 6:
                result = R.color.epg_cat_news;
                break;
            case 7:
                result = R.color.epg_cat_music;
                break;
            case 8:
                result = R.color.epg_cat_ppv;
                break;
            case 9:
                result = R.color.epg_cat_adults;
                break;
            case 10:
                result = R.color.epg_cat_hd;
                break;
            case 22:
                result = R.color.epg_cat_world_culture;
                break;
        }
        return result;
    }

    /**
     * Shrinks the target by channelPadding, then trims it to the bitmap's aspect ratio, centered.
     * A 100×60 inner rect with a 200×100 bitmap (aspect 0.5) loses (60 − 50) / 2 = 5 px top and
     * bottom; a 50×100 bitmap (aspect 2) gives a width margin of (100 − 30) / 2 = 35.
     */
    public void fitBitmapInRect(Rect target, Bitmap b) {
        target.left += channelPadding;
        target.top += channelPadding;
        target.right -= channelPadding;
        target.bottom -= channelPadding;
        int h = target.bottom - target.top;
        int w = target.right - target.left;
        float aspect = (float)b.getHeight() / (float)b.getWidth();
        int margin;

        if (b.getWidth() > b.getHeight()) {
            margin = (int) (h - (w * aspect)) / 2;
            target.top += margin;
            target.bottom -= margin;
        } else if (b.getWidth() <= b.getHeight()) {
            margin = (int) (w - (h / aspect)) / 2;
            target.left += margin;
            target.right -= margin;
        }
    }

    /**
     * Bottom-right corner of the viewport in content coordinates. It returns the shared areaRect
     * and is lifted by topInset when DialogToastUtil.isTablet is false.
     */
    public Rect getResetButtonRect(){
        Rect rect   = areaRect;
        rect.left   = getScrollX() + getWidth() - resetButtonSize - resetButtonMargin;
        rect.top    = getScrollY() + getHeight() - resetButtonSize - resetButtonMargin;
        if (!DialogToastUtil.isTablet) {
            rect.top -= this.topInset;
        }
        rect.right  = rect.left + resetButtonSize;
        rect.bottom = rect.top + resetButtonSize;
        return rect;
    }

    /**
     * Word-wraps an airing's title into lines for one event rectangle, using the view's current
     * paint size.
     */
    public final class EventLayout {

        public final Airing airing;
        /**
         * lines stays null when the airing has no program; onDraw reads lines only after checking
         * for a program.
         */
        public Paint.FontMetricsInt fontMetrics = null;
        public Rect bounds = null;
        public ArrayList<String> lines;

        public EventLayout(Airing airing, Rect bounds, float padding) {
            this.fontMetrics = EPGView.this.paint.getFontMetricsInt();
            this.bounds = bounds;
            this.airing = airing;

            if (airing.getProgram() != null) {
                int width  = Math.round((float) bounds.width() - (2f * padding));
                int height = Math.round((float) bounds.height());

                Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
                // Lines that fit vertically: 60 px at ascent 20 and descent 5 gives 2.
                int maxLines = height / ((0 - fontMetricsInt.ascent) + fontMetricsInt.descent);

                this.lines = new ArrayList<>();
                String text = airing.getProgram().title;
                // The number of characters that fit the width from the title's start; that same
                // count is reused as the chunk length for every line.
                int charCount = EPGView.this.paint.breakText(text, true, width, null);
                if (charCount != 0) {
                    int pos = 0;
                    // Trace for "The Evening News Tonight" with 10 characters per chunk and 3
                    // lines. Chunk "The Evenin" is cut to "The" with pos 4, and "Evening Ne" is
                    // cut to "Evening" with pos 12. The last line "News Tonig" is kept whole.
                    while (pos < text.length() && this.lines.size() < maxLines) {
                        pos += charCount;
                        // The final chunk is shortened to the text that remains.
                        if (pos > text.length()) {
                            charCount -= pos - text.length();
                            pos = text.length();
                        }
                        String s = text.substring(pos - charCount, pos);

                        int lastBlank = s.lastIndexOf(" ");
                        // Except on the last allowed line and at the end of the text, the chunk is
                        // cut at its last space, and pos moves back to just after that space so
                        // the cut word starts the next line.
                        if (pos < text.length() && lastBlank != -1 && this.lines.size() != maxLines - 1) {
                            s = s.substring(0, lastBlank);
                            pos += lastBlank + 1 - charCount;
                        }

                        // A chunk whose only space is at its start becomes empty and is dropped,
                        // while pos still advances past that space.
                        if (s.length() > 0) {
                            this.lines.add(s);
                        }
                    }
                }
            }
        }
    }

}
