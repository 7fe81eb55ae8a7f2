/*
 * Models a single guide entry built from compact JSON with short letter keys, and passes it
 * between Android components as a Parcelable. updateFromJson is the central merge step. The JSON
 * constructor and loadFromJson, which unwraps the first element of a "resultado" array, both route
 * through it, and repeated calls can apply partial updates because many absent keys keep the
 * current value. It reads the shared GuideCache maps to fill in a channel number, and App.flags to
 * compute restricted. Person describes cast members and a contact, and Channel2 holds a separate
 * channel-scoped record that the Program(Channel2) constructor turns into a Program.
 */
package sky.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.App;

import unnamed.DateUtils;
import unnamed.ConfigAdapter;

public class Program implements Parcelable {
  /**
   * Holds only Person entries of kind 1, deduplicated by Person.equals, and is replaced wholesale
   * whenever an update carries an "a" array.
   */
  public HashSet cast;
  /**
   * The first non-kind-1 person of the latest "a" array, or null.
   */
  public Person contact;
  public int count;
  public Date date;
  /**
   * The unparsed "F" value; date is its lazily parsed cache and is reset whenever rawDate changes.
   */
  public String rawDate;
  public String description;
  public boolean featured;
  public boolean live;
  public String reference;
  public boolean restricted;
  public String subtitle;
  public String time;
  public String title;
  public String type;

  /**
   * cast must exist before updateFromJson runs, because that method clears and refills it.
   */
  public Program(JSONObject json) {
    this.cast = new HashSet();
    this.updateFromJson(json);
  }

  public String channelId;
  public String channelKey;
  public int channel;

  public void loadFromJson(String data) {
    try {
      // Expects a top-level object whose "resultado" array holds the program at index 0; any parse
      // failure or missing array is swallowed, leaving only the initialized fields.
      final JSONArray results = ((JSONObject) new JSONTokener(data).nextValue()).optJSONArray("resultado");
      this.updateFromJson(results.optJSONObject(0));
    } catch (final Exception e) {
    }
  }

  public String variants;
  public String price;

  /**
   * Scans the pipe-separated variants for the first entry ending in "_l" and passes channelId,
   * that entry and size to ConfigAdapter.appendAndBuild; "a_s|b_l|c_l" picks "b_l". Returns null
   * when channelId or variants is null or nothing matches.
   */
  public String getUrlFor(final String size) {
    if (this.channelId != null && this.variants != null) {
      final String[] variant = this.variants.split("\\|");
      for (int i = 0; i < variant.length; i++) {
        if (variant[i].endsWith("_l")) {
          return ConfigAdapter.appendAndBuild(new StringBuilder(this.channelId), variant[i], size);
        }
      }
    }
    return null;
  }

  @Deprecated
  public Date getDate() {
    // Parses at most once per rawDate value; updateFromJson clears date when rawDate changes,
    // which forces a reparse here.
    if (this.date == null && this.rawDate != null) {
      this.date = DateUtils.parseDateTime(this.rawDate);
    }
    return this.date;
  }

  public final void updateFromJson(final JSONObject json) {
    // isNull is also true for absent keys, so title, subtitle and variants become null when their
    // key is missing, unlike the fields that keep their previous value.
    this.title = json.isNull("T") ? null : json.optString("T");
    this.subtitle = json.isNull("PI") ? null : json.optString("PI");
    this.channelId = json.optString("I", this.channelId);
    this.channelKey = json.optString("E", this.channelKey);
    this.type = json.optString("T", this.type);
    // An explicit "C" wins; otherwise the number is looked up by channelKey in
    // GuideCache.channelsByCode, and if neither applies the old value stays.
    if (json.has("C")) {
      this.channel = json.optInt("C", this.channel);
    } else if (this.channelKey != null && GuideCache.channelsByCode.containsKey(this.channelKey)) {
      this.channel = ((Channel) GuideCache.channelsByCode.get(this.channelKey)).channelNumber;
    }
    this.variants = json.isNull("PVS") ? null : json.optString("PVS");
    // A JSON null for "P" leaves price unchanged rather than clearing it; "r" and "D" below follow
    // the same pattern.
    if (!JSONObject.NULL.equals(json.opt("P"))) {
      this.price = json.optString("P", null);
    }
    if (this.price != null) {
      // Normalizes separators: "10,20" becomes "10, 20", while "10, 20" first becomes "10,  20"
      // and then collapses back to "10, 20".
      this.price = this.price.replaceAll(",", ", ").replaceAll("  ", " ");
    }
    this.time = json.optString("y", this.time);
    // A time of "0" is stored as null.
    if (this.time != null && this.time.equals("0")) {
      this.time = null;
    }
    if (!JSONObject.NULL.equals(json.opt("r"))) {
      this.reference = json.optString("r", null);
    }
    if (!JSONObject.NULL.equals(json.opt("D"))) {
      this.description = json.optString("D", null);
    }
    // The default is "Y" only when the flag is already set, so an absent "H" keeps it; any value
    // other than "Y" (any case) clears it. live works the same way with "x".
    this.featured = json.optString("H", this.featured ? "Y" : "").equalsIgnoreCase("Y");
    this.live = json.optString("x", this.live ? "Y" : "").equalsIgnoreCase("Y");
    this.count = json.optInt("n", this.count);
    // An absent or null "F" keeps the current rawDate; a value that differs ignoring case replaces
    // it and drops the cached date.
    final String rawDate = json.isNull("F") ? this.rawDate : json.optString("F");
    if (rawDate != null && !rawDate.equalsIgnoreCase(this.rawDate)) {
      this.date = null;
      this.rawDate = rawDate;
    }
    final JSONArray cast = json.optJSONArray("a");
    // Only a present "a" array replaces cast and contact; kind 1 joins cast, and of the others
    // only the first becomes contact.
    if (cast != null) {
      this.contact = null;
      this.cast.clear();
      for (int i = 0; i < cast.length(); i++) {
        final JSONObject actor = cast.optJSONObject(i);
        final String name = actor.optString("m");
        final String surname = actor.optString("g");
        final int kind = actor.optInt("b");
        final Person person = new Person();
        person.name = name;
        person.surname = surname;
        person.kind = kind;
        if (kind == 1) {
          this.cast.add(person);
        } else if (this.contact == null) {
          this.contact = person;
        }
      }
    }
    final String programId = this.channelId;
    final int channel = this.channel;
    boolean restricted = false;
    // Recomputed on every update: true only when one of the three app flags is on and
    // GuideCache.programsByKey has either the channelId or the boxed channel number as a key.
    if (App.flags.ppvEnabled || App.flags.flag7Enabled || App.flags.premiereEnabled) {
      if (GuideCache.programsByKey.containsKey(programId) || GuideCache.programsByKey.containsKey(channel)) {
        restricted = true;
      }
    }
    this.restricted = restricted;
  }

