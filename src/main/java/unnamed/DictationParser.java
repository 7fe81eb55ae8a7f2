package unnamed;

/**
 * Reads the results of a dictation, sent as NLSML or plain XML: NLSML is tried first.
 */
public final class DictationParser {
    public final byte[] buffer;

    public DictationParser(byte[] buffer) {
        this.buffer = buffer;
    }

    public static DictationParser parse(byte[] buffer) {
        return new DictationParser(buffer);
    }

    /** The results, or null when neither format yields a sentence. */
    public final RecognitionResult build() throws java.io.IOException {
        XmlParser nlsml = new ResultXmlParser(buffer);
        nlsml.parse();
        if (nlsml.result != null && nlsml.result.sentences != null && !nlsml.result.sentences.isEmpty()) {
            return nlsml.result;
        }
        XmlParser xml = new XmlParser(buffer);
        xml.parse();
        return xml.result != null && xml.result.sentences != null && !xml.result.sentences.isEmpty() ? xml.result : null;
    }
}
