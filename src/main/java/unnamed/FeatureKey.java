/*
 * A value key that pairs an ApiKey with a Feature; equals, hashCode and toString all use exactly
 * these two fields, so instances can serve as map or set keys.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ApiKey;

import com.google.android.gms.common.Feature;

import java.util.Arrays;

public final class FeatureKey {

    public final ApiKey key;
    public final Feature feature;


    /**
     * Equal only to another FeatureKey whose key and feature both match by ObjectsUtil.equal; null
     * and other types give false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof FeatureKey) {
                FeatureKey featureKey = (FeatureKey) obj;
                if (ObjectsUtil.equal(this.key, featureKey.key)
                        && ObjectsUtil.equal(this.feature, featureKey.feature)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }


    /**
     * Arrays.hashCode over both fields stays consistent with equals and still returns a value when
     * either field is null.
     */
    @Override
    public final int hashCode() {
        Object[] values = new Object[2];
        values[0] = this.key;
        values[1] = this.feature;
        return Arrays.hashCode(values);
    }


    @Override
    public final String toString() {
        ObjectsUtil.ToStringHelper toStringHelper = new ObjectsUtil.ToStringHelper(this);
        toStringHelper.addProperty(this.key, "key");
        toStringHelper.addProperty(this.feature, "feature");
        return toStringHelper.toString();
    }

    public FeatureKey(ApiKey apiKey, Feature feature) {
        this.key = apiKey;
        this.feature = feature;
    }
}
