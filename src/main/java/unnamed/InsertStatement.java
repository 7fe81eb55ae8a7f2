/*
 * Builds the SQLite INSERT OR REPLACE statement for one of ten tables and binds an entity's fields
 * to its placeholders, both chosen by the final kind field set at construction. createQuery
 * returns the SQL text for kind. bind must be given an entity of the class that the same kind
 * casts to, and it fills positions 1..n in the order of that query's placeholders. Kinds 0 to 8
 * each pick one table, and any other value falls through to the soccer_match statement. Null
 * strings and null timestamps are bound as SQL NULL rather than skipped.
 */
package unnamed;

import sky.com.database.entity.sports.soccer.SoccerMatch;

/**
 * 按kind选择要写入的表，生成INSERT OR REPLACE语句并绑定参数
 */
public final class InsertStatement extends InsertAdapter {
    /**
     * Every query uses INSERT OR REPLACE, so a row that clashes with an existing unique or primary
     * key replaces the old row instead of making the insert fail.
     */
    @Override
    public String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `hmc_transcode_booking_subtitle` (`transcode_booking_subtitle_transcode_booking_id`,`transcode_booking_subtitle_language_id`) VALUES (?,?)";
            case 1:
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is 0 is
                // written with a NULL id; any other id is kept as given.
                return "INSERT OR REPLACE INTO `hmc_error` (`error_id`,`error_error`) VALUES (nullif(?, 0),?)";
            case 2:
                return "INSERT OR REPLACE INTO `hmc_credit` (`credit_id`,`credit_name`,`credit_type`) VALUES (nullif(?, 0),?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `hmc_pending_request` (`pending_request_id`,`pending_request_device_id`,`pending_request_href`,`pending_request_method`,`pending_request_body`,`pending_request_status`,`pending_request_timestamp`,`pending_request_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `user_profile_favorite` (`user_profile_favorite_profile_id`,`user_profile_favorite_channel_id`) VALUES (?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `target` (`target_id`,`target_topic`) VALUES (nullif(?, 0),?)";
            case 6:
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `soccer_team_lineup` (`soccer_team_lineup_team_id`,`soccer_team_lineup_soccer_match_id`,`soccer_team_lineup_soccer_formation_id`,`soccer_team_lineup_modified`) VALUES (?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `group` (`group_id`,`group_name`,`group_order`) VALUES (nullif(?, 0),?,?)";
            // Any kind outside 0 to 8, negative values included, lands here.
            default:
                return "INSERT OR REPLACE INTO `soccer_match` (`soccer_match_id`,`soccer_match_local_score`,`soccer_match_away_score`,`soccer_match_kickoff_time`,`soccer_match_status`,`soccer_match_jornada_id`,`soccer_match_local_team_id`,`soccer_match_away_team_id`,`soccer_match_stadium_id`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Casts entity to the class tied to kind, so an entity of another class throws
     * ClassCastException; each case binds exactly as many values as its query has placeholders,
     * then returns.
     */
    @Override
    public void bind(SqlStatement sqlStatement, Object entity) {
        switch (this.kind) {
            case 0:
                TranscodeBookingSubtitle transcodeBookingSubtitle = (TranscodeBookingSubtitle) entity;
                // A null bookingId binds NULL at position 1; every case below repeats this pattern
                // of checking each nullable field and calling bindNull for it.
                if (transcodeBookingSubtitle.bookingId == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, transcodeBookingSubtitle.bookingId);
                }
                // languageId goes through bindLong for slot 2 with no null check.
                sqlStatement.bindLong(transcodeBookingSubtitle.languageId, 2);
                return;
            case 1:
                CacheKey cacheKey = (CacheKey) entity;
                // expiresAt fills slot 1, which the kind 1 query wraps in nullif, so an expiresAt
                // of 0 is stored as NULL.
                sqlStatement.bindLong(cacheKey.expiresAt, 1);
                if (cacheKey.url == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, cacheKey.url);
                }
                return;
            case 2:
                Credit credit = (Credit) entity;
                // The creditId passes through nullif; e.g. creditId 5, name "A", type null binds
                // 5, "A", NULL, while creditId 0 would store NULL.
                sqlStatement.bindLong(credit.creditId, 1);
                if (credit.name == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, credit.name);
                }
                if (credit.type == null) {
                    sqlStatement.bindNull(3);
                    return;
                } else {
                    sqlStatement.bindString(3, credit.type);
                    return;
                }
            case 3:
                SyncRecord syncRecord = (SyncRecord) entity;
                sqlStatement.bindLong(syncRecord.id, 1);
                if (syncRecord.title == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, syncRecord.title);
                }
                if (syncRecord.remoteUrl == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, syncRecord.remoteUrl);
                }
                if (syncRecord.name == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindString(4, syncRecord.name);
                }
                if (syncRecord.description == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, syncRecord.description);
                }
                if (syncRecord.status == null) {
                    sqlStatement.bindNull(6);
                } else {
                    sqlStatement.bindString(6, syncRecord.status);
                }
                // lastModifiedDate is converted by CursorUtil.toTimestamp into a Long, and a null
                // result binds NULL at slot 7 instead of a number.
                Long timestamp = CursorUtil.toTimestamp(syncRecord.lastModifiedDate);
                if (timestamp == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindLong(timestamp, 7);
                }
                if (syncRecord.type == null) {
                    sqlStatement.bindNull(8);
                    return;
                } else {
                    sqlStatement.bindString(8, syncRecord.type);
                    return;
                }
            case 4:
                UserProfileFavorite userProfileFavorite = (UserProfileFavorite) entity;
                // Both slots of kind 4 are strings, so each null field becomes NULL rather than
                // being converted.
                if (userProfileFavorite.key == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, userProfileFavorite.key);
                }
                if (userProfileFavorite.channelId == null) {
                    sqlStatement.bindNull(2);
                    return;
                } else {
                    sqlStatement.bindString(2, userProfileFavorite.channelId);
                    return;
                }
            case 5:
                TargetRecord targetRecord = (TargetRecord) entity;
                // A TargetRecord id of 0 is stored as NULL through the nullif in the kind 5 query.
                sqlStatement.bindLong(targetRecord.id, 1);
                if (targetRecord.topic == null) {
                    sqlStatement.bindNull(2);
                    return;
                } else {
                    sqlStatement.bindString(2, targetRecord.topic);
                    return;
                }
            case 6:
                PreferenceRecord preferenceRecord = (PreferenceRecord) entity;
                if (preferenceRecord.key == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, preferenceRecord.key);
                }
                // longValue is read into a boxed Long, which may be null, so it is checked first
                // and a null binds NULL at slot 2.
                Long longValue = preferenceRecord.longValue;
                if (longValue == null) {
                    sqlStatement.bindNull(2);
                    return;
                } else {
                    sqlStatement.bindLong(longValue, 2);
                    return;
                }
            case 7:
                ProgramEntity programEntity = (ProgramEntity) entity;
                if (programEntity.teamId == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, programEntity.teamId);
                }
                if (programEntity.matchId == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, programEntity.matchId);
                }
                // formationId is bound directly at slot 3, while modified goes through toTimestamp
                // and binds NULL at slot 4 when that returns null.
                sqlStatement.bindLong(programEntity.formationId, 3);
                Long modified = CursorUtil.toTimestamp(programEntity.modified);
                if (modified == null) {
                    sqlStatement.bindNull(4);
                    return;
                } else {
                    sqlStatement.bindLong(modified, 4);
                    return;
                }
            case 8:
                GroupRecord groupRecord = (GroupRecord) entity;
                // The group id passes through nullif, so 0 becomes NULL; order is bound as a
                // number at slot 3 with no null check.
                sqlStatement.bindLong(groupRecord.id, 1);
                if (groupRecord.name == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, groupRecord.name);
                }
                sqlStatement.bindLong(groupRecord.order, 3);
                return;
            default:
                // The fallback case binds nine values: kickoff is converted by toTimestamp for
                // slot 4, matchNumber is bound as a number at slot 6, and the rest are nullable
                // strings.
                SoccerMatch soccerMatch = (SoccerMatch) entity;
                if (soccerMatch.matchCode == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, soccerMatch.matchCode);
                }
                if (soccerMatch.homeShortName == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, soccerMatch.homeShortName);
                }
                if (soccerMatch.awayShortName == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, soccerMatch.awayShortName);
                }
                Long kickoff = CursorUtil.toTimestamp(soccerMatch.kickoff);
                if (kickoff == null) {
                    sqlStatement.bindNull(4);
                } else {
                    sqlStatement.bindLong(kickoff, 4);
                }
                if (soccerMatch.status == null) {
                    sqlStatement.bindNull(5);
                } else {
                    sqlStatement.bindString(5, soccerMatch.status);
                }
                sqlStatement.bindLong(soccerMatch.matchNumber, 6);
                if (soccerMatch.homeTeam == null) {
                    sqlStatement.bindNull(7);
                } else {
                    sqlStatement.bindString(7, soccerMatch.homeTeam);
                }
                if (soccerMatch.awayTeam == null) {
                    sqlStatement.bindNull(8);
                } else {
                    sqlStatement.bindString(8, soccerMatch.awayTeam);
                }
                if (soccerMatch.score == null) {
                    sqlStatement.bindNull(9);
                    return;
                } else {
                    sqlStatement.bindString(9, soccerMatch.score);
                    return;
                }
        }
    }

    /**
     * The single-argument form fixes kind at 6, which selects the Preference table with its key
     * and long_value columns.
     */
    public InsertStatement(BookingDatabase booking_Database) {
        super(booking_Database);
        this.kind = 6;
    }

    /**
     * kind is stored as given, and every value outside 0 to 8 selects the soccer_match statement.
     */
    public InsertStatement(BookingDatabase booking_Database, int i) {
        super(booking_Database);
        this.kind = i;
    }

    /**
     * Read by both createQuery and bind, so for one instance the SQL text and the bound values
     * always target the same table.
     */
    public final int kind;
}
