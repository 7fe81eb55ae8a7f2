package unnamed;

/**
 * A row of soccer_player_attribute. The code only deletes rows through it and reads none of its
 * columns.
 */
public final class SoccerPlayerAttribute {
}
