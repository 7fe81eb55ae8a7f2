package unnamed;

import java.util.regex.Pattern;

/**
 * How NetworkScanTask pings a host: one echo request, timeoutMs to wait (whole seconds for the
 * ping command, at least one), extraArgs added to the command line, rttPattern the summary line
 * whose group is the round-trip time in ms.
 */
public final class PingConfig {
    public String extraArgs;
    public int timeoutMs;
    public Pattern rttPattern;

    /** The round-trip time in ms, or -1 when the host did not answer. */
    public final int ping(String ip) {
        try {
            String command = "ping -c 1 -W " + Math.max(1, timeoutMs / 1000) + (extraArgs != null ? " " + extraArgs : "") + " " + ip;
            Process process = Runtime.getRuntime().exec(command);
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(process.getInputStream()));
            int rtt = -1;
            for (String line; (line = reader.readLine()) != null; ) {
                java.util.regex.Matcher matcher = rttPattern.matcher(line);
                if (matcher.matches()) {
                    rtt = (int) Double.parseDouble(matcher.group(1));
                }
            }
            process.waitFor();
            return rtt;
        } catch (Exception e) {
            return -1;
        }
    }
}
