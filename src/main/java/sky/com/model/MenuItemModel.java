/*
 * Holds one menu entry, its name, title, icon id and option names, built from a JSON object or
 * restored from a parcel.
 */
package sky.com.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemModel implements Parcelable {
    public String name;
    public String title;
    public ArrayList options;
    public int iconId;

    /**
     * All four keys are required: a missing n, t, im or l throws JSONException, and each element
     * of l must be a string or the cast fails.
     */
    public MenuItemModel(JSONObject json) throws JSONException {
        this.name = json.getString("n");
        this.title = json.getString("t");
        iconId = json.getInt("im");

        JSONArray menuArray = json.getJSONArray("l");

        options = new ArrayList();
        for (int i = 0; i < menuArray.length(); i++) {
            String optionName = (String) menuArray.get(i);
            options.add(optionName);
        }
    }

    public MenuItemModel() {}

    public final int describeContents() {
        return 0;
    }

    /**
     * Title is written before name and CREATOR reads them in that order, so both must change
     * together.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(name);
        dest.writeStringList(options);
        dest.writeInt(iconId);
    }

    public static final Creator CREATOR = new Creator() {
        public MenuItemModel createFromParcel(Parcel in) {
            MenuItemModel menuItemModel = new MenuItemModel();
            menuItemModel.title = in.readString();
            menuItemModel.name = in.readString();
            menuItemModel.options = in.createStringArrayList();
            menuItemModel.iconId = in.readInt();

            return menuItemModel;
        }

        public MenuItemModel[] newArray(int size) {
            return new MenuItemModel[size];
        }
    };

}
