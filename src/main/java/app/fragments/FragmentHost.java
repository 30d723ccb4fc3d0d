package app.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.dispatch.ViewController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FragmentHost {

    void replaceFragment(ViewController viewController, String tagFragment);

    void pushFragment(ViewController viewController, boolean animated, String tagFragment);

    void startActivityForResult(Intent intent, int requestCode);

    Context getContext();

    FragmentManager getSupportFragments();

    ViewController findFragment();

    View getRootView();

    void popFragment(String tagFragment, @Nullable Function0<Unit> callback);

    /** The controller on top of the host (findFragment), under the name the screens call. */
    default ViewController currentController() {
        return findFragment();
    }

    /** replaceFragment, under the name the onboarding step uses: the controller becomes the host's fragment. */
    default void present(ViewController viewController, String tagFragment) {
        replaceFragment(viewController, tagFragment);
    }
}
