/*
 * Provides an INSERT OR REPLACE statement, plus the code that binds an entity's fields to its
 * placeholders, for one of nine tables chosen by a variant number. createQuery and bind switch on
 * the same final field. An adapter built with a given number therefore always pairs a query with
 * the binder that fills that query's placeholders, in order starting at 1. Variants 0 to 7 each
 * select one table, and any other number, negative ones included, falls to the soccer_stats case.
 * The database is only passed on to the InsertAdapter constructor.
 */
package unnamed;

import sky.com.database.entity.hmc.HMCContent;
import sky.com.database.entity.notifications.Notification;

public final class TableInsertAdapter extends InsertAdapter {
    /**
     * Chooses the table in both switches. It is set once at construction, so an instance serves a
     * single table for its whole life. For example, 5 gives the notification insert and 42 gives
     * soccer_stats.
     */
    public final int variant;

    public TableInsertAdapter(BookingDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    /**
     * Returns the SQL for the current variant. OR REPLACE makes SQLite delete any existing row
     * that clashes on a primary key or unique constraint and insert the new row, rather than
     * failing the statement.
     */
    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                return "INSERT OR REPLACE INTO `hmc_channel_type_genre` (`channel_type_genre_id`,`channel_type_genre_name`) VALUES (?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `hmc_booking_error` (`booking_error_booking_id`,`booking_error_error_id`) VALUES (?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `hmc_content_credit` (`content_credit_content_id`,`content_credit_content_title`,`content_credit_credit_id`) VALUES (?,?,?)";
            case 3:
                // nullif(?, 0) turns a bound 0 into NULL, so an advisoryId of 0 reaches
                // content_advisory_id as NULL instead of 0.
                return "INSERT OR REPLACE INTO `hmc_content_advisory` (`content_advisory_id`,`content_advisory_display`,`content_advisory_flag`) VALUES (nullif(?, 0),?,?)";
            case 4:
                // This query has twenty placeholders, and the case 4 branch of bind fills
                // positions 1 to 20 in this column order. Adding, removing or moving a column here
                // needs the same change in that branch.
                return "INSERT OR REPLACE INTO `hmc_content` (`content_id`,`content_title`,`content_episode_title`,`content_episode_number`,`content_season_number`,`content_duration`,`content_production_year`,`content_is_erotic`,`content_content_type`,`content_is_adult`,`content_is_entitled`,`content_video_format`,`content_audio_format`,`content_resource`,`content_star_rating`,`content_self_link_id`,`content_show_link_id`,`content_season_link_id`,`content_series_id`,`content_order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `notification` (`notification_title`,`notification_body`,`notification_start_date`,`notification_expiration_date`,`notification_poster_url`,`notification_more_info_url`,`notification_type`,`notification_active`,`notification_read`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `soccer_lineup_player` (`soccer_lineup_player_soccer_player_id`,`soccer_lineup_player_team_id`,`soccer_lineup_player_soccer_match_id`,`soccer_lineup_player_shirt_number`,`soccer_lineup_player_field_location`,`soccer_lineup_player_position`) VALUES (?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `tournament_group` (`tournament_group_tournament_id`,`tournament_group_group_id`,`tournament_group_team_id`) VALUES (?,?,?)";
            // Reached for every variant outside 0 to 7, not only for 8.
            default:
                return "INSERT OR REPLACE INTO `soccer_stats` (`soccer_stats_position`,`soccer_stats_name`,`soccer_stats_gw`,`soccer_stats_gd`,`soccer_stats_gl`,`soccer_stats_gf`,`soccer_stats_ga`,`soccer_stats_dif`,`soccer_stats_pts`,`soccer_stats_created`,`soccer_stats_modified`,`soccer_stats_team_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Casts the entity to the type that matches the variant, so passing any other type throws
     * ClassCastException. Strings are bound with bindString(index, value). Numbers are bound with
     * bindLong(value, index), with the position as the second argument at every call site here.
     * Nullable fields are tested first and bound as NULL when absent. Each case returns as soon as
     * its last placeholder is bound, so no case falls through into the next.
     */
    @Override
    public final void bind(SqlStatement statement, Object entity) {
        switch (variant) {
            case 0:
                // Both strings of the pair are optional, and each becomes NULL when missing.
                StringPair2 stringPair = (StringPair2) entity;
                if (stringPair.first == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, stringPair.first);
                }
                if (stringPair.second == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, stringPair.second);
                }
                return;
            case 1:
                BookingError bookingError = (BookingError) entity;
                if (bookingError.bookingId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, bookingError.bookingId);
                }
                // errorId is bound without a null check, unlike bookingId above it.
                statement.bindLong(bookingError.errorId, 2);
                return;
            case 2:
                // The entry fills three positions: key and value as nullable strings, then
                // expiresAt as a number with no null check.
                CacheEntry contentCredit = (CacheEntry) entity;
                if (contentCredit.key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, contentCredit.key);
                }
                if (contentCredit.value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contentCredit.value);
                }
                statement.bindLong(contentCredit.expiresAt, 3);
                return;
            case 3:
                ContentAdvisory contentAdvisory = (ContentAdvisory) entity;
                // Fills the nullif(?, 0) placeholder, so an advisoryId of 0 is stored as NULL.
                statement.bindLong(contentAdvisory.advisoryId, 1);
                if (contentAdvisory.display == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contentAdvisory.display);
                }
                // flag is the last placeholder, so both branches return right away.
                if (contentAdvisory.flag == null) {
                    statement.bindNull(3);
                    return;
                } else {
                    statement.bindString(3, contentAdvisory.flag);
                    return;
                }
            case 4:
                HMCContent hmcContent = (HMCContent) entity;
                if (hmcContent.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, hmcContent.id);
                }
                if (hmcContent.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, hmcContent.title);
                }
                if (hmcContent.episodeTitle == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, hmcContent.episodeTitle);
                }
                if (hmcContent.episodeNumber == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, hmcContent.episodeNumber);
                }
                if (hmcContent.seasonNumber == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, hmcContent.seasonNumber);
                }
                // duration is bound without a null check. productionYear, just below, is checked
                // and becomes NULL when absent.
                statement.bindLong(hmcContent.duration, 6);
                if (hmcContent.productionYear == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(hmcContent.productionYear, 7);
                }
                // The boolean fields at positions 8, 10 and 11 are stored as integers: true binds
                // 1 and false binds 0.
                statement.bindLong(hmcContent.isErotic ? 1 : 0, 8);
                if (hmcContent.contentType == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, hmcContent.contentType);
                }
                statement.bindLong(hmcContent.isViewable ? 1 : 0, 10);
                statement.bindLong(hmcContent.isEntitled ? 1 : 0, 11);
                if (hmcContent.videoFormat == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, hmcContent.videoFormat);
                }
                if (hmcContent.audioFormat == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, hmcContent.audioFormat);
                }
                if (hmcContent.resource == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, hmcContent.resource);
                }
                // Positions 15 to 18 are nullable numbers, and each is bound as NULL when the
                // field is absent.
                if (hmcContent.starRating == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(hmcContent.starRating, 15);
                }
                if (hmcContent.startTime == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(hmcContent.startTime, 16);
                }
                if (hmcContent.endTime == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(hmcContent.endTime, 17);
                }
                if (hmcContent.lastUpdated == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(hmcContent.lastUpdated, 18);
                }
                // seasonId and resumePosition fill the last two positions, 19 and 20, with no null
                // checks.
                statement.bindLong(hmcContent.seasonId, 19);
                statement.bindLong(hmcContent.resumePosition, 20);
                return;
            case 5:
                Notification notification = (Notification) entity;
                if (notification.title == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, notification.title);
                }
                if (notification.body == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, notification.body);
                }
                // CursorUtil.dateToTimestamp turns each date into a Long. When that result is
                // null, the column gets NULL rather than a number.
                Long l3 = CursorUtil.dateToTimestamp(notification.startDate);
                if (l3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(l3, 3);
                }
                Long l4 = CursorUtil.dateToTimestamp(notification.expirationDate);
                if (l4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(l4, 4);
                }
                if (notification.imageUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, notification.imageUrl);
                }
                if (notification.fullContentUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, notification.fullContentUrl);
                }
                if (notification.notificationType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, notification.notificationType);
                }
                // active is a nullable Boolean stored in three states: null binds NULL, true binds
                // 1 and false binds 0.
                Boolean bool = notification.active;
                Integer valueOf = bool == null ? null : Integer.valueOf(bool.booleanValue() ? 1 : 0);
                if (valueOf == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(valueOf.intValue(), 8);
                }
                // dismissed uses the same three-state mapping and fills the ninth and last
                // placeholder.
                Boolean bool2 = notification.dismissed;
                Integer valueOf2 = bool2 != null ? Integer.valueOf(bool2.booleanValue() ? 1 : 0) : null;
                if (valueOf2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(valueOf2.intValue(), 9);
                }
                return;
            case 6:
                // Positions 1 to 3 and 6 are strings, and 4 and 5 are numbers. Each one becomes
                // NULL when its field is missing.
                GroupEntity groupEntity = (GroupEntity) entity;
                if (groupEntity.playerId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, groupEntity.playerId);
                }
                if (groupEntity.teamId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, groupEntity.teamId);
                }
                if (groupEntity.matchId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, groupEntity.matchId);
                }
                if (groupEntity.shirtNumber == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(groupEntity.shirtNumber, 4);
                }
                if (groupEntity.fieldLocation == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(groupEntity.fieldLocation, 5);
                }
                if (groupEntity.position == null) {
                    statement.bindNull(6);
                    return;
                } else {
                    statement.bindString(6, groupEntity.position);
                    return;
                }
            case 7:
                TournamentGroup tournamentGroup = (TournamentGroup) entity;
                if (tournamentGroup.tournamentId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tournamentGroup.tournamentId);
                }
                // groupId sits between two nullable strings and is bound with no null check.
                statement.bindLong(tournamentGroup.groupId, 2);
                if (tournamentGroup.teamId == null) {
                    statement.bindNull(3);
                    return;
                } else {
                    statement.bindString(3, tournamentGroup.teamId);
                    return;
                }
            default:
                SoccerStats soccerStats = (SoccerStats) entity;
                // position is bound without a null check. The eight string fields after it each
                // become NULL when absent.
                statement.bindLong(soccerStats.position, 1);
                if (soccerStats.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, soccerStats.name);
                }
                if (soccerStats.gw == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, soccerStats.gw);
                }
                if (soccerStats.gd == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, soccerStats.gd);
                }
                if (soccerStats.gl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, soccerStats.gl);
                }
                if (soccerStats.gf == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, soccerStats.gf);
                }
                if (soccerStats.ga == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, soccerStats.ga);
                }
                if (soccerStats.dif == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, soccerStats.dif);
                }
                if (soccerStats.pts == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, soccerStats.pts);
                }
                // Positions 10 and 11 hold the created and modified dates converted to timestamps.
                // A null conversion result is bound as NULL.
                Long l = CursorUtil.dateToTimestamp(soccerStats.created);
                if (l == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(l, 10);
                }
                Long l2 = CursorUtil.dateToTimestamp(soccerStats.modified);
                if (l2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(l2, 11);
                }
                // teamId fills the twelfth and last placeholder, which matches the twelve columns
                // in the default query.
                if (soccerStats.teamId == null) {
                    statement.bindNull(12);
                    return;
                } else {
                    statement.bindString(12, soccerStats.teamId);
                    return;
                }
        }
    }
}
