package unnamed;

import com.google.firebase.inject.Provider;

/** Firebase's component Provider (get) under the name the component copies use. */
public interface Provider2 extends Provider {
}
