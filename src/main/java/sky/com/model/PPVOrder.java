/*
 * Records one pay-per-view order: event, channel, status, broadcast time and time of ordering. It
 * can be built from a JSON object with epoch-millisecond dates, from a ResponseReader whose dates
 * are text in Mexico City time, or from a parcel, and is written back as JSON, a parcel or display
 * text. In the JSON and parcel forms a missing date is written as -1, and any value that isn't
 * positive reads back as null, so a null date survives both round trips.
 */
package sky.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.ResponseReader;

public class PPVOrder implements Parcelable {
    public final String eventId;
    public final String channelName;
    public final String orderStatus;
    public final Date transmissionDate;
    public final Date orderDate;

    /**
     * optLong yields 0 for a missing or non-numeric key, and the > 0 checks turn that into a null
     * date.
     */
    public PPVOrder(JSONObject json) {
        eventId = json.optString("EVENTO");
        channelName = json.optString("CANAL");
        orderStatus = json.optString("ESTATUS_ORDEN");

        long transmission = json.optLong("FECHA_TRANSMISION");
        transmissionDate = transmission > 0 ? new Date(transmission) : null;

        long order = json.optLong("HORAPEDIDO");
        orderDate = order > 0 ? new Date(order) : null;
    }

    public PPVOrder(ResponseReader reader) {
        eventId = reader.getString("EVENTO");
        channelName = reader.getString("CANAL");

        Calendar calendar = DateUtils.localCalendar;
        // The offset is taken for the current instant, not for each parsed date; the two date
        // strings use different patterns, and a missing value is passed on as null.
        int cstOffset = TimeZone.getTimeZone("America/Mexico_City").getOffset(System.currentTimeMillis());
        transmissionDate = DateUtils.parseWithPattern(cstOffset, reader.optString("FECHA_TRANSMISION", null), "dd/MM/yyyy HH:mm:ss");
        orderDate = DateUtils.parseWithPattern(cstOffset, reader.optString("HORAPEDIDO", null), "yyyy-MM-dd'T'HH:mm:ss");
        orderStatus = reader.getString("ESTATUS_ORDEN");
    }

    public PPVOrder(Parcel in) {
        eventId = in.readString();
        channelName = in.readString();
        orderStatus = in.readString();

        long transmission = in.readLong();
        transmissionDate = transmission > 0 ? new Date(transmission) : null;

        long order = in.readLong();
        orderDate = order > 0 ? new Date(order) : null;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(channelName);
        dest.writeString(orderStatus);

        long transmission = transmissionDate != null ? transmissionDate.getTime() : -1;
        dest.writeLong(transmission);

        long order = orderDate != null ? orderDate.getTime() : -1;
        dest.writeLong(order);
    }

    @Override
    public final String toString() {
        // The JSON form is returned whenever toJson succeeds; the prefixed plain-text form with
        // Mexico City times is built only when building the JSON throws.
        try {
            return toJson().toString();
        } catch (JSONException e) {
            String transmission = null;
            if (transmissionDate != null) {
                Calendar calendar = DateUtils.localCalendar;
                String formattedDate = DateUtils.formatRelativeDate(transmissionDate, 2,
                        TimeZone.getTimeZone("America/Mexico_City").getOffset(System.currentTimeMillis()));
                if (formattedDate != null) {
                    transmission = formattedDate.concat(" (hora del centro)");
                }
            }
            return "e:" + eventId +
                    "\nc:" + channelName +
                    "\nt:" + transmission +
                    "\no:" + getFormattedOrderDate() +
                    "\ns:" + orderStatus;
        }
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("EVENTO", eventId);
        json.put("CANAL", channelName);
        json.put("FECHA_TRANSMISION", transmissionDate != null ? transmissionDate.getTime() : -1);
        json.put("HORAPEDIDO", orderDate != null ? orderDate.getTime() : -1);
        json.put("ESTATUS_ORDEN", orderStatus);
        return json;
    }

    /**
     * Uses the Mexico City offset of the current instant and appends a central-time label; returns
     * null when there is no order date or the formatter gives null.
     */
    public final String getFormattedOrderDate() {
        if (orderDate == null) return null;
        Calendar calendar = DateUtils.localCalendar;
        String formattedDate = DateUtils.formatRelativeDate(orderDate, 2,
                TimeZone.getTimeZone("America/Mexico_City").getOffset(System.currentTimeMillis()));
        return formattedDate == null ? null : formattedDate + " (hora del centro)";
    }

    public static final Creator CREATOR = new Creator() {
        public PPVOrder createFromParcel(Parcel in) {
            return new PPVOrder(in);
        }

        public PPVOrder[] newArray(int size) {
            return new PPVOrder[size];
        }
    };
}
