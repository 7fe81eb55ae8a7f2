/*
 * Shows search results for a set of media filters passed in the fragment arguments, either inline
 * or as a dialog. onViewCreated merges the argument maps into selectedFilters, sets up the list,
 * the slide-in panel and the close controls, then calls fetchResults. fetchResults turns the
 * selected keys into a query string, loads it through MediaCache, and fills airings from the JSON
 * "resultado" array, keeping only entries whose first channel GuideCache knows. The filter chips
 * are redrawn after each successful load. For play-type voice intents, the first live airing is
 * tuned automatically.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.GuideCache;
import sky.com.model.Program;
import sky.com.model.ProgramEntry;
import sky.com.program.ProgramActivity;

public class ProgramSearchFragment
        extends BaseActionFragment
        implements ContentListener, View.OnClickListener {
    /**
     * The panel that slides up on first draw and slides down by its own height when closed.
     */
    public View resultsContainer;
    public ListView listView;
    public ProgressBar loadingIndicator;
    /**
     * Comes from the ":mediaParamsListArg" argument. Each of its six keys holds a map whose keys
     * are filter values and whose values are the chip text. fetchResults reads all six on every
     * call.
     */
    public HashMap mediaParams;
    public NuanceInterpretation.Intent2 nuanceIntent;
    /**
     * Backing list for adapter. It is cleared before each fetch and refilled in the MediaCache
     * callback, and adapter.notifyDataSetChanged follows each change.
     */
    public final ArrayList airings = new ArrayList();
    public AiringListAdapter adapter;
    /**
     * Set for the nuance_tv_media_na and nuance_tv_media_play intents. When true, the results
     * callback tunes the first live airing.
     */
    public boolean autoOpenFirst = false;
    /**
     * Maps each filter key to its display text, in insertion order. Only keys still present here
     * reach the query, so removing a key drops that value from the next fetchResults.
     */
    public final LinkedHashMap selectedFilters = new LinkedHashMap();

    /**
     * PAINT OUT QUERY KEYWORDS
     */
    public static void populateFilterChips(ProgramSearchFragment programSearchFragment) {
        // Rebuilds the chip row from scratch, removing old chips first so repeated calls never
        // duplicate them. It needs an attached view and activity. Each chip's delete button shares
        // one DeleteFilterClickListener and carries its filter key as the tag.
        LayoutInflater inflater = programSearchFragment.getActivity().getLayoutInflater();
        ViewGroup searchFilters = (ViewGroup) programSearchFragment.getView().findViewById(R.id.query_filters);
        View.OnClickListener onClickListener = new DeleteFilterClickListener(programSearchFragment);
        searchFilters.removeAllViews();
        for (String key : (Set<String>) programSearchFragment.selectedFilters.keySet()) {
            View chip = inflater.inflate(R.layout.list_item_control_query_filter, searchFilters, false);
            chip.findViewById(R.id.delete_filter).setOnClickListener(onClickListener);
            chip.findViewById(R.id.delete_filter).setTag(key);
            ((TextView) chip.findViewById(R.id.query_filter_text)).setText((CharSequence) programSearchFragment.selectedFilters.get(key));
            searchFilters.addView(chip);
        }
        ((View) searchFilters.getParent()).setOnTouchListener(new TouchGestureListener(programSearchFragment));
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_control_program_list;
    }
    @Override
    public final CharSequence getTitleText() {
        return null;
    }
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        boolean autoOpen;
        super.onViewCreated(view, bundle);
        // The arguments and all six inner maps must be present, because putAll on a null map
        // throws here, outside any catch.
        this.mediaParams = (HashMap) getArguments().getSerializable(":mediaParamsListArg");
        this.nuanceIntent = (NuanceInterpretation.Intent2) getArguments().getSerializable(":nuanceIntentArg");
        // When two maps share a key, the later map overwrites the text but the key keeps its first
        // position. Chip order therefore follows type, category, term, provider, modifier, year.
        LinkedHashMap filters = this.selectedFilters;
        filters.putAll((Map) this.mediaParams.get(":mediaTypeArg"));
        filters.putAll((Map) this.mediaParams.get(":mediaCategoryArg"));
        filters.putAll((Map) this.mediaParams.get(":termArg"));
        filters.putAll((Map) this.mediaParams.get(":mediaProviderArg"));
        filters.putAll((Map) this.mediaParams.get(":mediaModifierArg"));
        filters.putAll((Map) this.mediaParams.get(":mediaYearArg"));
        NuanceInterpretation.Intent2 intent = this.nuanceIntent;
        if (intent == NuanceInterpretation.Intent2.nuance_tv_media_na || intent == NuanceInterpretation.Intent2.nuance_tv_media_play) {
            autoOpen = true;
        } else {
            autoOpen = false;
        }
        this.autoOpenFirst = autoOpen;
        if (this.getShowsDialog()) {
            this.getDialog().getWindow().setBackgroundDrawableResource(R.color.black_semi);
        }
        this.adapter = new AiringListAdapter(this.airings, this, this);
        ListView list = (ListView) view.findViewById(R.id.list);
        this.listView = list;
        list.setAdapter(this.adapter);
        // fetchResults casts the empty view to TextView to show its messages, so empty_list_help
        // must be a TextView.
        this.listView.setEmptyView(view.findViewById(R.id.empty_list_help));
        view.findViewById(R.id.close).setOnClickListener(this);
        this.resultsContainer = view.findViewById(R.id.results_container);
        View outerOverlay = view.findViewById(R.id.outer_overlay);
        if (outerOverlay != null) {
            outerOverlay.setOnClickListener(this);
        }
        if (!DialogToastUtil.dialogShowing) {
            // Before the first frame the container is pushed down by its own height, and the
            // listener is then removed. The container then slides up to 0 unless getShowsDialog() is set.
            // Returning true lets the frame draw.
            this.resultsContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override // android.view.ViewTreeObserver.OnPreDrawListener
                public final boolean onPreDraw() {
                    // The push-down happens only while the container is still at rest. If the
                    // translation is not zero, the listener stays registered and is checked again
                    // on the next frame.
                    if (ProgramSearchFragment.this.resultsContainer.getTranslationY() == 0.0f) {
                        ProgramSearchFragment.this.resultsContainer.setTranslationY(ProgramSearchFragment.this.resultsContainer.getHeight());
                        ProgramSearchFragment.this.resultsContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (!ProgramSearchFragment.this.getShowsDialog()) {
                            ViewAnimations.slideTo(ProgramSearchFragment.this.resultsContainer, 0, null);
                        }
                    }
                    return true;
                }
            });
        }
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loading_indicator);
        this.loadingIndicator = progressBar;
        // Stays hidden until fetchResults starts a request. The callback hides it again.
        progressBar.setVisibility(View.GONE);
        new ViewPager(getActivity()).setPageTransformer(false, new EmptyPageTransformer());
        // Must run after adapter, listView and loadingIndicator are set, since fetchResults uses
        // all three.
        fetchResults();
    }

    /**
     * GET PROGRAM
     */
    public final void fetchResults() {
        HashMap<String, String> filters = this.selectedFilters;
        if (filters == null) {
            return;
        }
        ((TextView) this.listView.getEmptyView()).setText(R.string.no_current_programs);
        this.airings.clear();
        this.adapter.notifyDataSetChanged();
        if (filters.isEmpty()) {
            ((TextView) this.listView.getEmptyView()).setText(R.string.no_terms_to_search);
            return;
        }
        if (this.loadingIndicator.getVisibility() != View.VISIBLE) {
            this.loadingIndicator.setVisibility(View.VISIBLE);
        }
        // The empty view is hidden while loading so the help text does not show under the spinner.
        this.listView.getEmptyView().setVisibility(View.GONE);
        try {
            // Builds the free-text part from keys of the term, modifier, year and provider maps
            // that are still selected, space-separated in that order. For example, a selected term
            // news and a selected provider sport give "news sport".
            StringBuilder terms = new StringBuilder(" ");
            ((HashMap) this.mediaParams.get(":termArg")).size();
            for (String term : (Set<String>) ((HashMap) this.mediaParams.get(":termArg")).keySet()) {
                if (filters.containsKey(term)) {
                    terms.append(term).append(" ");
                }
            }
            for (String modifier : (Set<String>) ((HashMap) this.mediaParams.get(":mediaModifierArg")).keySet()) {
                if (filters.containsKey(modifier)) {
                    terms.append(modifier).append(" ");
                }
            }
            for (String year : (Set<String>) ((HashMap) this.mediaParams.get(":mediaYearArg")).keySet()) {
                if (filters.containsKey(year)) {
                    terms.append(year).append(" ");
                }
            }
            for (String provider : (Set<String>) ((HashMap) this.mediaParams.get(":mediaProviderArg")).keySet()) {
                if (filters.containsKey(provider)) {
                    terms.append(provider).append(" ");
                }
            }
            // Adds "&what=" only when at least one key was appended. The leading space and
            // trailing space are removed by trim().
            String what = terms.toString().trim().length() > 0 ? "&what=" + terms.toString().trim() : "";
            // Selected media types are joined with commas, and substring(1) drops the leading
            // comma. For example, types movie and series give "&genre=movie,series".
            StringBuilder genres = new StringBuilder();
            for (String mediaType : (Set<String>) ((HashMap) this.mediaParams.get(":mediaTypeArg")).keySet()) {
                if (filters.containsKey(mediaType)) {
                    genres.append(",").append(mediaType);
                }
            }
            String withGenre = what + (genres.length() > 0 ? "&genre=" + genres.substring(1) : "");
            // Categories follow the same comma rule under "&category=".
            StringBuilder categories = new StringBuilder();
            for (String category : (Set<String>) ((HashMap) this.mediaParams.get(":mediaCategoryArg")).keySet()) {
                if (filters.containsKey(category)) {
                    categories.append(",").append(category);
                }
            }
            // The query can start with "&". For example, if only category kids is selected, the
            // query is "&category=kids".
            String query = (withGenre + (categories.length() > 0 ? "&category=" + categories.substring(1) : "")).trim();
            MediaCache.load(R.id.cache_control_search, query, this, new MediaCache.Callback() {
                @Override
                public final void onResult(Object obj, boolean isRequestOpen) {
                    try {
                        // Clears again so each callback result replaces the list instead of adding
                        // to it.
                        ProgramSearchFragment.this.airings.clear();
                        // Expects a JSON object holding a "resultado" array. Any parse failure
                        // lands in the catch, shows fetch_failure and skips the chip redraw, but
                        // the list is still notified and the spinner is hidden.
                        JSONArray results = ((JSONObject) new JSONTokener((String) obj).nextValue()).getJSONArray("resultado");
                        for (int i = 0; i < results.length(); i++) {
                            JSONObject item = results.getJSONObject(i);
                            ProgramEntry programEntry = new ProgramEntry(item);
                            // An entry is listed only if its first channel id is in
                            // GuideCache.channelsByNumber. Its Program is cached in programIndex
                            // only when that channel has no entry yet, so the first entry per
                            // channel is the one kept.
                            if (programEntry.channelIds != null && programEntry.channelIds.length != 0 && GuideCache.channelsByNumber.get(programEntry.channelIds[0]) != null) {
                                Program program = new Program(item);
                                if (GuideCache.programIndex.get(program.channelId) == null) {
                                    GuideCache.programIndex.put(program.channelId, program);
                                }
                                Airing airing = new Airing(programEntry);
                                ProgramSearchFragment.this.airings.add(airing);
                            } else if (programEntry.channelIds != null && programEntry.channelIds.length != 0) {
                                int channelId = programEntry.channelIds[0];
                            }
                        }
                        // Tunes only the first airing, in result order, that reports isLive(). If
                        // no airing is live, nothing is tuned.
                        if (ProgramSearchFragment.this.autoOpenFirst && ProgramSearchFragment.this.airings.size() > 0) {
                            Iterator it = ProgramSearchFragment.this.airings.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                Airing liveAiring = (Airing) it.next();
                                if (liveAiring.isLive()) {
                                    SkyRemote.tuneChannel(liveAiring.getChannel().channelNumber);
                                    break;
                                }
                            }
                        }
                        // Chips are redrawn only after the whole response has parsed.
                        ProgramSearchFragment.populateFilterChips(ProgramSearchFragment.this);
                    } catch (Exception e) {
                        ((TextView) ProgramSearchFragment.this.listView.getEmptyView()).setText(R.string.fetch_failure);
                    }
                    ProgramSearchFragment.this.airings.size();
                    ProgramSearchFragment.this.adapter.notifyDataSetChanged();
                    ProgramSearchFragment.this.loadingIndicator.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            ((TextView) this.listView.getEmptyView()).setText(R.string.fetch_failure);
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
        this.adapter.notifyDataSetChanged();
    }
    @Override
    public final void onItemClick(int position, Object obj) {
        // The tapped row's object must be an Airing. It is passed to ProgramActivity under
        // "info:airing".
        Intent intent = new Intent(getActivity(), ProgramActivity.class);
        intent.putExtra("info:airing", (Airing) obj);
        startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        // Only the close button and the outer overlay go on to close the fragment. Any other view
        // returns at once.
        switch (v.getId()) {
            default:
                return;
            case R.id.outer_overlay:
                break;
            case R.id.close:
                break;
        }
        if (!this.getShowsDialog()) {
            // When getShowsDialog() is false the container slides down by its own height before the FragmentTask
            // runs. Otherwise it is dismissed at once.
            ViewAnimations.slideTo(this.resultsContainer, this.resultsContainer.getHeight(), new FragmentTask(this, 3));
        } else {
            dismiss();
        }
    }
}
