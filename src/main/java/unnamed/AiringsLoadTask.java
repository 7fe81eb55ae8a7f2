package unnamed;

import android.os.AsyncTask;
import android.util.SparseArray;

import java.io.IOException;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.ProgramEntry;

/**
 * Loads one page of the EPG grid (cache_epg, keyed by the page number) and hands the callback its
 * airings per channel number, each channel's keyed by start time; null when the page cannot be had.
 * The page is read from disk while fresh, otherwise fetched again (the copy on disk serves when the
 * server cannot be reached). The body holds the airings under "resultado", one per channel.
 */
public final class AiringsLoadTask extends AsyncTask<Void, Void, SparseArray> {
    public final Integer page;
    public final ResultCallback3 callback;

    public AiringsLoadTask(Integer page, ResultCallback3 callback) {
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final SparseArray doInBackground(Void... params) {
        String path = MediaCache.fileFor(null, R.id.cache_epg, page);
        if (MediaCache.isOutdated(R.id.cache_epg, page)) {
            try {
                MediaCache.writeBytes(path, MediaCache.download(MediaCache.urlFor(R.id.cache_epg, page, null)));
            } catch (IOException ignored) {
            }
        }
        String body = MediaCache.readText(path);
        if (body == null) {
            return null;
        }
        try {
            JSONArray entries = ((JSONObject) new JSONTokener(body).nextValue()).getJSONArray("resultado");
            SparseArray result = new SparseArray();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject json = entries.getJSONObject(i);
                Airing airing = new Airing(new ProgramEntry(json));
                if (airing.getChannel() == null || airing.startTime == null) {
                    continue;
                }
                // As the other airing loaders do, the first programme seen for an id is indexed:
                // the grid's titles and its search read it through Airing.getProgram.
                if (GuideCache.programIndex.get(airing.programId) == null) {
                    GuideCache.programIndex.put(airing.programId, new Program(json));
                }
                int channelNumber = airing.getChannel().channelNumber;
                TreeMap airings = (TreeMap) result.get(channelNumber);
                if (airings == null) {
                    result.put(channelNumber, airings = new TreeMap());
                }
                airings.put(airing.startTime.getTime(), airing);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void onPostExecute(SparseArray result) {
        callback.onResult(result);
    }
}
