package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

/**
 * Room's RoomOpenHelper under the name AppDatabase_Impl uses: Callback is RoomOpenHelper.Delegate,
 * and ValidationResult takes its message before the valid flag, the order the generated code passes.
 */
public class OpenHelper extends RoomOpenHelper {

    public OpenHelper(DatabaseConfiguration config, Callback callback, String identityHash, String legacyHash) {
        super(config, callback, identityHash, legacyHash);
    }

    public abstract static class Callback extends RoomOpenHelper.Delegate {
        public Callback(int version) {
            super(version);
        }
    }

    public static class ValidationResult extends RoomOpenHelper.ValidationResult {
        public ValidationResult(String expectedFoundMsg, boolean isValid) {
            super(isValid, expectedFoundMsg);
        }
    }
}
