/*
 * A name fixed at construction with a count callers can change. toString writes "SoccerPlayType:
 * {", the count and a space, then passes the builder, name and "}" to
 * ConfigAdapter.appendAndBuild.
 */
package unnamed;

public final class PlayType {
    public final String name;
    public int count;

    public PlayType(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return ConfigAdapter.appendAndBuild(new StringBuilder("SoccerPlayType: {").append(count).append(" "), name, "}");
    }
}
