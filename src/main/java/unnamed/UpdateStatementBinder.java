/*
 * Supplies, per kind, one parameterised SQL statement and the code that fills its ? slots from an
 * entity: kinds 0 to 5, 8 and the default issue UPDATE OR ABORT, while kinds 6 and 7 issue DELETE
 * by id. Update slots follow the SET column order and end with the row's key values again for the
 * WHERE clause. Negative kinds fall to the default branch as well.
 */
package unnamed;

import sky.com.database.entity.hmc.HMCContent;

/**
 * kind picks the table. createQuery() returns its SQL and bind() binds an entity by position for the same kind.
 * Both switches must change together, and any kind above 8 uses the default branch.
 */
public final class UpdateStatementBinder extends EntityWriteAdapter {
  /**
   * Fixed at construction, so createQuery and bind on one instance always take matching branches.
   */
  public final int kind;
  public UpdateStatementBinder(BookingDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  public final String createQuery() {
    // Under SQLite's conflict rules, UPDATE OR ABORT makes a constraint violation abort the
    // statement and undo its changes.
    switch (kind) {
      case 0:
        // Twenty SET columns plus content_id and content_title in WHERE make 22 slots, filled as 1
        // to 22 by bind.
        return "UPDATE OR ABORT `hmc_content` SET `content_id` = ?,`content_title` = ?,`content_episode_title` = ?,`content_episode_number` = ?,`content_season_number` = ?,`content_duration` = ?,`content_production_year` = ?,`content_is_erotic` = ?,`content_content_type` = ?,`content_is_adult` = ?,`content_is_entitled` = ?,`content_video_format` = ?,`content_audio_format` = ?,`content_resource` = ?,`content_star_rating` = ?,`content_self_link_id` = ?,`content_show_link_id` = ?,`content_season_link_id` = ?,`content_series_id` = ?,`content_order` = ? WHERE `content_id` = ? AND `content_title` = ?";
      case 1:
        return "UPDATE OR ABORT `hmc_channel_type_genre` SET `channel_type_genre_id` = ?,`channel_type_genre_name` = ? WHERE `channel_type_genre_id` = ?";
      case 2:
        return "UPDATE OR ABORT `hmc_error` SET `error_id` = ?,`error_error` = ? WHERE `error_id` = ?";
      case 3:
        return "UPDATE OR ABORT `hmc_credit` SET `credit_id` = ?,`credit_name` = ?,`credit_type` = ? WHERE `credit_id` = ?";
      case 4:
        return "UPDATE OR ABORT `hmc_content_advisory` SET `content_advisory_id` = ?,`content_advisory_display` = ?,`content_advisory_flag` = ? WHERE `content_advisory_id` = ?";
      case 5:
        // Composite key: the row is matched on both profile id and channel id, in slots 3 and 4.
        return "UPDATE OR ABORT `user_profile_favorite` SET `user_profile_favorite_profile_id` = ?,`user_profile_favorite_channel_id` = ? WHERE `user_profile_favorite_profile_id` = ? AND `user_profile_favorite_channel_id` = ?";
      case 6:
        // Kinds 6 and 7 delete by id with a single slot, so bind fills only position 1.
        return "DELETE FROM `stadium` WHERE `stadium_id` = ?";
      case 7:
        return "DELETE FROM `soccer_player_attribute` WHERE `soccer_player_attribute_id` = ?";
      case 8:
        // Ten SET columns plus soccer_play_id in WHERE make 11 slots.
        return "UPDATE OR ABORT `soccer_play` SET `soccer_play_id` = ?,`soccer_play_comment` = ?,`soccer_play_period` = ?,`soccer_play_time` = ?,`soccer_play_minute` = ?,`soccer_play_second` = ?,`soccer_match_play_modified` = ?,`soccer_play_type_id` = ?,`soccer_play_soccer_match_id` = ?,`soccer_play_order` = ? WHERE `soccer_play_id` = ?";
      default:
        // Six SET columns plus soccer_player_id in WHERE make 7 slots, filled from a SoccerPlayer.
        return "UPDATE OR ABORT `soccer_player` SET `soccer_player_id` = ?,`soccer_player_name` = ?,`soccer_player_last_name` = ?,`soccer_player_nickname` = ?,`soccer_player_team_id` = ?,`soccer_player_active` = ? WHERE `soccer_player_id` = ?";
    }
  }

  @Override
  public final void bind(SqlStatement statement, Object obj) {
    // bindString and bindNull take the index first, but bindLong takes the value first and the
    // index second. Nullable strings and boxed numbers bind NULL when absent. A NULL key in a
    // WHERE slot matches no row, since = NULL is never true in SQL.
    switch (kind) {
      case 0:
        // Slots follow the SET order, so slot 10 (content_is_adult) takes isViewable and slots 16
        // to 20 (self link through order) take startTime, endTime, lastUpdated, seasonId and
        // resumePosition.
        HMCContent hmcContent = (HMCContent) obj;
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
        statement.bindLong(hmcContent.duration, 6);
        if (hmcContent.productionYear == null) {
          statement.bindNull(7);
        } else {
          // Integer fields are widened to long for bindLong.
          statement.bindLong((long) hmcContent.productionYear.intValue(), 7);
        }
        statement.bindLong(hmcContent.isErotic ? 1L : 0L, 8);
        if (hmcContent.contentType == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, hmcContent.contentType);
        }
        // Booleans bind as 1 or 0 because SQLite has no boolean column type.
        statement.bindLong(hmcContent.isViewable ? 1L : 0L, 10);
        statement.bindLong(hmcContent.isEntitled ? 1L : 0L, 11);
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
        if (hmcContent.starRating == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong((long) hmcContent.starRating.intValue(), 15);
        }
        if (hmcContent.startTime == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(hmcContent.startTime.longValue(), 16);
        }
        if (hmcContent.endTime == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(hmcContent.endTime.longValue(), 17);
        }
        if (hmcContent.lastUpdated == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(hmcContent.lastUpdated.longValue(), 18);
        }
        statement.bindLong(hmcContent.seasonId, 19);
        statement.bindLong(hmcContent.resumePosition, 20);
        // Slots 21 and 22 repeat id and title for the WHERE clause, and SET writes the same
        // values, so an update never changes a row's id or title.
        if (hmcContent.id == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, hmcContent.id);
        }
        if (hmcContent.title == null) {
          statement.bindNull(22);
          return;
        } else {
          statement.bindString(22, hmcContent.title);
          return;
        }
      case 1:
        // first fills the id column in slots 1 and 3, second the name in slot 2.
        StringPair2 pair = (StringPair2) obj;
        if (pair.first == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, pair.first);
        }
        if (pair.second == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, pair.second);
        }
        if (pair.first == null) {
          statement.bindNull(3);
          return;
        } else {
          statement.bindString(3, pair.first);
          return;
        }
      case 2:
        // expiresAt goes to error_id in slots 1 and 3, url to error_error in slot 2.
        CacheKey cacheKey = (CacheKey) obj;
        statement.bindLong(cacheKey.expiresAt, 1);
        if (cacheKey.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, cacheKey.url);
        }
        statement.bindLong(cacheKey.expiresAt, 3);
        return;
      case 3:
        // creditId is both the first SET value and the WHERE key in slot 4.
        Credit credit = (Credit) obj;
        statement.bindLong(credit.creditId, 1);
        if (credit.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, credit.name);
        }
        if (credit.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, credit.type);
        }
        statement.bindLong(credit.creditId, 4);
        return;
      case 4:
        // advisoryId fills slots 1 and 4; display and flag fill slots 2 and 3.
        ContentAdvisory contentAdvisory = (ContentAdvisory) obj;
        statement.bindLong(contentAdvisory.advisoryId, 1);
        if (contentAdvisory.display == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, contentAdvisory.display);
        }
        if (contentAdvisory.flag == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, contentAdvisory.flag);
        }
        statement.bindLong(contentAdvisory.advisoryId, 4);
        return;
      case 5:
        // key and channelId fill SET slots 1 and 2 and again WHERE slots 3 and 4.
        UserProfileFavorite userProfileFavorite = (UserProfileFavorite) obj;
        if (userProfileFavorite.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, userProfileFavorite.key);
        }
        if (userProfileFavorite.channelId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, userProfileFavorite.channelId);
        }
        if (userProfileFavorite.key == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, userProfileFavorite.key);
        }
        if (userProfileFavorite.channelId == null) {
          statement.bindNull(4);
          return;
        } else {
          statement.bindString(4, userProfileFavorite.channelId);
          return;
        }
      case 6:
        // The stadium id is the only value bound; a null id binds NULL and deletes nothing.
        if (((Stadium2) obj).id == null) {
          statement.bindNull(1);
          return;
        } else {
          statement.bindString(1, ((Stadium2) obj).id);
          return;
        }
      case 7:
        SoccerPlayerAttribute soccerPlayerAttribute = (SoccerPlayerAttribute) obj;
        soccerPlayerAttribute.getClass();
        statement.bindLong(0, 1);
        return;
      case 8:
        // MatchStats fields fill soccer_play columns in SET order: id, country, points, ti,
        // minutes, score, fetchedAt, value, label, revision, then id again in slot 11 for WHERE.
        MatchStats matchStats = (MatchStats) obj;
        if (matchStats.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, matchStats.id);
        }
        if (matchStats.country == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, matchStats.country);
        }
        if (matchStats.points == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(matchStats.points.intValue(), 3);
        }
        if (matchStats.ti == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, matchStats.ti);
        }
        if (matchStats.minutes == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(matchStats.minutes.intValue(), 5);
        }
        if (matchStats.score == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(matchStats.score.intValue(), 6);
        }
        // CursorUtil.dateToMillis turns fetchedAt into a Long; a null result binds NULL in slot 7.
        Long dateLong = CursorUtil.dateToMillis(matchStats.fetchedAt);
        if (dateLong == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(dateLong.longValue(), 7);
        }
        // value and revision are bound straight into slots 8 and 10 with no null branch.
        statement.bindLong(matchStats.value, 8);
        if (matchStats.label == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, matchStats.label);
        }
        statement.bindLong(matchStats.revision, 10);
        if (matchStats.id == null) {
          statement.bindNull(11);
          return;
        } else {
          statement.bindString(11, matchStats.id);
          return;
        }
      default:
        // Five strings fill slots 1 to 5, active binds as 1 or 0 in slot 6, and id repeats in slot
        // 7 for WHERE.
        SoccerPlayer soccerPlayer = (SoccerPlayer) obj;
        if (soccerPlayer.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, soccerPlayer.id);
        }
        if (soccerPlayer.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, soccerPlayer.name);
        }
        if (soccerPlayer.lastName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, soccerPlayer.lastName);
        }
        if (soccerPlayer.nickname == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, soccerPlayer.nickname);
        }
        if (soccerPlayer.teamId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, soccerPlayer.teamId);
        }
        statement.bindLong(soccerPlayer.active ? 1L : 0L, 6);
        if (soccerPlayer.id == null) {
          statement.bindNull(7);
          return;
        } else {
          statement.bindString(7, soccerPlayer.id);
          return;
        }
    }
  }
}
