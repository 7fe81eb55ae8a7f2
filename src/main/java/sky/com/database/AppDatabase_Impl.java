/*
 * Builds, drops and checks the on-device SQLite schema of a database class that extends
 * AppDatabase, and hands out its four DAO objects. createOpenHelper wraps one anonymous callback
 * in an OpenHelper. createAllTables creates 63 tables with their indices and foreign keys,
 * dropAllTables removes them, onOpen turns on foreign-key enforcement and starts change tracking,
 * and onValidateSchema compares every table on disk with the shape createAllTables would produce.
 * The same table list appears four times: in the DDL, the drop list, the validation blocks and the
 * tracker names. These copies must be edited together. The DAO getters share the database instance
 * as their lock and create each DAO only once.
 */
package sky.com.database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BookingDatabase;
import unnamed.ChannelDao;
import unnamed.ContentDao;
import unnamed.ContentDao_Impl;
import unnamed.EventDao;
import unnamed.OpenHelper;
import unnamed.PendingDao;
import unnamed.NotificationDao;
import unnamed.PendingDao_Impl;
import unnamed.SoccerDao;
import unnamed.TableInfo;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Holds the SoccerDao that getEventDao hands out. It stays null until the first call, is
     * written only inside that getter's synchronized block and is never cleared afterwards, so
     * every later caller gets the same object.
     */
    public volatile SoccerDao _eventDao;
    /**
     * Holds the NotificationDao returned by getScheduleDao. The field's type is the concrete
     * class, while the getter's return type is ChannelDao. It follows the same create-once,
     * never-reset rule as the other three fields.
     */
    public volatile NotificationDao _channelDao;
    /**
     * Cached ContentDao_Impl for getContentDao. It is null until the first call, is assigned once
     * under the instance lock, and is read without the lock on every call after that.
     */
    public volatile ContentDao_Impl _contentDao;
    /**
     * Cached PendingDao_Impl for getPendingDao. It is created on first use with this database as
     * its only constructor argument, and is then reused for the lifetime of this object.
     */
    public volatile PendingDao_Impl _pendingTransactionsDao;

    /**
     * Returns the helper through which the database file is opened. All schema knowledge lives in
     * the anonymous callback. Of the two strings after it, the first is the same value that
     * createAllTables writes into room_master_table. Any change to a table, column, index or key
     * in createAllTables has to be matched in onValidateSchema, in dropAllTables and in the
     * tracker list. Otherwise those copies describe different schemas.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Passes the number 9 and this anonymous subclass to OpenHelper.Callback. The overrides
        // below hold the complete table layout, so there is no other place in this class to look
        // for column definitions.
        final OpenHelper _openCallback = new OpenHelper(config, new OpenHelper.Callback(9) {
            // Issues every CREATE TABLE and CREATE INDEX with IF NOT EXISTS, so running it on a
            // file that already holds some of the tables skips them rather than failing. A table
            // may name a parent that is created later, as event does with tournament. SQLite
            // checks that a foreign-key parent exists only when rows are written, not when the
            // table is created.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // event is keyed by event_id and must point at one tournament row and one
                // event_type row. Once keys are enforced, deleting a tournament removes its
                // events. Each removal then continues down the chain: event, soccer_match, then
                // soccer_match_stat, soccer_play and soccer_team_lineup, so one delete can empty
                // many tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`event_id` TEXT NOT NULL, `event_start_time` INTEGER NOT NULL, `event_created` INTEGER NOT NULL, `event_modified` INTEGER NOT NULL, `event_tournament_id` TEXT NOT NULL, `event_event_type_id` INTEGER NOT NULL, `event_bluetogo` INTEGER NOT NULL, PRIMARY KEY(`event_id`), FOREIGN KEY(`event_tournament_id`) REFERENCES `tournament`(`tournament_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`event_event_type_id`) REFERENCES `event_type`(`event_type_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Index on the primary-key column. onValidateSchema declares an Index with this
                // exact name, column and ASC order, so renaming or removing it here means changing
                // that declaration too.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_event_id` ON `event` (`event_id`)");
                // Indexing each child column of a foreign key lets SQLite find the event rows to
                // cascade when a tournament is deleted or rekeyed, instead of scanning the whole
                // event table once per parent row changed.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_event_tournament_id` ON `event` (`event_tournament_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_event_event_type_id` ON `event` (`event_event_type_id`)");
                // Join table with a two-column primary key. One channel id may pair with many
                // events, but each pair can appear only once, and a plain insert of an existing
                // pair fails on the primary key. Only the event side is a foreign key, so channel
                // ids are not checked against any table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_channels` (`event_channels_id_channel` TEXT NOT NULL, `event_channels_event_id` TEXT NOT NULL, PRIMARY KEY(`event_channels_id_channel`, `event_channels_event_id`), FOREIGN KEY(`event_channels_event_id`) REFERENCES `event`(`event_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // The primary key begins with event_channels_id_channel, so SQLite cannot use it
                // to search by event id alone. This index covers that lookup, including the one
                // SQLite runs when an event is deleted or rekeyed.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_event_channels_event_channels_event_id` ON `event_channels` (`event_channels_event_id`)");
                // With AUTOINCREMENT, SQLite records the highest id ever used in sqlite_sequence
                // and never hands out an id that was freed by a delete. For example, if ids 1 to 4
                // existed and 4 was deleted, the next insert gets 5, not 4.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_type` (`event_type_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_type_name` TEXT NOT NULL)");
                // jornada keeps an explicit NOT NULL jornada_order next to its autoincrement id.
                // soccer_match rows point here through soccer_match_jornada_id, and that key
                // cascades, so deleting a jornada deletes its matches and everything hanging off
                // them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `jornada` (`jornada_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jornada_name` TEXT NOT NULL, `jornada_order` INTEGER NOT NULL)");
                // soccer_match_id is both the primary key and a foreign key to event.event_id.
                // Each match is therefore an extension row of exactly one event: a match cannot
                // exist without its event, and deleting the event deletes the match. Score,
                // kickoff, status and stadium may be NULL. Stadium uses ON DELETE SET NULL, so
                // removing a stadium keeps its matches with a NULL stadium; it is the only SET
                // NULL rule in this schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_match` (`soccer_match_id` TEXT NOT NULL, `soccer_match_local_score` TEXT, `soccer_match_away_score` TEXT, `soccer_match_kickoff_time` INTEGER, `soccer_match_status` TEXT, `soccer_match_jornada_id` INTEGER NOT NULL, `soccer_match_local_team_id` TEXT NOT NULL, `soccer_match_away_team_id` TEXT NOT NULL, `soccer_match_stadium_id` TEXT, PRIMARY KEY(`soccer_match_id`), FOREIGN KEY(`soccer_match_id`) REFERENCES `event`(`event_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_jornada_id`) REFERENCES `jornada`(`jornada_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_local_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_away_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_stadium_id`) REFERENCES `stadium`(`stadium_id`) ON UPDATE CASCADE ON DELETE SET NULL )");
                // One index per foreign-key column of soccer_match, with separate indices for the
                // local and away team columns. Without them, deleting a team would scan
                // soccer_match once for each of the two team keys.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_match_soccer_match_jornada_id` ON `soccer_match` (`soccer_match_jornada_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_match_soccer_match_local_team_id` ON `soccer_match` (`soccer_match_local_team_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_match_soccer_match_away_team_id` ON `soccer_match` (`soccer_match_away_team_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_match_soccer_match_stadium_id` ON `soccer_match` (`soccer_match_stadium_id`)");
                // One standings row per team, because the team id alone is the primary key, and a
                // plain insert of a second row for that team fails. The gw through pts columns are
                // TEXT, so ordering by them in SQL compares strings: '10' sorts before '9'.
                // Deleting the team removes its row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_stats` (`soccer_stats_position` INTEGER NOT NULL, `soccer_stats_name` TEXT NOT NULL, `soccer_stats_gw` TEXT NOT NULL, `soccer_stats_gd` TEXT NOT NULL, `soccer_stats_gl` TEXT NOT NULL, `soccer_stats_gf` TEXT NOT NULL, `soccer_stats_ga` TEXT NOT NULL, `soccer_stats_dif` TEXT NOT NULL, `soccer_stats_pts` TEXT NOT NULL, `soccer_stats_created` INTEGER NOT NULL, `soccer_stats_modified` INTEGER NOT NULL, `soccer_stats_team_id` TEXT NOT NULL, PRIMARY KEY(`soccer_stats_team_id`), FOREIGN KEY(`soccer_stats_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each team belongs to one tournament through a NOT NULL key. Deleting the
                // tournament cascades to its teams. From each team it then reaches soccer_stats,
                // soccer_player, soccer_team_lineup, tournament_group, and any soccer_match that
                // names the team as local or away side.
                db.execSQL("CREATE TABLE IF NOT EXISTS `team` (`team_id` TEXT NOT NULL, `team_name` TEXT NOT NULL, `team_created` INTEGER NOT NULL, `team_modified` INTEGER NOT NULL, `team_tournament_id` TEXT NOT NULL, PRIMARY KEY(`team_id`), FOREIGN KEY(`team_tournament_id`) REFERENCES `tournament`(`tournament_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Index on the team primary key. It is declared again under the same name in
                // onValidateSchema and has to stay in step with that declaration.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_team_team_id` ON `team` (`team_id`)");
                // Supports the cascade from tournament: without this index, deleting or rekeying a
                // tournament would scan every team row to find the ones to remove or rewrite.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_team_team_tournament_id` ON `team` (`team_tournament_id`)");
                // Root of the sports tables: tournament has no foreign keys of its own, while
                // event, team, tournament_theme and tournament_group point at tournament_id. Those
                // keys also say ON UPDATE CASCADE, so changing a tournament_id rewrites the stored
                // id in all four child tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tournament` (`tournament_id` TEXT NOT NULL, `tournament_name` TEXT NOT NULL, `tournament_type` TEXT NOT NULL, `tournament_so` INTEGER NOT NULL, `tournament_io` INTEGER NOT NULL, `tournament_created` INTEGER NOT NULL, `tournament_modified` INTEGER NOT NULL, PRIMARY KEY(`tournament_id`))");
                // theme_id is both the primary key and a foreign key to tournament, so a
                // tournament has at most one theme row and the theme shares its id. Every colour
                // column is NOT NULL, so a theme must be inserted complete; a missing value cannot
                // be stored as NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tournament_theme` (`theme_id` TEXT NOT NULL, `theme_tbar_bg_color` TEXT NOT NULL, `theme_tbar_font_color` TEXT NOT NULL, `theme_bbar_bg_color` TEXT NOT NULL, `theme_tmenu_bg_color` TEXT NOT NULL, `theme_s_icon_bg_color` TEXT NOT NULL, `theme_n_icon_bg_color` TEXT NOT NULL, `theme_cont_border_color` TEXT NOT NULL, `theme_cols_font_color` TEXT NOT NULL, `theme_team_font_color` TEXT NOT NULL, `theme_date_font_color` TEXT NOT NULL, `theme_odd_cell_color` TEXT NOT NULL, `theme_even_cell_color` TEXT NOT NULL, `theme_stats_font_color` TEXT NOT NULL, PRIMARY KEY(`theme_id`), FOREIGN KEY(`theme_id`) REFERENCES `tournament`(`tournament_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // A standalone table keyed by topic name. No foreign key points into it or out of
                // it, so writes and deletes here affect no other table, and deleting a tournament
                // or team leaves topics untouched.
                db.execSQL("CREATE TABLE IF NOT EXISTS `subscription_topic` (`subscription_topic_name` TEXT NOT NULL, `subscription_topic_permanent` INTEGER NOT NULL, PRIMARY KEY(`subscription_topic_name`))");
                // Rows hang off one soccer_match and one soccer_match_stat_type, and both keys
                // cascade on delete. Both value columns are NOT NULL TEXT, so a value that is
                // absent has to be stored as some string rather than as NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_match_stat` (`soccer_match_stat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_match_stat_name` TEXT NOT NULL, `soccer_match_stat_away_value` TEXT NOT NULL, `soccer_match_stat_local_value` TEXT NOT NULL, `soccer_match_stat_order` INTEGER NOT NULL, `soccer_match_stat_modified` INTEGER NOT NULL, `soccer_match_stat_soccer_match_id` TEXT NOT NULL, `soccer_match_stat_type_id` INTEGER NOT NULL, FOREIGN KEY(`soccer_match_stat_soccer_match_id`) REFERENCES `soccer_match`(`soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_stat_type_id`) REFERENCES `soccer_match_stat_type`(`soccer_match_stat_type_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Lets the cascade from soccer_match find a match's stat rows by index. It is also
                // the index any per-match query of this table would use.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_match_stat_soccer_match_stat_soccer_match_id` ON `soccer_match_stat` (`soccer_match_stat_soccer_match_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_match_stat_soccer_match_stat_type_id` ON `soccer_match_stat` (`soccer_match_stat_type_id`)");
                // Its type key uses ON UPDATE NO ACTION, while every other foreign key in the
                // schema cascades updates. Changing a soccer_play_type_id that plays still use
                // therefore fails the foreign-key check instead of rewriting the plays. Deleting
                // the type or the match still deletes the plays. Period, minute and second are
                // nullable INTEGERs.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_play` (`soccer_play_id` TEXT NOT NULL, `soccer_play_comment` TEXT, `soccer_play_period` INTEGER, `soccer_play_time` TEXT, `soccer_play_minute` INTEGER, `soccer_play_second` INTEGER, `soccer_match_play_modified` INTEGER NOT NULL, `soccer_play_type_id` INTEGER NOT NULL, `soccer_play_soccer_match_id` TEXT NOT NULL, `soccer_play_order` INTEGER NOT NULL, PRIMARY KEY(`soccer_play_id`), FOREIGN KEY(`soccer_play_type_id`) REFERENCES `soccer_play_type`(`soccer_play_type_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`soccer_play_soccer_match_id`) REFERENCES `soccer_match`(`soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_play_soccer_play_type_id` ON `soccer_play` (`soccer_play_type_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_play_soccer_play_soccer_match_id` ON `soccer_play` (`soccer_play_soccer_match_id`)");
                // Only soccer_match refers to stadium, and it does so with ON DELETE SET NULL.
                // Deleting a stadium is thus the one parent delete in this schema that leaves its
                // child rows in place, each with a NULL stadium id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stadium` (`stadium_id` TEXT NOT NULL, `stadium_name` TEXT NOT NULL, PRIMARY KEY(`stadium_id`))");
                // The column named `order` is an SQL keyword. That is why it is wrapped in
                // backticks here, and any hand-written query that names it must quote it the same
                // way.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_match_stat_type` (`soccer_match_stat_type_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_match_stat_type_name` TEXT NOT NULL, `order` INTEGER NOT NULL)");
                // Lookup table for play types. Deleting one deletes every soccer_play row that
                // uses it, because that key cascades on delete even though updates are not
                // cascaded.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_play_type` (`soccer_play_type_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_play_type_name` TEXT NOT NULL)");
                // soccer_player_team_id is nullable, so a player may exist without a team. SQLite
                // does not check a NULL foreign key, and such a player survives any team delete.
                // When the id is set, deleting the team deletes the player along with their
                // attributes, lineup entries and incidences.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_player` (`soccer_player_id` TEXT NOT NULL, `soccer_player_name` TEXT NOT NULL, `soccer_player_last_name` TEXT NOT NULL, `soccer_player_nickname` TEXT, `soccer_player_team_id` TEXT, `soccer_player_active` INTEGER NOT NULL, PRIMARY KEY(`soccer_player_id`), FOREIGN KEY(`soccer_player_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_player_soccer_player_team_id` ON `soccer_player` (`soccer_player_team_id`)");
                // Attributes carry their own order value and belong to one player through a NOT
                // NULL key. Deleting or rekeying the player cascades here.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_player_attribute` (`soccer_player_attribute_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_player_attribute_value` TEXT NOT NULL, `soccer_player_attribute_name` TEXT NOT NULL, `soccer_player_attribute_order` INTEGER NOT NULL, `soccer_player_attribute_soccer_player_id` TEXT NOT NULL, FOREIGN KEY(`soccer_player_attribute_soccer_player_id`) REFERENCES `soccer_player`(`soccer_player_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_player_attribute_soccer_player_attribute_soccer_player_id` ON `soccer_player_attribute` (`soccer_player_attribute_soccer_player_id`)");
                // The primary key is (team, match, player), so a player appears once per team per
                // match. The composite foreign key needs the matching soccer_team_lineup row
                // first: a lineup for team T in match M must exist before any player row with T
                // and M. The primary-key order differs from the column order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_lineup_player` (`soccer_lineup_player_soccer_player_id` TEXT NOT NULL, `soccer_lineup_player_team_id` TEXT NOT NULL, `soccer_lineup_player_soccer_match_id` TEXT NOT NULL, `soccer_lineup_player_shirt_number` INTEGER, `soccer_lineup_player_field_location` INTEGER, `soccer_lineup_player_position` TEXT, PRIMARY KEY(`soccer_lineup_player_team_id`, `soccer_lineup_player_soccer_match_id`, `soccer_lineup_player_soccer_player_id`), FOREIGN KEY(`soccer_lineup_player_soccer_player_id`) REFERENCES `soccer_player`(`soccer_player_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_lineup_player_team_id`, `soccer_lineup_player_soccer_match_id`) REFERENCES `soccer_team_lineup`(`soccer_team_lineup_team_id`, `soccer_team_lineup_soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_lineup_player_soccer_lineup_player_soccer_player_id` ON `soccer_lineup_player` (`soccer_lineup_player_soccer_player_id`)");
                // Two-column index in the same order as the foreign key to soccer_team_lineup. It
                // lets a cascade from a lineup row find all of that lineup's players in one range
                // lookup.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_lineup_player_soccer_lineup_player_team_id_soccer_lineup_player_soccer_match_id` ON `soccer_lineup_player` (`soccer_lineup_player_team_id`, `soccer_lineup_player_soccer_match_id`)");
                // An incidence refers to one soccer_lineup_player row by all three of its key
                // columns, listed as player, team, match. It can therefore only be written for a
                // player already in that team's lineup for that match. Removing the lineup entry
                // removes its incidences.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_player_incidence` (`soccer_player_incidence_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_player_incidence_time` TEXT NOT NULL, `soccer_player_incidence_type` TEXT, `soccer_player_incidence_soccer_player_id` TEXT NOT NULL, `soccer_player_incidence_team_id` TEXT NOT NULL, `soccer_player_incidence_soccer_match_id` TEXT NOT NULL, FOREIGN KEY(`soccer_player_incidence_soccer_player_id`, `soccer_player_incidence_team_id`, `soccer_player_incidence_soccer_match_id`) REFERENCES `soccer_lineup_player`(`soccer_lineup_player_soccer_player_id`, `soccer_lineup_player_team_id`, `soccer_lineup_player_soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_player_incidence_soccer_player_incidence_soccer_player_id_soccer_player_incidence_team_id_soccer_player_incidence_soccer_match_id` ON `soccer_player_incidence` (`soccer_player_incidence_soccer_player_id`, `soccer_player_incidence_team_id`, `soccer_player_incidence_soccer_match_id`)");
                // One lineup per team per match. The formation key is NOT NULL and cascades on
                // delete, so removing one soccer_formation deletes every lineup that uses it.
                // Through soccer_lineup_player, that delete also removes all their players and
                // incidences.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_team_lineup` (`soccer_team_lineup_team_id` TEXT NOT NULL, `soccer_team_lineup_soccer_match_id` TEXT NOT NULL, `soccer_team_lineup_soccer_formation_id` INTEGER NOT NULL, `soccer_team_lineup_modified` INTEGER NOT NULL, PRIMARY KEY(`soccer_team_lineup_team_id`, `soccer_team_lineup_soccer_match_id`), FOREIGN KEY(`soccer_team_lineup_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_team_lineup_soccer_match_id`) REFERENCES `soccer_match`(`soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_team_lineup_soccer_formation_id`) REFERENCES `soccer_formation`(`soccer_formation_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_team_lineup_soccer_team_lineup_team_id` ON `soccer_team_lineup` (`soccer_team_lineup_team_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_team_lineup_soccer_team_lineup_soccer_match_id` ON `soccer_team_lineup` (`soccer_team_lineup_soccer_match_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_soccer_team_lineup_soccer_team_lineup_soccer_formation_id` ON `soccer_team_lineup` (`soccer_team_lineup_soccer_formation_id`)");
                // Formations have an autoincrement id plus two NOT NULL text columns. Lineups
                // refer to a formation by id, so a formation must exist before any lineup that
                // names it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_formation` (`soccer_formation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_formation_formation` TEXT NOT NULL, `soccer_formation_field_positions` TEXT NOT NULL)");
                // `group` is an SQL keyword. The backticks here, in dropAllTables and in the
                // DELETE built by clearAllTables keep statements on this table valid.
                db.execSQL("CREATE TABLE IF NOT EXISTS `group` (`group_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_name` TEXT NOT NULL, `group_order` INTEGER NOT NULL)");
                // Three-way join in which each (tournament, group, team) triple can appear once.
                // All three parents cascade on delete and on update, so removing any one of them
                // removes the triple.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tournament_group` (`tournament_group_tournament_id` TEXT NOT NULL, `tournament_group_group_id` INTEGER NOT NULL, `tournament_group_team_id` TEXT NOT NULL, PRIMARY KEY(`tournament_group_tournament_id`, `tournament_group_group_id`, `tournament_group_team_id`), FOREIGN KEY(`tournament_group_tournament_id`) REFERENCES `tournament`(`tournament_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`tournament_group_group_id`) REFERENCES `group`(`group_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`tournament_group_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tournament_group_tournament_group_tournament_id` ON `tournament_group` (`tournament_group_tournament_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tournament_group_tournament_group_group_id` ON `tournament_group` (`tournament_group_group_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_tournament_group_tournament_group_team_id` ON `tournament_group` (`tournament_group_team_id`)");
                // Keyed by title plus start date, with no separate id. Two notifications with the
                // same title and start_date collide, while the same title with a different
                // start_date is a new row. A notification_target row must copy both columns to
                // point at one notification.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`notification_title` TEXT NOT NULL, `notification_body` TEXT NOT NULL, `notification_start_date` INTEGER NOT NULL, `notification_expiration_date` INTEGER NOT NULL, `notification_poster_url` TEXT NOT NULL, `notification_more_info_url` TEXT, `notification_type` TEXT NOT NULL, `notification_active` INTEGER NOT NULL, `notification_read` INTEGER NOT NULL, PRIMARY KEY(`notification_title`, `notification_start_date`))");
                // Targets get an autoincrement id and a NOT NULL topic. They reach notifications
                // only through notification_target, so one target can serve many notifications.
                db.execSQL("CREATE TABLE IF NOT EXISTS `target` (`target_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `target_topic` TEXT NOT NULL)");
                // Its composite foreign key uses both notification key columns together. Updating
                // a notification's title or start_date rewrites both copied columns, and deleting
                // the notification removes its target links.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_target` (`notification_target_notification_title` TEXT NOT NULL, `notification_target_notification_start_date` INTEGER NOT NULL, `notification_target_target_id` INTEGER NOT NULL, PRIMARY KEY(`notification_target_notification_title`, `notification_target_notification_start_date`, `notification_target_target_id`), FOREIGN KEY(`notification_target_notification_title`, `notification_target_notification_start_date`) REFERENCES `notification`(`notification_title`, `notification_start_date`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`notification_target_target_id`) REFERENCES `target`(`target_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Single-column indices on title and on start_date. The primary key begins with
                // both of them, so a lookup on the pair can also use the primary key.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_target_notification_target_notification_title` ON `notification_target` (`notification_target_notification_title`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_target_notification_target_notification_start_date` ON `notification_target` (`notification_target_notification_start_date`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_target_notification_target_target_id` ON `notification_target` (`notification_target_target_id`)");
                // Four nullable columns are foreign keys into hmc_link and one is a foreign key
                // into hmc_record_stop_reason; a NULL id is not checked. Every link key uses ON
                // DELETE CASCADE, so deleting one hmc_link row deletes any booking pointing at it
                // through any of the four columns. booking_content_instance_id is plain TEXT
                // without a foreign key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_booking` (`booking_id` TEXT NOT NULL, `booking_recording_state` TEXT, `booking_recording_content_state` TEXT, `booking_created` TEXT, `booking_last_modified` TEXT, `booking_booking_type` TEXT, `booking_content_instance_id` TEXT, `booking_title` TEXT, `booking_is_keep` INTEGER NOT NULL, `booking_record_stop_reason_id` TEXT, `booking_episode_bookings_link_id` INTEGER, `booking_planner_event_link_id` INTEGER, `booking_play_session_link_id` INTEGER, `booking_booking_link_id` INTEGER, PRIMARY KEY(`booking_id`), FOREIGN KEY(`booking_record_stop_reason_id`) REFERENCES `hmc_record_stop_reason`(`record_stop_reason_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_booking_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_episode_bookings_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_play_session_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_planner_event_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each foreign-key column of hmc_booking gets its own index, five in all. A delete
                // in hmc_link or hmc_record_stop_reason can then find the bookings to remove
                // without scanning the table.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_booking_booking_record_stop_reason_id` ON `hmc_booking` (`booking_record_stop_reason_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_booking_booking_booking_link_id` ON `hmc_booking` (`booking_booking_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_booking_booking_episode_bookings_link_id` ON `hmc_booking` (`booking_episode_bookings_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_booking_booking_play_session_link_id` ON `hmc_booking` (`booking_play_session_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_booking_booking_planner_event_link_id` ON `hmc_booking` (`booking_planner_event_link_id`)");
                // The primary key is (content_id, content_title), so the same id with two titles
                // makes two rows, and every child table must carry both columns. Deleting a
                // referenced hmc_link row deletes the content and, through its children, its
                // genres, synopsis, ratings, credits, languages, flags, advisories, media links
                // and content instances.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content` (`content_id` TEXT NOT NULL, `content_title` TEXT NOT NULL, `content_episode_title` TEXT, `content_episode_number` TEXT, `content_season_number` TEXT, `content_duration` INTEGER NOT NULL, `content_production_year` INTEGER, `content_is_erotic` INTEGER NOT NULL, `content_content_type` TEXT, `content_is_adult` INTEGER NOT NULL, `content_is_entitled` INTEGER NOT NULL, `content_video_format` TEXT, `content_audio_format` TEXT, `content_resource` TEXT, `content_star_rating` INTEGER, `content_self_link_id` INTEGER, `content_show_link_id` INTEGER, `content_season_link_id` INTEGER, `content_series_id` INTEGER NOT NULL, `content_order` INTEGER NOT NULL, PRIMARY KEY(`content_id`, `content_title`), FOREIGN KEY(`content_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_show_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_season_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_content_self_link_id` ON `hmc_content` (`content_self_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_content_show_link_id` ON `hmc_content` (`content_show_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_content_season_link_id` ON `hmc_content` (`content_season_link_id`)");
                // Five nullable link keys all cascade on delete, so removing a link that a channel
                // uses removes the channel and its media, genre and schedule rows.
                // channel_is_locked is nullable while is_playable and is_favourite are NOT NULL,
                // so lock state alone can be unknown.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_channel` (`channel_id` TEXT NOT NULL, `channel_is_playable` INTEGER NOT NULL, `channel_is_locked` INTEGER, `channel_is_favourite` INTEGER NOT NULL, `channel_name` TEXT, `channel_number` TEXT, `channel_video_format` TEXT, `channel_type` TEXT, `channel_self_link_id` INTEGER, `channel_favorites_add_link_id` INTEGER, `channel_favorites_remove_link_id` INTEGER, `channel_play_session_link_id` INTEGER, `channel_lock_link_id` INTEGER, PRIMARY KEY(`channel_id`), FOREIGN KEY(`channel_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_favorites_add_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_favorites_remove_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_play_session_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_lock_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_channel_self_link_id` ON `hmc_channel` (`channel_self_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_channel_favorites_add_link_id` ON `hmc_channel` (`channel_favorites_add_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_channel_favorites_remove_link_id` ON `hmc_channel` (`channel_favorites_remove_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_channel_play_session_link_id` ON `hmc_channel` (`channel_play_session_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_channel_lock_link_id` ON `hmc_channel` (`channel_lock_link_id`)");
                // Keyed by a TEXT id with an optional message. Deleting a reason deletes every
                // hmc_booking that names it, because the booking key cascades on delete rather
                // than setting NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_record_stop_reason` (`record_stop_reason_id` TEXT NOT NULL, `record_stop_reason_message` TEXT, PRIMARY KEY(`record_stop_reason_id`))");
                // Devices get an autoincrement id and a NOT NULL name. They reach bookings only
                // through hmc_booking_device, so one device row can be shared by many bookings.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_target_device` (`target_device_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `target_device_name` TEXT NOT NULL)");
                // Pairs bookings with devices, each pair once. Deleting either the booking or the
                // device drops the pairing but leaves the other side in place.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_booking_device` (`booking_device_booking_id` TEXT NOT NULL, `booking_device_device_id` INTEGER NOT NULL, PRIMARY KEY(`booking_device_booking_id`, `booking_device_device_id`), FOREIGN KEY(`booking_device_booking_id`) REFERENCES `hmc_booking`(`booking_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_device_device_id`) REFERENCES `hmc_target_device`(`target_device_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_booking_device_booking_device_booking_id` ON `hmc_booking_device` (`booking_device_booking_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_booking_device_booking_device_device_id` ON `hmc_booking_device` (`booking_device_device_id`)");
                // media_height, media_width and media_adult are NOT NULL, so every media row needs
                // numbers for them even when the true values are unknown. Media rows are shared
                // through hmc_channel_media and hmc_content_media; deleting a media row drops
                // those join rows but not the channel or the content.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_media` (`media_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_url` TEXT, `media_mime_type` TEXT, `media_type` TEXT, `media_height` INTEGER NOT NULL, `media_width` INTEGER NOT NULL, `media_adult` INTEGER NOT NULL)");
                // Join between media and channels, keyed on both ids. Each column is indexed
                // separately so that cascades from either parent can find their rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_channel_media` (`channel_media_media_id` INTEGER NOT NULL, `channel_media_channel_id` TEXT NOT NULL, PRIMARY KEY(`channel_media_media_id`, `channel_media_channel_id`), FOREIGN KEY(`channel_media_media_id`) REFERENCES `hmc_media`(`media_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_media_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_media_channel_media_media_id` ON `hmc_channel_media` (`channel_media_media_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_media_channel_media_channel_id` ON `hmc_channel_media` (`channel_media_channel_id`)");
                // Channel genres are keyed by a TEXT id supplied by the writer, unlike content
                // genres, which use an INTEGER autoincrement id. The two genre tables are not
                // related to each other.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_channel_type_genre` (`channel_type_genre_id` TEXT NOT NULL, `channel_type_genre_name` TEXT NOT NULL, PRIMARY KEY(`channel_type_genre_id`))");
                // Pairs a channel with a channel genre once. Rekeying either parent rewrites the
                // pair, and deleting either removes it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_channel_genre` (`channel_genre_channel_id` TEXT NOT NULL, `channel_genre_channel_type_genre_id` TEXT NOT NULL, PRIMARY KEY(`channel_genre_channel_id`, `channel_genre_channel_type_genre_id`), FOREIGN KEY(`channel_genre_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_genre_channel_type_genre_id`) REFERENCES `hmc_channel_type_genre`(`channel_type_genre_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_genre_channel_genre_channel_id` ON `hmc_channel_genre` (`channel_genre_channel_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_genre_channel_genre_channel_type_genre_id` ON `hmc_channel_genre` (`channel_genre_channel_type_genre_id`)");
                // Errors get their own autoincrement id and reach bookings only through
                // hmc_booking_error, so one error row can be linked to many bookings.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_error` (`error_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error_error` TEXT NOT NULL)");
                // Booking-to-error join. Deleting a booking removes its error links, but the
                // hmc_error rows themselves stay until they are deleted directly.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_booking_error` (`booking_error_booking_id` TEXT NOT NULL, `booking_error_error_id` INTEGER NOT NULL, PRIMARY KEY(`booking_error_booking_id`, `booking_error_error_id`), FOREIGN KEY(`booking_error_booking_id`) REFERENCES `hmc_booking`(`booking_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_error_error_id`) REFERENCES `hmc_error`(`error_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_booking_error_booking_error_booking_id` ON `hmc_booking_error` (`booking_error_booking_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_booking_error_booking_error_error_id` ON `hmc_booking_error` (`booking_error_error_id`)");
                // Content genres use an autoincrement INTEGER id and allow a NULL name, so a genre
                // can be stored before its name is known.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_type_genre` (`content_type_genre_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_type_genre_name` TEXT)");
                // The foreign key uses content id and title, but the primary key is (content_id,
                // genre_id) and leaves the title out. For one content_id and one genre there can
                // be only one row, whatever title it carries.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_genre` (`content_genre_content_id` TEXT NOT NULL, `content_genre_content_title` TEXT NOT NULL, `content_genre_genre_id` INTEGER NOT NULL, PRIMARY KEY(`content_genre_content_id`, `content_genre_genre_id`), FOREIGN KEY(`content_genre_content_id`, `content_genre_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_genre_genre_id`) REFERENCES `hmc_content_type_genre`(`content_type_genre_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_genre_content_genre_content_id_content_genre_content_title` ON `hmc_content_genre` (`content_genre_content_id`, `content_genre_content_title`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_genre_content_genre_genre_id` ON `hmc_content_genre` (`content_genre_genre_id`)");
                // The primary key equals the foreign key, so each content row has at most one
                // synopsis. Both the short and long texts may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_synopsis` (`synopsis_content_id` TEXT NOT NULL, `synopsis_content_title` TEXT NOT NULL, `synopsis_short` TEXT, `synopsis_long` TEXT, PRIMARY KEY(`synopsis_content_id`, `synopsis_content_title`), FOREIGN KEY(`synopsis_content_id`, `synopsis_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_synopsis_synopsis_content_id_synopsis_content_title` ON `hmc_synopsis` (`synopsis_content_id`, `synopsis_content_title`)");
                // Same layout as hmc_synopsis: at most one rating row per content, keyed and
                // linked by id and title, with nullable name and value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_parental_rating` (`parental_rating_content_id` TEXT NOT NULL, `parental_rating_content_title` TEXT NOT NULL, `parental_rating_name` TEXT, `parental_rating_value` TEXT, PRIMARY KEY(`parental_rating_content_id`, `parental_rating_content_title`), FOREIGN KEY(`parental_rating_content_id`, `parental_rating_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_parental_rating_parental_rating_content_id_parental_rating_content_title` ON `hmc_parental_rating` (`parental_rating_content_id`, `parental_rating_content_title`)");
                // Credits have an autoincrement id, a NOT NULL name and an optional type. They are
                // shared with content only through hmc_content_credit.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_credit` (`credit_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `credit_name` TEXT NOT NULL, `credit_type` TEXT)");
                // Like hmc_content_genre, the primary key pairs content_id with the credit id and
                // leaves out the title that the foreign key uses.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_credit` (`content_credit_content_id` TEXT NOT NULL, `content_credit_content_title` TEXT NOT NULL, `content_credit_credit_id` INTEGER NOT NULL, PRIMARY KEY(`content_credit_content_id`, `content_credit_credit_id`), FOREIGN KEY(`content_credit_content_id`, `content_credit_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_credit_credit_id`) REFERENCES `hmc_credit`(`credit_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_credit_content_credit_content_id_content_credit_content_title` ON `hmc_content_credit` (`content_credit_content_id`, `content_credit_content_title`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_credit_content_credit_credit_id` ON `hmc_content_credit` (`content_credit_credit_id`)");
                // Shared by four join tables: audio and subtitle languages of content, and
                // language and subtitle rows of transcode bookings. Deleting one language row
                // removes it from all four.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_language` (`language_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `language_name` TEXT NOT NULL)");
                // Audio languages per content. The primary key is (content_id, language_id), while
                // the foreign key also carries content_audio_language_content_title.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_audio_language` (`content_audio_language_content_id` TEXT NOT NULL, `content_audio_language_content_title` TEXT NOT NULL, `content_audio_language_language_id` INTEGER NOT NULL, PRIMARY KEY(`content_audio_language_content_id`, `content_audio_language_language_id`), FOREIGN KEY(`content_audio_language_content_id`, `content_audio_language_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_audio_language_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_audio_language_content_audio_language_content_id_content_audio_language_content_title` ON `hmc_content_audio_language` (`content_audio_language_content_id`, `content_audio_language_content_title`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_audio_language_content_audio_language_language_id` ON `hmc_content_audio_language` (`content_audio_language_language_id`)");
                // Subtitle languages per content, with the same key layout as the audio table, but
                // a separate table so that both lists can differ.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_subtitle_language` (`content_subtitle_language_content_id` TEXT NOT NULL, `content_subtitle_language_content_title` TEXT NOT NULL, `content_subtitle_language_language_id` INTEGER NOT NULL, PRIMARY KEY(`content_subtitle_language_content_id`, `content_subtitle_language_language_id`), FOREIGN KEY(`content_subtitle_language_content_id`, `content_subtitle_language_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_subtitle_language_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_subtitle_language_content_subtitle_language_content_id_content_subtitle_language_content_title` ON `hmc_content_subtitle_language` (`content_subtitle_language_content_id`, `content_subtitle_language_content_title`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_subtitle_language_content_subtitle_language_language_id` ON `hmc_content_subtitle_language` (`content_subtitle_language_language_id`)");
                // Flags are an autoincrement id with a nullable flag text. Their per-content
                // values live in hmc_content_flag_value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_flag` (`content_flag_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_flag_content_flag` TEXT)");
                // Stores one NOT NULL integer value per content and flag. The primary key is
                // (content_id, flag_id), so a second value for the same content and flag collides
                // whatever the title.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_flag_value` (`content_flag_value_content_id` TEXT NOT NULL, `content_flag_value_content_title` TEXT NOT NULL, `content_flag_value_content_flag_id` INTEGER NOT NULL, `content_flag_value_value` INTEGER NOT NULL, PRIMARY KEY(`content_flag_value_content_id`, `content_flag_value_content_flag_id`), FOREIGN KEY(`content_flag_value_content_id`, `content_flag_value_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_flag_value_content_flag_id`) REFERENCES `hmc_content_flag`(`content_flag_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_flag_value_content_flag_value_content_id_content_flag_value_content_title` ON `hmc_content_flag_value` (`content_flag_value_content_id`, `content_flag_value_content_title`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_flag_value_content_flag_value_content_flag_id` ON `hmc_content_flag_value` (`content_flag_value_content_flag_id`)");
                // Advisories have an autoincrement id and two NOT NULL text columns. Content
                // reaches them only through hmc_content_advisory_item.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_advisory` (`content_advisory_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_advisory_display` TEXT NOT NULL, `content_advisory_flag` TEXT NOT NULL)");
                // Links content to advisories once per (content_id, advisory_id). Deleting either
                // side removes the link.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_advisory_item` (`content_advisory_item_content_id` TEXT NOT NULL, `content_advisory_item_content_title` TEXT NOT NULL, `content_advisory_item_content_advisory_id` INTEGER NOT NULL, PRIMARY KEY(`content_advisory_item_content_id`, `content_advisory_item_content_advisory_id`), FOREIGN KEY(`content_advisory_item_content_id`, `content_advisory_item_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_advisory_item_content_advisory_id`) REFERENCES `hmc_content_advisory`(`content_advisory_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_advisory_item_content_advisory_item_content_id_content_advisory_item_content_title` ON `hmc_content_advisory_item` (`content_advisory_item_content_id`, `content_advisory_item_content_title`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_advisory_item_content_advisory_item_content_advisory_id` ON `hmc_content_advisory_item` (`content_advisory_item_content_advisory_id`)");
                // Parent of fourteen link columns across hmc_booking, hmc_content, hmc_channel and
                // hmc_content_instance, and has no foreign keys itself. Because those keys cascade
                // on delete, removing one link row can delete rows in several tables at once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_link` (`link_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link_href` TEXT NOT NULL, `link_method` TEXT NOT NULL, `link_templated` INTEGER NOT NULL)");
                // References hmc_content_instance, which is created further down. The reference
                // still resolves because SQLite looks for the parent only when rows are written.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_channel_schedule` (`channel_schedule_channel_id` TEXT NOT NULL, `channel_schedule_content_instance_id` TEXT NOT NULL, PRIMARY KEY(`channel_schedule_channel_id`, `channel_schedule_content_instance_id`), FOREIGN KEY(`channel_schedule_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_schedule_content_instance_id`) REFERENCES `hmc_content_instance`(`content_instance_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_schedule_channel_schedule_channel_id` ON `hmc_channel_schedule` (`channel_schedule_channel_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_channel_schedule_channel_schedule_content_instance_id` ON `hmc_channel_schedule` (`channel_schedule_content_instance_id`)");
                // Profiles are keyed by a TEXT id with a NOT NULL name and a NOT NULL integer
                // threshold. Favourites refer to them through user_profile_favorite.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_user_profile` (`user_profile_id` TEXT NOT NULL, `user_profile_display_name` TEXT NOT NULL, `user_profile_parental_rating_threshold` INTEGER NOT NULL, PRIMARY KEY(`user_profile_id`))");
                // Every column except the autoincrement id is nullable, and there are no foreign
                // keys. Rows here can be queued without any other table being filled, and they are
                // untouched by any cascade.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_pending_request` (`pending_request_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pending_request_device_id` TEXT, `pending_request_href` TEXT, `pending_request_method` TEXT, `pending_request_body` TEXT, `pending_request_status` TEXT, `pending_request_timestamp` INTEGER, `pending_request_type` TEXT)");
                // Join between media and content. The primary key is (media_id, content_id), while
                // the foreign key to hmc_content also carries the title.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_media` (`content_media_media_id` INTEGER NOT NULL, `content_media_content_id` TEXT NOT NULL, `content_media_content_title` TEXT NOT NULL, PRIMARY KEY(`content_media_media_id`, `content_media_content_id`), FOREIGN KEY(`content_media_media_id`) REFERENCES `hmc_media`(`media_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_media_content_id`, `content_media_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_media_content_media_media_id` ON `hmc_content_media` (`content_media_media_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_media_content_media_content_id_content_media_content_title` ON `hmc_content_media` (`content_media_content_id`, `content_media_content_title`)");
                // Links profiles to favorite_channel, not to hmc_channel. Deleting either the
                // profile or the favourite channel deletes the pairing.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile_favorite` (`user_profile_favorite_profile_id` TEXT NOT NULL, `user_profile_favorite_channel_id` TEXT NOT NULL, PRIMARY KEY(`user_profile_favorite_profile_id`, `user_profile_favorite_channel_id`), FOREIGN KEY(`user_profile_favorite_profile_id`) REFERENCES `hmc_user_profile`(`user_profile_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`user_profile_favorite_channel_id`) REFERENCES `favorite_channel`(`favorite_channel_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_profile_favorite_user_profile_favorite_profile_id` ON `user_profile_favorite` (`user_profile_favorite_profile_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_profile_favorite_user_profile_favorite_channel_id` ON `user_profile_favorite` (`user_profile_favorite_channel_id`)");
                // Keyed by a TEXT id and without foreign keys. Apart from the id,
                // favorite_channel_channel_select is the only NOT NULL column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channel` (`favorite_channel_id` TEXT NOT NULL, `favorite_channel_sid` TEXT, `favorite_channel_channel_select` INTEGER NOT NULL, `favorite_channel_name` TEXT, `favorite_channel_short_name` TEXT, `favorite_channel_rated` TEXT, `favorite_channel_logo_id` TEXT, PRIMARY KEY(`favorite_channel_id`))");
                // Both halves of the content key are nullable. SQLite skips the foreign-key check
                // when any column of a composite key is NULL, so an instance with a content_id but
                // a NULL title is stored without checking that the content exists. Channel and
                // link keys are nullable as well.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_content_instance` (`content_instance_id` TEXT NOT NULL, `content_instance_source` TEXT, `content_instance_resource` TEXT, `content_instance_start_date_time` TEXT, `content_instance_expiration_date_time` TEXT, `content_instance_duration` INTEGER NOT NULL, `content_instance_last_play_position` INTEGER NOT NULL, `content_instance_is_viewed` INTEGER NOT NULL, `content_instance_content_id` TEXT, `content_instance_content_title` TEXT, `content_instance_channel_id` TEXT, `content_instance_self_link_id` INTEGER, `content_instance_play_session_link_id` INTEGER, PRIMARY KEY(`content_instance_id`), FOREIGN KEY(`content_instance_content_id`, `content_instance_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_instance_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_instance_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_instance_play_session_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_content_id_content_instance_content_title` ON `hmc_content_instance` (`content_instance_content_id`, `content_instance_content_title`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_channel_id` ON `hmc_content_instance` (`content_instance_channel_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_self_link_id` ON `hmc_content_instance` (`content_instance_self_link_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_play_session_link_id` ON `hmc_content_instance` (`content_instance_play_session_link_id`)");
                // Unlike hmc_booking, its content instance id is NOT NULL and a real foreign key.
                // A transcode booking must point at an existing instance, and deleting that
                // instance deletes it together with its language and subtitle rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_transcode_booking` (`transcode_booking_id` TEXT NOT NULL, `transcode_booking_content_instance_id` TEXT NOT NULL, `transcode_booking_booking_type` TEXT, `transcode_booking_title` TEXT, `transcode_booking_transcode_state` TEXT, `transcode_booking_transcoding_content_state` TEXT, `transcode_booking_transcode_profile` TEXT, `transcode_booking_size` INTEGER NOT NULL, `transcode_booking_transcode_percentage` INTEGER NOT NULL, `transcode_booking_duration` INTEGER NOT NULL, `transcode_booking_queue_position` INTEGER NOT NULL, `transcode_booking_download_status` INTEGER NOT NULL, `transcode_booking_download_percentage` INTEGER NOT NULL, `transcode_booking_downloaded_file_id` TEXT, PRIMARY KEY(`transcode_booking_id`), FOREIGN KEY(`transcode_booking_content_instance_id`) REFERENCES `hmc_content_instance`(`content_instance_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Second index on the primary-key column. onValidateSchema expects it under this
                // name, so it has to be kept or removed in both places together.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_transcode_booking_id` ON `hmc_transcode_booking` (`transcode_booking_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_transcode_booking_content_instance_id` ON `hmc_transcode_booking` (`transcode_booking_content_instance_id`)");
                // Languages chosen for a transcode booking, each pair once. Both sides cascade on
                // delete, so deleting a language removes it from every booking.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_transcode_booking_language` (`transcode_booking_language_transcode_booking_id` TEXT NOT NULL, `transcode_booking_language_language_id` INTEGER NOT NULL, PRIMARY KEY(`transcode_booking_language_transcode_booking_id`, `transcode_booking_language_language_id`), FOREIGN KEY(`transcode_booking_language_transcode_booking_id`) REFERENCES `hmc_transcode_booking`(`transcode_booking_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`transcode_booking_language_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_language_transcode_booking_language_transcode_booking_id` ON `hmc_transcode_booking_language` (`transcode_booking_language_transcode_booking_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_language_transcode_booking_language_language_id` ON `hmc_transcode_booking_language` (`transcode_booking_language_language_id`)");
                // Subtitle languages for a transcode booking, with the same layout as the language
                // table but stored separately.
                db.execSQL("CREATE TABLE IF NOT EXISTS `hmc_transcode_booking_subtitle` (`transcode_booking_subtitle_transcode_booking_id` TEXT NOT NULL, `transcode_booking_subtitle_language_id` INTEGER NOT NULL, PRIMARY KEY(`transcode_booking_subtitle_transcode_booking_id`, `transcode_booking_subtitle_language_id`), FOREIGN KEY(`transcode_booking_subtitle_transcode_booking_id`) REFERENCES `hmc_transcode_booking`(`transcode_booking_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`transcode_booking_subtitle_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_subtitle_transcode_booking_subtitle_transcode_booking_id` ON `hmc_transcode_booking_subtitle` (`transcode_booking_subtitle_transcode_booking_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_subtitle_transcode_booking_subtitle_language_id` ON `hmc_transcode_booking_subtitle` (`transcode_booking_subtitle_language_id`)");
                // A standalone table with no foreign keys. Only the id and
                // pending_remote_booking_requst_status are NOT NULL, so the remaining request
                // fields can be filled in later.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pending_remote_booking` (`pending_remote_booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pending_remote_booking_json_body` TEXT, `pending_remote_booking_requst_status` INTEGER NOT NULL, `pending_remote_booking_request_result` TEXT, `pending_remote_booking_result_message` TEXT, `pending_remote_booking_request_date` INTEGER)");
                // Created last and without backticks. It holds a single row whose identity_hash
                // column receives the same string that is passed to OpenHelper below, so an
                // existing file can be matched to this exact layout.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps the table at one row: if createAllTables runs again, the
                // fixed id replaces the earlier row instead of adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36387315dd2e3073987c33cf62791821')");
            }

            // Drops the 63 schema tables in the order they were created. DROP TABLE also removes
            // each table's indices, so no DROP INDEX is needed. IF EXISTS lets a partly built file
            // be cleaned without error. room_master_table is not dropped; the INSERT OR REPLACE in
            // createAllTables overwrites its row later.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // If foreign keys are enforced on this connection, dropping event first empties it
                // with cascades into children such as event_channels and soccer_match. Those
                // tables are dropped right after, so the cascades only make extra work.
                db.execSQL("DROP TABLE IF EXISTS `event`");
                db.execSQL("DROP TABLE IF EXISTS `event_channels`");
                db.execSQL("DROP TABLE IF EXISTS `event_type`");
                db.execSQL("DROP TABLE IF EXISTS `jornada`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_match`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_stats`");
                db.execSQL("DROP TABLE IF EXISTS `team`");
                // tournament goes after event and team, which hold its main children. Its
                // remaining children, tournament_theme and tournament_group, follow in the next
                // statements.
                db.execSQL("DROP TABLE IF EXISTS `tournament`");
                db.execSQL("DROP TABLE IF EXISTS `tournament_theme`");
                db.execSQL("DROP TABLE IF EXISTS `subscription_topic`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_match_stat`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_play`");
                db.execSQL("DROP TABLE IF EXISTS `stadium`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_match_stat_type`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_play_type`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_player`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_player_attribute`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_lineup_player`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_player_incidence`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_team_lineup`");
                db.execSQL("DROP TABLE IF EXISTS `soccer_formation`");
                // Backticks are needed because group is an SQL keyword; an unquoted DROP TABLE
                // group would be a syntax error.
                db.execSQL("DROP TABLE IF EXISTS `group`");
                db.execSQL("DROP TABLE IF EXISTS `tournament_group`");
                db.execSQL("DROP TABLE IF EXISTS `notification`");
                db.execSQL("DROP TABLE IF EXISTS `target`");
                db.execSQL("DROP TABLE IF EXISTS `notification_target`");
                // hmc_booking is dropped before hmc_link and hmc_record_stop_reason, which it
                // points to. Parents that go later may still cascade into child tables that
                // remain.
                db.execSQL("DROP TABLE IF EXISTS `hmc_booking`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_channel`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_record_stop_reason`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_target_device`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_booking_device`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_media`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_channel_media`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_channel_type_genre`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_channel_genre`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_error`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_booking_error`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_type_genre`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_genre`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_synopsis`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_parental_rating`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_credit`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_credit`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_language`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_audio_language`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_subtitle_language`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_flag`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_flag_value`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_advisory`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_advisory_item`");
                // hmc_link goes after most tables that point at it, but before
                // hmc_content_instance, which still has link keys. With enforcement on, that
                // instance table is emptied by the cascade before it is dropped.
                db.execSQL("DROP TABLE IF EXISTS `hmc_link`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_channel_schedule`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_user_profile`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_pending_request`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_media`");
                db.execSQL("DROP TABLE IF EXISTS `user_profile_favorite`");
                db.execSQL("DROP TABLE IF EXISTS `favorite_channel`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_content_instance`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_transcode_booking`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_transcode_booking_language`");
                db.execSQL("DROP TABLE IF EXISTS `hmc_transcode_booking_subtitle`");
                // The last entity table. After this only room_master_table remains in the file,
                // apart from SQLite's own internal tables.
                db.execSQL("DROP TABLE IF EXISTS `pending_remote_booking`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Nothing to do when the tables are first created.
            }

            // Runs each time the database is opened. It stores db into the inherited mDatabase
            // first, so that code reached from the tracker setup or from the callbacks can use the
            // open connection.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares change tracking on this connection after foreign keys are on and before
                // any registered callback gets a chance to write.
                internalInitInvalidationTracker(db);
                // Copies the inherited callback list into a local once. A null list means no
                // callbacks were registered, and the loop is skipped.
                final List<? extends BookingDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    // Each registered callback receives the same db, in list order, after
                    // enforcement and tracking are already set up.
                    for (BookingDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            // Drops the FTS synchronisation triggers through the library helper before a migration
            // starts, so schema changes do not run into triggers that name tables being altered.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Builds each table's expected columns, foreign keys and indices in memory, reads the
            // real shape with TableInfo.read and compares the two with equals, in creation order.
            // It returns at the first mismatch, so a file with three bad tables reports only the
            // first. A positive result with a null message comes only after all 63 tables match.
            @Override
            public OpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each map and set is sized to its entry count, seven columns here. The number is
                // only a capacity hint and plays no part in the comparison.
                final HashMap<String, TableInfo.Column> _columns0 = new HashMap<>(7);
                // The first number follows the column's place in the PRIMARY KEY clause, and is 0
                // for columns outside it; the final boolean mirrors NOT NULL. Composite keys show
                // this: soccer_lineup_player gives team_id 1, match_id 2 and player_id 3, which is
                // its key order, not its column order.
                _columns0.put("event_id", new TableInfo.Column(1, 1, "event_id", "TEXT", null, true));
                _columns0.put("event_start_time", new TableInfo.Column(0, 1, "event_start_time", "INTEGER", null, true));
                _columns0.put("event_created", new TableInfo.Column(0, 1, "event_created", "INTEGER", null, true));
                _columns0.put("event_modified", new TableInfo.Column(0, 1, "event_modified", "INTEGER", null, true));
                _columns0.put("event_tournament_id", new TableInfo.Column(0, 1, "event_tournament_id", "TEXT", null, true));
                _columns0.put("event_event_type_id", new TableInfo.Column(0, 1, "event_event_type_id", "INTEGER", null, true));
                _columns0.put("event_bluetogo", new TableInfo.Column(0, 1, "event_bluetogo", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys0 = new HashSet<>(2);
                // After the parent table come the ON DELETE and then the ON UPDATE actions from
                // the DDL. soccer_match's stadium key, for instance, reads SET NULL then CASCADE,
                // matching ON UPDATE CASCADE ON DELETE SET NULL.
                _foreignKeys0.add(new TableInfo.ForeignKey("tournament", "CASCADE", "CASCADE", Arrays.asList("event_tournament_id"), Arrays.asList("tournament_id")));
                _foreignKeys0.add(new TableInfo.ForeignKey("event_type", "CASCADE", "CASCADE", Arrays.asList("event_event_type_id"), Arrays.asList("event_type_id")));
                final HashSet<TableInfo.Index> _indices0 = new HashSet<>(3);
                // false matches the plain, non-UNIQUE CREATE INDEX. The name, the column list and
                // ASC must agree with the statement in createAllTables.
                _indices0.add(new TableInfo.Index("index_event_event_id", false, Arrays.asList("event_id"), Arrays.asList("ASC")));
                _indices0.add(new TableInfo.Index("index_event_event_tournament_id", false, Arrays.asList("event_tournament_id"), Arrays.asList("ASC")));
                _indices0.add(new TableInfo.Index("index_event_event_event_type_id", false, Arrays.asList("event_event_type_id"), Arrays.asList("ASC")));
                final TableInfo _info0 = new TableInfo("event", _columns0, _foreignKeys0, _indices0);
                // Reads the event table as it exists in db. After an older or partly applied
                // layout, this shape can differ from the one described above.
                final TableInfo _existing0 = TableInfo.read(db, "event");
                // Any difference returns at once with success false, and the tables after this one
                // are not examined.
                if (!_info0.equals(_existing0)) {
                    // The message carries the table name, its entity class, and both shapes
                    // printed in full, so a failure shows which column, key or index differs.
                    return new OpenHelper.ValidationResult("event(sky.com.database.entity.sports.Event).\n"
                            + " Expected:\n" + _info0 + "\n"
                            + " Found:\n" + _existing0, false);
                }
                // Both key columns carry positions 1 and 2, matching PRIMARY KEY(id_channel,
                // event_id). There is one foreign key and one index, because the channel side has
                // neither.
                final HashMap<String, TableInfo.Column> _columns1 = new HashMap<>(2);
                _columns1.put("event_channels_id_channel", new TableInfo.Column(1, 1, "event_channels_id_channel", "TEXT", null, true));
                _columns1.put("event_channels_event_id", new TableInfo.Column(2, 1, "event_channels_event_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys1 = new HashSet<>(1);
                _foreignKeys1.add(new TableInfo.ForeignKey("event", "CASCADE", "CASCADE", Arrays.asList("event_channels_event_id"), Arrays.asList("event_id")));
                final HashSet<TableInfo.Index> _indices1 = new HashSet<>(1);
                _indices1.add(new TableInfo.Index("index_event_channels_event_channels_event_id", false, Arrays.asList("event_channels_event_id"), Arrays.asList("ASC")));
                final TableInfo _info1 = new TableInfo("event_channels", _columns1, _foreignKeys1, _indices1);
                final TableInfo _existing1 = TableInfo.read(db, "event_channels");
                if (!_info1.equals(_existing1)) {
                    return new OpenHelper.ValidationResult("event_channels(sky.com.database.entity.sports.EventChannel).\n"
                            + " Expected:\n" + _info1 + "\n"
                            + " Found:\n" + _existing1, false);
                }
                // For event_type_id only the details given here are declared: INTEGER type, key
                // position 1 and NOT NULL. No foreign keys or indices are expected for this table.
                final HashMap<String, TableInfo.Column> _columns2 = new HashMap<>(2);
                _columns2.put("event_type_id", new TableInfo.Column(1, 1, "event_type_id", "INTEGER", null, true));
                _columns2.put("event_type_name", new TableInfo.Column(0, 1, "event_type_name", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys2 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices2 = new HashSet<>(0);
                final TableInfo _info2 = new TableInfo("event_type", _columns2, _foreignKeys2, _indices2);
                final TableInfo _existing2 = TableInfo.read(db, "event_type");
                if (!_info2.equals(_existing2)) {
                    return new OpenHelper.ValidationResult("event_type(sky.com.database.entity.sports.EventType).\n"
                            + " Expected:\n" + _info2 + "\n"
                            + " Found:\n" + _existing2, false);
                }
                // The empty foreign-key and index sets state that jornada has neither. Adding one
                // in createAllTables means adding it here as well.
                final HashMap<String, TableInfo.Column> _columns3 = new HashMap<>(3);
                _columns3.put("jornada_id", new TableInfo.Column(1, 1, "jornada_id", "INTEGER", null, true));
                _columns3.put("jornada_name", new TableInfo.Column(0, 1, "jornada_name", "TEXT", null, true));
                _columns3.put("jornada_order", new TableInfo.Column(0, 1, "jornada_order", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys3 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices3 = new HashSet<>(0);
                final TableInfo _info3 = new TableInfo("jornada", _columns3, _foreignKeys3, _indices3);
                final TableInfo _existing3 = TableInfo.read(db, "jornada");
                if (!_info3.equals(_existing3)) {
                    return new OpenHelper.ValidationResult("jornada(sky.com.database.entity.sports.Jornada).\n"
                            + " Expected:\n" + _info3 + "\n"
                            + " Found:\n" + _existing3, false);
                }
                // The nullable columns (scores, kickoff, status and stadium) pass false as their
                // last argument, matching their missing NOT NULL in the DDL. Changing one without
                // the other makes this block return a mismatch.
                final HashMap<String, TableInfo.Column> _columns4 = new HashMap<>(9);
                _columns4.put("soccer_match_id", new TableInfo.Column(1, 1, "soccer_match_id", "TEXT", null, true));
                _columns4.put("soccer_match_local_score", new TableInfo.Column(0, 1, "soccer_match_local_score", "TEXT", null, false));
                _columns4.put("soccer_match_away_score", new TableInfo.Column(0, 1, "soccer_match_away_score", "TEXT", null, false));
                _columns4.put("soccer_match_kickoff_time", new TableInfo.Column(0, 1, "soccer_match_kickoff_time", "INTEGER", null, false));
                _columns4.put("soccer_match_status", new TableInfo.Column(0, 1, "soccer_match_status", "TEXT", null, false));
                _columns4.put("soccer_match_jornada_id", new TableInfo.Column(0, 1, "soccer_match_jornada_id", "INTEGER", null, true));
                _columns4.put("soccer_match_local_team_id", new TableInfo.Column(0, 1, "soccer_match_local_team_id", "TEXT", null, true));
                _columns4.put("soccer_match_away_team_id", new TableInfo.Column(0, 1, "soccer_match_away_team_id", "TEXT", null, true));
                _columns4.put("soccer_match_stadium_id", new TableInfo.Column(0, 1, "soccer_match_stadium_id", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys4 = new HashSet<>(5);
                // The same column is both primary key and foreign key to event. Here that shows as
                // key position 1 on soccer_match_id plus a foreign key from it to event_id.
                _foreignKeys4.add(new TableInfo.ForeignKey("event", "CASCADE", "CASCADE", Arrays.asList("soccer_match_id"), Arrays.asList("event_id")));
                _foreignKeys4.add(new TableInfo.ForeignKey("jornada", "CASCADE", "CASCADE", Arrays.asList("soccer_match_jornada_id"), Arrays.asList("jornada_id")));
                _foreignKeys4.add(new TableInfo.ForeignKey("team", "CASCADE", "CASCADE", Arrays.asList("soccer_match_local_team_id"), Arrays.asList("team_id")));
                _foreignKeys4.add(new TableInfo.ForeignKey("team", "CASCADE", "CASCADE", Arrays.asList("soccer_match_away_team_id"), Arrays.asList("team_id")));
                // The only foreign key with SET NULL as its delete action, expected exactly as the
                // DDL writes it.
                _foreignKeys4.add(new TableInfo.ForeignKey("stadium", "SET NULL", "CASCADE", Arrays.asList("soccer_match_stadium_id"), Arrays.asList("stadium_id")));
                final HashSet<TableInfo.Index> _indices4 = new HashSet<>(4);
                _indices4.add(new TableInfo.Index("index_soccer_match_soccer_match_jornada_id", false, Arrays.asList("soccer_match_jornada_id"), Arrays.asList("ASC")));
                _indices4.add(new TableInfo.Index("index_soccer_match_soccer_match_local_team_id", false, Arrays.asList("soccer_match_local_team_id"), Arrays.asList("ASC")));
                _indices4.add(new TableInfo.Index("index_soccer_match_soccer_match_away_team_id", false, Arrays.asList("soccer_match_away_team_id"), Arrays.asList("ASC")));
                _indices4.add(new TableInfo.Index("index_soccer_match_soccer_match_stadium_id", false, Arrays.asList("soccer_match_stadium_id"), Arrays.asList("ASC")));
                final TableInfo _info4 = new TableInfo("soccer_match", _columns4, _foreignKeys4, _indices4);
                final TableInfo _existing4 = TableInfo.read(db, "soccer_match");
                if (!_info4.equals(_existing4)) {
                    return new OpenHelper.ValidationResult("soccer_match(sky.com.database.entity.sports.soccer.SoccerMatch).\n"
                            + " Expected:\n" + _info4 + "\n"
                            + " Found:\n" + _existing4, false);
                }
                // The team id column comes last in declaration order yet gets position 1, which
                // shows that the number tracks the PRIMARY KEY clause and not column order. No
                // index is expected, just as createAllTables creates none.
                final HashMap<String, TableInfo.Column> _columns5 = new HashMap<>(12);
                _columns5.put("soccer_stats_position", new TableInfo.Column(0, 1, "soccer_stats_position", "INTEGER", null, true));
                _columns5.put("soccer_stats_name", new TableInfo.Column(0, 1, "soccer_stats_name", "TEXT", null, true));
                _columns5.put("soccer_stats_gw", new TableInfo.Column(0, 1, "soccer_stats_gw", "TEXT", null, true));
                _columns5.put("soccer_stats_gd", new TableInfo.Column(0, 1, "soccer_stats_gd", "TEXT", null, true));
                _columns5.put("soccer_stats_gl", new TableInfo.Column(0, 1, "soccer_stats_gl", "TEXT", null, true));
                _columns5.put("soccer_stats_gf", new TableInfo.Column(0, 1, "soccer_stats_gf", "TEXT", null, true));
                _columns5.put("soccer_stats_ga", new TableInfo.Column(0, 1, "soccer_stats_ga", "TEXT", null, true));
                _columns5.put("soccer_stats_dif", new TableInfo.Column(0, 1, "soccer_stats_dif", "TEXT", null, true));
                _columns5.put("soccer_stats_pts", new TableInfo.Column(0, 1, "soccer_stats_pts", "TEXT", null, true));
                _columns5.put("soccer_stats_created", new TableInfo.Column(0, 1, "soccer_stats_created", "INTEGER", null, true));
                _columns5.put("soccer_stats_modified", new TableInfo.Column(0, 1, "soccer_stats_modified", "INTEGER", null, true));
                _columns5.put("soccer_stats_team_id", new TableInfo.Column(1, 1, "soccer_stats_team_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys5 = new HashSet<>(1);
                _foreignKeys5.add(new TableInfo.ForeignKey("team", "CASCADE", "CASCADE", Arrays.asList("soccer_stats_team_id"), Arrays.asList("team_id")));
                final HashSet<TableInfo.Index> _indices5 = new HashSet<>(0);
                final TableInfo _info5 = new TableInfo("soccer_stats", _columns5, _foreignKeys5, _indices5);
                final TableInfo _existing5 = TableInfo.read(db, "soccer_stats");
                if (!_info5.equals(_existing5)) {
                    return new OpenHelper.ValidationResult("soccer_stats(sky.com.database.entity.sports.soccer.SoccerStats).\n"
                            + " Expected:\n" + _info5 + "\n"
                            + " Found:\n" + _existing5, false);
                }
                // Two indices are expected, one on team_id alone and one on team_tournament_id,
                // mirroring the two CREATE INDEX statements that follow the team table.
                final HashMap<String, TableInfo.Column> _columns6 = new HashMap<>(5);
                _columns6.put("team_id", new TableInfo.Column(1, 1, "team_id", "TEXT", null, true));
                _columns6.put("team_name", new TableInfo.Column(0, 1, "team_name", "TEXT", null, true));
                _columns6.put("team_created", new TableInfo.Column(0, 1, "team_created", "INTEGER", null, true));
                _columns6.put("team_modified", new TableInfo.Column(0, 1, "team_modified", "INTEGER", null, true));
                _columns6.put("team_tournament_id", new TableInfo.Column(0, 1, "team_tournament_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys6 = new HashSet<>(1);
                _foreignKeys6.add(new TableInfo.ForeignKey("tournament", "CASCADE", "CASCADE", Arrays.asList("team_tournament_id"), Arrays.asList("tournament_id")));
                final HashSet<TableInfo.Index> _indices6 = new HashSet<>(2);
                _indices6.add(new TableInfo.Index("index_team_team_id", false, Arrays.asList("team_id"), Arrays.asList("ASC")));
                _indices6.add(new TableInfo.Index("index_team_team_tournament_id", false, Arrays.asList("team_tournament_id"), Arrays.asList("ASC")));
                final TableInfo _info6 = new TableInfo("team", _columns6, _foreignKeys6, _indices6);
                final TableInfo _existing6 = TableInfo.read(db, "team");
                if (!_info6.equals(_existing6)) {
                    return new OpenHelper.ValidationResult("team(sky.com.database.entity.sports.Team).\n"
                            + " Expected:\n" + _info6 + "\n"
                            + " Found:\n" + _existing6, false);
                }
                // Seven NOT NULL columns with only tournament_id in the key, and empty key and
                // index sets, mirroring a table that other tables point to but that points
                // nowhere.
                final HashMap<String, TableInfo.Column> _columns7 = new HashMap<>(7);
                _columns7.put("tournament_id", new TableInfo.Column(1, 1, "tournament_id", "TEXT", null, true));
                _columns7.put("tournament_name", new TableInfo.Column(0, 1, "tournament_name", "TEXT", null, true));
                _columns7.put("tournament_type", new TableInfo.Column(0, 1, "tournament_type", "TEXT", null, true));
                _columns7.put("tournament_so", new TableInfo.Column(0, 1, "tournament_so", "INTEGER", null, true));
                _columns7.put("tournament_io", new TableInfo.Column(0, 1, "tournament_io", "INTEGER", null, true));
                _columns7.put("tournament_created", new TableInfo.Column(0, 1, "tournament_created", "INTEGER", null, true));
                _columns7.put("tournament_modified", new TableInfo.Column(0, 1, "tournament_modified", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys7 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices7 = new HashSet<>(0);
                final TableInfo _info7 = new TableInfo("tournament", _columns7, _foreignKeys7, _indices7);
                final TableInfo _existing7 = TableInfo.read(db, "tournament");
                if (!_info7.equals(_existing7)) {
                    return new OpenHelper.ValidationResult("tournament(sky.com.database.entity.sports.Tournament).\n"
                            + " Expected:\n" + _info7 + "\n"
                            + " Found:\n" + _existing7, false);
                }
                // Fourteen entries, all with NOT NULL true. Only theme_id has key position 1, and
                // it is also the single foreign key to tournament.
                final HashMap<String, TableInfo.Column> _columns8 = new HashMap<>(14);
                _columns8.put("theme_id", new TableInfo.Column(1, 1, "theme_id", "TEXT", null, true));
                _columns8.put("theme_tbar_bg_color", new TableInfo.Column(0, 1, "theme_tbar_bg_color", "TEXT", null, true));
                _columns8.put("theme_tbar_font_color", new TableInfo.Column(0, 1, "theme_tbar_font_color", "TEXT", null, true));
                _columns8.put("theme_bbar_bg_color", new TableInfo.Column(0, 1, "theme_bbar_bg_color", "TEXT", null, true));
                _columns8.put("theme_tmenu_bg_color", new TableInfo.Column(0, 1, "theme_tmenu_bg_color", "TEXT", null, true));
                _columns8.put("theme_s_icon_bg_color", new TableInfo.Column(0, 1, "theme_s_icon_bg_color", "TEXT", null, true));
                _columns8.put("theme_n_icon_bg_color", new TableInfo.Column(0, 1, "theme_n_icon_bg_color", "TEXT", null, true));
                _columns8.put("theme_cont_border_color", new TableInfo.Column(0, 1, "theme_cont_border_color", "TEXT", null, true));
                _columns8.put("theme_cols_font_color", new TableInfo.Column(0, 1, "theme_cols_font_color", "TEXT", null, true));
                _columns8.put("theme_team_font_color", new TableInfo.Column(0, 1, "theme_team_font_color", "TEXT", null, true));
                _columns8.put("theme_date_font_color", new TableInfo.Column(0, 1, "theme_date_font_color", "TEXT", null, true));
                _columns8.put("theme_odd_cell_color", new TableInfo.Column(0, 1, "theme_odd_cell_color", "TEXT", null, true));
                _columns8.put("theme_even_cell_color", new TableInfo.Column(0, 1, "theme_even_cell_color", "TEXT", null, true));
                _columns8.put("theme_stats_font_color", new TableInfo.Column(0, 1, "theme_stats_font_color", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys8 = new HashSet<>(1);
                _foreignKeys8.add(new TableInfo.ForeignKey("tournament", "CASCADE", "CASCADE", Arrays.asList("theme_id"), Arrays.asList("tournament_id")));
                final HashSet<TableInfo.Index> _indices8 = new HashSet<>(0);
                final TableInfo _info8 = new TableInfo("tournament_theme", _columns8, _foreignKeys8, _indices8);
                final TableInfo _existing8 = TableInfo.read(db, "tournament_theme");
                if (!_info8.equals(_existing8)) {
                    return new OpenHelper.ValidationResult("tournament_theme(sky.com.database.entity.sports.TournamentTheme).\n"
                            + " Expected:\n" + _info8 + "\n"
                            + " Found:\n" + _existing8, false);
                }
                // Two columns, the name as key position 1 and a NOT NULL integer flag, with
                // nothing linking this table to others.
                final HashMap<String, TableInfo.Column> _columns9 = new HashMap<>(2);
                _columns9.put("subscription_topic_name", new TableInfo.Column(1, 1, "subscription_topic_name", "TEXT", null, true));
                _columns9.put("subscription_topic_permanent", new TableInfo.Column(0, 1, "subscription_topic_permanent", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys9 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices9 = new HashSet<>(0);
                final TableInfo _info9 = new TableInfo("subscription_topic", _columns9, _foreignKeys9, _indices9);
                final TableInfo _existing9 = TableInfo.read(db, "subscription_topic");
                if (!_info9.equals(_existing9)) {
                    return new OpenHelper.ValidationResult("subscription_topic(sky.com.database.entity.notifications.SubscriptionTopic).\n"
                            + " Expected:\n" + _info9 + "\n"
                            + " Found:\n" + _existing9, false);
                }
                // The autoincrement id is key position 1. The two foreign keys point at
                // soccer_match and soccer_match_stat_type, each with its own index.
                final HashMap<String, TableInfo.Column> _columns10 = new HashMap<>(8);
                _columns10.put("soccer_match_stat_id", new TableInfo.Column(1, 1, "soccer_match_stat_id", "INTEGER", null, true));
                _columns10.put("soccer_match_stat_name", new TableInfo.Column(0, 1, "soccer_match_stat_name", "TEXT", null, true));
                _columns10.put("soccer_match_stat_away_value", new TableInfo.Column(0, 1, "soccer_match_stat_away_value", "TEXT", null, true));
                _columns10.put("soccer_match_stat_local_value", new TableInfo.Column(0, 1, "soccer_match_stat_local_value", "TEXT", null, true));
                _columns10.put("soccer_match_stat_order", new TableInfo.Column(0, 1, "soccer_match_stat_order", "INTEGER", null, true));
                _columns10.put("soccer_match_stat_modified", new TableInfo.Column(0, 1, "soccer_match_stat_modified", "INTEGER", null, true));
                _columns10.put("soccer_match_stat_soccer_match_id", new TableInfo.Column(0, 1, "soccer_match_stat_soccer_match_id", "TEXT", null, true));
                _columns10.put("soccer_match_stat_type_id", new TableInfo.Column(0, 1, "soccer_match_stat_type_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys10 = new HashSet<>(2);
                _foreignKeys10.add(new TableInfo.ForeignKey("soccer_match", "CASCADE", "CASCADE", Arrays.asList("soccer_match_stat_soccer_match_id"), Arrays.asList("soccer_match_id")));
                _foreignKeys10.add(new TableInfo.ForeignKey("soccer_match_stat_type", "CASCADE", "CASCADE", Arrays.asList("soccer_match_stat_type_id"), Arrays.asList("soccer_match_stat_type_id")));
                final HashSet<TableInfo.Index> _indices10 = new HashSet<>(2);
                _indices10.add(new TableInfo.Index("index_soccer_match_stat_soccer_match_stat_soccer_match_id", false, Arrays.asList("soccer_match_stat_soccer_match_id"), Arrays.asList("ASC")));
                _indices10.add(new TableInfo.Index("index_soccer_match_stat_soccer_match_stat_type_id", false, Arrays.asList("soccer_match_stat_type_id"), Arrays.asList("ASC")));
                final TableInfo _info10 = new TableInfo("soccer_match_stat", _columns10, _foreignKeys10, _indices10);
                final TableInfo _existing10 = TableInfo.read(db, "soccer_match_stat");
                if (!_info10.equals(_existing10)) {
                    return new OpenHelper.ValidationResult("soccer_match_stat(sky.com.database.entity.sports.soccer.SoccerMatchStat).\n"
                            + " Expected:\n" + _info10 + "\n"
                            + " Found:\n" + _existing10, false);
                }
                // Five nullable columns pass false: comment, period, time, minute and second. The
                // other five are NOT NULL, including the play order and the modified value.
                final HashMap<String, TableInfo.Column> _columns11 = new HashMap<>(10);
                _columns11.put("soccer_play_id", new TableInfo.Column(1, 1, "soccer_play_id", "TEXT", null, true));
                _columns11.put("soccer_play_comment", new TableInfo.Column(0, 1, "soccer_play_comment", "TEXT", null, false));
                _columns11.put("soccer_play_period", new TableInfo.Column(0, 1, "soccer_play_period", "INTEGER", null, false));
                _columns11.put("soccer_play_time", new TableInfo.Column(0, 1, "soccer_play_time", "TEXT", null, false));
                _columns11.put("soccer_play_minute", new TableInfo.Column(0, 1, "soccer_play_minute", "INTEGER", null, false));
                _columns11.put("soccer_play_second", new TableInfo.Column(0, 1, "soccer_play_second", "INTEGER", null, false));
                _columns11.put("soccer_match_play_modified", new TableInfo.Column(0, 1, "soccer_match_play_modified", "INTEGER", null, true));
                _columns11.put("soccer_play_type_id", new TableInfo.Column(0, 1, "soccer_play_type_id", "INTEGER", null, true));
                _columns11.put("soccer_play_soccer_match_id", new TableInfo.Column(0, 1, "soccer_play_soccer_match_id", "TEXT", null, true));
                _columns11.put("soccer_play_order", new TableInfo.Column(0, 1, "soccer_play_order", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys11 = new HashSet<>(2);
                // The update action is NO ACTION, exactly as in the DDL, while the delete action
                // is CASCADE. It is the one place where the two actions differ in this schema's
                // cascades.
                _foreignKeys11.add(new TableInfo.ForeignKey("soccer_play_type", "CASCADE", "NO ACTION", Arrays.asList("soccer_play_type_id"), Arrays.asList("soccer_play_type_id")));
                _foreignKeys11.add(new TableInfo.ForeignKey("soccer_match", "CASCADE", "CASCADE", Arrays.asList("soccer_play_soccer_match_id"), Arrays.asList("soccer_match_id")));
                final HashSet<TableInfo.Index> _indices11 = new HashSet<>(2);
                _indices11.add(new TableInfo.Index("index_soccer_play_soccer_play_type_id", false, Arrays.asList("soccer_play_type_id"), Arrays.asList("ASC")));
                _indices11.add(new TableInfo.Index("index_soccer_play_soccer_play_soccer_match_id", false, Arrays.asList("soccer_play_soccer_match_id"), Arrays.asList("ASC")));
                final TableInfo _info11 = new TableInfo("soccer_play", _columns11, _foreignKeys11, _indices11);
                final TableInfo _existing11 = TableInfo.read(db, "soccer_play");
                if (!_info11.equals(_existing11)) {
                    return new OpenHelper.ValidationResult("soccer_play(sky.com.database.entity.sports.soccer.SoccerPlay).\n"
                            + " Expected:\n" + _info11 + "\n"
                            + " Found:\n" + _existing11, false);
                }
                // Two NOT NULL text columns with the id as key position 1, and no keys or indices.
                final HashMap<String, TableInfo.Column> _columns12 = new HashMap<>(2);
                _columns12.put("stadium_id", new TableInfo.Column(1, 1, "stadium_id", "TEXT", null, true));
                _columns12.put("stadium_name", new TableInfo.Column(0, 1, "stadium_name", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys12 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices12 = new HashSet<>(0);
                final TableInfo _info12 = new TableInfo("stadium", _columns12, _foreignKeys12, _indices12);
                final TableInfo _existing12 = TableInfo.read(db, "stadium");
                if (!_info12.equals(_existing12)) {
                    return new OpenHelper.ValidationResult("stadium(sky.com.database.entity.sports.Stadium).\n"
                            + " Expected:\n" + _info12 + "\n"
                            + " Found:\n" + _existing12, false);
                }
                // Three columns with the id as key position 1. The name column and order are both
                // NOT NULL.
                final HashMap<String, TableInfo.Column> _columns13 = new HashMap<>(3);
                _columns13.put("soccer_match_stat_type_id", new TableInfo.Column(1, 1, "soccer_match_stat_type_id", "INTEGER", null, true));
                _columns13.put("soccer_match_stat_type_name", new TableInfo.Column(0, 1, "soccer_match_stat_type_name", "TEXT", null, true));
                // The map key and column name are the bare word order; the backticks belong only
                // to SQL text.
                _columns13.put("order", new TableInfo.Column(0, 1, "order", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys13 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices13 = new HashSet<>(0);
                final TableInfo _info13 = new TableInfo("soccer_match_stat_type", _columns13, _foreignKeys13, _indices13);
                final TableInfo _existing13 = TableInfo.read(db, "soccer_match_stat_type");
                if (!_info13.equals(_existing13)) {
                    return new OpenHelper.ValidationResult("soccer_match_stat_type(sky.com.database.entity.sports.soccer.SoccerMatchStatType).\n"
                            + " Expected:\n" + _info13 + "\n"
                            + " Found:\n" + _existing13, false);
                }
                // Two NOT NULL columns with the INTEGER id as key position 1. No keys or indices
                // are expected.
                final HashMap<String, TableInfo.Column> _columns14 = new HashMap<>(2);
                _columns14.put("soccer_play_type_id", new TableInfo.Column(1, 1, "soccer_play_type_id", "INTEGER", null, true));
                _columns14.put("soccer_play_type_name", new TableInfo.Column(0, 1, "soccer_play_type_name", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys14 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices14 = new HashSet<>(0);
                final TableInfo _info14 = new TableInfo("soccer_play_type", _columns14, _foreignKeys14, _indices14);
                final TableInfo _existing14 = TableInfo.read(db, "soccer_play_type");
                if (!_info14.equals(_existing14)) {
                    return new OpenHelper.ValidationResult("soccer_play_type(sky.com.database.entity.sports.soccer.SoccerPlayType).\n"
                            + " Expected:\n" + _info14 + "\n"
                            + " Found:\n" + _existing14, false);
                }
                // soccer_player_nickname and soccer_player_team_id pass false, matching the
                // nullable columns in the DDL. The team key and its index are the only links this
                // table has.
                final HashMap<String, TableInfo.Column> _columns15 = new HashMap<>(6);
                _columns15.put("soccer_player_id", new TableInfo.Column(1, 1, "soccer_player_id", "TEXT", null, true));
                _columns15.put("soccer_player_name", new TableInfo.Column(0, 1, "soccer_player_name", "TEXT", null, true));
                _columns15.put("soccer_player_last_name", new TableInfo.Column(0, 1, "soccer_player_last_name", "TEXT", null, true));
                _columns15.put("soccer_player_nickname", new TableInfo.Column(0, 1, "soccer_player_nickname", "TEXT", null, false));
                _columns15.put("soccer_player_team_id", new TableInfo.Column(0, 1, "soccer_player_team_id", "TEXT", null, false));
                _columns15.put("soccer_player_active", new TableInfo.Column(0, 1, "soccer_player_active", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys15 = new HashSet<>(1);
                _foreignKeys15.add(new TableInfo.ForeignKey("team", "CASCADE", "CASCADE", Arrays.asList("soccer_player_team_id"), Arrays.asList("team_id")));
                final HashSet<TableInfo.Index> _indices15 = new HashSet<>(1);
                _indices15.add(new TableInfo.Index("index_soccer_player_soccer_player_team_id", false, Arrays.asList("soccer_player_team_id"), Arrays.asList("ASC")));
                final TableInfo _info15 = new TableInfo("soccer_player", _columns15, _foreignKeys15, _indices15);
                final TableInfo _existing15 = TableInfo.read(db, "soccer_player");
                if (!_info15.equals(_existing15)) {
                    return new OpenHelper.ValidationResult("soccer_player(sky.com.database.entity.sports.soccer.SoccerPlayer).\n"
                            + " Expected:\n" + _info15 + "\n"
                            + " Found:\n" + _existing15, false);
                }
                // Five NOT NULL columns, one foreign key to soccer_player and one index on that
                // key column.
                final HashMap<String, TableInfo.Column> _columns16 = new HashMap<>(5);
                _columns16.put("soccer_player_attribute_id", new TableInfo.Column(1, 1, "soccer_player_attribute_id", "INTEGER", null, true));
                _columns16.put("soccer_player_attribute_value", new TableInfo.Column(0, 1, "soccer_player_attribute_value", "TEXT", null, true));
                _columns16.put("soccer_player_attribute_name", new TableInfo.Column(0, 1, "soccer_player_attribute_name", "TEXT", null, true));
                _columns16.put("soccer_player_attribute_order", new TableInfo.Column(0, 1, "soccer_player_attribute_order", "INTEGER", null, true));
                _columns16.put("soccer_player_attribute_soccer_player_id", new TableInfo.Column(0, 1, "soccer_player_attribute_soccer_player_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys16 = new HashSet<>(1);
                _foreignKeys16.add(new TableInfo.ForeignKey("soccer_player", "CASCADE", "CASCADE", Arrays.asList("soccer_player_attribute_soccer_player_id"), Arrays.asList("soccer_player_id")));
                final HashSet<TableInfo.Index> _indices16 = new HashSet<>(1);
                _indices16.add(new TableInfo.Index("index_soccer_player_attribute_soccer_player_attribute_soccer_player_id", false, Arrays.asList("soccer_player_attribute_soccer_player_id"), Arrays.asList("ASC")));
                final TableInfo _info16 = new TableInfo("soccer_player_attribute", _columns16, _foreignKeys16, _indices16);
                final TableInfo _existing16 = TableInfo.read(db, "soccer_player_attribute");
                if (!_info16.equals(_existing16)) {
                    return new OpenHelper.ValidationResult("soccer_player_attribute(sky.com.database.entity.sports.soccer.SoccerPlayerAttribute).\n"
                            + " Expected:\n" + _info16 + "\n"
                            + " Found:\n" + _existing16, false);
                }
                // Positions 3, 1 and 2 on player, team and match follow PRIMARY KEY(team, match,
                // player). Shirt number, field location and position are nullable.
                final HashMap<String, TableInfo.Column> _columns17 = new HashMap<>(6);
                _columns17.put("soccer_lineup_player_soccer_player_id", new TableInfo.Column(3, 1, "soccer_lineup_player_soccer_player_id", "TEXT", null, true));
                _columns17.put("soccer_lineup_player_team_id", new TableInfo.Column(1, 1, "soccer_lineup_player_team_id", "TEXT", null, true));
                _columns17.put("soccer_lineup_player_soccer_match_id", new TableInfo.Column(2, 1, "soccer_lineup_player_soccer_match_id", "TEXT", null, true));
                _columns17.put("soccer_lineup_player_shirt_number", new TableInfo.Column(0, 1, "soccer_lineup_player_shirt_number", "INTEGER", null, false));
                _columns17.put("soccer_lineup_player_field_location", new TableInfo.Column(0, 1, "soccer_lineup_player_field_location", "INTEGER", null, false));
                _columns17.put("soccer_lineup_player_position", new TableInfo.Column(0, 1, "soccer_lineup_player_position", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys17 = new HashSet<>(2);
                _foreignKeys17.add(new TableInfo.ForeignKey("soccer_player", "CASCADE", "CASCADE", Arrays.asList("soccer_lineup_player_soccer_player_id"), Arrays.asList("soccer_player_id")));
                // The two column lists are paired by position: team_id maps to
                // soccer_team_lineup_team_id, and match_id maps to
                // soccer_team_lineup_soccer_match_id.
                _foreignKeys17.add(new TableInfo.ForeignKey("soccer_team_lineup", "CASCADE", "CASCADE", Arrays.asList("soccer_lineup_player_team_id", "soccer_lineup_player_soccer_match_id"), Arrays.asList("soccer_team_lineup_team_id", "soccer_team_lineup_soccer_match_id")));
                final HashSet<TableInfo.Index> _indices17 = new HashSet<>(2);
                _indices17.add(new TableInfo.Index("index_soccer_lineup_player_soccer_lineup_player_soccer_player_id", false, Arrays.asList("soccer_lineup_player_soccer_player_id"), Arrays.asList("ASC")));
                // A two-column index needs one order entry per column, here ASC twice, in the same
                // column order as its CREATE INDEX.
                _indices17.add(new TableInfo.Index("index_soccer_lineup_player_soccer_lineup_player_team_id_soccer_lineup_player_soccer_match_id", false, Arrays.asList("soccer_lineup_player_team_id", "soccer_lineup_player_soccer_match_id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _info17 = new TableInfo("soccer_lineup_player", _columns17, _foreignKeys17, _indices17);
                final TableInfo _existing17 = TableInfo.read(db, "soccer_lineup_player");
                if (!_info17.equals(_existing17)) {
                    return new OpenHelper.ValidationResult("soccer_lineup_player(sky.com.database.entity.sports.soccer.SoccerLineupPlayer).\n"
                            + " Expected:\n" + _info17 + "\n"
                            + " Found:\n" + _existing17, false);
                }
                // The autoincrement id is key position 1. soccer_player_incidence_type is the only
                // nullable column.
                final HashMap<String, TableInfo.Column> _columns18 = new HashMap<>(6);
                _columns18.put("soccer_player_incidence_id", new TableInfo.Column(1, 1, "soccer_player_incidence_id", "INTEGER", null, true));
                _columns18.put("soccer_player_incidence_time", new TableInfo.Column(0, 1, "soccer_player_incidence_time", "TEXT", null, true));
                _columns18.put("soccer_player_incidence_type", new TableInfo.Column(0, 1, "soccer_player_incidence_type", "TEXT", null, false));
                _columns18.put("soccer_player_incidence_soccer_player_id", new TableInfo.Column(0, 1, "soccer_player_incidence_soccer_player_id", "TEXT", null, true));
                _columns18.put("soccer_player_incidence_team_id", new TableInfo.Column(0, 1, "soccer_player_incidence_team_id", "TEXT", null, true));
                _columns18.put("soccer_player_incidence_soccer_match_id", new TableInfo.Column(0, 1, "soccer_player_incidence_soccer_match_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys18 = new HashSet<>(1);
                // A three-column foreign key whose child and parent lists both run player, team,
                // match, the same order the DDL uses.
                _foreignKeys18.add(new TableInfo.ForeignKey("soccer_lineup_player", "CASCADE", "CASCADE", Arrays.asList("soccer_player_incidence_soccer_player_id", "soccer_player_incidence_team_id", "soccer_player_incidence_soccer_match_id"), Arrays.asList("soccer_lineup_player_soccer_player_id", "soccer_lineup_player_team_id", "soccer_lineup_player_soccer_match_id")));
                final HashSet<TableInfo.Index> _indices18 = new HashSet<>(1);
                _indices18.add(new TableInfo.Index("index_soccer_player_incidence_soccer_player_incidence_soccer_player_id_soccer_player_incidence_team_id_soccer_player_incidence_soccer_match_id", false, Arrays.asList("soccer_player_incidence_soccer_player_id", "soccer_player_incidence_team_id", "soccer_player_incidence_soccer_match_id"), Arrays.asList("ASC", "ASC", "ASC")));
                final TableInfo _info18 = new TableInfo("soccer_player_incidence", _columns18, _foreignKeys18, _indices18);
                final TableInfo _existing18 = TableInfo.read(db, "soccer_player_incidence");
                if (!_info18.equals(_existing18)) {
                    return new OpenHelper.ValidationResult("soccer_player_incidence(sky.com.database.entity.sports.soccer.SoccerPlayerIncidence).\n"
                            + " Expected:\n" + _info18 + "\n"
                            + " Found:\n" + _existing18, false);
                }
                // Team id and match id take positions 1 and 2. The formation id and modified value
                // are NOT NULL and outside the key.
                final HashMap<String, TableInfo.Column> _columns19 = new HashMap<>(4);
                _columns19.put("soccer_team_lineup_team_id", new TableInfo.Column(1, 1, "soccer_team_lineup_team_id", "TEXT", null, true));
                _columns19.put("soccer_team_lineup_soccer_match_id", new TableInfo.Column(2, 1, "soccer_team_lineup_soccer_match_id", "TEXT", null, true));
                _columns19.put("soccer_team_lineup_soccer_formation_id", new TableInfo.Column(0, 1, "soccer_team_lineup_soccer_formation_id", "INTEGER", null, true));
                _columns19.put("soccer_team_lineup_modified", new TableInfo.Column(0, 1, "soccer_team_lineup_modified", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys19 = new HashSet<>(3);
                _foreignKeys19.add(new TableInfo.ForeignKey("team", "CASCADE", "CASCADE", Arrays.asList("soccer_team_lineup_team_id"), Arrays.asList("team_id")));
                _foreignKeys19.add(new TableInfo.ForeignKey("soccer_match", "CASCADE", "CASCADE", Arrays.asList("soccer_team_lineup_soccer_match_id"), Arrays.asList("soccer_match_id")));
                _foreignKeys19.add(new TableInfo.ForeignKey("soccer_formation", "CASCADE", "CASCADE", Arrays.asList("soccer_team_lineup_soccer_formation_id"), Arrays.asList("soccer_formation_id")));
                final HashSet<TableInfo.Index> _indices19 = new HashSet<>(3);
                _indices19.add(new TableInfo.Index("index_soccer_team_lineup_soccer_team_lineup_team_id", false, Arrays.asList("soccer_team_lineup_team_id"), Arrays.asList("ASC")));
                _indices19.add(new TableInfo.Index("index_soccer_team_lineup_soccer_team_lineup_soccer_match_id", false, Arrays.asList("soccer_team_lineup_soccer_match_id"), Arrays.asList("ASC")));
                _indices19.add(new TableInfo.Index("index_soccer_team_lineup_soccer_team_lineup_soccer_formation_id", false, Arrays.asList("soccer_team_lineup_soccer_formation_id"), Arrays.asList("ASC")));
                final TableInfo _info19 = new TableInfo("soccer_team_lineup", _columns19, _foreignKeys19, _indices19);
                final TableInfo _existing19 = TableInfo.read(db, "soccer_team_lineup");
                if (!_info19.equals(_existing19)) {
                    return new OpenHelper.ValidationResult("soccer_team_lineup(sky.com.database.entity.sports.soccer.SoccerTeamLineup).\n"
                            + " Expected:\n" + _info19 + "\n"
                            + " Found:\n" + _existing19, false);
                }
                // Three NOT NULL columns with the formation id as key position 1, and no keys or
                // indices.
                final HashMap<String, TableInfo.Column> _columns20 = new HashMap<>(3);
                _columns20.put("soccer_formation_id", new TableInfo.Column(1, 1, "soccer_formation_id", "INTEGER", null, true));
                _columns20.put("soccer_formation_formation", new TableInfo.Column(0, 1, "soccer_formation_formation", "TEXT", null, true));
                _columns20.put("soccer_formation_field_positions", new TableInfo.Column(0, 1, "soccer_formation_field_positions", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys20 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices20 = new HashSet<>(0);
                final TableInfo _info20 = new TableInfo("soccer_formation", _columns20, _foreignKeys20, _indices20);
                final TableInfo _existing20 = TableInfo.read(db, "soccer_formation");
                if (!_info20.equals(_existing20)) {
                    return new OpenHelper.ValidationResult("soccer_formation(sky.com.database.entity.sports.soccer.SoccerFormation).\n"
                            + " Expected:\n" + _info20 + "\n"
                            + " Found:\n" + _existing20, false);
                }
                // The table name is passed as plain group here. Quoting is needed only inside SQL
                // statements.
                final HashMap<String, TableInfo.Column> _columns21 = new HashMap<>(3);
                _columns21.put("group_id", new TableInfo.Column(1, 1, "group_id", "INTEGER", null, true));
                _columns21.put("group_name", new TableInfo.Column(0, 1, "group_name", "TEXT", null, true));
                _columns21.put("group_order", new TableInfo.Column(0, 1, "group_order", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys21 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices21 = new HashSet<>(0);
                final TableInfo _info21 = new TableInfo("group", _columns21, _foreignKeys21, _indices21);
                final TableInfo _existing21 = TableInfo.read(db, "group");
                if (!_info21.equals(_existing21)) {
                    return new OpenHelper.ValidationResult("group(sky.com.database.entity.sports.Group).\n"
                            + " Expected:\n" + _info21 + "\n"
                            + " Found:\n" + _existing21, false);
                }
                // Positions 1, 2 and 3 follow PRIMARY KEY(tournament, group, team). There is one
                // foreign key and one index per column.
                final HashMap<String, TableInfo.Column> _columns22 = new HashMap<>(3);
                _columns22.put("tournament_group_tournament_id", new TableInfo.Column(1, 1, "tournament_group_tournament_id", "TEXT", null, true));
                _columns22.put("tournament_group_group_id", new TableInfo.Column(2, 1, "tournament_group_group_id", "INTEGER", null, true));
                _columns22.put("tournament_group_team_id", new TableInfo.Column(3, 1, "tournament_group_team_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys22 = new HashSet<>(3);
                _foreignKeys22.add(new TableInfo.ForeignKey("tournament", "CASCADE", "CASCADE", Arrays.asList("tournament_group_tournament_id"), Arrays.asList("tournament_id")));
                _foreignKeys22.add(new TableInfo.ForeignKey("group", "CASCADE", "CASCADE", Arrays.asList("tournament_group_group_id"), Arrays.asList("group_id")));
                _foreignKeys22.add(new TableInfo.ForeignKey("team", "CASCADE", "CASCADE", Arrays.asList("tournament_group_team_id"), Arrays.asList("team_id")));
                final HashSet<TableInfo.Index> _indices22 = new HashSet<>(3);
                _indices22.add(new TableInfo.Index("index_tournament_group_tournament_group_tournament_id", false, Arrays.asList("tournament_group_tournament_id"), Arrays.asList("ASC")));
                _indices22.add(new TableInfo.Index("index_tournament_group_tournament_group_group_id", false, Arrays.asList("tournament_group_group_id"), Arrays.asList("ASC")));
                _indices22.add(new TableInfo.Index("index_tournament_group_tournament_group_team_id", false, Arrays.asList("tournament_group_team_id"), Arrays.asList("ASC")));
                final TableInfo _info22 = new TableInfo("tournament_group", _columns22, _foreignKeys22, _indices22);
                final TableInfo _existing22 = TableInfo.read(db, "tournament_group");
                if (!_info22.equals(_existing22)) {
                    return new OpenHelper.ValidationResult("tournament_group(sky.com.database.entity.sports.TournamentGroup).\n"
                            + " Expected:\n" + _info22 + "\n"
                            + " Found:\n" + _existing22, false);
                }
                // Title and start_date take positions 1 and 2, matching the key even though body
                // sits between them in column order. notification_more_info_url is the only
                // nullable column.
                final HashMap<String, TableInfo.Column> _columns23 = new HashMap<>(9);
                _columns23.put("notification_title", new TableInfo.Column(1, 1, "notification_title", "TEXT", null, true));
                _columns23.put("notification_body", new TableInfo.Column(0, 1, "notification_body", "TEXT", null, true));
                _columns23.put("notification_start_date", new TableInfo.Column(2, 1, "notification_start_date", "INTEGER", null, true));
                _columns23.put("notification_expiration_date", new TableInfo.Column(0, 1, "notification_expiration_date", "INTEGER", null, true));
                _columns23.put("notification_poster_url", new TableInfo.Column(0, 1, "notification_poster_url", "TEXT", null, true));
                _columns23.put("notification_more_info_url", new TableInfo.Column(0, 1, "notification_more_info_url", "TEXT", null, false));
                _columns23.put("notification_type", new TableInfo.Column(0, 1, "notification_type", "TEXT", null, true));
                _columns23.put("notification_active", new TableInfo.Column(0, 1, "notification_active", "INTEGER", null, true));
                _columns23.put("notification_read", new TableInfo.Column(0, 1, "notification_read", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys23 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices23 = new HashSet<>(0);
                final TableInfo _info23 = new TableInfo("notification", _columns23, _foreignKeys23, _indices23);
                final TableInfo _existing23 = TableInfo.read(db, "notification");
                if (!_info23.equals(_existing23)) {
                    return new OpenHelper.ValidationResult("notification(sky.com.database.entity.notifications.Notification).\n"
                            + " Expected:\n" + _info23 + "\n"
                            + " Found:\n" + _existing23, false);
                }
                // Two NOT NULL columns with the id as key position 1. No keys or indices are
                // expected.
                final HashMap<String, TableInfo.Column> _columns24 = new HashMap<>(2);
                _columns24.put("target_id", new TableInfo.Column(1, 1, "target_id", "INTEGER", null, true));
                _columns24.put("target_topic", new TableInfo.Column(0, 1, "target_topic", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys24 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices24 = new HashSet<>(0);
                final TableInfo _info24 = new TableInfo("target", _columns24, _foreignKeys24, _indices24);
                final TableInfo _existing24 = TableInfo.read(db, "target");
                if (!_info24.equals(_existing24)) {
                    return new OpenHelper.ValidationResult("target(sky.com.database.entity.notifications.Target).\n"
                            + " Expected:\n" + _info24 + "\n"
                            + " Found:\n" + _existing24, false);
                }
                // The notification foreign key lists title and start_date together, so a composite
                // parent key is expressed as one ForeignKey holding two-element lists.
                final HashMap<String, TableInfo.Column> _columns25 = new HashMap<>(3);
                _columns25.put("notification_target_notification_title", new TableInfo.Column(1, 1, "notification_target_notification_title", "TEXT", null, true));
                _columns25.put("notification_target_notification_start_date", new TableInfo.Column(2, 1, "notification_target_notification_start_date", "INTEGER", null, true));
                _columns25.put("notification_target_target_id", new TableInfo.Column(3, 1, "notification_target_target_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys25 = new HashSet<>(2);
                _foreignKeys25.add(new TableInfo.ForeignKey("notification", "CASCADE", "CASCADE", Arrays.asList("notification_target_notification_title", "notification_target_notification_start_date"), Arrays.asList("notification_title", "notification_start_date")));
                _foreignKeys25.add(new TableInfo.ForeignKey("target", "CASCADE", "CASCADE", Arrays.asList("notification_target_target_id"), Arrays.asList("target_id")));
                final HashSet<TableInfo.Index> _indices25 = new HashSet<>(3);
                _indices25.add(new TableInfo.Index("index_notification_target_notification_target_notification_title", false, Arrays.asList("notification_target_notification_title"), Arrays.asList("ASC")));
                _indices25.add(new TableInfo.Index("index_notification_target_notification_target_notification_start_date", false, Arrays.asList("notification_target_notification_start_date"), Arrays.asList("ASC")));
                _indices25.add(new TableInfo.Index("index_notification_target_notification_target_target_id", false, Arrays.asList("notification_target_target_id"), Arrays.asList("ASC")));
                final TableInfo _info25 = new TableInfo("notification_target", _columns25, _foreignKeys25, _indices25);
                final TableInfo _existing25 = TableInfo.read(db, "notification_target");
                if (!_info25.equals(_existing25)) {
                    return new OpenHelper.ValidationResult("notification_target(sky.com.database.entity.notifications.NotificationTarget).\n"
                            + " Expected:\n" + _info25 + "\n"
                            + " Found:\n" + _existing25, false);
                }
                // Only booking_id and booking_is_keep are NOT NULL. Five foreign keys are
                // expected: four into hmc_link with identical actions, and one into
                // hmc_record_stop_reason.
                final HashMap<String, TableInfo.Column> _columns26 = new HashMap<>(14);
                _columns26.put("booking_id", new TableInfo.Column(1, 1, "booking_id", "TEXT", null, true));
                _columns26.put("booking_recording_state", new TableInfo.Column(0, 1, "booking_recording_state", "TEXT", null, false));
                _columns26.put("booking_recording_content_state", new TableInfo.Column(0, 1, "booking_recording_content_state", "TEXT", null, false));
                _columns26.put("booking_created", new TableInfo.Column(0, 1, "booking_created", "TEXT", null, false));
                _columns26.put("booking_last_modified", new TableInfo.Column(0, 1, "booking_last_modified", "TEXT", null, false));
                _columns26.put("booking_booking_type", new TableInfo.Column(0, 1, "booking_booking_type", "TEXT", null, false));
                _columns26.put("booking_content_instance_id", new TableInfo.Column(0, 1, "booking_content_instance_id", "TEXT", null, false));
                _columns26.put("booking_title", new TableInfo.Column(0, 1, "booking_title", "TEXT", null, false));
                _columns26.put("booking_is_keep", new TableInfo.Column(0, 1, "booking_is_keep", "INTEGER", null, true));
                _columns26.put("booking_record_stop_reason_id", new TableInfo.Column(0, 1, "booking_record_stop_reason_id", "TEXT", null, false));
                _columns26.put("booking_episode_bookings_link_id", new TableInfo.Column(0, 1, "booking_episode_bookings_link_id", "INTEGER", null, false));
                _columns26.put("booking_planner_event_link_id", new TableInfo.Column(0, 1, "booking_planner_event_link_id", "INTEGER", null, false));
                _columns26.put("booking_play_session_link_id", new TableInfo.Column(0, 1, "booking_play_session_link_id", "INTEGER", null, false));
                _columns26.put("booking_booking_link_id", new TableInfo.Column(0, 1, "booking_booking_link_id", "INTEGER", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys26 = new HashSet<>(5);
                _foreignKeys26.add(new TableInfo.ForeignKey("hmc_record_stop_reason", "CASCADE", "CASCADE", Arrays.asList("booking_record_stop_reason_id"), Arrays.asList("record_stop_reason_id")));
                _foreignKeys26.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("booking_booking_link_id"), Arrays.asList("link_id")));
                _foreignKeys26.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("booking_episode_bookings_link_id"), Arrays.asList("link_id")));
                _foreignKeys26.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("booking_play_session_link_id"), Arrays.asList("link_id")));
                _foreignKeys26.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("booking_planner_event_link_id"), Arrays.asList("link_id")));
                final HashSet<TableInfo.Index> _indices26 = new HashSet<>(5);
                _indices26.add(new TableInfo.Index("index_hmc_booking_booking_record_stop_reason_id", false, Arrays.asList("booking_record_stop_reason_id"), Arrays.asList("ASC")));
                _indices26.add(new TableInfo.Index("index_hmc_booking_booking_booking_link_id", false, Arrays.asList("booking_booking_link_id"), Arrays.asList("ASC")));
                _indices26.add(new TableInfo.Index("index_hmc_booking_booking_episode_bookings_link_id", false, Arrays.asList("booking_episode_bookings_link_id"), Arrays.asList("ASC")));
                _indices26.add(new TableInfo.Index("index_hmc_booking_booking_play_session_link_id", false, Arrays.asList("booking_play_session_link_id"), Arrays.asList("ASC")));
                _indices26.add(new TableInfo.Index("index_hmc_booking_booking_planner_event_link_id", false, Arrays.asList("booking_planner_event_link_id"), Arrays.asList("ASC")));
                final TableInfo _info26 = new TableInfo("hmc_booking", _columns26, _foreignKeys26, _indices26);
                final TableInfo _existing26 = TableInfo.read(db, "hmc_booking");
                if (!_info26.equals(_existing26)) {
                    return new OpenHelper.ValidationResult("hmc_booking(sky.com.database.entity.hmc.HMCBooking).\n"
                            + " Expected:\n" + _info26 + "\n"
                            + " Found:\n" + _existing26, false);
                }
                // Twenty columns. content_id and content_title take positions 1 and 2, and
                // nullable fields such as episode title and production year pass false.
                final HashMap<String, TableInfo.Column> _columns27 = new HashMap<>(20);
                _columns27.put("content_id", new TableInfo.Column(1, 1, "content_id", "TEXT", null, true));
                _columns27.put("content_title", new TableInfo.Column(2, 1, "content_title", "TEXT", null, true));
                _columns27.put("content_episode_title", new TableInfo.Column(0, 1, "content_episode_title", "TEXT", null, false));
                _columns27.put("content_episode_number", new TableInfo.Column(0, 1, "content_episode_number", "TEXT", null, false));
                _columns27.put("content_season_number", new TableInfo.Column(0, 1, "content_season_number", "TEXT", null, false));
                _columns27.put("content_duration", new TableInfo.Column(0, 1, "content_duration", "INTEGER", null, true));
                _columns27.put("content_production_year", new TableInfo.Column(0, 1, "content_production_year", "INTEGER", null, false));
                _columns27.put("content_is_erotic", new TableInfo.Column(0, 1, "content_is_erotic", "INTEGER", null, true));
                _columns27.put("content_content_type", new TableInfo.Column(0, 1, "content_content_type", "TEXT", null, false));
                _columns27.put("content_is_adult", new TableInfo.Column(0, 1, "content_is_adult", "INTEGER", null, true));
                _columns27.put("content_is_entitled", new TableInfo.Column(0, 1, "content_is_entitled", "INTEGER", null, true));
                _columns27.put("content_video_format", new TableInfo.Column(0, 1, "content_video_format", "TEXT", null, false));
                _columns27.put("content_audio_format", new TableInfo.Column(0, 1, "content_audio_format", "TEXT", null, false));
                _columns27.put("content_resource", new TableInfo.Column(0, 1, "content_resource", "TEXT", null, false));
                _columns27.put("content_star_rating", new TableInfo.Column(0, 1, "content_star_rating", "INTEGER", null, false));
                _columns27.put("content_self_link_id", new TableInfo.Column(0, 1, "content_self_link_id", "INTEGER", null, false));
                _columns27.put("content_show_link_id", new TableInfo.Column(0, 1, "content_show_link_id", "INTEGER", null, false));
                _columns27.put("content_season_link_id", new TableInfo.Column(0, 1, "content_season_link_id", "INTEGER", null, false));
                _columns27.put("content_series_id", new TableInfo.Column(0, 1, "content_series_id", "INTEGER", null, true));
                _columns27.put("content_order", new TableInfo.Column(0, 1, "content_order", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys27 = new HashSet<>(3);
                _foreignKeys27.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("content_self_link_id"), Arrays.asList("link_id")));
                _foreignKeys27.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("content_show_link_id"), Arrays.asList("link_id")));
                _foreignKeys27.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("content_season_link_id"), Arrays.asList("link_id")));
                final HashSet<TableInfo.Index> _indices27 = new HashSet<>(3);
                _indices27.add(new TableInfo.Index("index_hmc_content_content_self_link_id", false, Arrays.asList("content_self_link_id"), Arrays.asList("ASC")));
                _indices27.add(new TableInfo.Index("index_hmc_content_content_show_link_id", false, Arrays.asList("content_show_link_id"), Arrays.asList("ASC")));
                _indices27.add(new TableInfo.Index("index_hmc_content_content_season_link_id", false, Arrays.asList("content_season_link_id"), Arrays.asList("ASC")));
                final TableInfo _info27 = new TableInfo("hmc_content", _columns27, _foreignKeys27, _indices27);
                final TableInfo _existing27 = TableInfo.read(db, "hmc_content");
                if (!_info27.equals(_existing27)) {
                    return new OpenHelper.ValidationResult("hmc_content(sky.com.database.entity.hmc.HMCContent).\n"
                            + " Expected:\n" + _info27 + "\n"
                            + " Found:\n" + _existing27, false);
                }
                // Thirteen columns, with the five link keys each paired with an index of the same
                // column.
                final HashMap<String, TableInfo.Column> _columns28 = new HashMap<>(13);
                _columns28.put("channel_id", new TableInfo.Column(1, 1, "channel_id", "TEXT", null, true));
                _columns28.put("channel_is_playable", new TableInfo.Column(0, 1, "channel_is_playable", "INTEGER", null, true));
                _columns28.put("channel_is_locked", new TableInfo.Column(0, 1, "channel_is_locked", "INTEGER", null, false));
                _columns28.put("channel_is_favourite", new TableInfo.Column(0, 1, "channel_is_favourite", "INTEGER", null, true));
                _columns28.put("channel_name", new TableInfo.Column(0, 1, "channel_name", "TEXT", null, false));
                _columns28.put("channel_number", new TableInfo.Column(0, 1, "channel_number", "TEXT", null, false));
                _columns28.put("channel_video_format", new TableInfo.Column(0, 1, "channel_video_format", "TEXT", null, false));
                _columns28.put("channel_type", new TableInfo.Column(0, 1, "channel_type", "TEXT", null, false));
                _columns28.put("channel_self_link_id", new TableInfo.Column(0, 1, "channel_self_link_id", "INTEGER", null, false));
                _columns28.put("channel_favorites_add_link_id", new TableInfo.Column(0, 1, "channel_favorites_add_link_id", "INTEGER", null, false));
                _columns28.put("channel_favorites_remove_link_id", new TableInfo.Column(0, 1, "channel_favorites_remove_link_id", "INTEGER", null, false));
                _columns28.put("channel_play_session_link_id", new TableInfo.Column(0, 1, "channel_play_session_link_id", "INTEGER", null, false));
                _columns28.put("channel_lock_link_id", new TableInfo.Column(0, 1, "channel_lock_link_id", "INTEGER", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys28 = new HashSet<>(5);
                _foreignKeys28.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("channel_self_link_id"), Arrays.asList("link_id")));
                _foreignKeys28.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("channel_favorites_add_link_id"), Arrays.asList("link_id")));
                _foreignKeys28.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("channel_favorites_remove_link_id"), Arrays.asList("link_id")));
                _foreignKeys28.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("channel_play_session_link_id"), Arrays.asList("link_id")));
                _foreignKeys28.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("channel_lock_link_id"), Arrays.asList("link_id")));
                final HashSet<TableInfo.Index> _indices28 = new HashSet<>(5);
                _indices28.add(new TableInfo.Index("index_hmc_channel_channel_self_link_id", false, Arrays.asList("channel_self_link_id"), Arrays.asList("ASC")));
                _indices28.add(new TableInfo.Index("index_hmc_channel_channel_favorites_add_link_id", false, Arrays.asList("channel_favorites_add_link_id"), Arrays.asList("ASC")));
                _indices28.add(new TableInfo.Index("index_hmc_channel_channel_favorites_remove_link_id", false, Arrays.asList("channel_favorites_remove_link_id"), Arrays.asList("ASC")));
                _indices28.add(new TableInfo.Index("index_hmc_channel_channel_play_session_link_id", false, Arrays.asList("channel_play_session_link_id"), Arrays.asList("ASC")));
                _indices28.add(new TableInfo.Index("index_hmc_channel_channel_lock_link_id", false, Arrays.asList("channel_lock_link_id"), Arrays.asList("ASC")));
                final TableInfo _info28 = new TableInfo("hmc_channel", _columns28, _foreignKeys28, _indices28);
                final TableInfo _existing28 = TableInfo.read(db, "hmc_channel");
                if (!_info28.equals(_existing28)) {
                    return new OpenHelper.ValidationResult("hmc_channel(sky.com.database.entity.hmc.HMCChannel).\n"
                            + " Expected:\n" + _info28 + "\n"
                            + " Found:\n" + _existing28, false);
                }
                // The id is key position 1 and the message is nullable. This table has no keys or
                // indices.
                final HashMap<String, TableInfo.Column> _columns29 = new HashMap<>(2);
                _columns29.put("record_stop_reason_id", new TableInfo.Column(1, 1, "record_stop_reason_id", "TEXT", null, true));
                _columns29.put("record_stop_reason_message", new TableInfo.Column(0, 1, "record_stop_reason_message", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys29 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices29 = new HashSet<>(0);
                final TableInfo _info29 = new TableInfo("hmc_record_stop_reason", _columns29, _foreignKeys29, _indices29);
                final TableInfo _existing29 = TableInfo.read(db, "hmc_record_stop_reason");
                if (!_info29.equals(_existing29)) {
                    return new OpenHelper.ValidationResult("hmc_record_stop_reason(sky.com.database.entity.hmc.HMCRecordStopReason).\n"
                            + " Expected:\n" + _info29 + "\n"
                            + " Found:\n" + _existing29, false);
                }
                // Two NOT NULL columns with an INTEGER id as key position 1.
                final HashMap<String, TableInfo.Column> _columns30 = new HashMap<>(2);
                _columns30.put("target_device_id", new TableInfo.Column(1, 1, "target_device_id", "INTEGER", null, true));
                _columns30.put("target_device_name", new TableInfo.Column(0, 1, "target_device_name", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys30 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices30 = new HashSet<>(0);
                final TableInfo _info30 = new TableInfo("hmc_target_device", _columns30, _foreignKeys30, _indices30);
                final TableInfo _existing30 = TableInfo.read(db, "hmc_target_device");
                if (!_info30.equals(_existing30)) {
                    return new OpenHelper.ValidationResult("hmc_target_device(sky.com.database.entity.hmc.HMCTargetDevice).\n"
                            + " Expected:\n" + _info30 + "\n"
                            + " Found:\n" + _existing30, false);
                }
                // The booking id and device id take positions 1 and 2. Each foreign key has a
                // matching single-column index.
                final HashMap<String, TableInfo.Column> _columns31 = new HashMap<>(2);
                _columns31.put("booking_device_booking_id", new TableInfo.Column(1, 1, "booking_device_booking_id", "TEXT", null, true));
                _columns31.put("booking_device_device_id", new TableInfo.Column(2, 1, "booking_device_device_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys31 = new HashSet<>(2);
                _foreignKeys31.add(new TableInfo.ForeignKey("hmc_booking", "CASCADE", "CASCADE", Arrays.asList("booking_device_booking_id"), Arrays.asList("booking_id")));
                _foreignKeys31.add(new TableInfo.ForeignKey("hmc_target_device", "CASCADE", "CASCADE", Arrays.asList("booking_device_device_id"), Arrays.asList("target_device_id")));
                final HashSet<TableInfo.Index> _indices31 = new HashSet<>(2);
                _indices31.add(new TableInfo.Index("index_hmc_booking_device_booking_device_booking_id", false, Arrays.asList("booking_device_booking_id"), Arrays.asList("ASC")));
                _indices31.add(new TableInfo.Index("index_hmc_booking_device_booking_device_device_id", false, Arrays.asList("booking_device_device_id"), Arrays.asList("ASC")));
                final TableInfo _info31 = new TableInfo("hmc_booking_device", _columns31, _foreignKeys31, _indices31);
                final TableInfo _existing31 = TableInfo.read(db, "hmc_booking_device");
                if (!_info31.equals(_existing31)) {
                    return new OpenHelper.ValidationResult("hmc_booking_device(sky.com.database.entity.hmc.HMCBookingDevice).\n"
                            + " Expected:\n" + _info31 + "\n"
                            + " Found:\n" + _existing31, false);
                }
                // media_url, mime type and type pass false, while height, width and adult pass
                // true, as in the DDL.
                final HashMap<String, TableInfo.Column> _columns32 = new HashMap<>(7);
                _columns32.put("media_id", new TableInfo.Column(1, 1, "media_id", "INTEGER", null, true));
                _columns32.put("media_url", new TableInfo.Column(0, 1, "media_url", "TEXT", null, false));
                _columns32.put("media_mime_type", new TableInfo.Column(0, 1, "media_mime_type", "TEXT", null, false));
                _columns32.put("media_type", new TableInfo.Column(0, 1, "media_type", "TEXT", null, false));
                _columns32.put("media_height", new TableInfo.Column(0, 1, "media_height", "INTEGER", null, true));
                _columns32.put("media_width", new TableInfo.Column(0, 1, "media_width", "INTEGER", null, true));
                _columns32.put("media_adult", new TableInfo.Column(0, 1, "media_adult", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys32 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices32 = new HashSet<>(0);
                final TableInfo _info32 = new TableInfo("hmc_media", _columns32, _foreignKeys32, _indices32);
                final TableInfo _existing32 = TableInfo.read(db, "hmc_media");
                if (!_info32.equals(_existing32)) {
                    return new OpenHelper.ValidationResult("hmc_media(sky.com.database.entity.hmc.HMCMedia).\n"
                            + " Expected:\n" + _info32 + "\n"
                            + " Found:\n" + _existing32, false);
                }
                // The media id is key position 1 and the channel id position 2, following the
                // PRIMARY KEY clause.
                final HashMap<String, TableInfo.Column> _columns33 = new HashMap<>(2);
                _columns33.put("channel_media_media_id", new TableInfo.Column(1, 1, "channel_media_media_id", "INTEGER", null, true));
                _columns33.put("channel_media_channel_id", new TableInfo.Column(2, 1, "channel_media_channel_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys33 = new HashSet<>(2);
                _foreignKeys33.add(new TableInfo.ForeignKey("hmc_media", "CASCADE", "CASCADE", Arrays.asList("channel_media_media_id"), Arrays.asList("media_id")));
                _foreignKeys33.add(new TableInfo.ForeignKey("hmc_channel", "CASCADE", "CASCADE", Arrays.asList("channel_media_channel_id"), Arrays.asList("channel_id")));
                final HashSet<TableInfo.Index> _indices33 = new HashSet<>(2);
                _indices33.add(new TableInfo.Index("index_hmc_channel_media_channel_media_media_id", false, Arrays.asList("channel_media_media_id"), Arrays.asList("ASC")));
                _indices33.add(new TableInfo.Index("index_hmc_channel_media_channel_media_channel_id", false, Arrays.asList("channel_media_channel_id"), Arrays.asList("ASC")));
                final TableInfo _info33 = new TableInfo("hmc_channel_media", _columns33, _foreignKeys33, _indices33);
                final TableInfo _existing33 = TableInfo.read(db, "hmc_channel_media");
                if (!_info33.equals(_existing33)) {
                    return new OpenHelper.ValidationResult("hmc_channel_media(sky.com.database.entity.hmc.HMCChannelMedia).\n"
                            + " Expected:\n" + _info33 + "\n"
                            + " Found:\n" + _existing33, false);
                }
                // A TEXT id at position 1 and a NOT NULL name. Nothing else is declared for this
                // table.
                final HashMap<String, TableInfo.Column> _columns34 = new HashMap<>(2);
                _columns34.put("channel_type_genre_id", new TableInfo.Column(1, 1, "channel_type_genre_id", "TEXT", null, true));
                _columns34.put("channel_type_genre_name", new TableInfo.Column(0, 1, "channel_type_genre_name", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys34 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices34 = new HashSet<>(0);
                final TableInfo _info34 = new TableInfo("hmc_channel_type_genre", _columns34, _foreignKeys34, _indices34);
                final TableInfo _existing34 = TableInfo.read(db, "hmc_channel_type_genre");
                if (!_info34.equals(_existing34)) {
                    return new OpenHelper.ValidationResult("hmc_channel_type_genre(sky.com.database.entity.hmc.HMCChannelTypeGenre).\n"
                            + " Expected:\n" + _info34 + "\n"
                            + " Found:\n" + _existing34, false);
                }
                // Both TEXT key columns take positions 1 and 2. Each one is a foreign key with its
                // own index.
                final HashMap<String, TableInfo.Column> _columns35 = new HashMap<>(2);
                _columns35.put("channel_genre_channel_id", new TableInfo.Column(1, 1, "channel_genre_channel_id", "TEXT", null, true));
                _columns35.put("channel_genre_channel_type_genre_id", new TableInfo.Column(2, 1, "channel_genre_channel_type_genre_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys35 = new HashSet<>(2);
                _foreignKeys35.add(new TableInfo.ForeignKey("hmc_channel", "CASCADE", "CASCADE", Arrays.asList("channel_genre_channel_id"), Arrays.asList("channel_id")));
                _foreignKeys35.add(new TableInfo.ForeignKey("hmc_channel_type_genre", "CASCADE", "CASCADE", Arrays.asList("channel_genre_channel_type_genre_id"), Arrays.asList("channel_type_genre_id")));
                final HashSet<TableInfo.Index> _indices35 = new HashSet<>(2);
                _indices35.add(new TableInfo.Index("index_hmc_channel_genre_channel_genre_channel_id", false, Arrays.asList("channel_genre_channel_id"), Arrays.asList("ASC")));
                _indices35.add(new TableInfo.Index("index_hmc_channel_genre_channel_genre_channel_type_genre_id", false, Arrays.asList("channel_genre_channel_type_genre_id"), Arrays.asList("ASC")));
                final TableInfo _info35 = new TableInfo("hmc_channel_genre", _columns35, _foreignKeys35, _indices35);
                final TableInfo _existing35 = TableInfo.read(db, "hmc_channel_genre");
                if (!_info35.equals(_existing35)) {
                    return new OpenHelper.ValidationResult("hmc_channel_genre(sky.com.database.entity.hmc.HMCChannelGenre).\n"
                            + " Expected:\n" + _info35 + "\n"
                            + " Found:\n" + _existing35, false);
                }
                // An INTEGER id at position 1 and one NOT NULL text column. No keys or indices are
                // expected.
                final HashMap<String, TableInfo.Column> _columns36 = new HashMap<>(2);
                _columns36.put("error_id", new TableInfo.Column(1, 1, "error_id", "INTEGER", null, true));
                _columns36.put("error_error", new TableInfo.Column(0, 1, "error_error", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys36 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices36 = new HashSet<>(0);
                final TableInfo _info36 = new TableInfo("hmc_error", _columns36, _foreignKeys36, _indices36);
                final TableInfo _existing36 = TableInfo.read(db, "hmc_error");
                if (!_info36.equals(_existing36)) {
                    return new OpenHelper.ValidationResult("hmc_error(sky.com.database.entity.hmc.HMCError).\n"
                            + " Expected:\n" + _info36 + "\n"
                            + " Found:\n" + _existing36, false);
                }
                // The booking id (TEXT) and error id (INTEGER) take positions 1 and 2, each with
                // its own foreign key and index.
                final HashMap<String, TableInfo.Column> _columns37 = new HashMap<>(2);
                _columns37.put("booking_error_booking_id", new TableInfo.Column(1, 1, "booking_error_booking_id", "TEXT", null, true));
                _columns37.put("booking_error_error_id", new TableInfo.Column(2, 1, "booking_error_error_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys37 = new HashSet<>(2);
                _foreignKeys37.add(new TableInfo.ForeignKey("hmc_booking", "CASCADE", "CASCADE", Arrays.asList("booking_error_booking_id"), Arrays.asList("booking_id")));
                _foreignKeys37.add(new TableInfo.ForeignKey("hmc_error", "CASCADE", "CASCADE", Arrays.asList("booking_error_error_id"), Arrays.asList("error_id")));
                final HashSet<TableInfo.Index> _indices37 = new HashSet<>(2);
                _indices37.add(new TableInfo.Index("index_hmc_booking_error_booking_error_booking_id", false, Arrays.asList("booking_error_booking_id"), Arrays.asList("ASC")));
                _indices37.add(new TableInfo.Index("index_hmc_booking_error_booking_error_error_id", false, Arrays.asList("booking_error_error_id"), Arrays.asList("ASC")));
                final TableInfo _info37 = new TableInfo("hmc_booking_error", _columns37, _foreignKeys37, _indices37);
                final TableInfo _existing37 = TableInfo.read(db, "hmc_booking_error");
                if (!_info37.equals(_existing37)) {
                    return new OpenHelper.ValidationResult("hmc_booking_error(sky.com.database.entity.hmc.HMCBookingError).\n"
                            + " Expected:\n" + _info37 + "\n"
                            + " Found:\n" + _existing37, false);
                }
                // content_type_genre_name passes false because the DDL allows a NULL name.
                final HashMap<String, TableInfo.Column> _columns38 = new HashMap<>(2);
                _columns38.put("content_type_genre_id", new TableInfo.Column(1, 1, "content_type_genre_id", "INTEGER", null, true));
                _columns38.put("content_type_genre_name", new TableInfo.Column(0, 1, "content_type_genre_name", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys38 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices38 = new HashSet<>(0);
                final TableInfo _info38 = new TableInfo("hmc_content_type_genre", _columns38, _foreignKeys38, _indices38);
                final TableInfo _existing38 = TableInfo.read(db, "hmc_content_type_genre");
                if (!_info38.equals(_existing38)) {
                    return new OpenHelper.ValidationResult("hmc_content_type_genre(sky.com.database.entity.hmc.HMCContentTypeGenre).\n"
                            + " Expected:\n" + _info38 + "\n"
                            + " Found:\n" + _existing38, false);
                }
                // content_genre_content_title gets position 0 even though it is NOT NULL and part
                // of the foreign key, because the PRIMARY KEY clause leaves it out.
                final HashMap<String, TableInfo.Column> _columns39 = new HashMap<>(3);
                _columns39.put("content_genre_content_id", new TableInfo.Column(1, 1, "content_genre_content_id", "TEXT", null, true));
                _columns39.put("content_genre_content_title", new TableInfo.Column(0, 1, "content_genre_content_title", "TEXT", null, true));
                _columns39.put("content_genre_genre_id", new TableInfo.Column(2, 1, "content_genre_genre_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys39 = new HashSet<>(2);
                // The foreign key pairs two child columns with two parent columns, in the same
                // order as the hmc_content primary key.
                _foreignKeys39.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("content_genre_content_id", "content_genre_content_title"), Arrays.asList("content_id", "content_title")));
                _foreignKeys39.add(new TableInfo.ForeignKey("hmc_content_type_genre", "CASCADE", "CASCADE", Arrays.asList("content_genre_genre_id"), Arrays.asList("content_type_genre_id")));
                final HashSet<TableInfo.Index> _indices39 = new HashSet<>(2);
                _indices39.add(new TableInfo.Index("index_hmc_content_genre_content_genre_content_id_content_genre_content_title", false, Arrays.asList("content_genre_content_id", "content_genre_content_title"), Arrays.asList("ASC", "ASC")));
                _indices39.add(new TableInfo.Index("index_hmc_content_genre_content_genre_genre_id", false, Arrays.asList("content_genre_genre_id"), Arrays.asList("ASC")));
                final TableInfo _info39 = new TableInfo("hmc_content_genre", _columns39, _foreignKeys39, _indices39);
                final TableInfo _existing39 = TableInfo.read(db, "hmc_content_genre");
                if (!_info39.equals(_existing39)) {
                    return new OpenHelper.ValidationResult("hmc_content_genre(sky.com.database.entity.hmc.HMCContentGenre).\n"
                            + " Expected:\n" + _info39 + "\n"
                            + " Found:\n" + _existing39, false);
                }
                // Content id and title take positions 1 and 2 because here the primary key and the
                // foreign key are the same two columns.
                final HashMap<String, TableInfo.Column> _columns40 = new HashMap<>(4);
                _columns40.put("synopsis_content_id", new TableInfo.Column(1, 1, "synopsis_content_id", "TEXT", null, true));
                _columns40.put("synopsis_content_title", new TableInfo.Column(2, 1, "synopsis_content_title", "TEXT", null, true));
                _columns40.put("synopsis_short", new TableInfo.Column(0, 1, "synopsis_short", "TEXT", null, false));
                _columns40.put("synopsis_long", new TableInfo.Column(0, 1, "synopsis_long", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys40 = new HashSet<>(1);
                _foreignKeys40.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("synopsis_content_id", "synopsis_content_title"), Arrays.asList("content_id", "content_title")));
                final HashSet<TableInfo.Index> _indices40 = new HashSet<>(1);
                _indices40.add(new TableInfo.Index("index_hmc_synopsis_synopsis_content_id_synopsis_content_title", false, Arrays.asList("synopsis_content_id", "synopsis_content_title"), Arrays.asList("ASC", "ASC")));
                final TableInfo _info40 = new TableInfo("hmc_synopsis", _columns40, _foreignKeys40, _indices40);
                final TableInfo _existing40 = TableInfo.read(db, "hmc_synopsis");
                if (!_info40.equals(_existing40)) {
                    return new OpenHelper.ValidationResult("hmc_synopsis(sky.com.database.entity.hmc.HMCSynopsis).\n"
                            + " Expected:\n" + _info40 + "\n"
                            + " Found:\n" + _existing40, false);
                }
                // Same shape as the synopsis table: both key columns are part of the key, and the
                // rating name and value are nullable.
                final HashMap<String, TableInfo.Column> _columns41 = new HashMap<>(4);
                _columns41.put("parental_rating_content_id", new TableInfo.Column(1, 1, "parental_rating_content_id", "TEXT", null, true));
                _columns41.put("parental_rating_content_title", new TableInfo.Column(2, 1, "parental_rating_content_title", "TEXT", null, true));
                _columns41.put("parental_rating_name", new TableInfo.Column(0, 1, "parental_rating_name", "TEXT", null, false));
                _columns41.put("parental_rating_value", new TableInfo.Column(0, 1, "parental_rating_value", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys41 = new HashSet<>(1);
                _foreignKeys41.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("parental_rating_content_id", "parental_rating_content_title"), Arrays.asList("content_id", "content_title")));
                final HashSet<TableInfo.Index> _indices41 = new HashSet<>(1);
                _indices41.add(new TableInfo.Index("index_hmc_parental_rating_parental_rating_content_id_parental_rating_content_title", false, Arrays.asList("parental_rating_content_id", "parental_rating_content_title"), Arrays.asList("ASC", "ASC")));
                final TableInfo _info41 = new TableInfo("hmc_parental_rating", _columns41, _foreignKeys41, _indices41);
                final TableInfo _existing41 = TableInfo.read(db, "hmc_parental_rating");
                if (!_info41.equals(_existing41)) {
                    return new OpenHelper.ValidationResult("hmc_parental_rating(sky.com.database.entity.hmc.HMCParentalRating).\n"
                            + " Expected:\n" + _info41 + "\n"
                            + " Found:\n" + _existing41, false);
                }
                // credit_type passes false because it is the only nullable column.
                final HashMap<String, TableInfo.Column> _columns42 = new HashMap<>(3);
                _columns42.put("credit_id", new TableInfo.Column(1, 1, "credit_id", "INTEGER", null, true));
                _columns42.put("credit_name", new TableInfo.Column(0, 1, "credit_name", "TEXT", null, true));
                _columns42.put("credit_type", new TableInfo.Column(0, 1, "credit_type", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys42 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices42 = new HashSet<>(0);
                final TableInfo _info42 = new TableInfo("hmc_credit", _columns42, _foreignKeys42, _indices42);
                final TableInfo _existing42 = TableInfo.read(db, "hmc_credit");
                if (!_info42.equals(_existing42)) {
                    return new OpenHelper.ValidationResult("hmc_credit(sky.com.database.entity.hmc.HMCCredit).\n"
                            + " Expected:\n" + _info42 + "\n"
                            + " Found:\n" + _existing42, false);
                }
                // The title takes position 0 and the credit id position 2, following PRIMARY
                // KEY(content_id, credit_id).
                final HashMap<String, TableInfo.Column> _columns43 = new HashMap<>(3);
                _columns43.put("content_credit_content_id", new TableInfo.Column(1, 1, "content_credit_content_id", "TEXT", null, true));
                _columns43.put("content_credit_content_title", new TableInfo.Column(0, 1, "content_credit_content_title", "TEXT", null, true));
                _columns43.put("content_credit_credit_id", new TableInfo.Column(2, 1, "content_credit_credit_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys43 = new HashSet<>(2);
                _foreignKeys43.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("content_credit_content_id", "content_credit_content_title"), Arrays.asList("content_id", "content_title")));
                _foreignKeys43.add(new TableInfo.ForeignKey("hmc_credit", "CASCADE", "CASCADE", Arrays.asList("content_credit_credit_id"), Arrays.asList("credit_id")));
                final HashSet<TableInfo.Index> _indices43 = new HashSet<>(2);
                _indices43.add(new TableInfo.Index("index_hmc_content_credit_content_credit_content_id_content_credit_content_title", false, Arrays.asList("content_credit_content_id", "content_credit_content_title"), Arrays.asList("ASC", "ASC")));
                _indices43.add(new TableInfo.Index("index_hmc_content_credit_content_credit_credit_id", false, Arrays.asList("content_credit_credit_id"), Arrays.asList("ASC")));
                final TableInfo _info43 = new TableInfo("hmc_content_credit", _columns43, _foreignKeys43, _indices43);
                final TableInfo _existing43 = TableInfo.read(db, "hmc_content_credit");
                if (!_info43.equals(_existing43)) {
                    return new OpenHelper.ValidationResult("hmc_content_credit(sky.com.database.entity.hmc.HMCContentCredit).\n"
                            + " Expected:\n" + _info43 + "\n"
                            + " Found:\n" + _existing43, false);
                }
                // Two NOT NULL columns with an INTEGER id. The four language join tables point
                // here.
                final HashMap<String, TableInfo.Column> _columns44 = new HashMap<>(2);
                _columns44.put("language_id", new TableInfo.Column(1, 1, "language_id", "INTEGER", null, true));
                _columns44.put("language_name", new TableInfo.Column(0, 1, "language_name", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys44 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices44 = new HashSet<>(0);
                final TableInfo _info44 = new TableInfo("hmc_language", _columns44, _foreignKeys44, _indices44);
                final TableInfo _existing44 = TableInfo.read(db, "hmc_language");
                if (!_info44.equals(_existing44)) {
                    return new OpenHelper.ValidationResult("hmc_language(sky.com.database.entity.hmc.HMCLanguage).\n"
                            + " Expected:\n" + _info44 + "\n"
                            + " Found:\n" + _existing44, false);
                }
                // content_id and language_id take positions 1 and 2, and the title takes 0. The
                // same pattern is repeated for the subtitle table that follows.
                final HashMap<String, TableInfo.Column> _columns45 = new HashMap<>(3);
                _columns45.put("content_audio_language_content_id", new TableInfo.Column(1, 1, "content_audio_language_content_id", "TEXT", null, true));
                _columns45.put("content_audio_language_content_title", new TableInfo.Column(0, 1, "content_audio_language_content_title", "TEXT", null, true));
                _columns45.put("content_audio_language_language_id", new TableInfo.Column(2, 1, "content_audio_language_language_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys45 = new HashSet<>(2);
                _foreignKeys45.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("content_audio_language_content_id", "content_audio_language_content_title"), Arrays.asList("content_id", "content_title")));
                _foreignKeys45.add(new TableInfo.ForeignKey("hmc_language", "CASCADE", "CASCADE", Arrays.asList("content_audio_language_language_id"), Arrays.asList("language_id")));
                final HashSet<TableInfo.Index> _indices45 = new HashSet<>(2);
                _indices45.add(new TableInfo.Index("index_hmc_content_audio_language_content_audio_language_content_id_content_audio_language_content_title", false, Arrays.asList("content_audio_language_content_id", "content_audio_language_content_title"), Arrays.asList("ASC", "ASC")));
                _indices45.add(new TableInfo.Index("index_hmc_content_audio_language_content_audio_language_language_id", false, Arrays.asList("content_audio_language_language_id"), Arrays.asList("ASC")));
                final TableInfo _info45 = new TableInfo("hmc_content_audio_language", _columns45, _foreignKeys45, _indices45);
                final TableInfo _existing45 = TableInfo.read(db, "hmc_content_audio_language");
                if (!_info45.equals(_existing45)) {
                    return new OpenHelper.ValidationResult("hmc_content_audio_language(sky.com.database.entity.hmc.HMCContentAudioLanguage).\n"
                            + " Expected:\n" + _info45 + "\n"
                            + " Found:\n" + _existing45, false);
                }
                // Matches the audio-language block column for column, with only the names changed.
                final HashMap<String, TableInfo.Column> _columns46 = new HashMap<>(3);
                _columns46.put("content_subtitle_language_content_id", new TableInfo.Column(1, 1, "content_subtitle_language_content_id", "TEXT", null, true));
                _columns46.put("content_subtitle_language_content_title", new TableInfo.Column(0, 1, "content_subtitle_language_content_title", "TEXT", null, true));
                _columns46.put("content_subtitle_language_language_id", new TableInfo.Column(2, 1, "content_subtitle_language_language_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys46 = new HashSet<>(2);
                _foreignKeys46.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("content_subtitle_language_content_id", "content_subtitle_language_content_title"), Arrays.asList("content_id", "content_title")));
                _foreignKeys46.add(new TableInfo.ForeignKey("hmc_language", "CASCADE", "CASCADE", Arrays.asList("content_subtitle_language_language_id"), Arrays.asList("language_id")));
                final HashSet<TableInfo.Index> _indices46 = new HashSet<>(2);
                _indices46.add(new TableInfo.Index("index_hmc_content_subtitle_language_content_subtitle_language_content_id_content_subtitle_language_content_title", false, Arrays.asList("content_subtitle_language_content_id", "content_subtitle_language_content_title"), Arrays.asList("ASC", "ASC")));
                _indices46.add(new TableInfo.Index("index_hmc_content_subtitle_language_content_subtitle_language_language_id", false, Arrays.asList("content_subtitle_language_language_id"), Arrays.asList("ASC")));
                final TableInfo _info46 = new TableInfo("hmc_content_subtitle_language", _columns46, _foreignKeys46, _indices46);
                final TableInfo _existing46 = TableInfo.read(db, "hmc_content_subtitle_language");
                if (!_info46.equals(_existing46)) {
                    return new OpenHelper.ValidationResult("hmc_content_subtitle_language(sky.com.database.entity.hmc.HMCContentSubtitleLanguage).\n"
                            + " Expected:\n" + _info46 + "\n"
                            + " Found:\n" + _existing46, false);
                }
                // The flag text passes false because it is the only nullable column.
                final HashMap<String, TableInfo.Column> _columns47 = new HashMap<>(2);
                _columns47.put("content_flag_id", new TableInfo.Column(1, 1, "content_flag_id", "INTEGER", null, true));
                _columns47.put("content_flag_content_flag", new TableInfo.Column(0, 1, "content_flag_content_flag", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys47 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices47 = new HashSet<>(0);
                final TableInfo _info47 = new TableInfo("hmc_content_flag", _columns47, _foreignKeys47, _indices47);
                final TableInfo _existing47 = TableInfo.read(db, "hmc_content_flag");
                if (!_info47.equals(_existing47)) {
                    return new OpenHelper.ValidationResult("hmc_content_flag(sky.com.database.entity.hmc.HMCContentFlag).\n"
                            + " Expected:\n" + _info47 + "\n"
                            + " Found:\n" + _existing47, false);
                }
                // The value column is NOT NULL INTEGER outside the key, and the content title
                // takes position 0.
                final HashMap<String, TableInfo.Column> _columns48 = new HashMap<>(4);
                _columns48.put("content_flag_value_content_id", new TableInfo.Column(1, 1, "content_flag_value_content_id", "TEXT", null, true));
                _columns48.put("content_flag_value_content_title", new TableInfo.Column(0, 1, "content_flag_value_content_title", "TEXT", null, true));
                _columns48.put("content_flag_value_content_flag_id", new TableInfo.Column(2, 1, "content_flag_value_content_flag_id", "INTEGER", null, true));
                _columns48.put("content_flag_value_value", new TableInfo.Column(0, 1, "content_flag_value_value", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys48 = new HashSet<>(2);
                _foreignKeys48.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("content_flag_value_content_id", "content_flag_value_content_title"), Arrays.asList("content_id", "content_title")));
                _foreignKeys48.add(new TableInfo.ForeignKey("hmc_content_flag", "CASCADE", "CASCADE", Arrays.asList("content_flag_value_content_flag_id"), Arrays.asList("content_flag_id")));
                final HashSet<TableInfo.Index> _indices48 = new HashSet<>(2);
                _indices48.add(new TableInfo.Index("index_hmc_content_flag_value_content_flag_value_content_id_content_flag_value_content_title", false, Arrays.asList("content_flag_value_content_id", "content_flag_value_content_title"), Arrays.asList("ASC", "ASC")));
                _indices48.add(new TableInfo.Index("index_hmc_content_flag_value_content_flag_value_content_flag_id", false, Arrays.asList("content_flag_value_content_flag_id"), Arrays.asList("ASC")));
                final TableInfo _info48 = new TableInfo("hmc_content_flag_value", _columns48, _foreignKeys48, _indices48);
                final TableInfo _existing48 = TableInfo.read(db, "hmc_content_flag_value");
                if (!_info48.equals(_existing48)) {
                    return new OpenHelper.ValidationResult("hmc_content_flag_value(sky.com.database.entity.hmc.HMCContentFlagValue).\n"
                            + " Expected:\n" + _info48 + "\n"
                            + " Found:\n" + _existing48, false);
                }
                // Three NOT NULL columns. Advisories link to content only through the item table
                // that follows.
                final HashMap<String, TableInfo.Column> _columns49 = new HashMap<>(3);
                _columns49.put("content_advisory_id", new TableInfo.Column(1, 1, "content_advisory_id", "INTEGER", null, true));
                _columns49.put("content_advisory_display", new TableInfo.Column(0, 1, "content_advisory_display", "TEXT", null, true));
                _columns49.put("content_advisory_flag", new TableInfo.Column(0, 1, "content_advisory_flag", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys49 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices49 = new HashSet<>(0);
                final TableInfo _info49 = new TableInfo("hmc_content_advisory", _columns49, _foreignKeys49, _indices49);
                final TableInfo _existing49 = TableInfo.read(db, "hmc_content_advisory");
                if (!_info49.equals(_existing49)) {
                    return new OpenHelper.ValidationResult("hmc_content_advisory(sky.com.database.entity.hmc.HMCContentAdvisory).\n"
                            + " Expected:\n" + _info49 + "\n"
                            + " Found:\n" + _existing49, false);
                }
                // The content id is position 1 and the advisory id position 2. The title shares
                // the foreign key but not the primary key.
                final HashMap<String, TableInfo.Column> _columns50 = new HashMap<>(3);
                _columns50.put("content_advisory_item_content_id", new TableInfo.Column(1, 1, "content_advisory_item_content_id", "TEXT", null, true));
                _columns50.put("content_advisory_item_content_title", new TableInfo.Column(0, 1, "content_advisory_item_content_title", "TEXT", null, true));
                _columns50.put("content_advisory_item_content_advisory_id", new TableInfo.Column(2, 1, "content_advisory_item_content_advisory_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys50 = new HashSet<>(2);
                _foreignKeys50.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("content_advisory_item_content_id", "content_advisory_item_content_title"), Arrays.asList("content_id", "content_title")));
                _foreignKeys50.add(new TableInfo.ForeignKey("hmc_content_advisory", "CASCADE", "CASCADE", Arrays.asList("content_advisory_item_content_advisory_id"), Arrays.asList("content_advisory_id")));
                final HashSet<TableInfo.Index> _indices50 = new HashSet<>(2);
                _indices50.add(new TableInfo.Index("index_hmc_content_advisory_item_content_advisory_item_content_id_content_advisory_item_content_title", false, Arrays.asList("content_advisory_item_content_id", "content_advisory_item_content_title"), Arrays.asList("ASC", "ASC")));
                _indices50.add(new TableInfo.Index("index_hmc_content_advisory_item_content_advisory_item_content_advisory_id", false, Arrays.asList("content_advisory_item_content_advisory_id"), Arrays.asList("ASC")));
                final TableInfo _info50 = new TableInfo("hmc_content_advisory_item", _columns50, _foreignKeys50, _indices50);
                final TableInfo _existing50 = TableInfo.read(db, "hmc_content_advisory_item");
                if (!_info50.equals(_existing50)) {
                    return new OpenHelper.ValidationResult("hmc_content_advisory_item(sky.com.database.entity.hmc.HMCContentAdvisoryItem).\n"
                            + " Expected:\n" + _info50 + "\n"
                            + " Found:\n" + _existing50, false);
                }
                // Four NOT NULL columns with no keys of its own, although fourteen foreign keys in
                // other tables point here.
                final HashMap<String, TableInfo.Column> _columns51 = new HashMap<>(4);
                _columns51.put("link_id", new TableInfo.Column(1, 1, "link_id", "INTEGER", null, true));
                _columns51.put("link_href", new TableInfo.Column(0, 1, "link_href", "TEXT", null, true));
                _columns51.put("link_method", new TableInfo.Column(0, 1, "link_method", "TEXT", null, true));
                _columns51.put("link_templated", new TableInfo.Column(0, 1, "link_templated", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys51 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices51 = new HashSet<>(0);
                final TableInfo _info51 = new TableInfo("hmc_link", _columns51, _foreignKeys51, _indices51);
                final TableInfo _existing51 = TableInfo.read(db, "hmc_link");
                if (!_info51.equals(_existing51)) {
                    return new OpenHelper.ValidationResult("hmc_link(sky.com.database.entity.hmc.HMCLink).\n"
                            + " Expected:\n" + _info51 + "\n"
                            + " Found:\n" + _existing51, false);
                }
                // The channel id and content instance id take positions 1 and 2, each with its own
                // foreign key and index.
                final HashMap<String, TableInfo.Column> _columns52 = new HashMap<>(2);
                _columns52.put("channel_schedule_channel_id", new TableInfo.Column(1, 1, "channel_schedule_channel_id", "TEXT", null, true));
                _columns52.put("channel_schedule_content_instance_id", new TableInfo.Column(2, 1, "channel_schedule_content_instance_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys52 = new HashSet<>(2);
                _foreignKeys52.add(new TableInfo.ForeignKey("hmc_channel", "CASCADE", "CASCADE", Arrays.asList("channel_schedule_channel_id"), Arrays.asList("channel_id")));
                _foreignKeys52.add(new TableInfo.ForeignKey("hmc_content_instance", "CASCADE", "CASCADE", Arrays.asList("channel_schedule_content_instance_id"), Arrays.asList("content_instance_id")));
                final HashSet<TableInfo.Index> _indices52 = new HashSet<>(2);
                _indices52.add(new TableInfo.Index("index_hmc_channel_schedule_channel_schedule_channel_id", false, Arrays.asList("channel_schedule_channel_id"), Arrays.asList("ASC")));
                _indices52.add(new TableInfo.Index("index_hmc_channel_schedule_channel_schedule_content_instance_id", false, Arrays.asList("channel_schedule_content_instance_id"), Arrays.asList("ASC")));
                final TableInfo _info52 = new TableInfo("hmc_channel_schedule", _columns52, _foreignKeys52, _indices52);
                final TableInfo _existing52 = TableInfo.read(db, "hmc_channel_schedule");
                if (!_info52.equals(_existing52)) {
                    return new OpenHelper.ValidationResult("hmc_channel_schedule(sky.com.database.entity.hmc.HMCChannelSchedule).\n"
                            + " Expected:\n" + _info52 + "\n"
                            + " Found:\n" + _existing52, false);
                }
                // Three NOT NULL columns, including the integer threshold, with no keys or
                // indices.
                final HashMap<String, TableInfo.Column> _columns53 = new HashMap<>(3);
                _columns53.put("user_profile_id", new TableInfo.Column(1, 1, "user_profile_id", "TEXT", null, true));
                _columns53.put("user_profile_display_name", new TableInfo.Column(0, 1, "user_profile_display_name", "TEXT", null, true));
                _columns53.put("user_profile_parental_rating_threshold", new TableInfo.Column(0, 1, "user_profile_parental_rating_threshold", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys53 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices53 = new HashSet<>(0);
                final TableInfo _info53 = new TableInfo("hmc_user_profile", _columns53, _foreignKeys53, _indices53);
                final TableInfo _existing53 = TableInfo.read(db, "hmc_user_profile");
                if (!_info53.equals(_existing53)) {
                    return new OpenHelper.ValidationResult("hmc_user_profile(sky.com.database.entity.hmc.HMCUserProfile).\n"
                            + " Expected:\n" + _info53 + "\n"
                            + " Found:\n" + _existing53, false);
                }
                // Every column except the id passes false, mirroring a table where any field can
                // be missing.
                final HashMap<String, TableInfo.Column> _columns54 = new HashMap<>(8);
                _columns54.put("pending_request_id", new TableInfo.Column(1, 1, "pending_request_id", "INTEGER", null, true));
                _columns54.put("pending_request_device_id", new TableInfo.Column(0, 1, "pending_request_device_id", "TEXT", null, false));
                _columns54.put("pending_request_href", new TableInfo.Column(0, 1, "pending_request_href", "TEXT", null, false));
                _columns54.put("pending_request_method", new TableInfo.Column(0, 1, "pending_request_method", "TEXT", null, false));
                _columns54.put("pending_request_body", new TableInfo.Column(0, 1, "pending_request_body", "TEXT", null, false));
                _columns54.put("pending_request_status", new TableInfo.Column(0, 1, "pending_request_status", "TEXT", null, false));
                _columns54.put("pending_request_timestamp", new TableInfo.Column(0, 1, "pending_request_timestamp", "INTEGER", null, false));
                _columns54.put("pending_request_type", new TableInfo.Column(0, 1, "pending_request_type", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys54 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices54 = new HashSet<>(0);
                final TableInfo _info54 = new TableInfo("hmc_pending_request", _columns54, _foreignKeys54, _indices54);
                final TableInfo _existing54 = TableInfo.read(db, "hmc_pending_request");
                if (!_info54.equals(_existing54)) {
                    return new OpenHelper.ValidationResult("hmc_pending_request(sky.com.database.entity.hmc.HMCPendingRequest).\n"
                            + " Expected:\n" + _info54 + "\n"
                            + " Found:\n" + _existing54, false);
                }
                // The media id takes position 1 and content_id position 2, following the PRIMARY
                // KEY clause. content_media_content_title takes 0.
                final HashMap<String, TableInfo.Column> _columns55 = new HashMap<>(3);
                _columns55.put("content_media_media_id", new TableInfo.Column(1, 1, "content_media_media_id", "INTEGER", null, true));
                _columns55.put("content_media_content_id", new TableInfo.Column(2, 1, "content_media_content_id", "TEXT", null, true));
                _columns55.put("content_media_content_title", new TableInfo.Column(0, 1, "content_media_content_title", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys55 = new HashSet<>(2);
                _foreignKeys55.add(new TableInfo.ForeignKey("hmc_media", "CASCADE", "CASCADE", Arrays.asList("content_media_media_id"), Arrays.asList("media_id")));
                _foreignKeys55.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("content_media_content_id", "content_media_content_title"), Arrays.asList("content_id", "content_title")));
                final HashSet<TableInfo.Index> _indices55 = new HashSet<>(2);
                _indices55.add(new TableInfo.Index("index_hmc_content_media_content_media_media_id", false, Arrays.asList("content_media_media_id"), Arrays.asList("ASC")));
                _indices55.add(new TableInfo.Index("index_hmc_content_media_content_media_content_id_content_media_content_title", false, Arrays.asList("content_media_content_id", "content_media_content_title"), Arrays.asList("ASC", "ASC")));
                final TableInfo _info55 = new TableInfo("hmc_content_media", _columns55, _foreignKeys55, _indices55);
                final TableInfo _existing55 = TableInfo.read(db, "hmc_content_media");
                if (!_info55.equals(_existing55)) {
                    return new OpenHelper.ValidationResult("hmc_content_media(sky.com.database.entity.hmc.HMCContentMedia).\n"
                            + " Expected:\n" + _info55 + "\n"
                            + " Found:\n" + _existing55, false);
                }
                // The profile id and channel id take positions 1 and 2. One foreign key goes to
                // hmc_user_profile and the other to favorite_channel.
                final HashMap<String, TableInfo.Column> _columns56 = new HashMap<>(2);
                _columns56.put("user_profile_favorite_profile_id", new TableInfo.Column(1, 1, "user_profile_favorite_profile_id", "TEXT", null, true));
                _columns56.put("user_profile_favorite_channel_id", new TableInfo.Column(2, 1, "user_profile_favorite_channel_id", "TEXT", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys56 = new HashSet<>(2);
                _foreignKeys56.add(new TableInfo.ForeignKey("hmc_user_profile", "CASCADE", "CASCADE", Arrays.asList("user_profile_favorite_profile_id"), Arrays.asList("user_profile_id")));
                _foreignKeys56.add(new TableInfo.ForeignKey("favorite_channel", "CASCADE", "CASCADE", Arrays.asList("user_profile_favorite_channel_id"), Arrays.asList("favorite_channel_id")));
                final HashSet<TableInfo.Index> _indices56 = new HashSet<>(2);
                _indices56.add(new TableInfo.Index("index_user_profile_favorite_user_profile_favorite_profile_id", false, Arrays.asList("user_profile_favorite_profile_id"), Arrays.asList("ASC")));
                _indices56.add(new TableInfo.Index("index_user_profile_favorite_user_profile_favorite_channel_id", false, Arrays.asList("user_profile_favorite_channel_id"), Arrays.asList("ASC")));
                final TableInfo _info56 = new TableInfo("user_profile_favorite", _columns56, _foreignKeys56, _indices56);
                final TableInfo _existing56 = TableInfo.read(db, "user_profile_favorite");
                if (!_info56.equals(_existing56)) {
                    return new OpenHelper.ValidationResult("user_profile_favorite(sky.com.database.entity.hmc.HMCUserProfileFavorite).\n"
                            + " Expected:\n" + _info56 + "\n"
                            + " Found:\n" + _existing56, false);
                }
                // Only the id and favorite_channel_channel_select pass true, and no keys or
                // indices are expected.
                final HashMap<String, TableInfo.Column> _columns57 = new HashMap<>(7);
                _columns57.put("favorite_channel_id", new TableInfo.Column(1, 1, "favorite_channel_id", "TEXT", null, true));
                _columns57.put("favorite_channel_sid", new TableInfo.Column(0, 1, "favorite_channel_sid", "TEXT", null, false));
                _columns57.put("favorite_channel_channel_select", new TableInfo.Column(0, 1, "favorite_channel_channel_select", "INTEGER", null, true));
                _columns57.put("favorite_channel_name", new TableInfo.Column(0, 1, "favorite_channel_name", "TEXT", null, false));
                _columns57.put("favorite_channel_short_name", new TableInfo.Column(0, 1, "favorite_channel_short_name", "TEXT", null, false));
                _columns57.put("favorite_channel_rated", new TableInfo.Column(0, 1, "favorite_channel_rated", "TEXT", null, false));
                _columns57.put("favorite_channel_logo_id", new TableInfo.Column(0, 1, "favorite_channel_logo_id", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys57 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices57 = new HashSet<>(0);
                final TableInfo _info57 = new TableInfo("favorite_channel", _columns57, _foreignKeys57, _indices57);
                final TableInfo _existing57 = TableInfo.read(db, "favorite_channel");
                if (!_info57.equals(_existing57)) {
                    return new OpenHelper.ValidationResult("favorite_channel(sky.com.model.Channel).\n"
                            + " Expected:\n" + _info57 + "\n"
                            + " Found:\n" + _existing57, false);
                }
                // The id is the only key column. Content id and title pass false, matching their
                // nullable DDL, and the content key is one two-column ForeignKey.
                final HashMap<String, TableInfo.Column> _columns58 = new HashMap<>(13);
                _columns58.put("content_instance_id", new TableInfo.Column(1, 1, "content_instance_id", "TEXT", null, true));
                _columns58.put("content_instance_source", new TableInfo.Column(0, 1, "content_instance_source", "TEXT", null, false));
                _columns58.put("content_instance_resource", new TableInfo.Column(0, 1, "content_instance_resource", "TEXT", null, false));
                _columns58.put("content_instance_start_date_time", new TableInfo.Column(0, 1, "content_instance_start_date_time", "TEXT", null, false));
                _columns58.put("content_instance_expiration_date_time", new TableInfo.Column(0, 1, "content_instance_expiration_date_time", "TEXT", null, false));
                _columns58.put("content_instance_duration", new TableInfo.Column(0, 1, "content_instance_duration", "INTEGER", null, true));
                _columns58.put("content_instance_last_play_position", new TableInfo.Column(0, 1, "content_instance_last_play_position", "INTEGER", null, true));
                _columns58.put("content_instance_is_viewed", new TableInfo.Column(0, 1, "content_instance_is_viewed", "INTEGER", null, true));
                _columns58.put("content_instance_content_id", new TableInfo.Column(0, 1, "content_instance_content_id", "TEXT", null, false));
                _columns58.put("content_instance_content_title", new TableInfo.Column(0, 1, "content_instance_content_title", "TEXT", null, false));
                _columns58.put("content_instance_channel_id", new TableInfo.Column(0, 1, "content_instance_channel_id", "TEXT", null, false));
                _columns58.put("content_instance_self_link_id", new TableInfo.Column(0, 1, "content_instance_self_link_id", "INTEGER", null, false));
                _columns58.put("content_instance_play_session_link_id", new TableInfo.Column(0, 1, "content_instance_play_session_link_id", "INTEGER", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys58 = new HashSet<>(4);
                _foreignKeys58.add(new TableInfo.ForeignKey("hmc_content", "CASCADE", "CASCADE", Arrays.asList("content_instance_content_id", "content_instance_content_title"), Arrays.asList("content_id", "content_title")));
                _foreignKeys58.add(new TableInfo.ForeignKey("hmc_channel", "CASCADE", "CASCADE", Arrays.asList("content_instance_channel_id"), Arrays.asList("channel_id")));
                _foreignKeys58.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("content_instance_self_link_id"), Arrays.asList("link_id")));
                _foreignKeys58.add(new TableInfo.ForeignKey("hmc_link", "CASCADE", "CASCADE", Arrays.asList("content_instance_play_session_link_id"), Arrays.asList("link_id")));
                final HashSet<TableInfo.Index> _indices58 = new HashSet<>(4);
                _indices58.add(new TableInfo.Index("index_hmc_content_instance_content_instance_content_id_content_instance_content_title", false, Arrays.asList("content_instance_content_id", "content_instance_content_title"), Arrays.asList("ASC", "ASC")));
                _indices58.add(new TableInfo.Index("index_hmc_content_instance_content_instance_channel_id", false, Arrays.asList("content_instance_channel_id"), Arrays.asList("ASC")));
                _indices58.add(new TableInfo.Index("index_hmc_content_instance_content_instance_self_link_id", false, Arrays.asList("content_instance_self_link_id"), Arrays.asList("ASC")));
                _indices58.add(new TableInfo.Index("index_hmc_content_instance_content_instance_play_session_link_id", false, Arrays.asList("content_instance_play_session_link_id"), Arrays.asList("ASC")));
                final TableInfo _info58 = new TableInfo("hmc_content_instance", _columns58, _foreignKeys58, _indices58);
                final TableInfo _existing58 = TableInfo.read(db, "hmc_content_instance");
                if (!_info58.equals(_existing58)) {
                    return new OpenHelper.ValidationResult("hmc_content_instance(sky.com.database.entity.hmc.HMCContentInstance).\n"
                            + " Expected:\n" + _info58 + "\n"
                            + " Found:\n" + _existing58, false);
                }
                // transcode_booking_id is key position 1 and also has its own index, so both must
                // be present on disk for this table to match.
                final HashMap<String, TableInfo.Column> _columns59 = new HashMap<>(14);
                _columns59.put("transcode_booking_id", new TableInfo.Column(1, 1, "transcode_booking_id", "TEXT", null, true));
                _columns59.put("transcode_booking_content_instance_id", new TableInfo.Column(0, 1, "transcode_booking_content_instance_id", "TEXT", null, true));
                _columns59.put("transcode_booking_booking_type", new TableInfo.Column(0, 1, "transcode_booking_booking_type", "TEXT", null, false));
                _columns59.put("transcode_booking_title", new TableInfo.Column(0, 1, "transcode_booking_title", "TEXT", null, false));
                _columns59.put("transcode_booking_transcode_state", new TableInfo.Column(0, 1, "transcode_booking_transcode_state", "TEXT", null, false));
                _columns59.put("transcode_booking_transcoding_content_state", new TableInfo.Column(0, 1, "transcode_booking_transcoding_content_state", "TEXT", null, false));
                _columns59.put("transcode_booking_transcode_profile", new TableInfo.Column(0, 1, "transcode_booking_transcode_profile", "TEXT", null, false));
                _columns59.put("transcode_booking_size", new TableInfo.Column(0, 1, "transcode_booking_size", "INTEGER", null, true));
                _columns59.put("transcode_booking_transcode_percentage", new TableInfo.Column(0, 1, "transcode_booking_transcode_percentage", "INTEGER", null, true));
                _columns59.put("transcode_booking_duration", new TableInfo.Column(0, 1, "transcode_booking_duration", "INTEGER", null, true));
                _columns59.put("transcode_booking_queue_position", new TableInfo.Column(0, 1, "transcode_booking_queue_position", "INTEGER", null, true));
                _columns59.put("transcode_booking_download_status", new TableInfo.Column(0, 1, "transcode_booking_download_status", "INTEGER", null, true));
                _columns59.put("transcode_booking_download_percentage", new TableInfo.Column(0, 1, "transcode_booking_download_percentage", "INTEGER", null, true));
                _columns59.put("transcode_booking_downloaded_file_id", new TableInfo.Column(0, 1, "transcode_booking_downloaded_file_id", "TEXT", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys59 = new HashSet<>(1);
                _foreignKeys59.add(new TableInfo.ForeignKey("hmc_content_instance", "CASCADE", "CASCADE", Arrays.asList("transcode_booking_content_instance_id"), Arrays.asList("content_instance_id")));
                final HashSet<TableInfo.Index> _indices59 = new HashSet<>(2);
                _indices59.add(new TableInfo.Index("index_hmc_transcode_booking_transcode_booking_id", false, Arrays.asList("transcode_booking_id"), Arrays.asList("ASC")));
                _indices59.add(new TableInfo.Index("index_hmc_transcode_booking_transcode_booking_content_instance_id", false, Arrays.asList("transcode_booking_content_instance_id"), Arrays.asList("ASC")));
                final TableInfo _info59 = new TableInfo("hmc_transcode_booking", _columns59, _foreignKeys59, _indices59);
                final TableInfo _existing59 = TableInfo.read(db, "hmc_transcode_booking");
                if (!_info59.equals(_existing59)) {
                    return new OpenHelper.ValidationResult("hmc_transcode_booking(sky.com.database.entity.hmc.HMCTranscodeBooking).\n"
                            + " Expected:\n" + _info59 + "\n"
                            + " Found:\n" + _existing59, false);
                }
                // Both columns are key columns, 1 and 2. The foreign keys point to
                // hmc_transcode_booking and hmc_language.
                final HashMap<String, TableInfo.Column> _columns60 = new HashMap<>(2);
                _columns60.put("transcode_booking_language_transcode_booking_id", new TableInfo.Column(1, 1, "transcode_booking_language_transcode_booking_id", "TEXT", null, true));
                _columns60.put("transcode_booking_language_language_id", new TableInfo.Column(2, 1, "transcode_booking_language_language_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys60 = new HashSet<>(2);
                _foreignKeys60.add(new TableInfo.ForeignKey("hmc_transcode_booking", "CASCADE", "CASCADE", Arrays.asList("transcode_booking_language_transcode_booking_id"), Arrays.asList("transcode_booking_id")));
                _foreignKeys60.add(new TableInfo.ForeignKey("hmc_language", "CASCADE", "CASCADE", Arrays.asList("transcode_booking_language_language_id"), Arrays.asList("language_id")));
                final HashSet<TableInfo.Index> _indices60 = new HashSet<>(2);
                _indices60.add(new TableInfo.Index("index_hmc_transcode_booking_language_transcode_booking_language_transcode_booking_id", false, Arrays.asList("transcode_booking_language_transcode_booking_id"), Arrays.asList("ASC")));
                _indices60.add(new TableInfo.Index("index_hmc_transcode_booking_language_transcode_booking_language_language_id", false, Arrays.asList("transcode_booking_language_language_id"), Arrays.asList("ASC")));
                final TableInfo _info60 = new TableInfo("hmc_transcode_booking_language", _columns60, _foreignKeys60, _indices60);
                final TableInfo _existing60 = TableInfo.read(db, "hmc_transcode_booking_language");
                if (!_info60.equals(_existing60)) {
                    return new OpenHelper.ValidationResult("hmc_transcode_booking_language(sky.com.database.entity.hmc.HMCTranscodeBookingLanguage).\n"
                            + " Expected:\n" + _info60 + "\n"
                            + " Found:\n" + _existing60, false);
                }
                // The subtitle join repeats the layout of the language block with only the names
                // changed.
                final HashMap<String, TableInfo.Column> _columns61 = new HashMap<>(2);
                _columns61.put("transcode_booking_subtitle_transcode_booking_id", new TableInfo.Column(1, 1, "transcode_booking_subtitle_transcode_booking_id", "TEXT", null, true));
                _columns61.put("transcode_booking_subtitle_language_id", new TableInfo.Column(2, 1, "transcode_booking_subtitle_language_id", "INTEGER", null, true));
                final HashSet<TableInfo.ForeignKey> _foreignKeys61 = new HashSet<>(2);
                _foreignKeys61.add(new TableInfo.ForeignKey("hmc_transcode_booking", "CASCADE", "CASCADE", Arrays.asList("transcode_booking_subtitle_transcode_booking_id"), Arrays.asList("transcode_booking_id")));
                _foreignKeys61.add(new TableInfo.ForeignKey("hmc_language", "CASCADE", "CASCADE", Arrays.asList("transcode_booking_subtitle_language_id"), Arrays.asList("language_id")));
                final HashSet<TableInfo.Index> _indices61 = new HashSet<>(2);
                _indices61.add(new TableInfo.Index("index_hmc_transcode_booking_subtitle_transcode_booking_subtitle_transcode_booking_id", false, Arrays.asList("transcode_booking_subtitle_transcode_booking_id"), Arrays.asList("ASC")));
                _indices61.add(new TableInfo.Index("index_hmc_transcode_booking_subtitle_transcode_booking_subtitle_language_id", false, Arrays.asList("transcode_booking_subtitle_language_id"), Arrays.asList("ASC")));
                final TableInfo _info61 = new TableInfo("hmc_transcode_booking_subtitle", _columns61, _foreignKeys61, _indices61);
                final TableInfo _existing61 = TableInfo.read(db, "hmc_transcode_booking_subtitle");
                if (!_info61.equals(_existing61)) {
                    return new OpenHelper.ValidationResult("hmc_transcode_booking_subtitle(sky.com.database.entity.hmc.HMCTranscodeBookingSubtitle).\n"
                            + " Expected:\n" + _info61 + "\n"
                            + " Found:\n" + _existing61, false);
                }
                // The name pending_remote_booking_requst_status is spelled this way in both
                // places, and the name here must stay equal to the DDL.
                final HashMap<String, TableInfo.Column> _columns62 = new HashMap<>(6);
                _columns62.put("pending_remote_booking_id", new TableInfo.Column(1, 1, "pending_remote_booking_id", "INTEGER", null, true));
                _columns62.put("pending_remote_booking_json_body", new TableInfo.Column(0, 1, "pending_remote_booking_json_body", "TEXT", null, false));
                _columns62.put("pending_remote_booking_requst_status", new TableInfo.Column(0, 1, "pending_remote_booking_requst_status", "INTEGER", null, true));
                _columns62.put("pending_remote_booking_request_result", new TableInfo.Column(0, 1, "pending_remote_booking_request_result", "TEXT", null, false));
                _columns62.put("pending_remote_booking_result_message", new TableInfo.Column(0, 1, "pending_remote_booking_result_message", "TEXT", null, false));
                _columns62.put("pending_remote_booking_request_date", new TableInfo.Column(0, 1, "pending_remote_booking_request_date", "INTEGER", null, false));
                final HashSet<TableInfo.ForeignKey> _foreignKeys62 = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indices62 = new HashSet<>(0);
                final TableInfo _info62 = new TableInfo("pending_remote_booking", _columns62, _foreignKeys62, _indices62);
                final TableInfo _existing62 = TableInfo.read(db, "pending_remote_booking");
                if (!_info62.equals(_existing62)) {
                    return new OpenHelper.ValidationResult("pending_remote_booking(sky.com.database.entity.bookings.PendingRemoteBooking).\n"
                            + " Expected:\n" + _info62 + "\n"
                            + " Found:\n" + _existing62, false);
                }
                // Reached only when all 63 comparisons matched. The null message means there is
                // nothing to report.
                return new OpenHelper.ValidationResult(null, true);
            }
        }, "36387315dd2e3073987c33cf62791821", "8cac6bf32576a8bb5fca4edfa2f82732");
        // The context and the database file name both come from the configuration passed in.
        final Context _context = config.context;
        // Setting _openCallback as the callback makes the platform helper's create, open and
        // upgrade events go through the OpenHelper built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openCallback).build();
        // The factory from the configuration decides which concrete helper is built. No database
        // is opened here; opening is left to whoever calls getWritableDatabase or
        // getReadableDatabase on it.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Empties every table of the schema in one transaction (RoomDatabase requires it; the app does
     * not call it). Foreign keys are checked only at commit, when all tables are empty.
     */
    @Override
    public final void clearAllTables() {
        // Checks that this is not the main thread before any work, since deleting from every table
        // and running VACUUM can take a long time.
        assertNotMainThread();
        // Uses a writable connection from the same helper, so the deletes run with whatever onOpen
        // set on it, including foreign_keys.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // Uses the inherited begin and end pair, so that all deletes commit or roll back
            // together as one unit.
            beginTransaction();
            // Defers foreign-key checks until commit, when every table is empty and no key can
            // dangle, whatever order sqlite_master lists the tables in. SQLite turns this setting
            // off again when the transaction ends.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Lists tables from sqlite_master instead of a fixed list, skipping android_metadata,
            // room_master_table and sqlite_sequence. Keeping sqlite_sequence lets AUTOINCREMENT
            // ids continue: if jornada's highest id was 12, the first jornada inserted after
            // clearing gets 13.
            final Cursor _tables = _db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence')");
            try {
                while (_tables.moveToNext()) {
                    // Backticks let `group`, an SQL keyword, be deleted without a syntax error. A
                    // delete may cascade into tables not yet visited; when the loop reaches those
                    // tables later, it simply finds no rows.
                    _db.execSQL("DELETE FROM `" + _tables.getString(0) + "`");
                }
            } finally {
                // Closed in finally, so a failing DELETE does not leave the cursor open while the
                // transaction is ended.
                _tables.close();
            }
            // Marked successful only after every DELETE has run. If any statement throws, this is
            // skipped, endTransaction rolls back, and no table is left half cleared.
            setTransactionSuccessful();
        } finally {
            // Always ends the transaction, whether it commits or rolls back. Only after that can
            // the checkpoint and VACUUM run on this connection.
            endTransaction();
            // A FULL WAL checkpoint copies committed pages back into the main database file. The
            // cursor is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If an outer transaction is still open on
            // this connection, the file is simply left unshrunk instead of failing.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Builds the tracker over the same 63 table names, in creation order, with empty shadow-table
     * and view maps. A table added to createAllTables but left out of this list is not observed
     * for changes.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty, since createAllTables makes no virtual tables whose shadow tables would need
        // mapping to a parent.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty, since the schema declares no views whose underlying tables the tracker would need
        // to know.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event","event_channels","event_type","jornada","soccer_match","soccer_stats","team","tournament","tournament_theme","subscription_topic","soccer_match_stat","soccer_play","stadium","soccer_match_stat_type","soccer_play_type","soccer_player","soccer_player_attribute","soccer_lineup_player","soccer_player_incidence","soccer_team_lineup","soccer_formation","group","tournament_group","notification","target","notification_target","hmc_booking","hmc_content","hmc_channel","hmc_record_stop_reason","hmc_target_device","hmc_booking_device","hmc_media","hmc_channel_media","hmc_channel_type_genre","hmc_channel_genre","hmc_error","hmc_booking_error","hmc_content_type_genre","hmc_content_genre","hmc_synopsis","hmc_parental_rating","hmc_credit","hmc_content_credit","hmc_language","hmc_content_audio_language","hmc_content_subtitle_language","hmc_content_flag","hmc_content_flag_value","hmc_content_advisory","hmc_content_advisory_item","hmc_link","hmc_channel_schedule","hmc_user_profile","hmc_pending_request","hmc_content_media","user_profile_favorite","favorite_channel","hmc_content_instance","hmc_transcode_booking","hmc_transcode_booking_language","hmc_transcode_booking_subtitle","pending_remote_booking");
    }

    /**
     * Maps each of the four DAO interfaces to an empty list, so none of them asks the base class
     * for type-converter instances. The keys are the interface types the getters return, not the
     * implementation classes.
     */
    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(EventDao.class, Collections.emptyList());
        _typeConvertersMap.put(ChannelDao.class, Collections.emptyList());
        _typeConvertersMap.put(ContentDao.class, Collections.emptyList());
        _typeConvertersMap.put(PendingDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    // Room 2.3 has no auto-migrations: this and getAutoMigrations override nothing there.
    public final Set getRequiredAutoMigrationSpecs() {
        // Returns a new empty set on every call, so anything a caller adds to it has no effect
        // here.
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    /**
     * The autoMigrationSpecs argument is not read. Arrays.asList over an empty array gives a
     * fixed-size list, so a caller that tries to add to it gets UnsupportedOperationException.
     */
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        final List _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * Creates one SoccerDao per database, on first use. The unlocked read covers the common
     * case. The second null check under the lock stops two threads that both saw null from each
     * building an instance. Because the field is volatile, a thread on the fast path sees a fully
     * constructed object.
     */
    @Override
    public final EventDao getEventDao() {
        // Fast path: once the field is set, the DAO is returned without taking any lock.
        if (_eventDao != null) {
            return _eventDao;
        } else {
            // All four getters lock the same database instance. A first call creating one DAO
            // briefly blocks a first call to any other getter, but not calls that already take the
            // fast path.
            synchronized(this) {
                // Checked again under the lock, because another thread may have created the DAO
                // between the unlocked read and this point.
                if(_eventDao == null) {
                    // Built with this database as its only argument. getEventDao returns EventDao,
                    // so this assignment compiles only because SoccerDao is an EventDao.
                    _eventDao = new SoccerDao(this);
                }
                // Returned from inside the lock. The field is set by now, either by this thread or
                // by the thread that got the lock first.
                return _eventDao;
            }
        }
    }

    /**
     * Uses the same double-checked creation as getEventDao for the single NotificationDao.
     */
    @Override
    public final ChannelDao getScheduleDao() {
        // Unlocked read. Once a NotificationDao has been stored, every later call returns here
        // without blocking.
        if (_channelDao != null) {
            return _channelDao;
        } else {
            // Shares the instance lock with the other getters, so only one thread at a time can be
            // creating a DAO for this database.
            synchronized(this) {
                // The second null test keeps two threads that both saw null from each building a
                // NotificationDao and replacing the other's instance.
                if(_channelDao == null) {
                    // The getter returns ChannelDao, so this compiles only because NotificationDao
                    // is a ChannelDao. The class is fixed here and cannot be chosen by callers.
                    _channelDao = new NotificationDao(this);
                }
                return _channelDao;
            }
        }
    }

    @Override
    public final ContentDao getContentDao() {
        // Returns the cached ContentDao_Impl without locking once it exists, which covers every
        // call after the first.
        if (_contentDao != null) {
            return _contentDao;
        } else {
            // The slow path, taken only while the field is still null, under the same lock as the
            // other three getters.
            synchronized(this) {
                if(_contentDao == null) {
                    // Creates ContentDao_Impl with this database. It is assigned once and never
                    // replaced, so all callers share one instance.
                    _contentDao = new ContentDao_Impl(this);
                }
                return _contentDao;
            }
        }
    }

    @Override
    public final PendingDao getPendingDao() {
        // Unlocked check on the cached PendingDao_Impl, the common case after the first call.
        if (_pendingTransactionsDao != null) {
            return _pendingTransactionsDao;
        } else {
            // Locks on this database, as the other getters do, before re-testing the field.
            synchronized(this) {
                if(_pendingTransactionsDao == null) {
                    // Creates the PendingDao_Impl only if no thread has done so yet, so at most
                    // one instance is ever stored.
                    _pendingTransactionsDao = new PendingDao_Impl(this);
                }
                // Returns the stored instance while still holding the lock; later calls skip this
                // block entirely.
                return _pendingTransactionsDao;
            }
        }
    }
}
