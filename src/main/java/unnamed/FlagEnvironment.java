package unnamed;

import android.content.Context;

/** What PhenotypeFlag reads its flags with: the app context and the supplier of flag overrides. */
public final class FlagEnvironment {
    public final Context context;
    /** Supplies an Optional of FlagOverrides. */
    public final ValueSupplier overridesSupplier;

    public FlagEnvironment(Context context, ValueSupplier overridesSupplier) {
        this.context = context;
        this.overridesSupplier = overridesSupplier;
    }
}
