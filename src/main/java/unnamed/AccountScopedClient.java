package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public abstract class AccountScopedClient
    extends oe
    implements com.google.android.gms.common.api.a.f
{

    public final Set scopes;
    public final Account account;

    public AccountScopedClient(
        Context context, Looper looper, int flags, ClientOptions client,
        fq clientCallbacks,
        ConnectionFailureListener failureCallbacks
    ) {
        super(
            context, looper, RecognitionCallback.buildSettings(context), lg0.d, flags,
            new ConnectionCallbacksAdapter(ke1.h(clientCallbacks)),
            new FailureListenerAdapter(ke1.h(failureCallbacks)),
            client.additionalOptions
        );
        this.account = client.account;
        Set scopes = client.scopes;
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
    public final Set b() {
        Set scopes =
                o() ? this.scopes : Collections.emptySet();
        return scopes;
    }

    @Override
    public final Account s() {
        return account;
    }

    @Override
    public final Set v() {
        return scopes;
    }
}
