/*
 * Base class for Play services clients tied to one account. The constructor hands the context,
 * looper, supervisor, availability instance, flags and wrapped callbacks to BaseGmsClient. It then
 * keeps the account and the scope set taken from ClientSettings. The three overrides return those
 * stored values, so callers see the same Set object that getAllRequestedScopes() returned.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClientSupervisor;

import java.util.Collections;
import java.util.Set;

public abstract class AccountScopedClient
    extends BaseGmsClient
    implements Api.Client
{

    public final Set scopes;
    public final Account account;

    public AccountScopedClient(
        Context context, Looper looper, int flags, ClientSettings client,
        ConnectionCallbacks clientCallbacks,
        ConnectionFailureListener failureCallbacks
    ) {
        // Both callback objects pass through ke1.h before they are wrapped in the adapter types
        // that BaseGmsClient receives, and client.zac() supplies the last argument.
        super(
            context, looper, GmsClientSupervisor.getInstance(context), GoogleApiAvailability.getInstance(), flags,
            new ConnectionCallbacksAdapter(ke1.h(clientCallbacks)),
            new FailureListenerAdapter(ke1.h(failureCallbacks)),
            client.zac()
        );
        this.account = client.getAccount();
        Set scopes = client.getAllRequestedScopes();
        for (Scope scope : (Set<Scope>) scopes) {
            if (!scopes.contains(scope)) {
                throw new IllegalStateException(
                    "Expanding scopes is not permitted, use implied scopes instead"
                );
            }
        }
        this.scopes = scopes;
    }

    @Override
    public final Set getScopesForConnectionlessNonSignIn() {
        // Scopes are exposed here only when requiresSignIn() is true; otherwise the immutable
        // empty set from Collections.emptySet() is returned.
        Set scopes =
                requiresSignIn() ? this.scopes : Collections.emptySet();
        return scopes;
    }

    @Override
    public final Account getAccount() {
        return account;
    }

    @Override
    public final Set getScopes() {
        return scopes;
    }
}
