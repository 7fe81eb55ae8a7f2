package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import sky.com.App;
import sky.com.R;
import sky.com.database.AppDatabase;
import sky.com.database.tuple.sports.SoccerMatchEvent;

/**
 * A multipurpose holder whose kind selects how value is read: a lazily built singleton around a
 * pending DAO, a Handler that posts runnables, a one-event subtitle whose cues are value, an index
 * of certificates by subject for finding a verifying issuer, a bracketed string, an unmodifiable
 * provider list, and a result callback that updates one of two fragments. Each constructor fixes
 * kind and value together, and most methods cast value to the type their use implies, so calling
 * one on a holder built for another use fails with a ClassCastException or misreads value.
 */
public final class TypedHolder implements ResultCallback3, Subtitle {
    /**
     * Volatile so a thread reading a non-null instance without the lock also sees its value
     * already set.
     */
    public static volatile TypedHolder instance;
    public static final Object lock = new Object();

    public Object value;
    public final int kind;

    public TypedHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public static TypedHolder getInstance() {
        TypedHolder local = instance;
        if (local == null) {
            synchronized (lock) {
                // Second check under the lock stops two threads that both saw null from each
                // building an instance.
                local = instance;
                if (local == null) {
                    local = new TypedHolder(0, false);
                    local.value = AppDatabase.getInstance(App.instance).getPendingDao();
                    instance = local;
                }
            }
        }
        return local;
    }

    /**
     * Value must hold a Handler or be null; with null the runnable is dropped.
     */
    public void post(Runnable r) {
        Handler handler = (Handler) value;
        if (handler != null) {
            handler.post(r);
        }
    }

    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                // The no-argument Handler binds to the calling thread's Looper and fails on a
                // thread without one.
                value = new Handler();
                break;
            default:
                new ArrayDeque<>();
                new ArrayDeque<>();
                value = new ArrayDeque<>();
                break;
        }
    }

    /**
     * Looks up certificates whose subject equals this certificate's issuer and returns the first
     * whose public key verifies it, or null when none is indexed or none verifies.
     */
    public X509Certificate c(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        List<X509Certificate> candidates = ((LinkedHashMap<X500Principal, List<X509Certificate>>) value).get(issuer);
        if (candidates == null) return null;

        for (X509Certificate ca : candidates) {
            PublicKey caKey = ca.getPublicKey();
            try {
                // Verification failures of any kind just move on to the next candidate.
                cert.verify(caKey);
                return ca;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * The subtitle has one event at time 0: a cue before 0 points to index 0, and from 0 on there
     * is no next event, shown by -1.
     */
    @Override
    public int getNextEventTimeIndex(long cue) {
        return cue < 0 ? 0 : -1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public List getCues(long cue) {
        // Example: getCues(-5) is empty while getCues(0) and later return value, which must then
        // be a List.
        return cue >= 0 ? (List) value : Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    public TypedHolder(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 8:
                // Example: a value of "abc" prints as "<abc>"; value must be a String for this
                // kind.
                return "<" + (String) value + ">";
            default:
                return super.toString();
        }
    }

    /**
     * Groups certificates by subject in input order; certificates sharing a subject share one
     * list, and duplicates are kept.
     */
    public TypedHolder(X509Certificate[] certs) {
        kind = 6;
        value = new LinkedHashMap();
        for (X509Certificate cert : certs) {
            X500Principal subject = cert.getSubjectX500Principal();
            List<X509Certificate> existing = ((LinkedHashMap<X500Principal, List<X509Certificate>>) value).get(subject);
            if (existing == null) {
                existing = new ArrayList<X509Certificate>(1);
                ((LinkedHashMap<X500Principal, List<X509Certificate>>) value).put(subject, existing);
            }
            existing.add(cert);
        }
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 2:
                // Kind 2 treats result as a standings list for a classification fragment; other
                // kinds treat it as a match event for a lineup fragment.
                List<TeamStanding> items = (List<TeamStanding>) result;
                TournamentClassificationFragment frag = (TournamentClassificationFragment) value;
                frag.items = items;

                int mode = 0;
                int grouped = 0;
                for (TeamStanding item : items) {
                    if (item.group != null) grouped++;
                }
                // Grouped mode needs a non-empty list in which every item has a group; an empty
                // list stays in plain mode.
                if (!frag.items.isEmpty() && frag.items.size() == grouped) {
                    mode = 1;
                }

                BaseAdapter adapter = frag.adapter;
                // A new adapter is built only when none exists or the current one belongs to the
                // other mode, then attached to the list view if present.
                if (adapter == null
                        || (mode != 0 && adapter instanceof ClassificationAdapter)
                        || (mode == 0 && adapter instanceof TeamStandingsAdapter)) {
                    if (mode != 0) {
                        // Grouped mode needs items to be an ArrayList, or this cast and the one
                        // below fail.
                        ArrayList<TeamStanding> data = (ArrayList<TeamStanding>) frag.items;
                        Context ctx = frag.getContext();
                        int[] sections = {R.layout.tournament_clasification_item,
                                R.layout.tournament_clasification_group_header};
                        TeamStandingsAdapter standings = new TeamStandingsAdapter(frag, null, null, 1, sections);
                        standings.data = data;
                        standings.context = ctx;
                        frag.adapter = standings;
                    } else {
                        FragmentActivity activity = frag.getActivity();
                        List<TeamStanding> allItems = frag.items;
                        ClassificationAdapter classAdapter = new ClassificationAdapter();
                        new ArrayList<>();
                        classAdapter.activity = activity;
                        classAdapter.items = allItems;
                        classAdapter.inflater = LayoutInflater.from(activity);
                        frag.adapter = classAdapter;
                    }
                    ListView lv = frag.classificationList;
                    if (lv != null) {
                        lv.setAdapter(frag.adapter);
                    }
                }

                // Whether rebuilt or reused, the adapter gets the new items before notifying, so
                // the view always shows the latest list.
                adapter = frag.adapter;
                if (adapter instanceof ClassificationAdapter) {
                    ((ClassificationAdapter) adapter).items = frag.items;
                } else if (adapter instanceof TeamStandingsAdapter) {
                    ((TeamStandingsAdapter) adapter).data = (ArrayList<TeamStanding>) frag.items;
                }
                if (adapter != null) adapter.notifyDataSetChanged();
                frag.updateData();
                break;
            default:
                SoccerMatchEvent match = (SoccerMatchEvent) result;
                // A null match is ignored; otherwise both team cache flags are cleared before the
                // lineup reload so the reload does not rely on them.
                if (match != null) {
                    MatchLineupFragment2 frag2 = (MatchLineupFragment2) value;
                    frag2.matchEvent = match;
                    frag2.buildCacheKeys();
                    TopicSubscriptions.setFlag(frag2.localCacheKey, false);
                    TopicSubscriptions.setFlag(frag2.awayCacheKey, false);
                    if (MatchLineupFragment2.getInstance() != null) {
                        MatchLineupFragment2.getInstance().loadLineup(false);
                    }
                }
                break;
        }
    }

    public TypedHolder(Object handler) {
        kind = 9;
        // Rejects anything other than a Handler with the given message, so post on this holder can
        // cast value safely.
        ArgumentChecks.checkArgument(handler, handler instanceof Handler,
                "HandlerOem is expecting android.os.Handler in constructor");
        value = (Handler) handler;
    }

    public TypedHolder(ArrayList providers) {
        kind = 5;
        // The list is a read-only view, so later changes to the passed list still show through it.
        value = Collections.unmodifiableList(providers);
    }
}
