package unnamed;

/** A named value of an interpretation (a slot or a detail). */
public final class ResultProperty {
    public final String name;
    public final String value;

    public ResultProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
