/*
 * Single Function type whose mapping depends on kind, with one shared instance per kind held in
 * the static fields. Kind 0 turns a RealmList of DeviceOption into RemoteKey.InputOption values.
 * Kind 1 tests whether a count is positive, and kind 2 always yields true. Kind 3 combines the
 * item streams of a list of rows. Kind 4 measures a weakly held view's vertical offset. Kind 5
 * takes the second element of a pair.
 */
package app.casting;

import android.view.View;
import android.view.ViewParent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import cast.RemoteKey;

import app.filter2.FilterValueMapper;

import geometry.ViewGeometry;

import app.homepage.HomepageRowClient;

import impression.ImpressionTrackerLayoutListener;
import impression.ViewUtilsKt;

import rows.RowItem;

import app.cast.CastService;

public final class ValueMapper implements io.reactivex.functions.Function {
    public static final ValueMapper ALWAYS_TRUE;
    public static final ValueMapper COUNT_POSITIVE;
    public static final ValueMapper DEVICE_LIST;
    public static final ValueMapper RESULTS_MAPPER;
    public static final ValueMapper VIEW_ALPHA;
    public static final ValueMapper WEAK_VIEW;
    public final int kind;

    static {
        // The kinds map to the constants as follows: RESULTS_MAPPER 0, COUNT_POSITIVE 1,
        // ALWAYS_TRUE 2, DEVICE_LIST 3, VIEW_ALPHA 4 and WEAK_VIEW 5. The constant names do not
        // describe the branches, so check this mapping before reusing one.
        int i = 0;
        RESULTS_MAPPER = new ValueMapper(i);
        int i2 = 1;
        COUNT_POSITIVE = new ValueMapper(i2);
        int i3 = 2;
        ALWAYS_TRUE = new ValueMapper(i3);
        int i4 = 3;
        DEVICE_LIST = new ValueMapper(i4);
        int i5 = 4;
        VIEW_ALPHA = new ValueMapper(i5);
        int i6 = 5;
        WEAK_VIEW = new ValueMapper(i6);
    }

    public ValueMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                io.realm.RealmList o0_2Var = (io.realm.RealmList) obj;
                // collectionSizeOrDefault gives the list's own size, because a RealmList is a
                // Collection; the 10 applies only to non-collections. The output keeps the input's
                // order and length.
                ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(o0_2Var, 10));
                Iterator<DeviceOption> it = ((io.realm.RealmList<DeviceOption>) o0_2Var).iterator();
                while (it.hasNext()) {
                    DeviceOption next = it.next();
                    // Each option's label and description become the two fields of an InputOption.
                    arrayList.add(new RemoteKey.InputOption(next.getLabel(), next.getDescription()));
                }
                return arrayList;
            case 1:
                Integer num = (Integer) obj;
                CastService castService = CastService.INSTANCE;
                // Example: 0 maps to false and 3 maps to true; negative counts also map to false.
                return Boolean.valueOf(num.intValue() > 0);
            case 2:
                Boolean flag = (Boolean) obj;
                // The incoming flag is ignored and the result is always true.
                return Boolean.TRUE;
            case 3:
                Iterable iterable = (ArrayList) obj;
                HomepageRowClient homepageRowClient = HomepageRowClient.instance;
                ArrayList arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    // Each RowItem supplies its item, and those items are the sources that
                    // combineLatest merges.
                    arrayList2.add(((RowItem) it2.next()).getItem());
                }
                // combineLatest emits only after every row's item has emitted at least once. An
                // empty row list completes without emitting anything.
                return io.reactivex.Observable.combineLatest(arrayList2, FilterValueMapper.COMBINE_ROWS);
            case 4:
                WeakReference weakReference = (WeakReference) obj;
                ImpressionTrackerLayoutListener.Companion companion = ImpressionTrackerLayoutListener.companion;
                View view = (View) weakReference.get();
                float noOffset = 0.0f;
                // The result stays 0 unless every check below passes: the view is still referenced
                // and visible, it belongs to a fragment, and that fragment is the visible leaf
                // fragment of a started or resumed activity.
                Float result2 = Float.valueOf(0.0f);
                if (view != null && ViewUtilsKt.isViewVisible(view)) {
                    Fragment pVarFindFragment = ViewUtilsKt.findFragment(view);
                    if (pVarFindFragment != null) {
                        ComponentActivity activity = pVarFindFragment.getActivity();
                        View parentView = null;
                        Lifecycle.State state;
                        LifecycleRegistry registry;
                        if (activity != null && (registry = (LifecycleRegistry) activity.getLifecycle()) != null) {
                            state = registry.getCurrentState();
                        } else {
                            state = null;
                        }
                        Fragment visibleFragment;
                        // Only resolve the visible fragment while the activity is started or resumed
                        resolve: {
                            // If the state is not STARTED, it is read again and must be RESUMED.
                            // Any other state, or no activity, leaves visibleFragment null and the
                            // result 0.
                            if (state != Lifecycle.State.STARTED) {
                                ComponentActivity activity2 = pVarFindFragment.getActivity();
                                Lifecycle.State state2;
                                LifecycleRegistry registry2;
                                if (activity2 != null && (registry2 = (LifecycleRegistry) activity2.getLifecycle()) != null) {
                                    state2 = registry2.getCurrentState();
                                } else {
                                    state2 = null;
                                }
                                if (state2 != Lifecycle.State.RESUMED) {
                                    visibleFragment = null;
                                    break resolve;
                                }
                            }
                            FragmentActivity fragmentActivity = pVarFindFragment.getActivity();
                            FragmentManager fragmentManager;
                            if (fragmentActivity == null) {
                                fragmentManager = null;
                            } else {
                                fragmentManager = fragmentActivity.getSupportFragmentManager();
                            }
                            Fragment topFragment;
                            if (fragmentManager != null && (topFragment = ViewUtilsKt.findVisibleFragment(fragmentManager)) != null) {
                                visibleFragment = ViewUtilsKt.findLeafFragment(topFragment);
                            } else {
                                visibleFragment = null;
                            }
                        }
                        // This is an identity check: the view's own fragment must be the leaf of
                        // the topmost visible fragment. Views in covered or background fragments
                        // therefore report 0.
                        if (visibleFragment == pVarFindFragment) {
                            ViewParent parent = view.getParent();
                            if (parent instanceof View) {
                                parentView = (View) parent;
                            }
                            // The offset is measured against the direct parent. A parent that is
                            // not a View yields 0.
                            result2 = parentView != null && ViewUtilsKt.findFragment(view) != null ? ViewGeometry.verticalOffset(view, parentView) : noOffset;
                        }
                    }
                }
                return result2;
            default:
                kotlin.Pair pair = (kotlin.Pair) obj;
                ImpressionTrackerLayoutListener.Companion companion2 = ImpressionTrackerLayoutListener.companion;
                // Only the pair's second element, the weak view reference, is passed on; the first
                // element is discarded.
                return (WeakReference) pair.getSecond();
        }
    }
}
