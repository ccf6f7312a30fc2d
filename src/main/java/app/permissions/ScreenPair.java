package app.permissions;

import androidx.fragment.app.v_2;

import sd.l_2;

/**
 * Immutable pair holding a navigator and a fragment, both kept as given.
 */
public final class ScreenPair {
    public final l_2 navigator;
    public final v_2 fragment;

    public ScreenPair(l_2 navigator, v_2 fragment) {
        this.navigator = navigator;
        this.fragment = fragment;
    }
}
