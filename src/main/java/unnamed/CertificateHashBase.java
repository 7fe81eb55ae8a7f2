/*
 * Certificate-data object for a Binder interface that keeps the hash of a 25-byte array, while
 * subclasses supply the bytes through getCertBytes. The transaction handler a answers code 1 with
 * d(), which builds a new h81 from the bytes on each call, and code 2 with the stored hash. equals
 * compares any v43 first by c() and then by its unwrapped bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateHashBase extends c73 implements v43 {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Computed once from the constructor's bytes, and both hashCode and c return it. getCertBytes
     * must keep yielding content with this hash for equals and hashCode to agree.
     */
    public final int contentHash;

    public CertificateHashBase(byte[] certBytes) {
        super("com.google.android.gms.common.internal.ICertData");
        ke1.a(certBytes.length == 25);
        this.contentHash = Arrays.hashCode(certBytes);
    }

    public static byte[] toIsoBytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final boolean a(int code, Parcel in, Parcel out) {
        if (code == 1) {
            to0 wrap = d();
            out.writeNoException();
            ParcelUtils.writeInterface(out, wrap);
        } else if (code != 2) {
            return false;
        } else {
            out.writeNoException();
            out.writeInt(this.contentHash);
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && (other instanceof v43)) {
            try {
                v43 certData = (v43) other;
                if (certData.c() != this.contentHash) {
                    return false;
                }
                to0 wrapped = certData.d();
                if (wrapped == null) {
                    return false;
                }
                return Arrays.equals(getCertBytes(), (byte[]) h81.h(wrapped));
            } catch (RemoteException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.contentHash;
    }

    public abstract byte[] getCertBytes();

    @Override
    public final to0 d() {
        return new h81(getCertBytes());
    }

    @Override
    public final int c() {
        return this.contentHash;
    }
}
