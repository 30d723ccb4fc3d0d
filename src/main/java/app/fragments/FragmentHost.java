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
}
