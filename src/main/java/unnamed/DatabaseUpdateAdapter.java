/*
 * Supplies SQL text and parameter binding for update and delete statements across many tables,
 * with the variant fixed at construction. createQuery returns the statement for the type, and bind
 * fills its placeholders from an entity of the matching class; both must be used on the same
 * instance, and an entity of another class makes the cast throw ClassCastException. Update
 * statements bind every SET column first and then the WHERE key columns again from the same
 * entity, so keys are rewritten to their own values. Delete statements bind only keys, and null
 * strings and dates become SQL NULL.
 */
package unnamed;

import java.util.Date;

import sky.com.database.entity.hmc.HMCSynopsis;
import sky.com.database.entity.hmc.HMCTranscodeBooking;
import sky.com.database.entity.notifications.Notification;

// One adapter class for several tables; adapterType picks the statement and how the entity is bound.
public final class DatabaseUpdateAdapter extends EntityWriteAdapter {
   /**
    * Values 0 to 11 pick a specific table; any other value, negatives included, falls through to
    * the default `group` statement and GroupRecord binding.
    */
   public final int adapterType;

   /**
    * The database goes to EntityWriteAdapter; the type is stored once and never changes, so one
    * instance always serves one table.
    */
   public DatabaseUpdateAdapter(BookingDatabase database, int adapterType) {
      super(database);
      this.adapterType = adapterType;
   }

   @Override
   public final String createQuery() {
      // UPDATE OR ABORT makes SQLite abort the statement on a constraint conflict instead of
      // replacing or ignoring the row.
      switch (this.adapterType) {
         case 0:
            return "UPDATE OR ABORT `hmc_pending_request` SET `pending_request_id` = ?,`pending_request_device_id` = ?,`pending_request_href` = ?,`pending_request_method` = ?,`pending_request_body` = ?,`pending_request_status` = ?,`pending_request_timestamp` = ?,`pending_request_type` = ? WHERE `pending_request_id` = ?";
         case 1:
            return "UPDATE OR ABORT `hmc_transcode_booking` SET `transcode_booking_id` = ?,`transcode_booking_content_instance_id` = ?,`transcode_booking_booking_type` = ?,`transcode_booking_title` = ?,`transcode_booking_transcode_state` = ?,`transcode_booking_transcoding_content_state` = ?,`transcode_booking_transcode_profile` = ?,`transcode_booking_size` = ?,`transcode_booking_transcode_percentage` = ?,`transcode_booking_duration` = ?,`transcode_booking_queue_position` = ?,`transcode_booking_download_status` = ?,`transcode_booking_download_percentage` = ?,`transcode_booking_downloaded_file_id` = ? WHERE `transcode_booking_id` = ?";
         case 2:
            return "UPDATE OR ABORT `hmc_booking_device` SET `booking_device_booking_id` = ?,`booking_device_device_id` = ? WHERE `booking_device_booking_id` = ? AND `booking_device_device_id` = ?";
         case 3:
            return "UPDATE OR ABORT `hmc_synopsis` SET `synopsis_content_id` = ?,`synopsis_content_title` = ?,`synopsis_short` = ?,`synopsis_long` = ? WHERE `synopsis_content_id` = ? AND `synopsis_content_title` = ?";
         case 4:
            return "UPDATE OR ABORT `hmc_content_subtitle_language` SET `content_subtitle_language_content_id` = ?,`content_subtitle_language_content_title` = ?,`content_subtitle_language_language_id` = ? WHERE `content_subtitle_language_content_id` = ? AND `content_subtitle_language_language_id` = ?";
         case 5:
            return "UPDATE OR ABORT `hmc_channel_schedule` SET `channel_schedule_channel_id` = ?,`channel_schedule_content_instance_id` = ? WHERE `channel_schedule_channel_id` = ? AND `channel_schedule_content_instance_id` = ?";
         case 6:
            return "UPDATE OR ABORT `notification` SET `notification_title` = ?,`notification_body` = ?,`notification_start_date` = ?,`notification_expiration_date` = ?,`notification_poster_url` = ?,`notification_more_info_url` = ?,`notification_type` = ?,`notification_active` = ?,`notification_read` = ? WHERE `notification_title` = ? AND `notification_start_date` = ?";
         case 7:
            return "UPDATE OR ABORT `pending_remote_booking` SET `pending_remote_booking_id` = ?,`pending_remote_booking_json_body` = ?,`pending_remote_booking_requst_status` = ?,`pending_remote_booking_request_result` = ?,`pending_remote_booking_result_message` = ?,`pending_remote_booking_request_date` = ? WHERE `pending_remote_booking_id` = ?";
         // Types 8 to 10 are deletes whose placeholders are only the WHERE keys, so bind fills one
         // to three indexes for them.
         case 8:
            return "DELETE FROM `event_type` WHERE `event_type_id` = ?";
         case 9:
            return "DELETE FROM `soccer_team_lineup` WHERE `soccer_team_lineup_team_id` = ? AND `soccer_team_lineup_soccer_match_id` = ?";
         case 10:
            return "DELETE FROM `tournament_group` WHERE `tournament_group_tournament_id` = ? AND `tournament_group_group_id` = ? AND `tournament_group_team_id` = ?";
         case 11:
            return "UPDATE OR ABORT `jornada` SET `jornada_id` = ?,`jornada_name` = ?,`jornada_order` = ? WHERE `jornada_id` = ?";
         default:
            return "UPDATE OR ABORT `group` SET `group_id` = ?,`group_name` = ?,`group_order` = ? WHERE `group_id` = ?";
      }
   }

