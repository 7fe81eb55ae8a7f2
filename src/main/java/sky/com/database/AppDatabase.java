/*
 * Builds the app's single Room database, the file sky_db, and holds the schema migrations that
 * bring an older install up to date. getInstance creates the instance lazily under a class lock,
 * registers migration1To2 through migration8To9, and returns the same object on later calls; the
 * four abstract getters hand out DAOs from that object. Each Migration constant covers one version
 * step with raw SQL, mostly grouped through MapBuilder.execAll, that drops, renames, creates and
 * refills tables and indexes. migration4To5 also reads channels from a separate SQLite database
 * through AccountDbHelper and GuideCache, and writes them into favorite_channel.
 */
package sky.com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

import sky.com.App;
import sky.com.model.Channel;
import sky.com.model.GuideCache;

import unnamed.AccountDbHelper;
import unnamed.BookingDatabase;
import unnamed.ChannelDao;
import unnamed.ContentDao;
import unnamed.EventDao;
import unnamed.MapBuilder;
import unnamed.PendingDao;

/**
 * Room database for the app. build() in getInstance returns Room's generated subclass of this
 * class. That subclass supplies the DAO getters and runs whichever registered migrations lead from
 * the installed schema version to the current one.
 */
public abstract class AppDatabase extends BookingDatabase {

    /**
     * Shared instance, null until the first getInstance call builds it. The field is public and
     * writable, so code that assigns it directly skips the builder and its migration list.
     * getInstance builds only when it finds null here.
     */
    public static AppDatabase instance;
    /**
     * The four abstract DAO getters are implemented by the Room-generated subclass. Call them on
     * the object getInstance returns, so every DAO works against the same sky_db database.
     */
    public abstract ChannelDao getScheduleDao();

    public abstract PendingDao getPendingDao();

    public abstract ContentDao getContentDao();

    public abstract EventDao getEventDao();

