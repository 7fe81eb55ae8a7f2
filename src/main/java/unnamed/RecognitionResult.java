package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sentences a recognition found, best first, and the values (audio statistics) that came
 * with them.
 */
public final class RecognitionResult {
    public final ArrayList<Sentence> sentences;
    public final HashMap<String, String> values;

    public RecognitionResult(ArrayList<Sentence> sentences, HashMap<String, String> values) {
        this.sentences = sentences;
        this.values = values;
    }

    public final Sentence get(int index) {
        return sentences.get(index);
    }

    public final Sentence getSentence(int index) {
        return sentences.get(index);
    }

    /** The best sentence's text, or "" with none. */
    @Override
    public final String toString() {
        return sentences == null || sentences.isEmpty() ? "" : sentences.get(0).toString();
    }
}
