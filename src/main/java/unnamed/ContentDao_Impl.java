/*
 * Reads and writes the planner, booking, channel and download tables of one Room database.
 * Entities are mapped by position. Each Row function lists an entity's fields in its table's
 * column order for the RowInserter and RowWriter statements, and each read function takes the same
 * fields back by column name, so a column array, its Row function and its reader must change
 * together. Queries go through list, first and count, which bind with bindAll and turn each cursor
 * row into an object through a Reader. Writes go through insert, update and the two execute forms.
 * The planner-page deletes fill DELETE_STALE with a condition and a list of ids to keep.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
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
import sky.com.database.tuple.hmc.BookingEvent;
import sky.com.model.Channel;

/**
 * AppDatabase's ContentDao on Room. A table that has a statement in the shared multi-table adapters
 * (TableInsertAdapter, EntityInsertAdapter, InsertStatement, EntityUpdateAdapter,
 * UpdateStatementBinder, DatabaseUpdateAdapter, DeleteQuery, DeleteStatements, DeleteQueryStatement,
 * SqlDeleteQuery) is written through it under its kind; every other table gets a RowInserter or
 * RowWriter whose statement has the same INSERT OR REPLACE / UPDATE OR ABORT form. Each write runs
 * in its own transaction, which joins the caller's when one is open.
 */
public final class ContentDao_Impl extends ContentDao {
    /**
     * One row per content, with its instance, booking, channel, rating, synopsis and transcode
     * booking when they exist. A season has no instance, so its instance columns are NULL.
     */
    private static final String EVENTS = "SELECT * FROM hmc_content LEFT JOIN hmc_content_instance ON content_instance_content_id = content_id AND content_instance_content_title = content_title LEFT JOIN hmc_booking ON booking_content_instance_id = content_instance_id LEFT JOIN hmc_channel ON channel_id = content_instance_channel_id LEFT JOIN hmc_parental_rating ON parental_rating_content_id = content_id AND parental_rating_content_title = content_title LEFT JOIN hmc_synopsis ON synopsis_content_id = content_id AND synopsis_content_title = content_title LEFT JOIN hmc_transcode_booking ON transcode_booking_content_instance_id = content_instance_id";
    /**
     * The tables EVENTS reads. observe hands them to the invalidation tracker, so a write to any
     * of them re-runs the event query. A table joined into EVENTS but left out here would change
     * the rows without triggering a refresh.
     */
    private static final String[] EVENT_TABLES = {"hmc_content", "hmc_content_instance", "hmc_booking", "hmc_channel", "hmc_parental_rating", "hmc_synopsis", "hmc_transcode_booking"};

    /**
     * Instances that a fresh page of the planner may replace: those not in the page's id list and
     * not downloaded (transcode status NULL, 0 or 3, as in SqlDeleteQuery). %s narrows them further.
     */
    private static final String DELETE_STALE = "DELETE FROM hmc_content_instance WHERE content_instance_id IN (SELECT content_instance_id FROM hmc_content_instance INNER JOIN hmc_content ON content_id = content_instance_content_id AND content_title = content_instance_content_title LEFT JOIN hmc_transcode_booking ON content_instance_id = transcode_booking_content_instance_id WHERE (transcode_booking_download_status IS NULL OR transcode_booking_download_status = ? OR transcode_booking_download_status = ?) AND %s AND content_instance_id NOT IN (%s))";

    /**
     * The content type of a series' season row; the event lists bind it to include seasons or
     * leave them out.
     */
    private static final String SEASON = "season";
    /**
     * The transcode_booking_download_status value that the downloaded-only lists bind and match.
     */
    private static final int DOWNLOADED = 5;
    private static final String ADULT_RATING = "D";

    /**
     * The order of each column array is the order of its Row function's values, of RowInserter's
     * VALUES list and of RowWriter's SET list. RowWriter's key positions index into it, so
     * reordering a column means reordering the Row values too.
     */
    private static final String[] LINK = {"link_id", "link_href", "link_method", "link_templated"};
    /**
     * Channel columns take HMCChannel fields by position, not by similar names:
     * channel_is_playable holds isLocked, channel_is_locked holds isRecordable, channel_name holds
     * logoUrl and so on. readChannel reads each field back from that same column.
     */
    private static final String[] CHANNEL = {"channel_id", "channel_is_playable", "channel_is_locked", "channel_is_favourite", "channel_name", "channel_number", "channel_video_format", "channel_type", "channel_self_link_id", "channel_favorites_add_link_id", "channel_favorites_remove_link_id", "channel_play_session_link_id", "channel_lock_link_id"};
    private static final String[] STOP_REASON = {"record_stop_reason_id", "record_stop_reason_message"};
    private static final String[] TARGET_DEVICE = {"target_device_id", "target_device_name"};
    private static final String[] BOOKING_DEVICE = {"booking_device_booking_id", "booking_device_device_id"};
    private static final String[] MEDIA = {"media_id", "media_url", "media_mime_type", "media_type", "media_height", "media_width", "media_adult"};
    private static final String[] CHANNEL_MEDIA = {"channel_media_media_id", "channel_media_channel_id"};
    private static final String[] CHANNEL_GENRE = {"channel_genre_channel_id", "channel_genre_channel_type_genre_id"};
    private static final String[] BOOKING_ERROR = {"booking_error_booking_id", "booking_error_error_id"};
    private static final String[] CONTENT_TYPE_GENRE = {"content_type_genre_id", "content_type_genre_name"};
    private static final String[] CONTENT_GENRE = {"content_genre_content_id", "content_genre_content_title", "content_genre_genre_id"};
    private static final String[] SYNOPSIS = {"synopsis_content_id", "synopsis_content_title", "synopsis_short", "synopsis_long"};
    private static final String[] PARENTAL_RATING = {"parental_rating_content_id", "parental_rating_content_title", "parental_rating_name", "parental_rating_value"};
    private static final String[] CONTENT_CREDIT = {"content_credit_content_id", "content_credit_content_title", "content_credit_credit_id"};
    private static final String[] LANGUAGE = {"language_id", "language_name"};
    private static final String[] AUDIO_LANGUAGE = {"content_audio_language_content_id", "content_audio_language_content_title", "content_audio_language_language_id"};
    private static final String[] SUBTITLE_LANGUAGE = {"content_subtitle_language_content_id", "content_subtitle_language_content_title", "content_subtitle_language_language_id"};
    private static final String[] CONTENT_FLAG = {"content_flag_id", "content_flag_content_flag"};
    private static final String[] FLAG_VALUE = {"content_flag_value_content_id", "content_flag_value_content_title", "content_flag_value_content_flag_id", "content_flag_value_value"};
    private static final String[] ADVISORY_ITEM = {"content_advisory_item_content_id", "content_advisory_item_content_title", "content_advisory_item_content_advisory_id"};
    private static final String[] USER_PROFILE = {"user_profile_id", "user_profile_display_name", "user_profile_parental_rating_threshold"};
    private static final String[] CONTENT_MEDIA = {"content_media_media_id", "content_media_content_id", "content_media_content_title"};
    private static final String[] FAVORITE_CHANNEL = {"favorite_channel_id", "favorite_channel_sid", "favorite_channel_channel_select", "favorite_channel_name", "favorite_channel_short_name", "favorite_channel_rated", "favorite_channel_logo_id"};
    /**
     * Positions 8 to 10 are the content id, content title and channel id that EVENTS and
     * DELETE_STALE join on. contentInstance fills them from licenseUrl, subtitleFormat and
     * subtitleUrl, so those fields decide which content and channel an instance is listed with.
     */
    private static final String[] CONTENT_INSTANCE = {"content_instance_id", "content_instance_source", "content_instance_resource", "content_instance_start_date_time", "content_instance_expiration_date_time", "content_instance_duration", "content_instance_last_play_position", "content_instance_is_viewed", "content_instance_content_id", "content_instance_content_title", "content_instance_channel_id", "content_instance_self_link_id", "content_instance_play_session_link_id"};
    /**
     * Position 1, the instance id that EVENTS joins on, is filled from channelId. Position 11, the
     * download status, is filled from priority. A booking with priority 5 is therefore listed as
     * downloaded, and one with 0 or 3 leaves its instance open to the stale-page deletes.
     */
    private static final String[] TRANSCODE_BOOKING = {"transcode_booking_id", "transcode_booking_content_instance_id", "transcode_booking_booking_type", "transcode_booking_title", "transcode_booking_transcode_state", "transcode_booking_transcoding_content_state", "transcode_booking_transcode_profile", "transcode_booking_size", "transcode_booking_transcode_percentage", "transcode_booking_duration", "transcode_booking_queue_position", "transcode_booking_download_status", "transcode_booking_download_percentage", "transcode_booking_downloaded_file_id"};
    private static final String[] TRANSCODE_LANGUAGE = {"transcode_booking_language_transcode_booking_id", "transcode_booking_language_language_id"};
    private static final String[] TRANSCODE_SUBTITLE = {"transcode_booking_subtitle_transcode_booking_id", "transcode_booking_subtitle_language_id"};
    /**
     * Only the booking update writer builds SQL from this list; it updates every column and keys
     * on booking_id at position 0.
     */
    private static final String[] BOOKING = {"booking_id", "booking_recording_state", "booking_recording_content_state", "booking_created", "booking_last_modified", "booking_booking_type", "booking_content_instance_id", "booking_title", "booking_is_keep", "booking_record_stop_reason_id", "booking_episode_bookings_link_id", "booking_planner_event_link_id", "booking_play_session_link_id", "booking_booking_link_id"};

