package unnamed;

import java.io.OutputStream;
import java.util.ResourceBundle;

public abstract class LocalStringsStream extends OutputStream {
    static {
        // Runs once at class load. A missing bundle throws MissingResourceException and fails
        // class initialization.
        ResourceBundle.getBundle("javax.servlet.LocalStrings");
    }
}
