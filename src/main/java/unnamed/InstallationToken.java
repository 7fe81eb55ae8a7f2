/*
 * Holds an installation token with its expiration and creation timestamps and exposes them through
 * the InstallationTokenResult getters, toBuilder, equality and hashing.
 */
package unnamed;

import com.google.firebase.installations.InstallationTokenResult;

/**
 * Immutable token value; equals accepts any InstallationTokenResult with the same token and timestamps.
 */
public final class InstallationToken extends InstallationTokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    public InstallationToken(String token, long tokenExpirationTimestamp, long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final long getTokenCreationTimestamp() {
        return this.tokenCreationTimestamp;
    }

    @Override
    public final long getTokenExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public final InstallationTokenResult.Builder toBuilder() {
        // Copies all three values into a fresh builder, so edits to the builder leave this
        // instance unchanged.
        return InstallationTokenResult.builder().setToken(token).setTokenExpirationTimestamp(tokenExpirationTimestamp).setTokenCreationTimestamp(tokenCreationTimestamp);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares through the getters, so any InstallationTokenResult with an equal token and
        // both timestamps equal counts as equal, not just this class. The token must be non-null
        // here, since it is dereferenced.
        if (obj instanceof InstallationTokenResult) {
            InstallationTokenResult other = (InstallationTokenResult) obj;
            if (this.token.equals(other.getToken()) && this.tokenExpirationTimestamp == other.getTokenExpirationTimestamp() && this.tokenCreationTimestamp == other.getTokenCreationTimestamp()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes token, expiration and creation in that order by multiplying by 1000003 and xoring.
        // Each long is folded to an int by xoring its high and low 32 bits; for example, 2^32 + 5
        // folds to 1 ^ 5 = 4. Values that are equal under equals therefore hash equally.
        int hashCode = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.tokenExpirationTimestamp;
        long creation = this.tokenCreationTimestamp;
        return ((hashCode ^ ((int) ((expiration >>> 32) ^ expiration))) * 1000003) ^ ((int) ((creation >>> 32) ^ creation));
    }

    @Override
    public final String toString() {
        // Prints the token in full alongside both timestamps.
        StringBuilder sb = new StringBuilder();
        sb.append("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        sb.append(this.tokenCreationTimestamp);
        sb.append("}");
        return sb.toString();
    }
}
