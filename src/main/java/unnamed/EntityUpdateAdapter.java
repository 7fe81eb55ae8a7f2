/*
 * Turns booking, media, rating, profile and sports entities into SQLite row updates and deletes.
 * Each instance serves one statementType, fixed at construction. createQuery returns the SQL, and
 * bind fills its 1-based placeholders from an entity cast to the class that type expects, so both
 * switches must stay in step. Updates bind the key columns twice, once in SET and again in WHERE.
 * Null strings and null timestamps become SQL NULL, and booleans become 1 or 0.
 */
package unnamed;

import sky.com.database.entity.hmc.HMCMedia;
import sky.com.database.entity.hmc.HMCParentalRating;
import sky.com.database.entity.sports.Event;

/**
 * Builds and binds one prepared statement per statementType. createQuery() supplies the SQL and bind() binds an
 * entity's fields to its placeholders in order. Types 5 and 6 delete; all others update by key.
 */
public final class EntityUpdateAdapter extends EntityWriteAdapter {
    // Selects which table's statement this adapter builds and binds.
    public final int statementType;

    /**
     * statementType must match the entity later given to bind, which casts the value for that
     * type. A mismatched entity throws ClassCastException.
     */
    public EntityUpdateAdapter(BookingDatabase bookingDatabase, int statementType) {
        super(bookingDatabase);
        this.statementType = statementType;
    }

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT makes SQLite abort the statement and undo its changes when a constraint
        // fails. The SET list followed by the WHERE list fixes the placeholder order that bind() must
        // follow.
        switch (statementType) {
            case 0:
                return "UPDATE OR ABORT `hmc_transcode_booking_language` SET `transcode_booking_language_transcode_booking_id` = ?,`transcode_booking_language_language_id` = ? WHERE `transcode_booking_language_transcode_booking_id` = ? AND `transcode_booking_language_language_id` = ?";
            case 1:
                return "UPDATE OR ABORT `hmc_media` SET `media_id` = ?,`media_url` = ?,`media_mime_type` = ?,`media_type` = ?,`media_height` = ?,`media_width` = ?,`media_adult` = ? WHERE `media_id` = ?";
            case 2:
                return "UPDATE OR ABORT `hmc_parental_rating` SET `parental_rating_content_id` = ?,`parental_rating_content_title` = ?,`parental_rating_name` = ?,`parental_rating_value` = ? WHERE `parental_rating_content_id` = ? AND `parental_rating_content_title` = ?";
            case 3:
                return "UPDATE OR ABORT `hmc_content_flag` SET `content_flag_id` = ?,`content_flag_content_flag` = ? WHERE `content_flag_id` = ?";
            case 4:
                return "UPDATE OR ABORT `hmc_user_profile` SET `user_profile_id` = ?,`user_profile_display_name` = ?,`user_profile_parental_rating_threshold` = ? WHERE `user_profile_id` = ?";
            case 5:
                return "DELETE FROM `jornada` WHERE `jornada_id` = ?";
            case 6:
                return "DELETE FROM `soccer_lineup_player` WHERE `soccer_lineup_player_team_id` = ? AND `soccer_lineup_player_soccer_match_id` = ? AND `soccer_lineup_player_soccer_player_id` = ?";
            case 7:
                return "UPDATE OR ABORT `event` SET `event_id` = ?,`event_start_time` = ?,`event_created` = ?,`event_modified` = ?,`event_tournament_id` = ?,`event_event_type_id` = ?,`event_bluetogo` = ? WHERE `event_id` = ?";
            case 8:
                return "UPDATE OR ABORT `soccer_stats` SET `soccer_stats_position` = ?,`soccer_stats_name` = ?,`soccer_stats_gw` = ?,`soccer_stats_gd` = ?,`soccer_stats_gl` = ?,`soccer_stats_gf` = ?,`soccer_stats_ga` = ?,`soccer_stats_dif` = ?,`soccer_stats_pts` = ?,`soccer_stats_created` = ?,`soccer_stats_modified` = ?,`soccer_stats_team_id` = ? WHERE `soccer_stats_team_id` = ?";
            case 9:
                return "UPDATE OR ABORT `soccer_team_lineup` SET `soccer_team_lineup_team_id` = ?,`soccer_team_lineup_soccer_match_id` = ?,`soccer_team_lineup_soccer_formation_id` = ?,`soccer_team_lineup_modified` = ? WHERE `soccer_team_lineup_team_id` = ? AND `soccer_team_lineup_soccer_match_id` = ?";
            // Any statementType other than 0 to 9, including negatives, gets the tournament_group
            // statement, and bind's default branch binds that same statement.
            default:
                return "UPDATE OR ABORT `tournament_group` SET `tournament_group_tournament_id` = ?,`tournament_group_group_id` = ?,`tournament_group_team_id` = ? WHERE `tournament_group_tournament_id` = ? AND `tournament_group_group_id` = ? AND `tournament_group_team_id` = ?";
        }
    }

    /**
     * Binds the entity in placeholder order. bindLong takes the value first and the index second,
     * while bindString and bindNull take the index first. Each nullable string or timestamp is
     * bound with bindNull when it is null.
     */
    @Override
    public final void bind(SqlStatement statement, Object value) {
        switch (this.statementType) {
            // bookingId and languageId fill the two SET columns, then repeat as the WHERE key at 3
            // and 4. A null bookingId makes the WHERE test = NULL, which matches no row, so
            // nothing is updated.
            case 0: {
                ContentCreditEntity entity = (ContentCreditEntity) value;
                String str = entity.bookingId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindLong(entity.languageId, 2);
                String str2 = entity.bookingId;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                statement.bindLong(entity.languageId, 4);
                return;
            }
            // mediaId is the first SET column and also the WHERE key at 8. height and width go to
            // 5 and 6. isPrimary goes to media_adult as 1 or 0.
            case 1: {
                HMCMedia media = (HMCMedia) value;
                statement.bindLong(media.mediaId, 1);
                String url = media.url;
                if (url == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, url);
                }
                String mimeType = media.mimeType;
                if (mimeType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mimeType);
                }
                String type = media.type;
                if (type == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, type);
                }
                statement.bindLong(media.height, 5);
                statement.bindLong(media.width, 6);
                statement.bindLong((long) (media.isPrimary ? 1 : 0), 7);
                statement.bindLong(media.mediaId, 8);
                return;
            }
            // Mapping by position: country goes to content_id, ratingCode to content_title,
            // ratingName to name and ratingDescription to value. country and ratingCode repeat at
            // 5 and 6 as the WHERE key.
            case 2: {
                HMCParentalRating rating = (HMCParentalRating) value;
                String contentId = rating.country;
                if (contentId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, contentId);
                }
                String contentTitle = rating.ratingCode;
                if (contentTitle == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contentTitle);
                }
                String name = rating.ratingName;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                String ratingValue = rating.ratingDescription;
                if (ratingValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, ratingValue);
                }
                String contentId2 = rating.country;
                if (contentId2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contentId2);
                }
                String contentTitle2 = rating.ratingCode;
                if (contentTitle2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contentTitle2);
                }
                return;
            }
            // timestamp fills content_flag_id at 1 and again as the WHERE key at 3. label fills
            // the flag column at 2.
            case 3: {
                TimedValue flag = (TimedValue) value;
                statement.bindLong(flag.timestamp, 1);
                String contentFlag = flag.label;
                if (contentFlag == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contentFlag);
                }
                statement.bindLong(flag.timestamp, 3);
                return;
            }
            // key fills user_profile_id at 1 and the WHERE key at 4. source fills display_name,
            // and code fills the parental rating threshold.
            case 4: {
                BookingErrorRecord profile = (BookingErrorRecord) value;
                String id = profile.key;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String displayName = profile.source;
                if (displayName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, displayName);
                }
                statement.bindLong(profile.code, 3);
                String id2 = profile.key;
                if (id2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, id2);
                }
                return;
            }
            // Delete by id, with the jornada id as the only placeholder.
            case 5:
                statement.bindLong(((Jornada) value).id, 1);
                return;
            // Delete by composite key, bound in the WHERE order team, match, player. A null part
            // binds NULL, which matches no row under SQL equality, so nothing is deleted.
            case 6: {
                GroupEntity player = (GroupEntity) value;
                String teamId = player.teamId;
                if (teamId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, teamId);
                }
                String soccerMatchId = player.matchId;
                if (soccerMatchId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, soccerMatchId);
                }
                String soccerPlayerId = player.playerId;
                if (soccerPlayerId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, soccerPlayerId);
                }
                return;
            }
            // eventTitleKey is event_id, title goes to tournament_id, rank to event_type_id, and
            // bettingAvailable to bluetogo as 1 or 0. eventTitleKey is bound again at 8 as the
            // WHERE key.
            case 7: {
                Event event = (Event) value;
                String id = event.eventTitleKey;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                // Dates are bound as Long timestamps from CursorUtil. A null result is bound as
                // NULL.
                Long startTime = CursorUtil.toTimestamp(event.startTime);
                if (startTime == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(startTime, 2);
                }
                Long created = CursorUtil.toTimestamp(event.createdAt);
                if (created == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(created, 3);
                }
                Long modified = CursorUtil.toTimestamp(event.updatedAt);
                if (modified == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(modified, 4);
                }
                String tournamentId = event.title;
                if (tournamentId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tournamentId);
                }
                statement.bindLong(event.rank, 6);
                statement.bindLong((long) (event.bettingAvailable ? 1 : 0), 7);
                String id2 = event.eventTitleKey;
                if (id2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, id2);
                }
                return;
            }
            // position is the only numeric stat. The goal and points fields are bound as strings.
            // teamId is both the last SET column at 12 and the WHERE key at 13.
            case 8: {
                SoccerStats stats = (SoccerStats) value;
                statement.bindLong(stats.position, 1);
                String name = stats.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String gw = stats.gw;
                if (gw == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, gw);
                }
                String gd = stats.gd;
                if (gd == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, gd);
                }
                String gl = stats.gl;
                if (gl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, gl);
                }
                String gf = stats.gf;
                if (gf == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, gf);
                }
                String ga = stats.ga;
                if (ga == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, ga);
                }
                String dif = stats.dif;
                if (dif == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, dif);
                }
                String pts = stats.pts;
                if (pts == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, pts);
                }
                Long created = CursorUtil.toTimestamp(stats.created);
                if (created == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(created, 10);
                }
                Long modified = CursorUtil.toTimestamp(stats.modified);
                if (modified == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(modified, 11);
                }
                String teamId = stats.teamId;
                if (teamId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, teamId);
                }
                String teamId2 = stats.teamId;
                if (teamId2 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, teamId2);
                }
                return;
            }
            // teamId and matchId form the key, bound in SET at 1 and 2 and in WHERE at 5 and 6.
            // formationId and the modified timestamp fill 3 and 4.
            case 9: {
                ProgramEntity lineup = (ProgramEntity) value;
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
                statement.bindLong(lineup.formationId, 3);
                Long modified = CursorUtil.toTimestamp(lineup.modified);
                if (modified == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(modified, 4);
                }
                String teamId2 = lineup.teamId;
                if (teamId2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, teamId2);
                }
                // Reuses the matchId read at the start of this case, so placeholders 2 and 6 carry
                // the same value.
                if (soccerMatchId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, soccerMatchId);
                }
                return;
            }
            // The TournamentGroup key of tournamentId, groupId and teamId fills 1 to 3 in SET and
            // again 4 to 6 in WHERE.
            default: {
                TournamentGroup group = (TournamentGroup) value;
                String tournamentId = group.tournamentId;
                if (tournamentId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tournamentId);
                }
                statement.bindLong(group.groupId, 2);
                String teamId = group.teamId;
                if (teamId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, teamId);
                }
                String tournamentId2 = group.tournamentId;
                if (tournamentId2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tournamentId2);
                }
                statement.bindLong(group.groupId, 5);
                String teamId2 = group.teamId;
                if (teamId2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, teamId2);
                }
                return;
            }
        }
    }
}