    /**
     * Every helper below opens its transaction on this database or runs its query against it.
     */
    public final BookingDatabase __db;
    /**
     * The shared multi-table adapters: fields of one adapter class differ only by the kind number
     * given in the constructor.
     */
    public final TableInsertAdapter __insertionAdapterOfChannelTypeGenre;
    public final TableInsertAdapter __insertionAdapterOfBookingError;
    public final TableInsertAdapter __insertionAdapterOfContentCredit;
    public final TableInsertAdapter __insertionAdapterOfContentAdvisory;
    public final TableInsertAdapter __insertionAdapterOfHMCContent;
    public final EntityInsertAdapter __insertionAdapterOfChannelGenre;
    public final EntityInsertAdapter __insertionAdapterOfContentTypeGenre;
    public final EntityInsertAdapter __insertionAdapterOfLanguage;
    public final EntityInsertAdapter __insertionAdapterOfContentAdvisoryItem;
    public final EntityInsertAdapter __insertionAdapterOfHMCBooking;
    public final InsertStatement __insertionAdapterOfTranscodeBookingSubtitle;
    public final InsertStatement __insertionAdapterOfError;
    public final InsertStatement __insertionAdapterOfCredit;
    public final InsertStatement __insertionAdapterOfPendingRequest;
    public final InsertStatement __insertionAdapterOfUserProfileFavorite;
    /**
     * Built per table from the column arrays. The boolean is autoId, which is true only for
     * hmc_link, hmc_target_device, hmc_media and hmc_content_flag: their first column may be left
     * to SQLite by storing 0.
     */
    public final RowInserter __insertionAdapterOfLink;
    public final RowInserter __insertionAdapterOfHMCChannel;
    public final RowInserter __insertionAdapterOfRecordStopReason;
    public final RowInserter __insertionAdapterOfTargetDevice;
    public final RowInserter __insertionAdapterOfBookingDevice;
    public final RowInserter __insertionAdapterOfHMCMedia;
    public final RowInserter __insertionAdapterOfChannelMedia;
    public final RowInserter __insertionAdapterOfContentGenre;
    public final RowInserter __insertionAdapterOfHMCSynopsis;
    public final RowInserter __insertionAdapterOfHMCParentalRating;
    public final RowInserter __insertionAdapterOfContentAudioLanguage;
    public final RowInserter __insertionAdapterOfContentSubtitleLanguage;
    public final RowInserter __insertionAdapterOfContentFlag;
    public final RowInserter __insertionAdapterOfContentFlagValue;
    public final RowInserter __insertionAdapterOfUserProfile;
    public final RowInserter __insertionAdapterOfHMCContentMedia;
    public final RowInserter __insertionAdapterOfFavoriteChannel;
    public final RowInserter __insertionAdapterOfHMCContentInstance;
    public final RowInserter __insertionAdapterOfHMCTranscodeBooking;
    public final RowInserter __insertionAdapterOfTranscodeBookingLanguage;
    public final EntityUpdateAdapter __updateAdapterOfTranscodeBookingLanguage;
    public final EntityUpdateAdapter __updateAdapterOfHMCMedia;
    public final EntityUpdateAdapter __updateAdapterOfHMCParentalRating;
    public final EntityUpdateAdapter __updateAdapterOfContentFlag;
    public final EntityUpdateAdapter __updateAdapterOfUserProfile;
    public final UpdateStatementBinder __updateAdapterOfHMCContent;
    public final UpdateStatementBinder __updateAdapterOfChannelTypeGenre;
    public final UpdateStatementBinder __updateAdapterOfError;
    public final UpdateStatementBinder __updateAdapterOfCredit;
    public final UpdateStatementBinder __updateAdapterOfContentAdvisory;
    public final UpdateStatementBinder __updateAdapterOfUserProfileFavorite;
    public final DatabaseUpdateAdapter __updateAdapterOfHMCTranscodeBooking;
    public final DatabaseUpdateAdapter __updateAdapterOfBookingDevice;
    public final DatabaseUpdateAdapter __updateAdapterOfHMCSynopsis;
    public final DatabaseUpdateAdapter __updateAdapterOfContentSubtitleLanguage;
    /**
     * All of these are UPDATE OR ABORT writers except __deletionAdapterOfFavoriteChannel, which is
     * built with delete set.
     */
    public final RowWriter __updateAdapterOfLink;
    public final RowWriter __updateAdapterOfHMCChannel;
    public final RowWriter __updateAdapterOfRecordStopReason;
    public final RowWriter __updateAdapterOfTargetDevice;
    public final RowWriter __updateAdapterOfChannelMedia;
    public final RowWriter __updateAdapterOfChannelGenre;
    public final RowWriter __updateAdapterOfBookingError;
    public final RowWriter __updateAdapterOfContentTypeGenre;
    public final RowWriter __updateAdapterOfContentGenre;
    public final RowWriter __updateAdapterOfContentCredit;
    public final RowWriter __updateAdapterOfLanguage;
    public final RowWriter __updateAdapterOfContentAudioLanguage;
    public final RowWriter __updateAdapterOfContentFlagValue;
    public final RowWriter __updateAdapterOfContentAdvisoryItem;
    public final RowWriter __updateAdapterOfHMCContentMedia;
    public final RowWriter __updateAdapterOfFavoriteChannel;
    public final RowWriter __updateAdapterOfHMCContentInstance;
    public final RowWriter __updateAdapterOfHMCBooking;
    public final RowWriter __updateAdapterOfTranscodeBookingSubtitle;
    public final RowWriter __deletionAdapterOfFavoriteChannel;
    /**
     * Pooled prepared statements with fixed SQL, run through execute(StatementPool, ...). The
     * IN-list deletes are compiled on each call instead, because their number of placeholders
     * varies.
     */
    public final DeleteQuery __preparedStmtOfDeleteContent;
    public final DeleteStatements __preparedStmtOfDeletePendingRequest;
    public final DeleteStatements __preparedStmtOfDeleteTranscodeBooking;
    public final DeleteQueryStatement __preparedStmtOfDeleteSeriesInstances;
    public final SqlDeleteQuery __preparedStmtOfDeleteInstances;

    /**
     * Every adapter and prepared statement is bound to this same database. The numbers are the
     * kinds of the shared adapters that name these tables.
     */
    public ContentDao_Impl(final BookingDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelTypeGenre = new TableInsertAdapter(__db, 0);
        this.__insertionAdapterOfBookingError = new TableInsertAdapter(__db, 1);
        this.__insertionAdapterOfContentCredit = new TableInsertAdapter(__db, 2);
        this.__insertionAdapterOfContentAdvisory = new TableInsertAdapter(__db, 3);
        this.__insertionAdapterOfHMCContent = new TableInsertAdapter(__db, 4);
        this.__insertionAdapterOfChannelGenre = new EntityInsertAdapter(__db, 0);
        this.__insertionAdapterOfContentTypeGenre = new EntityInsertAdapter(__db, 1);
        this.__insertionAdapterOfLanguage = new EntityInsertAdapter(__db, 2);
        this.__insertionAdapterOfContentAdvisoryItem = new EntityInsertAdapter(__db, 3);
        this.__insertionAdapterOfHMCBooking = new EntityInsertAdapter(__db, 4);
        this.__insertionAdapterOfTranscodeBookingSubtitle = new InsertStatement(__db, 0);
        this.__insertionAdapterOfError = new InsertStatement(__db, 1);
        this.__insertionAdapterOfCredit = new InsertStatement(__db, 2);
        this.__insertionAdapterOfPendingRequest = new InsertStatement(__db, 3);
        this.__insertionAdapterOfUserProfileFavorite = new InsertStatement(__db, 4);
        // The method reference supplies each entity's values. The same function serves a table's
        // inserter and its writer, so both send the same field to the same column.
        this.__insertionAdapterOfLink = new RowInserter(__db, "hmc_link", LINK, true, ContentDao_Impl::link);
        this.__insertionAdapterOfHMCChannel = new RowInserter(__db, "hmc_channel", CHANNEL, false, ContentDao_Impl::channel);
        this.__insertionAdapterOfRecordStopReason = new RowInserter(__db, "hmc_record_stop_reason", STOP_REASON, false, ContentDao_Impl::stopReason);
        this.__insertionAdapterOfTargetDevice = new RowInserter(__db, "hmc_target_device", TARGET_DEVICE, true, ContentDao_Impl::targetDevice);
        this.__insertionAdapterOfBookingDevice = new RowInserter(__db, "hmc_booking_device", BOOKING_DEVICE, false, ContentDao_Impl::bookingDevice);
        this.__insertionAdapterOfHMCMedia = new RowInserter(__db, "hmc_media", MEDIA, true, ContentDao_Impl::media);
        this.__insertionAdapterOfChannelMedia = new RowInserter(__db, "hmc_channel_media", CHANNEL_MEDIA, false, ContentDao_Impl::channelMedia);
        this.__insertionAdapterOfContentGenre = new RowInserter(__db, "hmc_content_genre", CONTENT_GENRE, false, ContentDao_Impl::contentGenre);
        this.__insertionAdapterOfHMCSynopsis = new RowInserter(__db, "hmc_synopsis", SYNOPSIS, false, ContentDao_Impl::synopsis);
        this.__insertionAdapterOfHMCParentalRating = new RowInserter(__db, "hmc_parental_rating", PARENTAL_RATING, false, ContentDao_Impl::parentalRating);
        this.__insertionAdapterOfContentAudioLanguage = new RowInserter(__db, "hmc_content_audio_language", AUDIO_LANGUAGE, false, ContentDao_Impl::audioLanguage);
        this.__insertionAdapterOfContentSubtitleLanguage = new RowInserter(__db, "hmc_content_subtitle_language", SUBTITLE_LANGUAGE, false, ContentDao_Impl::subtitleLanguage);
        this.__insertionAdapterOfContentFlag = new RowInserter(__db, "hmc_content_flag", CONTENT_FLAG, true, ContentDao_Impl::contentFlag);
        this.__insertionAdapterOfContentFlagValue = new RowInserter(__db, "hmc_content_flag_value", FLAG_VALUE, false, ContentDao_Impl::flagValue);
        this.__insertionAdapterOfUserProfile = new RowInserter(__db, "hmc_user_profile", USER_PROFILE, false, ContentDao_Impl::userProfile);
        this.__insertionAdapterOfHMCContentMedia = new RowInserter(__db, "hmc_content_media", CONTENT_MEDIA, false, ContentDao_Impl::contentMedia);
        this.__insertionAdapterOfFavoriteChannel = new RowInserter(__db, "favorite_channel", FAVORITE_CHANNEL, false, ContentDao_Impl::favoriteChannel);
        this.__insertionAdapterOfHMCContentInstance = new RowInserter(__db, "hmc_content_instance", CONTENT_INSTANCE, false, ContentDao_Impl::contentInstance);
        this.__insertionAdapterOfHMCTranscodeBooking = new RowInserter(__db, "hmc_transcode_booking", TRANSCODE_BOOKING, false, ContentDao_Impl::transcodeBooking);
        this.__insertionAdapterOfTranscodeBookingLanguage = new RowInserter(__db, "hmc_transcode_booking_language", TRANSCODE_LANGUAGE, false, ContentDao_Impl::transcodeLanguage);
        this.__updateAdapterOfTranscodeBookingLanguage = new EntityUpdateAdapter(__db, 0);
        this.__updateAdapterOfHMCMedia = new EntityUpdateAdapter(__db, 1);
        this.__updateAdapterOfHMCParentalRating = new EntityUpdateAdapter(__db, 2);
        this.__updateAdapterOfContentFlag = new EntityUpdateAdapter(__db, 3);
        this.__updateAdapterOfUserProfile = new EntityUpdateAdapter(__db, 4);
        this.__updateAdapterOfHMCContent = new UpdateStatementBinder(__db, 0);
        this.__updateAdapterOfChannelTypeGenre = new UpdateStatementBinder(__db, 1);
        this.__updateAdapterOfError = new UpdateStatementBinder(__db, 2);
        this.__updateAdapterOfCredit = new UpdateStatementBinder(__db, 3);
        this.__updateAdapterOfContentAdvisory = new UpdateStatementBinder(__db, 4);
        this.__updateAdapterOfUserProfileFavorite = new UpdateStatementBinder(__db, 5);
        this.__updateAdapterOfHMCTranscodeBooking = new DatabaseUpdateAdapter(__db, 1);
        this.__updateAdapterOfBookingDevice = new DatabaseUpdateAdapter(__db, 2);
        this.__updateAdapterOfHMCSynopsis = new DatabaseUpdateAdapter(__db, 3);
        this.__updateAdapterOfContentSubtitleLanguage = new DatabaseUpdateAdapter(__db, 4);
        // The trailing numbers are the positions of the key columns, bound again for WHERE.
        this.__updateAdapterOfLink = new RowWriter(__db, "hmc_link", LINK, false, ContentDao_Impl::link, 0);
        this.__updateAdapterOfHMCChannel = new RowWriter(__db, "hmc_channel", CHANNEL, false, ContentDao_Impl::channel, 0);
        this.__updateAdapterOfRecordStopReason = new RowWriter(__db, "hmc_record_stop_reason", STOP_REASON, false, ContentDao_Impl::stopReason, 0);
        this.__updateAdapterOfTargetDevice = new RowWriter(__db, "hmc_target_device", TARGET_DEVICE, false, ContentDao_Impl::targetDevice, 0);
        this.__updateAdapterOfChannelMedia = new RowWriter(__db, "hmc_channel_media", CHANNEL_MEDIA, false, ContentDao_Impl::channelMedia, 0, 1);
        this.__updateAdapterOfChannelGenre = new RowWriter(__db, "hmc_channel_genre", CHANNEL_GENRE, false, ContentDao_Impl::channelGenre, 0, 1);
        this.__updateAdapterOfBookingError = new RowWriter(__db, "hmc_booking_error", BOOKING_ERROR, false, ContentDao_Impl::bookingError, 0, 1);
        this.__updateAdapterOfContentTypeGenre = new RowWriter(__db, "hmc_content_type_genre", CONTENT_TYPE_GENRE, false, ContentDao_Impl::contentTypeGenre, 0);
        this.__updateAdapterOfContentGenre = new RowWriter(__db, "hmc_content_genre", CONTENT_GENRE, false, ContentDao_Impl::contentGenre, 0, 2);
        this.__updateAdapterOfContentCredit = new RowWriter(__db, "hmc_content_credit", CONTENT_CREDIT, false, ContentDao_Impl::contentCredit, 0, 2);
        this.__updateAdapterOfLanguage = new RowWriter(__db, "hmc_language", LANGUAGE, false, ContentDao_Impl::language, 0);
        this.__updateAdapterOfContentAudioLanguage = new RowWriter(__db, "hmc_content_audio_language", AUDIO_LANGUAGE, false, ContentDao_Impl::audioLanguage, 0, 2);
        this.__updateAdapterOfContentFlagValue = new RowWriter(__db, "hmc_content_flag_value", FLAG_VALUE, false, ContentDao_Impl::flagValue, 0, 2);
        this.__updateAdapterOfContentAdvisoryItem = new RowWriter(__db, "hmc_content_advisory_item", ADVISORY_ITEM, false, ContentDao_Impl::advisoryItem, 0, 2);
        this.__updateAdapterOfHMCContentMedia = new RowWriter(__db, "hmc_content_media", CONTENT_MEDIA, false, ContentDao_Impl::contentMedia, 0, 1);
        this.__updateAdapterOfFavoriteChannel = new RowWriter(__db, "favorite_channel", FAVORITE_CHANNEL, false, ContentDao_Impl::favoriteChannel, 0);
        this.__updateAdapterOfHMCContentInstance = new RowWriter(__db, "hmc_content_instance", CONTENT_INSTANCE, false, ContentDao_Impl::contentInstance, 0);
        this.__updateAdapterOfHMCBooking = new RowWriter(__db, "hmc_booking", BOOKING, false, ContentDao_Impl::booking, 0);
        this.__updateAdapterOfTranscodeBookingSubtitle = new RowWriter(__db, "hmc_transcode_booking_subtitle", TRANSCODE_SUBTITLE, false, ContentDao_Impl::transcodeSubtitle, 0, 1);
        // With delete set, the SQL is DELETE FROM `favorite_channel` WHERE `favorite_channel_id` =
        // ?, and only the value at position 0, channelId, is bound.
        this.__deletionAdapterOfFavoriteChannel = new RowWriter(__db, "favorite_channel", FAVORITE_CHANNEL, true, ContentDao_Impl::favoriteChannel, 0);
        this.__preparedStmtOfDeleteContent = new DeleteQuery(__db, 0);
        this.__preparedStmtOfDeletePendingRequest = new DeleteStatements(__db, 0);
        this.__preparedStmtOfDeleteTranscodeBooking = new DeleteStatements(__db, 1);
        this.__preparedStmtOfDeleteSeriesInstances = new DeleteQueryStatement(__db, 0);
        this.__preparedStmtOfDeleteInstances = new SqlDeleteQuery(__db, 0);
    }

