/*
 * Looks up the hardware address that the kernel ARP table lists for a given dotted address string.
 * It reads /proc/net/arp one line at a time and returns the first entry that matches. It falls
 * back to an all-zero address string whenever no entry can be found.
 */
package unnamed;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArpMacAddressReader
{
    /**
     * Returned on SDK 29 and above, for a null argument, on any read failure, and when no line
     * matches.
     */
    private static final String DEFAULT_MAC_ADDRESS = "00:00:00:00:00:00";
    
    public static String getMacAddress(final String s) {
        // On these versions the method returns at once and never opens the file.
        if (Build.VERSION.SDK_INT >= 29) {
            return DEFAULT_MAC_ADDRESS;
        }
        String macAddress = DEFAULT_MAC_ADDRESS;
        BufferedReader reader = null;
        if (s != null) {
            try {
                // Only dots in s are escaped, so each one matches a literal dot. The rest of the
                // line must be hardware type 0x1, flags 0x2, a hex-and-colon address (captured as
                // group 1), a literal '*' mask and a device name, with whitespace between the
                // columns.
                final Pattern pattern = Pattern.compile("^" + s.replace(".", "\\.") + "\\s+0x1\\s+0x2\\s+([:0-9a-fA-F]+)\\s+\\*\\s+\\w+$");
                reader = new BufferedReader(new FileReader("/proc/net/arp"), 8192);
                String line;
                while ((line = reader.readLine()) != null) {
                    final Matcher matcher = pattern.matcher(line);
                    // matches() needs the whole line to fit, so a partial match such as a longer
                    // address that starts with s is rejected.
                    if (matcher.matches()) {
                        macAddress = matcher.group(1);
                        break;
                    }
                }
            }
            catch (final IOException ex) {
                ex.getMessage();
                return DEFAULT_MAC_ADDRESS;
            }
            finally {
                if (reader != null) {
                    try {
                        reader.close();
                    }
                    catch (final IOException ex) {
                        ex.getMessage();
                    }
                }
            }
        }
        return macAddress;
    }
}
