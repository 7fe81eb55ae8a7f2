/*
 * Activity result contract that asks for several runtime permissions at once and yields a map from
 * permission name to a granted flag. getSynchronousResult answers without launching anything when
 * the array is null or empty, or when every permission is already held. Otherwise createIntent
 * packs the names into a request intent, and parseResult rebuilds the map from the returned names
 * and grant codes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestPermissionsContract extends ActivityResultContract {
   @Override
   public final Intent createIntent(Context context, Object input) {
      String[] permissions = (String[]) input;
      Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
      return intent;
   }

   @Override
   public final ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
      String[] permissions = (String[]) input;
      ActivityResultContract.SynchronousResult result;
      if (permissions != null && permissions.length != 0) {
         ArrayMap grantStates = new ArrayMap();
         int allGranted = 1;

         for (String permission : permissions) {
            boolean granted;
            // checkSelfPermission returns 0, PackageManager.PERMISSION_GRANTED, for a permission
            // already held.
            if (ContextCompat.checkSelfPermission(context, permission) == 0) {
               granted = true;
            } else {
               granted = false;
            }

            grantStates.put(permission, granted);
            if (!granted) {
               allGranted = 0;
            }
         }

         // Null tells the caller to launch the request. E.g. two permissions with one missing give
         // null, and the granted one is asked for again together with the missing one.
         result = allGranted != 0 ? new ActivityResultContract.SynchronousResult(grantStates) : null;
      } else {
         result = new ActivityResultContract.SynchronousResult((Map) Collections.emptyMap());
      }

      return result;
   }

   @Override
   public final Object parseResult(int resultCode, Intent intent) {
      // -1 is Activity.RESULT_OK. A cancelled request or a missing intent yields an empty map, not
      // a map of false values.
      if (resultCode != -1) {
         return Collections.emptyMap();
      } else if (intent == null) {
         return Collections.emptyMap();
      } else {
         String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (grantResults != null && permissions != null) {
            HashMap results = new HashMap();
            int length = permissions.length;

            // Names and codes are paired by index over the number of names. A code of 0 maps to
            // true, and any other code, such as a denial, maps to false.
            for (int index = 0; index < length; ++index) {
               results.put(permissions[index], grantResults[index] == 0);
            }

            return results;
         } else {
            return Collections.emptyMap();
         }
      }
   }
}
