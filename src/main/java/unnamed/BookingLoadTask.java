/*
 * Fetches one page of planner-library items on the calling thread, writes it into the local
 * content tables and reports the result on the main thread. run() requests the page and then,
 * still before any write, fetches the episode list of every season the page contains. It then
 * updates content rows and calls DAO range methods with the page's boundary start times, all
 * inside one database transaction. Afterwards it reads stored bookings back, keeps those whose
 * content this page wrote, attaches media and season episodes, and posts total, entries and a
 * last-page flag to the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.App;
import sky.com.database.AppDatabase;
import sky.com.database.entity.hmc.HMCContent;
import sky.com.database.entity.hmc.HMCContentInstance;
import sky.com.database.entity.hmc.HMCContentMedia;
import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.tuple.hmc.BookingEvent;

public final class BookingLoadTask implements Runnable {
    /**
     * Seed for foundBookmarkIds; ids parsed from the page are appended to a copy, so this list
     * itself is not modified.
     */
    public final List bookingIds;
    public final int offset;
    public final int pageSize;
    public final boolean ascending;
    /**
     * Season filter, null for no filter; the 204 branch, the range calls and the final filtering
     * of results all switch on it.
     */
    public final Integer filterId;
    /**
     * Passed to every request and, when true, swaps the page boundaries so the last array item
     * becomes boundaryStart and the first becomes boundaryEnd.
     */
    public final boolean descending;
    public final RecordingManager.RecordingCallback callback;

    public BookingLoadTask(List bookingIds, int offset, int pageSize, boolean ascending, Integer filterId, boolean descending, RecordingManager.RecordingCallback callback) {
        super();
        this.bookingIds = bookingIds;
        this.offset = offset;
        this.pageSize = pageSize;
        this.ascending = ascending;
        this.filterId = filterId;
        this.descending = descending;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Decides whether resumePosition is written, whether range calls pass 0 as filter, and
        // whether results are read from all bookings or only from collected ids.
        boolean ascending = this.ascending;
        // Set for the whole run; the outer catch swallows exceptions, so the reset after it is
        // still reached.
        RecordingManager.sBookingEnabled = true;
        try {
            PendingSync.syncNow("bookings", SkyRemote.getDefaultReceptor().hmcId);
            HashMap<Integer, HmcApiClient.ApiResponse> seasonBookmarkMap;
            ContentDao contentDao;
            HmcApiClient client = new HmcApiClient(App.instance);
            // Copy of the caller's ids, grown with each contentInstance id in the page; it goes to
            // the range calls and to filterByIds.
            ArrayList foundBookmarkIds = new ArrayList(this.bookingIds);
            // Content written by this page; only bookings whose content is in this set are
            // reported.
            HashSet<HMCContent> newContentSet = new HashSet<>();
            seasonBookmarkMap = new HashMap<>();
            HmcApiClient.ApiResponse response = client.getPlannerLibrary(this.offset, this.pageSize, this.ascending, this.filterId, this.descending);
            // Any failure other than a 204 falls through: nothing is written and the callback is
            // not invoked.
            if (response == null || response.body == null || response.response == null || !response.response.isSuccessful()) {
                // 204 means no content. With a filter, the season id goes to countForPage; otherwise
                // all content is deleted. The callback receives total 0, an empty list and
                // lastPage true.
                if (response != null && response.statusCode == 204) {
                    if (this.filterId != null) {
                        ((ContentDao) SessionConfigHolder.getInstance().target).countForPage(this.filterId);
                    } else {
                        ((ContentDao) SessionConfigHolder.getInstance().target).deleteAllContent();
                    }
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (BookingLoadTask.this.callback != null) {
                                ArrayList emptyList = new ArrayList();
                                BookingLoadTask.this.callback.onRecordingsLoaded(0, emptyList, true);
                            }
                        }
                    });
                }
            } else {
                contentDao = (ContentDao) SessionConfigHolder.getInstance().target;
                int jsonTotal = 0;
                int locatorEnd = 0;
                try {
                    JSONArray jsonArray;
                    JSONObject json = new JSONObject(response.body);
                    jsonTotal = json.getInt("total");
                    // locator.end arrives as a string and defaults to "0"; together with total it
                    // decides lastPage at the end.
                    locatorEnd = Integer.parseInt(json.getJSONObject("locator").optString("end", "0"));
                    jsonArray = json.getJSONArray("content");
                    // Fetch the episodes of every season before the transaction starts
                    int jx = 0;
                    while (jx < jsonArray.length()) {
                        JSONObject jsonContent = jsonArray.getJSONObject(jx);
                        JSONObject channelObj = jsonContent.optJSONObject("channel");
                        // Items on a digitalRadio channel (type compared ignoring case) are
                        // skipped here and in the write loop, so they get no season fetch and no
                        // row.
                        if (channelObj != null && channelObj.optString("channelType").equalsIgnoreCase("digitalRadio")) {
                            jx++;
                            continue;
                        }
                        String resType = jsonContent.optString("resource");
                        if ("content".equals(resType)) {
                            HMCContent content = new HMCContent(jsonContent);
                            // Only season ids above 0 are fetched; each request asks for up to 255
                            // items from offset 0 and is stored by season id, so a season seen
                            // twice keeps the later response.
                            if (content.seasonId > 0) {
                                HmcApiClient.ApiResponse response2 = client.getPlannerLibrary(0, 255, false, content.seasonId, this.descending);
                                seasonBookmarkMap.put(content.seasonId, response2);
                            }
                        }
                        jx++;
                    }
                    // All network work is done at this point; every write from here on joins this
                    // transaction, which finally closes.
                    AppDatabase.getInstance(App.instance).beginTransaction();
                    // updateBookings:
                    int i = 0;
                    while (i < jsonArray.length()) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        JSONObject channel = jsonObj.optJSONObject("channel");
                        boolean skip = (channel != null && channel.optString("channelType").equalsIgnoreCase("digitalRadio")) || false;
                        if (!skip) {
                            String resource = jsonObj.optString("resource");
                            if ("contentInstance".equals(resource)) {
                                // A contentInstance only updates the content row findContent maps
                                // it to; if none is found, only its id is recorded.
                                HMCContentInstance contentInfo = RecordingManager.parseContentInstance(jsonObj);
                                foundBookmarkIds.add(contentInfo.id);
                                HMCContent relatedContent = contentDao.findContent(contentInfo.licenseUrl, contentInfo.subtitleFormat);
                                if (relatedContent != null) {
                                    if (ascending) {
                                        // resumePosition is the item's absolute index in the whole
                                        // list: offset 20 and i 3 give 23. Skipped radio items
                                        // still advance i.
                                        relatedContent.resumePosition = i + this.offset;
                                    }
                                    contentDao.updateContent(relatedContent);
                                    newContentSet.add(relatedContent);
                                }
                            } else if ("content".equals(resource)) {
                                HMCContent content2 = RecordingManager.parseContent(jsonObj);
                                if (ascending) {
                                    content2.resumePosition = i + this.offset;
                                }
                                contentDao.updateContent(content2);
                                newContentSet.add(content2);
                                if (("season").equals(content2.contentType)) {
                                    // The prefetched season response decides the follow-up: a 204
                                    // with a positive season id goes to countForPage, a success
                                    // compares the stored episode count with the fetched one.
                                    HmcApiClient.ApiResponse bookmarks = seasonBookmarkMap.get(content2.seasonId);
                                    if (bookmarks == null || bookmarks.body == null || !bookmarks.response.isSuccessful()) {
                                        if (bookmarks != null && bookmarks.statusCode == 204 && content2.seasonId > 0) {
                                            contentDao.countForPage(content2.seasonId);
                                        }
                                    } else {
                                        JSONArray bookmarkData = new JSONObject(bookmarks.body).getJSONArray("content");
                                        if (contentDao.listBookingsPage(content2.seasonId).size() != bookmarkData.length()) {
                                            int ix = 0;
                                            while (ix < bookmarkData.length()) {
                                                RecordingManager.parseContentInstance(bookmarkData.getJSONObject(ix));
                                                ix++;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        i++;
                    }
                    HMCContentInstance boundaryStart;
                    HMCContentInstance boundaryEnd;
                    // The first and last array items bound the page. An empty content array makes
                    // getJSONObject throw here, which skips setTransactionSuccessful.
                    if (this.descending) {
                        boundaryStart = new HMCContentInstance(jsonArray.getJSONObject(jsonArray.length() - 1));
                        boundaryEnd = new HMCContentInstance(jsonArray.getJSONObject(0));
                    } else {
                        boundaryStart = new HMCContentInstance(jsonArray.getJSONObject(0));
                        boundaryEnd = new HMCContentInstance(jsonArray.getJSONObject(jsonArray.length() - 1));
                    }

                    // The first page (offset 0) passes only boundaryEnd, a short page with fewer
                    // items than pageSize passes only boundaryStart, and a full middle page passes
                    // both. In each case filterId is used if set, otherwise ascending passes 0 as
                    // filter, otherwise the unfiltered variant runs.
                    if (this.offset == 0) {
                        if (this.filterId != null) {
                            contentDao.countWhere(this.filterId, boundaryEnd.startDateTime, foundBookmarkIds);
                        } else if (ascending) {
                            contentDao.countWhere(0, boundaryEnd.startDateTime, foundBookmarkIds);
                        } else {
                            contentDao.countNamed(boundaryEnd.startDateTime, foundBookmarkIds);
                        }
                    } else if (jsonArray.length() < this.pageSize) {
                        if (this.filterId != null) {
                            contentDao.countWhereAlt(this.filterId, boundaryStart.startDateTime, foundBookmarkIds);
                        } else if (ascending) {
                            contentDao.countWhereAlt(0, boundaryStart.startDateTime, foundBookmarkIds);
                        } else {
                            contentDao.countNamedIn(boundaryStart.startDateTime, foundBookmarkIds);
                        }
                    } else if (this.filterId != null) {
                        contentDao.countMatchingLimit(foundBookmarkIds, boundaryEnd.startDateTime, boundaryStart.startDateTime, this.filterId);
                    } else if (ascending) {
                        contentDao.countMatchingLimit(foundBookmarkIds, boundaryEnd.startDateTime, boundaryStart.startDateTime, 0);
                    } else {
                        contentDao.countMatching(foundBookmarkIds, boundaryEnd.startDateTime, boundaryStart.startDateTime);
                    }
                    // Skipped whenever anything above throws, so endTransaction in finally closes
                    // the transaction without it being marked successful; reading and reporting
                    // below still run.
                    AppDatabase.getInstance(App.instance).setTransactionSuccessful();
                } catch (Exception e) {

                } finally {
                    try {
                        AppDatabase.getInstance(App.instance).endTransaction();
                    } catch (Exception e) {

                    }
                }

                // With ascending the result is read from all stored bookings, otherwise only from
                // those whose ids were collected in foundBookmarkIds.
                List originalBookings = null;
                if (ascending) {
                    originalBookings = contentDao.listAllBookings();
                } else {
                    originalBookings = contentDao.filterByIds(foundBookmarkIds);
                }

                final ArrayList newEntryList = new ArrayList();
                // A booking is kept only if this page wrote its content and, when a filter is set,
                // its content belongs to that season.
                for (BookingEvent b : (List<BookingEvent>) originalBookings) {
                    if (!newContentSet.contains(b.content)) continue;
                    if (this.filterId != null && b.content.seasonId != this.filterId.intValue()) {
                        continue;
                    }

                    // The media list is rebuilt from the content-media rows matching this
                    // content's id and title; rows whose media lookup returns null are dropped.
                    b.media = new ArrayList<HMCMedia>();
                    HMCContent outerContent = b.content;
                    ArrayList<HMCContentMedia> tempContent = contentDao.listByKeys(outerContent.id, outerContent.title);
                    b.contentMedia = tempContent;
                    for (HMCContentMedia cm : tempContent) {
                        HMCMedia media = contentDao.getMedia(cm.mediaId);
                        if (media != null) {
                            b.media.add(media);
                        }
                    }

                    // Season entries also carry the stored episode page for their season id.
                    if (b.isSeason()) {
                        b.relatedEvents = contentDao.listBookingsPage(b.content.seasonId);
                    }
                    newEntryList.add(b);
                }
                final int total = jsonTotal;
                // locator.end is the index of the page's last item: total 50 with end 49 marks the
                // last page, as does total 1 with the default end of 0.
                final boolean lastPage = locatorEnd + 1 == jsonTotal;
                Handler handler = new Handler(Looper.getMainLooper());
                // Posted to the main looper so the callback runs on the main thread, whatever
                // thread ran this task.
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (BookingLoadTask.this.callback != null) {
                            BookingLoadTask.this.callback.onRecordingsLoaded(total, newEntryList, lastPage);
                        }
                    }
                });
            }
        } catch (Exception ex) {

        }
        RecordingManager.sBookingEnabled = false;
    }
}
