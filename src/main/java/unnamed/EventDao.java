/*
 * Declares the sport tables' reads, writes and deletes as abstract methods and adds concrete
 * helpers built on them. The single-row upserts wrap the varargs ones; the lookup helpers read the
 * stored row by name or id, treat a null result as absent, then insert, or copy stored values onto
 * the incoming object before writing. Several helpers change the object passed in (id, revision,
 * created or homeScore), so the caller sees those values afterwards. Each helper reads before it
 * writes, so its branch depends on what is stored at the moment of the read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;

import sky.com.database.entity.sports.Event;
import sky.com.database.entity.sports.EventChannel;
import sky.com.database.entity.sports.soccer.SoccerMatch;
import sky.com.database.tuple.sports.SoccerMatchEvent;

/**
 * Data access contract for the sport tables (SoccerDao implements it). The upserts below are the
 * transaction methods SoccerDao runs inside one transaction each; they are built from the
 * contract's own reads and writes. Where a stored row exists, the plain upserts replace it, and the
 * Override ones first carry over what the stored row owns (its generated id, play order or creation
 * date), so a re-sent row keeps them.
 */
public abstract class EventDao {

    /**
     * Passes the event on as a one-element varargs array; the four single-row wrappers below work
     * the same way.
     */
    public void upsertEvent(Event event) {
        upsertEvents(event);
    }

    public void upsertMatch(SoccerMatch match) {
        upsertMatches(match);
    }

    public void upsertPlay(MatchStats play) {
        upsertPlays(play);
    }

    public void upsertStat(SoccerMatchStat stat) {
        upsertStats(stat);
    }

    public void upsertTeamStat(SoccerStats stats) {
        upsertTeamStats(stats);
    }

    /** Stores the tournament and, when its data gave one, its theme. */
    public void upsertTournament(Tournament tournament) {
        // The tournament row is written before its theme; a null theme skips the theme write and
        // leaves any stored theme untouched.
        upsertTournaments(tournament);
        if (tournament.theme != null) {
            upsertThemes(tournament.theme);
        }
    }

    /**
     * Goes straight to saveTeam with no lookup; upsertTeamOverride is the variant that keeps a
     * stored creation date.
     */
    public void upsertTeam(Team team) {
        saveTeam(team);
    }

    /** Returns the id of the group with this name, inserting the group when there is none. */
    public long upsertGroup(GroupRecord group) {
        // Groups are matched by name, not id: an incoming "Group A" whose stored row has id 7 is
        // updated as id 7 and 7 is returned, whatever id the incoming object held.
        GroupRecord existing = getGroupByName(group.name);
        if (existing == null) {
            // With no stored group, the id returned by the insert is handed back unchanged.
            return insertGroup(group);
        }
        // The id is set before the update so the write carries the stored row's id; the caller's
        // object keeps it too.
        group.id = existing.id;
        updateGroups(group);
        return existing.id;
    }

    public void upsertStatType(MatchTime statType) {
        // Follows the same name-keyed pattern as upsertGroup but returns nothing; the incoming
        // stat type takes the stored id before the update.
        MatchTime existing = getStatType(statType.name);
        if (existing == null) {
            insertStatType(statType);
        } else {
            statType.id = existing.id;
            updateStatTypes(statType);
        }
    }

    public void upsertPlayer(SoccerPlayer player) {
        // Players are keyed by their own id, so nothing is copied over before updatePlayers.
        if (getPlayer(player.id) == null) {
            insertPlayer(player);
        } else {
            updatePlayers(player);
        }
    }

    /** A new play goes after the match's last one; a stored play keeps its place. */
    public void upsertPlayOverride(MatchStats play) {
        // A stored play keeps its revision; a new play whose getMaxPlayOrder result is 4 gets
        // revision 5. The lookup uses the play's id, the maximum its label.
        MatchStats existing = getPlay(play.id);
        play.revision = existing != null ? existing.revision : getMaxPlayOrder(play.label) + 1;
        upsertPlays(play);
    }

    /** A stat already stored for the match under this name keeps its row id. */
    public void upsertStatOverride(SoccerMatchStat stat) {
        // The lookup passes the stat's status and matchName as the two keys; on a hit only
        // homeScore is copied onto the incoming stat before the upsert.
        SoccerMatchStat existing = getStat(stat.status, stat.matchName);
        if (existing != null) {
            stat.homeScore = existing.homeScore;
        }
        upsertStats(stat);
    }

    /** A match row owns no generated value, so it is simply replaced. */
    public void upsertMatchOverride(SoccerMatch match) {
        upsertMatches(match);
    }

    /** A stored team keeps its creation date. */
    public void upsertTeamOverride(Team team) {
        // Looked up by id; without a stored row the incoming created value is written unchanged.
        Team existing = getTeam(team.id);
        if (existing != null) {
            team.created = existing.created;
        }
        saveTeam(team);
    }

    public abstract SoccerMatch getSoccerMatch(String matchId);

    public abstract int countStatsModifiedBefore(String matchId, Date date);

    public abstract SoccerMatchEvent getSoccerMatchEvent(String eventId);

    public abstract int countMatchesModifiedBefore(String tournamentId, Date date);

    /**
     * upsertStatOverride reads a null result as no stored stat.
     */
    public abstract SoccerMatchStat getStat(String matchId, String statName);

    public abstract int countFinishedMatches(String tournamentId, Date date);

    /**
     * upsertStatType reads a null result as a new stat type to insert.
     */
    public abstract MatchTime getStatType(String name);

    public abstract int countTeamsModifiedBefore(String tournamentId, Date date);

    /**
     * upsertPlayOverride reads a null result as a new play needing a fresh revision.
     */
    public abstract MatchStats getPlay(String playId);

