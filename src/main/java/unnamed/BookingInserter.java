/*
 * Builds and binds INSERT OR REPLACE statements for three tables, chosen by a kind fixed at
 * construction; createQuery and bind switch on the same kind, and each bind fills the placeholders
 * in the order the query lists its columns. bindTheme serves the theme case and binds a fixed
 * array of fourteen strings.
 */
package unnamed;

/**
 * Insert adapter for stadiums (kind 6), player incidences (7) and tournament themes (8). An
 * incidence id bound as 0 is stored as NULL, so SQLite assigns a new one.
 */
public final class BookingInserter extends InsertAdapter {
    /**
     * 6 and 7 are matched; every other value is taken as a tournament theme.
     */
    public final int kind;

    public BookingInserter(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 6:
                return "INSERT OR REPLACE INTO `stadium` (`stadium_id`,`stadium_name`) VALUES (?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `soccer_player_incidence` (`soccer_player_incidence_id`,`soccer_player_incidence_time`,`soccer_player_incidence_type`,`soccer_player_incidence_soccer_player_id`,`soccer_player_incidence_team_id`,`soccer_player_incidence_soccer_match_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `tournament_theme` (`theme_id`,`theme_tbar_bg_color`,`theme_tbar_font_color`,`theme_bbar_bg_color`,`theme_tmenu_bg_color`,`theme_s_icon_bg_color`,`theme_n_icon_bg_color`,`theme_cont_border_color`,`theme_cols_font_color`,`theme_team_font_color`,`theme_date_font_color`,`theme_odd_cell_color`,`theme_even_cell_color`,`theme_stats_font_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        switch (kind) {
            case 6: {
                Stadium2 stadium = (Stadium2) entity;
                bindText(statement, 1, stadium.id);
                bindText(statement, 2, stadium.name);
                return;
            }
            // Six placeholders: the number first, then five strings in the query's column order.
            case 7: {
                SoccerPlayerIncidence incidence = (SoccerPlayerIncidence) entity;
                statement.bindLong(incidence.number, 1);
                bindText(statement, 2, incidence.minute);
                bindText(statement, 3, incidence.type);
                bindText(statement, 4, incidence.playerName);
                bindText(statement, 5, incidence.teamName);
                bindText(statement, 6, incidence.position);
                return;
            }
            default:
                bindTheme(statement, (ColorScheme) entity, 0);
        }
    }

    /** Binds the theme id and its thirteen colours from offset + 1 on. */
    static void bindTheme(SqlStatement statement, ColorScheme theme, int offset) {
        // The array order is the column order of tournament_theme, so a colour added to or moved
        // in the query must move here too.
        String[] values = {theme.themeId, theme.tbarBg, theme.tbarFont, theme.bbarBg, theme.tmenuBg, theme.sIconBg,
                theme.nIconBg, theme.contBorder, theme.colsFont, theme.teamFont, theme.dateFont, theme.oddCell,
                theme.evenCell, theme.statsFont};
        // With offset 0, as bind passes it, values[0] (the theme id) goes to position 1 and
        // values[13] to position 14, the last placeholder.
        for (int i = 0; i < values.length; i++) {
            bindText(statement, offset + i + 1, values[i]);
        }
    }
}
