package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Finds the child fragment that a parent fragment shows in one of its containers, or puts a new
 * one of the given class there (with empty arguments) and returns it.
 */
public final class FragmentLookup {
    public static Fragment findFragment(Class type, int containerId, Fragment parent) {
        FragmentManager manager = parent.getChildFragmentManager();
        Fragment fragment = manager.findFragmentById(containerId);
        if (fragment == null) {
            fragment = Fragment.instantiate(parent.requireContext(), type.getName(), new Bundle());
            manager.beginTransaction().replace(containerId, fragment).commit();
        }
        return fragment;
    }
}
