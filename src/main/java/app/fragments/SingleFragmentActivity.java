package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.compat.FragmentTrees;
import app.dispatch.ViewController;

import com.brisavo.reelgood.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base FragmentActivity class for apps that have only one stack of Fragments.
 */
public abstract class SingleFragmentActivity extends AppCompatActivity implements FragmentHost {
    public final io.reactivex.disposables.CompositeDisposable dispatcher;
    public final int layoutId;

    /**
     * Constructor for our SingleFragmentActivity.
     */
    public SingleFragmentActivity(@LayoutRes int layout) {
        dispatcher = new io.reactivex.disposables.CompositeDisposable();
        layoutId = layout;
    }

    /**
     * Removes the Fragment with the given tag from the back stack, if present.
     * The [callback] is executed after the [Fragment] is removed.
     * @param tagFragment A unique tag identifying the fragment.
     * @param callback A function to be run after the Fragment is removed or
     * when the method is completed.
     */
    @Override
    public void popFragment(String tagFragment, @Nullable Function0<Unit> callback) {
        Fragment fragment = getSupportFragments().findFragmentByTag(tagFragment);
        if (null != fragment) {
            FragmentTrees.releaseFragmentTree(fragment);
        }

        getSupportFragments().popBackStackImmediate(tagFragment, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Function0<Unit> function0 = callback;
        if (null != callback) {
            function0.invoke();
        }

    }

    @Override
    public void replaceFragment(ViewController viewController, String tagFragment) {
        if (viewController instanceof Fragment) {
            FragmentManager fm = getSupportFragments();
            FragmentTransaction transaction = fm.beginTransaction();

            transaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.fade_out
            );

            transaction.replace(R.id.root_container, (Fragment) viewController, tagFragment);
            transaction.commit();
        }
    }

    @Override
    public void pushFragment(ViewController viewController, boolean animated, String tagFragment) {
        if (viewController instanceof Fragment) {
            FragmentManager fm = getSupportFragments();
            FragmentTransaction transaction = fm.beginTransaction();

            if (animated != false) {
                transaction.setCustomAnimations(
                        R.anim.slide_in_vertically,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.slide_out_vertically);
            }

            transaction.add(R.id.root_container,  (Fragment) viewController, tagFragment);
            transaction.addToBackStack(tagFragment);
            transaction.commit();
        }
    }

    @Override
    public Context getContext() {
        return (Context) this;
    }

    @Override
    public FragmentManager getSupportFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager;
    }

    @Override
    public View getRootView() {
        View view = this.findViewById(R.id.root_container);
        return view;
    }

    /**
     * Finds the currently displayed ViewController at this level in the hierarchy
     *
     * @return nullable ViewController. It is null when there is no ViewController
     * added to the navigation stack.
     */
    @Override
    public ViewController findFragment() {
        for (Object element : getSupportFragments().getFragments()) {
            Fragment it = (Fragment) element;
            boolean isViewControllerFragment
                    = (ViewController) ((it instanceof ViewController) ? it : null) != null;
            if (isViewControllerFragment) {
                return (ViewController) ((it instanceof ViewController) ? it : null);
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        final ViewController fragment = this.findFragment();
        if (fragment == null) {
            this.moveTaskToBack(true);
        } else {
            if (!fragment.handleBackPress()) {
                this.moveTaskToBack(true);
            }
        }
    }

    /**
     * Creates the initial UI view for the activity and fragment container.
     *
     * @param savedInstanceState if the activity is being recreated from
     *                           a previous saved state, this Bundle contains that data (might be null).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object self;
        super.onCreate(savedInstanceState);
        setContentView(layoutId);

        self = FragmentRouter.instance = new FragmentRouter(this);

        if (savedInstanceState == null) {
            ViewController viewController = createRootFragment();
            replaceFragment(viewController, "rg_single_fragment_activity_root");
            viewController.attachRouter((FragmentRouter) self);
        } else {
            ViewController fragment = findFragment();
            if (null != fragment) {
                fragment.attachRouter(FragmentRouter.instance);
            }
        }

    }

    @Override
    public void onDestroy() {
        FragmentRouter.instance = null;
        super.onDestroy();
    }

    public abstract ViewController createRootFragment();
}
