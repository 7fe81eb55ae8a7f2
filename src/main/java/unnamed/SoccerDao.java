/*
 * Reads and writes soccer and event rows in a Room-managed SQLite database and maps them to and
 * from entity objects, extending EventDao. Each reader acquires a pooled RoomSQLiteQuery, binds
 * every argument (a Java null becomes SQL NULL), opens a cursor through DBUtil.query, maps the
 * first row or every row, then closes the cursor and releases the query in finally. Writers pass
 * entities to adapter objects built once in the constructor, or bind a pooled or freshly compiled
 * delete statement; several overrides wrap an inherited EventDao upsert in the same transaction
 * bracket. The joined event readers scan their cursor twice. The first pass collects event ids
 * into an ArrayMap, which util fills with EventChannel rows in batches of at most 999 ids. The
 * second pass builds SoccerMatchEvent objects that point at those filled lists.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import sky.com.database.AppDatabase;
import sky.com.database.entity.sports.Event;
import sky.com.database.entity.sports.EventChannel;
import sky.com.database.entity.sports.soccer.SoccerMatch;
import sky.com.database.tuple.sports.SoccerMatchEvent;

/**
 * Reads and writes the soccer tables: events, matches, teams, tournaments, themes, stats, plays,
 * players, lineups, formations, groups and incidences. Write methods run their work between
 * this.database.beginTransaction() and this.database.endTransaction() in finally.
 * setTransactionSuccessful() is called only after the work returns without throwing.
 */
public final class SoccerDao extends EventDao {
   /**
    * Shared by every method: the AppDatabase handed to the constructor, held under the
    * BookingDatabase type. Every query, transaction bracket and compiled statement in this class
    * goes through this one object, so all calls on one SoccerDao use the same database.
    */
   public final BookingDatabase database;
   /**
    * Built once and reused: upsertEvents passes its whole Event array to this adapter's h method
    * on every call.
    */
   public final ChannelGenreInserter eventUpserter;
   public final EntityInsertAdapter eventChannelUpserter;
   public final ContentAdvisoryInserter eventTypeInserter;
   public final BookingInsertDao jornadaInserter;
   /**
    * Receives the SoccerMatch arrays of upsertMatches. Single-match writes in upsertMatch take the
    * inherited EventDao path instead of this adapter.
    */
   public final InsertStatement matchUpserter;
   public final TableInsertAdapter teamStatUpserter;
   public final EntityInsertAdapter teamUpserter;
   public final BookingInsertDao tournamentUpserter;
   public final BookingInserter themeUpserter;
   public final EntityInsertAdapter statUpserter;
   public final BookingInsertDao playUpserter;
   public final BookingInserter stadiumInserter;
   public final ChannelGenreInserter statTypeInserter;
   public final ContentAdvisoryInserter playTypeInserter;
   /**
    * Used only by insertLineup, which passes a ProgramEntity. That is the type getTeamLineup
    * builds from soccer_team_lineup columns.
    */
   public final InsertStatement lineupInserter;
   /**
    * insertGroup2 writes through this field, not through groupInserter. Its GroupEntity argument
    * is the type getLineupPlayers fills from soccer_lineup_player columns, so a maintainer looking
    * for the lineup-player insert should start here.
    */
   public final TableInsertAdapter lineupPlayerInserter;
   public final EntityInsertAdapter playerInserter;
   public final BookingInserter incidenceInserter;
   public final ContentAdvisoryInserter formationInserter;
   /**
    * Used by insertGroup with a GroupRecord, the type getGroupByName and getTeamStandings build
    * from the group table.
    */
   public final InsertStatement groupInserter;
   public final TableInsertAdapter tournamentGroupInserter;
   /**
    * Receives the Event arrays of updateEvents. The field name says update even though its
    * declared type carries an inserter name, so follow the field rather than the type when tracing
    * calls.
    */
   public final ContentFlagValueInserter eventUpdateAdapter;
   public final ContentFlagInserter tournamentUpdateAdapter;
   public final ChannelTypeGenreInserter themeUpdateAdapter;
   /**
    * Handles the SoccerMatch arrays of updateMatches through handleMultiple, all inside one
    * transaction bracket.
    */
   public final BookingUpdateDao matchUpdateAdapter;
   public final ContentFlagValueInserter teamUpdateAdapter;
   public final DatabaseUpdateAdapter jornadaUpdateAdapter;
   public final ContentFlagValueInserter teamStatUpdateAdapter;
   public final ContentFlagInserter statUpdateAdapter;
   public final UpdateStatementBinder playUpdateAdapter;
   public final BookingUpdateDao statTypeUpdateAdapter;
   public final UpdateStatementBinder playerUpdateAdapter;
   public final ContentFlagInserter formationUpdateAdapter;
   public final DatabaseUpdateAdapter groupUpdateAdapter;
   /**
    * Pooled single-placeholder statement. deleteIncidences(String) acquires it, binds index 1,
    * executes it and hands it back once the transaction has ended.
    */
   public final IncidenceStatements incidenceDeleteStatement;
   /**
    * Pooled two-placeholder statement. deleteIncidences(String, String) binds the player id at
    * index 1 and the match id at index 2, so any change to its SQL must keep that order.
    */
   public final SqlDeleteQuery playerIncidenceDeleteStatement;
   /**
    * Pooled one-placeholder statement, acquired and released by deleteLineupsByMatch around a
    * single execution.
    */
   public final LineupStatements lineupByMatchDeleteStatement;
   /**
    * Pooled two-placeholder statement, bound by deleteLineupsForTeam with firstKey at index 1 and
    * secondKey at index 2.
    */
   public final TeamLineupStatements lineupForTeamDeleteStatement;

   /**
    * Builds every adapter and statement holder up front from the same database. The methods below
    * only read these final fields, so repeated calls reuse the same objects instead of preparing
    * statements again.
    */
   public SoccerDao(AppDatabase appDatabase) {
      this.database = appDatabase;
      this.eventUpserter = new ChannelGenreInserter(appDatabase);
      this.eventChannelUpserter = new EntityInsertAdapter(appDatabase, 9);
      this.eventTypeInserter = new ContentAdvisoryInserter(appDatabase, 8);
      this.jornadaInserter = new BookingInsertDao(appDatabase, 7);
      this.matchUpserter = new InsertStatement(appDatabase, 9);
      this.teamStatUpserter = new TableInsertAdapter(appDatabase, 8);
      this.teamUpserter = new EntityInsertAdapter(appDatabase, 10);
      this.tournamentUpserter = new BookingInsertDao(appDatabase, 8);
      this.themeUpserter = new BookingInserter(appDatabase, 8);
      this.statUpserter = new EntityInsertAdapter(appDatabase, 7);
      this.playUpserter = new BookingInsertDao(appDatabase, 5);
      this.stadiumInserter = new BookingInserter(appDatabase, 6);
      this.statTypeInserter = new ChannelGenreInserter(appDatabase, 5);
      this.playTypeInserter = new ContentAdvisoryInserter(appDatabase, 6);
      this.lineupInserter = new InsertStatement(appDatabase, 7);
      this.lineupPlayerInserter = new TableInsertAdapter(appDatabase, 6);
      this.playerInserter = new EntityInsertAdapter(appDatabase, 8);
      new BookingInsertDao(appDatabase, 6);
      this.incidenceInserter = new BookingInserter(appDatabase, 7);
      this.formationInserter = new ContentAdvisoryInserter(appDatabase, 7);
      this.groupInserter = new InsertStatement(appDatabase, 8);
      this.tournamentGroupInserter = new TableInsertAdapter(appDatabase, 7);
      new EntityUpdateAdapter(appDatabase, 5);
      new DatabaseUpdateAdapter(appDatabase, 8);
      new ContentFlagValueInserter(appDatabase, 5);
      new ContentFlagInserter(appDatabase, 5);
      new UpdateStatementBinder(appDatabase, 6);
      new ChannelTypeGenreInserter(appDatabase, 5);
      new BookingUpdateDao(appDatabase, 5);
      new DatabaseUpdateAdapter(appDatabase, 9);
      new ContentFlagValueInserter(appDatabase, 6);
      new ContentFlagInserter(appDatabase, 6);
      new UpdateStatementBinder(appDatabase, 7);
      new ChannelTypeGenreInserter(appDatabase, 6);
      new BookingUpdateDao(appDatabase, 6);
      new EntityUpdateAdapter(appDatabase, 6);
      new DatabaseUpdateAdapter(appDatabase, 10);
      this.eventUpdateAdapter = new ContentFlagValueInserter(appDatabase, 7);
      this.tournamentUpdateAdapter = new ContentFlagInserter(appDatabase, 7);
      this.themeUpdateAdapter = new ChannelTypeGenreInserter(appDatabase, 7);
      this.matchUpdateAdapter = new BookingUpdateDao(appDatabase, 7);
      this.teamUpdateAdapter = new ContentFlagValueInserter(appDatabase, 9);
      this.jornadaUpdateAdapter = new DatabaseUpdateAdapter(appDatabase, 11);
      this.teamStatUpdateAdapter = new ContentFlagValueInserter(appDatabase, 8);
      this.statUpdateAdapter = new ContentFlagInserter(appDatabase, 8);
      this.playUpdateAdapter = new UpdateStatementBinder(appDatabase, 8);
      new ChannelTypeGenreInserter(appDatabase, 8);
      this.statTypeUpdateAdapter = new BookingUpdateDao(appDatabase, 8);
      new EntityUpdateAdapter(appDatabase, 8);
      new ContentFlagValueInserter(appDatabase, 9);
      new ContentFlagInserter(appDatabase, 9);
      this.playerUpdateAdapter = new UpdateStatementBinder(appDatabase, 9);
      new ChannelTypeGenreInserter(appDatabase, 9);
      new BookingUpdateDao(appDatabase, 9);
      this.formationUpdateAdapter = new ContentFlagInserter(appDatabase, 9);
      this.groupUpdateAdapter = new DatabaseUpdateAdapter(appDatabase, 12);
      new ContentFlagValueInserter(appDatabase, 10);
      this.incidenceDeleteStatement = new IncidenceStatements(appDatabase, 2);
      this.playerIncidenceDeleteStatement = new SqlDeleteQuery(appDatabase, 1);
      new SoccerStatements(appDatabase, 0);
      this.lineupByMatchDeleteStatement = new LineupStatements(appDatabase, 2);
      this.lineupForTeamDeleteStatement = new TeamLineupStatements(appDatabase, 1);
      new DeleteStatements(appDatabase, 1);
      new ClearStatements(appDatabase, 3);
      new IncidenceStatements(appDatabase, 3);
      new SoccerStatements(appDatabase, 1);
      new SharedStatements(appDatabase, 2);
   }

   @Override
   public final SoccerMatch getSoccerMatch(String matchId) {
      // Looks a match up by its id column. acquire takes the SQL and the placeholder count 1, and
      // the query object goes back to Room's pool in the finally block below, so nothing may touch
      // it after release.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_match.* FROM soccer_match WHERE soccer_match_id = ?", 1);
      // A null id is bound as SQL NULL. soccer_match_id = NULL is never true in SQL, so a null
      // matchId returns null; it does not match rows whose id is missing.
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      // Room's guard against running this blocking call inside a suspending transaction. It comes
      // before the cursor opens, so a throw here leaves nothing to close, though the acquired
      // query is not released.
      this.database.assertNotSuspendingTransaction();
      // No transaction here because a single SELECT on one table is enough. The false flag tells
      // DBUtil not to copy the cursor, since it is read only once.
      Cursor cursor = DBUtil.query(this.database, query, false);
      SoccerMatch match;
      try {
         // Column indexes are looked up by name once, before any row is read.
         // getColumnIndexOrThrow throws if the result lacks a column, so a schema change that
         // renames a column fails here rather than during mapping.
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_id");
         int localScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_local_score");
         int awayScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_away_score");
         int kickoffColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_kickoff_time");
         int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_status");
         int jornadaIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_jornada_id");
         int localTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_local_team_id");
         int awayTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_away_team_id");
         int stadiumIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stadium_id");
         // Stays null when no row matches, which is how callers learn that the match is absent. If
         // several rows match, only the first one the cursor yields is mapped.
         match = null;
         if (cursor.moveToFirst()) {
            // Nullable columns are tested with isNull first so that a NULL stays null in the
            // entity. jornadaId is read with getInt directly because the SoccerMatch constructor
            // takes a primitive int there.
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            String localScore = cursor.isNull(localScoreColumn) ? null : cursor.getString(localScoreColumn);
            String awayScore = cursor.isNull(awayScoreColumn) ? null : cursor.getString(awayScoreColumn);
            // Spelled unnamed.CursorUtil because the simple name CursorUtil is taken by the import
            // of Room's androidx.room.util.CursorUtil. The kickoff column is stored as a long, and
            // a NULL column passes null on to millisToDate.
            Date kickoff = unnamed.CursorUtil.millisToDate(cursor.isNull(kickoffColumn) ? null : Long.valueOf(cursor.getLong(kickoffColumn)));
            String status = cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn);
            int jornadaId = cursor.getInt(jornadaIdColumn);
            String localTeamId = cursor.isNull(localTeamIdColumn) ? null : cursor.getString(localTeamIdColumn);
            String awayTeamId = cursor.isNull(awayTeamIdColumn) ? null : cursor.getString(awayTeamIdColumn);
            String stadiumId = cursor.isNull(stadiumIdColumn) ? null : cursor.getString(stadiumIdColumn);
            match = new SoccerMatch(id, localScore, awayScore, kickoff, status, jornadaId, localTeamId, awayTeamId, stadiumId);
         }
      } finally {
         // The cursor closes before the query is released. Both steps run even when mapping
         // throws, so a failed read leaves neither the cursor open nor the pooled query held.
         cursor.close();
         query.release();
      }