    // ---- column values of each entity, in the order of its column list above ----

    /** The column values of one entity, in the order of its table's column list. */
    public interface Row {
        /**
         * Must return one value per column of the table's list, in that order. bindAll accepts
         * null, String, Boolean, Date or Number values there.
         */
        Object[] values(Object entity);
    }

    /** Reads one entity from the current row of a cursor. */
    public interface Reader<T> {
        /**
         * Called once per row with the cursor already on that row. list drives moveToNext, so a
         * reader that moved the cursor itself would make rows be skipped.
         */
        T read(Cursor cursor);
    }

    static Object[] link(Object entity) {
        HmcLink link = (HmcLink) entity;
        // link.id fills link_id. The link inserter has autoId, so an id of 0 is stored as NULL and
        // SQLite assigns a new one; insertHmcLink returns the adapter's insertAndReturnId result.
        return new Object[]{link.id, link.key, link.type, link.defaultEnabled};
    }

    static Object[] channel(Object entity) {
        HMCChannel channel = (HMCChannel) entity;
        // Thirteen values for the thirteen CHANNEL columns. isRecordable may be null, and bindAll
        // binds it as NULL, which readChannel turns back into null.
        return new Object[]{channel.channelId, channel.isLocked, channel.isRecordable, channel.isCatchup, channel.logoUrl, channel.imageUrl, channel.name, channel.description, channel.startTime, channel.endTime, channel.lastUpdated, channel.expiresAt, channel.validUntil};
    }

    static Object[] stopReason(Object entity) {
        NameValuePair reason = (NameValuePair) entity;
        return new Object[]{reason.name, reason.value};
    }

    static Object[] targetDevice(Object entity) {
        LongStringPair device = (LongStringPair) entity;
        // number fills target_device_id, an autoId column, so 0 asks for a new id;
        // findTargetDevice looks the row up by its name instead.
        return new Object[]{device.number, device.text};
    }

    static Object[] bookingDevice(Object entity) {
        BookingEntity relation = (BookingEntity) entity;
        return new Object[]{relation.bookingId, relation.deviceId};
    }

    static Object[] media(Object entity) {
        HMCMedia media = (HMCMedia) entity;
        // mediaId is the autoId column. isPrimary is stored in media_adult as 1 or 0, and
        // readMedia treats any nonzero value as true.
        return new Object[]{media.mediaId, media.url, media.mimeType, media.type, media.height, media.width, media.isPrimary};
    }

    static Object[] channelMedia(Object entity) {
        ChannelMedia relation = (ChannelMedia) entity;
        return new Object[]{relation.mediaId, relation.channelId};
    }

    static Object[] channelGenre(Object entity) {
        StringPair relation = (StringPair) entity;
        // key and value fill the channel id and genre id; the channel genre writer keys on both.
        return new Object[]{relation.key, relation.value};
    }

    static Object[] bookingError(Object entity) {
        BookingError relation = (BookingError) entity;
        return new Object[]{relation.bookingId, relation.errorId};
    }

    static Object[] contentTypeGenre(Object entity) {
        TimestampedString genre = (TimestampedString) entity;
        // timestamp fills content_type_genre_id and value fills the name. findGenreName matches on
        // the name, so the id needs no lookup.
        return new Object[]{genre.timestamp, genre.value};
    }

    static Object[] contentGenre(Object entity) {
        ReferrerInfo relation = (ReferrerInfo) entity;
        // Content id, content title and genre id. The writer's keys 0 and 2 update by content id
        // and genre id.
        return new Object[]{relation.sourceName, relation.mediumName, relation.clickTimeMillis};
    }

    /** Same fields as DatabaseUpdateAdapter's hmc_synopsis statement binds. */
    static Object[] synopsis(Object entity) {
        HMCSynopsis synopsis = (HMCSynopsis) entity;
        return new Object[]{synopsis.language, synopsis.shortSynopsis, synopsis.longSynopsis, synopsis.extendedSynopsis};
    }

    /** Same fields as EntityUpdateAdapter's hmc_parental_rating statement binds. */
    static Object[] parentalRating(Object entity) {
        HMCParentalRating rating = (HMCParentalRating) entity;
        return new Object[]{rating.country, rating.ratingCode, rating.ratingName, rating.ratingDescription};
    }

    static Object[] contentCredit(Object entity) {
        CacheEntry relation = (CacheEntry) entity;
        // key, value and expiresAt fill the content id, content title and credit id.
        // findContentCredit reads them back into the same fields, and the writer keys on positions
        // 0 and 2.
        return new Object[]{relation.key, relation.value, relation.expiresAt};
    }

    static Object[] language(Object entity) {
        TimedValueRecord language = (TimedValueRecord) entity;
        // time fills language_id and value fills language_name; no autoId, so the caller's id is
        // stored as given.
        return new Object[]{language.time, language.value};
    }

    static Object[] audioLanguage(Object entity) {
        TimedEntry relation = (TimedEntry) entity;
        // key and value hold the content id and title, and timestamp the language id; the writer
        // keys on content id and language id.
        return new Object[]{relation.key, relation.value, relation.timestamp};
    }

    static Object[] subtitleLanguage(Object entity) {
        FavoriteRecord relation = (FavoriteRecord) entity;
        // contentId, contentTitle and languageId in column order; updates of this table go through
        // the shared DatabaseUpdateAdapter rather than a RowWriter.
        return new Object[]{relation.contentId, relation.contentTitle, relation.languageId};
    }

    static Object[] contentFlag(Object entity) {
        TimedValue flag = (TimedValue) entity;
        // timestamp fills content_flag_id, an autoId column, so 0 lets SQLite assign it; label is
        // the flag text that findContentFlag matches.
        return new Object[]{flag.timestamp, flag.label};
    }

    static Object[] flagValue(Object entity) {
        StreamInfo relation = (StreamInfo) entity;
        // complete is stored in content_flag_value_value as 1 or 0, and findContentFlagValue turns
        // any nonzero value back into true.
        return new Object[]{relation.name, relation.path, relation.size, relation.complete};
    }

    static Object[] advisoryItem(Object entity) {
        TimedValue2 relation = (TimedValue2) entity;
        // name and value hold the content id and title, and timestamp the advisory id; the writer
        // keys on positions 0 and 2.
        return new Object[]{relation.name, relation.value, relation.timestamp};
    }

    static Object[] userProfile(Object entity) {
        BookingErrorRecord profile = (BookingErrorRecord) entity;
        // code fills the parental rating threshold as a number; findBookingErrorRecord casts it
        // back to int.
        return new Object[]{profile.key, profile.source, profile.code};
    }

    static Object[] contentMedia(Object entity) {
        HMCContentMedia relation = (HMCContentMedia) entity;
        // mediaId, name and format fill the media id, content id and content title. listByKeys
        // selects by the last two.
        return new Object[]{relation.mediaId, relation.name, relation.format};
    }

    /** The columns AppDatabase's migration fills from the legacy channels table. */
    static Object[] favoriteChannel(Object entity) {
        Channel channel = (Channel) entity;
        return new Object[]{channel.channelId, channel.serviceId, channel.channelNumber, channel.category, channel.shortName, channel.rating, channel.logoUrl};
    }

    static Object[] contentInstance(Object entity) {
        HMCContentInstance instance = (HMCContentInstance) entity;
        // isViewed binds as 1 or 0. startTimeMillis and endTimeMillis are nullable Longs in the
        // two link id columns, and readContentInstance reads them back with numberOrNull, so null
        // survives a round trip.
        return new Object[]{instance.id, instance.source, instance.resource, instance.startDateTime, instance.expirationDateTime, instance.duration, instance.lastPlayPosition, instance.isViewed, instance.licenseUrl, instance.subtitleFormat, instance.subtitleUrl, instance.startTimeMillis, instance.endTimeMillis};
    }

    /** Same fields as DatabaseUpdateAdapter's hmc_transcode_booking statement binds. */
    static Object[] transcodeBooking(Object entity) {
        HMCTranscodeBooking booking = (HMCTranscodeBooking) entity;
        // duration is stored in transcode_booking_transcode_percentage and transcodePercentage in
        // transcode_booking_duration. readTranscodeBooking reads each from the same column, so
        // both fields survive a round trip.
        return new Object[]{booking.id, booking.channelId, booking.bookingType, booking.title, booking.transcodeState, booking.transcodeContentState, booking.transcodeProfile, booking.size, booking.duration, booking.transcodePercentage, booking.queuePosition, booking.priority, booking.retryCount, booking.errorMessage};
    }

    static Object[] transcodeLanguage(Object entity) {
        ContentCreditEntity relation = (ContentCreditEntity) entity;
        // bookingId and languageId in column order; updates go through the shared
        // EntityUpdateAdapter.
        return new Object[]{relation.bookingId, relation.languageId};
    }

