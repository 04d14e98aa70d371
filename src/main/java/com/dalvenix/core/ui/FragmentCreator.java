/*
 * Instantiates fragments by class name with the manager's factory and the class's own loader.
 */
package com.dalvenix.core.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Creates a fragment through the manager's factory.
 */
public final class FragmentCreator {
    private FragmentCreator() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> fragmentClass, FragmentManager manager) {
        Fragment fragment = manager.getFragmentFactory().instantiate(fragmentClass.getClassLoader(), fragmentClass.getName());
        // The cast is unchecked under erasure, so a mismatched T fails with ClassCastException at
        // the caller, not here.
        return (T) fragment;
    }
}
