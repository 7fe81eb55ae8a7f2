/*
 * Rebuilds a DataHolder from a SafeParcel-encoded Parcel. Tagged fields are read up to the
 * object's end and passed to the constructor, and ids not handled here are skipped. The creator
 * then fills two lookups on the holder: o maps each string of n to its position, and s gets the
 * starting row of each window in p.
 */
package unnamed;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String[] strArr = null;
        CursorWindow[] cursorWindowArr = null;
        Bundle bundle = null;
        int versionCode = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits as the field id; the whole int goes to the readers,
            // which take the field size from it.
            switch ((char) readInt) {
                case 1:
                    int size = SafeParcelReader.readSize(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        strArr = null;
                        break;
                    } else {
                        strArr = parcel.createStringArray();
                        // Jumping to dataPosition + size puts the parcel at the next field
                        // whatever createStringArray consumed; size 0 leaves strArr null.
                        parcel.setDataPosition(dataPosition + size);
                        break;
                    }
                case 2:
                    cursorWindowArr = (CursorWindow[]) SafeParcelReader.createTypedArray(parcel, readInt, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Fields with ids not listed here are skipped over rather than failing the
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless reading ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, strArr, cursorWindowArr, statusCode, bundle);
        // Map each column name to its index
        dataHolder.o = new Bundle();
        int index = 0;
        while (true) {
            String[] columns = dataHolder.n;
            if (index >= columns.length) {
                break;
            }
            // A repeated name keeps the index of its last occurrence.
            dataHolder.o.putInt(columns[index], index);
            index++;
        }
        // Record the first row of every window
        CursorWindow[] windows = dataHolder.p;
        dataHolder.s = new int[windows.length];
        int rowOffset = 0;
        for (int windowIndex = 0; windowIndex < windows.length; windowIndex++) {
            dataHolder.s[windowIndex] = rowOffset;
            // Rows a window shares with those already counted are subtracted. Windows starting at
            // 0 with 10 rows and at 10 with 5 rows give s = {0, 10}; a second window starting at 8
            // instead adds 5 - (10 - 8) = 3, ending at 13.
            rowOffset += dataHolder.p[windowIndex].getNumRows() - (rowOffset - windows[windowIndex].getStartPosition());
        }
        return dataHolder;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