    static Object[] transcodeSubtitle(Object entity) {
        TranscodeBookingSubtitle relation = (TranscodeBookingSubtitle) entity;
        // The writer for this table keys on both columns, so an update rewrites a pair with the
        // same values it matches.
        return new Object[]{relation.bookingId, relation.languageId};
    }

    /** Same fields as EntityInsertAdapter's hmc_booking statement binds. */
    static Object[] booking(Object entity) {
        HMCBooking booking = (HMCBooking) entity;
        // isKeep binds as 1 or 0. The four link ids are nullable Longs, read back with
        // numberOrNull.
        return new Object[]{booking.id, booking.recordingState, booking.recordingContentState, booking.created, booking.lastModified, booking.bookingType, booking.contentInstanceId, booking.title, booking.isKeep, booking.recordStopReasonId, booking.episodeBookingsLink, booking.plannerEventLink, booking.playSessionLink, booking.eventBookingLink};
    }

    // ---- rows read back: the inverse of the column values above ----

    static HMCContent readContent(Cursor c) {
        // Reads the hmc_content columns by name, so it works on a plain hmc_content row and on the
        // wide EVENTS row alike. NULL numbers read as 0, except productionYear, starRating and the
        // three link ids, which stay null.
        HMCContent content = new HMCContent();
        content.id = text(c, "content_id");
        content.title = text(c, "content_title");
        content.episodeTitle = text(c, "content_episode_title");
        content.episodeNumber = text(c, "content_episode_number");
        content.seasonNumber = text(c, "content_season_number");
        content.duration = (int) number(c, "content_duration");
        // Checked for NULL first, so a missing year stays null instead of becoming 0 through
        // number.
        content.productionYear = c.isNull(c.getColumnIndexOrThrow("content_production_year")) ? null : (int) number(c, "content_production_year");
        content.isErotic = number(c, "content_is_erotic") != 0;
        content.contentType = text(c, "content_content_type");
        content.isViewable = number(c, "content_is_adult") != 0;
        content.isEntitled = number(c, "content_is_entitled") != 0;
        content.videoFormat = text(c, "content_video_format");
        content.audioFormat = text(c, "content_audio_format");
        content.resource = text(c, "content_resource");
        content.starRating = c.isNull(c.getColumnIndexOrThrow("content_star_rating")) ? null : (int) number(c, "content_star_rating");
        // The three link id columns are read into startTime, endTime and lastUpdated as nullable
        // Longs.
        content.startTime = numberOrNull(c, "content_self_link_id");
        content.endTime = numberOrNull(c, "content_show_link_id");
        content.lastUpdated = numberOrNull(c, "content_season_link_id");
        // content_series_id goes to seasonId and content_order to resumePosition. A NULL series id
        // reads as 0 here, but in SQL only a stored 0 matches listAll's top-level test.
        content.seasonId = (int) number(c, "content_series_id");
        content.resumePosition = (int) number(c, "content_order");
        return content;
    }

    static HMCContentInstance readContentInstance(Cursor c) {
        HMCContentInstance instance = new HMCContentInstance();
        // Each field comes back from the column contentInstance writes it to, so the id, source
        // and resource round-trip alongside the content key fields.
        instance.id = text(c, "content_instance_id");
        instance.source = text(c, "content_instance_source");
        instance.resource = text(c, "content_instance_resource");
        instance.startDateTime = text(c, "content_instance_start_date_time");
        instance.expirationDateTime = text(c, "content_instance_expiration_date_time");
        instance.duration = (int) number(c, "content_instance_duration");
        instance.lastPlayPosition = (int) number(c, "content_instance_last_play_position");
        instance.isViewed = number(c, "content_instance_is_viewed") != 0;
        instance.licenseUrl = text(c, "content_instance_content_id");
        instance.subtitleFormat = text(c, "content_instance_content_title");
        instance.subtitleUrl = text(c, "content_instance_channel_id");
        instance.startTimeMillis = numberOrNull(c, "content_instance_self_link_id");
        instance.endTimeMillis = numberOrNull(c, "content_instance_play_session_link_id");
        return instance;
    }

    static HMCBooking readBooking(Cursor c) {
        HMCBooking booking = new HMCBooking();
        // The mirror of the booking Row function; isKeep is true for any nonzero value, and NULL
        // links stay null.
        booking.id = text(c, "booking_id");
        booking.recordingState = text(c, "booking_recording_state");
        booking.recordingContentState = text(c, "booking_recording_content_state");
        booking.created = text(c, "booking_created");
        booking.lastModified = text(c, "booking_last_modified");
        booking.bookingType = text(c, "booking_booking_type");
        booking.contentInstanceId = text(c, "booking_content_instance_id");
        booking.title = text(c, "booking_title");
        booking.isKeep = number(c, "booking_is_keep") != 0;
        booking.recordStopReasonId = text(c, "booking_record_stop_reason_id");
        booking.episodeBookingsLink = numberOrNull(c, "booking_episode_bookings_link_id");
        booking.plannerEventLink = numberOrNull(c, "booking_planner_event_link_id");
        booking.playSessionLink = numberOrNull(c, "booking_play_session_link_id");
        booking.eventBookingLink = numberOrNull(c, "booking_booking_link_id");
        return booking;
    }

    static HMCChannel readChannel(Cursor c) {
        HMCChannel channel = new HMCChannel();
        channel.channelId = text(c, "channel_id");
        // isLocked comes from channel_is_playable and isRecordable from channel_is_locked, the
        // columns channel writes them to. isRecordable keeps NULL as null and treats any nonzero
        // value as true.
        channel.isLocked = number(c, "channel_is_playable") != 0;
        Long locked = numberOrNull(c, "channel_is_locked");
        channel.isRecordable = locked == null ? null : locked != 0;
        channel.isCatchup = number(c, "channel_is_favourite") != 0;
        channel.logoUrl = text(c, "channel_name");
        channel.imageUrl = text(c, "channel_number");
        channel.name = text(c, "channel_video_format");
        channel.description = text(c, "channel_type");
        channel.startTime = numberOrNull(c, "channel_self_link_id");
        channel.endTime = numberOrNull(c, "channel_favorites_add_link_id");
        channel.lastUpdated = numberOrNull(c, "channel_favorites_remove_link_id");
        channel.expiresAt = numberOrNull(c, "channel_play_session_link_id");
        channel.validUntil = numberOrNull(c, "channel_lock_link_id");
        return channel;
    }

    static HMCParentalRating readParentalRating(Cursor c) {
        HMCParentalRating rating = new HMCParentalRating();
        // country and ratingCode come from the content id and title columns, matching
        // parentalRating's order.
        rating.country = text(c, "parental_rating_content_id");
        rating.ratingCode = text(c, "parental_rating_content_title");
        rating.ratingName = text(c, "parental_rating_name");
        rating.ratingDescription = text(c, "parental_rating_value");
        return rating;
    }

    static HMCSynopsis readSynopsis(Cursor c) {
        HMCSynopsis synopsis = new HMCSynopsis();
        // language and shortSynopsis come from the content id and title columns, the long and
        // extended texts from synopsis_short and synopsis_long.
        synopsis.language = text(c, "synopsis_content_id");
        synopsis.shortSynopsis = text(c, "synopsis_content_title");
        synopsis.longSynopsis = text(c, "synopsis_short");
        synopsis.extendedSynopsis = text(c, "synopsis_long");
        return synopsis;
    }

    static HMCTranscodeBooking readTranscodeBooking(Cursor c) {
        HMCTranscodeBooking booking = new HMCTranscodeBooking();
        booking.id = text(c, "transcode_booking_id");
        booking.channelId = text(c, "transcode_booking_content_instance_id");
        booking.bookingType = text(c, "transcode_booking_booking_type");
        booking.title = text(c, "transcode_booking_title");
        booking.transcodeState = text(c, "transcode_booking_transcode_state");
        booking.transcodeContentState = text(c, "transcode_booking_transcoding_content_state");
        booking.transcodeProfile = text(c, "transcode_booking_transcode_profile");
        booking.size = (int) number(c, "transcode_booking_size");
        booking.duration = (int) number(c, "transcode_booking_transcode_percentage");
        booking.transcodePercentage = (int) number(c, "transcode_booking_duration");
        booking.queuePosition = (int) number(c, "transcode_booking_queue_position");
        // priority comes from the download status column, the one DOWNLOADED and DELETE_STALE
        // test; retryCount and errorMessage come from the download percentage and file id columns.
        booking.priority = (int) number(c, "transcode_booking_download_status");
        booking.retryCount = (int) number(c, "transcode_booking_download_percentage");
        booking.errorMessage = text(c, "transcode_booking_downloaded_file_id");
        return booking;
    }

    static HMCMedia readMedia(Cursor c) {
        HMCMedia media = new HMCMedia();
        // mediaId is 0 when the column is NULL, as number does for every non-null numeric field
        // here.
        media.mediaId = number(c, "media_id");
        media.url = text(c, "media_url");
        media.mimeType = text(c, "media_mime_type");
        media.type = text(c, "media_type");
        media.height = (int) number(c, "media_height");
        media.width = (int) number(c, "media_width");
        media.isPrimary = number(c, "media_adult") != 0;
        return media;
    }

    static HMCContentMedia readContentMedia(Cursor c) {
        HMCContentMedia relation = new HMCContentMedia();
        // name and format come from the content id and title columns, the pair listByKeys selects
        // on.
        relation.mediaId = number(c, "content_media_media_id");
        relation.name = text(c, "content_media_content_id");
        relation.format = text(c, "content_media_content_title");
        return relation;
    }

    static Channel readFavoriteChannel(Cursor c) {
        Channel channel = new Channel();
        channel.channelId = text(c, "favorite_channel_id");
        channel.serviceId = text(c, "favorite_channel_sid");
        // channelNumber comes from channel_select, the column the favourite lists sort by and
        // getChannelAt matches.
        channel.channelNumber = (int) number(c, "favorite_channel_channel_select");
        channel.category = text(c, "favorite_channel_name");
        channel.shortName = text(c, "favorite_channel_short_name");
        channel.rating = text(c, "favorite_channel_rated");
        channel.logoUrl = text(c, "favorite_channel_logo_id");
        return channel;
    }

    /**
     * A joined row as the DAO's booking events. Like Room's embedded fields, a part whose key
     * column is NULL (no instance, booking, rating, ...) stays null.
     */
    static BookingEvent readEvent(Cursor c) {
        BookingEvent event = new BookingEvent();
        event.content = readContent(c);
        // Each check reads the key column of one joined table. A season row has no instance, so
        // contentInstance is null, and booking and transcodeBooking, which join through the
        // instance id, are null too.
        event.contentInstance = text(c, "content_instance_id") == null ? null : readContentInstance(c);
        event.booking = text(c, "booking_id") == null ? null : readBooking(c);
        event.channel = text(c, "channel_id") == null ? null : readChannel(c);
        event.parentalRating = text(c, "parental_rating_content_id") == null ? null : readParentalRating(c);
        event.synopsis = text(c, "synopsis_content_id") == null ? null : readSynopsis(c);
        event.transcodeBooking = text(c, "transcode_booking_id") == null ? null : readTranscodeBooking(c);
        return event;
    }

    static String text(Cursor c, String column) {
        // getColumnIndexOrThrow raises IllegalArgumentException when the cursor lacks the column,
        // so a renamed column fails at read time instead of reading as null.
        int index = c.getColumnIndexOrThrow(column);
        return c.isNull(index) ? null : c.getString(index);
    }

    static Long numberOrNull(Cursor c, String column) {
        int index = c.getColumnIndexOrThrow(column);
        // isNull is checked first, so a NULL column comes back as null, which a primitive getLong
        // cannot express.
        return c.isNull(index) ? null : c.getLong(index);
    }