  /**
   * equals and hashCode use name, surname and kind, which lets the cast HashSet drop duplicates.
   */
  public static class Person implements Parcelable {
    public String name;
    public String surname;
    public int kind;

    public Person() {
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
      // Order must match CREATOR below: name, surname, kind.
      dest.writeString(this.name);
      dest.writeString(this.surname);
      dest.writeInt(this.kind);
    }

    @Override
    public boolean equals(final Object o) {
      return o != null && o instanceof Person
          && this.kind == ((Person) o).kind && this.name.equals(((Person) o).name)
          && this.surname.equals(((Person) o).surname);
    }

    @Override
    public int hashCode() {
      // Consistent with equals: equal persons share all three fields, so their sums match.
      return this.name.hashCode() + this.kind + this.surname.hashCode();
    }

    @Override
    public String toString() {
      return this.name + " " + this.surname;
    }

    public static final Creator CREATOR = new Creator() {
      @Override
      public Object createFromParcel(final Parcel source) {
        final Person p = new Person();
        p.name = source.readString();
        p.surname = source.readString();
        p.kind = source.readInt();
        return p;
      }

      @Override
      public Object[] newArray(final int size) {
        return new Person[size];
      }
    };
  }

  /**
   * Used by CREATOR, which fills every field itself, including a fresh cast set.
   */
  public Program() {
  }

  /**
   * Parsed from a different JSON shape; the final fields are fixed by the constructor, while
   * loadDetails later fills the mutable detail fields.
   */
  public static final class Channel2 {
    public final int[] channels;
    public final int fallbackChannel;
    public final String identifier;
    public String title;
    public final String subtitle;
    public final String description;
    public String guide;
    public final int number;
    public final String place;
    public final String rating;
    public final String mode;
    public final String modeType;
    public final String pptType;
    public Date start;
    public Date end;

    public String programName;
    public String guideId;
    public String key;
    public String pin;
    public String callback;
    public String url;
    public Date expiry;

    public Channel2(final JSONObject json) {
      json.toString();
      JSONArray array = json.optJSONArray("pc");
      // "pc" may be an array or a single number: [3,5] gives {3,5} and 7 gives {7}. Anything else,
      // including 0 or a missing key, gives an empty array.
      if (array != null && array.length() > 0) {
        this.channels = new int[array.length()];
        for (int i = 0; i < this.channels.length; i++) {
          this.channels[i] = array.optInt(i);
        }
      } else if (json.optInt("pc") > 0) {
        this.channels = new int[]{json.optInt("pc")};
      } else {
        this.channels = new int[0];
      }
      // getFirstChannel runs before fallbackChannel is assigned, so with no channels the default
      // here is 0; otherwise it is the first listed channel.
      this.fallbackChannel = json.optInt("pcx", this.getFirstChannel());
      this.identifier = json.optString("I", null);
      this.guide = json.optString("pg", this.guide);
      this.title = json.optString("T", null);
      this.description = json.optString("D", null);
      this.place = json.optString("pla", null);
      this.subtitle = json.optString("psu", null);
      this.rating = json.optString("pr", null);
      this.mode = json.optString("pm", null);
      this.modeType = json.optString("pmt", null);
      this.number = json.optInt("pi", 0);
      this.pptType = json.optString("ppt", null);
      // "ps" and "pe" are epoch seconds; values not above zero leave start or end null, and the
      // long type keeps the multiplication by 1000 from overflowing int.
      long startSeconds = json.optInt("ps", -1);
      if (startSeconds > 0) {
        this.start = new Date(startSeconds * 1000);
      }
      long endSeconds = json.optInt("pe", -1);
      if (endSeconds > 0) {
        this.end = new Date(endSeconds * 1000);
      }
    }

