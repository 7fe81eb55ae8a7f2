package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A recognised word: its text, its spoken form if it differs, its start and end in milliseconds,
 * its confidence, its homophones and its alternatives by type.
 */
public final class Word {
    public String text;
    public final String spokenForm;
    public final long start;
    public final long end;
    public final double confidence;
    public final ArrayList<Word> homophones = new ArrayList<>();
    public final HashMap<String, String> alternatives = new HashMap<>();

    public Word(String text, String spokenForm, long start, long end, double confidence) {
        this.text = text;
        this.spokenForm = spokenForm;
        this.start = start;
        this.end = end;
        this.confidence = confidence;
    }

    /** The same word with another text. */
    public final Word toHomophone(String text) {
        return new Word(text, spokenForm, start, end, confidence);
    }

    public final void setAlternative(String type, String text) {
        alternatives.put(type, text);
    }

    @Override
    public final String toString() {
        return text;
    }
}