    static long number(Cursor c, String column) {
        // The primitive form: NULL reads as 0, used where the entity field is a primitive.
        Long value = numberOrNull(c, column);
        return value == null ? 0 : value;
    }

    // ---- statements ----

    /**
     * Binds values from index 1 on; a collection (the ids of an IN list) binds each element in
     * turn. Booleans are stored as 1 or 0, dates as epoch milliseconds.
     */
    static void bindAll(SupportSQLiteProgram program, Object... values) {
        // SQLite parameter indexes start at 1.
        int index = 1;
        for (Object value : values) {
            // A value that is not a collection is wrapped as a one-element list, so single values
            // and IN lists share one loop. Values ("x", [a, b], true) bind x at 1, a at 2, b at 3
            // and 1 at 4.
            for (Object item : value instanceof Collection ? (Collection<?>) value : Arrays.asList(value)) {
                if (item == null) {
                    // A null item is bound as SQL NULL.
                    program.bindNull(index);
                } else if (item instanceof String) {
                    program.bindString(index, (String) item);
                } else if (item instanceof Boolean) {
                    program.bindLong(index, (Boolean) item ? 1 : 0);
                } else if (item instanceof Date) {
                    program.bindLong(index, ((Date) item).getTime());
                } else {
                    // Any other non-null value must be a Number, bound through longValue, so a
                    // fractional part would be dropped.
                    program.bindLong(index, ((Number) item).longValue());
                }
                // Advanced per bound item, not per argument, so an expanded list shifts every
                // later index.
                index++;
            }
        }
    }

    /**
     * Counts the parameters bindAll will fill, with each collection counted by its size. list
     * hands the count to QueryStatement.acquire; filterByIds with three ids gets 3 + 1 = 4.
     */
    static int countOf(Object... values) {
        int count = 0;
        for (Object value : values) {
            count += value instanceof Collection ? ((Collection<?>) value).size() : 1;
        }
        return count;
    }

    /** "?,?,?" with one placeholder per id, for an IN list. */
    static String placeholders(Collection<?> ids) {
        // Room's appendPlaceholders writes "?" separated by commas: three ids give "?,?,?", and an
        // empty list gives an empty string.
        StringBuilder builder = new StringBuilder();
        // Room's StringUtil; the name is spelt out because unnamed has a class of that name.
        androidx.room.util.StringUtil.appendPlaceholders(builder, ids.size());
        return builder.toString();
    }

    /** An insert through a Room insertion adapter: INSERT OR REPLACE over the given columns. */
    public static final class RowInserter extends InsertAdapter {
        /**
         * Built once in the constructor from the table and column list and handed out unchanged by
         * createQuery.
         */
        public final String sql;
        public final Row row;

        /** With autoId, a first column of 0 is stored as NULL so SQLite hands out the id. */
        public RowInserter(BookingDatabase database, String table, String[] columns, boolean autoId, Row row) {
            super(database);
            // Only the first placeholder can be nullif(?, 0). The loop starts at 1 to add one ?
            // for each remaining column, so LINK with autoId gives VALUES (nullif(?, 0),?,?,?).
            StringBuilder values = new StringBuilder(autoId ? "nullif(?, 0)" : "?");
            for (int i = 1; i < columns.length; i++) {
                values.append(",?");
            }
            // Table and column names are backquoted, giving for STOP_REASON: INSERT OR REPLACE
            // INTO `hmc_record_stop_reason` (`record_stop_reason_id`,`record_stop_reason_message`)
            // VALUES (?,?).
            this.sql = "INSERT OR REPLACE INTO `" + table + "` (`" + String.join("`,`", columns) + "`) VALUES (" + values + ")";
            this.row = row;
        }

        @Override
        public String createQuery() {
            return sql;
        }

        @Override
        public void bind(SqlStatement statement, Object entity) {
            // row.values returns an Object[], which Java passes as bindAll's varargs array, so
            // each column value binds at index 1, 2 and on in column order.
            bindAll(statement.statement, row.values(entity));
        }
    }

    /**
     * An update (UPDATE OR ABORT over the given columns) or a delete, both by the key columns at
     * the given positions.
     */
    public static final class RowWriter extends EntityWriteAdapter {
        public final String sql;
        public final Row row;
        public final boolean delete;
        public final int[] keys;

        public RowWriter(BookingDatabase database, String table, String[] columns, boolean delete, Row row, int... keys) {
            super(database);
            // One test per key position, joined with AND. Keys 0 and 1 on CHANNEL_MEDIA give
            // `channel_media_media_id` = ? AND `channel_media_channel_id` = ?.
            StringBuilder where = new StringBuilder();
            for (int key : keys) {
                where.append(where.length() == 0 ? "" : " AND ").append('`').append(columns[key]).append("` = ?");
            }
            // For an update, String.join puts "` = ?,`" between the column names, so CHANNEL_MEDIA
            // becomes SET `channel_media_media_id` = ?,`channel_media_channel_id` = ? ahead of the
            // WHERE clause.
            this.sql = delete ? "DELETE FROM `" + table + "` WHERE " + where
                    : "UPDATE OR ABORT `" + table + "` SET `" + String.join("` = ?,`", columns) + "` = ? WHERE " + where;
            this.row = row;
            this.delete = delete;
            this.keys = keys;
        }

        @Override
        public String createQuery() {
            return sql;
        }

        @Override
        public void bind(SqlStatement statement, Object entity) {
            // Key values are copied out of the full value array by position. An update binds all
            // columns first and then the keys again, four parameters for CHANNEL_MEDIA; a delete
            // passes an empty list first, so its keys bind from index 1.
            Object[] values = row.values(entity);
            Object[] keyValues = new Object[keys.length];
            for (int i = 0; i < keys.length; i++) {
                keyValues[i] = values[keys[i]];
            }
            bindAll(statement.statement, delete ? Collections.emptyList() : Arrays.asList(values), Arrays.asList(keyValues));
        }
    }

    /**
     * Returns the adapter's insertAndReturnId result. Room nests transactions, so inside a
     * caller's transaction this only joins it. If the adapter throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the work back.
     */
    private long insert(InsertAdapter adapter, Object entity) {
        // Room's guard against blocking calls inside a suspending transaction; it runs before the
        // transaction opens.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = adapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    private void update(EntityWriteAdapter adapter, Object entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the UPDATE, or for the deletion writer the DELETE, for this one entity;
            // its changed-row count is not passed up.
            adapter.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** Runs a shared prepared statement with the given values; returns the rows it changed. */
    private int execute(StatementPool pool, Object... values) {
        __db.assertNotSuspendingTransaction();
        // Borrowed from the pool and bound before the transaction opens. The finally block returns
        // it after endTransaction, so the next call reuses the compiled SQL.
        final SqlStatement _stmt = pool.acquire();
        bindAll(_stmt.statement, values);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows changed, and the count* deletes pass that
            // number to their callers.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            pool.release(_stmt);
        }
    }

    /** Compiles and runs a statement whose SQL depends on the length of an IN list. */
    private int execute(String sql, Object... values) {
        __db.assertNotSuspendingTransaction();
        // Compiled afresh on each call because the SQL text changes with the number of ids.
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        bindAll(_stmt, values);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    private <T> ArrayList<T> list(String sql, Reader<T> reader, Object... values) {
        // Given the parameter count and SQL; binding happens before the query runs, so the cursor
        // reflects every argument.
        final QueryStatement _statement = QueryStatement.acquire(countOf(values), sql);
        bindAll(_statement.query, values);
        __db.assertNotSuspendingTransaction();
        // The false argument tells DBUtil not to copy the cursor's rows into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // getCount sizes the list to the number of rows up front.
            final ArrayList<T> _result = new ArrayList<T>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(reader.read(_cursor));
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally returns the QueryStatement
            // for reuse even when a Reader throws.
            _cursor.close();
            _statement.release();
        }
    }

    /** The first row, or null when none matches. */
    private <T> T first(String sql, Reader<T> reader, Object... values) {
        // The query runs in full and only its first row is kept. A lookup that can match several
        // rows, such as findHmcLink or getChannelAt, returns whichever row the database yields
        // first.
        final ArrayList<T> _result = list(sql, reader, values);
        return _result.isEmpty() ? null : _result.get(0);
    }

    private int count(String sql, Object... values) {
        // COUNT(*) yields one row with one column, read at index 0; a null result from first
        // becomes 0.
        final Integer _result = first(sql, c -> c.getInt(0), values);
        return _result == null ? 0 : _result;
    }

    /** Deletes the stale instances that condition (with its values) selects, keeping ids. */
    private int deleteStale(String condition, ArrayList ids, Object... values) {
        // Three slots beyond the caller's values: the two download statuses first, the condition's
        // values next and the id list last, matching the order of the ? marks in DELETE_STALE.
        // countNamed(d, ids) builds [0, 3, d, ids].
        Object[] all = new Object[values.length + 3];
        all[0] = 0;
        all[1] = 3;
        System.arraycopy(values, 0, all, 2, values.length);
        all[all.length - 1] = ids;
        // String.format puts the condition in the first %s and one ? per kept id in the second.
        // Two kept ids give NOT IN (?,?), bound after the condition values.
        return execute(String.format(DELETE_STALE, condition, placeholders(ids)), all);
    }

    // ---- booking events ----

    /** The episodes of a series, in the planner's order; the season itself is left out. */
    @Override
    public final ArrayList listBookingsPage(int seriesId) {
        // Binds seriesId, then SEASON. The != test also drops rows whose content type is NULL,
        // since a comparison with NULL is never true.
        return list(EVENTS + " WHERE content_series_id = ? AND content_content_type != ? ORDER BY content_order", ContentDao_Impl::readEvent, seriesId, SEASON);
    }

    @Override
    public final ArrayList listPageOf(int page) {
        // Runs the same query as listBookingsPage, with page taken as the series id.
        return listBookingsPage(page);
    }

    /** The downloaded episodes of a series. */
    @Override
    public final ArrayList listForPage(int page) {
        // The filter tests a transcode_booking column, so only rows that have a transcode booking
        // with status 5 are kept; the NULL-filled rows of the LEFT JOIN drop out.
        return list(EVENTS + " WHERE content_series_id = ? AND transcode_booking_download_status = ? ORDER BY content_order", ContentDao_Impl::readEvent, page, DOWNLOADED);
    }

    @Override
    public final ArrayList listAllBookings() {
        // Every joined row, seasons included. A content with several instances or bookings appears
        // once for each combination.
        return list(EVENTS + " ORDER BY content_order", ContentDao_Impl::readEvent);
    }

    /** Every recording (an instance), without the season rows. */
    @Override
    public final ArrayList listAllContent() {
        // A non-NULL instance id drops the seasons and every other content stored without an
        // instance.
        return list(EVENTS + " WHERE content_instance_id IS NOT NULL ORDER BY content_order", ContentDao_Impl::readEvent);
    }

    /** The planner's top level: the seasons and the recordings outside a series. */
    @Override
    public final ArrayList listAll() {
        // A stored series id of 0 marks the top level, and the OR adds every season whatever its
        // series. A series therefore shows as its season row, while its episodes stay out.
        return list(EVENTS + " WHERE content_series_id = 0 OR content_content_type = ? ORDER BY content_order", ContentDao_Impl::readEvent, SEASON);
    }

    /** The downloaded recordings. */
    @Override
    public final ArrayList listAllMedia() {
        // The same test as listForPage, across all series.
        return list(EVENTS + " WHERE transcode_booking_download_status = ? ORDER BY content_order", ContentDao_Impl::readEvent, DOWNLOADED);
    }

    /** The recordings with a transcode booking. */
    @Override
    public final ArrayList listAllRecords() {
        // Ordered by content_order like the other lists, so recordings keep their planner order.
        return list(EVENTS + " WHERE transcode_booking_id IS NOT NULL ORDER BY content_order", ContentDao_Impl::readEvent);
    }

