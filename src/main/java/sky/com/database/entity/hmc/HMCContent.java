/*
 * Holds one content item, filled either from a JSON object or from an Android parcel. The JSON
 * constructor reads the simple fields with lenient opt lookups and works out seasonId through up
 * to three fallbacks. It never sets isViewable, startTime, endTime or lastUpdated. Equality and
 * hashing use id and title only. writeToParcel and CREATOR share one field order, with presence
 * bytes before the nullable Integer and Long fields, so both must change together.
 */
package sky.com.database.entity.hmc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONObject;

public class HMCContent implements Parcelable {
    public String id;

    public String title;

    public String episodeTitle;

    public String episodeNumber;

    public String seasonNumber;

    public int duration;

    public Integer productionYear;

    public boolean isErotic;

    public String videoFormat;

    public String audioFormat;

    public String contentType;

    public boolean isViewable;

    public boolean isEntitled;

    public String resource;

    public Integer starRating;

    public Long startTime;

    public Long endTime;

    public Long lastUpdated;

    public int seasonId;

    public int resumePosition;

    /**
     * Empty constructor used by CREATOR, which fills every field itself. Here resumePosition stays
     * 0 rather than -1.
     */
    public HMCContent() {

    }

    public HMCContent(JSONObject contentObject) {
        // Any exception in this block stops parsing at that point, so the fields after the failing
        // step keep their Java defaults; resumePosition then stays 0 rather than -1.
        try{
            // optString gives an empty string, not null, when a key is absent.
            id = contentObject.optString("id");
            title = contentObject.optString("title");
            episodeTitle = contentObject.optString("episodeTitle");
            episodeNumber = contentObject.optString("episodeNumber");
            seasonNumber = contentObject.optString("seasonNumber");
            duration = contentObject.optInt("duration");
            // optInt returns 0 for a missing key, so after JSON parsing productionYear is a boxed
            // 0, never null.
            productionYear = contentObject.optInt("productionYear");
            isErotic = contentObject.optBoolean("isErotic");
            videoFormat = contentObject.optString("videoFormat");
            audioFormat = contentObject.optString("audioFormat");
            contentType = contentObject.optString("contentType");
            isEntitled = contentObject.optBoolean("isEntitled");
            resource = contentObject.optString("resource");
            // starRating is null only when the key is absent. A present key that is not a number
            // gives 0.
            starRating = contentObject.has("starRating") ? contentObject.optInt("starRating") : null;
            seasonId = contentObject.optInt("seasonId");
            // Fall back to reading seasonId as a string
            if (seasonId == 0) {
                // Parses the string form. Text that is not a plain integer throws
                // NumberFormatException, which the catch below swallows.
                seasonId = Integer.parseInt(contentObject.optString("seasonId", "0"));
            }

            // Last resort: take seasonId from the episodes link query
            if (seasonId == 0) {
                if (contentObject.has("_links")) {
                    JSONObject jsonObject = contentObject.getJSONObject("_links");
                    // getJSONObject and getString throw when episodes or href is missing, and that
                    // exception also ends parsing through the catch.
                    String href = jsonObject.getJSONObject("episodes").getString("href");

                    // Scans the query parameters split on &. For href "/x?a=1&seasonId=42", the
                    // token "seasonId=42" matches and splitting it on = yields 42. A first
                    // parameter such as "/x?seasonId=5" also matches, because contains ignores the
                    // leading path.
                    for (String token : href.split("&")) {
                        if (token.contains("seasonId=")) {
                            seasonId = Integer.valueOf(token.split("=")[1]);
                            break;
                        }
                    }
                }
            }

            resumePosition = -1; // Default value is -1.
        } catch (Exception exception) {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        HMCContent that = (HMCContent) obj;
        // Dereferences this object's id and title, so both must be non-null here; the other
        // object's fields may be null.
        return this.id.equals(that.id) && this.title.equals(that.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects produce equal hash
        // codes.
        return Objects.hash(id, title);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the declaration order: contentType comes before isViewable
        // and isEntitled, and the formats come after. CREATOR mirrors exactly this order.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(episodeTitle);
        dest.writeString(episodeNumber);
        dest.writeString(seasonNumber);
        dest.writeInt(duration);

        // Nullable Integer and Long fields are preceded by a presence byte: 0 for null with
        // nothing after it, or 1 followed by the value.
        if (productionYear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(productionYear);
        }

        dest.writeByte((byte) (isErotic ? 1 : 0));
        dest.writeString(contentType);
        dest.writeByte((byte) (isViewable ? 1 : 0));
        dest.writeByte((byte) (isEntitled ? 1 : 0));
        dest.writeString(videoFormat);
        dest.writeString(audioFormat);
        dest.writeString(resource);

        if (starRating == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(starRating);
        }

        if (startTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(startTime);
        }

        if (endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(endTime);
        }

        if (lastUpdated == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(lastUpdated);
        }

        dest.writeInt(seasonId);
        dest.writeInt(resumePosition);
    }

    /**
     * Raw Creator type. It reads the fields back in writeToParcel's order and checks each presence
     * byte before reading a value.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public HMCContent createFromParcel(Parcel in) {
            HMCContent content = new HMCContent();
            content.id = in.readString();
            content.title = in.readString();
            content.episodeTitle = in.readString();
            content.episodeNumber = in.readString();
            content.seasonNumber = in.readString();
            content.duration = in.readInt();

            if (in.readByte() == 0) {
                content.productionYear = null;
            } else {
                content.productionYear = in.readInt();
            }

            content.isErotic = in.readByte() != 0;
            content.contentType = in.readString();
            content.isViewable = in.readByte() != 0;
            content.isEntitled = in.readByte() != 0;
            content.videoFormat = in.readString();
            content.audioFormat = in.readString();
            content.resource = in.readString();

            if (in.readByte() == 0) {
                content.starRating = null;
            } else {
                content.starRating = in.readInt();
            }

            if (in.readByte() == 0) {
                content.startTime = null;
            } else {
                content.startTime = in.readLong();
            }

            if (in.readByte() == 0) {
                content.endTime = null;
            } else {
                content.endTime = in.readLong();
            }

            if (in.readByte() == 0) {
                content.lastUpdated = null;
            } else {
                content.lastUpdated = in.readLong();
            }
            content.seasonId = in.readInt();
            content.resumePosition = in.readInt();

            return content;
        }

        @Override
        public HMCContent[] newArray(int size) {
            return new HMCContent[size];
        }
    };
}
