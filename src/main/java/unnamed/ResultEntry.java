package unnamed;

/** Type of a recognition result entry (ObservableList, SpeechResultHandler's segments); declares no members. */
public interface ResultEntry {
}