    /** The recordings with these instance ids and every season, newest first. */
    @Override
    public final ArrayList filterByIds(ArrayList ids) {
        // bindAll expands ids first and then SEASON, matching the IN list ahead of the type test;
        // countOf gives ids.size() + 1 parameters.
        return list(EVENTS + " WHERE content_instance_id IN (" + placeholders(ids) + ") OR content_content_type = ? ORDER BY content_instance_start_date_time DESC", ContentDao_Impl::readEvent, ids, SEASON);
    }

    /** Live form of listAllBookings: re-runs whenever one of the joined tables changes. */
    @Override
    public final LiveData observe() {
        // false means each refresh is not wrapped in a transaction. The Callable is
        // this::listAllBookings, so every refresh returns the full list.
        return __db.getInvalidationTracker().createLiveData(EVENT_TABLES, false, this::listAllBookings);
    }

    @Override
    public final LiveData observeFavorites() {
        // Re-runs listAllEntries whenever favorite_channel changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"favorite_channel"}, false, this::listAllEntries);
    }

    // ---- counts and deletes ----
    // The count* deletes return the rows they removed. BookingLoadTask calls them after storing a
    // planner page: the int is the series id (0 for the top level), the strings are the page's
    // first or last start date, and the list holds the instance ids the page kept.

    @Override
    public final int countAll() {
        // Counts instances only; contents stored without an instance are not counted.
        return count("SELECT COUNT(*) FROM hmc_content_instance");
    }

    @Override
    public final int countIn(ArrayList keys) {
        // Counts how many of the given ids are stored; a repeated id adds nothing, since IN
        // matches each row once.
        return count("SELECT COUNT(*) FROM hmc_content_instance WHERE content_instance_id IN (" + placeholders(keys) + ")", keys);
    }

    /** Removes the instances that are not downloaded (SqlDeleteQuery). */
    @Override
    public final int deleteAllContent() {
        // No parameters to bind, so the pooled statement runs as it stands.
        return execute(__preparedStmtOfDeleteInstances);
    }

    /** Removes the episodes of a series that are not downloaded (DeleteQueryStatement). */
    @Override
    public final int countForPage(int page) {
        // page is bound as the series id of the pooled statement.
        return execute(__preparedStmtOfDeleteSeriesInstances, page);
    }

    @Override
    public final int countWhere(int limit, String remoteUrl, ArrayList extra) {
        // Removes, within series limit, the instances not in extra that start at or before
        // remoteUrl, the page's date. all becomes [0, 3, limit, remoteUrl, extra].
        return deleteStale("content_series_id = ? AND content_instance_start_date_time <= ?", extra, limit, remoteUrl);
    }

    @Override
    public final int countNamed(String remoteUrl, ArrayList extra) {
        // The same without the series test: all becomes [0, 3, remoteUrl, extra].
        return deleteStale("content_instance_start_date_time <= ?", extra, remoteUrl);
    }

    @Override
    public final int countWhereAlt(int limit, String remoteUrl, ArrayList extra) {
        // >= selects instances starting at or after the date, the other side of the page.
        return deleteStale("content_series_id = ? AND content_instance_start_date_time >= ?", extra, limit, remoteUrl);
    }

    @Override
    public final int countNamedIn(String name, ArrayList extra) {
        // Across every series; all becomes [0, 3, name, extra].
        return deleteStale("content_instance_start_date_time >= ?", extra, name);
    }

    /** name is the page's last date and remoteUrl its first. */
    @Override
    public final int countMatchingLimit(ArrayList ids, String name, String remoteUrl, int limit) {
        // BETWEEN needs the lower bound first, so remoteUrl comes before name; it includes both
        // ends. all becomes [0, 3, limit, remoteUrl, name, ids].
        return deleteStale("content_series_id = ? AND content_instance_start_date_time BETWEEN ? AND ?", ids, limit, remoteUrl, name);
    }

    @Override
    public final int countMatching(ArrayList ids, String name, String remoteUrl) {
        // all becomes [0, 3, remoteUrl, name, ids].
        return deleteStale("content_instance_start_date_time BETWEEN ? AND ?", ids, remoteUrl, name);
    }

    /** Removes a pending request once sent (DeleteStatements): method, href, device, time. */
    @Override
    public final int countSince(String remoteUrl, String x, String y, Date sinceDate) {
        // Binds the four values in the order given; sinceDate binds as epoch milliseconds and a
        // null one as NULL.
        return execute(__preparedStmtOfDeletePendingRequest, remoteUrl, x, y, sinceDate);
    }

    /** Removes a content and, through the foreign keys, its instances and relations. */
    @Override
    public final void deleteByKeys(String first, String second) {
        // first and second bind in that order; the changed-row count is not passed up.
        execute(__preparedStmtOfDeleteContent, first, second);
    }

    /** Removes one transcode booking by id. */
    @Override
    public final void deleteByName(String name) {
        // name binds as the id of the booking to remove.
        execute(__preparedStmtOfDeleteTranscodeBooking, name);
    }

    /** Removes the instance's transcode bookings whose ids are not in extra. */
    @Override
    public final void deleteAllNamed(String name, ArrayList extra) {
        // name binds first, then one ? per id in extra. With an empty extra, the placeholder list
        // inside NOT IN is empty.
        execute("DELETE FROM hmc_transcode_booking WHERE transcode_booking_content_instance_id = ? AND transcode_booking_id NOT IN (" + placeholders(extra) + ")", name, extra);
    }

    @Override
    public final void deleteChannel(Channel channel) {
        // Goes through update because the deletion writer is an EntityWriteAdapter; it deletes by
        // favorite_channel_id alone.
        update(__deletionAdapterOfFavoriteChannel, channel);
    }

    // ---- favorite channels ----

    @Override
    public final ArrayList listAllEntries() {
        // Ordered by channel number, the column readFavoriteChannel maps to channelNumber.
        return list("SELECT * FROM favorite_channel ORDER BY favorite_channel_channel_select", ContentDao_Impl::readFavoriteChannel);
    }

    /** The favorites without the adult ones (rated "D", as in GuideCache). */
    @Override
    public final ArrayList listAllChannels() {
        // IS NULL is tested apart because favorite_channel_rated != 'D' is never true for NULL, so
        // unrated channels would otherwise drop out.
        return list("SELECT * FROM favorite_channel WHERE favorite_channel_rated IS NULL OR favorite_channel_rated != ? ORDER BY favorite_channel_channel_select", ContentDao_Impl::readFavoriteChannel, ADULT_RATING);
    }

    @Override
    public final Channel getChannel(String id) {
        // Matched on favorite_channel_id, the key the deletion writer and the update writer use
        // too.
        return first("SELECT * FROM favorite_channel WHERE favorite_channel_id = ?", ContentDao_Impl::readFavoriteChannel, id);
    }

    @Override
    public final Channel getChannelAt(int index) {
        // Matched on channel number; if several favourites share a number, the first row returned
        // wins.
        return first("SELECT * FROM favorite_channel WHERE favorite_channel_channel_select = ?", ContentDao_Impl::readFavoriteChannel, index);
    }

    @Override
    public final void insertChannel(Channel channel) {
        // The statement is INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
        // rather than rejected.
        insert(__insertionAdapterOfFavoriteChannel, channel);
    }

    @Override
    public final void updateChannel(Channel channel) {
        // Updates every column of the row whose favorite_channel_id matches the channel's
        // channelId.
        update(__updateAdapterOfFavoriteChannel, channel);
    }

    // ---- content and what hangs off it ----

    @Override
    public final HMCContent findContent(String id, String url) {
        // Content is keyed by id and title together, the pair its child tables carry.
        return first("SELECT * FROM hmc_content WHERE content_id = ? AND content_title = ?", ContentDao_Impl::readContent, id, url);
    }

    /** The season row of a series. */
    @Override
    public final HMCContent getContentAt(int index) {
        // Binds the series id, then SEASON.
        return first("SELECT * FROM hmc_content WHERE content_series_id = ? AND content_content_type = ?", ContentDao_Impl::readContent, index, SEASON);
    }

    @Override
    public final void insertContent(HMCContent content) {
        insert(__insertionAdapterOfHMCContent, content);
    }

    @Override
    public final void updateContent(HMCContent content) {
        update(__updateAdapterOfHMCContent, content);
    }

    @Override
    public final HMCContentInstance findContentInstance(String remoteUrl) {
        // Matched on content_instance_id; remoteUrl is the instance id.
        return first("SELECT * FROM hmc_content_instance WHERE content_instance_id = ?", ContentDao_Impl::readContentInstance, remoteUrl);
    }

    @Override
    public final void insertContentInstance(HMCContentInstance contentInstance) {
        insert(__insertionAdapterOfHMCContentInstance, contentInstance);
    }

    @Override
    public final void updateContentInstance(HMCContentInstance contentInstance) {
        update(__updateAdapterOfHMCContentInstance, contentInstance);
    }

    @Override
    public final HMCSynopsis findSynopsis(String remoteUrl, String name) {
        // remoteUrl binds as the content id and name as the content title.
        return first("SELECT * FROM hmc_synopsis WHERE synopsis_content_id = ? AND synopsis_content_title = ?", ContentDao_Impl::readSynopsis, remoteUrl, name);
    }

    @Override
    public final void insertSynopsis(HMCSynopsis synopsis) {
        insert(__insertionAdapterOfHMCSynopsis, synopsis);
    }

    @Override
    public final void updateSynopsis(HMCSynopsis synopsis) {
        update(__updateAdapterOfHMCSynopsis, synopsis);
    }

    @Override
    public final HMCParentalRating findHmcParentalRating(String remoteUrl, String name) {
        return first("SELECT * FROM hmc_parental_rating WHERE parental_rating_content_id = ? AND parental_rating_content_title = ?", ContentDao_Impl::readParentalRating, remoteUrl, name);
    }

    @Override
    public final void insertHmcParentalRating(HMCParentalRating rating) {
        insert(__insertionAdapterOfHMCParentalRating, rating);
    }

    @Override
    public final void updateHmcParentalRating(HMCParentalRating rating) {
        update(__updateAdapterOfHMCParentalRating, rating);
    }

    @Override
    public final Credit findCredit(String name, String type) {
        // A NULL credit_id reads as 0 through number.
        return first("SELECT * FROM hmc_credit WHERE credit_name = ? AND credit_type = ?", c -> {
            Credit credit = new Credit(0);
            credit.creditId = number(c, "credit_id");
            credit.name = text(c, "credit_name");
            credit.type = text(c, "credit_type");
            return credit;
        }, name, type);
    }

    @Override
    public final long insertCredit(Credit credit) {
        // Returns the shared adapter's insert result for the credit.
        return insert(__insertionAdapterOfCredit, credit);
    }

    @Override
    public final void updateCredit(Credit credit) {
        update(__updateAdapterOfCredit, credit);
    }

    @Override
    public final CacheEntry findContentCredit(long creditId, String contentId, String contentTitle) {
        // Binds creditId, contentId and contentTitle in the WHERE clause's order. The reader puts
        // the content id in key, the title in value and the credit id in expiresAt, as
        // contentCredit writes them.
        return first("SELECT * FROM hmc_content_credit WHERE content_credit_credit_id = ? AND content_credit_content_id = ? AND content_credit_content_title = ?", c -> {
            CacheEntry relation = new CacheEntry();
            relation.key = text(c, "content_credit_content_id");
            relation.value = text(c, "content_credit_content_title");
            relation.expiresAt = number(c, "content_credit_credit_id");
            return relation;
        }, creditId, contentId, contentTitle);
    }

    @Override
    public final long insertContentCredit(CacheEntry entry) {
        return insert(__insertionAdapterOfContentCredit, entry);
    }

