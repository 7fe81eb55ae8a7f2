package unnamed;

/**
 * The stage of a match as the feed gives it ("stg"), with its order ("stgo").
 */
public final class SoccerStage {
    public final String name;
    public int stageOrder;

    public SoccerStage(String name) {
        this.name = name;
    }
}
