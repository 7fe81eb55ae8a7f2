/*
 * Feeds an ExpandableListView a sports menu built from a JSON section array, where each section
 * becomes one title group followed by row groups of up to itemsPerRow tournament cells. updateData
 * installs the sections, optionally prepending one synthesized section per sport from a tournament
 * list, then calls rebuild, which fills groupPositions and eventPositions; the adapter getters
 * read those maps. Group taps do nothing: rowClickListener, attached to cells and to header close
 * views, records the tapped cell in selectedId and selectedOffset and expands its row group, whose
 * children are that item's "m" entries framed by a header and a footer. listView is captured by
 * the first getGroupView call, so most listView uses need a group to have been bound first.
 * Background images and logos come from MediaCache, with placeholders shown until asynchronous
 * loads refresh the list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;

public final class SportsMenuAdapter extends BaseExpandableListAdapter {

    /**
     * Section objects, each with a title "c" and an item array "l"; items carry "id", "c", an
     * optional "ev" image name, a "bg" color and a child array "m". Replaced as a whole by
     * updateData.
     */
    public JSONArray sections;

    /**
     * Number of groups from the last rebuild: one per section plus one per started row of
     * itemsPerRow items.
     */
    public int groupCount = 0;
    /**
     * Event id to {row group index, column in that row}; ids that do not parse as integers, such
     * as the synthesized "SPORTID:" ones, are absent.
     */
    public HashMap<Integer, Integer[]> eventPositions;
    /**
     * Group index to {section index, index of the first item}; a second value of -1 marks a
     * section title group, and any other value a row of items starting there.
     */
    public HashMap<Integer, Integer[]> groupPositions;
    /**
     * Sport id to its tournaments. Its ascending key order must match the order in which
     * updateData prepended sport sections, because getGroupView indexes the sorted keys by group
     * position. Kept unchanged when updateData gets no tournaments.
     */
    public HashMap<Integer, List<Tournament>> eventsBySport = new HashMap<Integer, List<Tournament>>();
    /**
     * Tournament id to tournament, keeping the first entry for a duplicated id; read when a view
     * with id 3000 is clicked.
     */
    public HashMap<String, Tournament> eventsById = new HashMap<String, Tournament>();

    // Group click listener
    public final GroupClickConsumer groupClickListener = new GroupClickConsumer();

    /**
     * Optional; when null, a tournament click only clears the selection.
     */
    public SportSelectListener selectionListener;

    public final Context context;
    public final LayoutInflater inflater;

    /**
     * Cells per row group; rebuild overwrites it with the value passed to updateData.
     */
    public int itemsPerRow = 3;
    /**
     * Event id of the selected cell, also its view id, or -1 when none; rebuild re-expands only
     * when it is above zero.
     */
    public int selectedId = -1;
    /**
     * Group index this adapter last expanded, -1 when none.
     */
    public int expandedGroup = -1;
    /**
     * Column of the selected cell in its row; added to the row's start index to find the item
     * whose "m" children are shown.
     */
    public int selectedOffset = -1;
    /**
     * Id whose league row icon is shown selected; getChildView compares it with each row's parsed
     * tag, so rows bound later pick up the state.
     */
    public int selectedSection = -1;
    /**
     * Title text of the selected cell, copied into each league row's tag array.
     */
    public String selectedTitle;

    /**
     * Set from the parent of the first getGroupView call; null until then.
     */
    public ExpandableListView listView;

    /**
     * Sport icon drawables keyed by the string "tm" value of a league row; a row with an unknown
     * or missing key shows sports_menu_1.
     */
    public static final HashMap<String, Integer> sportIcons = new HashMap<String, Integer>();

    /**
     * Build mapping of data sport IDs to drawable resources
     */
    static {
        ResourceMaps.putDrawables(R.drawable.sports_menu_1, sportIcons, "1", R.drawable.sports_menu_2, "2");
        ResourceMaps.putDrawables(R.drawable.sports_menu_3, sportIcons, "3", R.drawable.sports_menu_4, "4");
        ResourceMaps.putDrawables(R.drawable.sports_menu_5, sportIcons, "5", R.drawable.sports_menu_7, "7");
        ResourceMaps.putDrawables(R.drawable.sports_menu_9, sportIcons, "9", R.drawable.sports_menu_11, "11");
        ResourceMaps.putDrawables(R.drawable.sports_menu_12, sportIcons, "12", R.drawable.sports_menu_16, "16");
        ResourceMaps.putDrawables(R.drawable.sports_menu_20, sportIcons, "20", R.drawable.sports_menu_21, "21");
        ResourceMaps.putDrawables(R.drawable.sports_menu_22, sportIcons, "22", R.drawable.sports_menu_23, "23");
        ResourceMaps.putDrawables(R.drawable.sports_menu_24, sportIcons, "24", R.drawable.sports_menu_25, "25");
        ResourceMaps.putDrawables(R.drawable.sports_menu_27, sportIcons, "27", R.drawable.sports_menu_28, "28");
    }

    /**
     * Keeps the application context, so the adapter holds no reference to the activity; the
     * inflater comes from that context.
     */
    public SportsMenuAdapter(FragmentActivity activity) {
        context = activity.getApplicationContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Rebuild cache of positions
     */
    @SuppressLint("UseSparseArrays")
    public final void rebuild(int total) {
        // This width drives every index computed below and the row lists built in getGroup.
        itemsPerRow = total;
        // Both maps are replaced rather than cleared, so event ids from earlier data disappear.
        eventPositions = new HashMap<Integer, Integer[]>();
        groupPositions = new HashMap<Integer, Integer[]>();
        groupCount = 0;
        if (sections != null) {
            try {
                String evId;
                // Iterate sections
                for (int s = 0; s < sections.length(); s++) {
                    // The title group comes first; the post-increment gives the next row group the
                    // following index.
                    groupPositions.put(groupCount++, new Integer[]{s, -1});
                    JSONArray l = sections.getJSONObject(s).getJSONArray("l");
                    // Iterate each event on current section (increased by groups size)
                    AbstractCollection<String> drawables = new LinkedHashSet<String>();
                    // Example with itemsPerRow 3 and five items in section 0: group 0 is {0,-1};
                    // items 0-2 map to {1,0},{1,1},{1,2} and group 1 is {0,0}; items 3-4 map to
                    // {2,0},{2,1}, index 5 throws and is skipped, and group 2 is {0,3}.
                    for (int p = 0; p < l.length(); p += itemsPerRow) {
                        for (int j = 0; j < itemsPerRow; j++) {
                            try {
                                evId = l.getJSONObject(p + j).getString("id");
                                // groupCount is the index the current row group will get at the
                                // put below, since it only increments after the inner loop. A
                                // non-numeric id throws before "ev" is read, so that item adds
                                // neither a position nor an image.
                                eventPositions.put(Integer.parseInt(evId), new Integer[]{groupCount, j});
                                // Read background image name
                                String bg = l.getJSONObject(p + j).getString("ev");
                                // Record image
                                if (bg.length() > 0)
                                    drawables.add(bg);
                            } catch (Exception e) {
                            }
                        }
                        groupPositions.put(groupCount++, new Integer[]{s, p});
                    }
                    // Preload background images for this section
                    MediaCache.preload(drawables.toArray(), R.id.cache_sport_league_bg);
                }
                // The group expanded under the old layout is closed before the indices change
                // meaning.
                if (listView != null)
                    listView.collapseGroup(expandedGroup);
                notifyDataSetChanged();
                // Expand open section
                if (selectedId > 0) {
                    // If listView is still null, this throws. The outer catch then leaves the list
                    // collapsed. A selectedId no longer in eventPositions clears the selection.
                    Integer[] pos = eventPositions.get(selectedId);
                    if (pos == null) {
                        expandedGroup = -1;
                        selectedOffset = -1;
                        selectedId = -1;
                        selectedTitle = "";
                    } else {
                        // pos[0] is the row group and pos[1] the column, so the same cell stays
                        // selected under the new layout.
                        expandedGroup = pos[0];
                        selectedOffset = pos[1];
                        listView.expandGroup(expandedGroup);
                        listView.smoothScrollToPosition(expandedGroup);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Register configuration and data to display
     */
    public final void updateData(JSONObject data, List<Tournament> evts, int itemsPerRow) {

        // Starts empty, so missing data or a missing "s" array gives no sections rather than the
        // previous ones.
        sections = new JSONArray();

        try {
            if (data != null) {
                JSONArray s = data.optJSONArray("s");
                if (s != null)
                    sections = s;
            }

            if (evts != null && !evts.isEmpty()) {

                JSONArray newS = new JSONArray();
                eventsBySport = Tournament.groupBySportId(evts);

                // Build cache of events
                HashMap<String, Tournament> eIdx = new HashMap<String, Tournament>();
                int e = 0;
                while (e < evts.size()) {
                    final Tournament ev = evts.get(e);
                    // On duplicate ids the first tournament wins.
                    if (!eIdx.containsKey(ev.id))
                        eIdx.put(ev.id, ev);
                    e++;
                }
                eventsById = eIdx;

                ArrayList<Integer> sportIds = new ArrayList<Integer>(eventsBySport.keySet());
                // The synthesized sections follow this ascending order, which getGroupView relies
                // on when it maps a group position to a sport.
                Collections.sort(sportIds);
                for (Integer sid : sportIds) {
                    List<Tournament> lst = eventsBySport.get(sid);
                    String sportId = "SPORTID:" + sid;
                    // Title used when a sport has no tournaments; otherwise it is the first
                    // tournament's name, or empty when that is null.
                    String sportTitle = "No disponible";
                    if (lst != null && !lst.isEmpty()) {
                        sportTitle = lst.get(0).name;
                        if (sportTitle == null)
                            sportTitle = "";
                    }
                    // Each synthesized section holds a single item whose id is "SPORTID:" plus the
                    // sport id, so it fills exactly one row group after its title group;
                    // JSONObject.quote escapes the title inside the hand-built JSON.
                    String raw = "{" +
                            "\"l\":[{\"c\":\"No disponible\",\"id\":\"" + sportId + "\"}]," +
                            "\"c\":" + JSONObject.quote(sportTitle) + "," +
                            "\"id\":\"" + sportId + "\"" +
                            "}";
                    newS.put(new JSONObject(raw));
                }
                // Join arrays
                JSONArray joined = new JSONArray();
                // Sport sections go first and the data sections after, so with one row each, sport
                // k occupies groups 2k and 2k+1.
                for (int i = 0; i < newS.length(); i++) {
                    joined.put(newS.get(i));
                }
                for (int g = 0; g < sections.length(); g++) {
                    joined.put(sections.get(g));
                }
                sections = joined;
            }
            // Runs even without tournaments; an exception anywhere above skips it, and the
            // position maps keep their previous contents.
            rebuild(itemsPerRow);
        } catch (Exception e) {
        }
    }

    /**
     * Selected cells get the event color, or the default selected color when none is given. Other
     * cells get the cached image named bgName, or a placeholder until that image loads. An
     * unparsable color string throws and is caught, leaving the background as it was.
     */
    public final void applyRowBackground(final View v, final int id, final String bgName, String evtColor) {

        final Context context = this.context;
        try {

            Resources resources = context.getResources();
            int selectedColor = resources.getColor(R.color.sports_selected);

            if (bgName != null) {
                if (id == selectedId) {
                    // Apply bg color
                    v.setBackgroundColor(evtColor != null ? Color.parseColor(evtColor) : selectedColor);
                } else {
                    // Fetch base image
                    Bitmap bg = MediaCache.loadFromDisk(R.id.cache_sport_league_bg, bgName);
                    if (bg != null) {
                        BitmapDrawable bDrawable = new BitmapDrawable(resources, bg);
                        float density = DialogToastUtil.density;
                        // A feature flag chooses between setBackground and the older
                        // setBackgroundDrawable.
                        if (App.features.canSetBackground) {
                            v.setBackground(bDrawable);
                        } else {
                            v.setBackgroundDrawable(bDrawable);
                        }
                    } else {
                        // Preset placeholder while loading
                        v.setBackgroundResource(R.drawable.bgleague);
                        // getGroupView tags each cell with its image name, so findViewWithTag
                        // shows whether a cell for this image is still in the list;
                        // invalidateViews then has the rows bound again.
                        MediaCache.load(R.id.cache_sport_league_bg, bgName, new MediaCache.Callback() {
                            @Override
                            public void onResult(Object result, boolean fromDisk) {
                                // Actualizar UI despues de carga
                                if (result != null) {
                                    try {
                                        View touched = listView.findViewWithTag(bgName);
                                        if (touched != null) {
                                            listView.invalidateViews();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                // Background color while no image chosen
                if (id == selectedId) {
                    v.setBackgroundColor(selectedColor);
                } else {
                    v.setBackgroundResource(R.drawable.bgleague);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Moves the selected state from the icon tagged "sec" plus the old id to the icon for secid.
     * Only icons currently in the list are found; rows bound later read selectedSection in
     * getChildView. listView must already be set, because a null one throws here without a catch.
     */
    public final void setSelectedSection(int secid) {
        if (secid != selectedSection) {
            ImageView old = (ImageView) listView.findViewWithTag("sec" + selectedSection);
            if (old != null)
                old.setSelected(false);
        }
        ImageView icon = (ImageView) listView.findViewWithTag("sec" + secid);
        if (icon != null)
            icon.setSelected(true);
        selectedSection = secid;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getChild(int, int)
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // s is {section index, row start}; s[1] plus selectedOffset is the selected item's index
        // in "l", e.g. a row starting at 3 with selectedOffset 1 reads item 4.
        Integer[] s = groupPositions.get(groupPosition);
        if (childPosition == 0) {
            // First item for each section is the header
            String league = null;
            String section = null;
            try {
                league = sections.getJSONObject(s[0]).getJSONArray("l").getJSONObject(s[1] + selectedOffset).getString("c");
                section = sections.getJSONObject(s[0]).getString("c");
            } catch (Exception e) {
            }
            // An entry stays null when its lookup failed.
            String[] ret = new String[]{league, section};
            return ret;
        } else {
            // Rest of sid items are the leagues
            JSONObject item = null;
            try {
                // Child k reads entry k-1 of "m" because child 0 is the header; the result is null
                // when the lookup fails.
                item = sections.getJSONObject(s[0]).getJSONArray("l").getJSONObject(s[1] + selectedOffset).getJSONArray("m").getJSONObject(childPosition - 1);
            } catch (Exception e) {
            }
            return item;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getChildId(int, int)
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseExpandableListAdapter#getChildType(int, int)
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Header, footer and league rows get separate types so recycled views keep their layout;
        // with an empty "m" the count is 2, and child 1 is already the footer.
        if (childPosition == 0) {
            return 0;
        } else if (childPosition == getChildrenCount(groupPosition) - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseExpandableListAdapter#getChildTypeCount()
     */
    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    @SuppressLint("NewApi")
    public View getChildView(int groupPosition, final int secPos, boolean isLastChild, View convertView, ViewGroup parent) {

        Object item = getChild(groupPosition, secPos);

        if (secPos == 0) {
            View retval = convertView;
            // Header item
            if (convertView == null) {
                retval = inflater.inflate(R.layout.sports_menu_header, null);
                View close = retval.findViewById(R.id.close_league);
                close.setOnClickListener(rowClickListener);
            }
            // The close listener is attached only on inflation, but the group index tag is
            // refreshed on every bind, so a recycled header closes the right group.
            retval.findViewById(R.id.close_league).setTag(groupPosition);
            TextView subtitle = (TextView) retval.findViewById(R.id.league_title);
            TextView section = (TextView) retval.findViewById(R.id.subtitle);
            try {
                subtitle.setText("");
                section.setText("");
                String[] obj = (String[]) item;
                subtitle.setText(obj[0]);
                section.setText(obj[1]);
            } catch (Exception e) {
            }
            return retval;
        } else if (isLastChild) {
            // Footer item
            View retval = convertView;
            if (convertView == null) {
                retval = inflater.inflate(R.layout.sports_menu_footer, null);
            }
            return retval;
        } else {
            // League items
            if (convertView == null)
                convertView = inflater.inflate(R.layout.sports_menu_row, null);
            try {
                JSONObject obj = (JSONObject) item;
                String name = obj.getString("c");
                String tag = "0";

                // The first key present among secid, calid, resid and grpid sets the kind and id
                // in the tag array {kind, id, selectedTitle, name}; when none is present, tag
                // stays "0".
                if (obj.has("secid")) {
                    tag = obj.getString("secid");
                    convertView.setTag(new String[]{"secid", tag, selectedTitle, name});
                } else if (obj.has("calid")) {
                    tag = obj.getString("calid");
                    convertView.setTag(new String[]{"calid", tag, selectedTitle, name});
                } else if (obj.has("resid")) {
                    tag = obj.getString("resid");
                    convertView.setTag(new String[]{"resid", tag, selectedTitle, name});
                } else if (obj.has("grpid")) {
                    tag = obj.getString("grpid");
                    convertView.setTag(new String[]{"grpid", tag, selectedTitle, name});
                }

                TextView title = (TextView) convertView.findViewById(R.id.title);
                if (title != null)
                    title.setText(name);

                ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
                if (icon != null) {
                    // The "sec" tag lets setSelectedSection find this icon.
                    icon.setTag("sec" + tag);
                    if (obj.has("tm") && sportIcons.get(obj.getString("tm")) != null)
                        icon.setImageResource(sportIcons.get(obj.getString("tm")));
                    else
                        icon.setImageResource(R.drawable.sports_menu_1);
                    // A non-numeric tag throws here and is caught, leaving the icon's selected
                    // state unchanged.
                    icon.setSelected(selectedSection == Integer.parseInt(tag));
                }
            } catch (Exception e) {
            }

            return convertView;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, a selected item with four "m" entries gives 6 children; any failed lookup
        // gives 0.
        Integer[] p = groupPositions.get(groupPosition);
        // Items of the selected league plus header and footer
        int total = 0;
        try {
            total = sections.getJSONObject(p[0]).getJSONArray("l").getJSONObject(p[1] + selectedOffset).getJSONArray("m").length() + 2;
        } catch (Exception e) {
        }
        return total;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroup(int)
     */
    @Override
    public Object getGroup(int groupPosition) {
        // Title groups return the section title, or "" on failure. Row groups return up to
        // itemsPerRow items starting at p[1], and the first missing index ends the list, so a
        // section's last row can be shorter: 5 items split by 3 leave 2 in the second row.
        Integer[] p = groupPositions.get(groupPosition);
        if (p[1] < 0) {
            try {
                // Get section title (sport)
                String section = sections.getJSONObject(p[0]).getString("c");
                return section;
            } catch (Exception e) {
                return "";
            }
        } else {
            ArrayList<JSONObject> row = new ArrayList<JSONObject>();
            try {
                // Get {$itemsPerRow} tournaments of selected sport
                int i = 0;
                while (i < itemsPerRow) {
                    row.add(sections.getJSONObject(p[0]).getJSONArray("l").getJSONObject(p[1] + i));
                    i++;
                }
            } catch (Exception e) {
            }
            return row;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        return groupCount;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#getGroupId(int)
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseExpandableListAdapter#getGroupType(int)
     */
    @Override
    public int getGroupType(int groupPosition) {
        // The type follows the -1 marker in groupPositions and matches the TextView title layout
        // and the row layouts chosen in getGroupView.
        Integer[] p = groupPositions.get(groupPosition);
        if (p[1] < 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.BaseExpandableListAdapter#getGroupTypeCount()
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    @SuppressLint("NewApi")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Attach click listener
        if (listView == null) {
            // With the consumer installed, group taps change nothing, so only rowClickListener
            // expands or collapses groups.
            listView = (ExpandableListView) parent;
            listView.setOnGroupClickListener(groupClickListener);
        }
        listView.requestFocus();
        Object group = getGroup(groupPosition);
        if (getGroupType(groupPosition) == 0) {
            // Header section item
            TextView header = (TextView) convertView;
            if (header == null) {
                header = (TextView) inflater.inflate(R.layout.sports_header, null);
            }
            header.setText((String) group);
            return header;
        } else {
            // Check if requested a sport poster row

            try {
                String gid = ((JSONObject) ((List<?>) group).get(0)).getString("id");

                // Each prepended sport section fills one title group and one row group, so row
                // group 2k+1 belongs to the k-th sorted sport id; for example group 3 gives index
                // 1.
                int sid = groupPosition / 2;
                // Poster mode applies only when tournaments were supplied and the row's first item
                // is a synthesized sport item.
                if (eventsBySport != null && !eventsBySport.isEmpty() && gid.startsWith("SPORTID:")) {
                    ViewGroup ext = (ViewGroup) convertView;
                    // Poster mode
                    if (ext == null || (Integer) ext.getTag() != 2000) {
                        ext = (ViewGroup) inflater.inflate(R.layout.poster_sport_grid, null);
                        ext.setTag(2000);
                    }
                    ArrayList<Integer> sportIds = new ArrayList<Integer>(eventsBySport.keySet());
                    Collections.sort(sportIds);
                    Integer sid2 = sportIds.get(sid);
                    List<Tournament> deps = eventsBySport.get(sid2);
                    if (deps == null)
                        deps = new ArrayList<Tournament>();
                    final List<Tournament> lst = deps;
                    final ViewGroup target = ext;
                    // Filling is posted to the view's message queue with the sport's tournaments,
                    // or with an empty list when the sport has none.
                    target.post(new SportGridRunnable(this, target, lst));
                    return ext;
                }
            } catch (Exception e) {
            }

            try {
                String gid = ((JSONObject) ((List<?>) group).get(0)).getString("id");
            } catch (Exception e) {
            }

            ViewGroup row = (ViewGroup) convertView;
            if (row == null || (Integer) row.getTag() != 1000) {
                row = (ViewGroup) inflater.inflate(R.layout.sports_row, null);
                row.setTag(1000);
            }
            // Tournament cells
            int i = 0;
            while (i < ((List<?>) group).size()) {
                try {
                    // Add new cells if needed
                    View cell = row.getChildAt(i);
                    // Cells are added as needed and reused, so a row grows when it has more items
                    // than before; surplus cells are hidden further below.
                    if (cell == null) {
                        cell = inflater.inflate(R.layout.sports_cell, row, false);
                        cell.setOnClickListener(rowClickListener);
                        row.addView(cell, i);
                    }
                    // Set callback id
                    final int eventId = Integer.parseInt(((JSONObject) ((List<?>) group).get(i)).getString("id"));
                    // The event id becomes the view id, which rowClickListener reads and the logo
                    // callback uses to find the cell again.
                    cell.setId(eventId);
                    cell.setSelected(eventId == selectedId);
                    cell.setVisibility(View.VISIBLE);

                    // Extract event image name and color
                    String evName = null, evCol = null;
                    // A missing "ev" leaves both values null; a missing "bg" alone keeps evName
                    // and leaves evCol null.
                    try {
                        evName = ((JSONObject) ((List<?>) group).get(i)).getString("ev");
                        evCol = ((JSONObject) ((List<?>) group).get(i)).getString("bg");
                    } catch (Exception e) {
                    }

                    // Set event color on the tag data
                    cell.setTag(evName);
                    // rowClickListener reads this color tag back to color the list when the cell
                    // is clicked; the plain tag set just before holds the image name that the
                    // background callback searches for.
                    cell.setTag(R.id.tagkey_sports_eventcolor, evCol);

                    // Apply background
                    applyRowBackground(cell, eventId, evName, evCol);

                    // Fetch event logo
                    ImageView logo = (ImageView) cell.findViewById(R.id.logo);
                    // A logo that is not outdated is shown from disk at once; otherwise the
                    // placeholder stays until the asynchronous load returns.
                    if (!MediaCache.isOutdated(R.id.cache_sport_league_logo, eventId)) {
                        logo.setImageBitmap(MediaCache.loadFromDisk(R.id.cache_sport_league_logo, eventId));
                    } else {
                        // use preset while loading
                        logo.setImageResource(R.drawable.league_def);
                        MediaCache.load(R.id.cache_sport_league_logo, eventId, new MediaCache.Callback() {
                            @Override
                            public void onResult(Object result, boolean current) {
                                // Actualizar UI despues de carga
                                if (result != null) {
                                    try {
                                        // The cell is looked up again by event id because the
                                        // captured cell may have been rebound. The fade runs only
                                        // for a current logo.
                                        ImageView logo = (ImageView) listView.findViewById(eventId).findViewById(R.id.logo);
                                        logo.setImageBitmap((Bitmap) result);
                                        if (current)
                                            logo.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                    }

                    // Hide subtitle
                    TextView title = (TextView) cell.findViewById(R.id.title);
                    if (title != null) {
                        title.setText("");
                        // The title shows only for an unselected cell without a background image;
                        // its text is set either way.
                        title.setVisibility(eventId == selectedId || evName != null ? View.GONE : View.VISIBLE);
                        title.setText(((JSONObject) ((List<?>) group).get(i)).getString("c"));
                    }
                } catch (Exception e) {
                }
                i++;
            }
            // Hide remaining cells
            i = ((List<?>) group).size();
            // Cells left from a wider earlier binding are hidden and their logo drawable callback
            // is cleared; a missing drawable throws and is caught.
            while (i < row.getChildCount()) {
                // Hide empty cells
                row.getChildAt(i).setVisibility(View.GONE);
                ImageView icon = (ImageView) row.getChildAt(i).findViewById(R.id.logo);
                if (icon != null) {
                    try {
                        icon.getDrawable().setCallback(null);
                        // Release drawing cache
                        icon.destroyDrawingCache();
                    } catch (Exception e) {
                    }
                }
                i++;
            }

            return row;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change whenever rebuild lays groups out anew.
        return false;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Only league rows are selectable, not the header at 0 or the footer at the last index.
        return childPosition != 0 && childPosition < getChildrenCount(groupPosition) - 1;
    }

    /* Listeners */
    public final View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        @SuppressLint("NewApi")
        public void onClick(View v) {
            View touched = v;
            try {
                // A Button click is handled as the header close: its tag is the group index set in
                // getChildView.
                if (touched instanceof Button) {
                    // Close group from league/section header
                    listView.collapseGroup((Integer) v.getTag());
                    expandedGroup = -1;
                    selectedOffset = -1;
                    selectedId = -1;
                    selectedTitle = "";
                    return;
                }

                // Tournament cell clicked
                int evId = v.getId();

                // Views with id 3000 take the other branch and are resolved through their string
                // tag. Any other id is looked up in eventPositions, and an unknown one throws and
                // is caught with no change.
                if (evId != 3000) {

                    int gPos = eventPositions.get(evId)[0];

                    if (evId == selectedId) {
                        // Collapse everything if clicked the selected cell again
                        expandedGroup = -1;
                        selectedOffset = -1;
                        selectedId = -1;
                        selectedTitle = "";
                        listView.collapseGroup(gPos);
                        // Restore position
                        listView.smoothScrollToPosition(gPos);

                        // Clear background
                        listView.setBackgroundResource(0);

                    } else {
                        int newColor;
                        if (v.getTag(R.id.tagkey_sports_eventcolor) != null) {
                            // Background color
                            newColor = Color.parseColor((String) v.getTag(R.id.tagkey_sports_eventcolor));
                        } else {
                            Resources resources = context.getResources();
                            newColor = resources.getColor(R.color.sports_selected);
                        }
                        // Apply bg color
                        v.setBackgroundColor(newColor);

                        // Listview bg color
                        listView.setBackgroundColor(newColor);

                        selectedId = evId;
                        // This column makes getChild and getChildrenCount read the clicked item's
                        // "m" children.
                        selectedOffset = eventPositions.get(evId)[1];

                        try {
                            TextView t = (TextView) v.findViewById(R.id.title);
                            selectedTitle = (String) t.getText();
                        } catch (Exception e) {
                            selectedTitle = "";
                        }

                        // Group already expanded: just refresh its children
                        if (gPos == expandedGroup) {
                            // The group stays open and only its children come from a different
                            // item, so a data refresh is enough.
                            notifyDataSetChanged();
                        } else {
                            // Close previous group
                            listView.collapseGroup(expandedGroup);
                            // Expand selected group
                            if (App.features.canAnimateExpand) {
                                listView.expandGroup(gPos, true);
                            } else {
                                listView.expandGroup(gPos);
                            }
                        }

                        expandedGroup = gPos;
                        // Shift focus (scroll view) to show child items (even on list bottom)
                        if (App.features.canScrollFromTop) {
                            listView.smoothScrollToPositionFromTop(gPos, 0);
                        } else {
                            // Without top scrolling, the list scrolls toward the group's last
                            // child while keeping gPos on screen, e.g. group 4 with 6 children
                            // targets position 10.
                            int numItems = getChildrenCount(gPos);
                            listView.smoothScrollToPosition(gPos + numItems, gPos);
                        }
                    }
                } else {
                    // Tournament item click
                    listView.collapseGroup(expandedGroup);
                    expandedGroup = -1;
                    selectedOffset = -1;
                    selectedId = -1;
                    selectedTitle = "";
                    // Clear background
                    listView.setBackgroundResource(0);
                    // Notify callback if exists
                    String sid = (String) v.getTag();
                    // The listener must also be a CallbackAdapter. Otherwise the cast
                    // throws and the catch drops the selection.
                    if (selectionListener != null && eventsById.containsKey(sid)) {
                        ((CallbackAdapter) selectionListener).onTournamentSelected(eventsById.get(sid));
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    public interface SportSelectListener {
    }
}