    @Override
    public final void updateContentCredit(CacheEntry entry) {
        update(__updateAdapterOfContentCredit, entry);
    }

    @Override
    public final TimedValueRecord findTimedValueRecord(String key) {
        // Looked up by language name; time receives language_id, the id the relation tables store.
        return first("SELECT * FROM hmc_language WHERE language_name = ?", c -> {
            TimedValueRecord language = new TimedValueRecord();
            language.time = number(c, "language_id");
            language.value = text(c, "language_name");
            return language;
        }, key);
    }

    @Override
    public final long insertTimedValueRecord(TimedValueRecord timedValueRecord) {
        return insert(__insertionAdapterOfLanguage, timedValueRecord);
    }

    @Override
    public final void updateTimedValueRecord(TimedValueRecord timedValueRecord) {
        update(__updateAdapterOfLanguage, timedValueRecord);
    }

    @Override
    public final TimedEntry findContentAudioLanguage(long languageId, String contentId, String contentTitle) {
        // The reader fills key, value and timestamp from the same columns audioLanguage writes
        // them to.
        return first("SELECT * FROM hmc_content_audio_language WHERE content_audio_language_language_id = ? AND content_audio_language_content_id = ? AND content_audio_language_content_title = ?", c -> {
            TimedEntry relation = new TimedEntry();
            relation.key = text(c, "content_audio_language_content_id");
            relation.value = text(c, "content_audio_language_content_title");
            relation.timestamp = number(c, "content_audio_language_language_id");
            return relation;
        }, languageId, contentId, contentTitle);
    }

    @Override
    public final long insertContentAudioLanguage(TimedEntry entry) {
        return insert(__insertionAdapterOfContentAudioLanguage, entry);
    }

    @Override
    public final void updateContentAudioLanguage(TimedEntry entry) {
        update(__updateAdapterOfContentAudioLanguage, entry);
    }

    @Override
    public final FavoriteRecord findContentSubtitleLanguage(long languageId, String contentId, String contentTitle) {
        // Arguments bind as language id, content id, then title, the WHERE clause's order.
        return first("SELECT * FROM hmc_content_subtitle_language WHERE content_subtitle_language_language_id = ? AND content_subtitle_language_content_id = ? AND content_subtitle_language_content_title = ?", c -> {
            FavoriteRecord relation = new FavoriteRecord();
            relation.contentId = text(c, "content_subtitle_language_content_id");
            relation.contentTitle = text(c, "content_subtitle_language_content_title");
            relation.languageId = number(c, "content_subtitle_language_language_id");
            return relation;
        }, languageId, contentId, contentTitle);
    }

    @Override
    public final long insertContentSubtitleLanguage(FavoriteRecord favoriteRecord) {
        return insert(__insertionAdapterOfContentSubtitleLanguage, favoriteRecord);
    }

    @Override
    public final void updateContentSubtitleLanguage(FavoriteRecord favoriteRecord) {
        update(__updateAdapterOfContentSubtitleLanguage, favoriteRecord);
    }

    @Override
    public final TimestampedString findGenreName(String name) {
        // timestamp receives content_type_genre_id, which callers use as the genre id of
        // hmc_content_genre.
        return first("SELECT * FROM hmc_content_type_genre WHERE content_type_genre_name = ?", c -> {
            TimestampedString genre = new TimestampedString();
            genre.timestamp = number(c, "content_type_genre_id");
            genre.value = text(c, "content_type_genre_name");
            return genre;
        }, name);
    }

    @Override
    public final long insertGenreName(TimestampedString entry) {
        return insert(__insertionAdapterOfContentTypeGenre, entry);
    }

    @Override
    public final void updateGenreName(TimestampedString entry) {
        update(__updateAdapterOfContentTypeGenre, entry);
    }

    @Override
    public final ReferrerInfo findContentGenre(long genreId, String contentId, String contentTitle) {
        // The reader puts the genre id in clickTimeMillis, as contentGenre writes it.
        return first("SELECT * FROM hmc_content_genre WHERE content_genre_genre_id = ? AND content_genre_content_id = ? AND content_genre_content_title = ?", c -> {
            ReferrerInfo relation = new ReferrerInfo();
            relation.sourceName = text(c, "content_genre_content_id");
            relation.mediumName = text(c, "content_genre_content_title");
            relation.clickTimeMillis = number(c, "content_genre_genre_id");
            return relation;
        }, genreId, contentId, contentTitle);
    }

    @Override
    public final void insertContentGenre(ReferrerInfo referrerInfo) {
        insert(__insertionAdapterOfContentGenre, referrerInfo);
    }

    @Override
    public final void updateContentGenre(ReferrerInfo referrerInfo) {
        update(__updateAdapterOfContentGenre, referrerInfo);
    }

    @Override
    public final TimedValue findContentFlag(String contentFlag) {
        // timestamp receives content_flag_id, which findContentFlagValue takes as flagId.
        return first("SELECT * FROM hmc_content_flag WHERE content_flag_content_flag = ?", c -> {
            TimedValue flag = new TimedValue();
            flag.timestamp = number(c, "content_flag_id");
            flag.label = text(c, "content_flag_content_flag");
            return flag;
        }, contentFlag);
    }

    @Override
    public final long insertContentFlag(TimedValue value) {
        return insert(__insertionAdapterOfContentFlag, value);
    }

    @Override
    public final void updateContentFlag(TimedValue value) {
        update(__updateAdapterOfContentFlag, value);
    }

    @Override
    public final StreamInfo findContentFlagValue(long flagId, String contentId, String contentTitle) {
        // complete is true for any nonzero stored value.
        return first("SELECT * FROM hmc_content_flag_value WHERE content_flag_value_content_flag_id = ? AND content_flag_value_content_id = ? AND content_flag_value_content_title = ?", c -> {
            StreamInfo relation = new StreamInfo();
            relation.name = text(c, "content_flag_value_content_id");
            relation.path = text(c, "content_flag_value_content_title");
            relation.size = number(c, "content_flag_value_content_flag_id");
            relation.complete = number(c, "content_flag_value_value") != 0;
            return relation;
        }, flagId, contentId, contentTitle);
    }

    @Override
    public final long insertContentFlagValue(StreamInfo streamInfo) {
        return insert(__insertionAdapterOfContentFlagValue, streamInfo);
    }

    @Override
    public final void updateContentFlagValue(StreamInfo streamInfo) {
        update(__updateAdapterOfContentFlagValue, streamInfo);
    }

    @Override
    public final ContentAdvisory findAdvisory(String display, String flag) {
        // Looked up by display text and flag; the advisory id is read through number, so NULL
        // becomes 0.
        return first("SELECT * FROM hmc_content_advisory WHERE content_advisory_display = ? AND content_advisory_flag = ?", c -> {
            ContentAdvisory advisory = new ContentAdvisory(0);
            advisory.advisoryId = number(c, "content_advisory_id");
            advisory.display = text(c, "content_advisory_display");
            advisory.flag = text(c, "content_advisory_flag");
            return advisory;
        }, display, flag);
    }

    @Override
    public final long insertAdvisory(ContentAdvisory contentAdvisory) {
        return insert(__insertionAdapterOfContentAdvisory, contentAdvisory);
    }

    @Override
    public final void updateAdvisory(ContentAdvisory contentAdvisory) {
        update(__updateAdapterOfContentAdvisory, contentAdvisory);
    }

    @Override
    public final TimedValue2 findContentAdvisory(long advisoryId, String contentId, String contentTitle) {
        // timestamp receives the advisory id, matching advisoryItem's order.
        return first("SELECT * FROM hmc_content_advisory_item WHERE content_advisory_item_content_advisory_id = ? AND content_advisory_item_content_id = ? AND content_advisory_item_content_title = ?", c -> {
            TimedValue2 relation = new TimedValue2();
            relation.name = text(c, "content_advisory_item_content_id");
            relation.value = text(c, "content_advisory_item_content_title");
            relation.timestamp = number(c, "content_advisory_item_content_advisory_id");
            return relation;
        }, advisoryId, contentId, contentTitle);
    }

    @Override
    public final long insertContentAdvisory(TimedValue2 item) {
        return insert(__insertionAdapterOfContentAdvisoryItem, item);
    }

    @Override
    public final void updateContentAdvisory(TimedValue2 item) {
        update(__updateAdapterOfContentAdvisoryItem, item);
    }

    // ---- media ----

    @Override
    public final HMCMedia getMedia(long mediaId) {
        // Matched on media_id, the autoId column of hmc_media.
        return first("SELECT * FROM hmc_media WHERE media_id = ?", ContentDao_Impl::readMedia, mediaId);
    }

    /** By url: one stored row per url. */
    @Override
    public final HMCMedia findMediaByName(String name) {
        return first("SELECT * FROM hmc_media WHERE media_url = ?", ContentDao_Impl::readMedia, name);
    }

    @Override
    public final long insertMedia(HMCMedia media) {
        return insert(__insertionAdapterOfHMCMedia, media);
    }

    @Override
    public final void updateMedia(HMCMedia media) {
        update(__updateAdapterOfHMCMedia, media);
    }

    @Override
    public final ArrayList listByKeys(String name, String extra) {
        // Returns every media link of one content, by content id and title.
        return list("SELECT * FROM hmc_content_media WHERE content_media_content_id = ? AND content_media_content_title = ?", ContentDao_Impl::readContentMedia, name, extra);
    }

    @Override
    public final HMCContentMedia findContentMedia(long contentId, String mediaPathId, String type) {
        // contentId is matched against content_media_media_id, and mediaPathId and type against
        // the content id and title.
        return first("SELECT * FROM hmc_content_media WHERE content_media_media_id = ? AND content_media_content_id = ? AND content_media_content_title = ?", ContentDao_Impl::readContentMedia, contentId, mediaPathId, type);
    }

    @Override
    public final long insertContentMedia(HMCContentMedia media) {
        return insert(__insertionAdapterOfHMCContentMedia, media);
    }

    @Override
    public final void updateContentMedia(HMCContentMedia media) {
        update(__updateAdapterOfHMCContentMedia, media);
    }

    @Override
    public final ChannelMedia findChannelMedia(long channelId, String remoteUrl) {
        // channelId binds to channel_media_media_id and remoteUrl to channel_media_channel_id.
        return first("SELECT * FROM hmc_channel_media WHERE channel_media_media_id = ? AND channel_media_channel_id = ?", c -> {
            ChannelMedia relation = new ChannelMedia();
            relation.mediaId = number(c, "channel_media_media_id");
            relation.channelId = text(c, "channel_media_channel_id");
            return relation;
        }, channelId, remoteUrl);
    }

    @Override
    public final void insertChannelMedia(ChannelMedia channelMedia) {
        insert(__insertionAdapterOfChannelMedia, channelMedia);
    }

    @Override
    public final void updateChannelMedia(ChannelMedia channelMedia) {
        update(__updateAdapterOfChannelMedia, channelMedia);
    }

    // ---- channels and their genres ----

    @Override
    public final HMCChannel findHmcChannel(String name) {
        // Matched on channel_id; name is the channel id.
        return first("SELECT * FROM hmc_channel WHERE channel_id = ?", ContentDao_Impl::readChannel, name);
    }

    @Override
    public final void insertHmcChannel(HMCChannel channel) {
        insert(__insertionAdapterOfHMCChannel, channel);
    }

    @Override
    public final void updateHmcChannel(HMCChannel channel) {
        update(__updateAdapterOfHMCChannel, channel);
    }

    @Override
    public final StringPair2 findGenre(String genreId) {
        // Channel genre ids are text here, while content genres use a numeric id.
        return first("SELECT * FROM hmc_channel_type_genre WHERE channel_type_genre_id = ?", c -> {
            StringPair2 genre = new StringPair2();
            genre.first = text(c, "channel_type_genre_id");
            genre.second = text(c, "channel_type_genre_name");
            return genre;
        }, genreId);
    }

