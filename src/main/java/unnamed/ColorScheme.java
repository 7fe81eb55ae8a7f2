package unnamed;

/**
 * A tournament's theme (table tournament_theme): colour strings such as "#1A2B3C". The screens read
 * the columns under the names below their constructor assignments.
 */
public final class ColorScheme {
    public final String id;
    /** The columns: top bar, bottom bar, top menu, selected and normal icons, border, fonts, cells. */
    public final String tbarBgColor, tbarFontColor, bbarBgColor, tmenuBgColor, sIconBgColor, nIconBgColor,
            contBorderColor, colsFontColor, teamFontColor, dateFontColor, oddCellColor, evenCellColor, statsFontColor;

    public final String backgroundColor, primaryColor, headerColor;
    public final String titleColor, titleTextColor, tabTextColor;
    public final String secondaryColor, tabBackgroundColor;
    public final String selectedTabColor, selectedTabTextColor, highlightColor, accentColor;
    public final String dividerColor, captionColor, subtitleColor;
    public final String textColor, rowTextColor, listTextColor;
    public final String dateColor, secondaryTextColor;
    public final String oddRowColor, rowColor, rowBackgroundColor, evenRowColor, alternateRowColor;
    public final String scoreColor, localValueColor;

    public ColorScheme(String id, String tbarBgColor, String tbarFontColor, String bbarBgColor, String tmenuBgColor,
                       String sIconBgColor, String nIconBgColor, String contBorderColor, String colsFontColor,
                       String teamFontColor, String dateFontColor, String oddCellColor, String evenCellColor,
                       String statsFontColor) {
        this.id = id;
        this.tbarBgColor = backgroundColor = primaryColor = headerColor = tbarBgColor;
        this.tbarFontColor = titleColor = titleTextColor = tabTextColor = tbarFontColor;
        this.bbarBgColor = secondaryColor = bbarBgColor;
        this.tmenuBgColor = tabBackgroundColor = tmenuBgColor;
        this.sIconBgColor = selectedTabColor = selectedTabTextColor = highlightColor = accentColor = sIconBgColor;
        this.nIconBgColor = nIconBgColor;
        this.contBorderColor = dividerColor = contBorderColor;
        this.colsFontColor = captionColor = subtitleColor = colsFontColor;
        this.teamFontColor = textColor = rowTextColor = listTextColor = teamFontColor;
        this.dateFontColor = dateColor = secondaryTextColor = dateFontColor;
        this.oddCellColor = oddRowColor = rowColor = rowBackgroundColor = oddCellColor;
        this.evenCellColor = evenRowColor = alternateRowColor = evenCellColor;
        this.statsFontColor = scoreColor = localValueColor = statsFontColor;
    }
}
