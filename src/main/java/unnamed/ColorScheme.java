/*
 * Holds one tournament theme as unchangeable colour strings. The constructor takes the theme id
 * and the thirteen stored colour columns, and copies each column into its own field and into every
 * alias field the screens read. One column can therefore feed several widgets, and a reader gets
 * the same string whichever of its names it uses. No field is derived in any other way.
 */
package unnamed;

/**
 * A tournament's theme (table tournament_theme): colour strings such as "#1A2B3C". The screens read
 * the columns under the names below their constructor assignments.
 */
public final class ColorScheme {
    /**
     * Identifies the theme row; it is stored as given and has no aliases.
     */
    public final String themeId;
    /** The columns: top bar, bottom bar, top menu, selected and normal icons, border, fonts, cells. */
    public final String tbarBg, tbarFont, bbarBg, tmenuBg, sIconBg, nIconBg,
            contBorder, colsFont, teamFont, dateFont, oddCell, evenCell, statsFont;

    /**
     * Every alias is final and is assigned only on its column's chain in the constructor. A new
     * alias has to join one of those chains, or the compiler rejects the class for leaving a final
     * field unassigned.
     */
    public final String backgroundColor, primaryColor, headerColor;
    public final String titleColor, titleTextColor, tabTextColor;
    public final String secondaryColor, tabBackgroundColor;
    public final String selectedTabColor, selectedTabTextColor, highlightColor, accentColor;
    public final String dividerColor, captionColor, subtitleColor;
    public final String textColor, rowTextColor, listTextColor;
    public final String dateColor, secondaryTextColor;
    public final String oddRowColor, rowColor, rowBackgroundColor, evenRowColor, alternateRowColor;
    public final String scoreColor, localValueColor;
    public final String actionBar, background, normal, checked, selectedBackground;

    public ColorScheme(String themeId, String tbarBg, String tbarFont, String bbarBg, String tmenuBg,
                       String sIconBg, String nIconBg, String contBorder, String colsFont,
                       String teamFont, String dateFont, String oddCell, String evenCell,
                       String statsFont) {
        this.themeId = themeId;
        // Java assignment groups right to left, so the chain starts from the parameter and copies
        // it leftwards into every name. The unqualified names on the right of this.tbarBg are
        // fields, since no parameter shares them.
        this.tbarBg = backgroundColor = primaryColor = headerColor = actionBar = tbarBg;
        this.tbarFont = titleColor = titleTextColor = tabTextColor = tbarFont;
        this.bbarBg = secondaryColor = background = bbarBg;
        this.tmenuBg = tabBackgroundColor = tmenuBg;
        // sIconBg is the widest chain: one column fills seven fields. Changing the selected-icon
        // colour therefore also changes the selected tab, tab text, highlight, accent, checked and
        // selected-background colours.
        this.sIconBg = selectedTabColor = selectedTabTextColor = highlightColor = accentColor = checked = selectedBackground = sIconBg;
        this.nIconBg = normal = nIconBg;
        this.contBorder = dividerColor = contBorder;
        this.colsFont = captionColor = subtitleColor = colsFont;
        this.teamFont = textColor = rowTextColor = listTextColor = teamFont;
        this.dateFont = dateColor = secondaryTextColor = dateFont;
        // oddCell fills four names and evenCell three, so striped lists differ between odd and
        // even rows only through these two columns.
        this.oddCell = oddRowColor = rowColor = rowBackgroundColor = oddCell;
        this.evenCell = evenRowColor = alternateRowColor = evenCell;
        this.statsFont = scoreColor = localValueColor = statsFont;
    }
}
