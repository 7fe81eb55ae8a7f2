package unnamed;

/** A recognition language, as its code ("eng-USA"). */
public final class Language {
    public final String code;

    public Language(String code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return code;
    }
}
