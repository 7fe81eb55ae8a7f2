package unnamed;

import java.util.regex.Pattern;

/** How NetworkScanTask pings a host: the wait for an answer, extra ping arguments, the pattern of the answer's round-trip time. */
public final class PingConfig {
    public String extraArgs;
    public int timeoutMs;
    public Pattern rttPattern;
}