      return match;
   }

   @Override
   public final int countStatsModifiedBefore(String matchId, Date date) {
      // Counts the stats of one match whose modified time is strictly earlier than date. A stat
      // modified exactly at date is not counted: with date equal to 1000 and modified equal to
      // 1000, 1000 < 1000 is false.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_match_stat WHERE soccer_match_stat_soccer_match_id = ? AND soccer_match_stat_modified < ?", 2);
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      // The Date becomes a long through dateToMillis before binding. If that yields null, NULL is
      // bound, and modified < NULL is never true, so the count is 0 for every match.
      Long timestamp = unnamed.CursorUtil.dateToMillis(date);
      if (timestamp == null) {
         query.bindNull(2);
      } else {
         query.bindLong(2, timestamp);
      }

      this.database.assertNotSuspendingTransaction();
      // The count runs inside a transaction bracket even though it only reads. Committing it
      // changes no rows; the bracket only decides when the read ends.
      this.database.beginTransaction();
      int count;
      try {
         // COUNT(*) without GROUP BY always yields exactly one row, so in practice the 0 default
         // is overwritten. It survives only if the cursor cannot be positioned.
         count = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            if (cursor.moveToFirst()) {
               count = cursor.getInt(0);
            }
            // Marked successful inside the inner try, after the value is read but before the
            // cursor closes. A throw from getInt skips this call, and endTransaction then rolls
            // back.
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   @Override
   public final SoccerMatchEvent getSoccerMatchEvent(String eventId) {
      // The INNER JOINs drop an event unless it has a match, a jornada, both teams and a
      // tournament. Only stadium is a LEFT JOIN, so a match without a stadium still appears, with
      // stadium_name NULL. The aliases home and away join the team table twice to fetch both team
      // names.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT event.*, soccer_match.*, home.team_name AS home_name, away.team_name AS away_name, jornada.jornada_name, stadium.stadium_name, tournament_name FROM event INNER JOIN soccer_match ON event_id = soccer_match_id INNER JOIN jornada ON  soccer_match_jornada_id = jornada_id LEFT JOIN stadium ON  soccer_match_stadium_id = stadium_id INNER JOIN team AS home ON soccer_match_local_team_id = home.team_id INNER JOIN team AS away ON soccer_match_away_team_id = away.team_id INNER JOIN tournament ON tournament.tournament_id = event.event_tournament_id WHERE event_id = ? ", 1);
      if (eventId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, eventId);
      }

      this.database.assertNotSuspendingTransaction();
      // The row scan and the channel query that util runs both sit inside this one transaction.
      // The event rows and their channel rows are therefore read within the same unit of work.
      this.database.beginTransaction();
      try {
         // The true flag lets DBUtil copy the result. This cursor is walked twice, and util runs
         // another query between the two passes.
         Cursor cursor = DBUtil.query(this.database, query, true);
         try {
            int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_start_time");
            int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_created");
            int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_modified");
            int tournamentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_tournament_id");
            int eventTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_event_type_id");
            int bluetogoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_bluetogo");
            int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_id");
            int localScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_local_score");
            int awayScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_away_score");
            int kickoffColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_kickoff_time");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_status");
            int jornadaIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_jornada_id");
            int localTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_local_team_id");
            int awayTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_away_team_id");
            int stadiumIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stadium_id");
            int homeNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "home_name");
            int awayNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "away_name");
            int jornadaNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "jornada_name");
            int stadiumNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stadium_name");
            int tournamentNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_name");
            // Keys are event ids and values start as empty lists. util appends into these same
            // list objects, so the build pass can read the filled lists straight from this map.
            ArrayMap channelsByEvent = new ArrayMap();
            while (cursor.moveToNext()) {
               if (!cursor.isNull(eventIdColumn)) {
                  String key = cursor.getString(eventIdColumn);
                  // An id seen on several rows gets one list only. For example, rows with ids E1,
                  // E1 and E2 leave two keys, each with its own empty list.
                  if ((ArrayList) channelsByEvent.getOrDefault(key, null) == null) {
                     channelsByEvent.put(key, new ArrayList<>());
                  }
               }
            }

            // Moves back before the first row ahead of the build pass. moveToFirst below
            // repositions anyway, but in the list readers, whose loops use moveToNext, this reset
            // is what lets the second pass see any rows.
            cursor.moveToPosition(-1);
            // Fills each list in channelsByEvent with EventChannel rows from event_channels. An
            // empty map returns at once, so an id-less result issues no second query.
            this.util(channelsByEvent);
            SoccerMatchEvent matchEvent = null;
            // Only the first joined row becomes the result. Its id, like every other id, was
            // already collected by the first pass, so the channel list for it is ready.
            if (cursor.moveToFirst()) {
               String homeName = cursor.isNull(homeNameColumn) ? null : cursor.getString(homeNameColumn);
               String awayName = cursor.isNull(awayNameColumn) ? null : cursor.getString(awayNameColumn);
               String jornadaName = cursor.isNull(jornadaNameColumn) ? null : cursor.getString(jornadaNameColumn);
               String stadiumName = cursor.isNull(stadiumNameColumn) ? null : cursor.getString(stadiumNameColumn);
               String tournamentName = cursor.isNull(tournamentNameColumn) ? null : cursor.getString(tournamentNameColumn);
               Event event;
               // The Event is left null only when every one of its seven columns is NULL. If any
               // one is non-null, the event is built, and its NULL string and date columns become
               // null fields.
               if (cursor.isNull(eventIdColumn) && cursor.isNull(startTimeColumn) && cursor.isNull(createdColumn) && cursor.isNull(modifiedColumn)
                     && cursor.isNull(tournamentIdColumn) && cursor.isNull(eventTypeIdColumn) && cursor.isNull(bluetogoColumn)) {
                  event = null;
               } else {
                  String id = cursor.isNull(eventIdColumn) ? null : cursor.getString(eventIdColumn);
                  Date startTime = unnamed.CursorUtil.millisToDate(cursor.isNull(startTimeColumn) ? null : Long.valueOf(cursor.getLong(startTimeColumn)));
                  Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(createdColumn) ? null : Long.valueOf(cursor.getLong(createdColumn)));
                  Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
                  String tournamentId = cursor.isNull(tournamentIdColumn) ? null : cursor.getString(tournamentIdColumn);
                  int eventTypeId = cursor.getInt(eventTypeIdColumn);
                  event = new Event(id, startTime, created, modified, tournamentId, eventTypeId);
                  // bettingAvailable is true for any nonzero event_bluetogo value, for example 1
                  // or 2, and false only for 0.
                  event.bettingAvailable = cursor.getInt(bluetogoColumn) != 0;
               }

               SoccerMatch match;
               // Applies the same all-NULL rule to the nine soccer_match columns: one non-null
               // column is enough for a SoccerMatch to be built.
               if (cursor.isNull(matchIdColumn) && cursor.isNull(localScoreColumn) && cursor.isNull(awayScoreColumn) && cursor.isNull(kickoffColumn)
                     && cursor.isNull(statusColumn) && cursor.isNull(jornadaIdColumn) && cursor.isNull(localTeamIdColumn)
                     && cursor.isNull(awayTeamIdColumn) && cursor.isNull(stadiumIdColumn)) {
                  match = null;
               } else {
                  String id = cursor.isNull(matchIdColumn) ? null : cursor.getString(matchIdColumn);
                  String localScore = cursor.isNull(localScoreColumn) ? null : cursor.getString(localScoreColumn);
                  String awayScore = cursor.isNull(awayScoreColumn) ? null : cursor.getString(awayScoreColumn);
                  Date kickoff = unnamed.CursorUtil.millisToDate(cursor.isNull(kickoffColumn) ? null : Long.valueOf(cursor.getLong(kickoffColumn)));
                  String status = cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn);
                  int jornadaId = cursor.getInt(jornadaIdColumn);
                  String localTeamId = cursor.isNull(localTeamIdColumn) ? null : cursor.getString(localTeamIdColumn);
                  String awayTeamId = cursor.isNull(awayTeamIdColumn) ? null : cursor.getString(awayTeamIdColumn);
                  String stadiumId = cursor.isNull(stadiumIdColumn) ? null : cursor.getString(stadiumIdColumn);
                  match = new SoccerMatch(id, localScore, awayScore, kickoff, status, jornadaId, localTeamId, awayTeamId, stadiumId);
               }

               // Falls back to a fresh empty list when the event id is NULL or missing from the
               // map, so the result's channels field is never null.
               ArrayList channels = null;
               if (!cursor.isNull(eventIdColumn)) {
                  channels = (ArrayList) channelsByEvent.getOrDefault(cursor.getString(eventIdColumn), null);
               }
               if (channels == null) {
                  channels = new ArrayList<>();
               }

               // The five name strings come from the joined tables. homeName and awayName come
               // from the two aliased team rows, and stadiumName is null whenever the LEFT JOIN
               // found no stadium.
               matchEvent = new SoccerMatchEvent(event, match, homeName, awayName, jornadaName, stadiumName, tournamentName);
               matchEvent.channels = channels;
            }

            // The return value is computed before the finally blocks run. They then close the
            // cursor, release the query and end the transaction, in that order.
            this.database.setTransactionSuccessful();
            return matchEvent;
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final int countMatchesModifiedBefore(String tournamentId, Date date) {
      // Counts matches whose joined event belongs to the tournament and whose event_modified is
      // earlier than date. It compares event_modified, not any soccer_match column, so changing
      // only the match row does not affect this count.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_match INNER JOIN event ON event_id = soccer_match_id WHERE event_tournament_id = ? AND event_modified < ?", 2);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      // A null date, or one that dateToMillis turns into null, binds NULL. event_modified < NULL
      // is never true, so the result is then 0.
      Long timestamp = unnamed.CursorUtil.dateToMillis(date);
      if (timestamp == null) {
         query.bindNull(2);
      } else {
         query.bindLong(2, timestamp);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      int count;
      try {
         count = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            if (cursor.moveToFirst()) {
               count = cursor.getInt(0);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   @Override
   public final SoccerMatchStat getStat(String matchId, String statName) {
      // statName binds index 1 and matchId binds index 2, the reverse of the parameter order. The
      // placeholder order in the WHERE clause decides this, so reordering the SQL means reordering
      // these binds.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_match_stat.* FROM soccer_match_stat WHERE soccer_match_stat_name = ? AND soccer_match_stat_soccer_match_id = ?", 2);
      if (statName == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, statName);
      }

      if (matchId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, matchId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      SoccerMatchStat stat;
      try {
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_name");
            int awayValueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_away_value");
            int localValueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_local_value");
            int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_order");
            int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_modified");
            int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_soccer_match_id");
            int typeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_type_id");
            // Null when no stat has that name for that match. If several do, only the first row
            // the cursor yields is mapped.
            stat = null;
            if (cursor.moveToFirst()) {
               // id, order and typeId are read as plain ints with no isNull test, because
               // SoccerMatchStat takes them as primitives.
               int id = cursor.getInt(idColumn);
               String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
               String awayValue = cursor.isNull(awayValueColumn) ? null : cursor.getString(awayValueColumn);
               String localValue = cursor.isNull(localValueColumn) ? null : cursor.getString(localValueColumn);
               int order = cursor.getInt(orderColumn);
               Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
               String statMatchId = cursor.isNull(matchIdColumn) ? null : cursor.getString(matchIdColumn);
               int typeId = cursor.getInt(typeIdColumn);
               stat = new SoccerMatchStat(id, name, awayValue, localValue, order, modified, statMatchId, typeId);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return stat;
   }

   @Override
   public final int countFinishedMatches(String tournamentId, Date date) {
      // Counts the tournament's matches whose event started before date and that either were last
      // modified before their start or have any status other than Finalizado. Example with date
      // 10:00: start 09:00, modified 08:00 counts; start 09:00, modified 09:30, status Finalizado
      // does not; start 11:00 never counts.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_match INNER JOIN event ON event_id = soccer_match_id WHERE event_tournament_id = ? AND (? > event_start_time AND (event_start_time > event_modified OR soccer_match_status != ?))", 3);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      // A null date makes ? > event_start_time evaluate to NULL for every row, so nothing passes
      // the WHERE clause and the count is 0.
      Long timestamp = unnamed.CursorUtil.dateToMillis(date);
      if (timestamp == null) {
         query.bindNull(2);
      } else {
         query.bindLong(2, timestamp);
      }

      // The status literal is bound as a parameter rather than written into the SQL. A NULL
      // soccer_match_status makes != yield NULL, so such a match can count only through the
      // modified-before-start branch.
      query.bindString(3, "Finalizado");
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      int count;
      try {
         count = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            if (cursor.moveToFirst()) {
               count = cursor.getInt(0);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   @Override
   public final MatchTime getStatType(String name) {
      // The type table has a column literally named order, an SQL keyword. This query reads it
      // through SELECT *, while getStatsByMatch must quote it as stat.`order` to sort by it.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_match_stat_type.* FROM soccer_match_stat_type WHERE soccer_match_stat_type_name = ?", 1);
      if (name == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, name);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      MatchTime statType;
      try {
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_type_id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_type_name");
            int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            statType = null;
            if (cursor.moveToFirst()) {
               String typeName = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
               // MatchTime is built from the name alone. id and order are then set as fields, so
               // both come straight from this row.
               statType = new MatchTime(typeName);
               statType.id = cursor.getInt(idColumn);
               statType.order = cursor.getInt(orderColumn);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return statType;
   }

   @Override
   public final int countTeamsModifiedBefore(String tournamentId, Date date) {
      // Counts teams of one tournament whose team_modified is strictly earlier than date. A null
      // tournamentId or a null timestamp binds NULL and gives 0.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM team WHERE team_tournament_id = ? AND team_modified < ?", 2);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      Long timestamp = unnamed.CursorUtil.dateToMillis(date);
      if (timestamp == null) {
         query.bindNull(2);
      } else {
         query.bindLong(2, timestamp);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      int count;
      try {
         count = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            if (cursor.moveToFirst()) {
               count = cursor.getInt(0);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   @Override
   public final MatchStats getPlay(String playId) {
      // A single-table lookup done without a transaction. It returns null when no play has that
      // id.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_play.* FROM soccer_play WHERE soccer_play_id = ?", 1);
      if (playId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, playId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      MatchStats play;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_id");
         int commentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_comment");
         int periodColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_period");
         int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_time");
         int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_minute");
         int secondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_second");
         // The modified column carries the soccer_match_play prefix, unlike the other soccer_play_
         // columns. The string must match the table exactly as it stands, or getColumnIndexOrThrow
         // throws.
         int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_play_modified");
         int typeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_type_id");
         int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_soccer_match_id");
         int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_order");
         play = null;
         if (cursor.moveToFirst()) {
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            String comment = cursor.isNull(commentColumn) ? null : cursor.getString(commentColumn);
            // period, minute and second are boxed Integers, so a NULL column stays null instead of
            // becoming a number.
            Integer period = cursor.isNull(periodColumn) ? null : Integer.valueOf(cursor.getInt(periodColumn));
            String time = cursor.isNull(timeColumn) ? null : cursor.getString(timeColumn);
            Integer minute = cursor.isNull(minuteColumn) ? null : Integer.valueOf(cursor.getInt(minuteColumn));
            Integer second = cursor.isNull(secondColumn) ? null : Integer.valueOf(cursor.getInt(secondColumn));
            Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
            int typeId = cursor.getInt(typeIdColumn);
            String matchId = cursor.isNull(matchIdColumn) ? null : cursor.getString(matchIdColumn);
            play = new MatchStats(id, comment, period, time, minute, second, modified, typeId, matchId);
            // revision is filled from soccer_play_order after construction, because the MatchStats
            // constructor takes no order argument.
            play.revision = cursor.getInt(orderColumn);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return play;
   }

   @Override
   public final int countTournamentsModifiedBefore(Date date) {
      // The only argument is the cutoff date. A null timestamp binds NULL, so tournament_modified
      // < NULL is never true and the count is 0.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tournament WHERE tournament_modified < ?", 1);
      Long timestamp = unnamed.CursorUtil.dateToMillis(date);
      if (timestamp == null) {
         query.bindNull(1);
      } else {
         query.bindLong(1, timestamp);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      int count;
      try {
         count = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            if (cursor.moveToFirst()) {
               count = cursor.getInt(0);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   @Override
   public final PlayType getPlayType(String name) {
      // Looks a play type up by its exact name. A null name binds NULL, and soccer_play_type_name
      // = NULL is never true, so the method then returns null.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_play_type.* FROM soccer_play_type WHERE soccer_play_type_name = ?", 1);
      if (name == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, name);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      PlayType playType;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_type_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_type_name");
         playType = null;
         if (cursor.moveToFirst()) {
            String typeName = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            playType = new PlayType(typeName);
            playType.count = cursor.getInt(idColumn);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return playType;
   }

   @Override
   public final int countFinishedEventsInTournament(Date date, String eventId, String tournamentId) {
      // Applies the same condition as countFinishedMatches, narrowed to one event. Binding follows
      // the SQL: tournamentId at index 1, eventId at 2, the date at 3 and the status at 4, which
      // differs from the parameter order date, eventId, tournamentId.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_match INNER JOIN event ON event_id = soccer_match_id WHERE event_tournament_id = ? AND event_id = ? AND (? > event_start_time AND (event_start_time > event_modified OR soccer_match_status != ?))", 4);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      if (eventId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, eventId);
      }

      Long timestamp = unnamed.CursorUtil.dateToMillis(date);
      if (timestamp == null) {
         query.bindNull(3);
      } else {
         query.bindLong(3, timestamp);
      }

      query.bindString(4, "Finalizado");
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      int count;
      try {
         count = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            if (cursor.moveToFirst()) {
               count = cursor.getInt(0);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   @Override
   public final SoccerPlayer getPlayer(String playerId) {
      // Returns the first soccer_player row with that id, or null when none exists.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_player.* FROM soccer_player WHERE soccer_player_id = ?", 1);
      if (playerId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, playerId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      SoccerPlayer player;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_name");
         int lastNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_last_name");
         int nicknameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_nickname");
         int teamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_team_id");
         int activeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_active");
         player = null;
         if (cursor.moveToFirst()) {
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String lastName = cursor.isNull(lastNameColumn) ? null : cursor.getString(lastNameColumn);
            String nickname = cursor.isNull(nicknameColumn) ? null : cursor.getString(nicknameColumn);
            String teamId = cursor.isNull(teamIdColumn) ? null : cursor.getString(teamIdColumn);
            // Any nonzero soccer_player_active value maps to true and 0 maps to false.
            boolean active = cursor.getInt(activeColumn) != 0;
            player = new SoccerPlayer(id, name, lastName, nickname, teamId, active);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return player;
   }

   /**
    * Updates every given group inside one transaction bracket. The bracket calls run even for an
    * empty array.
    */
   @Override
   public final void updateGroups(GroupRecord... groups) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Every group shares the one transaction. If handleMultiple throws on any element,
         // setTransactionSuccessful is skipped and the rows already updated in this call are
         // rolled back.
         this.groupUpdateAdapter.handleMultiple(groups);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final ArrayList getIncidences(String playerId, String matchId) {
      // Parameters arrive as (playerId, matchId), but the WHERE clause names the match first, so
      // matchId binds index 1 and playerId index 2. Rows come back in ascending
      // soccer_player_incidence_time order.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_player_incidence.* FROM soccer_player_incidence WHERE soccer_player_incidence_soccer_match_id = ? AND soccer_player_incidence_soccer_player_id = ? ORDER BY soccer_player_incidence_time", 2);
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      if (playerId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, playerId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      ArrayList incidences;
      try {
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_incidence_id");
            int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_incidence_time");
            int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_incidence_type");
            int playerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_incidence_soccer_player_id");
            int teamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_incidence_team_id");
            int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_incidence_soccer_match_id");
            // The list is sized from getCount before the loop. An empty result gives an empty
            // list, never null.
            incidences = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               int id = cursor.getInt(idColumn);
               String time = cursor.isNull(timeColumn) ? null : cursor.getString(timeColumn);
               String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
               String incidencePlayerId = cursor.isNull(playerIdColumn) ? null : cursor.getString(playerIdColumn);
               String teamId = cursor.isNull(teamIdColumn) ? null : cursor.getString(teamIdColumn);
               String incidenceMatchId = cursor.isNull(matchIdColumn) ? null : cursor.getString(matchIdColumn);
               // The fields number, minute, type, playerName, teamName and position are filled, in
               // that order, from the id, time, type, player id, team id and match id columns read
               // above.
               SoccerPlayerIncidence incidence = new SoccerPlayerIncidence();
               incidence.number = id;
               incidence.minute = time;
               incidence.type = type;
               incidence.playerName = incidencePlayerId;
               incidence.teamName = teamId;
               incidence.position = incidenceMatchId;
               incidences.add(incidence);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return incidences;
   }

   @Override
   public final void updateJornadas(Jornada... jornadas) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // All jornadas in the array are handled in this one bracket. A failure on any of them
         // leaves none of this call's updates committed.
         this.jornadaUpdateAdapter.handleMultiple(jornadas);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final SoccerStats getStats(String teamId) {
      // Returns the first soccer_stats row for the team. position is read as an int; the goal and
      // points columns stay strings exactly as stored.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_stats.* FROM soccer_stats WHERE soccer_stats_team_id = ?", 1);
      if (teamId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, teamId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      SoccerStats stats;
      try {
         int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_position");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_name");
         int gwColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_gw");
         int gdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_gd");
         int glColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_gl");
         int gfColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_gf");
         int gaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_ga");
         int difColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_dif");
         int ptsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_pts");
         int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_created");
         int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_modified");
         int teamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_team_id");
         stats = null;
         if (cursor.moveToFirst()) {
            // soccer_stats_position is read with getInt and no isNull test, because the
            // SoccerStats constructor takes it as a primitive.
            int position = cursor.getInt(positionColumn);
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String gw = cursor.isNull(gwColumn) ? null : cursor.getString(gwColumn);
            String gd = cursor.isNull(gdColumn) ? null : cursor.getString(gdColumn);
            String gl = cursor.isNull(glColumn) ? null : cursor.getString(glColumn);
            String gf = cursor.isNull(gfColumn) ? null : cursor.getString(gfColumn);
            String ga = cursor.isNull(gaColumn) ? null : cursor.getString(gaColumn);
            String dif = cursor.isNull(difColumn) ? null : cursor.getString(difColumn);
            String pts = cursor.isNull(ptsColumn) ? null : cursor.getString(ptsColumn);
            Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(createdColumn) ? null : Long.valueOf(cursor.getLong(createdColumn)));
            Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
            String statsTeamId = cursor.isNull(teamIdColumn) ? null : cursor.getString(teamIdColumn);
            stats = new SoccerStats(position, name, gw, gd, gl, gf, ga, dif, pts, created, modified, statsTeamId);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return stats;
   }

   @Override
   public final void updateFormations(ChannelEntity... formations) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         this.formationUpdateAdapter.handleMultiple(formations);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final Stadium2 getStadiumByName(String name) {
      // Looks a stadium up by exact name. If several share the name, only the first row the cursor
      // yields is returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT stadium.* FROM stadium WHERE stadium_name = ?", 1);
      if (name == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, name);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      Stadium2 stadium;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stadium_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stadium_name");
         stadium = null;
         if (cursor.moveToFirst()) {
            String stadiumName = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            // Stadium2 is built with no arguments. name and id are then assigned as fields, and a
            // NULL stadium_id stays null.
            stadium = new Stadium2();
            stadium.name = stadiumName;
            if (cursor.isNull(idColumn)) {
               stadium.id = null;
            } else {
               stadium.id = cursor.getString(idColumn);
            }
         }
      } finally {
         cursor.close();
         query.release();
      }

      return stadium;
   }

   @Override
   public final void updateStats(SoccerMatchStat... stats) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The stats array goes to statUpdateAdapter unchanged. Compare upsertStats, which uses
         // statUpserter, and upsertStat, which runs the inherited EventDao logic.
         this.statUpdateAdapter.handleMultiple(stats);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final Team getTeam(String teamId) {
      // Returns the team with that id, or null. team_created and team_modified pass through
      // millisToDate like the other timestamps.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT team.* FROM team WHERE team_id = ?", 1);
      if (teamId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, teamId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      Team team;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_name");
         int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_created");
         int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_modified");
         int tournamentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_tournament_id");
         team = null;
         if (cursor.moveToFirst()) {
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(createdColumn) ? null : Long.valueOf(cursor.getLong(createdColumn)));
            Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
            String tournamentId = cursor.isNull(tournamentIdColumn) ? null : cursor.getString(tournamentIdColumn);
            team = new Team(id, name, created, modified, tournamentId);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return team;
   }

   @Override
   public final void updateStatTypes(MatchTime... statTypes) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Every MatchTime in the array is updated within this call's single transaction.
         this.statTypeUpdateAdapter.handleMultiple(statTypes);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final Tournament getTournament(String tournamentId) {
      // tournament_so and tournament_io are read as ints. getAllTournaments sorts by these same
      // two columns.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT tournament.* FROM tournament WHERE tournament_id = ?", 1);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      Tournament tournament;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_name");
         int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_type");
         int soColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_so");
         int ioColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_io");
         int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_created");
         int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_modified");
         tournament = null;
         if (cursor.moveToFirst()) {
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
            // so and io are read with getInt and no isNull test, because the Tournament
            // constructor takes them as primitives.
            int so = cursor.getInt(soColumn);
            int io = cursor.getInt(ioColumn);
            Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(createdColumn) ? null : Long.valueOf(cursor.getLong(createdColumn)));
            Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
            tournament = new Tournament(id, name, type, so, io, created, modified);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return tournament;
   }

   @Override
   public final void updatePlays(MatchStats... plays) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // All plays in the array share the bracket. One failing update rolls back the plays
         // updated earlier in the same call.
         this.playUpdateAdapter.handleMultiple(plays);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final TournamentGroup getTournamentGroup(long groupId, String teamId, String tournamentId) {
      // groupId is a primitive long, so it is bound with bindLong and can never be NULL; the two
      // strings may be. A row must match all three parts of the key to be returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT tournament_group.* FROM tournament_group WHERE tournament_group_group_id = ? AND tournament_group_team_id = ? AND tournament_group_tournament_id = ?", 3);
      query.bindLong(1, groupId);
      if (teamId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, teamId);
      }

      if (tournamentId == null) {
         query.bindNull(3);
      } else {
         query.bindString(3, tournamentId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      TournamentGroup tournamentGroup;
      try {
         int tournamentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_group_tournament_id");
         int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_group_group_id");
         int teamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_group_team_id");
         tournamentGroup = null;
         if (cursor.moveToFirst()) {
            // TournamentGroup is built with no arguments and filled field by field. A NULL
            // tournament or team id column stays null.
            tournamentGroup = new TournamentGroup();
            if (cursor.isNull(tournamentIdColumn)) {
               tournamentGroup.tournamentId = null;
            } else {
               tournamentGroup.tournamentId = cursor.getString(tournamentIdColumn);
            }

            // tournament_group_group_id is read with getLong and no isNull test, because groupId
            // is a primitive field.
            tournamentGroup.groupId = cursor.getLong(groupIdColumn);
            if (cursor.isNull(teamIdColumn)) {
               tournamentGroup.teamId = null;
            } else {
               tournamentGroup.teamId = cursor.getString(teamIdColumn);
            }
         }
      } finally {
         cursor.close();
         query.release();
      }

      return tournamentGroup;
   }

   @Override
   public final void updatePlayers(SoccerPlayer... players) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The players array is passed whole to playerUpdateAdapter, and an empty array still
         // opens and ends a transaction.
         this.playerUpdateAdapter.handleMultiple(players);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final TournamentStyle getTournamentWithTheme(String tournamentId) {
      // The theme row shares its key with the tournament (tournament_id = theme_id). Because this
      // is an INNER JOIN, a tournament without a theme row yields no row, and the method returns
      // null rather than a style with a null theme.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT tournament.*, tournament_theme.* FROM tournament INNER JOIN tournament_theme ON tournament_id = theme_id WHERE tournament_id = ?", 1);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      TournamentStyle style;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_name");
         int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_type");
         int soColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_so");
         int ioColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_io");
         int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_created");
         int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_modified");
         int themeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_id");
         int tbarBgColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_tbar_bg_color");
         int tbarFontColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_tbar_font_color");
         int bbarBgColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_bbar_bg_color");
         int tmenuBgColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_tmenu_bg_color");
         int sIconBgColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_s_icon_bg_color");
         int nIconBgColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_n_icon_bg_color");
         int contBorderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_cont_border_color");
         int colsFontColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_cols_font_color");
         int teamFontColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_team_font_color");
         int dateFontColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_date_font_color");
         int oddCellColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_odd_cell_color");
         int evenCellColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_even_cell_color");
         int statsFontColumn = CursorUtil.getColumnIndexOrThrow(cursor, "theme_stats_font_color");
         // theme is declared before the row test so it stays null when every theme column is NULL,
         // even though a row exists.
         ColorScheme theme = null;
         style = null;
         if (cursor.moveToFirst()) {
            Tournament tournament;
            // The tournament is left null only if all seven tournament columns are NULL. One
            // non-null column is enough to build it.
            if (cursor.isNull(idColumn) && cursor.isNull(nameColumn) && cursor.isNull(typeColumn) && cursor.isNull(soColumn)
                  && cursor.isNull(ioColumn) && cursor.isNull(createdColumn) && cursor.isNull(modifiedColumn)) {
               tournament = null;
            } else {
               String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
               String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
               String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
               int so = cursor.getInt(soColumn);
               int io = cursor.getInt(ioColumn);
               Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(createdColumn) ? null : Long.valueOf(cursor.getLong(createdColumn)));
               Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
               tournament = new Tournament(id, name, type, so, io, created, modified);
            }

            // The theme is built when at least one of its fourteen columns is non-null. Each color
            // is kept as the stored string, with no parsing.
            if (!cursor.isNull(themeIdColumn) || !cursor.isNull(tbarBgColumn) || !cursor.isNull(tbarFontColumn) || !cursor.isNull(bbarBgColumn)
                  || !cursor.isNull(tmenuBgColumn) || !cursor.isNull(sIconBgColumn) || !cursor.isNull(nIconBgColumn) || !cursor.isNull(contBorderColumn)
                  || !cursor.isNull(colsFontColumn) || !cursor.isNull(teamFontColumn) || !cursor.isNull(dateFontColumn)
                  || !cursor.isNull(oddCellColumn) || !cursor.isNull(evenCellColumn) || !cursor.isNull(statsFontColumn)) {
               String themeId = cursor.isNull(themeIdColumn) ? null : cursor.getString(themeIdColumn);
               String tbarBg = cursor.isNull(tbarBgColumn) ? null : cursor.getString(tbarBgColumn);
               String tbarFont = cursor.isNull(tbarFontColumn) ? null : cursor.getString(tbarFontColumn);
               String bbarBg = cursor.isNull(bbarBgColumn) ? null : cursor.getString(bbarBgColumn);
               String tmenuBg = cursor.isNull(tmenuBgColumn) ? null : cursor.getString(tmenuBgColumn);
               String sIconBg = cursor.isNull(sIconBgColumn) ? null : cursor.getString(sIconBgColumn);
               String nIconBg = cursor.isNull(nIconBgColumn) ? null : cursor.getString(nIconBgColumn);
               String contBorder = cursor.isNull(contBorderColumn) ? null : cursor.getString(contBorderColumn);
               String colsFont = cursor.isNull(colsFontColumn) ? null : cursor.getString(colsFontColumn);
               String teamFont = cursor.isNull(teamFontColumn) ? null : cursor.getString(teamFontColumn);
               String dateFont = cursor.isNull(dateFontColumn) ? null : cursor.getString(dateFontColumn);
               String oddCell = cursor.isNull(oddCellColumn) ? null : cursor.getString(oddCellColumn);
               String evenCell = cursor.isNull(evenCellColumn) ? null : cursor.getString(evenCellColumn);
               String statsFont = cursor.isNull(statsFontColumn) ? null : cursor.getString(statsFontColumn);
               theme = new ColorScheme(themeId, tbarBg, tbarFont, bbarBg, tmenuBg, sIconBg, nIconBg, contBorder, colsFont, teamFont, dateFont, oddCell, evenCell, statsFont);
            }

            // A style is created whenever a row exists, even if both of its parts end up null, so
            // callers must check style.tournament and style.theme separately.
            style = new TournamentStyle();
            style.tournament = tournament;
            style.theme = theme;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return style;
   }

   @Override
   public final void updateTeamStats(SoccerStats... stats) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The team stats are updated together, and on failure none of this call's updates are
         // kept.
         this.teamStatUpdateAdapter.handleMultiple(stats);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final ArrayList getAllTournaments() {
      // Sorts by tournament_so, then tournament_io, both ascending. Rows equal on both keys come
      // back in an order SQL does not fix. No placeholders, so acquire gets 0.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT tournament.* FROM tournament ORDER BY tournament_so ASC, tournament_io ASC", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      ArrayList tournaments;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_name");
         int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_type");
         int soColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_so");
         int ioColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_io");
         int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_created");
         int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_modified");
         // Presized to the row count. An empty tournament table gives an empty list, never null.
         tournaments = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
            int so = cursor.getInt(soColumn);
            int io = cursor.getInt(ioColumn);
            Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(createdColumn) ? null : Long.valueOf(cursor.getLong(createdColumn)));
            Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
            tournaments.add(new Tournament(id, name, type, so, io, created, modified));
         }
      } finally {
         cursor.close();
         query.release();
      }

      return tournaments;
   }

   @Override
   public final void updateTeams(Team... teams) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Every team in the array goes through teamUpdateAdapter within one transaction.
         this.teamUpdateAdapter.handleMultiple(teams);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Inserts one event type inside the transaction bracket and returns the inserter's result as
    * rowId.
    */
   @Override
   public final long insertEventType(EventType eventType) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         rowId = this.eventTypeInserter.i(eventType);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final void updateTournaments(Tournament... tournaments) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Tournaments are updated together: a throw from handleMultiple leaves none of them
         // changed.
         this.tournamentUpdateAdapter.handleMultiple(tournaments);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final long insertGroup(GroupRecord group) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // rowId is assigned inside try and read only after finally. If i throws, the exception
         // leaves this method after endTransaction, and no value is returned.
         rowId = this.groupInserter.i(group);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final void updateThemes(ColorScheme... themes) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The themes array is passed whole to themeUpdateAdapter, and an empty array still opens
         // and ends a transaction.
         this.themeUpdateAdapter.handleMultiple(themes);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final long insertJornada(Jornada jornada) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // Returns exactly the long that jornadaInserter.i gives back; this method does not check
         // or adjust it.
         rowId = this.jornadaInserter.i(jornada);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final void updateEvents(Event... events) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Events are updated together; a failure on one leaves the others in this call unchanged.
         this.eventUpdateAdapter.handleMultiple(events);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final long insertFormation(ChannelEntity formation) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // The formation's long result from formationInserter.i is passed back unchanged to the
         // caller.
         rowId = this.formationInserter.i(formation);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final void updateMatches(SoccerMatch... matches) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // All matches in the array share the transaction, so either every update in this call is
         // committed or none is.
         this.matchUpdateAdapter.handleMultiple(matches);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final long insertGroup2(GroupEntity lineupPlayer) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // Despite the method name, the row goes through lineupPlayerInserter, the adapter for
         // GroupEntity lineup-player rows, not through groupInserter.
         rowId = this.lineupPlayerInserter.i(lineupPlayer);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   /**
    * Fills the lists already in channelsByEvent rather than returning anything. It queries
    * event_channels for every key and appends one EventChannel per matching row to that key's
    * list. Callers create the keys with empty lists first and read the lists afterwards. It opens
    * no transaction of its own and runs in its caller's.
    */
   public final void util(ArrayMap channelsByEvent) {
      Set keys = channelsByEvent.keySet();
      // An empty key set returns before any SQL is built, so no query with an empty IN list is
      // ever issued from here.
      if (keys.isEmpty()) {
         return;
      }

      // Larger maps are fetched in batches of 999 keys
      if (channelsByEvent.size() > 999) {
         // With 2100 keys, this path calls util on 999 keys, then 999, then 102. Each batch
         // therefore stays within SQLite's default limit of 999 bound parameters, and each
         // recursive call takes the single-query path below.
         ArrayMap batch = new ArrayMap(999);
         int size = channelsByEvent.size();
         int index = 0;
         int batchCount = 0;
         while (index < size) {
            // The values put here are the caller's own ArrayList objects. Rows appended during the
            // recursive call therefore land in the lists the caller later reads from
            // channelsByEvent.
            batch.put((String) channelsByEvent.keyAt(index), (ArrayList) channelsByEvent.valueAt(index));
            index++;
            // batchCount counts the keys in the current batch. On reaching 999, the batch is sent
            // and a fresh map is started.
            if (++batchCount == 999) {
               this.util(batch);
               batch = new ArrayMap(999);
               batchCount = 0;
            }
         }

         // Sends the remainder. When the size is an exact multiple of 999, for example 1998,
         // batchCount is 0 here and no empty batch is sent.
         if (batchCount > 0) {
            this.util(batch);
         }

         // Returns so the single-query path below runs only for maps of 999 keys or fewer.
         return;
      }

      // Selects the channel id first and the event id second. The row loop reads them by positions
      // 0 and 1, so this column order must not change.
      StringBuilder builder = new StringBuilder("SELECT `event_channels_id_channel`,`event_channels_event_id` FROM `event_channels` WHERE `event_channels_event_id` IN (");
      int keyCount = keys.size();
      // Appends one ? per key, separated by commas: 3 keys give IN (?,?,?). acquire is told the
      // same count.
      StringUtil.appendPlaceholders(builder, keyCount);
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount);
      // Binds in key-set iteration order. The order does not matter to IN, but the indexes must
      // run from 1 to keyCount with no gaps.
      Iterator iterator = keys.iterator();
      int argIndex = 1;
      while (iterator.hasNext()) {
         String key = (String) iterator.next();
         if (key == null) {
            query.bindNull(argIndex);
         } else {
            query.bindString(argIndex, key);
         }

         argIndex++;
      }

      // No suspending-transaction check or transaction here. The query runs inside whatever
      // transaction the caller opened.
      Cursor cursor = DBUtil.query(this.database, query, false);
      try {
         // getColumnIndex returns -1 instead of throwing when the column is absent. The method
         // then returns early, leaving every list empty, and the finally still closes the cursor.
         int eventIdColumn = CursorUtil.getColumnIndex(cursor, "event_channels_event_id");
         if (eventIdColumn == -1) {
            return;
         }

         while (cursor.moveToNext()) {
            if (!cursor.isNull(eventIdColumn)) {
               String eventId = cursor.getString(eventIdColumn);
               // A row whose event id is not a key is skipped. Keys compare as exact strings, so
               // an id that differs in case or spacing finds no list.
               ArrayList channels = (ArrayList) channelsByEvent.getOrDefault(eventId, null);
               if (channels != null) {
                  // Columns are read by position, 0 for the channel id and 1 for the event id,
                  // following the SELECT list above.
                  String channelId = cursor.isNull(0) ? null : cursor.getString(0);
                  String channelEventId = cursor.isNull(1) ? null : cursor.getString(1);
                  channels.add(new EventChannel(channelId, channelEventId));
               }
            }
         }
      } finally {
         cursor.close();
      }
   }

   @Override
   public final long insertStatType(MatchTime statType) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // The MatchTime's long result from statTypeInserter.i is returned unchanged. A throw
         // leaves the method after endTransaction, with no value.
         rowId = this.statTypeInserter.i(statType);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final long insertPlayType(PlayType playType) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // Returns whatever playTypeInserter.i gives back for this PlayType, with no check or
         // adjustment here.
         rowId = this.playTypeInserter.i(playType);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final long insertPlayer(SoccerPlayer player) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // Goes through playerInserter directly. Compare upsertPlayer, which runs the inherited
         // EventDao logic inside the bracket instead.
         rowId = this.playerInserter.i(player);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final long insertIncidence(SoccerPlayerIncidence incidence) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // Returns the long that incidenceInserter.i produces for this one incidence, unchanged.
         rowId = this.incidenceInserter.i(incidence);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final long insertLineup(ProgramEntity lineup) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // The ProgramEntity lineup goes to lineupInserter. deleteLineupsByMatch and
         // deleteLineupsForTeam use separate pooled statements.
         rowId = this.lineupInserter.i(lineup);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final long insertStadium(Stadium2 stadium) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // Returns stadiumInserter.i's long unchanged. getStadiumByName reads the same table back
         // by name.
         rowId = this.stadiumInserter.i(stadium);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   /**
    * Binds the single argument and runs the shared incidence statement. The statement is handed
    * back to its holder in the finally block, after endTransaction(), even if execution throws.
    */
   @Override
   public final void deleteIncidences(String key) {
      this.database.assertNotSuspendingTransaction();
      StatementPool sharedStatement = this.incidenceDeleteStatement;
      // Acquired and bound before the try block, so the finally only covers execution, ending the
      // transaction and releasing the statement.
      SqlStatement statement = sharedStatement.acquire();
      // A null key binds SQL NULL at index 1, the statement's only placeholder, rather than an
      // empty string.
      if (key == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, key);
      }

      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         sharedStatement.release(statement);
      }
   }

   @Override
   public final void deleteIncidences(String playerId, String matchId) {
      this.database.assertNotSuspendingTransaction();
      StatementPool sharedStatement = this.playerIncidenceDeleteStatement;
      SqlStatement statement = sharedStatement.acquire();
      // playerId takes placeholder 1 and matchId placeholder 2. This must stay in step with the
      // SQL held by playerIncidenceDeleteStatement.
      if (playerId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, playerId);
      }

      if (matchId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, matchId);
      }

      this.database.beginTransaction();
      try {
         // Any result of executeUpdateDelete is dropped, so callers cannot tell how many
         // incidences were removed.
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         sharedStatement.release(statement);
      }
   }

   @Override
   public final long insertTournamentGroup(TournamentGroup tournamentGroup) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      long rowId;
      try {
         // The tournament group's long result from tournamentGroupInserter.i is returned unchanged
         // to the caller.
         rowId = this.tournamentGroupInserter.i(tournamentGroup);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final void deleteEventsNotIn(String tournamentId, ArrayList eventIds) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder builder = new StringBuilder();
      builder.append("DELETE FROM event WHERE event_id NOT IN (");
      // eventIds must not be null, because size() is called on it directly. With ids [A, B] the
      // SQL becomes NOT IN (?,?) AND event_tournament_id = ?, and the tournament binds at index 3.
      int size = eventIds.size();
      StringUtil.appendPlaceholders(builder, size);
      // Compiled fresh on each call, because the placeholder count depends on the list size. The
      // statement is not taken from or returned to any pool.
      SqlStatement statement = new SqlStatement(this.database.compileStatement(builder.append(") AND event_tournament_id = ").append("?").toString()));
      int argIndex = 1;
      for (String eventId : (ArrayList<String>) eventIds) {
         // A null id binds NULL. Because x NOT IN a list that contains NULL is never true, one
         // null element makes the whole delete remove nothing.
         if (eventId == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, eventId);
         }

         argIndex++;
      }

      // The tournament placeholder follows all list placeholders, so its index is size + 1. An
      // empty list gives NOT IN (), which SQLite accepts as true for every row, so all of that
      // tournament's events are deleted.
      int tournamentIndex = size + 1;
      // A null tournamentId binds NULL, and event_tournament_id = NULL is never true, so nothing
      // is deleted.
      if (tournamentId == null) {
         statement.bindNull(tournamentIndex);
      } else {
         statement.bindString(tournamentIndex, tournamentId);
      }

      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void saveTeam(Team team) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // Goes straight to teamUpserter.g. Unlike upsertTeam, no inherited EventDao logic runs
         // here.
         this.teamUpserter.g(team);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void deleteLineupsForTeam(String firstKey, String secondKey) {
      this.database.assertNotSuspendingTransaction();
      StatementPool sharedStatement = this.lineupForTeamDeleteStatement;
      SqlStatement statement = sharedStatement.acquire();
      // firstKey and secondKey bind placeholders 1 and 2 of lineupForTeamDeleteStatement in that
      // order. Each null binds SQL NULL.
      if (firstKey == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, firstKey);
      }

      if (secondKey == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, secondKey);
      }

      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         sharedStatement.release(statement);
      }
   }

   /**
    * Writes all given stats inside one transaction bracket, so a failure partway rolls back the
    * whole batch.
    */
   @Override
   public final void upsertStats(SoccerMatchStat... stats) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The whole varargs array goes to statUpserter.h in one call. An empty call still opens
         // and ends a transaction.
         this.statUpserter.h(stats);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void deleteLineupsByMatch(String key) {
      this.database.assertNotSuspendingTransaction();
      StatementPool sharedStatement = this.lineupByMatchDeleteStatement;
      SqlStatement statement = sharedStatement.acquire();
      // The single key binds index 1. A null key binds SQL NULL rather than an empty string.
      if (key == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, key);
      }

      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         sharedStatement.release(statement);
      }
   }

   @Override
   public final void upsertPlays(MatchStats... plays) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The plays array goes to playUpserter.h in one call. Compare upsertPlay and
         // upsertPlayOverride, which each run inherited logic for one play.
         this.playUpserter.h(plays);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void deleteStatsNotIn(String matchId, ArrayList statNames) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder builder = new StringBuilder();
      builder.append("DELETE FROM soccer_match_stat WHERE soccer_match_stat_name NOT IN (");
      // statNames must not be null. Names [goals, shots] give NOT IN (?,?) AND
      // soccer_match_stat_soccer_match_id = ?, with the match id at index 3.
      int size = statNames.size();
      StringUtil.appendPlaceholders(builder, size);
      // Compiled per call because the placeholder count varies with the list, and it is never
      // pooled.
      SqlStatement statement = new SqlStatement(this.database.compileStatement(builder.append(") AND soccer_match_stat_soccer_match_id = ").append("?").toString()));
      int argIndex = 1;
      for (String statName : (ArrayList<String>) statNames) {
         // One null name makes NOT IN yield no true rows, so no stat is deleted for the match.
         if (statName == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, statName);
         }

         argIndex++;
      }

      // The match placeholder comes after the names, at size + 1. With an empty list it lands at
      // index 1, and every stat of the match is deleted.
      int matchIndex = size + 1;
      if (matchId == null) {
         statement.bindNull(matchIndex);
      } else {
         statement.bindString(matchIndex, matchId);
      }

      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void upsertTeamStats(SoccerStats... stats) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The team stats array goes to teamStatUpserter.h whole. upsertTeamStat runs the
         // inherited single-row logic instead.
         this.teamStatUpserter.h(stats);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void deleteTeamsNotIn(String tournamentId, ArrayList teamIds) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder builder = new StringBuilder();
      builder.append("DELETE FROM team WHERE team_id NOT IN (");
      // teamIds must not be null. Ids [T1, T2, T3] give NOT IN (?,?,?), and the tournament id
      // binds at index 4.
      int size = teamIds.size();
      StringUtil.appendPlaceholders(builder, size);
      SqlStatement statement = new SqlStatement(this.database.compileStatement(builder.append(") AND team_tournament_id = ").append("?").toString()));
      int argIndex = 1;
      // A null team id in the list makes NOT IN never true, so the delete removes no teams.
      for (String teamId : (ArrayList<String>) teamIds) {
         if (teamId == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, teamId);
         }

         argIndex++;
      }

      int tournamentIndex = size + 1;
      // A null tournamentId binds NULL, and team_tournament_id = NULL matches no row, so nothing
      // is deleted.
      if (tournamentId == null) {
         statement.bindNull(tournamentIndex);
      } else {
         statement.bindString(tournamentIndex, tournamentId);
      }

      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void upsertTournaments(Tournament... tournaments) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The tournaments array goes to tournamentUpserter.h in one call. Compare
         // upsertTournament for the inherited single-row path.
         this.tournamentUpserter.h(tournaments);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void deleteTournamentsNotIn(ArrayList tournamentIds) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder builder = new StringBuilder();
      builder.append("DELETE FROM tournament WHERE tournament_id NOT IN (");
      // There is no second condition, so this delete spans the whole tournament table. Ids [T1]
      // keep only T1, and an empty list deletes every tournament row.
      StringUtil.appendPlaceholders(builder, tournamentIds.size());
      // The SQL is closed right after the placeholders. Unlike the other NOT IN deletes, there is
      // no trailing parameter, so indexes run from 1 to size.
      SqlStatement statement = new SqlStatement(this.database.compileStatement(builder.append(")").toString()));
      int argIndex = 1;
      for (String tournamentId : (ArrayList<String>) tournamentIds) {
         // One null id makes NOT IN never true, so no tournament is deleted.
         if (tournamentId == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindString(argIndex, tournamentId);
         }

         argIndex++;
      }

      this.database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void upsertThemes(ColorScheme... themes) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The themes array goes to themeUpserter.h whole; updateThemes uses a separate adapter.
         this.themeUpserter.h(themes);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final ArrayList getPlaysByMatch(String matchId) {
      // Joined with soccer_play_type to add the type name. A play whose type id has no type row is
      // left out. ORDER BY soccer_play_order DESC puts the highest order first, so orders 1, 3, 2
      // come back as 3, 2, 1.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_play.*, soccer_play_type.soccer_play_type_name FROM soccer_play INNER JOIN soccer_play_type ON soccer_play.soccer_play_type_id = soccer_play_type.soccer_play_type_id WHERE soccer_play_soccer_match_id  = ? ORDER BY soccer_play_order DESC", 1);
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      ArrayList plays;
      try {
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_id");
            int commentColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_comment");
            int periodColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_period");
            int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_time");
            int minuteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_minute");
            int secondColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_second");
            int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_play_modified");
            int typeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_type_id");
            int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_soccer_match_id");
            int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_order");
            int typeNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_play_type_name");
            plays = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               // The type name is read whether or not the play itself is built, so a wrapper can
               // carry a name with a null play.
               String typeName = cursor.isNull(typeNameColumn) ? null : cursor.getString(typeNameColumn);
               MatchStats play;
               // The play is left null only when all ten play columns are NULL. One non-null
               // column is enough to build it.
               if (cursor.isNull(idColumn) && cursor.isNull(commentColumn) && cursor.isNull(periodColumn) && cursor.isNull(timeColumn)
                     && cursor.isNull(minuteColumn) && cursor.isNull(secondColumn) && cursor.isNull(modifiedColumn) && cursor.isNull(typeIdColumn)
                     && cursor.isNull(matchIdColumn) && cursor.isNull(orderColumn)) {
                  play = null;
               } else {
                  String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                  String comment = cursor.isNull(commentColumn) ? null : cursor.getString(commentColumn);
                  Integer period = cursor.isNull(periodColumn) ? null : Integer.valueOf(cursor.getInt(periodColumn));
                  String time = cursor.isNull(timeColumn) ? null : cursor.getString(timeColumn);
                  Integer minute = cursor.isNull(minuteColumn) ? null : Integer.valueOf(cursor.getInt(minuteColumn));
                  Integer second = cursor.isNull(secondColumn) ? null : Integer.valueOf(cursor.getInt(secondColumn));
                  Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
                  int typeId = cursor.getInt(typeIdColumn);
                  String playMatchId = cursor.isNull(matchIdColumn) ? null : cursor.getString(matchIdColumn);
                  play = new MatchStats(id, comment, period, time, minute, second, modified, typeId, playMatchId);
                  play.revision = cursor.getInt(orderColumn);
               }

               // A wrapper is added for every row, so the list length always equals the row count.
               SoccerPlayWithType playWithType = new SoccerPlayWithType();
               playWithType.play = play;
               playWithType.typeName = typeName;
               plays.add(playWithType);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return plays;
   }

   @Override
   public final void upsertEvents(Event... events) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The events array goes to eventUpserter.h in one call. upsertEvent runs the inherited
         // single-event logic instead.
         this.eventUpserter.h(events);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final ArrayList getStatsByMatch(String matchId) {
      // Stats are joined to their type under the alias stat and sorted by the type's order, then
      // by the stat's own order. order is backquoted because it is an SQL keyword. A stat with no
      // matching type row is dropped by the INNER JOIN.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_match_stat.*, stat.* FROM soccer_match_stat INNER JOIN soccer_match_stat_type AS stat ON soccer_match_stat.soccer_match_stat_type_id = stat.soccer_match_stat_type_id WHERE soccer_match_stat_soccer_match_id  = ? ORDER BY stat.`order`, soccer_match_stat.soccer_match_stat_order", 1);
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      ArrayList stats;
      try {
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_name");
            int awayValueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_away_value");
            int localValueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_local_value");
            int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_order");
            int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_modified");
            int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_soccer_match_id");
            int typeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_type_id");
            int typeNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stat_type_name");
            // The unprefixed order column comes from stat.*, the type table. statWithType.order is
            // therefore the type's order, not soccer_match_stat_order.
            int typeOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
            stats = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               SoccerMatchStat stat = null;
               String typeName = cursor.isNull(typeNameColumn) ? null : cursor.getString(typeNameColumn);
               // The stat is built when any of its eight columns is non-null; otherwise the
               // wrapper carries a null stat.
               if (!cursor.isNull(idColumn) || !cursor.isNull(nameColumn) || !cursor.isNull(awayValueColumn) || !cursor.isNull(localValueColumn)
                     || !cursor.isNull(orderColumn) || !cursor.isNull(modifiedColumn) || !cursor.isNull(matchIdColumn) || !cursor.isNull(typeIdColumn)) {
                  int id = cursor.getInt(idColumn);
                  String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                  String awayValue = cursor.isNull(awayValueColumn) ? null : cursor.getString(awayValueColumn);
                  String localValue = cursor.isNull(localValueColumn) ? null : cursor.getString(localValueColumn);
                  int order = cursor.getInt(orderColumn);
                  Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
                  String statMatchId = cursor.isNull(matchIdColumn) ? null : cursor.getString(matchIdColumn);
                  int typeId = cursor.getInt(typeIdColumn);
                  stat = new SoccerMatchStat(id, name, awayValue, localValue, order, modified, statMatchId, typeId);
               }

               // Every row yields a wrapper, and its order is read from the type column even when
               // the stat is null.
               SoccerMatchStatWithType statWithType = new SoccerMatchStatWithType();
               statWithType.stat = stat;
               statWithType.typeName = typeName;
               statWithType.order = cursor.getInt(typeOrderColumn);
               stats.add(statWithType);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return stats;
   }

   @Override
   public final void upsertEventChannels(EventChannel... channels) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The channels array goes to eventChannelUpserter.h whole. The readers later fetch these
         // rows back through util.
         this.eventChannelUpserter.h(channels);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final ArrayList getEventsWithMatchesByTournament(String tournamentId) {
      // Uses the same joins as getSoccerMatchEvent, but keyed by tournament and returning every
      // row. Rows are sorted by start time, then jornada_order, so two events at the same start
      // follow the jornada order.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT event.*, soccer_match.*, home.team_name AS home_name, away.team_name AS away_name, jornada.jornada_name, stadium.stadium_name, tournament_name FROM event INNER JOIN soccer_match ON event_id = soccer_match_id INNER JOIN jornada ON  soccer_match_jornada_id = jornada_id LEFT JOIN stadium ON  soccer_match_stadium_id = stadium_id INNER JOIN team AS home ON soccer_match_local_team_id = home.team_id INNER JOIN team AS away ON soccer_match_away_team_id = away.team_id INNER JOIN tournament ON tournament.tournament_id = event.event_tournament_id WHERE event_tournament_id = ? ORDER BY event_start_time, jornada_order", 1);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         Cursor cursor = DBUtil.query(this.database, query, true);
         try {
            int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_start_time");
            int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_created");
            int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_modified");
            int eventTournamentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_tournament_id");
            int eventTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_event_type_id");
            int bluetogoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_bluetogo");
            int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_id");
            int localScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_local_score");
            int awayScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_away_score");
            int kickoffColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_kickoff_time");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_status");
            int jornadaIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_jornada_id");
            int localTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_local_team_id");
            int awayTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_away_team_id");
            int stadiumIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stadium_id");
            int homeNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "home_name");
            int awayNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "away_name");
            int jornadaNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "jornada_name");
            int stadiumNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stadium_name");
            int tournamentNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_name");
            ArrayMap channelsByEvent = new ArrayMap();
            while (cursor.moveToNext()) {
               if (!cursor.isNull(eventIdColumn)) {
                  String key = cursor.getString(eventIdColumn);
                  if ((ArrayList) channelsByEvent.getOrDefault(key, null) == null) {
                     channelsByEvent.put(key, new ArrayList<>());
                  }
               }
            }

            // This rewind is required. The build loop uses moveToNext, and after the id pass the
            // cursor would otherwise already be past the last row, giving an empty list.
            cursor.moveToPosition(-1);
            this.util(channelsByEvent);
            ArrayList matchEvents = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               String homeName = cursor.isNull(homeNameColumn) ? null : cursor.getString(homeNameColumn);
               String awayName = cursor.isNull(awayNameColumn) ? null : cursor.getString(awayNameColumn);
               String jornadaName = cursor.isNull(jornadaNameColumn) ? null : cursor.getString(jornadaNameColumn);
               String stadiumName = cursor.isNull(stadiumNameColumn) ? null : cursor.getString(stadiumNameColumn);
               String tournamentName = cursor.isNull(tournamentNameColumn) ? null : cursor.getString(tournamentNameColumn);
               Event event;
               if (cursor.isNull(eventIdColumn) && cursor.isNull(startTimeColumn) && cursor.isNull(createdColumn) && cursor.isNull(modifiedColumn)
                     && cursor.isNull(eventTournamentIdColumn) && cursor.isNull(eventTypeIdColumn) && cursor.isNull(bluetogoColumn)) {
                  event = null;
               } else {
                  String id = cursor.isNull(eventIdColumn) ? null : cursor.getString(eventIdColumn);
                  Date startTime = unnamed.CursorUtil.millisToDate(cursor.isNull(startTimeColumn) ? null : Long.valueOf(cursor.getLong(startTimeColumn)));
                  Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(createdColumn) ? null : Long.valueOf(cursor.getLong(createdColumn)));
                  Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
                  String eventTournamentId = cursor.isNull(eventTournamentIdColumn) ? null : cursor.getString(eventTournamentIdColumn);
                  int eventTypeId = cursor.getInt(eventTypeIdColumn);
                  event = new Event(id, startTime, created, modified, eventTournamentId, eventTypeId);
                  event.bettingAvailable = cursor.getInt(bluetogoColumn) != 0;
               }

               SoccerMatch match;
               if (cursor.isNull(matchIdColumn) && cursor.isNull(localScoreColumn) && cursor.isNull(awayScoreColumn) && cursor.isNull(kickoffColumn)
                     && cursor.isNull(statusColumn) && cursor.isNull(jornadaIdColumn) && cursor.isNull(localTeamIdColumn)
                     && cursor.isNull(awayTeamIdColumn) && cursor.isNull(stadiumIdColumn)) {
                  match = null;
               } else {
                  String id = cursor.isNull(matchIdColumn) ? null : cursor.getString(matchIdColumn);
                  String localScore = cursor.isNull(localScoreColumn) ? null : cursor.getString(localScoreColumn);
                  String awayScore = cursor.isNull(awayScoreColumn) ? null : cursor.getString(awayScoreColumn);
                  Date kickoff = unnamed.CursorUtil.millisToDate(cursor.isNull(kickoffColumn) ? null : Long.valueOf(cursor.getLong(kickoffColumn)));
                  String status = cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn);
                  int jornadaId = cursor.getInt(jornadaIdColumn);
                  String localTeamId = cursor.isNull(localTeamIdColumn) ? null : cursor.getString(localTeamIdColumn);
                  String awayTeamId = cursor.isNull(awayTeamIdColumn) ? null : cursor.getString(awayTeamIdColumn);
                  String stadiumId = cursor.isNull(stadiumIdColumn) ? null : cursor.getString(stadiumIdColumn);
                  match = new SoccerMatch(id, localScore, awayScore, kickoff, status, jornadaId, localTeamId, awayTeamId, stadiumId);
               }

               ArrayList channels;
               if (!cursor.isNull(eventIdColumn)) {
                  channels = (ArrayList) channelsByEvent.getOrDefault(cursor.getString(eventIdColumn), null);
               } else {
                  channels = null;
               }
               if (channels == null) {
                  channels = new ArrayList<>();
               }

               // Rows that share an event id receive the very same list object from the map, so a
               // change made through one result shows in the other.
               SoccerMatchEvent matchEvent = new SoccerMatchEvent(event, match, homeName, awayName, jornadaName, stadiumName, tournamentName);
               matchEvent.channels = channels;
               matchEvents.add(matchEvent);
            }

            this.database.setTransactionSuccessful();
            return matchEvents;
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final void upsertMatches(SoccerMatch... matches) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         // The matches array goes to matchUpserter.h whole. upsertMatch and upsertMatchOverride
         // run inherited single-match logic.
         this.matchUpserter.h(matches);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final ArrayList getEventsOrderedByJornada(String tournamentId) {
      // Identical to getEventsWithMatchesByTournament except that the sort keys are swapped:
      // jornada_order first, start time second.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT event.*, soccer_match.*, home.team_name AS home_name, away.team_name AS away_name, jornada.jornada_name, stadium.stadium_name, tournament_name FROM event INNER JOIN soccer_match ON event_id = soccer_match_id INNER JOIN jornada ON  soccer_match_jornada_id = jornada_id LEFT JOIN stadium ON  soccer_match_stadium_id = stadium_id INNER JOIN team AS home ON soccer_match_local_team_id = home.team_id INNER JOIN team AS away ON soccer_match_away_team_id = away.team_id INNER JOIN tournament ON tournament.tournament_id = event.event_tournament_id WHERE event_tournament_id = ? ORDER BY jornada_order, event_start_time", 1);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      try {
         Cursor cursor = DBUtil.query(this.database, query, true);
         try {
            int eventIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_start_time");
            int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_created");
            int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_modified");
            int eventTournamentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_tournament_id");
            int eventTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_event_type_id");
            int bluetogoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_bluetogo");
            int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_id");
            int localScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_local_score");
            int awayScoreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_away_score");
            int kickoffColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_kickoff_time");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_status");
            int jornadaIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_jornada_id");
            int localTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_local_team_id");
            int awayTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_away_team_id");
            int stadiumIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_match_stadium_id");
            int homeNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "home_name");
            int awayNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "away_name");
            int jornadaNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "jornada_name");
            int stadiumNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stadium_name");
            int tournamentNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tournament_name");
            ArrayMap channelsByEvent = new ArrayMap();
            while (cursor.moveToNext()) {
               if (!cursor.isNull(eventIdColumn)) {
                  String key = cursor.getString(eventIdColumn);
                  if ((ArrayList) channelsByEvent.getOrDefault(key, null) == null) {
                     channelsByEvent.put(key, new ArrayList<>());
                  }
               }
            }

            // Needed for the same reason as in the other list reader: without it the moveToNext
            // loop below would find no rows.
            cursor.moveToPosition(-1);
            this.util(channelsByEvent);
            ArrayList matchEvents = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               String homeName = cursor.isNull(homeNameColumn) ? null : cursor.getString(homeNameColumn);
               String awayName = cursor.isNull(awayNameColumn) ? null : cursor.getString(awayNameColumn);
               String jornadaName = cursor.isNull(jornadaNameColumn) ? null : cursor.getString(jornadaNameColumn);
               String stadiumName = cursor.isNull(stadiumNameColumn) ? null : cursor.getString(stadiumNameColumn);
               String tournamentName = cursor.isNull(tournamentNameColumn) ? null : cursor.getString(tournamentNameColumn);
               Event event;
               if (cursor.isNull(eventIdColumn) && cursor.isNull(startTimeColumn) && cursor.isNull(createdColumn) && cursor.isNull(modifiedColumn)
                     && cursor.isNull(eventTournamentIdColumn) && cursor.isNull(eventTypeIdColumn) && cursor.isNull(bluetogoColumn)) {
                  event = null;
               } else {
                  String id = cursor.isNull(eventIdColumn) ? null : cursor.getString(eventIdColumn);
                  Date startTime = unnamed.CursorUtil.millisToDate(cursor.isNull(startTimeColumn) ? null : Long.valueOf(cursor.getLong(startTimeColumn)));
                  Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(createdColumn) ? null : Long.valueOf(cursor.getLong(createdColumn)));
                  Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
                  String eventTournamentId = cursor.isNull(eventTournamentIdColumn) ? null : cursor.getString(eventTournamentIdColumn);
                  int eventTypeId = cursor.getInt(eventTypeIdColumn);
                  event = new Event(id, startTime, created, modified, eventTournamentId, eventTypeId);
                  event.bettingAvailable = cursor.getInt(bluetogoColumn) != 0;
               }

               SoccerMatch match;
               if (cursor.isNull(matchIdColumn) && cursor.isNull(localScoreColumn) && cursor.isNull(awayScoreColumn) && cursor.isNull(kickoffColumn)
                     && cursor.isNull(statusColumn) && cursor.isNull(jornadaIdColumn) && cursor.isNull(localTeamIdColumn)
                     && cursor.isNull(awayTeamIdColumn) && cursor.isNull(stadiumIdColumn)) {
                  match = null;
               } else {
                  String id = cursor.isNull(matchIdColumn) ? null : cursor.getString(matchIdColumn);
                  String localScore = cursor.isNull(localScoreColumn) ? null : cursor.getString(localScoreColumn);
                  String awayScore = cursor.isNull(awayScoreColumn) ? null : cursor.getString(awayScoreColumn);
                  Date kickoff = unnamed.CursorUtil.millisToDate(cursor.isNull(kickoffColumn) ? null : Long.valueOf(cursor.getLong(kickoffColumn)));
                  String status = cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn);
                  int jornadaId = cursor.getInt(jornadaIdColumn);
                  String localTeamId = cursor.isNull(localTeamIdColumn) ? null : cursor.getString(localTeamIdColumn);
                  String awayTeamId = cursor.isNull(awayTeamIdColumn) ? null : cursor.getString(awayTeamIdColumn);
                  String stadiumId = cursor.isNull(stadiumIdColumn) ? null : cursor.getString(stadiumIdColumn);
                  match = new SoccerMatch(id, localScore, awayScore, kickoff, status, jornadaId, localTeamId, awayTeamId, stadiumId);
               }

               ArrayList channels;
               if (!cursor.isNull(eventIdColumn)) {
                  channels = (ArrayList) channelsByEvent.getOrDefault(cursor.getString(eventIdColumn), null);
               } else {
                  channels = null;
               }
               if (channels == null) {
                  channels = new ArrayList<>();
               }

               SoccerMatchEvent matchEvent = new SoccerMatchEvent(event, match, homeName, awayName, jornadaName, stadiumName, tournamentName);
               matchEvent.channels = channels;
               matchEvents.add(matchEvent);
            }

            this.database.setTransactionSuccessful();
            return matchEvents;
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * The inherited upsert runs between beginTransaction() and the closing calls, the same bracket
    * the single-statement writers use, so all of its steps fall inside one transaction.
    */
   @Override
   public final void upsertPlay(MatchStats play) {
      this.database.beginTransaction();
      try {
         super.upsertPlay(play);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final int countUnfinishedMatches(String tournamentId) {
      // Counts the tournament's matches whose status is anything but Finalizado. The join with
      // event is there because the tournament id lives on event.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_match INNER JOIN event ON soccer_match_id = event_id WHERE event_tournament_id = ? AND soccer_match_status != ?", 2);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      // A NULL soccer_match_status makes != return NULL rather than true, so matches with no
      // status are not counted.
      query.bindString(2, "Finalizado");
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      int count;
      try {
         count = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            if (cursor.moveToFirst()) {
               count = cursor.getInt(0);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   /**
    * Runs the inherited stat upsert inside the same transaction bracket as the other writers.
    */
   @Override
   public final void upsertStat(SoccerMatchStat stat) {
      this.database.beginTransaction();
      try {
         super.upsertStat(stat);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final ArrayList getTeamStandings(String tournamentId) {
      // The tournament id is bound twice: placeholder 1 limits the group join to that tournament,
      // and placeholder 2 filters the teams. Teams without a soccer_stats row are dropped. Teams
      // without a group stay, with NULL group columns, and SQLite sorts those NULLs first.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT team.*, soccer_stats.*, `group`.* FROM team INNER JOIN soccer_stats ON team_id = soccer_stats_team_id LEFT JOIN tournament_group ON tournament_group_team_id = team_id AND tournament_group_tournament_id = ? LEFT JOIN `group` ON group_id = tournament_group_group_id WHERE team_tournament_id = ? ORDER BY group_order, soccer_stats_position", 2);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      // The same value is bound at index 2 for the WHERE filter. Both binds must stay in step if
      // the SQL changes.
      if (tournamentId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, tournamentId);
      }

      this.database.assertNotSuspendingTransaction();
      // Read without a transaction. All three joined parts come from this one query.
      Cursor cursor = DBUtil.query(this.database, query, false);
      ArrayList standings;
      try {
         int teamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_id");
         int teamNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_name");
         int teamCreatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_created");
         int teamModifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_modified");
         int teamTournamentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "team_tournament_id");
         int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_position");
         int statsNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_name");
         int gwColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_gw");
         int gdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_gd");
         int glColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_gl");
         int gfColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_gf");
         int gaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_ga");
         int difColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_dif");
         int ptsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_pts");
         int statsCreatedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_created");
         int statsModifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_modified");
         int statsTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_stats_team_id");
         int groupIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
         int groupNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_name");
         int groupOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_order");
         standings = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            Team team;
            // The team is left null only if all five team columns are NULL.
            if (cursor.isNull(teamIdColumn) && cursor.isNull(teamNameColumn) && cursor.isNull(teamCreatedColumn)
                  && cursor.isNull(teamModifiedColumn) && cursor.isNull(teamTournamentIdColumn)) {
               team = null;
            } else {
               String id = cursor.isNull(teamIdColumn) ? null : cursor.getString(teamIdColumn);
               String name = cursor.isNull(teamNameColumn) ? null : cursor.getString(teamNameColumn);
               Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(teamCreatedColumn) ? null : Long.valueOf(cursor.getLong(teamCreatedColumn)));
               Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(teamModifiedColumn) ? null : Long.valueOf(cursor.getLong(teamModifiedColumn)));
               String teamTournamentId = cursor.isNull(teamTournamentIdColumn) ? null : cursor.getString(teamTournamentIdColumn);
               team = new Team(id, name, created, modified, teamTournamentId);
            }

            SoccerStats stats;
            // Stats are left null only when all twelve soccer_stats columns are NULL. With the
            // INNER JOIN, stats columns come from a real row.
            if (cursor.isNull(positionColumn) && cursor.isNull(statsNameColumn) && cursor.isNull(gwColumn) && cursor.isNull(gdColumn)
                  && cursor.isNull(glColumn) && cursor.isNull(gfColumn) && cursor.isNull(gaColumn) && cursor.isNull(difColumn)
                  && cursor.isNull(ptsColumn) && cursor.isNull(statsCreatedColumn) && cursor.isNull(statsModifiedColumn) && cursor.isNull(statsTeamIdColumn)) {
               stats = null;
            } else {
               int position = cursor.getInt(positionColumn);
               String name = cursor.isNull(statsNameColumn) ? null : cursor.getString(statsNameColumn);
               String gw = cursor.isNull(gwColumn) ? null : cursor.getString(gwColumn);
               String gd = cursor.isNull(gdColumn) ? null : cursor.getString(gdColumn);
               String gl = cursor.isNull(glColumn) ? null : cursor.getString(glColumn);
               String gf = cursor.isNull(gfColumn) ? null : cursor.getString(gfColumn);
               String ga = cursor.isNull(gaColumn) ? null : cursor.getString(gaColumn);
               String dif = cursor.isNull(difColumn) ? null : cursor.getString(difColumn);
               String pts = cursor.isNull(ptsColumn) ? null : cursor.getString(ptsColumn);
               Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(statsCreatedColumn) ? null : Long.valueOf(cursor.getLong(statsCreatedColumn)));
               Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(statsModifiedColumn) ? null : Long.valueOf(cursor.getLong(statsModifiedColumn)));
               String statsTeamId = cursor.isNull(statsTeamIdColumn) ? null : cursor.getString(statsTeamIdColumn);
               stats = new SoccerStats(position, name, gw, gd, gl, gf, ga, dif, pts, created, modified, statsTeamId);
            }

            GroupRecord group;
            // The group is built when any of its three columns is non-null. group_id and
            // group_order are then read as primitives with no isNull test.
            if (cursor.isNull(groupIdColumn) && cursor.isNull(groupNameColumn) && cursor.isNull(groupOrderColumn)) {
               group = null;
            } else {
               group = new GroupRecord();
               group.id = cursor.getLong(groupIdColumn);
               if (cursor.isNull(groupNameColumn)) {
                  group.name = null;
               } else {
                  group.name = cursor.getString(groupNameColumn);
               }

               group.order = cursor.getInt(groupOrderColumn);
            }

            // A standing is added for every row, so ungrouped teams appear with a null group and
            // are never skipped.
            TeamStanding standing = new TeamStanding();
            standing.team = team;
            standing.stats = stats;
            standing.group = group;
            standings.add(standing);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return standings;
   }

   /**
    * Runs the inherited event upsert inside the transaction bracket, rolled back if it throws.
    */
   @Override
   public final void upsertEvent(Event event) {
      this.database.beginTransaction();
      try {
         super.upsertEvent(event);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final Event getEvent(String eventId) {
      // Returns the first event with that id, or null. A null eventId binds NULL and matches
      // nothing.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT event.* FROM event WHERE event_id = ?", 1);
      if (eventId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, eventId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      Event event;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
         int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_start_time");
         int createdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_created");
         int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_modified");
         int tournamentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_tournament_id");
         int eventTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_event_type_id");
         int bluetogoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_bluetogo");
         event = null;
         if (cursor.moveToFirst()) {
            String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
            Date startTime = unnamed.CursorUtil.millisToDate(cursor.isNull(startTimeColumn) ? null : Long.valueOf(cursor.getLong(startTimeColumn)));
            Date created = unnamed.CursorUtil.millisToDate(cursor.isNull(createdColumn) ? null : Long.valueOf(cursor.getLong(createdColumn)));
            Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
            String tournamentId = cursor.isNull(tournamentIdColumn) ? null : cursor.getString(tournamentIdColumn);
            int eventTypeId = cursor.getInt(eventTypeIdColumn);
            event = new Event(id, startTime, created, modified, tournamentId, eventTypeId);
            // Any nonzero event_bluetogo sets bettingAvailable to true, matching the joined
            // readers above.
            event.bettingAvailable = cursor.getInt(bluetogoColumn) != 0;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return event;
   }

   /**
    * Returns the value produced by the inherited upsert, committed only if that call returns
    * normally.
    */
   @Override
   public final long upsertGroup(GroupRecord group) {
      this.database.beginTransaction();
      long rowId;
      try {
         rowId = super.upsertGroup(group);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return rowId;
   }

   @Override
   public final EventType getEventType(String name) {
      // Looks up an event type by exact name and returns null when none matches.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT event_type.* FROM event_type WHERE event_type_name = ?", 1);
      if (name == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, name);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      EventType eventType;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_type_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "event_type_name");
         eventType = null;
         if (cursor.moveToFirst()) {
            String typeName = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            eventType = new EventType(typeName);
            // The id is set as a field after construction, because the EventType constructor takes
            // only the name.
            eventType.id = cursor.getInt(idColumn);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return eventType;
   }

   /**
    * Runs the inherited override upsert inside the transaction bracket.
    */
   @Override
   public final void upsertStatOverride(SoccerMatchStat stat) {
      this.database.beginTransaction();
      try {
         super.upsertStatOverride(stat);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final GroupRecord getGroupByName(String name) {
      // group is backquoted here and in getTeamStandings because it is an SQL keyword.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `group`.* FROM `group` WHERE group_name = ?", 1);
      if (name == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, name);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      GroupRecord group;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_name");
         int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "group_order");
         group = null;
         if (cursor.moveToFirst()) {
            group = new GroupRecord();
            // group_id and group_order are read as primitives. Only group_name is tested for NULL
            // before reading.
            group.id = cursor.getLong(idColumn);
            if (cursor.isNull(nameColumn)) {
               group.name = null;
            } else {
               group.name = cursor.getString(nameColumn);
            }

            group.order = cursor.getInt(orderColumn);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return group;
   }

   /**
    * Runs the inherited match upsert inside the transaction bracket.
    */
   @Override
   public final void upsertMatch(SoccerMatch match) {
      this.database.beginTransaction();
      try {
         super.upsertMatch(match);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final Jornada getJornadaByName(String name) {
      // Looks up a jornada by exact name. If several share the name, only the first row the cursor
      // yields is returned.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT jornada.* FROM jornada WHERE jornada_name = ?", 1);
      if (name == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, name);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      Jornada jornada;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "jornada_id");
         int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "jornada_name");
         int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "jornada_order");
         jornada = null;
         if (cursor.moveToFirst()) {
            String jornadaName = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            jornada = new Jornada(jornadaName);
            jornada.id = cursor.getInt(idColumn);
            // id and order are set after construction, because the Jornada constructor takes only
            // the name.
            jornada.order = cursor.getInt(orderColumn);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return jornada;
   }

   /**
    * Runs the inherited stat type upsert inside the transaction bracket.
    */
   @Override
   public final void upsertStatType(MatchTime statType) {
      this.database.beginTransaction();
      try {
         super.upsertStatType(statType);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final int getMaxPlayOrder(String matchId) {
      // MAX without GROUP BY yields exactly one row, so moveToFirst succeeds even for a match with
      // no plays. Its value is NULL in that case and is read through getInt.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(soccer_play_order) FROM soccer_play WHERE soccer_play_soccer_match_id = ?", 1);
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      int maxOrder;
      try {
         maxOrder = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            // The 0 default is overwritten whenever the single row can be positioned.
            if (cursor.moveToFirst()) {
               maxOrder = cursor.getInt(0);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return maxOrder;
   }

   /**
    * Runs the inherited play override upsert inside the transaction bracket.
    */
   @Override
   public final void upsertPlayOverride(MatchStats play) {
      this.database.beginTransaction();
      try {
         super.upsertPlayOverride(play);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final int countEventsInTournament(String tournamentId) {
      // Read outside any transaction. A null tournamentId binds NULL, and event_tournament_id =
      // NULL matches nothing, giving 0.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM event WHERE event_tournament_id = ?", 1);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      try {
         // Returns straight from the try block. The finally still closes the cursor and releases
         // the query after the value is taken.
         return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         cursor.close();
         query.release();
      }
   }

   /**
    * Runs the inherited player upsert inside the transaction bracket.
    */
   @Override
   public final void upsertPlayer(SoccerPlayer player) {
      this.database.beginTransaction();
      try {
         super.upsertPlayer(player);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final int countLineupsForTeam(String teamId, String matchId) {
      // Counts lineup rows matching both the team and the match. A null in either argument makes
      // its = comparison fail, so the count is 0.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_team_lineup WHERE soccer_team_lineup_team_id = ? AND soccer_team_lineup_soccer_match_id = ?", 2);
      if (teamId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, teamId);
      }

      if (matchId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, matchId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      try {
         return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         cursor.close();
         query.release();
      }
   }

   /**
    * Runs the inherited team stat upsert inside the transaction bracket.
    */
   @Override
   public final void upsertTeamStat(SoccerStats stats) {
      this.database.beginTransaction();
      try {
         super.upsertTeamStat(stats);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final int countStatsForMatch(String matchId) {
      // Counts every stat row of one match, whatever its modified time. countStatsModifiedBefore
      // adds the time filter.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_match_stat WHERE soccer_match_stat_soccer_match_id = ?", 1);
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      try {
         return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         cursor.close();
         query.release();
      }
   }

   /**
    * Runs the inherited team upsert inside the transaction bracket.
    */
   @Override
   public final void upsertTeam(Team team) {
      this.database.beginTransaction();
      try {
         super.upsertTeam(team);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final int countPlaysForMatch(String matchId) {
      // Counts every play of the match, with no time filter. countPlaysModifiedBefore applies one.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_play WHERE soccer_play_soccer_match_id = ?", 1);
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      try {
         return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         cursor.close();
         query.release();
      }
   }

   /**
    * Runs the inherited tournament upsert inside the transaction bracket.
    */
   @Override
   public final void upsertTournament(Tournament tournament) {
      this.database.beginTransaction();
      try {
         super.upsertTournament(tournament);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final int countTeamsInTournament(String tournamentId) {
      // Counts the tournament's teams whatever their modified time. A null tournamentId gives 0.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM team WHERE team_tournament_id = ?", 1);
      if (tournamentId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, tournamentId);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      try {
         return cursor.moveToFirst() ? cursor.getInt(0) : 0;
      } finally {
         cursor.close();
         query.release();
      }
   }

   /**
    * Runs the inherited match override upsert inside the transaction bracket.
    */
   @Override
   public final void upsertMatchOverride(SoccerMatch match) {
      this.database.beginTransaction();
      try {
         super.upsertMatchOverride(match);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final ChannelEntity getFormation(String formationName) {
      // SELECT * names no table, so the column names come straight from soccer_formation. The
      // formation is looked up by its formation text.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM soccer_formation WHERE soccer_formation_formation = ?", 1);
      if (formationName == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, formationName);
      }

      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false);
      ChannelEntity formation;
      try {
         int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_formation_id");
         int formationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_formation_formation");
         int fieldPositionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_formation_field_positions");
         formation = null;
         if (cursor.moveToFirst()) {
            int id = cursor.getInt(idColumn);
            String name = cursor.isNull(formationColumn) ? null : cursor.getString(formationColumn);
            String fieldPositions = cursor.isNull(fieldPositionsColumn) ? null : cursor.getString(fieldPositionsColumn);
            // id is read as a primitive int. The formation text and field positions may be null.
            formation = new ChannelEntity(id, name, fieldPositions);
         }
      } finally {
         cursor.close();
         query.release();
      }

      return formation;
   }

   /**
    * Runs the inherited team override upsert inside the transaction bracket.
    */
   @Override
   public final void upsertTeamOverride(Team team) {
      this.database.beginTransaction();
      try {
         super.upsertTeamOverride(team);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   @Override
   public final TeamLineupFormationTuple getTeamLineup(String teamId, String matchId) {
      // With an INNER JOIN, a lineup whose formation id has no soccer_formation row yields no row,
      // and the method returns null rather than a tuple with a null formation.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_team_lineup.*, soccer_formation.* FROM soccer_team_lineup INNER JOIN soccer_formation ON soccer_team_lineup_soccer_formation_id = soccer_formation_id WHERE soccer_team_lineup_team_id = ? AND soccer_team_lineup_soccer_match_id = ?", 2);
      if (teamId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, teamId);
      }

      if (matchId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, matchId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      TeamLineupFormationTuple tuple;
      try {
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            int teamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_team_lineup_team_id");
            int matchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_team_lineup_soccer_match_id");
            int formationIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_team_lineup_soccer_formation_id");
            int modifiedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_team_lineup_modified");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_formation_id");
            int formationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_formation_formation");
            int fieldPositionsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_formation_field_positions");
            // formation is declared before the row test so it stays null when all three formation
            // columns are NULL.
            ChannelEntity formation = null;
            tuple = null;
            if (cursor.moveToFirst()) {
               ProgramEntity lineup;
               // The lineup is left null only when all four lineup columns are NULL.
               if (cursor.isNull(teamIdColumn) && cursor.isNull(matchIdColumn) && cursor.isNull(formationIdColumn) && cursor.isNull(modifiedColumn)) {
                  lineup = null;
               } else {
                  String lineupTeamId = cursor.isNull(teamIdColumn) ? null : cursor.getString(teamIdColumn);
                  String lineupMatchId = cursor.isNull(matchIdColumn) ? null : cursor.getString(matchIdColumn);
                  int formationId = cursor.getInt(formationIdColumn);
                  Date modified = unnamed.CursorUtil.millisToDate(cursor.isNull(modifiedColumn) ? null : Long.valueOf(cursor.getLong(modifiedColumn)));
                  lineup = new ProgramEntity();
                  lineup.teamId = lineupTeamId;
                  lineup.matchId = lineupMatchId;
                  lineup.formationId = formationId;
                  lineup.modified = modified;
               }

               // The formation is built when any of its three columns is non-null; id is read as a
               // primitive.
               if (!cursor.isNull(idColumn) || !cursor.isNull(formationColumn) || !cursor.isNull(fieldPositionsColumn)) {
                  int id = cursor.getInt(idColumn);
                  String name = cursor.isNull(formationColumn) ? null : cursor.getString(formationColumn);
                  String fieldPositions = cursor.isNull(fieldPositionsColumn) ? null : cursor.getString(fieldPositionsColumn);
                  formation = new ChannelEntity(id, name, fieldPositions);
               }

               // A tuple is created whenever a row exists, even with both parts null.
               tuple = new TeamLineupFormationTuple();
               tuple.lineup = lineup;
               tuple.formation = formation;
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return tuple;
   }

   @Override
   public final int countLineupsModifiedBefore(String matchId, Date date) {
      // Counts the match's lineups whose modified time is strictly earlier than date. A null
      // timestamp binds NULL, giving 0.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_team_lineup WHERE soccer_team_lineup_soccer_match_id = ? AND soccer_team_lineup_modified < ?", 2);
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      Long timestamp = unnamed.CursorUtil.dateToMillis(date);
      if (timestamp == null) {
         query.bindNull(2);
      } else {
         query.bindLong(2, timestamp);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      int count;
      try {
         count = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            if (cursor.moveToFirst()) {
               count = cursor.getInt(0);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return count;
   }

   @Override
   public final ArrayList getLineupPlayers(String teamId, String matchId) {
      // Returns the lineup entries for one team in one match, each joined to its player row. An
      // entry whose player id has no soccer_player row is left out by the INNER JOIN.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT soccer_lineup_player.*, soccer_player.* FROM soccer_lineup_player INNER JOIN soccer_player ON soccer_lineup_player_soccer_player_id = soccer_player_id WHERE soccer_lineup_player_team_id = ? AND soccer_lineup_player_soccer_match_id = ?", 2);
      if (teamId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, teamId);
      }

      if (matchId == null) {
         query.bindNull(2);
      } else {
         query.bindString(2, matchId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      ArrayList lineupPlayers;
      try {
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            int playerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_lineup_player_soccer_player_id");
            int lineupTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_lineup_player_team_id");
            int lineupMatchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_lineup_player_soccer_match_id");
            int shirtNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_lineup_player_shirt_number");
            int fieldLocationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_lineup_player_field_location");
            int positionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_lineup_player_position");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_name");
            int lastNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_last_name");
            int nicknameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_nickname");
            int playerTeamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_team_id");
            int activeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "soccer_player_active");
            lineupPlayers = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               // player is reset to null on every row, so a row without player columns never
               // reuses the previous row's player.
               SoccerPlayer player = null;
               GroupEntity lineupPlayer;
               // The lineup entry is left null only if all six lineup columns are NULL.
               // shirtNumber and fieldLocation are boxed, so a NULL column stays null.
               if (cursor.isNull(playerIdColumn) && cursor.isNull(lineupTeamIdColumn) && cursor.isNull(lineupMatchIdColumn)
                     && cursor.isNull(shirtNumberColumn) && cursor.isNull(fieldLocationColumn) && cursor.isNull(positionColumn)) {
                  lineupPlayer = null;
               } else {
                  String lineupPlayerId = cursor.isNull(playerIdColumn) ? null : cursor.getString(playerIdColumn);
                  String lineupTeamId = cursor.isNull(lineupTeamIdColumn) ? null : cursor.getString(lineupTeamIdColumn);
                  String lineupMatchId = cursor.isNull(lineupMatchIdColumn) ? null : cursor.getString(lineupMatchIdColumn);
                  Integer shirtNumber = cursor.isNull(shirtNumberColumn) ? null : Integer.valueOf(cursor.getInt(shirtNumberColumn));
                  Integer fieldLocation = cursor.isNull(fieldLocationColumn) ? null : Integer.valueOf(cursor.getInt(fieldLocationColumn));
                  String position = cursor.isNull(positionColumn) ? null : cursor.getString(positionColumn);
                  lineupPlayer = new GroupEntity();
                  lineupPlayer.playerId = lineupPlayerId;
                  lineupPlayer.teamId = lineupTeamId;
                  lineupPlayer.matchId = lineupMatchId;
                  lineupPlayer.shirtNumber = shirtNumber;
                  lineupPlayer.fieldLocation = fieldLocation;
                  lineupPlayer.position = position;
               }

               // The player is built when any of its six columns is non-null. Any nonzero active
               // value maps to true.
               if (!cursor.isNull(idColumn) || !cursor.isNull(nameColumn) || !cursor.isNull(lastNameColumn) || !cursor.isNull(nicknameColumn)
                     || !cursor.isNull(playerTeamIdColumn) || !cursor.isNull(activeColumn)) {
                  String id = cursor.isNull(idColumn) ? null : cursor.getString(idColumn);
                  String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                  String lastName = cursor.isNull(lastNameColumn) ? null : cursor.getString(lastNameColumn);
                  String nickname = cursor.isNull(nicknameColumn) ? null : cursor.getString(nicknameColumn);
                  String playerTeamId = cursor.isNull(playerTeamIdColumn) ? null : cursor.getString(playerTeamIdColumn);
                  boolean active = cursor.getInt(activeColumn) != 0;
                  player = new SoccerPlayer(id, name, lastName, nickname, playerTeamId, active);
               }

               // An entry is added for every row, pairing the lineup data with the player row.
               ProgramEntity2 entry = new ProgramEntity2();
               entry.lineupPlayer = lineupPlayer;
               entry.player = player;
               lineupPlayers.add(entry);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return lineupPlayers;
   }

   @Override
   public final int countPlaysModifiedBefore(String matchId, Date date) {
      // Filters on soccer_match_play_modified, the modified column of soccer_play despite its
      // prefix. Plays modified exactly at date are not counted.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM soccer_play WHERE soccer_play_soccer_match_id = ? AND soccer_match_play_modified < ?", 2);
      if (matchId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, matchId);
      }

      Long timestamp = unnamed.CursorUtil.dateToMillis(date);
      if (timestamp == null) {
         query.bindNull(2);
      } else {
         query.bindLong(2, timestamp);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();
      int count;
      try {
         count = 0;
         Cursor cursor = DBUtil.query(this.database, query, false);
         try {
            if (cursor.moveToFirst()) {
               count = cursor.getInt(0);
            }
            this.database.setTransactionSuccessful();
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return count;
   }
}