    public void loadDetails(final JSONObject json) {
      json.toString();
      // programName falls back to title when "pn" is absent; the other detail keys fall back to
      // the empty string.
      this.programName = json.optString("pn", this.title);
      this.guideId = json.optString("pgi");
      this.key = json.optString("pk");
      this.pin = json.optString("pp");
      this.callback = json.optString("pcb");
      this.url = json.optString("pl");

      long seconds = json.optInt("px", -1);
      this.expiry = new Date(seconds * 1000);
    }

    // Identifier but when not available return channel number
    public final Object resolveId() {
      // Falls back from identifier to fallbackChannel when there are several channels, then to a
      // positive first channel, else null. No identifier with channels {5} yields 5; with channels
      // {} and fallback 0 it yields null.
      return (this.identifier != null) ? this.identifier : (this.channels.length > 1 ? Integer.valueOf(this.fallbackChannel) : this.getFirstChannel() > 0 ? this.getFirstChannel()
          : null);
    }

    public final int getFirstChannel() {
      // With no channels this returns fallbackChannel.
      return this.channels.length > 0 ? this.channels[0] : this.fallbackChannel;
    }

    public boolean hasChannels() {
      return this.channels.length > 0;
    }

    /**
     * True only for a non-empty list where every number exceeds 1000: {1001, 2000} passes, while
     * {999, 2000} and {} do not.
     */
    public final boolean hasOnlyHighChannels() {
      for (final int channel : this.channels) {
        if (channel <= 1000) return false;
      }
      return this.channels.length > 0;
    }

    /**
     * Checks the listed channels first and then fallbackChannel, so a record built from "pcx"
     * alone still matches that number.
     */
    public final boolean containsChannel(final int number) {
      for (final int channel : this.channels) {
        if (channel == number) {
          return true;
        }
      }
      return this.fallbackChannel == number;
    }
  }

  public Program(final String data) {
    this.cast = new HashSet();
    this.loadFromJson(data);
  }

  /**
   * Copies the Channel2 title into type and always marks the result restricted.
   */
  public Program(final Channel2 p) {
    this.cast = new HashSet();
    this.channelId = p.identifier;
    this.channel = p.getFirstChannel();
    this.type = p.title;
    this.description = p.description;
    this.restricted = true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    // This field order is the parcel layout; CREATOR must read in exactly the same sequence.
    dest.writeString(this.channelId);
    dest.writeString(this.channelKey);
    dest.writeString(this.type);
    dest.writeInt(this.channel);
    dest.writeString(this.variants);
    dest.writeString(this.price);
    dest.writeString(this.time);
    dest.writeString(this.reference);
    dest.writeString(this.description);
    dest.writeInt(this.featured ? 1 : 0);
    dest.writeInt(this.live ? 1 : 0);
    dest.writeInt(this.count);
    // getDate parses rawDate if needed, so the parcel carries a timestamp instead of the raw
    // string; -1 marks a missing date.
    dest.writeLong(this.getDate() != null ? this.getDate().getTime() : -1L);
    dest.writeParcelable(this.contact, flags);
    // Copied into a list because writeTypedList takes a List; CREATOR reads it back into a new
    // HashSet.
    dest.writeTypedList(new ArrayList(this.cast));
    dest.writeInt(this.restricted ? 1 : 0);
    dest.writeString(this.title);
    dest.writeString(this.subtitle);
  }

  public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
    @Override
    public Object createFromParcel(final Parcel source) {
      final Program p = new Program();
      p.cast = new HashSet();
      p.channelId = source.readString();
      p.channelKey = source.readString();
      p.type = source.readString();
      p.channel = source.readInt();
      p.variants = source.readString();
      p.price = source.readString();
      p.time = source.readString();
      p.reference = source.readString();
      p.description = source.readString();
      p.featured = source.readInt() == 1;
      p.live = source.readInt() == 1;
      p.count = source.readInt();
      final long date = source.readLong();
      // Only positive timestamps become a Date, so the -1 marker and an epoch-zero date both come
      // back as null; rawDate is not restored.
      if (date > 0) {
        p.date = new Date(date);
      }
      p.contact = ((Person) source.readParcelable(Person.class.getClassLoader()));
      final ArrayList cast = new ArrayList();
      source.readTypedList(cast, Person.CREATOR);
      p.cast.addAll(cast);
      p.restricted = source.readInt() == 1;
      p.title = source.readString();
      p.subtitle = source.readString();
      return p;
    }

    @Override
    public Object[] newArray(final int size) {
      return new Program[size];
    }
  };
}
