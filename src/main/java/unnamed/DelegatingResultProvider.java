/*
 * Wraps another DataSource.Factory and hands each createDataSource call straight to it, returning
 * whatever source that factory builds.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DelegatingResultProvider implements DataSource.Factory {
    public final DataSource.Factory factory;

    public DelegatingResultProvider(DataSource.Factory factory) {
        this.factory = factory;
    }

    @Override
    public DataSource createDataSource() {
        return this.factory.createDataSource();
    }
}
