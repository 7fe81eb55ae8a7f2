/*
 * Provider that returns a new ElapsedRealtimeClock on each get. One shared instance sits in
 * InstanceHolder and is created when the holder class is first used.
 */
package unnamed;

import javax.inject.Provider;

public final class ProviderFactory2 implements Provider {
	@Override public final Object get() {
      return new ElapsedRealtimeClock();
	}

	public static final class InstanceHolder {
        public static final ProviderFactory2 INSTANCE = new ProviderFactory2();
	}
}
