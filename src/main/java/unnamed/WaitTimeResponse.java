package unnamed;

public final class WaitTimeResponse extends ResponseBase {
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
        if (other instanceof ResponseBase) {
            ResponseBase waitTimeResponse = (ResponseBase) other;
            return this.nextRequestWaitMillis == waitTimeResponse.getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
         long j = this.nextRequestWaitMillis;
         return 1000003 ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LogResponse{nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }
}