    @Override
    public final void insertGenre(StringPair2 genre) {
        insert(__insertionAdapterOfChannelTypeGenre, genre);
    }

    @Override
    public final void updateGenre(StringPair2 genre) {
        update(__updateAdapterOfChannelTypeGenre, genre);
    }

    @Override
    public final StringPair findChannelGenre(String channelId, String genreId) {
        // Arguments bind as channel id, then genre id.
        return first("SELECT * FROM hmc_channel_genre WHERE channel_genre_channel_id = ? AND channel_genre_channel_type_genre_id = ?", c -> {
            StringPair relation = new StringPair();
            relation.key = text(c, "channel_genre_channel_id");
            relation.value = text(c, "channel_genre_channel_type_genre_id");
            return relation;
        }, channelId, genreId);
    }

    @Override
    public final void insertChannelGenre(StringPair pair) {
        insert(__insertionAdapterOfChannelGenre, pair);
    }

    @Override
    public final void updateChannelGenre(StringPair pair) {
        update(__updateAdapterOfChannelGenre, pair);
    }

    // ---- bookings ----

    @Override
    public final HMCBooking findBooking(String id) {
        // Matched on booking_id, the key the booking update writer uses.
        return first("SELECT * FROM hmc_booking WHERE booking_id = ?", ContentDao_Impl::readBooking, id);
    }

    @Override
    public final void insertBooking(HMCBooking booking) {
        insert(__insertionAdapterOfHMCBooking, booking);
    }

    @Override
    public final void updateBooking(HMCBooking booking) {
        update(__updateAdapterOfHMCBooking, booking);
    }

    @Override
    public final NameValuePair findStopReason(String name) {
        // name is the stop reason id.
        return first("SELECT * FROM hmc_record_stop_reason WHERE record_stop_reason_id = ?", c -> {
            NameValuePair reason = new NameValuePair();
            reason.name = text(c, "record_stop_reason_id");
            reason.value = text(c, "record_stop_reason_message");
            return reason;
        }, name);
    }

    @Override
    public final void insertStopReason(NameValuePair pair) {
        insert(__insertionAdapterOfRecordStopReason, pair);
    }

    @Override
    public final void updateStopReason(NameValuePair pair) {
        update(__updateAdapterOfRecordStopReason, pair);
    }

    @Override
    public final CacheKey findError(String errorText) {
        // The reader puts error_id in expiresAt and the text in url; a NULL id reads as 0.
        return first("SELECT * FROM hmc_error WHERE error_error = ?", c -> {
            CacheKey error = new CacheKey();
            error.expiresAt = number(c, "error_id");
            error.url = text(c, "error_error");
            return error;
        }, errorText);
    }

    @Override
    public final long insertError(CacheKey cacheKey) {
        return insert(__insertionAdapterOfError, cacheKey);
    }

    @Override
    public final void updateError(CacheKey cacheKey) {
        update(__updateAdapterOfError, cacheKey);
    }

    @Override
    public final BookingError findBookingError(long id, String remoteUrl) {
        // Arguments bind in the WHERE order: error id first, booking id second.
        return first("SELECT * FROM hmc_booking_error WHERE booking_error_error_id = ? AND booking_error_booking_id = ?", c -> {
            BookingError relation = new BookingError();
            relation.bookingId = text(c, "booking_error_booking_id");
            relation.errorId = number(c, "booking_error_error_id");
            return relation;
        }, id, remoteUrl);
    }

    @Override
    public final void insertBookingError(BookingError error) {
        insert(__insertionAdapterOfBookingError, error);
    }

    @Override
    public final void updateBookingError(BookingError error) {
        update(__updateAdapterOfBookingError, error);
    }

    @Override
    public final LongStringPair findTargetDevice(String name) {
        // Looked up by name; number receives the target device id.
        return first("SELECT * FROM hmc_target_device WHERE target_device_name = ?", c -> {
            LongStringPair device = new LongStringPair();
            device.number = number(c, "target_device_id");
            device.text = text(c, "target_device_name");
            return device;
        }, name);
    }

    @Override
    public final long insertTargetDevice(LongStringPair pair) {
        return insert(__insertionAdapterOfTargetDevice, pair);
    }

    @Override
    public final void updateTargetDevice(LongStringPair pair) {
        update(__updateAdapterOfTargetDevice, pair);
    }

    @Override
    public final BookingEntity findBookingDevice(long deviceId, String bookingId) {
        // Arguments bind as device id, then booking id.
        return first("SELECT * FROM hmc_booking_device WHERE booking_device_device_id = ? AND booking_device_booking_id = ?", c -> {
            BookingEntity relation = new BookingEntity();
            relation.bookingId = text(c, "booking_device_booking_id");
            relation.deviceId = number(c, "booking_device_device_id");
            return relation;
        }, deviceId, bookingId);
    }

    @Override
    public final void insertBookingDevice(BookingEntity relation) {
        insert(__insertionAdapterOfBookingDevice, relation);
    }

    @Override
    public final void updateBookingDevice(BookingEntity relation) {
        update(__updateAdapterOfBookingDevice, relation);
    }

    @Override
    public final HmcLink findHmcLink(String key, String type, boolean defaultEnabled) {
        // defaultEnabled binds as 1 or 0, the same encoding the link row is stored with, so the
        // boolean test can match.
        return first("SELECT * FROM hmc_link WHERE link_href = ? AND link_method = ? AND link_templated = ?", c -> {
            HmcLink link = new HmcLink();
            link.id = number(c, "link_id");
            link.key = text(c, "link_href");
            link.type = text(c, "link_method");
            link.defaultEnabled = number(c, "link_templated") != 0;
            return link;
        }, key, type, defaultEnabled);
    }

    @Override
    public final long insertHmcLink(HmcLink link) {
        return insert(__insertionAdapterOfLink, link);
    }

    @Override
    public final void updateHmcLink(HmcLink link) {
        update(__updateAdapterOfLink, link);
    }

    // ---- transcode bookings ----

    @Override
    public final HMCTranscodeBooking findTranscodeBooking(String id) {
        // Matched on transcode_booking_id.
        return first("SELECT * FROM hmc_transcode_booking WHERE transcode_booking_id = ?", ContentDao_Impl::readTranscodeBooking, id);
    }

    @Override
    public final void insertTranscodeBooking(HMCTranscodeBooking transcodeBooking) {
        insert(__insertionAdapterOfHMCTranscodeBooking, transcodeBooking);
    }

    @Override
    public final void updateTranscodeBooking(HMCTranscodeBooking transcodeBooking) {
        update(__updateAdapterOfHMCTranscodeBooking, transcodeBooking);
    }

    @Override
    public final ContentCreditEntity findTranscodeAudioLanguage(Long languageId, String bookingId) {
        // A null languageId binds NULL, and an = test against NULL is never true, so the lookup
        // then returns null.
        return first("SELECT * FROM hmc_transcode_booking_language WHERE transcode_booking_language_language_id = ? AND transcode_booking_language_transcode_booking_id = ?", c -> {
            ContentCreditEntity relation = new ContentCreditEntity();
            relation.bookingId = text(c, "transcode_booking_language_transcode_booking_id");
            relation.languageId = number(c, "transcode_booking_language_language_id");
            return relation;
        }, languageId, bookingId);
    }

    @Override
    public final void insertTranscodeAudioLanguage(ContentCreditEntity contentCredit) {
        insert(__insertionAdapterOfTranscodeBookingLanguage, contentCredit);
    }

    @Override
    public final void updateTranscodeAudioLanguage(ContentCreditEntity contentCredit) {
        update(__updateAdapterOfTranscodeBookingLanguage, contentCredit);
    }

    @Override
    public final TranscodeBookingSubtitle findTranscodeSubtitleLanguage(Long languageId, String bookingId) {
        // As for the audio languages; a null languageId finds nothing.
        return first("SELECT * FROM hmc_transcode_booking_subtitle WHERE transcode_booking_subtitle_language_id = ? AND transcode_booking_subtitle_transcode_booking_id = ?", c -> {
            TranscodeBookingSubtitle relation = new TranscodeBookingSubtitle();
            relation.bookingId = text(c, "transcode_booking_subtitle_transcode_booking_id");
            relation.languageId = number(c, "transcode_booking_subtitle_language_id");
            return relation;
        }, languageId, bookingId);
    }

    @Override
    public final void insertTranscodeSubtitleLanguage(TranscodeBookingSubtitle subtitle) {
        insert(__insertionAdapterOfTranscodeBookingSubtitle, subtitle);
    }

    @Override
    public final void updateTranscodeSubtitleLanguage(TranscodeBookingSubtitle subtitle) {
        update(__updateAdapterOfTranscodeBookingSubtitle, subtitle);
    }

    // ---- user profiles and pending requests ----

    @Override
    public final BookingErrorRecord findBookingErrorRecord(String code) {
        // The code argument is matched against user_profile_id.
        return first("SELECT * FROM hmc_user_profile WHERE user_profile_id = ?", c -> {
            BookingErrorRecord profile = new BookingErrorRecord();
            profile.key = text(c, "user_profile_id");
            profile.source = text(c, "user_profile_display_name");
            profile.code = (int) number(c, "user_profile_parental_rating_threshold");
            return profile;
        }, code);
    }

    @Override
    public final long insertBookingErrorRecord(BookingErrorRecord bookingError) {
        return insert(__insertionAdapterOfUserProfile, bookingError);
    }

    @Override
    public final void updateBookingErrorRecord(BookingErrorRecord bookingError) {
        update(__updateAdapterOfUserProfile, bookingError);
    }

    @Override
    public final UserProfileFavorite findUserProfileFavorite(String userId, String contentId) {
        // userId binds as the profile id and contentId as the channel id.
        return first("SELECT * FROM user_profile_favorite WHERE user_profile_favorite_profile_id = ? AND user_profile_favorite_channel_id = ?", c -> {
            UserProfileFavorite favorite = new UserProfileFavorite();
            favorite.key = text(c, "user_profile_favorite_profile_id");
            favorite.channelId = text(c, "user_profile_favorite_channel_id");
            return favorite;
        }, userId, contentId);
    }

    @Override
    public final long insertUserProfileFavorite(UserProfileFavorite favorite) {
        return insert(__insertionAdapterOfUserProfileFavorite, favorite);
    }

    @Override
    public final void updateUserProfileFavorite(UserProfileFavorite favorite) {
        update(__updateAdapterOfUserProfileFavorite, favorite);
    }

    @Override
    public final void insertSyncRecord(SyncRecord syncRecord) {
        // Stores a request still to be sent; countSince removes it once sent.
        insert(__insertionAdapterOfPendingRequest, syncRecord);
    }

    /** The requests of one type still to send for a device, oldest first. */
    @Override
    public final ArrayList listPairs(String name, String extra) {
        // name binds as the request type and extra as the device id. Ordering by timestamp puts
        // the oldest request first.
        return list("SELECT * FROM hmc_pending_request WHERE pending_request_type = ? AND pending_request_device_id = ? ORDER BY pending_request_timestamp", c -> {
            SyncRecord record = new SyncRecord();
            record.id = number(c, "pending_request_id");
            record.title = text(c, "pending_request_device_id");
            record.remoteUrl = text(c, "pending_request_href");
            record.name = text(c, "pending_request_method");
            record.description = text(c, "pending_request_body");
            record.status = text(c, "pending_request_status");
            // The timestamp is read as nullable milliseconds and handed to
            // CursorUtil.millisToDate.
            record.lastModifiedDate = CursorUtil.millisToDate(numberOrNull(c, "pending_request_timestamp"));
            record.type = text(c, "pending_request_type");
            return record;
        }, name, extra);
    }
}
