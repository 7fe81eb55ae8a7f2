/*
 * Keeps a recognised sentence's words in order with its confidence, and renders them as text
 * joined by single spaces.
 */
package unnamed;

import java.util.ArrayList;

/** A recognised sentence: its words in order and its confidence. */
public final class Sentence {
    public final ArrayList<Word> words = new ArrayList<>();
    public double confidence;

    public final Word getWord(int index) {
        return words.get(index);
    }

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder();
        for (Word word : words) {
            // A space goes in only once some text exists, so there is no leading space; an empty
            // word list gives "".
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(word.text);
        }
        return text.toString();
    }
}
