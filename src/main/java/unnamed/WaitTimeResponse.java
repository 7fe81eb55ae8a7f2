/*
 * Value for the wait, in milliseconds, before the next log request. It compares equal to any
 * LogResponse that reports the same wait.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.LogResponse;

public final class WaitTimeResponse extends LogResponse {
    public final long nextRequestWaitMillis;

    public WaitTimeResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
     public final long getNextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object other) {
         if (other == this) {
            return true;
        }
        if (other instanceof LogResponse) {
            LogResponse waitTimeResponse = (LogResponse) other;
            return this.nextRequestWaitMillis == waitTimeResponse.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
         // Folds the long's high and low 32 bits together with XOR, then XORs the result with
         // 1000003. For example, a wait of 0 hashes to 1000003 and a wait of 1 hashes to 1000002.
         long j = this.nextRequestWaitMillis;
         return 1000003 ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        // Prints under the LogResponse label, for example LogResponse{nextRequestWaitMillis=500}.
        StringBuilder sb = new StringBuilder();
        sb.append("LogResponse{nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }
}
