/*
 * Parcelable wrapper around a raw HashMap of action parameters. The map is written with writeMap
 * and rebuilt with readHashMap using this class's loader.
 */
package sky.com.utils.vgdrm.actionframework;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ActionParams implements Parcelable {
    public HashMap params;
    
    public ActionParams() {
        params = new HashMap();
        new HashMap();
    }

    // Leaves params unset; the parcel creator fills it in.
    public ActionParams(int i) {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(params);
    }

    public static final Parcelable.Creator CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel source) {
            // The int constructor leaves params unset until it is assigned from the parcel on the
            // next line.
            ActionParams aParam = new ActionParams(0);
            aParam.params = source.readHashMap(ActionParams.class.getClassLoader());
            return aParam;
        }

        @Override
        public Object[] newArray(int size) {
            return new ActionParams[size];
        }
    };


}