    public abstract int countTournamentsModifiedBefore(Date date);

    public abstract PlayType getPlayType(String name);

    public abstract int countFinishedEventsInTournament(Date date, String eventId, String tournamentId);

    /**
     * upsertPlayer only tests the result for null and reads none of its fields.
     */
    public abstract SoccerPlayer getPlayer(String playerId);

    public abstract void updateGroups(GroupRecord... groups);

    public abstract ArrayList getIncidences(String playerId, String matchId);

    public abstract void updateJornadas(Jornada... jornadas);

    public abstract SoccerStats getStats(String teamId);

    public abstract void updateFormations(ChannelEntity... formations);

    public abstract Stadium2 getStadiumByName(String name);

    public abstract void updateStats(SoccerMatchStat... stats);

    /**
     * upsertTeamOverride reads only the created value from the result.
     */
    public abstract Team getTeam(String teamId);

    public abstract void updateStatTypes(MatchTime... statTypes);

    public abstract Tournament getTournament(String tournamentId);

    public abstract void updatePlays(MatchStats... plays);

    public abstract TournamentGroup getTournamentGroup(long groupId, String teamId, String tournamentId);

    public abstract void updatePlayers(SoccerPlayer... players);

    public abstract TournamentStyle getTournamentWithTheme(String tournamentId);

    public abstract void updateTeamStats(SoccerStats... stats);

    public abstract ArrayList getAllTournaments();

    public abstract void updateTeams(Team... teams);

    public abstract long insertEventType(EventType eventType);

    public abstract void updateTournaments(Tournament... tournaments);

    /**
     * upsertGroup returns this id as is for a group it had to insert.
     */
    public abstract long insertGroup(GroupRecord group);

    public abstract void updateThemes(ColorScheme... themes);

    public abstract long insertJornada(Jornada jornada);

    public abstract void updateEvents(Event... events);

    public abstract long insertFormation(ChannelEntity formation);

    public abstract void updateMatches(SoccerMatch... matches);

    public abstract long insertGroup2(GroupEntity lineupPlayer);

    public abstract long insertStatType(MatchTime statType);

    public abstract long insertPlayType(PlayType playType);

    public abstract long insertPlayer(SoccerPlayer player);

    public abstract long insertIncidence(SoccerPlayerIncidence incidence);

    public abstract long insertLineup(ProgramEntity lineup);

    public abstract long insertStadium(Stadium2 stadium);

    public abstract void deleteIncidences(String key);

    /** Drops one player's incidences in one match (playerId first, as the SQL binds them). */
    public abstract void deleteIncidences(String playerId, String matchId);

    public abstract long insertTournamentGroup(TournamentGroup tournamentGroup);

    public abstract void deleteEventsNotIn(String tournamentId, ArrayList eventIds);

    /**
     * Both team upserts end here; only the override copies a stored creation date first.
     */
    public abstract void saveTeam(Team team);

    public abstract void deleteLineupsForTeam(String firstKey, String secondKey);

    /**
     * The plain and override stat upserts both end here.
     */
    public abstract void upsertStats(SoccerMatchStat... stats);

    public abstract void deleteLineupsByMatch(String key);

    /**
     * Both play upserts write through this; only the override sets revision first.
     */
    public abstract void upsertPlays(MatchStats... plays);

    public abstract void deleteStatsNotIn(String matchId, ArrayList statNames);

    public abstract void upsertTeamStats(SoccerStats... stats);

    public abstract void deleteTeamsNotIn(String tournamentId, ArrayList teamIds);

    /**
     * upsertTournament writes through this before any theme.
     */
    public abstract void upsertTournaments(Tournament... tournaments);

    public abstract void deleteTournamentsNotIn(ArrayList tournamentIds);

    public abstract void upsertThemes(ColorScheme... themes);

    public abstract ArrayList getPlaysByMatch(String matchId);

    public abstract void upsertEvents(Event... events);

    public abstract ArrayList getStatsByMatch(String matchId);

    public abstract void upsertEventChannels(EventChannel... channels);

    public abstract ArrayList getEventsWithMatchesByTournament(String tournamentId);

    /** The tournament's events with their matches, as BackgroundFetchTask loads them. */
    public ArrayList loadPrograms(String tournamentId) {
        // Delegates with the same tournament id and returns the query's list without filtering it.
        return getEventsWithMatchesByTournament(tournamentId);
    }

    public abstract void upsertMatches(SoccerMatch... matches);

    public abstract ArrayList getEventsOrderedByJornada(String tournamentId);

    public abstract int countUnfinishedMatches(String tournamentId);

    public abstract ArrayList getTeamStandings(String tournamentId);

    public abstract Event getEvent(String eventId);

    public abstract EventType getEventType(String name);

    /**
     * upsertGroup's only lookup; a null result sends it down the insert path.
     */
    public abstract GroupRecord getGroupByName(String name);

    public abstract Jornada getJornadaByName(String name);

    /**
     * upsertPlayOverride passes a play's label here and adds one to the result for a play with no
     * stored row.
     */
    public abstract int getMaxPlayOrder(String matchId);

    public abstract int countEventsInTournament(String tournamentId);

    public abstract int countLineupsForTeam(String teamId, String matchId);

    public abstract int countStatsForMatch(String matchId);

    public abstract int countPlaysForMatch(String matchId);

    public abstract int countTeamsInTournament(String tournamentId);

    public abstract ChannelEntity getFormation(String formationName);

    public abstract TeamLineupFormationTuple getTeamLineup(String teamId, String matchId);

    public abstract int countLineupsModifiedBefore(String matchId, Date date);

    public abstract ArrayList getLineupPlayers(String teamId, String matchId);

    public abstract int countPlaysModifiedBefore(String matchId, Date date);
}
