package unnamed;

import com.google.android.gms.common.api.Api;

/** Play services' connection to one API: the API client it holds. */
public class ApiConnectionHolder {
    public Api.Client apiClient;
}
