/*
 * Converts between Date values and strings and does day arithmetic, with Spanish (Mexico) labels
 * for display. Every helper except getTimeZoneForOffset is static synchronized on the class, which
 * serializes use of the shared Calendar, GregorianCalendar and SimpleDateFormat instances that the
 * methods reconfigure on each call. Any utcOffset goes through getTimeZoneForOffset, and
 * Integer.MAX_VALUE, which the two-argument wrappers pass, falls back to the device default zone.
 * Wire strings use yyyy-MM-dd HH:mm:ss in UTC.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateUtils {
  /**
   * Default-zone calendars returned by getCalendar, one for the main thread and one for other
   * threads; each use sets the time before reading fields.
   */
  public static final Calendar localCalendar = Calendar.getInstance();
  public static final Calendar secondaryCalendar = Calendar.getInstance();
  public static final Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

  /**
   * Shared formatter whose pattern and zone formatRelativeDate overwrites on every call.
   */
  public static final SimpleDateFormat spanishDateFormat = new SimpleDateFormat("", new Locale("es", "MX"));
  public static final GregorianCalendar gregorianCalendar = new GregorianCalendar();

  public static synchronized Calendar getCalendar() {
    return DialogToastUtil.isMainThread() ? localCalendar : secondaryCalendar;
  }

  public static synchronized Calendar getUtcCalendar() {
    return utcCalendar;
  }

  /**
   * Builds a sortable day key as year*100000 + zero-based month*1000 + day in the default zone, so
   * month index 2 with day 15 adds 2015 to the year term. A null date gives 0.
   */
  public static synchronized long toDateKey(Date d) {
    if (d == null) {
      return 0;
    }
    Calendar c = getCalendar();
    c.setTime(d);
    return (c.get(Calendar.YEAR) * 100000) + (c.get(Calendar.MONTH) * 1000) + c.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Parses "yyyy-MM-dd HH:mm" with optional ":ss" as UTC; the month is decremented because
   * Calendar months start at 0. Input without a space or with non-numeric parts throws instead of
   * returning null.
   */
  public static synchronized Date parseDateTime(String dateTime) {
    if (dateTime == null) {
      return null;
    }
    String[] dateNTime = dateTime.split(" ");
    String[] date = dateNTime[0].split("-");
    String[] time = dateNTime[1].split(":");
    Calendar calendar = getUtcCalendar();
    calendar.set(
        Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), Integer.parseInt(time[0]),
        Integer.parseInt(time[1]), (time.length > 2 ? Integer.parseInt(time[2]) : 0));
    // set(...) keeps the milliseconds of the calendar's previous time, so they are cleared to make
    // equal inputs give equal Dates.
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTime();
  }

  public static synchronized String formatWithPattern(String pattern, Date date) {
    return formatPattern(date, pattern, Integer.MAX_VALUE);
  }

  public static synchronized String formatDateStyle(Date date, int style) {
    return formatRelativeDate(date, style, Integer.MAX_VALUE);
  }

  // Other files call these helpers under these names.
  public static String format(String pattern, Date date) {
    return formatWithPattern(pattern, date);
  }

  public static String format(Date date, int style) {
    return formatDateStyle(date, style);
  }

  public static String formatDate(Date date, int style) {
    return formatDateStyle(date, style);
  }

  /**
   * Picks a Spanish pattern by style in the zone for utcOffset, then formats with the shared
   * formatter and capitalizes when flagged. Styles 0 to 2 and 13 describe the date relative to
   * today; an unlisted style leaves the pattern empty and yields an empty string.
   */
  public static synchronized String formatRelativeDate(Date date, int style, int utcOffset) {
    if (date == null) {
      return null;
    }
    String pattern = "";
    String time = "";

    boolean capitalize = false;
    String hoy = "Hoy", manana = "Ma\u00f1ana";
    TimeZone timeZone = getTimeZoneForOffset(utcOffset);
    GregorianCalendar now = gregorianCalendar;

    now.setTimeZone(timeZone);
    GregorianCalendar then;
    switch (style) {
      case 0:
      case 1:
      case 2:
        now.setTime(new Date());
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDay = now.get(Calendar.DATE);
        // then aliases now: today's fields are read first, then the same calendar is moved to the
        // target date.
        then = now;
        then.setTime(date);
        int thenYear = then.get(Calendar.YEAR);
        int thenMonth = then.get(Calendar.MONTH);
        int thenDay = then.get(Calendar.DATE);

        // A second value of 1 marks a date without a time of day
        boolean dateOnly = (then.get(Calendar.SECOND) == 1);
        // Style 2 appends a 12-hour time, style 1 a 24-hour time, style 0 nothing; date-only
        // values never get a time.
        time = (dateOnly ? "" : (style == 2 ? ", h:mm a" : (style == 1 ? ", HH:mm" : "")));
        if (thenYear == nowYear) {
          // Only same-month dates from today onward get relative words: a date one day ahead with
          // style 0 returns "Mañana" alone, while style 1 quotes it as a literal followed by ",
          // HH:mm". Earlier days or other months fall to "d MMM".
          if (thenMonth == nowMonth && thenDay >= nowDay) {
            int diffDays = (thenDay - nowDay);
            switch (diffDays) {
              case 0:
                if (time.length() < 1) return hoy;
                pattern = "'" + hoy + "'";
                break;
              case 1:
                if (time.length() < 1) return manana;
                pattern = "'" + manana + "'";
                break;
              case 2:
                pattern = "'Este' EEEE";
                break;
              default:
                pattern = "EEEE d";
                capitalize = true;
            }
          } else {
            pattern = "d MMM";
          }
        } else {
          // ''yy prints an apostrophe before the two-digit year.
          pattern = "d MMM ''yy";
        }
        break;

      case 3:
        now.setTime(new Date());
        int nowY = now.get(Calendar.YEAR);
        then = now;
        then.setTime(date);
        int thenY = then.get(Calendar.YEAR);
        pattern = (nowY == thenY) ? "EEEE d MMM, HH:mm" : "EEEE d MMM ''yy, HH:mm";
        capitalize = true;
        break;

      // Style 11 reuses the style-4 pattern with a 12-hour time appended.
      case 11:
        time = ", h:mm a";
        // fall through
      case 4:
        pattern = "EEEE d 'de' MMMM";
        capitalize = true;
        break;

      case 7:
        pattern = "h:mm a";
        break;

      case 8:
        pattern = "h:mm";
        break;

      case 12:
        pattern = "d 'de' MMMM";
        break;

      case 13:
        // Both the target and today are truncated to midnight so the division yields whole days; a
        // target two days back returns "Antier", three to seven days back gives "El <weekday>
        // pasado".
        now.setTime(date);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        long dateTime = now.getTimeInMillis();

        now.setTime(new Date());
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        long today = now.getTimeInMillis();

        switch ((int) ((dateTime - today) / (24 * 60 * 60 * 1000))) {
          case -2:
            return "Antier";
          case -1:
            return "Ayer";
          case 0:
            return hoy;
          case 1:
            return manana;
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
            pattern = "'Este' EEEE";
            break;
          case -7:
          case -6:
          case -5:
          case -4:
          case -3:
            pattern = "'El' EEEE 'pasado'";
            break;
          default:
            pattern = "EEEE";
            capitalize = true;
        }
        break;

      case 14:
        pattern = "yyyy-MM-dd HH:mm:ss";
        break;

      case 15:
        pattern = "dd MMMM yyyy";
        break;

      case 16:
        pattern = "dd MMM";
        break;
    }

    // Pattern and zone are reapplied on each call because every style shares this formatter.
    SimpleDateFormat dateFmt = spanishDateFormat;
    dateFmt.applyPattern(pattern + time);
    dateFmt.setTimeZone(timeZone);

    String str = dateFmt.format(date);

    return capitalize ? ArrayUtils.capitalize(str) : str;
  }

  /**
   * A new formatter per call keeps the caller's pattern away from the shared one.
   */
  public static synchronized String formatPattern(Date date, String pattern, int utcOffset) {
    if (date == null) {
      return null;
    }
    SimpleDateFormat dateFmt = new SimpleDateFormat(pattern, new Locale("es", "MX"));
    dateFmt.setTimeZone(getTimeZoneForOffset(utcOffset));

    return dateFmt.format(date);
  }

  public static synchronized boolean isPast(Date date) {
    return date == null ? false : date.getTime() < System.currentTimeMillis();
  }

  /**
   * True only while the date lies in the past by less than the given number of minutes.
   */
  public static synchronized boolean isWithinMinutes(Date date, int minutes) {
    long dateTime = date.getTime();
    long now = System.currentTimeMillis();

    return dateTime < now && now < (dateTime + (minutes * 60000L));
  }

  /**
   * Rounds the remaining time up: 90 seconds ahead gives 2, 30 seconds ago gives 0.
   */
  public static synchronized int minutesUntil(Date date) {
    return (int) Math.ceil(((float) (date.getTime() - System.currentTimeMillis())) / (60 * 1000));
  }

  /**
   * Moves a past date forward until it is no longer past, stepping by 3 days from Friday (6) and 2
   * from Saturday (7) so those steps land on Monday, and by 1 day otherwise; the time of day is
   * kept.
   */
  public static synchronized Date skipWeekend(Date date) {
    Date newDate = date;
    Calendar cal = getCalendar();
    while (isPast(newDate)) {
      cal.setTime(newDate);
      int dow = cal.get(Calendar.DAY_OF_WEEK);
      cal.add(Calendar.DATE, (dow == 6 ? 3 : (dow == 7 ? 2 : 1)));
      newDate = cal.getTime();
    }
    return newDate;
  }

  /**
   * Adds one day at a time, so a date far in the past loops once per elapsed day.
   */
  public static synchronized Date nextFutureDate(Date date) {
    Date newDate = date;
    while (isPast(newDate)) {
      newDate = addDays(newDate, 1);
    }
    return newDate;
  }

  /**
   * Returns null for null input or for text the pattern cannot parse.
   */
  public static synchronized Date parseWithPattern(int utcOffset, String dateStr, String pattern) {
    if (dateStr == null) {
      return null;
    }
    SimpleDateFormat dateFmt = new SimpleDateFormat(pattern, new Locale("es", "MX"));
    dateFmt.setTimeZone(getTimeZoneForOffset(utcOffset));

    try {
      return dateFmt.parse(dateStr);
    } catch (ParseException e) {
      return null;
    }
  }

  public static synchronized Date parseUtcDateTime(String dateTimeUtc) {
    if (dateTimeUtc == null) {
      return null;
    }
    SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    dateFmt.setTimeZone(TimeZone.getTimeZone("UTC"));

    try {
      return dateFmt.parse(dateTimeUtc);
    } catch (ParseException e) {
      return null;
    }
  }

  public static synchronized Date addDays(Date date, int days) {
    Calendar cal = getCalendar();
    cal.setTime(date);
    cal.add(Calendar.DATE, days);
    return cal.getTime();
  }

  public static synchronized Date addMinutes(Date date, int minutes) {
    Calendar cal = getCalendar();
    cal.setTime(date);
    cal.add(Calendar.MINUTE, minutes);
    return cal.getTime();
  }

  /**
   * Keeps the time of day; only the day of month is reset to 1.
   */
  public static synchronized Date firstDayOfMonth(Date date) {
    Calendar cal = getCalendar();
    cal.setTime(date);
    cal.set(Calendar.DAY_OF_MONTH, 1);
    return cal.getTime();
  }

  public static synchronized String formatUtcDateTime(Date date) {
    if (date == null) {
      return null;
    }
    SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    dateFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
    return dateFmt.format(date);
  }

  /**
   * Uses Calendar numbering, 1 for Sunday through 7 for Saturday.
   */
  public static synchronized int getDayOfWeek(Date date) {
    Calendar cal = getCalendar();
    cal.setTime(date);
    return cal.get(Calendar.DAY_OF_WEEK);
  }

  /**
   * Offsets outside -12..14 hours, such as Integer.MAX_VALUE, mean the device default zone; 0 maps
   * to UTC, 5 to "GMT+5" and -6 to "GMT-6".
   */
  public static TimeZone getTimeZoneForOffset(int offset) {
    if (!(-12 <= offset && offset <= 14)) {
      return TimeZone.getDefault();
    }
    String zoneId;
    if (offset == 0) {
      zoneId = "UTC";
    } else {
      zoneId = String.format(Locale.US, "GMT%+d", offset);
    }
    return TimeZone.getTimeZone(zoneId);
  }
}
