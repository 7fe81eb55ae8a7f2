package unnamed;

/**
 * Told what a recognition session forwards: base64 HTML text, and a time to cancel.
 */
public interface ValueListener {
    void forwardText(String base64Html);

    void forwardShort(short timeToCancel);
}
