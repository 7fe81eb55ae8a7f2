/*
 * Converts between Calendar values and date/time text for a TabContent slot. format renders a
 * Calendar in the default time zone using one output pattern. parse first rewrites a trailing "Z"
 * or "±hh:mm" zone into the "±hhmm" form, then tries each of several input patterns in the default
 * zone. It wraps the parsed Date in a Calendar.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.fourthline.cling.model.types.InvalidValueException;

public final class CalendarDateConverter extends TabContent {

   /**
    * Input patterns, tried in array order; the last one that parses successfully supplies the
    * result.
    */
   public final String[] parsePatterns;
   public final String formatPattern;

   public CalendarDateConverter(String[] parsePatterns, String formatPattern) {
      this.parsePatterns = parsePatterns;
      this.formatPattern = formatPattern;
   }

   @Override
   public final String format(Object v) {
      // The cast runs before the null check; a null input gives an empty string.
      Calendar cal = (Calendar) v;
      if (cal == null) return "";
      // A new formatter is built on every call, so no SimpleDateFormat instance is shared.
      SimpleDateFormat dateFormat = new SimpleDateFormat(formatPattern);
      dateFormat.setTimeZone(TimeZone.getDefault());
      return dateFormat.format(cal.getTime());
   }

   @Override
   public final Object parse(String s) {
      // Empty text maps to null, the reverse of format's null-to-"" rule.
      if (s.equals("")) {
         return null;
      } else {
         Date d = null;
         String normalized = s;

         // A trailing "Z" means UTC, so "10:00:00Z" becomes "10:00:00+0000".
         if (s.endsWith("Z")) {
            normalized = s.substring(0, s.length() - 1) + "+0000";
         } else if (s.length() > 7 && s.charAt(s.length() - 3) == ':' && (s.charAt(s.length() - 6) == '-' || s.charAt(s.length() - 6) == '+')) {
            // Drop the colon in the zone offset, e.g. "+01:00" becomes "+0100"
            normalized = s.substring(0, s.length() - 3) + s.substring(s.length() - 2);
         }

         // The loop does not stop at the first match, so a later pattern that also parses replaces
         // d. A later failure leaves the earlier result in place.
         for (String parsePattern : parsePatterns) {
            try {
               SimpleDateFormat inputParser = new SimpleDateFormat(parsePattern);
               inputParser.setTimeZone(TimeZone.getDefault());
               d = inputParser.parse(normalized);
            } catch (ParseException ex) {
               // Try the next one
            }
         }

         // Only reached with null when no pattern matched at all.
         if (d == null) {
            throw new InvalidValueException("Can't parse date/time from: " + s);
         }

         Calendar cal = Calendar.getInstance(TimeZone.getDefault());
         cal.setTime(d);

         return cal;
      }
   }

}
