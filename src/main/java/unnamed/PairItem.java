package unnamed;

/** Element type of the ArrayPair arrays; the copies use no member of it. */
public class PairItem {
}
