/*
 * Supplies insert statements and their parameter binding for eleven tables, chosen once by
 * tableIndex: createQuery returns the SQL text and bind fills its placeholders from one entity
 * object. For a given index, bind casts obj to the entity type that belongs to that index's
 * statement, so an object of another type fails with ClassCastException. Null strings and null
 * boxed numbers bind SQL NULL, booleans bind 1 or 0, and date fields pass through
 * CursorUtil.toTimestamp. Indexes 0 to 9 each have their own case, and every other value falls
 * through to the team table in both methods.
 */
package unnamed;

import sky.com.database.entity.hmc.HMCBooking;
import sky.com.database.entity.sports.EventChannel;

public final class EntityInsertAdapter extends InsertAdapter {
    /**
     * Final and set only by the constructors, so one adapter instance targets a single table for
     * its whole life.
     */
    public final int tableIndex;

    /**
     * The statement text depends only on tableIndex and never on the entity being written.
     */
    @Override
    public final String createQuery() {
        // Placeholders are 1-based and filled by position. The column order in each statement must
        // match the bind order in bind.
        switch (this.tableIndex) {
            case 0:
                // Links a channel to a genre. OR REPLACE means a row that clashes with an existing
                // unique or primary key deletes the old row and inserts the new one instead of
                // failing.
                return "INSERT OR REPLACE INTO `hmc_channel_genre` (`channel_genre_channel_id`,`channel_genre_channel_type_genre_id`) VALUES (?,?)";
            case 1:
                // nullif(?, 0) stores NULL in the id column when the bound value is 0, so a zero
                // is never written there as a literal number. bind puts the timestamp field in
                // that slot.
                return "INSERT OR REPLACE INTO `hmc_content_type_genre` (`content_type_genre_id`,`content_type_genre_name`) VALUES (nullif(?, 0),?)";
            case 2:
                // Same shape as the genre statement: a nullif id column followed by a name, filled
                // from the time and value fields.
                return "INSERT OR REPLACE INTO `hmc_language` (`language_id`,`language_name`) VALUES (nullif(?, 0),?)";
            case 3:
                // The three advisory columns take the name, value and timestamp of a TimedValue2
                // in that order, with no nullif on any column.
                return "INSERT OR REPLACE INTO `hmc_content_advisory_item` (`content_advisory_item_content_id`,`content_advisory_item_content_title`,`content_advisory_item_content_advisory_id`) VALUES (?,?,?)";
            case 4:
                // Fourteen columns filled from HMCBooking fields in the same order.
                // booking_is_keep gets 1 or 0, and the last four link columns take nullable longs.
                return "INSERT OR REPLACE INTO `hmc_booking` (`booking_id`,`booking_recording_state`,`booking_recording_content_state`,`booking_created`,`booking_last_modified`,`booking_booking_type`,`booking_content_instance_id`,`booking_title`,`booking_is_keep`,`booking_record_stop_reason_id`,`booking_episode_bookings_link_id`,`booking_planner_event_link_id`,`booking_play_session_link_id`,`booking_booking_link_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                // Holds title, start date as a long, and target id.
                return "INSERT OR REPLACE INTO `notification_target` (`notification_target_notification_title`,`notification_target_notification_start_date`,`notification_target_target_id`) VALUES (?,?,?)";
            case 6:
                // The one-argument constructor selects this table. A zero id becomes NULL through
                // nullif, and the request date is stored as a long.
                return "INSERT OR REPLACE INTO `pending_remote_booking` (`pending_remote_booking_id`,`pending_remote_booking_json_body`,`pending_remote_booking_requst_status`,`pending_remote_booking_request_result`,`pending_remote_booking_result_message`,`pending_remote_booking_request_date`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 7:
                // Eight columns where a zero first value becomes NULL. Positions 5 and 8 take
                // primitive numbers, and position 6 takes a date as a long.
                return "INSERT OR REPLACE INTO `soccer_match_stat` (`soccer_match_stat_id`,`soccer_match_stat_name`,`soccer_match_stat_away_value`,`soccer_match_stat_local_value`,`soccer_match_stat_order`,`soccer_match_stat_modified`,`soccer_match_stat_soccer_match_id`,`soccer_match_stat_type_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 8:
                // Unlike every other case this uses OR ABORT, so a key clash makes the insert fail
                // with a constraint error instead of replacing the existing player row.
                return "INSERT OR ABORT INTO `soccer_player` (`soccer_player_id`,`soccer_player_name`,`soccer_player_last_name`,`soccer_player_nickname`,`soccer_player_team_id`,`soccer_player_active`) VALUES (?,?,?,?,?,?)";
            case 9:
                // Two string columns pairing a channel with an event.
                return "INSERT OR REPLACE INTO `event_channels` (`event_channels_id_channel`,`event_channels_event_id`) VALUES (?,?)";
            default:
                // Reached by index 10 and by any index outside 0 to 9, negatives included.
                return "INSERT OR REPLACE INTO `team` (`team_id`,`team_name`,`team_created`,`team_modified`,`team_tournament_id`) VALUES (?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object obj) {
        // Each case must bind exactly the placeholders of the matching createQuery string at the
        // same positions. bindString and bindNull take the position first, while bindLong here
        // takes the value first and the position second.
        switch (this.tableIndex) {
            case 0:
                // obj must be a StringPair: key goes to position 1 and value to position 2, each
                // as NULL when absent.
                StringPair stringPair = (StringPair) obj;
                String str = stringPair.key;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                String str2 = stringPair.value;
                if (str2 == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, str2);
                    return;
                }
            case 1:
                TimestampedString timestampedString = (TimestampedString) obj;
                // The timestamp fills the nullif column, so a timestamp of 0 is stored as NULL and
                // a timestamp of 42 is stored as 42.
                statement.bindLong(timestampedString.timestamp, 1);
                String str3 = timestampedString.value;
                if (str3 == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, str3);
                    return;
                }
            case 2:
                // Same shape as case 1, with the time field in the nullif column and the value
                // string second.
                TimedValueRecord timedValueRecord = (TimedValueRecord) obj;
                statement.bindLong(timedValueRecord.time, 1);
                String str4 = timedValueRecord.value;
                if (str4 == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, str4);
                    return;
                }
            case 3:
                // Binds name, then value, then timestamp. Unlike cases 1 and 2, the long comes
                // last and is not wrapped in nullif, so a 0 is stored as 0.
                TimedValue2 timedValue2 = (TimedValue2) obj;
                String str5 = timedValue2.name;
                if (str5 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str5);
                }
                String str6 = timedValue2.value;
                if (str6 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str6);
                }
                statement.bindLong(timedValue2.timestamp, 3);
                return;
            case 4:
                // Every String field here binds NULL when missing and its text otherwise, at
                // positions 1 to 8 and 10.
                HMCBooking hMCBooking = (HMCBooking) obj;
                String str7 = hMCBooking.id;
                if (str7 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str7);
                }
                String str8 = hMCBooking.recordingState;
                if (str8 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str8);
                }
                String roomBooking = hMCBooking.recordingContentState;
                if (roomBooking == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, roomBooking);
                }
                String str9 = hMCBooking.created;
                if (str9 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str9);
                }
                String str10 = hMCBooking.lastModified;
                if (str10 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str10);
                }
                String str11 = hMCBooking.bookingType;
                if (str11 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str11);
                }
                String str12 = hMCBooking.contentInstanceId;
                if (str12 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str12);
                }
                String str13 = hMCBooking.title;
                if (str13 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, str13);
                }
                // The primitive boolean is stored as 1 for true and 0 for false.
                statement.bindLong(hMCBooking.isKeep ? 1L : 0L, 9);
                String str14 = hMCBooking.recordStopReasonId;
                if (str14 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, str14);
                }
                // The link fields are boxed, so a missing link stays SQL NULL, while primitive
                // fields such as isKeep are always bound as numbers.
                Long l = hMCBooking.episodeBookingsLink;
                if (l == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(l, 11);
                }
                Long l2 = hMCBooking.plannerEventLink;
                if (l2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(l2, 12);
                }
                Long l3 = hMCBooking.playSessionLink;
                if (l3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(l3, 13);
                }
                Long l4 = hMCBooking.eventBookingLink;
                if (l4 == null) {
                    statement.bindNull(14);
                    return;
                } else {
                    statement.bindLong(l4, 14);
                    return;
                }
            case 5:
                TargetEntry notificationTarget = (TargetEntry) obj;
                String str15 = notificationTarget.title;
                if (str15 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str15);
                }
                // Dates are stored as the long from CursorUtil.toTimestamp; a null result binds
                // NULL.
                Long timestamp = CursorUtil.toTimestamp(notificationTarget.startDate);
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(timestamp, 2);
                }
                // targetId is boxed, so a missing id stays NULL. A present one is widened from int
                // to long through intValue.
                Integer num = notificationTarget.targetId;
                if (num == null) {
                    statement.bindNull(3);
                    return;
                } else {
                    statement.bindLong(num.intValue(), 3);
                    return;
                }
            case 6:
                PendingRemoteBooking pendingRemoteBooking = (PendingRemoteBooking) obj;
                // The primitive id is always bound. A value of 0 becomes NULL through the nullif
                // in the statement text.
                statement.bindLong(pendingRemoteBooking.id, 1);
                String str16 = pendingRemoteBooking.jsonBody;
                if (str16 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str16);
                }
                // requestStatus is primitive and is always bound as a number, with no NULL path.
                statement.bindLong(pendingRemoteBooking.requestStatus, 3);
                String str17 = pendingRemoteBooking.requestResult;
                if (str17 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str17);
                }
                String str18 = pendingRemoteBooking.resultMessage;
                if (str18 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str18);
                }
                // The request date takes the last position, as the statement's final column.
                Long timestamp2 = CursorUtil.toTimestamp(pendingRemoteBooking.requestDate);
                if (timestamp2 == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindLong(timestamp2, 6);
                    return;
                }
            case 7:
                SoccerMatchStat soccerMatchStat = (SoccerMatchStat) obj;
                // homeScore goes to the first column, where the statement's nullif turns 0 into
                // NULL.
                statement.bindLong(soccerMatchStat.homeScore, 1);
                String str19 = soccerMatchStat.matchName;
                if (str19 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str19);
                }
                String str20 = soccerMatchStat.awayTeam;
                if (str20 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str20);
                }
                String str21 = soccerMatchStat.homeTeam;
                if (str21 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str21);
                }
                // The primitive minute and awayScore fields are bound directly, at positions 5 and
                // 8.
                statement.bindLong(soccerMatchStat.minute, 5);
                Long timestamp3 = CursorUtil.toTimestamp(soccerMatchStat.date);
                if (timestamp3 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(timestamp3, 6);
                }
                String str22 = soccerMatchStat.status;
                if (str22 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str22);
                }
                statement.bindLong(soccerMatchStat.awayScore, 8);
                return;
            case 8:
                // A SoccerPlayer binds five strings at positions 1 to 5 and the active flag as 1
                // or 0 at position 6.
                SoccerPlayer mediaEntity = (SoccerPlayer) obj;
                String str23 = mediaEntity.id;
                if (str23 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str23);
                }
                String str24 = mediaEntity.name;
                if (str24 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str24);
                }
                String str25 = mediaEntity.lastName;
                if (str25 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str25);
                }
                String str26 = mediaEntity.nickname;
                if (str26 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str26);
                }
                String str27 = mediaEntity.teamId;
                if (str27 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str27);
                }
                statement.bindLong(mediaEntity.active ? 1L : 0L, 6);
                return;
            case 9:
                // channelName goes to position 1 and channelCode to position 2, each as NULL when
                // absent.
                EventChannel eventChannel = (EventChannel) obj;
                String str28 = eventChannel.channelName;
                if (str28 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str28);
                }
                String str29 = eventChannel.channelCode;
                if (str29 == null) {
                    statement.bindNull(2);
                    return;
                } else {
                    statement.bindString(2, str29);
                    return;
                }
            default:
                // A Team binds id and name as strings, the created and modified dates as longs or
                // NULL, and then tournamentId.
                Team team = (Team) obj;
                String str30 = team.id;
                if (str30 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str30);
                }
                String str31 = team.name;
                if (str31 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str31);
                }
                Long timestamp4 = CursorUtil.toTimestamp(team.created);
                if (timestamp4 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(timestamp4, 3);
                }
                Long timestamp5 = CursorUtil.toTimestamp(team.modified);
                if (timestamp5 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(timestamp5, 4);
                }
                String str32 = team.tournamentId;
                if (str32 == null) {
                    statement.bindNull(5);
                    return;
                } else {
                    statement.bindString(5, str32);
                    return;
                }
        }
    }

    /**
     * Fixes the index to 6, so this adapter always writes pending_remote_booking rows.
     */
    public EntityInsertAdapter(BookingDatabase bookingDatabase) {
        super(bookingDatabase);
        this.tableIndex = 6;
    }

    /**
     * i selects the table exactly as in createQuery.
     */
    public EntityInsertAdapter(BookingDatabase bookingDatabase, int i) {
        // The index is not range-checked; any value outside 0 to 9 selects the team table in both
        // methods.
        super(bookingDatabase);
        this.tableIndex = i;
    }
}