   /**
    * Placeholder indexes start at 1 and must follow the order of the ? marks returned by
    * createQuery for the same type; a mismatch puts values in the wrong columns with no error
    * raised here.
    */
   @Override
   public final void bind(SqlStatement statement, Object entity) {
      switch (this.adapterType) {
         case 0: {
            SyncRecord record = (SyncRecord) entity;
            // bindLong takes the value first and the index second, the reverse of bindString and
            // bindNull. id fills the id column here and again at index 9 as the WHERE key, so
            // the key never changes.
            statement.bindLong(record.id, 1);
            // Each nullable String follows the same pattern: null binds NULL, and anything else is
            // bound as text at the same index.
            String title = record.title;
            if (title == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, title);
            }

            String code = record.remoteUrl;
            if (code == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, code);
            }

            String name = record.name;
            if (name == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, name);
            }

            String description = record.description;
            if (description == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, description);
            }

            String type = record.status;
            if (type == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, type);
            }

            // Dates go through CursorUtil.toTimestamp; a null result binds NULL, otherwise the
            // Long is unboxed into bindLong.
            Long date = CursorUtil.toTimestamp(record.lastModifiedDate);
            if (date == null) {
               statement.bindNull(7);
            } else {
               statement.bindLong(date, 7);
            }

            String status = record.type;
            if (status == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, status);
            }

            statement.bindLong(record.id, 9);
            return;
         }
         // Fourteen SET columns plus the id key give fifteen placeholders: indexes 1 to 7 and 14
         // are nullable strings, 8 to 13 are numeric fields, and 15 is the key.
         case 1: {
            HMCTranscodeBooking booking = (HMCTranscodeBooking) entity;
            String id = booking.id;
            if (id == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, id);
            }

            String channelId = booking.channelId;
            if (channelId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, channelId);
            }

            String bookingType = booking.bookingType;
            if (bookingType == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, bookingType);
            }

            String title = booking.title;
            if (title == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, title);
            }

            String transcodeState = booking.transcodeState;
            if (transcodeState == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, transcodeState);
            }

            String transcodeContentState = booking.transcodeContentState;
            if (transcodeContentState == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, transcodeContentState);
            }

            String transcodeProfile = booking.transcodeProfile;
            if (transcodeProfile == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, transcodeProfile);
            }

            // The six numeric fields are bound by position, so the order of these calls decides
            // which column each value lands in; none of them has a null branch.
            statement.bindLong(booking.size, 8);
            statement.bindLong(booking.duration, 9);
            statement.bindLong(booking.transcodePercentage, 10);
            statement.bindLong(booking.queuePosition, 11);
            statement.bindLong(booking.priority, 12);
            statement.bindLong(booking.retryCount, 13);
            String errorMessage = booking.errorMessage;
            if (errorMessage == null) {
               statement.bindNull(14);
            } else {
               statement.bindString(14, errorMessage);
            }

            // The id is read again for the WHERE key; a null id binds NULL at index 15 as it did
            // at index 1.
            String idKey = booking.id;
            if (idKey == null) {
               statement.bindNull(15);
            } else {
               statement.bindString(15, idKey);
            }

            return;
         }
         // The composite key is the pair bookingId and deviceId, bound once as new values at 1 and
         // 2 and once as the WHERE key at 3 and 4.
         case 2: {
            BookingEntity booking = (BookingEntity) entity;
            String bookingId = booking.bookingId;
            if (bookingId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, bookingId);
            }

            statement.bindLong(booking.deviceId, 2);
            String bookingIdKey = booking.bookingId;
            if (bookingIdKey == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, bookingIdKey);
            }

            statement.bindLong(booking.deviceId, 4);
            return;
         }
         // Indexes 5 and 6 repeat the values bound at 1 and 2, matching the two-column WHERE key
         // of the synopsis statement.
         case 3: {
            HMCSynopsis synopsis = (HMCSynopsis) entity;
            String language = synopsis.language;
            if (language == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, language);
            }

            String shortSynopsis = synopsis.shortSynopsis;
            if (shortSynopsis == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, shortSynopsis);
            }

            String longSynopsis = synopsis.longSynopsis;
            if (longSynopsis == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, longSynopsis);
            }

            String extendedSynopsis = synopsis.extendedSynopsis;
            if (extendedSynopsis == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, extendedSynopsis);
            }

            String languageKey = synopsis.language;
            if (languageKey == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, languageKey);
            }

            String shortSynopsisKey = synopsis.shortSynopsis;
            if (shortSynopsisKey == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, shortSynopsisKey);
            }

            return;
         }
         // Key indexes 4 and 5 reuse contentId and languageId, the first and third SET values;
         // contentTitle at index 2 is not part of the key.
         case 4: {
            FavoriteRecord record = (FavoriteRecord) entity;
            String contentId = record.contentId;
            if (contentId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, contentId);
            }

            String contentTitle = record.contentTitle;
            if (contentTitle == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, contentTitle);
            }

            // languageId is a primitive number, so unlike the strings around it there is no NULL
            // case.
            statement.bindLong(record.languageId, 3);
            String contentIdKey = record.contentId;
            if (contentIdKey == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, contentIdKey);
            }

            statement.bindLong(record.languageId, 5);
            return;
         }
         // The cast and getClass call reject a wrong type with ClassCastException and a null
         // entity with NullPointerException; no field is read, and all four placeholders get NULL.
         case 5: {
            ((ChannelScheduleEntity) entity).getClass();
            statement.bindNull(1);
            statement.bindNull(2);
            statement.bindNull(3);
            statement.bindNull(4);
            return;
         }
         // Eleven placeholders: nine SET columns, then title and start date again as the key.
         case 6: {
            Notification notification = (Notification) entity;
            String title = notification.title;
            if (title == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, title);
            }

            String body = notification.body;
            if (body == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, body);
            }

            // startDate is kept in a local so that the key at index 11 is converted from the same
            // Date as index 3.
            Date startDate = notification.startDate;
            Long start = CursorUtil.toTimestamp(startDate);
            if (start == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(start, 3);
            }

            Long expiration = CursorUtil.toTimestamp(notification.expirationDate);
            if (expiration == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(expiration, 4);
            }

            String imageUrl = notification.imageUrl;
            if (imageUrl == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, imageUrl);
            }

            String fullContentUrl = notification.fullContentUrl;
            if (fullContentUrl == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, fullContentUrl);
            }

            String notificationType = notification.notificationType;
            if (notificationType == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, notificationType);
            }

            // Booleans are stored as integers: TRUE binds 1, FALSE binds 0 and null binds NULL.
            // For example, active FALSE with dismissed null binds 0 at index 8 and NULL at index
            // 9.
            Boolean active = notification.active;
            Integer dismissedValue = null;
            Integer activeValue;
            if (active == null) {
               activeValue = null;
            } else {
               activeValue = active.booleanValue() ? 1 : 0;
            }

            if (activeValue == null) {
               statement.bindNull(8);
            } else {
               statement.bindLong(activeValue.intValue(), 8);
            }

            Boolean dismissed = notification.dismissed;
            if (dismissed != null) {
               dismissedValue = dismissed.booleanValue() ? 1 : 0;
            }

            if (dismissedValue == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(dismissedValue.intValue(), 9);
            }

            String titleKey = notification.title;
            if (titleKey == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, titleKey);
            }

            Long startKey = CursorUtil.toTimestamp(startDate);
            if (startKey == null) {
               statement.bindNull(11);
            } else {
               statement.bindLong(startKey, 11);
            }

            return;
         }
         // id is bound as a long at index 1 and again as the key at index 7; requestStatus is
         // numeric and has no null case.
         case 7: {
            PendingRemoteBooking booking = (PendingRemoteBooking) entity;
            statement.bindLong(booking.id, 1);
            String jsonBody = booking.jsonBody;
            if (jsonBody == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, jsonBody);
            }

            statement.bindLong(booking.requestStatus, 3);
            String requestResult = booking.requestResult;
            if (requestResult == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, requestResult);
            }

            String resultMessage = booking.resultMessage;
            if (resultMessage == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, resultMessage);
            }

            Long requestDate = CursorUtil.toTimestamp(booking.requestDate);
            if (requestDate == null) {
               statement.bindNull(6);
            } else {
               statement.bindLong(requestDate, 6);
            }

            statement.bindLong(booking.id, 7);
            return;
         }
         // Deletes by a single id, so only index 1 is bound.
         case 8:
            statement.bindLong(((EventType) entity).id, 1);
            return;
         // Only the two WHERE keys exist for this delete; the entity's other fields are not read.
         case 9: {
            ProgramEntity lineup = (ProgramEntity) entity;
            String teamId = lineup.teamId;
            if (teamId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, teamId);
            }

            String soccerMatchId = lineup.matchId;
            if (soccerMatchId == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, soccerMatchId);
            }

            return;
         }
         // Three-part key bound in WHERE clause order: tournamentId string, groupId number, teamId
         // string.
         case 10: {
            TournamentGroup group = (TournamentGroup) entity;
            String tournamentId = group.tournamentId;
            if (tournamentId == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, tournamentId);
            }

            // groupId is numeric and has no null branch, unlike the two string keys on either
            // side.
            statement.bindLong(group.groupId, 2);
            String teamId = group.teamId;
            if (teamId == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, teamId);
            }

            return;
         }
         // Same four-placeholder shape as the default case: id, name and order, then id again as
         // the key.
         case 11: {
            Jornada jornada = (Jornada) entity;
            statement.bindLong(jornada.id, 1);
            String name = jornada.name;
            if (name == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, name);
            }

            statement.bindLong(jornada.order, 3);
            statement.bindLong(jornada.id, 4);
            return;
         }
         // Reached for any type not matched above, so an unexpected type value binds as
         // GroupRecord and throws ClassCastException for any other entity class.
         default: {
            GroupRecord group = (GroupRecord) entity;
            statement.bindLong(group.id, 1);
            String name = group.name;
            if (name == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, name);
            }

            statement.bindLong(group.order, 3);
            statement.bindLong(group.id, 4);
            return;
         }
      }
   }
}
