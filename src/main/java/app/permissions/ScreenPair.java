/*
 * Pairs a Fragment with a one-argument navigation function so both can be handed around together.
 */
package app.permissions;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;

public final class ScreenPair {
    public final Function1 navigator;
    public final Fragment fragment;

    public ScreenPair(Function1 navigator, Fragment fragment) {
        this.navigator = navigator;
        this.fragment = fragment;
    }
}
