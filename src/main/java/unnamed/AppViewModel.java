/*
 * Android view model that, when constructed, takes the instance returned by
 * SessionConfigHolder.getInstance and exposes it through a public final field.
 */
package unnamed;

import android.app.Application;

public final class AppViewModel extends androidx.lifecycle.AndroidViewModel {
    public final SessionConfigHolder _repository;

    public AppViewModel(Application application) {
        super(application);
        this._repository = SessionConfigHolder.getInstance();
    }
}