    /**
     * Returns the one AppDatabase and builds it on first use. Building does not open the file, so
     * the migrations below do not run here. They run on the first access that makes Room open the
     * database.
     */
    public static AppDatabase getInstance(Context context) {

        // First check, taken without the lock. Once the instance exists, callers return it without
        // ever taking the class lock.
        if (instance == null) {
            // Locks on the class object so two threads that both saw null cannot each build a
            // database.
            synchronized (AppDatabase.class) {
                // Second check, inside the lock. A thread that waited on the lock while another
                // thread built the instance finds it set here and does not build a second one.
                if (instance == null) {

                    // Passes the application context so the instance holds that context rather
                    // than whatever Activity or Service the caller passed in. sky_db is the file
                    // name Room opens in the app's database directory.
                    Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                        AppDatabase.class, "sky_db");
                    // Room chains these steps by their start and end versions. For example, an
                    // install at version 3 runs migration3To4, then migration4To5, and so on in
                    // order. No destructive fallback is set on this builder, so a version that has
                    // no path through this list makes Room throw when it opens the database rather
                    // than wiping it.
                    builder.addMigrations(migration1To2, migration2To3, migration3To4, migration4To5,
                        migration5To6, migration6To7, migration7To8, migration8To9);
                    // build() only creates the object. Opening the file and running any needed
                    // migrations both wait for the first access.
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    /**
     * Step from version 1 to 2. It empties the event, soccer and tournament tables. It then drops
     * event, event_channels, soccer_match, soccer_stats, team and tournament_theme and recreates
     * them in a new layout. It also adds the tables for match statistics, plays, stadiums,
     * players, lineups and formations. No rows survive in the recreated tables. tournament and
     * jornada are emptied but kept, and jornada gains one column. After migrate returns, Room
     * compares the tables with its entity definitions, so every column name, type, nullability,
     * key and index here must match them exactly.
     */
    public static final Migration migration1To2 = new Migration(1, 2) {

        // Room calls migrate with the sky_db connection that is being upgraded, before any DAO can
        // use the database.
        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // Empties the event and soccer tables. All four are dropped further down anyway, so
            // none of their old rows reaches the new layout.
            MapBuilder.execAll(
                    db,
                    "DELETE FROM `event`"
                    ,"DELETE FROM `event_channels`"
                    ,"DELETE FROM `soccer_match`"
                    ,"DELETE FROM `soccer_stats`"
            );
            // team and tournament_theme are also dropped later. tournament and jornada stay,
            // though, so this DELETE is what clears their old rows. The new team, event and theme
            // tables, which reference tournament, therefore start empty alongside it.
            MapBuilder.execAll(
                    db,
                    "DELETE FROM `team`"
                    ,"DELETE FROM `tournament_theme`"
                    ,"DELETE FROM `tournament`"
                    ,"DELETE FROM `jornada`"
            );
            // These ALTERs add NOT NULL columns with DEFAULT(0). SQLite refuses to add a NOT NULL
            // column unless a non-null default is given, and existing rows take 0. jornada keeps
            // its table, so jornada_order is its only change in this step. event and soccer_match
            // are rebuilt below, with their new columns declared directly in the CREATE
            // statements.
            MapBuilder.execAll(
                    db,
                    "ALTER TABLE event ADD COLUMN event_bluetogo INTEGER NOT NULL DEFAULT(0)"
                    ,"ALTER TABLE soccer_match ADD COLUMN soccer_match_stadium_id TEXT"
                    ,"ALTER TABLE jornada ADD COLUMN jornada_order INTEGER NOT NULL DEFAULT(0)"
                    ,"DROP TABLE IF EXISTS `event`"
            );
            // In SQLite, dropping a table also drops its indexes. That is why the plain CREATE
            // INDEX statements for these tables further down find their names free.
            MapBuilder.execAll(
                    db,
                    "DROP TABLE IF EXISTS `event_channels`"
                    ,"DROP TABLE IF EXISTS `soccer_match`"
                    ,"DROP TABLE IF EXISTS `soccer_stats`"
                    ,"DROP TABLE IF EXISTS `team`"
            );
            // The new event table references tournament and event_type. SQLite checks foreign keys
            // only when rows are written, not when a table is created. The old composite event
            // index is dropped by name; with IF EXISTS this does nothing when dropping event
            // already removed it. Separate single-column indexes replace it.
            MapBuilder.execAll(
                    db,
                    "DROP TABLE IF EXISTS `tournament_theme`"
                    ,"CREATE TABLE IF NOT EXISTS `event` (`event_id` TEXT NOT NULL, `event_start_time` INTEGER NOT NULL, `event_created` INTEGER NOT NULL, `event_modified` INTEGER NOT NULL, `event_tournament_id` TEXT NOT NULL, `event_event_type_id` INTEGER NOT NULL, `event_bluetogo` INTEGER NOT NULL, PRIMARY KEY(`event_id`), FOREIGN KEY(`event_tournament_id`) REFERENCES `tournament`(`tournament_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`event_event_type_id`) REFERENCES `event_type`(`event_type_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"DROP INDEX IF EXISTS index_event_event_id_event_tournament_id_event_event_type_id"
                    ,"CREATE  INDEX `index_event_event_id` ON `event` (`event_id`)"
            );
            // These indexes have no IF NOT EXISTS, so each name must be free when its statement
            // runs. event and event_channels were dropped just before, which frees the names.
            // event_channels has a two-column primary key, so a channel is linked to a given event
            // at most once.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_event_event_tournament_id` ON `event` (`event_tournament_id`)",
                    "CREATE  INDEX `index_event_event_event_type_id` ON `event` (`event_event_type_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `event_channels` (`event_channels_id_channel` TEXT NOT NULL, `event_channels_event_id` TEXT NOT NULL, PRIMARY KEY(`event_channels_id_channel`, `event_channels_event_id`), FOREIGN KEY(`event_channels_event_id`) REFERENCES `event`(`event_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"DROP INDEX IF EXISTS index_event_channels_event_channels_event_id"
            );
            // soccer_match references stadium, which is created only further down; SQLite accepts
            // the forward reference. soccer_match_id is both the key and a foreign key to
            // event_id, so each match shares its id with one event row, and where foreign keys are
            // enforced, deleting that event cascades to the match. ON DELETE SET NULL needs a
            // nullable column, which is why soccer_match_stadium_id has no NOT NULL.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_event_channels_event_channels_event_id` ON `event_channels` (`event_channels_event_id`)",
                    "CREATE TABLE IF NOT EXISTS `soccer_match` (`soccer_match_id` TEXT NOT NULL, `soccer_match_local_score` TEXT, `soccer_match_away_score` TEXT, `soccer_match_kickoff_time` INTEGER, `soccer_match_status` TEXT, `soccer_match_jornada_id` INTEGER NOT NULL, `soccer_match_local_team_id` TEXT NOT NULL, `soccer_match_away_team_id` TEXT NOT NULL, `soccer_match_stadium_id` TEXT, PRIMARY KEY(`soccer_match_id`), FOREIGN KEY(`soccer_match_id`) REFERENCES `event`(`event_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_jornada_id`) REFERENCES `jornada`(`jornada_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_local_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_away_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_stadium_id`) REFERENCES `stadium`(`stadium_id`) ON UPDATE CASCADE ON DELETE SET NULL )"
                    ,"CREATE TABLE IF NOT EXISTS `soccer_stats` (`soccer_stats_position` INTEGER NOT NULL, `soccer_stats_name` TEXT NOT NULL, `soccer_stats_gw` TEXT NOT NULL, `soccer_stats_gd` TEXT NOT NULL, `soccer_stats_gl` TEXT NOT NULL, `soccer_stats_gf` TEXT NOT NULL, `soccer_stats_ga` TEXT NOT NULL, `soccer_stats_dif` TEXT NOT NULL, `soccer_stats_pts` TEXT NOT NULL, `soccer_stats_created` INTEGER NOT NULL, `soccer_stats_modified` INTEGER NOT NULL, `soccer_stats_team_id` TEXT NOT NULL, PRIMARY KEY(`soccer_stats_team_id`), FOREIGN KEY(`soccer_stats_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE TABLE IF NOT EXISTS `team` (`team_id` TEXT NOT NULL, `team_name` TEXT NOT NULL, `team_created` INTEGER NOT NULL, `team_modified` INTEGER NOT NULL, `team_tournament_id` TEXT NOT NULL, PRIMARY KEY(`team_id`), FOREIGN KEY(`team_tournament_id`) REFERENCES `tournament`(`tournament_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // index_team_team_id is dropped before being recreated without IF NOT EXISTS. team was
            // dropped above, so this DROP normally finds nothing to remove. tournament_theme uses
            // theme_id both as its key and as its reference to tournament_id, which allows at most
            // one theme per tournament.
            MapBuilder.execAll(
                    db,
                    "DROP INDEX IF EXISTS index_team_team_id",
                    "CREATE  INDEX `index_team_team_id` ON `team` (`team_id`)",
                    "CREATE  INDEX `index_team_team_tournament_id` ON `team` (`team_tournament_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `tournament_theme` (`theme_id` TEXT NOT NULL, `theme_tbar_bg_color` TEXT NOT NULL, `theme_tbar_font_color` TEXT NOT NULL, `theme_bbar_bg_color` TEXT NOT NULL, `theme_tmenu_bg_color` TEXT NOT NULL, `theme_s_icon_bg_color` TEXT NOT NULL, `theme_n_icon_bg_color` TEXT NOT NULL, `theme_cont_border_color` TEXT NOT NULL, `theme_cols_font_color` TEXT NOT NULL, `theme_team_font_color` TEXT NOT NULL, `theme_date_font_color` TEXT NOT NULL, `theme_odd_cell_color` TEXT NOT NULL, `theme_even_cell_color` TEXT NOT NULL, `theme_stats_font_color` TEXT NOT NULL, PRIMARY KEY(`theme_id`), FOREIGN KEY(`theme_id`) REFERENCES `tournament`(`tournament_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // soccer_match_stat uses an AUTOINCREMENT key, so SQLite gives each insert a new,
            // increasing id and records the highest one used in sqlite_sequence. In soccer_play,
            // the play type reference uses ON UPDATE NO ACTION instead of CASCADE. Room's schema
            // check compares these actions too, so the entity must declare the same ones.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `soccer_match_stat` (`soccer_match_stat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_match_stat_name` TEXT NOT NULL, `soccer_match_stat_away_value` TEXT NOT NULL, `soccer_match_stat_local_value` TEXT NOT NULL, `soccer_match_stat_order` INTEGER NOT NULL, `soccer_match_stat_modified` INTEGER NOT NULL, `soccer_match_stat_soccer_match_id` TEXT NOT NULL, `soccer_match_stat_type_id` INTEGER NOT NULL, FOREIGN KEY(`soccer_match_stat_soccer_match_id`) REFERENCES `soccer_match`(`soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_match_stat_type_id`) REFERENCES `soccer_match_stat_type`(`soccer_match_stat_type_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_soccer_match_stat_soccer_match_stat_soccer_match_id` ON `soccer_match_stat` (`soccer_match_stat_soccer_match_id`)",
                    "CREATE  INDEX `index_soccer_match_stat_soccer_match_stat_type_id` ON `soccer_match_stat` (`soccer_match_stat_type_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `soccer_play` (`soccer_play_id` TEXT NOT NULL, `soccer_play_comment` TEXT, `soccer_play_period` INTEGER, `soccer_play_time` TEXT, `soccer_play_minute` INTEGER, `soccer_play_second` INTEGER, `soccer_match_play_modified` INTEGER NOT NULL, `soccer_play_type_id` INTEGER NOT NULL, `soccer_play_soccer_match_id` TEXT NOT NULL, `soccer_play_order` INTEGER NOT NULL, PRIMARY KEY(`soccer_play_id`), FOREIGN KEY(`soccer_play_type_id`) REFERENCES `soccer_play_type`(`soccer_play_type_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`soccer_play_soccer_match_id`) REFERENCES `soccer_match`(`soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // soccer_match_stat_type has a column named order, which is an SQL keyword. It must
            // stay in backticks in any statement that names it.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_soccer_play_soccer_play_type_id` ON `soccer_play` (`soccer_play_type_id`)",
                    "CREATE  INDEX `index_soccer_play_soccer_play_soccer_match_id` ON `soccer_play` (`soccer_play_soccer_match_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `stadium` (`stadium_id` TEXT NOT NULL, `stadium_name` TEXT NOT NULL, PRIMARY KEY(`stadium_id`))"
                    ,"CREATE TABLE IF NOT EXISTS `soccer_match_stat_type` (`soccer_match_stat_type_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_match_stat_type_name` TEXT NOT NULL, `order` INTEGER NOT NULL)"
            );
            // soccer_player_team_id is nullable, so a player row can exist with no team. When a
            // team is set, the player is deleted along with that team through the cascade.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `soccer_play_type` (`soccer_play_type_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_play_type_name` TEXT NOT NULL)"
                    ,"CREATE TABLE IF NOT EXISTS `soccer_player` (`soccer_player_id` TEXT NOT NULL, `soccer_player_name` TEXT NOT NULL, `soccer_player_last_name` TEXT NOT NULL, `soccer_player_nickname` TEXT, `soccer_player_team_id` TEXT, `soccer_player_active` INTEGER NOT NULL, PRIMARY KEY(`soccer_player_id`), FOREIGN KEY(`soccer_player_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_soccer_player_soccer_player_team_id` ON `soccer_player` (`soccer_player_team_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `soccer_player_attribute` (`soccer_player_attribute_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_player_attribute_value` TEXT NOT NULL, `soccer_player_attribute_name` TEXT NOT NULL, `soccer_player_attribute_order` INTEGER NOT NULL, `soccer_player_attribute_soccer_player_id` TEXT NOT NULL, FOREIGN KEY(`soccer_player_attribute_soccer_player_id`) REFERENCES `soccer_player`(`soccer_player_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // soccer_lineup_player is keyed by team, match and player together, so a player
            // appears at most once per team per match. Its two-column foreign key points at the
            // composite key of soccer_team_lineup, which is created in the next call.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_soccer_player_attribute_soccer_player_attribute_soccer_player_id` ON `soccer_player_attribute` (`soccer_player_attribute_soccer_player_id`)",
                    "CREATE TABLE IF NOT EXISTS `soccer_lineup_player` (`soccer_lineup_player_soccer_player_id` TEXT NOT NULL, `soccer_lineup_player_team_id` TEXT NOT NULL, `soccer_lineup_player_soccer_match_id` TEXT NOT NULL, `soccer_lineup_player_shirt_number` INTEGER, `soccer_lineup_player_field_location` INTEGER, `soccer_lineup_player_position` TEXT, PRIMARY KEY(`soccer_lineup_player_team_id`, `soccer_lineup_player_soccer_match_id`, `soccer_lineup_player_soccer_player_id`), FOREIGN KEY(`soccer_lineup_player_soccer_player_id`) REFERENCES `soccer_player`(`soccer_player_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_lineup_player_team_id`, `soccer_lineup_player_soccer_match_id`) REFERENCES `soccer_team_lineup`(`soccer_team_lineup_team_id`, `soccer_team_lineup_soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_soccer_lineup_player_soccer_lineup_player_soccer_player_id` ON `soccer_lineup_player` (`soccer_lineup_player_soccer_player_id`)",
                    "CREATE  INDEX `index_soccer_lineup_player_soccer_lineup_player_team_id_soccer_lineup_player_soccer_match_id` ON `soccer_lineup_player` (`soccer_lineup_player_team_id`, `soccer_lineup_player_soccer_match_id`)"
            );
            // soccer_player_incidence references soccer_lineup_player through all three of its key
            // columns. The reference lists them as player, team, match, while the lineup key is
            // declared as team, match, player. SQLite pairs child and parent columns by their
            // position in the REFERENCES clause, so each child column still lines up with the
            // parent column of the same meaning.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `soccer_player_incidence` (`soccer_player_incidence_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_player_incidence_time` TEXT NOT NULL, `soccer_player_incidence_type` TEXT, `soccer_player_incidence_soccer_player_id` TEXT NOT NULL, `soccer_player_incidence_team_id` TEXT NOT NULL, `soccer_player_incidence_soccer_match_id` TEXT NOT NULL, FOREIGN KEY(`soccer_player_incidence_soccer_player_id`, `soccer_player_incidence_team_id`, `soccer_player_incidence_soccer_match_id`) REFERENCES `soccer_lineup_player`(`soccer_lineup_player_soccer_player_id`, `soccer_lineup_player_team_id`, `soccer_lineup_player_soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_soccer_player_incidence_soccer_player_incidence_soccer_player_id_soccer_player_incidence_team_id_soccer_player_incidence_soccer_match_id` ON `soccer_player_incidence` (`soccer_player_incidence_soccer_player_id`, `soccer_player_incidence_team_id`, `soccer_player_incidence_soccer_match_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `soccer_team_lineup` (`soccer_team_lineup_team_id` TEXT NOT NULL, `soccer_team_lineup_soccer_match_id` TEXT NOT NULL, `soccer_team_lineup_soccer_formation_id` INTEGER NOT NULL, `soccer_team_lineup_modified` INTEGER NOT NULL, PRIMARY KEY(`soccer_team_lineup_team_id`, `soccer_team_lineup_soccer_match_id`), FOREIGN KEY(`soccer_team_lineup_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_team_lineup_soccer_match_id`) REFERENCES `soccer_match`(`soccer_match_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`soccer_team_lineup_soccer_formation_id`) REFERENCES `soccer_formation`(`soccer_formation_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_soccer_team_lineup_soccer_team_lineup_team_id` ON `soccer_team_lineup` (`soccer_team_lineup_team_id`)"
            );
            // These statements are run one per execSQL call, because execSQL takes a single
            // statement.
            db.execSQL("CREATE  INDEX `index_soccer_team_lineup_soccer_team_lineup_soccer_match_id` ON `soccer_team_lineup` (`soccer_team_lineup_soccer_match_id`)");
            db.execSQL("CREATE  INDEX `index_soccer_team_lineup_soccer_team_lineup_soccer_formation_id` ON `soccer_team_lineup` (`soccer_team_lineup_soccer_formation_id`)");
            // soccer_formation is created last, even though soccer_team_lineup above already
            // references it. The forward reference is accepted because SQLite checks it only when
            // rows are written.
            db.execSQL("CREATE TABLE IF NOT EXISTS `soccer_formation` (`soccer_formation_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `soccer_formation_formation` TEXT NOT NULL, `soccer_formation_field_positions` TEXT NOT NULL)");
        }
    };

    /**
     * Step from version 2 to 3. It adds group and tournament_group without touching any existing
     * table or row. tournament_group's three-column key lets a team appear once per group of a
     * tournament, and the same team may still be listed under several groups.
     */
    public static final Migration migration2To3 = new Migration(2, 3) {

        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // group is an SQL keyword, so the table name is quoted with backticks here and must be
            // quoted in any query against it.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `group` (`group_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `group_name` TEXT NOT NULL, `group_order` INTEGER NOT NULL)"
                    ,"CREATE TABLE IF NOT EXISTS `tournament_group` (`tournament_group_tournament_id` TEXT NOT NULL, `tournament_group_group_id` INTEGER NOT NULL, `tournament_group_team_id` TEXT NOT NULL, PRIMARY KEY(`tournament_group_tournament_id`, `tournament_group_group_id`, `tournament_group_team_id`), FOREIGN KEY(`tournament_group_tournament_id`) REFERENCES `tournament`(`tournament_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`tournament_group_group_id`) REFERENCES `group`(`group_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`tournament_group_team_id`) REFERENCES `team`(`team_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_tournament_group_tournament_group_tournament_id` ON `tournament_group` (`tournament_group_tournament_id`)",
                    "CREATE  INDEX `index_tournament_group_tournament_group_group_id` ON `tournament_group` (`tournament_group_group_id`)"
            );
            // Adds the third single-column index, so each of tournament_group's three foreign key
            // columns has its own index.
            db.execSQL("CREATE  INDEX `index_tournament_group_tournament_group_team_id` ON `tournament_group` (`tournament_group_team_id`)");
        }
    };

    /**
     * Step from version 3 to 4. It adds notification, target and the notification_target link
     * table. A notification is identified by its title together with its start date, so two rows
     * with the same title but different start dates are separate notifications.
     */
    public static final Migration migration3To4 = new Migration(3, 4) {

        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // notification_target carries both notification key columns so that it can point at
            // exactly one notification. Where foreign keys are enforced, deleting a notification
            // or a target removes its links through ON DELETE CASCADE.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `notification` (`notification_title` TEXT NOT NULL, `notification_body` TEXT NOT NULL, `notification_start_date` INTEGER NOT NULL, `notification_expiration_date` INTEGER NOT NULL, `notification_poster_url` TEXT NOT NULL, `notification_more_info_url` TEXT, `notification_type` TEXT NOT NULL, `notification_active` INTEGER NOT NULL, `notification_read` INTEGER NOT NULL, PRIMARY KEY(`notification_title`, `notification_start_date`))"
                    ,"CREATE TABLE IF NOT EXISTS `target` (`target_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `target_topic` TEXT NOT NULL)"
                    ,"CREATE TABLE IF NOT EXISTS `notification_target` (`notification_target_notification_title` TEXT NOT NULL, `notification_target_notification_start_date` INTEGER NOT NULL, `notification_target_target_id` INTEGER NOT NULL, PRIMARY KEY(`notification_target_notification_title`, `notification_target_notification_start_date`, `notification_target_target_id`), FOREIGN KEY(`notification_target_notification_title`, `notification_target_notification_start_date`) REFERENCES `notification`(`notification_title`, `notification_start_date`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`notification_target_target_id`) REFERENCES `target`(`target_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_notification_target_notification_target_notification_title` ON `notification_target` (`notification_target_notification_title`)"
            );
            db.execSQL("CREATE  INDEX `index_notification_target_notification_target_notification_start_date` ON `notification_target` (`notification_target_notification_start_date`)");
            db.execSQL("CREATE  INDEX `index_notification_target_notification_target_target_id` ON `notification_target` (`notification_target_target_id`)");
        }
    };

    /**
     * Step from version 4 to 5. It indexes the soccer_match reference columns and creates the hmc_
     * tables for content, channels, bookings and links, with their join tables. It also creates
     * favorite_channel and the user profile tables, then fills favorite_channel from the separate
     * channels database. The schema statements run first and the copy last, so the target table
     * exists before any insert. A failure while copying channels is caught and does not stop the
     * step, but a failing schema statement throws out of migrate.
     */
    public static final Migration migration4To5 = new Migration(4, 5) {

        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // These are plain CREATE INDEX statements, so each succeeds only if no index of that
            // name already exists on soccer_match. The version 2 layout created none of them.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_soccer_match_soccer_match_jornada_id` ON `soccer_match` (`soccer_match_jornada_id`)",
                    "CREATE  INDEX `index_soccer_match_soccer_match_local_team_id` ON `soccer_match` (`soccer_match_local_team_id`)",
                    "CREATE  INDEX `index_soccer_match_soccer_match_away_team_id` ON `soccer_match` (`soccer_match_away_team_id`)",
                    "CREATE  INDEX `index_soccer_match_soccer_match_stadium_id` ON `soccer_match` (`soccer_match_stadium_id`)"
            );
            // hmc_event references hmc_content, hmc_channel, hmc_booking and hmc_link, all of
            // which are created by later calls in this step; SQLite allows the forward references.
            // Its three link columns hold integer ids of hmc_link rows and may be null.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_event` (`event_id` TEXT NOT NULL, `event_source` TEXT, `event_resource` TEXT, `event_start_date_time` TEXT, `event_expiration_date_time` TEXT, `event_is_viewed` INTEGER NOT NULL, `event_content_id` TEXT, `event_channel_id` TEXT, `event_booking_id` TEXT, `event_self_link_id` INTEGER, `event_play_session_link_id` INTEGER, `event_booking_link_id` INTEGER, PRIMARY KEY(`event_id`), FOREIGN KEY(`event_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`event_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`event_booking_id`) REFERENCES `hmc_booking`(`booking_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`event_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`event_play_session_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`event_booking_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_event_event_content_id` ON `hmc_event` (`event_content_id`)",
                    "CREATE  INDEX `index_hmc_event_event_channel_id` ON `hmc_event` (`event_channel_id`)",
                    "CREATE  INDEX `index_hmc_event_event_booking_id` ON `hmc_event` (`event_booking_id`)"
            );
            // hmc_planner_event has the same shape as hmc_event, except that it adds duration and
            // last play position and drops the booking columns.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_event_event_self_link_id` ON `hmc_event` (`event_self_link_id`)",
                    "CREATE  INDEX `index_hmc_event_event_play_session_link_id` ON `hmc_event` (`event_play_session_link_id`)",
                    "CREATE  INDEX `index_hmc_event_event_booking_link_id` ON `hmc_event` (`event_booking_link_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_planner_event` (`planner_event_id` TEXT NOT NULL, `planner_event_source` TEXT, `planner_event_resource` TEXT, `planner_event_start_date_time` TEXT, `planner_event_expiration_date_time` TEXT, `planner_event_duration` INTEGER NOT NULL, `planner_event_last_play_position` INTEGER NOT NULL, `planner_event_is_viewed` INTEGER NOT NULL, `planner_event_content_id` TEXT, `planner_event_channel_id` TEXT, `planner_event_self_link_id` INTEGER, `planner_event_play_session_link_id` INTEGER, PRIMARY KEY(`planner_event_id`), FOREIGN KEY(`planner_event_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`planner_event_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`planner_event_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`planner_event_play_session_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_planner_event_planner_event_content_id` ON `hmc_planner_event` (`planner_event_content_id`)",
                    "CREATE  INDEX `index_hmc_planner_event_planner_event_channel_id` ON `hmc_planner_event` (`planner_event_channel_id`)",
                    "CREATE  INDEX `index_hmc_planner_event_planner_event_self_link_id` ON `hmc_planner_event` (`planner_event_self_link_id`)",
                    "CREATE  INDEX `index_hmc_planner_event_planner_event_play_session_link_id` ON `hmc_planner_event` (`planner_event_play_session_link_id`)"
            );
            // hmc_booking points four separate link columns at hmc_link, each indexed here or in
            // the next call. It also has an optional record stop reason, keyed by a text id.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_booking` (`booking_id` TEXT NOT NULL, `booking_recording_state` TEXT, `booking_recording_content_state` TEXT, `booking_created` TEXT, `booking_last_modified` TEXT, `booking_booking_type` TEXT, `booking_content_instance_id` TEXT, `booking_title` TEXT, `booking_is_keep` INTEGER NOT NULL, `booking_record_stop_reason_id` TEXT, `booking_episode_bookings_link_id` INTEGER, `booking_planner_event_link_id` INTEGER, `booking_play_session_link_id` INTEGER, `booking_booking_link_id` INTEGER, PRIMARY KEY(`booking_id`), FOREIGN KEY(`booking_record_stop_reason_id`) REFERENCES `hmc_record_stop_reason`(`record_stop_reason_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_booking_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_episode_bookings_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_play_session_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_planner_event_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_booking_booking_record_stop_reason_id` ON `hmc_booking` (`booking_record_stop_reason_id`)",
                    "CREATE  INDEX `index_hmc_booking_booking_booking_link_id` ON `hmc_booking` (`booking_booking_link_id`)",
                    "CREATE  INDEX `index_hmc_booking_booking_episode_bookings_link_id` ON `hmc_booking` (`booking_episode_bookings_link_id`)"
            );
            // At this version hmc_content is keyed by content_id alone and allows a null title.
            // migration6To7 later changes the key to content id plus title.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_booking_booking_play_session_link_id` ON `hmc_booking` (`booking_play_session_link_id`)",
                    "CREATE  INDEX `index_hmc_booking_booking_planner_event_link_id` ON `hmc_booking` (`booking_planner_event_link_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content` (`content_id` TEXT NOT NULL, `content_title` TEXT, `content_episode_title` TEXT, `content_episode_number` TEXT, `content_season_number` TEXT, `content_duration` INTEGER NOT NULL, `content_production_year` INTEGER NOT NULL, `content_is_erotic` INTEGER NOT NULL, `content_content_type` TEXT, `content_is_adult` INTEGER NOT NULL, `content_is_entitled` INTEGER NOT NULL, `content_video_format` TEXT, `content_audio_format` TEXT, `content_resource` TEXT, `content_star_rating` INTEGER, `content_self_link_id` INTEGER, `content_show_link_id` INTEGER, `content_season_link_id` INTEGER, PRIMARY KEY(`content_id`), FOREIGN KEY(`content_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_show_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_season_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_content_content_self_link_id` ON `hmc_content` (`content_self_link_id`)"
            );
            // hmc_channel leaves channel_is_locked nullable. channel_is_playable and
            // channel_is_favourite are NOT NULL with no default, so every insert has to supply
            // those two.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_content_content_show_link_id` ON `hmc_content` (`content_show_link_id`)",
                    "CREATE  INDEX `index_hmc_content_content_season_link_id` ON `hmc_content` (`content_season_link_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_channel` (`channel_id` TEXT NOT NULL, `channel_is_playable` INTEGER NOT NULL, `channel_is_locked` INTEGER, `channel_is_favourite` INTEGER NOT NULL, `channel_name` TEXT, `channel_number` TEXT, `channel_video_format` TEXT, `channel_type` TEXT, `channel_self_link_id` INTEGER, `channel_favorites_add_link_id` INTEGER, `channel_favorites_remove_link_id` INTEGER, `channel_play_session_link_id` INTEGER, `channel_lock_link_id` INTEGER, PRIMARY KEY(`channel_id`), FOREIGN KEY(`channel_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_favorites_add_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_favorites_remove_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_play_session_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_lock_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_channel_channel_self_link_id` ON `hmc_channel` (`channel_self_link_id`)"
            );
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_channel_channel_favorites_add_link_id` ON `hmc_channel` (`channel_favorites_add_link_id`)",
                    "CREATE  INDEX `index_hmc_channel_channel_favorites_remove_link_id` ON `hmc_channel` (`channel_favorites_remove_link_id`)",
                    "CREATE  INDEX `index_hmc_channel_channel_play_session_link_id` ON `hmc_channel` (`channel_play_session_link_id`)",
                    "CREATE  INDEX `index_hmc_channel_channel_lock_link_id` ON `hmc_channel` (`channel_lock_link_id`)"
            );
            // hmc_target_device uses an AUTOINCREMENT integer key. hmc_booking_device links
            // bookings to devices, storing each booking and device pair once.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_record_stop_reason` (`record_stop_reason_id` TEXT NOT NULL, `record_stop_reason_message` TEXT, PRIMARY KEY(`record_stop_reason_id`))"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_target_device` (`target_device_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `target_device_name` TEXT NOT NULL)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_booking_device` (`booking_device_booking_id` TEXT NOT NULL, `booking_device_device_id` INTEGER NOT NULL, PRIMARY KEY(`booking_device_booking_id`, `booking_device_device_id`), FOREIGN KEY(`booking_device_booking_id`) REFERENCES `hmc_booking`(`booking_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_device_device_id`) REFERENCES `hmc_target_device`(`target_device_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_booking_device_booking_device_booking_id` ON `hmc_booking_device` (`booking_device_booking_id`)"
            );
            // hmc_media rows are attached to their owners through link tables: hmc_channel_media
            // here, and hmc_content_media further down. Each link table is keyed by media id
            // together with the owner's id.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_booking_device_booking_device_device_id` ON `hmc_booking_device` (`booking_device_device_id`)",
                    "CREATE TABLE IF NOT EXISTS `hmc_media` (`media_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `media_url` TEXT, `media_mime_type` TEXT, `media_type` TEXT, `media_height` INTEGER NOT NULL, `media_width` INTEGER NOT NULL, `media_adult` INTEGER NOT NULL)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_channel_media` (`channel_media_media_id` INTEGER NOT NULL, `channel_media_channel_id` TEXT NOT NULL, PRIMARY KEY(`channel_media_media_id`, `channel_media_channel_id`), FOREIGN KEY(`channel_media_media_id`) REFERENCES `hmc_media`(`media_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_media_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_channel_media_channel_media_media_id` ON `hmc_channel_media` (`channel_media_media_id`)"
            );
            // hmc_channel_type_genre has a text key, unlike hmc_content_type_genre below, which
            // uses an AUTOINCREMENT integer. The join columns that point at each table follow that
            // table's key type.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_channel_media_channel_media_channel_id` ON `hmc_channel_media` (`channel_media_channel_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_channel_type_genre` (`channel_type_genre_id` TEXT NOT NULL, `channel_type_genre_name` TEXT NOT NULL, PRIMARY KEY(`channel_type_genre_id`))"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_channel_genre` (`channel_genre_channel_id` TEXT NOT NULL, `channel_genre_channel_type_genre_id` TEXT NOT NULL, PRIMARY KEY(`channel_genre_channel_id`, `channel_genre_channel_type_genre_id`), FOREIGN KEY(`channel_genre_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_genre_channel_type_genre_id`) REFERENCES `hmc_channel_type_genre`(`channel_type_genre_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_channel_genre_channel_genre_channel_id` ON `hmc_channel_genre` (`channel_genre_channel_id`)"
            );
            // hmc_booking_error links bookings to error rows. Where foreign keys are enforced,
            // deleting either side removes the link through ON DELETE CASCADE.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_channel_genre_channel_genre_channel_type_genre_id` ON `hmc_channel_genre` (`channel_genre_channel_type_genre_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_error` (`error_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `error_error` TEXT NOT NULL)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_booking_error` (`booking_error_booking_id` TEXT NOT NULL, `booking_error_error_id` INTEGER NOT NULL, PRIMARY KEY(`booking_error_booking_id`, `booking_error_error_id`), FOREIGN KEY(`booking_error_booking_id`) REFERENCES `hmc_booking`(`booking_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`booking_error_error_id`) REFERENCES `hmc_error`(`error_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_booking_error_booking_error_booking_id` ON `hmc_booking_error` (`booking_error_booking_id`)"
            );
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_booking_error_booking_error_error_id` ON `hmc_booking_error` (`booking_error_error_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_type_genre` (`content_type_genre_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_type_genre_name` TEXT)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_genre` (`content_genre_content_id` TEXT NOT NULL, `content_genre_genre_id` INTEGER NOT NULL, PRIMARY KEY(`content_genre_content_id`, `content_genre_genre_id`), FOREIGN KEY(`content_genre_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_genre_genre_id`) REFERENCES `hmc_content_type_genre`(`content_type_genre_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_content_genre_content_genre_content_id` ON `hmc_content_genre` (`content_genre_content_id`)"
            );
            // hmc_synopsis and hmc_parental_rating each use the content id as their whole primary
            // key. At this version, a content row therefore has at most one synopsis and one
            // rating.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_content_genre_content_genre_genre_id` ON `hmc_content_genre` (`content_genre_genre_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_synopsis` (`synopsis_content_id` TEXT NOT NULL, `synopsis_short` TEXT, `synopsis_long` TEXT, PRIMARY KEY(`synopsis_content_id`), FOREIGN KEY(`synopsis_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_synopsis_synopsis_content_id` ON `hmc_synopsis` (`synopsis_content_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_parental_rating` (`parental_rating_content_id` TEXT NOT NULL, `parental_rating_name` TEXT, `parental_rating_value` TEXT, PRIMARY KEY(`parental_rating_content_id`), FOREIGN KEY(`parental_rating_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // hmc_credit rows are shared across content through hmc_content_credit, rather than
            // each being tied to a single content row.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_parental_rating_parental_rating_content_id` ON `hmc_parental_rating` (`parental_rating_content_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_credit` (`credit_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `credit_name` TEXT NOT NULL, `credit_type` TEXT)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_credit` (`content_credit_content_id` TEXT NOT NULL, `content_credit_credit_id` INTEGER NOT NULL, PRIMARY KEY(`content_credit_content_id`, `content_credit_credit_id`), FOREIGN KEY(`content_credit_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_credit_credit_id`) REFERENCES `hmc_credit`(`credit_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_content_credit_content_credit_content_id` ON `hmc_content_credit` (`content_credit_content_id`)"
            );
            // hmc_language serves both the audio and the subtitle join tables, so a single
            // language row can be referenced from both.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_content_credit_content_credit_credit_id` ON `hmc_content_credit` (`content_credit_credit_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_language` (`language_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `language_name` TEXT NOT NULL)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_audio_language` (`content_audio_language_content_id` TEXT NOT NULL, `content_audio_language_language_id` INTEGER NOT NULL, PRIMARY KEY(`content_audio_language_content_id`, `content_audio_language_language_id`), FOREIGN KEY(`content_audio_language_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_audio_language_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_content_audio_language_content_audio_language_content_id` ON `hmc_content_audio_language` (`content_audio_language_content_id`)"
            );
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_content_audio_language_content_audio_language_language_id` ON `hmc_content_audio_language` (`content_audio_language_language_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_subtitle_language` (`content_subtitle_language_content_id` TEXT NOT NULL, `content_subtitle_language_language_id` INTEGER NOT NULL, PRIMARY KEY(`content_subtitle_language_content_id`, `content_subtitle_language_language_id`), FOREIGN KEY(`content_subtitle_language_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_subtitle_language_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_content_subtitle_language_content_subtitle_language_content_id` ON `hmc_content_subtitle_language` (`content_subtitle_language_content_id`)",
                    "CREATE  INDEX `index_hmc_content_subtitle_language_content_subtitle_language_language_id` ON `hmc_content_subtitle_language` (`content_subtitle_language_language_id`)"
            );
            // A flag value row is keyed by a content id and a flag id, so a content row holds at
            // most one value per flag.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_content_flag` (`content_flag_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_flag_content_flag` TEXT)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_flag_value` (`content_flag_value_content_id` TEXT NOT NULL, `content_flag_value_content_flag_id` INTEGER NOT NULL, `content_flag_value_value` INTEGER NOT NULL, PRIMARY KEY(`content_flag_value_content_id`, `content_flag_value_content_flag_id`), FOREIGN KEY(`content_flag_value_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_flag_value_content_flag_id`) REFERENCES `hmc_content_flag`(`content_flag_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_content_flag_value_content_flag_value_content_id` ON `hmc_content_flag_value` (`content_flag_value_content_id`)",
                    "CREATE  INDEX `index_hmc_content_flag_value_content_flag_value_content_flag_id` ON `hmc_content_flag_value` (`content_flag_value_content_flag_id`)"
            );
            // hmc_content_advisory_item links content rows to shared advisory rows, storing each
            // pair once.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_content_advisory` (`content_advisory_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_advisory_display` TEXT NOT NULL, `content_advisory_flag` TEXT NOT NULL)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_advisory_item` (`content_advisory_item_content_id` TEXT NOT NULL, `content_advisory_item_content_advisory_id` INTEGER NOT NULL, PRIMARY KEY(`content_advisory_item_content_id`, `content_advisory_item_content_advisory_id`), FOREIGN KEY(`content_advisory_item_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_advisory_item_content_advisory_id`) REFERENCES `hmc_content_advisory`(`content_advisory_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_content_advisory_item_content_advisory_item_content_id` ON `hmc_content_advisory_item` (`content_advisory_item_content_id`)",
                    "CREATE  INDEX `index_hmc_content_advisory_item_content_advisory_item_content_advisory_id` ON `hmc_content_advisory_item` (`content_advisory_item_content_advisory_id`)"
            );
            // hmc_link is the target of every *_link_id column above. At this version,
            // hmc_channel_schedule links channels to hmc_event rows; migration5To6 drops it and
            // rebuilds it keyed by content instance.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_link` (`link_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `link_href` TEXT NOT NULL, `link_method` TEXT NOT NULL, `link_templated` INTEGER NOT NULL)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_channel_schedule` (`channel_schedule_channel_id` TEXT NOT NULL, `channel_schedule_event_id` TEXT NOT NULL, PRIMARY KEY(`channel_schedule_channel_id`, `channel_schedule_event_id`), FOREIGN KEY(`channel_schedule_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_schedule_event_id`) REFERENCES `hmc_event`(`event_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_channel_schedule_channel_schedule_channel_id` ON `hmc_channel_schedule` (`channel_schedule_channel_id`)",
                    "CREATE  INDEX `index_hmc_channel_schedule_channel_schedule_event_id` ON `hmc_channel_schedule` (`channel_schedule_event_id`)"
            );
            // hmc_user_profile is keyed by a text id and stores a parental rating threshold as an
            // integer. hmc_pending_request has an AUTOINCREMENT key, and every other column in it
            // is nullable.
            MapBuilder.execAll(
                    db
                    ,"CREATE TABLE IF NOT EXISTS `hmc_user_profile` (`user_profile_id` TEXT NOT NULL, `user_profile_display_name` TEXT NOT NULL, `user_profile_parental_rating_threshold` INTEGER NOT NULL, PRIMARY KEY(`user_profile_id`))"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_pending_request` (`pending_request_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pending_request_device_id` TEXT, `pending_request_href` TEXT, `pending_request_method` TEXT, `pending_request_body` TEXT, `pending_request_status` TEXT, `pending_request_timestamp` INTEGER, `pending_request_type` TEXT)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_media` (`content_media_media_id` INTEGER NOT NULL, `content_media_content_id` TEXT NOT NULL, PRIMARY KEY(`content_media_media_id`, `content_media_content_id`), FOREIGN KEY(`content_media_media_id`) REFERENCES `hmc_media`(`media_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_media_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_hmc_content_media_content_media_media_id` ON `hmc_content_media` (`content_media_media_id`)"
            );
            // user_profile_favorite references favorite_channel, which is created only by the
            // following execSQL. Its two-column key pairs each profile with each favourite channel
            // at most once.
            MapBuilder.execAll(
                    db,
                    "CREATE  INDEX `index_hmc_content_media_content_media_content_id` ON `hmc_content_media` (`content_media_content_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `user_profile_favorite` (`user_profile_favorite_profile_id` TEXT NOT NULL, `user_profile_favorite_channel_id` TEXT NOT NULL, PRIMARY KEY(`user_profile_favorite_profile_id`, `user_profile_favorite_channel_id`), FOREIGN KEY(`user_profile_favorite_profile_id`) REFERENCES `hmc_user_profile`(`user_profile_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`user_profile_favorite_channel_id`) REFERENCES `favorite_channel`(`favorite_channel_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE  INDEX `index_user_profile_favorite_user_profile_favorite_profile_id` ON `user_profile_favorite` (`user_profile_favorite_profile_id`)",
                    "CREATE  INDEX `index_user_profile_favorite_user_profile_favorite_channel_id` ON `user_profile_favorite` (`user_profile_favorite_channel_id`)"
            );
            // favorite_channel is created before the copy below inserts into it.
            // favorite_channel_id and favorite_channel_channel_select are both NOT NULL, so a
            // channel missing either value fails its insert and is skipped by the catch further
            // down.
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_channel` (`favorite_channel_id` TEXT NOT NULL, `favorite_channel_sid` TEXT, `favorite_channel_channel_select` INTEGER NOT NULL, `favorite_channel_name` TEXT, `favorite_channel_short_name` TEXT, `favorite_channel_rated` TEXT, `favorite_channel_logo_id` TEXT, PRIMARY KEY(`favorite_channel_id`))");
            // Copy the channels of the legacy channels database into favorite_channel
            ArrayList<Channel> tmp = new ArrayList<>();
            // Any exception while opening or reading the legacy database is swallowed. tmp keeps
            // the channels read before the failure, and those are still copied below. For example,
            // if the query throws because the channels table is missing, favorite_channel stays
            // empty and the migration still completes.
            try {
                // Opens a different SQLite file through the plain Android SQLite API, with
                // App.instance as the context, instead of the Room db passed to migrate.
                AccountDbHelper dbHelper = new AccountDbHelper(App.instance);
                SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
                // Reads every column of every row in channels, sorted by the channel column
                // ascending, so tmp lists the channels in that order.
                Cursor cursor = sqLiteDatabase.query("channels", null, null, null, null, null, "channel ASC");
                // moveToNext starts before the first row, so the loop visits each row once and
                // does not run at all on an empty result.
                while (cursor.moveToNext()) {
                    // getColumnIndex returns -1 when channid is not a column. getString(-1) then
                    // throws, which ends the read through the catch.
                    String id = cursor.getString(cursor.getColumnIndex("channid"));
                    // Prefers the Channel already held in GuideCache.channelsByName under this
                    // channid, so that object's fields, not the legacy row's, feed the insert
                    // below. Only a cache miss builds a Channel from the current cursor row.
                    Channel channel = (Channel) GuideCache.channelsByName.get(id);
                    if (channel == null)
                        channel = new Channel(cursor);
                    // When the channel came from GuideCache, the flag is set on whatever object
                    // the cache handed back.
                    channel.favorite = true;
                    tmp.add(channel);
                }
                cursor.close();
                sqLiteDatabase.close();
                dbHelper.close();
            } catch (Exception err) {}
            // Each channel is inserted inside its own try, so one bad channel is skipped without
            // stopping the rest.
            for (Channel channel : tmp) {
                try {
                    ContentValues values = new ContentValues();
                    // serviceId is parsed as an int before any other value is put. A null or
                    // non-numeric serviceId throws NumberFormatException here, and the channel is
                    // skipped. The column is TEXT, so SQLite stores the parsed number as text: a
                    // serviceId of "0042" parses to 42 and is stored as "42".
                    values.put("favorite_channel_sid", Integer.parseInt(channel.serviceId));
                    // channelNumber fills the NOT NULL channel_select column. If it is null, the
                    // insert below throws and the channel is skipped.
                    values.put("favorite_channel_channel_select", channel.channelNumber);
                    values.put("favorite_channel_short_name", channel.shortName);
                    // channelId becomes the primary key. A null id fails the NOT NULL constraint
                    // and the channel is skipped.
                    values.put("favorite_channel_id", channel.channelId);
                    values.put("favorite_channel_rated", channel.rating);
                    values.put("favorite_channel_logo_id", channel.logoUrl);
                    values.put("favorite_channel_name", channel.category);
                    // SupportSQLiteDatabase.insert throws on a constraint failure.
                    // favorite_channel_id is the primary key, so if two legacy rows resolve to the
                    // same channelId, the first in channel order is stored. The second throws, and
                    // the catch skips it.
                    db.insert("favorite_channel", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (Exception e) {}
            }
        }
    };

    /**
     * Step from version 5 to 6. It adds content instances and transcode bookings, with their audio
     * language and subtitle links. It rebuilds hmc_channel_schedule to link channels to content
     * instances instead of hmc_event, and it drops hmc_event and hmc_planner_event. No schedule
     * rows are carried across, so the rebuilt table starts empty. From this step on, the index
     * statements use IF NOT EXISTS, so an index that already exists under the same name is left as
     * it is.
     */
    public static final Migration migration5To6 = new Migration(5, 6) {

        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // hmc_content_instance has the same twelve columns as hmc_planner_event under new
            // names. Nothing is copied from hmc_planner_event before that table is dropped at the
            // end of this step.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_content_instance` (`content_instance_id` TEXT NOT NULL, `content_instance_source` TEXT, `content_instance_resource` TEXT, `content_instance_start_date_time` TEXT, `content_instance_expiration_date_time` TEXT, `content_instance_duration` INTEGER NOT NULL, `content_instance_last_play_position` INTEGER NOT NULL, `content_instance_is_viewed` INTEGER NOT NULL, `content_instance_content_id` TEXT, `content_instance_channel_id` TEXT, `content_instance_self_link_id` INTEGER, `content_instance_play_session_link_id` INTEGER, PRIMARY KEY(`content_instance_id`), FOREIGN KEY(`content_instance_content_id`) REFERENCES `hmc_content`(`content_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_instance_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_instance_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_instance_play_session_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_content_id` ON `hmc_content_instance` (`content_instance_content_id`)"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_channel_id` ON `hmc_content_instance` (`content_instance_channel_id`)"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_self_link_id` ON `hmc_content_instance` (`content_instance_self_link_id`)"
            );
            // Every transcode booking must name a content instance: the reference is NOT NULL and
            // cascades on delete. Its size, percentage, duration, queue and download columns are
            // NOT NULL integers with no default, so every insert supplies them. The primary key
            // column also gets its own index.
            MapBuilder.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_play_session_link_id` ON `hmc_content_instance` (`content_instance_play_session_link_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_transcode_booking` (`transcode_booking_id` TEXT NOT NULL, `transcode_booking_content_instance_id` TEXT NOT NULL, `transcode_booking_booking_type` TEXT, `transcode_booking_title` TEXT, `transcode_booking_transcode_state` TEXT, `transcode_booking_transcoding_content_state` TEXT, `transcode_booking_transcode_profile` TEXT, `transcode_booking_size` INTEGER NOT NULL, `transcode_booking_transcode_percentage` INTEGER NOT NULL, `transcode_booking_duration` INTEGER NOT NULL, `transcode_booking_queue_position` INTEGER NOT NULL, `transcode_booking_download_status` INTEGER NOT NULL, `transcode_booking_download_percentage` INTEGER NOT NULL, `transcode_booking_downloaded_file_id` TEXT, PRIMARY KEY(`transcode_booking_id`), FOREIGN KEY(`transcode_booking_content_instance_id`) REFERENCES `hmc_content_instance`(`content_instance_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_transcode_booking_id` ON `hmc_transcode_booking` (`transcode_booking_id`)",
                    "CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_transcode_booking_content_instance_id` ON `hmc_transcode_booking` (`transcode_booking_content_instance_id`)"
            );
            // The two join tables pair a transcode booking with hmc_language rows, one for audio
            // languages and one for subtitles. Each pair is stored once.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_transcode_booking_language` (`transcode_booking_language_transcode_booking_id` TEXT NOT NULL, `transcode_booking_language_language_id` INTEGER NOT NULL, PRIMARY KEY(`transcode_booking_language_transcode_booking_id`, `transcode_booking_language_language_id`), FOREIGN KEY(`transcode_booking_language_transcode_booking_id`) REFERENCES `hmc_transcode_booking`(`transcode_booking_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`transcode_booking_language_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_language_transcode_booking_language_transcode_booking_id` ON `hmc_transcode_booking_language` (`transcode_booking_language_transcode_booking_id`)",
                    "CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_language_transcode_booking_language_language_id` ON `hmc_transcode_booking_language` (`transcode_booking_language_language_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_transcode_booking_subtitle` (`transcode_booking_subtitle_transcode_booking_id` TEXT NOT NULL, `transcode_booking_subtitle_language_id` INTEGER NOT NULL, PRIMARY KEY(`transcode_booking_subtitle_transcode_booking_id`, `transcode_booking_subtitle_language_id`), FOREIGN KEY(`transcode_booking_subtitle_transcode_booking_id`) REFERENCES `hmc_transcode_booking`(`transcode_booking_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`transcode_booking_subtitle_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // hmc_channel_schedule is dropped before being recreated because its columns change;
            // CREATE TABLE IF NOT EXISTS on its own would keep the old table. Dropping it also
            // removes its indexes, which carry the same names as the new ones. Without that, the
            // IF NOT EXISTS statements in the next call would skip creating them.
            MapBuilder.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_subtitle_transcode_booking_subtitle_transcode_booking_id` ON `hmc_transcode_booking_subtitle` (`transcode_booking_subtitle_transcode_booking_id`)",
                    "CREATE INDEX IF NOT EXISTS `index_hmc_transcode_booking_subtitle_transcode_booking_subtitle_language_id` ON `hmc_transcode_booking_subtitle` (`transcode_booking_subtitle_language_id`)"
                    ,"DROP TABLE IF EXISTS `hmc_channel_schedule`"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_channel_schedule` (`channel_schedule_channel_id` TEXT NOT NULL, `channel_schedule_content_instance_id` TEXT NOT NULL, PRIMARY KEY(`channel_schedule_channel_id`, `channel_schedule_content_instance_id`), FOREIGN KEY(`channel_schedule_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`channel_schedule_content_instance_id`) REFERENCES `hmc_content_instance`(`content_instance_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // The old hmc_channel_schedule was the only table in these migrations that referenced
            // hmc_event. Both event tables are dropped once it has been replaced.
            MapBuilder.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_hmc_channel_schedule_channel_schedule_channel_id` ON `hmc_channel_schedule` (`channel_schedule_channel_id`)",
                    "CREATE INDEX IF NOT EXISTS `index_hmc_channel_schedule_channel_schedule_content_instance_id` ON `hmc_channel_schedule` (`channel_schedule_content_instance_id`)",
                    "DROP TABLE IF EXISTS `hmc_event`",
                    "DROP TABLE IF EXISTS `hmc_planner_event`"
            );
        }
    };

    /**
     * Step from version 6 to 7. It keeps only the content tied to transcode bookings whose
     * download status is 5. It rebuilds hmc_content so that its key is content_id plus
     * content_title, and it rebuilds content instances, parental ratings and synopses so they
     * carry that title. The other content join tables are dropped and recreated empty, and most of
     * their lookup tables are emptied. SQLite cannot change a table's primary key in place, so
     * each table is renamed to *_old, recreated, refilled from the old copy, and the old copy is
     * dropped.
     */
    public static final Migration migration6To7 = new Migration(6, 7) {

        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // Pruning runs in dependency order: first bookings, then instances that no remaining
            // booking points at, then content that no remaining instance points at. For example,
            // an instance whose only booking has status 3 loses that booking in the first DELETE
            // and is then removed itself. Its content goes too, unless another kept instance uses
            // it. NOT IN matches nothing when its subquery contains a NULL, so if any remaining
            // instance has a null content id, the third DELETE removes no content.
            MapBuilder.execAll(
                    db,
                    "DELETE FROM hmc_transcode_booking WHERE transcode_booking_download_status != 5",
                    "DELETE FROM hmc_content_instance WHERE content_instance_id NOT IN (SELECT content_instance_id FROM hmc_content_instance INNER JOIN hmc_transcode_booking ON content_instance_id = transcode_booking_content_instance_id WHERE transcode_booking_download_status = 5)",
                    "DELETE FROM hmc_content WHERE content_id NOT IN (SELECT content_instance_content_id FROM hmc_content_instance)",
                    "DROP INDEX IF EXISTS index_hmc_content_content_self_link_id"
            );
            // In SQLite, a renamed table keeps its indexes under their old names. These indexes
            // are dropped before the renames to free those names. Otherwise the CREATE INDEX IF
            // NOT EXISTS statements for the new tables would find them still attached to the *_old
            // tables, skip creating them, and lose them when the old tables are dropped.
            MapBuilder.execAll(
                    db,
                    "DROP INDEX IF EXISTS index_hmc_content_content_show_link_id",
                    "DROP INDEX IF EXISTS index_hmc_content_content_season_link_id",
                    "DROP INDEX IF EXISTS index_hmc_content_instance_content_instance_content_id_content_instance_content_title",
                    "DROP INDEX IF EXISTS index_hmc_content_instance_content_instance_channel_id"
            );
            // The names ending in content_title are index names used by the new layout, and DROP
            // INDEX IF EXISTS does nothing when such an index is absent. The version 5 indexes on
            // hmc_parental_rating and hmc_synopsis have different names, so they stay on the
            // renamed tables and go when those tables are dropped.
            MapBuilder.execAll(
                    db,
                    "DROP INDEX IF EXISTS index_hmc_content_instance_content_instance_self_link_id",
                    "DROP INDEX IF EXISTS index_hmc_content_instance_content_instance_play_session_link_id",
                    "DROP INDEX IF EXISTS index_hmc_parental_rating_parental_rating_content_id_parental_rating_content_title",
                    "DROP INDEX IF EXISTS index_hmc_synopsis_synopsis_content_id_synopsis_content_title"
            );
            // Renaming keeps the rows. The four tables are then recreated under their old names
            // below and refilled from these copies.
            MapBuilder.execAll(
                    db,
                    "ALTER TABLE hmc_content RENAME TO hmc_content_old",
                    "ALTER TABLE hmc_content_instance RENAME TO hmc_content_instance_old",
                    "ALTER TABLE hmc_parental_rating RENAME TO hmc_parental_rating_old",
                    "ALTER TABLE hmc_synopsis RENAME TO hmc_synopsis_old"
            );
            // content_title is now NOT NULL and part of the primary key, so two rows may share a
            // content_id as long as their titles differ. content_production_year becomes nullable.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_content` (`content_id` TEXT NOT NULL, `content_title` TEXT NOT NULL, `content_episode_title` TEXT, `content_episode_number` TEXT, `content_season_number` TEXT, `content_duration` INTEGER NOT NULL, `content_production_year` INTEGER, `content_is_erotic` INTEGER NOT NULL, `content_content_type` TEXT, `content_is_adult` INTEGER NOT NULL, `content_is_entitled` INTEGER NOT NULL, `content_video_format` TEXT, `content_audio_format` TEXT, `content_resource` TEXT, `content_star_rating` INTEGER, `content_self_link_id` INTEGER, `content_show_link_id` INTEGER, `content_season_link_id` INTEGER, PRIMARY KEY(`content_id`, `content_title`), FOREIGN KEY(`content_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_show_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_season_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_content_self_link_id` ON `hmc_content` (`content_self_link_id`)"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_content_show_link_id` ON `hmc_content` (`content_show_link_id`)"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_content_season_link_id` ON `hmc_content` (`content_season_link_id`)"
            );
            // content_instance_content_title sits between the content id and the channel id, and
            // with content_instance_content_id it forms a composite foreign key to hmc_content.
            // The positional INSERT further down relies on this column order.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_content_instance` (`content_instance_id` TEXT NOT NULL, `content_instance_source` TEXT, `content_instance_resource` TEXT, `content_instance_start_date_time` TEXT, `content_instance_expiration_date_time` TEXT, `content_instance_duration` INTEGER NOT NULL, `content_instance_last_play_position` INTEGER NOT NULL, `content_instance_is_viewed` INTEGER NOT NULL, `content_instance_content_id` TEXT, `content_instance_content_title` TEXT, `content_instance_channel_id` TEXT, `content_instance_self_link_id` INTEGER, `content_instance_play_session_link_id` INTEGER, PRIMARY KEY(`content_instance_id`), FOREIGN KEY(`content_instance_content_id`, `content_instance_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_instance_channel_id`) REFERENCES `hmc_channel`(`channel_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_instance_self_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_instance_play_session_link_id`) REFERENCES `hmc_link`(`link_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_content_id_content_instance_content_title` ON `hmc_content_instance` (`content_instance_content_id`, `content_instance_content_title`)"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_channel_id` ON `hmc_content_instance` (`content_instance_channel_id`)"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_self_link_id` ON `hmc_content_instance` (`content_instance_self_link_id`)"
            );
            // The rebuilt parental rating table is keyed by content id and title, so each content
            // row keeps at most one rating row.
            MapBuilder.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_hmc_content_instance_content_instance_play_session_link_id` ON `hmc_content_instance` (`content_instance_play_session_link_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_parental_rating` (`parental_rating_content_id` TEXT NOT NULL, `parental_rating_content_title` TEXT NOT NULL, `parental_rating_name` TEXT, `parental_rating_value` TEXT, PRIMARY KEY(`parental_rating_content_id`, `parental_rating_content_title`), FOREIGN KEY(`parental_rating_content_id`, `parental_rating_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_parental_rating_parental_rating_content_id_parental_rating_content_title` ON `hmc_parental_rating` (`parental_rating_content_id`, `parental_rating_content_title`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_synopsis` (`synopsis_content_id` TEXT NOT NULL, `synopsis_content_title` TEXT NOT NULL, `synopsis_short` TEXT, `synopsis_long` TEXT, PRIMARY KEY(`synopsis_content_id`, `synopsis_content_title`), FOREIGN KEY(`synopsis_content_id`, `synopsis_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // SELECT * copies hmc_content_old as it is, which works only because both tables list
            // the same 18 columns in the same order; adding or reordering a column on either side
            // breaks it. An old row with a null title fails the new NOT NULL on content_title, and
            // the statement throws. Ratings and synopses pick up their title by joining on content
            // id. Rows whose content was pruned drop out of the inner join, and each surviving row
            // matches at most one old content row, since content_id was the old key.
            MapBuilder.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_hmc_synopsis_synopsis_content_id_synopsis_content_title` ON `hmc_synopsis` (`synopsis_content_id`, `synopsis_content_title`)"
                    ,"INSERT INTO hmc_content SELECT * from hmc_content_old"
                    ,"INSERT INTO hmc_parental_rating SELECT parental_rating_content_id, content_title, parental_rating_name, parental_rating_value FROM hmc_parental_rating_old INNER JOIN hmc_content_old ON parental_rating_content_id = content_id"
                    ,"INSERT INTO hmc_synopsis SELECT synopsis_content_id, content_title, synopsis_short, synopsis_long FROM hmc_synopsis_old INNER JOIN hmc_content_old ON synopsis_content_id = content_id"
            );
            // The first INSERT is an anti-join. For each kept instance whose booking title has no
            // matching id and title pair in the old content, it adds a content row that uses the
            // booking title as both title and episode title, with the three flags set to 0. For
            // example, if old content holds (C1, Match) and a booking on an instance of C1 has the
            // title Replay, a row (C1, Replay) is added beside (C1, Match). Instances are then
            // copied with the booking title as their content title, and any instance without a
            // booking drops out of the inner join.
            MapBuilder.execAll(
                    db,
                    "INSERT INTO hmc_content (content_id, content_title, content_episode_title, content_duration, content_is_erotic, content_is_adult, content_is_entitled) SELECT content_instance_content_id, transcode_booking_title, transcode_booking_title, content_instance_duration, 0, 0, 0 FROM hmc_content_instance_old INNER JOIN hmc_transcode_booking ON content_instance_id = transcode_booking_content_instance_id LEFT JOIN hmc_content_old ON content_instance_content_id = content_id AND transcode_booking_title = content_title WHERE content_id IS NULL"
                    ,"INSERT INTO hmc_content_instance SELECT content_instance_id, content_instance_source, content_instance_resource, content_instance_start_date_time, content_instance_expiration_date_time, content_instance_duration, content_instance_last_play_position, content_instance_is_viewed, content_instance_content_id, transcode_booking_title, content_instance_channel_id, content_instance_self_link_id, content_instance_play_session_link_id FROM hmc_content_instance_old INNER JOIN hmc_transcode_booking ON content_instance_id = transcode_booking_content_instance_id"
                    ,"DELETE FROM hmc_content_advisory"
                    ,"DELETE FROM hmc_language"
            );
            // These lookup tables are emptied because the join tables that pointed into them are
            // dropped and rebuilt below without their rows. hmc_credit is not in these lists and
            // keeps its rows.
            MapBuilder.execAll(
                    db,
                    "DELETE FROM hmc_language",
                    "DELETE FROM hmc_content_flag",
                    "DELETE FROM hmc_content_type_genre",
                    "DELETE FROM hmc_media"
            );
            // The *_old copies are dropped only after every INSERT above has finished reading from
            // them.
            MapBuilder.execAll(
                    db,
                    "DROP TABLE IF EXISTS hmc_content_old",
                    "DROP TABLE IF EXISTS hmc_content_instance_old",
                    "DROP TABLE IF EXISTS hmc_parental_rating_old",
                    "DROP TABLE IF EXISTS hmc_synopsis_old"
            );
            // The join tables are dropped and recreated with a content title column, so that each
            // can reference hmc_content by its new two-column key. Their rows are not copied, so
            // the rebuilt tables start empty.
            MapBuilder.execAll(
                    db,
                    "DROP TABLE IF EXISTS hmc_content_advisory_item",
                    "DROP TABLE IF EXISTS hmc_content_audio_language",
                    "DROP TABLE IF EXISTS hmc_content_subtitle_language",
                    "DROP TABLE IF EXISTS hmc_content_credit"
            );
            // hmc_content_advisory_item gains a title column for the composite reference, but its
            // primary key stays content id plus advisory id. A content id therefore holds one row
            // per advisory, whatever the title.
            MapBuilder.execAll(
                    db,
                    "DROP TABLE IF EXISTS hmc_content_flag_value",
                    "DROP TABLE IF EXISTS hmc_content_genre",
                    "DROP TABLE IF EXISTS hmc_content_media"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_advisory_item` (`content_advisory_item_content_id` TEXT NOT NULL, `content_advisory_item_content_title` TEXT NOT NULL, `content_advisory_item_content_advisory_id` INTEGER NOT NULL, PRIMARY KEY(`content_advisory_item_content_id`, `content_advisory_item_content_advisory_id`), FOREIGN KEY(`content_advisory_item_content_id`, `content_advisory_item_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_advisory_item_content_advisory_id`) REFERENCES `hmc_content_advisory`(`content_advisory_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            // Each rebuilt join table gets one index on its content id and title pair and one on
            // its other reference, to match its two foreign keys.
            MapBuilder.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_hmc_content_advisory_item_content_advisory_item_content_id_content_advisory_item_content_title` ON `hmc_content_advisory_item` (`content_advisory_item_content_id`, `content_advisory_item_content_title`)",
                    "CREATE INDEX IF NOT EXISTS `index_hmc_content_advisory_item_content_advisory_item_content_advisory_id` ON `hmc_content_advisory_item` (`content_advisory_item_content_advisory_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_audio_language` (`content_audio_language_content_id` TEXT NOT NULL, `content_audio_language_content_title` TEXT NOT NULL, `content_audio_language_language_id` INTEGER NOT NULL, PRIMARY KEY(`content_audio_language_content_id`, `content_audio_language_language_id`), FOREIGN KEY(`content_audio_language_content_id`, `content_audio_language_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_audio_language_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_audio_language_content_audio_language_content_id_content_audio_language_content_title` ON `hmc_content_audio_language` (`content_audio_language_content_id`, `content_audio_language_content_title`)"
            );
            // The audio and subtitle language tables keep their language_id references into
            // hmc_language, which was emptied above. Any ids they held before this step would have
            // no matching row now.
            MapBuilder.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_hmc_content_audio_language_content_audio_language_language_id` ON `hmc_content_audio_language` (`content_audio_language_language_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_subtitle_language` (`content_subtitle_language_content_id` TEXT NOT NULL, `content_subtitle_language_content_title` TEXT NOT NULL, `content_subtitle_language_language_id` INTEGER NOT NULL, PRIMARY KEY(`content_subtitle_language_content_id`, `content_subtitle_language_language_id`), FOREIGN KEY(`content_subtitle_language_content_id`, `content_subtitle_language_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_subtitle_language_language_id`) REFERENCES `hmc_language`(`language_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_subtitle_language_content_subtitle_language_content_id_content_subtitle_language_content_title` ON `hmc_content_subtitle_language` (`content_subtitle_language_content_id`, `content_subtitle_language_content_title`)",
                    "CREATE INDEX IF NOT EXISTS `index_hmc_content_subtitle_language_content_subtitle_language_language_id` ON `hmc_content_subtitle_language` (`content_subtitle_language_language_id`)"
            );
            // hmc_credit was not emptied, so new hmc_content_credit rows can point at credit rows
            // kept from before this step.
            MapBuilder.execAll(
                    db,
                    "CREATE TABLE IF NOT EXISTS `hmc_content_credit` (`content_credit_content_id` TEXT NOT NULL, `content_credit_content_title` TEXT NOT NULL, `content_credit_credit_id` INTEGER NOT NULL, PRIMARY KEY(`content_credit_content_id`, `content_credit_credit_id`), FOREIGN KEY(`content_credit_content_id`, `content_credit_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_credit_credit_id`) REFERENCES `hmc_credit`(`credit_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_credit_content_credit_content_id_content_credit_content_title` ON `hmc_content_credit` (`content_credit_content_id`, `content_credit_content_title`)"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_credit_content_credit_credit_id` ON `hmc_content_credit` (`content_credit_credit_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_flag_value` (`content_flag_value_content_id` TEXT NOT NULL, `content_flag_value_content_title` TEXT NOT NULL, `content_flag_value_content_flag_id` INTEGER NOT NULL, `content_flag_value_value` INTEGER NOT NULL, PRIMARY KEY(`content_flag_value_content_id`, `content_flag_value_content_flag_id`), FOREIGN KEY(`content_flag_value_content_id`, `content_flag_value_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_flag_value_content_flag_id`) REFERENCES `hmc_content_flag`(`content_flag_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            );
            MapBuilder.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_hmc_content_flag_value_content_flag_value_content_id_content_flag_value_content_title` ON `hmc_content_flag_value` (`content_flag_value_content_id`, `content_flag_value_content_title`)",
                    "CREATE INDEX IF NOT EXISTS `index_hmc_content_flag_value_content_flag_value_content_flag_id` ON `hmc_content_flag_value` (`content_flag_value_content_flag_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_genre` (`content_genre_content_id` TEXT NOT NULL, `content_genre_content_title` TEXT NOT NULL, `content_genre_genre_id` INTEGER NOT NULL, PRIMARY KEY(`content_genre_content_id`, `content_genre_genre_id`), FOREIGN KEY(`content_genre_content_id`, `content_genre_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_genre_genre_id`) REFERENCES `hmc_content_type_genre`(`content_type_genre_id`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_genre_content_genre_content_id_content_genre_content_title` ON `hmc_content_genre` (`content_genre_content_id`, `content_genre_content_title`)"
            );
            // hmc_content_media links back to hmc_media, which was emptied above. Its key is media
            // id plus content id, so the title column is there only for the foreign key.
            MapBuilder.execAll(
                    db,
                    "CREATE INDEX IF NOT EXISTS `index_hmc_content_genre_content_genre_genre_id` ON `hmc_content_genre` (`content_genre_genre_id`)"
                    ,"CREATE TABLE IF NOT EXISTS `hmc_content_media` (`content_media_media_id` INTEGER NOT NULL, `content_media_content_id` TEXT NOT NULL, `content_media_content_title` TEXT NOT NULL, PRIMARY KEY(`content_media_media_id`, `content_media_content_id`), FOREIGN KEY(`content_media_media_id`) REFERENCES `hmc_media`(`media_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`content_media_content_id`, `content_media_content_title`) REFERENCES `hmc_content`(`content_id`, `content_title`) ON UPDATE CASCADE ON DELETE CASCADE )"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_media_content_media_media_id` ON `hmc_content_media` (`content_media_media_id`)"
                    ,"CREATE INDEX IF NOT EXISTS `index_hmc_content_media_content_media_content_id_content_media_content_title` ON `hmc_content_media` (`content_media_content_id`, `content_media_content_title`)"
            );
        }
    };

    /**
     * Step from version 7 to 8. It adds content_series_id and content_order to hmc_content, and
     * every existing row takes 0 for both.
     */
    public static final Migration migration7To8 = new Migration(7, 8) {

        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // NOT NULL is paired with DEFAULT(0) because SQLite refuses to add a NOT NULL column
            // without a non-null default.
            db.execSQL("ALTER TABLE hmc_content ADD COLUMN content_series_id INTEGER NOT NULL DEFAULT(0)");
            db.execSQL("ALTER TABLE hmc_content ADD COLUMN content_order INTEGER NOT NULL DEFAULT(0)");
        }
    };

    /**
     * Step from version 8 to 9. It adds the pending_remote_booking table and leaves every existing
     * table and row untouched.
     */
    public static final Migration migration8To9 = new Migration(8, 9) {

        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // The AUTOINCREMENT key means ids keep increasing and are not reused after deletes.
            // Apart from the key, pending_remote_booking_requst_status is the only NOT NULL
            // column, and it has no default, so every insert must set it. Room compares column
            // names as written, so the entity must use these names exactly.
            db.execSQL("CREATE TABLE IF NOT EXISTS `pending_remote_booking` (`pending_remote_booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pending_remote_booking_json_body` TEXT, `pending_remote_booking_requst_status` INTEGER NOT NULL, `pending_remote_booking_request_result` TEXT, `pending_remote_booking_result_message` TEXT, `pending_remote_booking_request_date` INTEGER)");
        }
    };

}
