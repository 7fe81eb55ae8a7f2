/*
 * A named task that, when executed, passes the settings to the writer of the connection enclosing
 * the reader, dropping any IOException.
 */
package unnamed;

import java.io.IOException;

public final class AckSettingsTask extends NamedTask {
    public final Connection.Reader reader;
    public final BitBuffer settings;

    public AckSettingsTask(Connection.Reader reader, Object[] objArr, BitBuffer settings) {
        // objArr fills the %s in the task name.
        super("OkHttp %s ACK Settings", objArr);
        this.reader = reader;
        this.settings = settings;
    }

    @Override
    public final void execute() {
        try {
            this.reader.this$0.writer.applySettings(this.settings);
        } catch (IOException ignored) {
        }
    }
}
