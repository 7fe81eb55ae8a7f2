/*
 * Builds the update of one tournament_theme row, matched by its theme id, from a ColorScheme;
 * UPDATE OR ABORT stops the statement when a constraint fails.
 */
package unnamed;

/**
 * Update adapter, by theme id, for tournament themes.
 */
public final class ChannelTypeGenreInserter extends EntityWriteAdapter {
    public final int kind;

    public ChannelTypeGenreInserter(BookingDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `tournament_theme` SET `theme_id` = ?,`theme_tbar_bg_color` = ?,`theme_tbar_font_color` = ?,`theme_bbar_bg_color` = ?,`theme_tmenu_bg_color` = ?,`theme_s_icon_bg_color` = ?,`theme_n_icon_bg_color` = ?,`theme_cont_border_color` = ?,`theme_cols_font_color` = ?,`theme_team_font_color` = ?,`theme_date_font_color` = ?,`theme_odd_cell_color` = ?,`theme_even_cell_color` = ?,`theme_stats_font_color` = ? WHERE `theme_id` = ?";
    }

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        ColorScheme theme = (ColorScheme) entity;
        BookingInserter.bindTheme(statement, theme, 0);
        // Parameter 15 is the WHERE placeholder after the fourteen SET columns; it takes the theme
        // id again, so only the row with that id is updated.
        InsertAdapter.bindText(statement, 15, theme.themeId);
    }
}
