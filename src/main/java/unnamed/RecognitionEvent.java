package unnamed;

/** One result of a recognition transaction: its event name, its text and its data tree. */
public final class RecognitionEvent {
    public final String eventName;
    public final String text;
    public final PdxValue.MapElement result;
    public final boolean finalResult;

    public RecognitionEvent(String eventName, String text, PdxValue.MapElement result, boolean finalResult) {
        this.eventName = eventName;
        this.text = text;
        this.result = result;
        this.finalResult = finalResult;
    }

    public final boolean isFinal() {
        return finalResult;
    }
}
