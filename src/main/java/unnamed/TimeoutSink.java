/*
 * Wraps a Sink so each write, flush and close runs between enter and exit of an AsyncTimeout. The
 * constructor takes a SocketAsyncTimeout, so a firing timeout closes the socket under a blocked
 * call. If the wrapped call throws an IOException and exit() returns true, that exception is
 * replaced by the timeout's own exception, which keeps the original as its cause. timeout()
 * exposes the same timeout object.
 */
package unnamed;

import java.io.IOException;

public final class TimeoutSink implements Sink {
    public final Sink sink;
    public final AsyncTimeout timeout;

    public TimeoutSink(SocketAsyncTimeout asyncTimeout, OutputStreamSink outputStreamSink) {
        this.timeout = asyncTimeout;
        this.sink = outputStreamSink;
    }

    @Override // unnamed.Sink
    public final void write(ByteBuffer2 source, long byteCount) throws IOException {
        // completed stays false when the inner write throws. The finally block passes it to
        // exit(boolean) on both the success and failure paths.
        boolean completed = false;
        this.timeout.enter();
        try {
            this.sink.write(source, byteCount);
            completed = true;
        } catch (IOException e) {
            AsyncTimeout asyncTimeout = this.timeout;
            if (asyncTimeout.exit()) {
                // The replacement from SocketAsyncTimeout is a SocketTimeoutException whose cause
                // is the original error.
                e = asyncTimeout.timeoutException(e);
            }
            throw e;
        } finally {
            this.timeout.exit(completed);
        }
    }

    @Override // unnamed.Sink
    public final void close() throws IOException {
        boolean completed = false;
        this.timeout.enter();
        try {
            // Closing follows the same enter/exit window, so a close that hangs can also be cut
            // off by the timeout.
            this.sink.close();
            completed = true;
        } catch (IOException e) {
            AsyncTimeout asyncTimeout = this.timeout;
            if (asyncTimeout.exit()) {
                e = asyncTimeout.timeoutException(e);
            }
            throw e;
        } finally {
            this.timeout.exit(completed);
        }
    }

    @Override // unnamed.Sink
    public final void flush() throws IOException {
        boolean completed = false;
        this.timeout.enter();
        try {
            // Flush is timed in the same way. A failure replaced after exit() returns true
            // surfaces as the timeout exception.
            this.sink.flush();
            completed = true;
        } catch (IOException e) {
            AsyncTimeout asyncTimeout = this.timeout;
            if (asyncTimeout.exit()) {
                e = asyncTimeout.timeoutException(e);
            }
            throw e;
        } finally {
            this.timeout.exit(completed);
        }
    }

    @Override // unnamed.Sink
    public final Timeout timeout() {
        return this.timeout;
    }

    public final String toString() {
        // Reports the wrapped sink inside an AsyncTimeout.sink(...) label.
        return "AsyncTimeout.sink(" + this.sink + ")";
    }
}
