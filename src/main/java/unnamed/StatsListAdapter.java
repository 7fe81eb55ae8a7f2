/*
 * Feeds a list with tables of sections, each holding a header array "h", row arrays "r" and an
 * optional caption "c". setData stores the JSON and calls buildItems. buildItems flattens sections
 * into list positions, rewrites cells in place (dates to label/time/millis triples, channel pairs,
 * score pairs) and derives per-column weights, role indexes and hide bitmasks; with a "custom" key
 * these are read ready-made from "lengths", "types" and "hideables" instead. getView reads these
 * shared fields to inflate one cell per column and bind text, highlighting a row dated 'Hoy' and,
 * when control is enabled, showing a channel button for games near their start. applyRanksLayouts
 * must run before views are inflated, because layout ids are only read at inflation.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sky.com.App;
import sky.com.R;

public final class StatsListAdapter extends BaseAdapter implements ListAdapter {
    public int captionHeaderLayout = R.layout.stats_list_headercaptioned;
    public int headerLayout = R.layout.stats_list_header;
    public int rowHeaderLayout = R.layout.stats_list_row_header;
    public int rowLayout = R.layout.stats_list_row;
    public int cellSubtitleLayout = R.layout.stats_list_row_cellsubtitle;
    public int cellTuneLayout = R.layout.stats_list_row_celltune;
    public int cellScoreLayout = R.layout.stats_list_row_cellscore;
    /**
     * Not replaced by applyRanksLayouts, so the SKY cell keeps this layout in both styles.
     */
    public final int cellSkyLayout = R.layout.stats_list_row_cellsky;
    public int cellLayout = R.layout.stats_list_row_cell;
    public int rowColor = R.color.stats_row;
    // -1 means "not set", the layout's own colour is kept
    public int captionTextColor = -1;
    public int firstColumnTextColor = -1;
    public int otherColumnTextColor = -1;
    public int evenRowBackground = -1;
    public int oddRowBackground = -1;
    public boolean hideColumns;
    /**
     * Per section, bit i set means column i may be hidden; layoutParamsFor only reads it when
     * hideColumns is true.
     */
    public int[] hiddenMasks;
    // position -> { section, row (-1 for the section header), view type }
    public HashMap itemIndex;
    /**
     * One map per section from column role ("Pos", "Fecha", "Canal", "Resultado", "PPE", "SKY") to
     * column index; getView looks roles up here to pick cell layouts and behaviour.
     */
    public ArrayList columnIndexes;
    /**
     * Per section and column, the layout weight used by layoutParamsFor; in the computed path it
     * is the average characters per cell.
     */
    public float[][] columnWidths;
    public final Context context;
    /**
     * Null when control is disabled; getView only attaches it inside a block that checks the same
     * flag.
     */
    public final ScoreClickListener clickListener;
    public JSONArray sections;
    /**
     * 0 by default; setData sets 1 when the data carries "calid" or "resid", which stops headers
     * from counting toward column widths and the row divisor.
     */
    public int  sourceType;
    public JSONObject data;

    @SuppressLint("UseSparseArrays")
	public StatsListAdapter(final Context context) {
        this.context = context;
        this.itemIndex = new HashMap();
        if (App.flags.controlEnabled)
            this.clickListener = new ScoreClickListener();
        else
            this.clickListener = null;
    }

    @SuppressLint("UseSparseArrays")
	public final void buildItems() throws JSONException {
        int counter = 0;

        // A fresh map, so positions from earlier data are dropped. Each section takes one position
        // for its header, then one per row; e.g. sections with 2 and 1 rows give 0:{0,-1,2},
        // 1:{0,0,0}, 2:{0,1,0}, 3:{1,-1,3}, 4:{1,0,1}.
        this.itemIndex = new HashMap();
        for (int s=0; s<this.sections.length(); s++){
            // Header view types are offset by the section count, so they stay apart from the row
            // types 0..n-1; getViewTypeCount returns 2n to match.
            this.itemIndex.put(counter++, new Integer[]{ s, -1, s+this.sections.length() });
            JSONArray rows = this.sections.getJSONObject(s).getJSONArray("r");
            for (int r=0; r<rows.length(); r++){
                this.itemIndex.put(counter++, new Integer[]{ s, r, s });
            }
        }
        // Sized per section here; the inner arrays are filled by either the computed or the custom
        // branch below.
        this.columnWidths = new float[this.sections.length()][0];
        this.columnIndexes = new ArrayList();
        this.hideColumns = context.getResources().getBoolean(R.bool.stats_hide_columns);
        this.hiddenMasks = new int[this.sections.length()];
        // Parsing state shared by every date cell in every section; pattern and time zone are
        // switched per cell, so each use sets them before parsing or formatting.
        DateParser dateParser = new DateParser();
        dateParser.formatter = new SimpleDateFormat("", new Locale("es", "MX"));
        dateParser.calendar = new GregorianCalendar();
        dateParser.timePattern = Pattern.compile("[0-2]?[0-9]:[0-5][0-9]");
        // Without "custom" the layout metadata is derived from the cell contents; otherwise it is
        // copied from the data.
        if (!this.data.has("custom")) {
            for (int s = 0; s < this.sections.length(); s++) {
                JSONObject section = this.sections.getJSONObject(s);
                // Divisor for per-row averages; the header counts as a row only for sourceType 0,
                // e.g. 3 rows give 4, or 3 otherwise.
                float totalRows = section.getJSONArray("r").length() + 1;
                if (this.sourceType != 0)
                    totalRows--;
                // csum[i] accumulates the character length of column i over the header and all
                // rows.
                int[] csum = new int[section.getJSONArray("h").length()];
                // Role name to column index for this section; if two headers match the same role,
                // the later index wins.
                HashMap candidates = new HashMap();
                for (int i = 0; i < csum.length; i++) {
                    String header = section.getJSONArray("h").getString(i);
                    // Headers reset to "" below add no width; the marcadorA and marcadorB headers
                    // are also blanked in the JSON itself, and a SKY header is renamed in place.
                    if (header.equals("Pos")) {
                        candidates.put("Pos", i);
                    } else if (header.contains("Fecha")) {
                        candidates.put("Fecha", i);
                    } else if (header.equals("Canal")) {
                        candidates.put("Canal", i);
                    } else if (header.equals("Resultado")) {
                        candidates.put("Resultado", i);
                        header = "";
                    } else if (header.equals("marcadorA")) {
                        candidates.put("marcadorA", i);
                        section.getJSONArray("h").put(i, "");
                        header = "";
                    } else if (header.equals("marcadorB")) {
                        candidates.put("marcadorB", i);
                        section.getJSONArray("h").put(i, "");
                        header = "";
                    } else if (header.equals("PPE")) {
                        candidates.put("PPE", i);
                        header = "";
                    } else if (header.equals("SKY")) {
                        candidates.put("SKY", i);
                        section.getJSONArray("h").put(i, "Exclusivo");
                        header = "";
                    }
                    // Header length counts only for sourceType 0; for the blanked roles header is
                    // "" here, so it adds nothing either way.
                    csum[i] = this.sourceType == 0 ? header.length() : 0;
                }
                for (int i = 0; i < section.getJSONArray("r").length(); i++) {
                    JSONArray row = section.getJSONArray("r").getJSONArray(i);
                    for (int j = 0; j < row.length(); j++) {
                        // JSON nulls become "" so the getString calls below work on every cell.
                        if (row.get(j) == JSONObject.NULL) {
                            row.put(j, "");
                        }
                        Date date;
                        // Date column; empty cells add no width and are left unchanged.
                        if (candidates.containsKey("Fecha") && j == (Integer) candidates.get("Fecha")) {
                            if (row.getString(j).length() == 0)
                                continue;
                            String text = row.getString(j);
                            // First attempt: the strict "dd-MM-yy HH:mm" form, read as Mexico City
                            // time.
                            dateParser.formatter.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
                            dateParser.formatter.applyPattern("dd-MM-yy HH:mm");
                            try {
                                date = dateParser.formatter.parse(text);
                            } catch (ParseException e) {
                                date = null;
                                // Fallback accepting '/' or '-', a numeric or abbreviated month, a
                                // two- or four-digit year and an optional H:mm anywhere. Example
                                // "15/ago/19": parts 15, ago, 19; "ago" maps to 8, stored as 7 for
                                // Calendar; "19".substring(0,4) throws, so two digits give 19, and
                                // 19 < 40 makes 2019; no time is found, so the second stays 1.
                                dateParser.calendar.setTimeZone(TimeZone.getTimeZone("America/Mexico_City"));
                                try {
                                    int day, month, year;
                                    String date2 = text.replaceAll("/", "-");
                                    String[] units = date2.split("-");
                                    parsing:
                                    if (units.length >= 3 && (day = Integer.parseInt(units[0])) != 0) {
                                        try {
                                            month = Integer.parseInt(units[1]) - 1;
                                        } catch (Exception e2) {
                                            // Month text shorter than three characters throws
                                            // inside this catch and reaches the outer catch,
                                            // leaving date null.
                                            String monthStr = units[1].trim().toLowerCase().substring(0, 3);
                                            if (!DateParser.monthIndex.containsKey(monthStr))
                                                break parsing;
                                            month = (Integer) DateParser.monthIndex.get(monthStr) - 1;
                                        }
                                        try {
                                            year = Integer.parseInt(units[2].substring(0, 4));
                                        } catch (Exception e2) {
                                            year = Integer.parseInt(units[2].substring(0, 2));
                                        }
                                        // Two-digit years 0-39 map to 2000s and 40-98 to 1900s;
                                        // four-digit years pass unchanged.
                                        if (year < 40)
                                            year += 2000;
                                        else if (year < 99)
                                            year += 1900;
                                        // a second of 1 marks dates that came without a time
                                        int secondOfMinute = 1;
                                        int minuteOfHour = 0;
                                        int hourOfDay = 0;
                                        // The first H:mm match in the text supplies the time and
                                        // sets the second to 0, which marks the date as timed.
                                        Matcher m = dateParser.timePattern.matcher(date2);
                                        if (m.find()) {
                                            String hourMinute = m.group();
                                            int colon = hourMinute.indexOf(':');
                                            hourOfDay = Integer.parseInt(hourMinute.substring(0, colon));
                                            minuteOfHour = Integer.parseInt(hourMinute.substring(colon + 1, hourMinute.length()));
                                            secondOfMinute = 0;
                                        }
                                        // Milliseconds are not set here; only the fields passed
                                        // change.
                                        dateParser.calendar.set(year, month, day, hourOfDay, minuteOfHour, secondOfMinute);
                                        date = dateParser.calendar.getTime();
                                    }
                                } catch (Exception e2) {
                                    date = null;
                                }
                            }
                            // Relabel relative to today; both dates are read and formatted in the
                            // device's default zone.
                            if (date != null) {
                                Date now = new Date();
                                dateParser.formatter.setTimeZone(TimeZone.getDefault());
                                dateParser.calendar.setTimeZone(TimeZone.getDefault());
                                dateParser.calendar.setTime(now);
                                int currentYear = dateParser.calendar.get(Calendar.YEAR);
                                int currentMonth = dateParser.calendar.get(Calendar.MONTH);
                                int currentDay = dateParser.calendar.get(Calendar.DAY_OF_MONTH);
                                dateParser.calendar.setTime(date);
                                int currentGameYear = dateParser.calendar.get(Calendar.YEAR);
                                int currentGameMonth = dateParser.calendar.get(Calendar.MONTH);
                                int currentGameDay = dateParser.calendar.get(Calendar.DAY_OF_MONTH);
                                // Same year and month with a day not yet past gives a relative
                                // label: difference 0 prints 'Hoy', 1 'Mañana', 2 'Este' plus
                                // weekday, more the weekday and day; e.g. today the 10th and a
                                // game on the 12th gives 'Este' and the weekday. Other dates in
                                // the same year use "d MMM"; other years add a two-digit year
                                // after a literal apostrophe.
                                if (currentGameYear == currentYear) {
                                    if (currentGameMonth == currentMonth && currentGameDay >= currentDay) {
                                        switch (currentGameDay - currentDay) {
                                            case 0:
                                                dateParser.formatter.applyLocalizedPattern("'Hoy'");
                                                break;
                                            case 1:
                                                dateParser.formatter.applyLocalizedPattern("'Mañana'");
                                                break;
                                            case 2:
                                                dateParser.formatter.applyLocalizedPattern("'Este' EEEE");
                                                break;
                                            default:
                                                dateParser.formatter.applyLocalizedPattern("EEEE d");
                                                break;
                                        }
                                    } else
                                        dateParser.formatter.applyLocalizedPattern("d MMM");
                                } else
                                    dateParser.formatter.applyLocalizedPattern("d MMM ''yy");
                                // The label always comes first; the clock time is added only for
                                // timed dates, told apart by the second not being 1 while the
                                // calendar still holds the game date.
                                ArrayList dateList = new ArrayList();
                                dateList.add(dateParser.formatter.format(date));
                                if (dateParser.calendar.get(Calendar.SECOND) != 1) {
                                    dateParser.formatter.applyPattern("h:mm a");
                                    dateList.add(dateParser.formatter.format(date));
                                }
                                // The cell becomes [label, time or "", epoch millis]; getView
                                // shows index 0, uses 1 as subtitle and 2 for the live-window
                                // check.
                                JSONArray dateArray = new JSONArray();
                                dateArray.put(dateList.get(0));
                                dateArray.put(dateList.size() > 1 ? dateList.get(1) : "");
                                dateArray.put(date.getTime());
                                row.put(j, dateArray);
                                // Only the label length counts toward the width.
                                csum[j] += ((String) dateList.get(0)).length();
                            } else
                                csum[j] += row.getString(j).length();
                        } else if (candidates.containsKey("Canal") && j == (Integer) candidates.get("Canal")) {
                            if (row.getString(j).length() == 0)
                                continue;
                            // Channel column: "a/b" with equal halves collapses to one string,
                            // different halves become a two-element array whose second entry
                            // getView tunes to; either way it counts 5 characters.
                            String[] channels = row.getString(j).split("/");
                            if (channels != null && channels.length == 2) {
                                if (channels[0].equals(channels[1]))
                                    row.put(j, channels[0]);
                                else {
                                    JSONArray channelArray = new JSONArray();
                                    channelArray.put(channels[0]);
                                    channelArray.put(channels[1]);
                                    row.put(j, channelArray);
                                }
                                csum[j] += 5;
                            } else
                                csum[j] += row.getString(j).length();
                        } else if (candidates.containsKey("Resultado") && j == (Integer) candidates.get("Resultado")) {
                            // Result column: empty or "-" becomes ["-","-"] and "2-1" becomes
                            // ["2","1"], both counting 7; text without '-' stays a string and
                            // counts its length.
                            if (row.getString(j).length() == 0 || row.getString(j).equals("-")) {
                                JSONArray scoreArray = new JSONArray();
                                scoreArray.put("-");
                                scoreArray.put("-");
                                row.put(j, scoreArray);
                                csum[j] += 7;
                            } else {
                                String[] scores = row.getString(j).split("-");
                                if (scores.length > 1) {
                                    JSONArray scoreArray = new JSONArray();
                                    scoreArray.put(scores[0]);
                                    scoreArray.put(scores[1]);
                                    row.put(j, scoreArray);
                                    csum[j] += 7;
                                } else
                                    csum[j] += row.getString(j).length();
                            }
                        } else if (candidates.containsKey("marcadorA") && j == (Integer) candidates.get("marcadorA")) {
                            // Split score: the marcadorA cell becomes [A, B], with B read from the
                            // same row's marcadorB column, so the pair renders as one result cell;
                            // the marcadorB cells stay in the row and are sized to zero below.
                            csum[j] += 3;
                            if (candidates.containsKey("marcadorB")) {
                                JSONArray marcadores = new JSONArray();
                                marcadores.put(row.getString(j));
                                marcadores.put(row.getString((Integer) candidates.get("marcadorB")));
                                row.put(j, marcadores);
                                csum[j] += 4;
                            }
                        } else
                            csum[j] += row.getString(j).length();
                    }
                }
                // Date columns get at least 8 characters per row, e.g. 4 rows and csum 20 become
                // 32.
                if (candidates.containsKey("Fecha")) {
                    int f = (Integer) candidates.get("Fecha");
                    if ((float) csum[f] < totalRows * 8)
                        csum[f] = (int) (8 * totalRows);
                }
                // Channel columns are fixed at 5 per row. csum is 0 only when every cell was empty
                // and the header was not counted (sourceType not 0); the role is then dropped, so
                // no tune cells or buttons are made.
                if (candidates.containsKey("Canal")) {
                    int c = (Integer) candidates.get("Canal");
                    if (csum[c] == 0)
                        candidates.remove("Canal");
                    else
                        csum[c] = (int) (5 * totalRows);
                }
                // The merged pair takes the Resultado role and header at the marcadorA column, and
                // the marcadorB column gets zero width.
                if (candidates.containsKey("marcadorA")) {
                    candidates.put("Resultado", (Integer) candidates.get("marcadorA"));
                    candidates.remove("marcadorA");
                }
                if (candidates.containsKey("marcadorB")) {
                    csum[(Integer) candidates.get("marcadorB")] = 0;
                    candidates.remove("marcadorB");
                }
                if (candidates.containsKey("Resultado")) {
                    int r = (Integer) candidates.get("Resultado");
                    section.getJSONArray("h").put(r, "Resultado");
                }
                // PPE and SKY columns get fixed widths of 3 and 5 per row when they have any
                // content, and their bits are set in the hide mask; e.g. SKY at column 5 sets the
                // value 32.
                int hiddenMask = 0;
                if (candidates.containsKey("PPE")) {
                    int r = (Integer) candidates.get("PPE");
                    csum[r] = (int) (csum[r] > 0 ? 3 * totalRows : 0);
                    hiddenMask |= 1 << r;
                }
                if (candidates.containsKey("SKY")) {
                    int r = (Integer) candidates.get("SKY");
                    csum[r] = (int) (csum[r] > 0 ? 5 * totalRows : 0);
                    hiddenMask |= 1 << r;
                }
                // Weight is the rounded-up average per row, e.g. csum 30 over 4 rows gives
                // ceil(7.5) = 8.
                this.columnWidths[s] = new float[csum.length];
                for (int i = 0; i < csum.length; i++)
                    this.columnWidths[s][i] = (float) Math.ceil((float) csum[i] / totalRows);
                this.columnIndexes.add(candidates);
                this.hiddenMasks[s] = hiddenMask;
            }
        } else {
            // A JSONException from any of these reads propagates to setData, which swallows it;
            // fields assigned before the failure stay as set.
            JSONArray lengths = this.data.getJSONArray("lengths");
            if (lengths != null) {
                // Iterates columnWidths.length, equal to the section count, so "lengths" needs one
                // entry per section.
                for (int s = 0; s < this.columnWidths.length; s++) {
                    JSONArray section = lengths.getJSONArray(s);
                    this.columnWidths[s] = new float[section.length()];
                    for (int i = 0; i < this.columnWidths[s].length; i++)
                        this.columnWidths[s][i] = (float) section.getDouble(i);
                }
            }
            JSONArray indexes = this.data.getJSONArray("types");
            // Keys of each "types" object become role names and their ints the column indexes, the
            // same shape the computed path builds.
            if (indexes != null) {
                for (int s = 0; s < this.sections.length(); s++) {
                    JSONObject index = indexes.getJSONObject(s);
                    Iterator i = index.keys();
                    HashMap map = new HashMap();
                    while (i.hasNext()) {
                        String key = (String) i.next();
                        map.put(key, index.getInt(key));
                    }
                    this.columnIndexes.add(map);
                }
            }
            // Masks load only when hiding is enabled; otherwise hiddenMasks is null, and
            // layoutParamsFor checks hideColumns before reading it.
            if (this.hideColumns) {
                JSONArray masks = this.data.getJSONArray("hideables");
                if (masks != null) {
                    for (int i = 0; i < this.hiddenMasks.length; i++)
                        this.hiddenMasks[i] = masks.getInt(i);
                }
            } else
                this.hiddenMasks = null;
        }
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    /**
     * Columns share the row width by weight: zero width with columnWidths as weight. A hidden
     * column, or any lookup failure such as an index outside the arrays, gets a zero-size,
     * zero-weight slot.
     */
    public final LinearLayout.LayoutParams layoutParamsFor(int sectionId, int columnId) {
        try {
            if (this.hideColumns && (this.hiddenMasks[sectionId] & 1 << columnId) != 0)
                return new LinearLayout.LayoutParams(0, 0, 0);
            else
                return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) this.columnWidths[sectionId][columnId]);
        } catch (Exception e) {
            return new LinearLayout.LayoutParams(0, 0, 0);
        }
    }

    /**
     * Replaces the data and rebuilds all derived state; failures are swallowed, and if "s" is
     * missing, sections stays an empty array and itemIndex is not rebuilt.
     */
    public final void setData(JSONObject data) {
        this.data = data;
        this.sections = new JSONArray();
        try {
            this.sections = this.data.getJSONArray("s");
            this.sourceType = 0;
            if (this.data.has("calid"))
                this.sourceType = 1;
            else if (this.data.has("resid"))
                this.sourceType = 1;
            this.buildItems();
        } catch (Exception e) {
        }
    }

    /**
     * Switches to the ranks layouts and a transparent row colour; headerLayout replaces the
     * captioned header only when positive. It affects only views inflated afterwards.
     */
    public final void applyRanksLayouts(int headerLayout) {
        if (headerLayout > 0)
            this.captionHeaderLayout = headerLayout;
        this.headerLayout = R.layout.wc_ranks_list_header;
        this.rowHeaderLayout = R.layout.wc_ranks_row_header;
        this.rowLayout = R.layout.wc_ranks_row;
        this.cellSubtitleLayout = R.layout.wc_ranks_cell_subtitle;
        this.cellTuneLayout = R.layout.wc_ranks_cell_tune;
        this.cellScoreLayout = R.layout.wc_ranks_cell_score;
        this.cellLayout = R.layout.wc_ranks_cell;
        this.rowColor = R.color.transparent;
    }

    @Override
    public final int getCount() {
        return this.itemIndex.size();
    }

    @Override
    public final Object getItem(int position) {
        try {
            // Header positions return the section's "h" array and rows their "r" entry, both as
            // rewritten by buildItems; an unknown position yields null.
            Integer[] indexes = (Integer[]) this.itemIndex.get(position);
            if (indexes[1] == -1)
                return sections.getJSONObject(indexes[0]).getJSONArray("h");
            else
                return sections.getJSONObject(indexes[0]).getJSONArray("r").getJSONArray(indexes[1]);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        try {
            Integer[] indexes = (Integer[]) this.itemIndex.get(position);
            // Type s for rows and s plus the section count for headers, so a recycled view always
            // comes from the same section and kind and already has the right cells.
            return indexes[2];
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout rowLayout = (LinearLayout) convertView;
        // Positions must be below getCount(); these lookups have no guard.
        int sectionPosition = ((Integer[]) this.itemIndex.get(position))[0];
        int rowPosition = ((Integer[]) this.itemIndex.get(position))[1];
        JSONArray items = (JSONArray) this.getItem(position);
        if (rowPosition == -1) {
            String caption = "";
            try {
                // A missing caption leaves "" and selects the plain header layout.
                caption = this.sections.getJSONObject(sectionPosition).getString("c");
            } catch (Exception e) {
            }

            // A new header view gets one header cell per column, sized by layoutParamsFor; a
            // recycled one already has them because header types are per section.
            if (convertView == null) {
                if (caption.length() != 0) {
                    view = vi.inflate(this.captionHeaderLayout, null);
                    ((TextView) view.findViewById(R.id.caption)).setText(caption);
                    if (this.captionTextColor != -1)
                        ((TextView) view.findViewById(R.id.caption)).setTextColor(this.captionTextColor);
                    rowLayout = (LinearLayout) view.findViewById(R.id.header);
                } else {
                    view = vi.inflate(this.headerLayout, null);
                    rowLayout = (LinearLayout) view;
                }
                for (int i = 0; i < items.length(); i++) {
                    TextView cellLayout = (TextView) vi.inflate(this.rowHeaderLayout, null);
                    rowLayout.addView(cellLayout, i, this.layoutParamsFor(sectionPosition, i));
                }
            } else if (caption.length() != 0)
                rowLayout = convertView.findViewById(R.id.header);

            // Header text is rebound on every call; a failing cell is skipped without stopping the
            // rest.
            for (int i = 0; i < items.length(); i++) {
                try {
                    TextView cellView = (TextView) rowLayout.getChildAt(i);
                    cellView.setText(items.getString(i));
                    if (this.captionTextColor != -1)
                        cellView.setTextColor(this.captionTextColor);
                } catch (Exception e) {
                }
            }
            return view;
        } else {
            if (convertView == null) {
                view = vi.inflate(this.rowLayout, null);
                rowLayout = (LinearLayout) view;
                for (int i = 0; i < items.length(); i++) {
                    try {
                        // Cell layout by column role, checked in the order Fecha, Canal,
                        // Resultado, SKY; other columns get a plain text cell for a string value
                        // (one line for Pos) and the two-line subtitle cell for an array.
                        if (((HashMap) this.columnIndexes.get(sectionPosition)).get("Fecha") != null && (Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("Fecha") == i) {
                            LinearLayout layout = (LinearLayout) vi.inflate(this.cellSubtitleLayout, null);
                            rowLayout.addView(layout, i, this.layoutParamsFor(sectionPosition, i));
                        } else if (((HashMap) this.columnIndexes.get(sectionPosition)).get("Canal") != null && (Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("Canal") == i) {
                            LinearLayout layout = (LinearLayout) vi.inflate(this.cellTuneLayout, null);
                            rowLayout.addView(layout, i, this.layoutParamsFor(sectionPosition, i));
                        } else if (((HashMap) this.columnIndexes.get(sectionPosition)).get("Resultado") != null && (Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("Resultado") == i) {
                            LinearLayout layout = (LinearLayout) vi.inflate(this.cellScoreLayout, null);
                            rowLayout.addView(layout, i, this.layoutParamsFor(sectionPosition, i));
                        } else if (((HashMap) this.columnIndexes.get(sectionPosition)).get("SKY") != null && (Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("SKY") == i) {
                            LinearLayout layout = (LinearLayout) vi.inflate(this.cellSkyLayout, null);
                            rowLayout.addView(layout, i, this.layoutParamsFor(sectionPosition, i));
                        } else if (items.get(i) instanceof String) {
                            TextView layout = (TextView) vi.inflate(this.cellLayout, null);
                            if (((HashMap) this.columnIndexes.get(sectionPosition)).get("Pos") != null && (Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("Pos") == i)
                                layout.setLines(1);
                            rowLayout.addView(layout, i, this.layoutParamsFor(sectionPosition, i));
                        } else {
                            LinearLayout layout = (LinearLayout) vi.inflate(this.cellSubtitleLayout, null);
                            rowLayout.addView(layout, i, this.layoutParamsFor(sectionPosition, i));
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Reset first so a recycled row that was highlighted loses it unless this row is also
            // dated 'Hoy'.
            rowLayout.setBackgroundResource(this.rowColor);
            boolean isCurrentGame = false;
            for (int i = 0; i < items.length(); i++) {
                try {
                    // Array cells show their first element as the main text.
                    String item = items.get(i) instanceof JSONArray ? items.getJSONArray(i).getString(0) : items.getString(i);
                    if (((HashMap) this.columnIndexes.get(sectionPosition)).get("SKY") != null && (Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("SKY") == i) {
                        // The SKY cell only toggles its exclusive marker, shown when the value is
                        // non-empty.
                        View exclusive = rowLayout.getChildAt((Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("SKY")).findViewById(R.id.exclusive);
                        DialogToastUtil.setVisibleIf(exclusive, item.length() > 0);
                    } else {
                        // A 'Hoy' label in the date column marks today's game and highlights the
                        // row.
                        if (item.equals("Hoy") && ((HashMap) this.columnIndexes.get(sectionPosition)).get("Fecha") != null && (Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("Fecha") == i) {
                            isCurrentGame = true;
                            rowLayout.setBackgroundResource(R.color.stats_row_currentgame);
                        }
                        TextView textView = (TextView) rowLayout.getChildAt(i).findViewById(android.R.id.text1);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(item);
                        if (this.firstColumnTextColor != -1 && i == 0)
                            textView.setTextColor(this.firstColumnTextColor);
                        if (this.otherColumnTextColor != -1 && i > 0)
                            textView.setTextColor(this.otherColumnTextColor);
                        // Cells with a second text view take their subtitle from array element 1;
                        // it is hidden first and stays hidden when that entry is empty or the
                        // value is a plain string, whose getJSONArray call throws into the catch.
                        TextView textView2 = (TextView) rowLayout.getChildAt(i).findViewById(android.R.id.text2);
                        if (textView2 != null) {
                            textView2.setVisibility(View.GONE);
                            item = items.getJSONArray(i).getString(1);
                            if (item.length() > 0) {
                                textView2.setText(item);
                                textView2.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Channel button: hidden first so recycled rows do not keep one, then shown only for
            // today's game within the time window.
            if (App.flags.controlEnabled && ((HashMap) this.columnIndexes.get(sectionPosition)).get("Canal") != null) {
                Button button = null;
                int columnId = (Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("Canal");
                if (rowLayout.getChildAt(columnId) != null)
                    button = rowLayout.getChildAt(columnId).findViewById(android.R.id.button1);
                if (button != null)
                    button.setVisibility(View.GONE);
                if (isCurrentGame) {
                    // Check live state
                    int f = (Integer) ((HashMap) this.columnIndexes.get(sectionPosition)).get("Fecha");
                    try {
                        long diff = 0;
                        // Timed dates compare now with the stored millis; date-only cells keep
                        // diff 0, which lies inside the window.
                        if (items.getJSONArray(f).getString(1).length() > 0) {
                            long unix = Long.parseLong(items.getJSONArray(f).getString(2));
                            diff = new Date().getTime() - unix;
                        }
                        if (diff > -300000 && diff < 10800000) { // from five minutes before the start to three hours after
                            int tuning;
                            try {
                                // The tuning number comes from the second channel when the cell
                                // holds a pair, else from the whole string; anything non-numeric
                                // gives 0 and no button.
                                tuning = Integer.parseInt(items.get(columnId) instanceof JSONArray ? items.getJSONArray(columnId).getString(1) : items.getString(columnId));
                            } catch (Exception e) {
                                tuning = 0;
                            }
                            if (tuning > 0 && SkyRemote.isConnected()) {
                                // When the lookup above found no button, the stub is inflated and
                                // the listener attached; otherwise the existing button is shown
                                // again.
                                if (button == null) {
                                    ViewStub stub = rowLayout.getChildAt(columnId).findViewById(R.id.stub);
                                    button = (Button) stub.inflate();
                                    button.setOnClickListener(this.clickListener);
                                } else
                                    button.setVisibility(View.VISIBLE);
                                button.setText(tuning + "");
                                // The button replaces both text lines of the channel cell.
                                rowLayout.getChildAt(columnId).findViewById(android.R.id.text1).setVisibility(View.GONE);
                                rowLayout.getChildAt(columnId).findViewById(android.R.id.text2).setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Even and odd colours, when set, override the row colour; parity counts rows within
            // the section, so every section starts with an even row.
            if (view != null)
                if (rowPosition % 2 == 0) {
                    if (this.evenRowBackground != -1)
                        view.setBackgroundColor(this.evenRowBackground);
                } else {
                    if (this.oddRowBackground != -1)
                        view.setBackgroundColor(this.oddRowBackground);
                }
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        int max = 1;
        try {
            // Two types per section, rows and header, never below 1.
            max = Math.max(1, this.sections.length() * 2);
        } catch (Exception e) {
        }
        return max;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return this.itemIndex.size() == 0;
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver arg0) {
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver arg0) {
    }

    /**
     * Holder for the parsing objects that buildItems configures and reuses across cells.
     */
    public static final class DateParser {
        /**
         * Lower-case three-letter month abbreviations to 1-based month numbers; buildItems
         * subtracts 1 for Calendar.
         */
        public static final HashMap monthIndex = new HashMap();
        public Pattern timePattern;
        public SimpleDateFormat formatter;
        public GregorianCalendar calendar;

        static {
            monthIndex.put("ene", 1); monthIndex.put("feb", 2);
            monthIndex.put("mar", 3); monthIndex.put("abr", 4);
            monthIndex.put("may", 5); monthIndex.put("jun", 6);
            monthIndex.put("jul", 7); monthIndex.put("ago", 8);
            monthIndex.put("sep", 9); monthIndex.put("oct", 10);
            monthIndex.put("nov", 11); monthIndex.put("dic", 12);
        }
    }
}
