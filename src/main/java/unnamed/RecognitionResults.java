package unnamed;

import java.util.ArrayList;

/** A recognition's results: one segment per sentence, each the list of its words. */
public final class RecognitionResults {
    public ArrayList segments = new ArrayList();
}
