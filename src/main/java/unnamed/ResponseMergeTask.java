package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.database.entity.sports.Event;
import sky.com.database.entity.sports.soccer.SoccerMatch;

/**
 * Merges a calendar body into the sports tables: {"e": [event]} where each event is what Event and
 * SoccerMatch read from it (its "soccer" part). Event types, jornadas and stadiums are stored on
 * first sight. With removeMissing, the tournament's events absent from the body are deleted. A
 * row that breaks a constraint (a team not stored yet) is skipped. done, if any, follows.
 */
public final class ResponseMergeTask implements Runnable {
    public final ProgramRepository repository;
    public final JSONObject json;
    public final boolean removeMissing;
    public final String tournamentId;
    public final Runnable done;

    public ResponseMergeTask(ProgramRepository repository, JSONObject json, boolean removeMissing, String tournamentId, Runnable done) {
        this.repository = repository;
        this.json = json;
        this.removeMissing = removeMissing;
        this.tournamentId = tournamentId;
        this.done = done;
    }

    @Override
    public final void run() {
        EventDao dao = repository.dao;
        ArrayList ids = new ArrayList();
        try {
            JSONArray events = json.getJSONArray("e");
            for (int i = 0; i < events.length(); i++) {
                try {
                    ids.add(mergeEvent(dao, events.getJSONObject(i)));
                } catch (Exception ignored) {
                }
            }
            if (removeMissing) {
                dao.deleteEventsNotIn(tournamentId, ids);
            }
        } catch (Exception ignored) {
        }
        if (done != null) {
            done.run();
        }
    }

    /** Stores one event with its match as Event and SoccerMatch read it; returns the event id. */
    static String mergeEvent(EventDao dao, JSONObject item) {
        Event event = new Event(item);
        EventType type = dao.getEventType(event.eventType.name);
        event.rank = type != null ? type.id : (int) dao.insertEventType(event.eventType);
        dao.upsertEvent(event);
        SoccerMatch match = new SoccerMatch(item);
        match.matchCode = event.eventTitleKey;
        Jornada jornada = dao.getJornadaByName(match.stage.name);
        if (jornada == null) {
            jornada = new Jornada(match.stage.name);
            jornada.order = match.stage.stageOrder;
            jornada.id = (int) dao.insertJornada(jornada);
        }
        match.matchNumber = jornada.id;
        if (match.stadium != null && match.stadium.id != null) {
            Stadium2 stadium = dao.getStadiumByName(match.stadium.name);
            if (stadium == null) {
                dao.insertStadium(stadium = match.stadium);
            }
            match.score = stadium.id;
        }
        dao.upsertMatch(match);
        return event.eventTitleKey;
    }
}
