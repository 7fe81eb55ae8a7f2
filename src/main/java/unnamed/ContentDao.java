/*
 * Declares an abstract data-access class with many abstract find, insert, update, delete, count,
 * list and observe methods for content, channels, bookings and related records, which a subclass
 * implements. Three concrete methods combine these into lookup-then-write steps. upsertLanguage
 * and upsertLink look a record up by its identifying fields, then either insert it or update it
 * under the stored id. mergeTranscodeBooking updates an existing booking but carries over its
 * stored error message and retry state. Each concrete method relies on its finder returning null
 * when nothing matches.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Date;

import sky.com.database.entity.hmc.HMCBooking;
import sky.com.database.entity.hmc.HMCChannel;
import sky.com.database.entity.hmc.HMCContent;
import sky.com.database.entity.hmc.HMCContentInstance;
import sky.com.database.entity.hmc.HMCContentMedia;
import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.entity.hmc.HMCParentalRating;
import sky.com.database.entity.hmc.HMCSynopsis;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.model.Channel;

public abstract class ContentDao {

    /**
     * The time field serves as the identifier written back, so after the call the passed record
     * carries the same value the method returns, on both the insert and the update path.
     */
    public final long upsertLanguage(TimedValueRecord timedValueRecord) {
        TimedValueRecord existingRecord = findTimedValueRecord(timedValueRecord.value);
        if (existingRecord == null) {
            // The assignment both stores the new identifier in the record and forms the return
            // value. Example: if insertTimedValueRecord returns 42, the record's time becomes 42
            // and 42 is returned.
            return timedValueRecord.time = insertTimedValueRecord(timedValueRecord);
        }
        // Copied before the update so that updateTimedValueRecord receives the stored time rather
        // than whatever the caller had set.
        timedValueRecord.time = existingRecord.time;
        updateTimedValueRecord(timedValueRecord);
        return existingRecord.time;
    }

    /**
     * Follows the same pattern as upsertLanguage. Here the lookup matches key, type and
     * defaultEnabled together, so links differing in any one of them are separate records.
     */
    public final long upsertLink(HmcLink link) {
        HmcLink existingLink = findHmcLink(link.key, link.type, link.defaultEnabled);
        if (existingLink == null) {
            return insertHmcLink(link);
        }
        // The incoming link takes the stored id before the update. Its key, type and
        // defaultEnabled already equal the stored ones, because the lookup matched on all three.
        link.id = existingLink.id;
        updateHmcLink(link);
        return existingLink.id;
    }

    /** Inserts the booking, or updates it while keeping the stored error and retry state. */
    public final void mergeTranscodeBooking(HMCTranscodeBooking transcodeBooking) {
        // A null result means no booking with this id is stored, so the booking is inserted
        // exactly as given.
        HMCTranscodeBooking existingBooking = findTranscodeBooking(transcodeBooking.id);
        if (existingBooking == null) {
            insertTranscodeBooking(transcodeBooking);
        } else {
            // A stored error message wins over the incoming one. A null stored message leaves the
            // incoming message in place, whether or not it is null.
            String errorMessage = existingBooking.errorMessage;
            if (errorMessage != null) {
                transcodeBooking.errorMessage = errorMessage;
            }
            // Priority, retry count and duration are kept as a group, and only when the stored
            // priority is above zero. Example: stored priority 2 with retryCount 3 gives an update
            // with 2 and 3, whatever the caller sent. Stored priority 0 lets the incoming values
            // through.
            int priority = existingBooking.priority;
            if (priority > 0) {
                transcodeBooking.priority = priority;
                transcodeBooking.retryCount = existingBooking.retryCount;
                transcodeBooking.duration = existingBooking.duration;
            }
            // The merged object is the caller's own instance, so the values copied in above are
            // also visible to the caller after the call.
            updateTranscodeBooking(transcodeBooking);
        }
    }

    /**
     * Like every list method here, this returns a raw ArrayList, so callers cast each element
     * themselves.
     */
    public abstract ArrayList listBookingsPage(int seriesId);

    /**
     * Returns a long, like the other inserts whose result upsert-style code can reuse. The void
     * inserts give no identifier back.
     */
    public abstract long insertTargetDevice(LongStringPair pair);

    public abstract void updateContent(HMCContent content);

    public abstract BookingError findBookingError(long id, String remoteUrl);

    public abstract long insertBookingErrorRecord(BookingErrorRecord bookingError);

    public abstract void updateContentInstance(HMCContentInstance contentInstance);

    public abstract ArrayList listAllContent();

    public abstract long insertUserProfileFavorite(UserProfileFavorite favorite);

    public abstract void updateContentMedia(HMCContentMedia media);

    public abstract ArrayList filterByIds(ArrayList ids);

    public abstract long insertContentMedia(HMCContentMedia media);

    public abstract void updateMedia(HMCMedia media);

    public abstract ArrayList listAllChannels();

    public abstract long insertMedia(HMCMedia media);

    public abstract void updateHmcParentalRating(HMCParentalRating rating);

    public abstract ArrayList listAllMedia();

    public abstract void insertBookingDevice(BookingEntity relation);

    public abstract void updateSynopsis(HMCSynopsis synopsis);

    /**
     * Together with insertHmcChannel and updateHmcChannel, this forms a find, insert, update trio
     * like the one upsertLanguage builds on. No concrete method here combines these three.
     */
    public abstract HMCChannel findHmcChannel(String name);

    public abstract void insertBookingError(BookingError error);

    /**
     * mergeTranscodeBooking calls this with the caller's booking after copying the kept stored
     * fields into it.
     */
    public abstract void updateTranscodeBooking(HMCTranscodeBooking transcodeBooking);

    /**
     * Takes both ids and returns the StringPair type that insertChannelGenre and
     * updateChannelGenre accept.
     */
    public abstract StringPair findChannelGenre(String channelId, String genreId);

    public abstract void insertChannelGenre(StringPair pair);

    public abstract void updateChannel(Channel channel);

    public abstract StringPair2 findGenre(String genreId);

    public abstract void insertChannelMedia(ChannelMedia channelMedia);

    public abstract HMCContent findContent(String id, String url);

    public abstract void insertGenre(StringPair2 genre);

    public abstract ContentAdvisory findAdvisory(String display, String flag);

    public abstract void insertContentGenre(ReferrerInfo referrerInfo);

    /**
     * Takes a numeric id plus a content id and title. The audio language, credit, flag value,
     * genre and subtitle language finders use the same argument shape.
     */
    public abstract TimedValue2 findContentAdvisory(long advisoryId, String contentId, String contentTitle);

    public abstract void insertSyncRecord(SyncRecord syncRecord);

    public abstract TimedEntry findContentAudioLanguage(long languageId, String contentId, String contentTitle);

    public abstract void insertStopReason(NameValuePair pair);

    public abstract CacheEntry findContentCredit(long creditId, String contentId, String contentTitle);

    /**
     * Takes a ContentCreditEntity, the type that findTranscodeAudioLanguage returns and
     * updateTranscodeAudioLanguage accepts.
     */
    public abstract void insertTranscodeAudioLanguage(ContentCreditEntity contentCredit);

    public abstract TimedValue findContentFlag(String contentFlag);

    public abstract void insertTranscodeSubtitleLanguage(TranscodeBookingSubtitle subtitle);

    public abstract StreamInfo findContentFlagValue(long flagId, String contentId, String contentTitle);

    public abstract void insertBooking(HMCBooking booking);

    public abstract ReferrerInfo findContentGenre(long genreId, String contentId, String contentTitle);

    public abstract void insertHmcChannel(HMCChannel channel);

    public abstract HMCContentInstance findContentInstance(String remoteUrl);

    public abstract void insertContent(HMCContent content);

    public abstract ArrayList listByKeys(String name, String extra);

    public abstract void insertContentInstance(HMCContentInstance contentInstance);

    public abstract HMCContentMedia findContentMedia(long contentId, String mediaPathId, String type);

    public abstract void insertHmcParentalRating(HMCParentalRating rating);

    public abstract HMCContent getContentAt(int index);

    public abstract void insertSynopsis(HMCSynopsis synopsis);

    public abstract FavoriteRecord findContentSubtitleLanguage(long languageId, String contentId, String contentTitle);

    /**
     * mergeTranscodeBooking calls this only when findTranscodeBooking found nothing for the id.
     */
    public abstract void insertTranscodeBooking(HMCTranscodeBooking transcodeBooking);

    public abstract TimestampedString findGenreName(String name);

    public abstract void insertChannel(Channel channel);

    public abstract Credit findCredit(String name, String type);

    public abstract CacheKey findError(String errorText);

    /**
     * Returns null when no record has this key, and upsertLanguage inserts in that case.
     */
    public abstract TimedValueRecord findTimedValueRecord(String key);

    public abstract void deleteChannel(Channel channel);

    /**
     * All three arguments take part in the match. A null result leads upsertLink to insert.
     */
    public abstract HmcLink findHmcLink(String key, String type, boolean defaultEnabled);

    public abstract void updateBookingDevice(BookingEntity relation);

    public abstract void deleteByKeys(String first, String second);

    public abstract HMCMedia findMediaByName(String name);

    public abstract void updateBookingError(BookingError error);

    /**
     * Unlike the other delete methods, this returns an int.
     */
    public abstract int deleteAllContent();

    public abstract HMCMedia getMedia(long mediaId);

    public abstract void updateChannelGenre(StringPair pair);

    /**
     * Every count method returns an int. Those taking an ArrayList pass a whole collection of keys
     * in one call.
     */
    public abstract int countIn(ArrayList keys);

    public abstract ChannelMedia findChannelMedia(long channelId, String remoteUrl);

    public abstract void updateChannelMedia(ChannelMedia channelMedia);

    public abstract int countSince(String remoteUrl, String x, String y, Date sinceDate);

    public abstract HMCParentalRating findHmcParentalRating(String remoteUrl, String name);

    public abstract void updateGenre(StringPair2 genre);

    public abstract int countAll();

    public abstract NameValuePair findStopReason(String name);

    public abstract void updateAdvisory(ContentAdvisory contentAdvisory);

    public abstract int countForPage(int page);

    public abstract HMCSynopsis findSynopsis(String remoteUrl, String name);

    public abstract void updateContentAdvisory(TimedValue2 item);

    public abstract int countMatching(ArrayList ids, String name, String remoteUrl);

    public abstract LongStringPair findTargetDevice(String name);

    public abstract void updateContentAudioLanguage(TimedEntry entry);

    public abstract int countMatchingLimit(ArrayList ids, String name, String remoteUrl, int limit);

    /**
     * A null result sends mergeTranscodeBooking down the insert path. A match supplies the stored
     * error and retry fields to keep.
     */
    public abstract HMCTranscodeBooking findTranscodeBooking(String id);

    public abstract void updateContentCredit(CacheEntry entry);

    public abstract int countWhere(int limit, String remoteUrl, ArrayList extra);

    /**
     * Takes a boxed Long, so a null language id can be passed, unlike the primitive long ids of
     * the content finders.
     */
    public abstract ContentCreditEntity findTranscodeAudioLanguage(Long languageId, String bookingId);

    public abstract void updateContentFlag(TimedValue value);

    public abstract int countNamed(String remoteUrl, ArrayList extra);

    public abstract TranscodeBookingSubtitle findTranscodeSubtitleLanguage(Long languageId, String bookingId);

    public abstract void updateContentFlagValue(StreamInfo streamInfo);

    public abstract int countWhereAlt(int limit, String remoteUrl, ArrayList extra);

    public abstract BookingErrorRecord findBookingErrorRecord(String code);

    public abstract void updateContentGenre(ReferrerInfo referrerInfo);

    public abstract int countNamedIn(String name, ArrayList extra);

    public abstract UserProfileFavorite findUserProfileFavorite(String userId, String contentId);

    public abstract void updateContentSubtitleLanguage(FavoriteRecord favoriteRecord);

    public abstract void deleteByName(String name);

    public abstract ArrayList listPairs(String name, String extra);

    public abstract void updateGenreName(TimestampedString entry);

    public abstract void deleteAllNamed(String name, ArrayList extra);

    public abstract long insertAdvisory(ContentAdvisory contentAdvisory);

    public abstract void updateCredit(Credit credit);

    public abstract ArrayList listPageOf(int page);

    public abstract long insertContentAdvisory(TimedValue2 item);

    public abstract void updateError(CacheKey cacheKey);

    public abstract ArrayList listAllBookings();

    public abstract long insertContentAudioLanguage(TimedEntry entry);

    /**
     * Called by upsertLanguage after the record has been given the stored id.
     */
    public abstract void updateTimedValueRecord(TimedValueRecord timedValueRecord);

    public abstract ArrayList listForPage(int page);

    public abstract long insertContentCredit(CacheEntry entry);

    /**
     * upsertLink calls this only after giving the link the stored id.
     */
    public abstract void updateHmcLink(HmcLink link);

    public abstract ArrayList listAllEntries();

    public abstract long insertContentFlag(TimedValue value);

    public abstract void updateStopReason(NameValuePair pair);

    /**
     * Looks a channel up by id, whereas getChannelAt takes a position.
     */
    public abstract Channel getChannel(String id);

    public abstract long insertContentFlagValue(StreamInfo streamInfo);

    public abstract void updateTargetDevice(LongStringPair pair);

    public abstract Channel getChannelAt(int index);

    public abstract long insertContentSubtitleLanguage(FavoriteRecord favoriteRecord);

    public abstract void updateTranscodeAudioLanguage(ContentCreditEntity contentCredit);

    public abstract ArrayList listAll();

    public abstract long insertGenreName(TimestampedString entry);

    public abstract void updateTranscodeSubtitleLanguage(TranscodeBookingSubtitle subtitle);

    public abstract ArrayList listAllRecords();

    public abstract long insertCredit(Credit credit);

    public abstract void updateBookingErrorRecord(BookingErrorRecord bookingError);

    /**
     * Returns LiveData with no element type, so observers cast what they receive. LiveData
     * delivers changes to observers on the main thread.
     */
    public abstract LiveData observe();

    /** Live form of listAllEntries (the favourite channels). */
    public abstract LiveData observeFavorites();

    public abstract long insertError(CacheKey cacheKey);

    public abstract void updateUserProfileFavorite(UserProfileFavorite favorite);

    public abstract HMCBooking findBooking(String id);

    /**
     * Must return the id of the new record. upsertLanguage stores it in the record and
     * returns it.
     */
    public abstract long insertTimedValueRecord(TimedValueRecord timedValueRecord);

    public abstract void updateBooking(HMCBooking booking);

    public abstract BookingEntity findBookingDevice(long deviceId, String bookingId);

    /**
     * Must return the id of the new link. upsertLink passes it straight back to its caller.
     */
    public abstract long insertHmcLink(HmcLink link);

    public abstract void updateHmcChannel(HMCChannel channel);
}
