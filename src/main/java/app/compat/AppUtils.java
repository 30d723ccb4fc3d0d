/*
 * Gathers unrelated static helpers: popup dialogs shown through the Router, a self-permission
 * check that also consults app-ops, a guarded XML element reader, and Kotlin reflection helpers
 * that decide when a caller must be wrapped for inline (value) classes and unbox receivers through
 * their unbox-impl method. The fragment and view release methods walk a tree depth first, calling
 * onCleared and then onDestroy on every node that implements the binder interfaces. findBestBreak
 * keeps six running cost totals per character, using fillMinCosts and the character predicates, to
 * choose a mode index from 0 to 5. The instance side only supplies getValue, which reads the
 * current clock time.
 */
package app.compat;

import appops.AppOpsCompat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DisposableBinder;
import app.binding.InstanceDisposableBinder;

import kotlin.reflect.jvm.internal.calls.CallerImpl.Method.BoundStatic;
import kotlin.reflect.jvm.internal.calls.Caller;
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller;

import common.ClockProvider;
import common.JsonUtils;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;


import kotlin.jvm.functions.Function1;
import functions.Callback;

import okhttp3.Response;

import impression.ImpressionStatus;

import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import logging.ErrorReporter;

import navigation.Router;

import operators.OnCompleteAction;
import operators.OnErrorConsumer;
import operators.OnNextConsumer;

import app.popup.PopupFragment;

import kotlin.random.Random;

import kotlin.ranges.IntRange;

import io.reactivex.Observable;
import reactive.ObservableSource;

import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

import sticky.StickyObservable;
import sticky.StickyValue;

import com.gitlab.mvysny.konsumexml.Konsumer;
import com.gitlab.mvysny.konsumexml.Names;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import values.ValueKey;
import values.ValueKeys;
import values.ValueSupplier;

import views.ViewGroupKt;

/**
 * Only getValue needs an instance; every other member is static and keeps no state between calls.
 */
public class AppUtils implements ValueSupplier {

    /**
     * Two distinct instances that share no state, so either one returns the same clock-based value
     * from getValue.
     */
    public static final AppUtils defaultInstance = new AppUtils();

    public static final AppUtils fallbackInstance = new AppUtils();

    /**
     * The popup is shown through Router.INSTANCE with a fixed title and message, and onConfirm is
     * handed to the PopupConfig as the confirm callback.
     */
    public static final void showTvPermissionDialog(Router.NavigationPresenter.NavigationTransition navigationTransition, Callback onConfirm) {
        PopupFragment.PopupConfig popupConfig = new PopupFragment.PopupConfig("TV Permission Required", "To connect, accept pairing on your LG smart TV using another remote. You will only have to do this once.", onConfirm, null, 0, false, 0.0f, 120);
        Router.show(Router.INSTANCE, new PopupFragment(popupConfig), false, false, false, 6);
    }

    /**
     * Same construction as the TV dialog but with caller-supplied title and message, and it is
     * also shown through Router.INSTANCE.
     */
    public static final void showDialog(Router.NavigationPresenter navigationPresenter, String title, String message, Callback onConfirm) {
        PopupFragment.PopupConfig popupConfig = new PopupFragment.PopupConfig(title, message, onConfirm, null, 0, false, 0.0f, 120);
        Router.show(Router.INSTANCE, new PopupFragment(popupConfig), false, false, false, 6);
    }

    /**
     * Returns -1 when the runtime permission is denied or no package can be found for this uid, -2
     * when the permission is granted but its app-op is not in mode 0 (allowed), and 0 otherwise.
     * For example, a granted permission whose op is set to ignored yields -2.
     */
    public static int checkSelfPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        // A plain permission denial ends the check before any app-op lookup.
        if (checkPermission == -1) {
            return -1;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 there is no permission-to-op mapping, so the permission check alone decides
        // the result.
        String permissionToOp = sdkInt >= 23 ? AppOpsManager.permissionToOp(permission) : null;
        if (permissionToOp == null) {
            return 0;
        }
        // Without a package name, the first package registered for this uid stands in, and an
        // empty list counts as a denial.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int checkOp;
        if (android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
            // On API 29 and later, the op is checked for the calling uid first, and only if that
            // passes for the op package of this context, so both must be allowed.
            if (sdkInt >= 29) {
                AppOpsManager appOpsManager = AppOpsCompat.AppOpsHelper.getAppOpsManager(context);
                checkOp = AppOpsCompat.AppOpsHelper.checkOp(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName);
                if (checkOp == 0) {
                    // also check the op for this app's own op package
                    checkOp = AppOpsCompat.AppOpsHelper.checkOp(appOpsManager, permissionToOp, myUid, AppOpsCompat.AppOpsHelper.getOpPackageName(context));
                }
            } else {
                checkOp = AppOpsCompat.checkOp(context, permissionToOp, packageName);
            }
        } else {
            checkOp = AppOpsCompat.checkOp(context, permissionToOp, packageName);
        }
        // Any non-zero op mode collapses to -2, so callers cannot tell ignored from errored modes.
        return checkOp != 0 ? -2 : 0;
    }

    /**
     * Returns block's value, or null if anything throws, including a missing element or block
     * itself; the two cases look the same to the caller.
     */
    public static final Object runQuerySafely(Konsumer dataStore, String query, Function1 block) {
        Object result = null;
        try {
            Konsumer session = dataStore.nextElement(Names.Companion.of(query), true);
            if (session == null) {
                // A null session raises an exception here, which the catch below reports, so the
                // method returns null instead of invoking block.
                Intrinsics.throwNpe();
                throw null;
            }
            Object value = block.invoke(session);
            // finish runs only after block succeeds, so a failing block leaves the session
            // unfinished and the error reported.
            session.finish();
            result = value;
        } catch (Exception e) {
            ErrorReporter.instance.error(e);
        }
        return result;
    }

    /**
     * Wraps caller in a ValueClassAwareCaller when the descriptor is the getter of a value class's
     * underlying property, has any value parameter of inline class type, returns an inline class
     * type, or has an inline-class receiver while caller is not BoundStatic; otherwise it returns
     * caller itself.
     */
    public static final Caller createInlineAwareCaller(Caller caller, CallableDescriptor callableDescriptor, boolean isDefault) {
        Intrinsics.checkNotNullParameter(caller, "$this$createInlineClassAwareCallerIfNeeded");
        Intrinsics.checkNotNullParameter(callableDescriptor, "descriptor");
        boolean isInline = InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(callableDescriptor);
        boolean needsWrapper = false;
        if (!isInline) {
            List<ValueParameterDescriptor> valueParameters = callableDescriptor.getValueParameters();
            Intrinsics.checkNotNullExpressionValue(valueParameters, "descriptor.valueParameters");
            boolean hasInlineParameter = false;
            Iterator<ValueParameterDescriptor> it = valueParameters.iterator();
            while (it.hasNext()) {
                ParameterDescriptor parameter = it.next();
                Intrinsics.checkNotNullExpressionValue(parameter, "it");
                KotlinType type = parameter.getType();
                Intrinsics.checkNotNullExpressionValue(type, "it.type");
                // The first inline-typed parameter is enough, so the scan stops early.
                if (InlineClassesUtilsKt.isInlineClassType(type)) {
                    hasInlineParameter = true;
                    break;
                }
            }
            if (!hasInlineParameter) {
                KotlinType returnType = callableDescriptor.getReturnType();
                if (returnType == null || !InlineClassesUtilsKt.isInlineClassType(returnType)) {
                    // A BoundStatic caller is exempt from the receiver test alone; inline
                    // parameter or return types still force wrapping.
                    if (!(caller instanceof BoundStatic)) {
                        KotlinType receiverType = getReceiverType(callableDescriptor);
                        if (receiverType != null && InlineClassesUtilsKt.isInlineClassType(receiverType)) {
                            needsWrapper = true;
                        }
                    }
                } else {
                    needsWrapper = true;
                }
            } else {
                needsWrapper = true;
            }
        } else {
            needsWrapper = true;
        }
        return needsWrapper ? new ValueClassAwareCaller<>((kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor) callableDescriptor, caller, isDefault) : caller;
    }

    /**
     * Releases the fragment itself first, then each child fragment recursively, then its root view
     * if that view is a ViewGroup; a non-group root view is not released.
     */
    public static final void releaseFragmentTree(Fragment fragment) {
        if (fragment instanceof InstanceDisposableBinder) {
            ((InstanceDisposableBinder) fragment).onCleared();
        }
        if (fragment instanceof DisposableBinder) {
            ((DisposableBinder) fragment).onDestroy();
        }
        // getChildFragmentManager can throw for a fragment that is not attached, and catching here
        // lets the root view still be released.
        try {
            Iterable fragments = fragment.getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
            for (Fragment child : (Iterable<Fragment>) fragments) {
                Intrinsics.checkNotNullExpressionValue(child, "it");
                releaseFragmentTree(child);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        View view = fragment.getView();
        ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
        if (viewGroup != null) {
            releaseViewTree(viewGroup);
        }
    }

    /**
     * Linear search through ImpressionStatus.values() for the first constant whose code equals the
     * HTTP status; any unmatched code falls back to badRequest.
     */
    public static final ImpressionStatus fromStatusCode(Response httpResponse) {
        Intrinsics.checkNotNullParameter(httpResponse, "<this>");
        ImpressionStatus impressionStatus;
        int code = httpResponse.code();
        ImpressionStatus[] values = ImpressionStatus.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index < length) {
                impressionStatus = values[index];
                if (impressionStatus.code != code) {
                    index++;
                } else {
                    break;
                }
            } else {
                impressionStatus = null;
                break;
            }
        }
        return impressionStatus == null ? ImpressionStatus.badRequest : impressionStatus;
    }

    /**
     * Returns the mode index 0 to 5 that the upcoming characters favour, reading ahead from
     * startPos; input that is already exhausted keeps currentMode. Each index holds a running cost
     * in the same slot of charCounts.
     */
    public static int findBestBreak(CharSequence charSequence, int startPos, int currentMode) {
        if (startPos >= charSequence.length()) {
            return currentMode;
        }
        float[] charCounts = new float[6];
        // Starting in mode 0 makes it free and every other mode cost one unit (mode 5 costs 1.25).
        // From any other mode everything costs one more, except the current mode, which is reset
        // to zero.
        if (currentMode == 0) {
            charCounts[0] = 0.0f;
            charCounts[1] = 1.0f;
            charCounts[2] = 1.0f;
            charCounts[3] = 1.0f;
            charCounts[4] = 1.0f;
            charCounts[5] = 1.25f;
        } else {
            charCounts[0] = 1.0f;
            charCounts[1] = 2.0f;
            charCounts[2] = 2.0f;
            charCounts[3] = 2.0f;
            charCounts[4] = 2.0f;
            charCounts[5] = 2.25f;
            charCounts[currentMode] = 0.0f;
        }
        int charsProcessed = 0;
        while (true) {
            int position = startPos + charsProcessed;
            // At end of input, ties favour mode 0; otherwise a single cheapest mode among 5, 4, 2
            // and 3 is chosen, in that order of checking, and anything else gives 1.
            if (position == charSequence.length()) {
                byte[] mins = new byte[6];
                int[] intCharCounts = new int[6];
                int min = fillMinCosts(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
                int minCount = 0;
                for (int mode = 0; mode < 6; mode++) {
                    minCount += mins[mode];
                }
                return intCharCounts[0] == min ? 0 : (minCount != 1 || mins[5] <= 0) ? (minCount != 1 || mins[4] <= 0) ? (minCount != 1 || mins[2] <= 0) ? (minCount != 1 || mins[3] <= 0) ? 1 : 3 : 2 : 4 : 5;
            }
            char charAt = charSequence.charAt(position);
            charsProcessed++;
            boolean isNumeric = isDigit(charAt);
            // Digits cost half a unit in mode 0, so two digits share one unit. Any other character
            // first rounds pending halves up; for example "1A" costs ceil(0.5) + 1 = 2.
            if (isNumeric) {
                charCounts[0] = charCounts[0] + 0.5f;
            } else if (isHighLatin1(charAt)) {
                charCounts[0] = (float) Math.ceil(charCounts[0]);
                charCounts[0] = charCounts[0] + 2.0f;
            } else {
                charCounts[0] = (float) Math.ceil(charCounts[0]);
                charCounts[0] = charCounts[0] + 1.0f;
            }
            boolean isUpperBasic = charAt == ' ' || (charAt >= '0' && charAt <= '9') || (charAt >= 'A' && charAt <= 'Z');
            if (isUpperBasic) {
                charCounts[1] = charCounts[1] + 0.6666667f;
            } else if (isHighLatin1(charAt)) {
                charCounts[1] = charCounts[1] + 2.6666667f;
            } else {
                charCounts[1] = charCounts[1] + 1.3333334f;
            }
            boolean isLowerBasic = charAt == ' ' || (charAt >= '0' && charAt <= '9') || (charAt >= 'a' && charAt <= 'z');
            if (isLowerBasic) {
                charCounts[2] = charCounts[2] + 0.6666667f;
            } else if (isHighLatin1(charAt)) {
                charCounts[2] = charCounts[2] + 2.6666667f;
            } else {
                charCounts[2] = charCounts[2] + 1.3333334f;
            }
            boolean isTokenChar = isTokenChar(charAt);
            if (isTokenChar) {
                charCounts[3] = charCounts[3] + 0.6666667f;
            } else if (isHighLatin1(charAt)) {
                charCounts[3] = charCounts[3] + 4.3333335f;
            } else {
                charCounts[3] = charCounts[3] + 3.3333333f;
            }
            // Characters from space through '^' are the cheap set for mode 4.
            boolean isPrintableBasic = charAt >= ' ' && charAt <= '^';
            if (isPrintableBasic) {
                charCounts[4] = charCounts[4] + 0.75f;
            } else if (isHighLatin1(charAt)) {
                charCounts[4] = charCounts[4] + 4.25f;
            } else {
                charCounts[4] = charCounts[4] + 3.25f;
            }
            charCounts[5] = charCounts[5] + 1.0f;
            // No decision is taken on fewer than four characters. For example, "1234" from mode 0
            // gives rounded costs [2,4,4,4,4,6], and the strict minimum at mode 0 returns 0.
            if (charsProcessed >= 4) {
                int[] intCounts = new int[6];
                byte[] minModes = new byte[6];
                fillMinCosts(charCounts, intCounts, Integer.MAX_VALUE, minModes);
                int minModeCount = 0;
                for (int mode = 0; mode < 6; mode++) {
                    minModeCount += minModes[mode];
                }
                if (intCounts[0] < intCounts[5] && intCounts[0] < intCounts[1] && intCounts[0] < intCounts[2] && intCounts[0] < intCounts[3] && intCounts[0] < intCounts[4]) {
                    return 0;
                }
                // If mode 5 is strictly cheaper than mode 0, or none of modes 1 to 4 ties for the
                // minimum, mode 5 is returned.
                if (intCounts[5] >= intCounts[0] && minModes[1] + minModes[2] + minModes[3] + minModes[4] != 0) {
                    if (minModeCount == 1 && minModes[4] > 0) {
                        return 4;
                    }
                    if (minModeCount == 1 && minModes[2] > 0) {
                        return 2;
                    }
                    if (minModeCount == 1 && minModes[3] > 0) {
                        return 3;
                    }
                    // Mode 1 must beat modes 0, 5, 4 and 2 by more than one unit before it is
                    // chosen; otherwise the loop reads another character.
                    if (intCounts[1] + 1 < intCounts[0] && intCounts[1] + 1 < intCounts[5] && intCounts[1] + 1 < intCounts[4] && intCounts[1] + 1 < intCounts[2]) {
                        if (intCounts[1] < intCounts[3]) {
                            return 1;
                        }
                        // When modes 1 and 3 tie, later characters settle it: a break marker
                        // selects 3, any non-token character selects 1, and reaching the end also
                        // selects 1. The scan starts one past the next unread character.
                        if (intCounts[1] == intCounts[3]) {
                            for (int next = startPos + charsProcessed + 1; next < charSequence.length(); next++) {
                                char nextChar = charSequence.charAt(next);
                                if (isBreakMarker(nextChar)) {
                                    return 3;
                                }
                                if (!isTokenChar(nextChar)) {
                                    return 1;
                                }
                            }
                            return 1;
                        }
                    }
                } else {
                    return 5;
                }
            }
        }
    }

    /**
     * Returns a uniform value in the closed range first..last. Since Random.nextInt(from, until)
     * excludes until, last + 1 would overflow when last is Integer.MAX_VALUE.
     */
    public static final int nextInt(Random randomSource, IntRange intRange) {
        int result;
        if (intRange.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + intRange);
        }
        int last = intRange.getLast();
        if (last < Integer.MAX_VALUE) {
            result = randomSource.nextInt(intRange.getFirst(), last + 1);
        } else {
            int first = intRange.getFirst();
            // The window is shifted down by one and the result back up; for 5..MAX_VALUE,
            // nextInt(4, MAX_VALUE) yields 4..MAX_VALUE-1, and adding 1 gives 5..MAX_VALUE. The
            // full int range uses plain nextInt().
            result = first > Integer.MIN_VALUE ? randomSource.nextInt(first - 1, last) + 1 : randomSource.nextInt();
        }
        return result;
    }

    /**
     * Reads until read returns -1 and returns everything collected. The reader is not closed here,
     * so the caller keeps ownership of it.
     */
    public static final String readAll(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] buffer = new char[8192];
        while (true) {
            int read = reader.read(buffer);
            if (read >= 0) {
                stringWriter.write(buffer, 0, read);
            } else {
                String text = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
                return text;
            }
        }
    }

    public static Observable asSticky$default(Observable observable, Object owner, int mask, Object marker) {
        StickyValue stickyValue = new StickyValue<>(null);
        // All three hooks share one StickyValue and sit upstream of share(), so every subscriber
        // shares one upstream subscription and each event reaches the hooks once, not once per
        // subscriber.
        Observable source = observable.doOnNext(new OnNextConsumer<>(stickyValue)).doOnError(new OnErrorConsumer<>(stickyValue)).doOnComplete(new OnCompleteAction<>(stickyValue)).share();
        return new StickyObservable<>(source, stickyValue);
    }

    @Override
    public Object getValue() {
        ValueKey<Long> key = ValueKeys.longKey;
        // The long from now() is narrowed to int, so only its low 32 bits are returned.
        return (int) ClockProvider.instance.get().now();
    }

    /**
     * When the receiver type is an inline class, obj is replaced by the result of that class's
     * unbox-impl; otherwise obj comes back unchanged.
     */
    public static final Object unboxIfInline(Object obj, CallableDescriptor callableDescriptor) {
        try {
            Intrinsics.checkNotNullParameter(callableDescriptor, "descriptor");
            if (callableDescriptor instanceof FunctionDescriptor && InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass((kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor) callableDescriptor)) {
                return obj;
            }
            KotlinType receiverType = getReceiverType(callableDescriptor);
            if (receiverType != null) {
                Class<?> inlineClass = getInlineClass(receiverType);
                if (inlineClass != null) {
                    obj = getUnboxMethod(inlineClass, callableDescriptor).invoke(obj);
                }
            }
            return obj;
        } catch (Throwable throwable) {
            // Everything, including an InvocationTargetException from invoke, is rethrown as the
            // original throwable without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Release order is the group itself, then a RecyclerView's adapter and layout manager, then
     * each child in turn. For each child, the view holder is released first, then the child group
     * is recursed into or the leaf view is released.
     */
    public static final void releaseViewTree(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        if (viewGroup instanceof InstanceDisposableBinder) {
            ((InstanceDisposableBinder) viewGroup).onCleared();
        }
        if (viewGroup instanceof DisposableBinder) {
            ((DisposableBinder) viewGroup).onDestroy();
        }
        boolean isRecyclerView = viewGroup instanceof RecyclerView;
        if (isRecyclerView) {
            RecyclerView recyclerView = (RecyclerView) viewGroup;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                if (adapter instanceof InstanceDisposableBinder) {
                    ((InstanceDisposableBinder) adapter).onCleared();
                }
                if (adapter instanceof DisposableBinder) {
                    ((DisposableBinder) adapter).onDestroy();
                }
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof InstanceDisposableBinder) {
                    ((InstanceDisposableBinder) layoutManager).onCleared();
                }
                if (layoutManager instanceof DisposableBinder) {
                    ((DisposableBinder) layoutManager).onDestroy();
                }
            }
        }
        for (Iterator iterator = ((ViewGroupKt.ViewChildIterable) ViewGroupKt.children(viewGroup)).iterator(); iterator.hasNext();) {
            View view = (View) iterator.next();
            if (isRecyclerView) {
                try {
                    // getChildViewHolder throws for a view that is not a direct child of this
                    // RecyclerView; the error is printed and the loop goes on with the same view.
                    RecyclerView.ViewHolder viewHolder = ((RecyclerView) viewGroup).getChildViewHolder(view);
                    if (viewHolder != null) {
                        if (viewHolder instanceof InstanceDisposableBinder) {
                            ((InstanceDisposableBinder) viewHolder).onCleared();
                        }
                        if (viewHolder instanceof DisposableBinder) {
                            ((DisposableBinder) viewHolder).onDestroy();
                        }
                    }
                } catch (Exception e) {
                    System.out.println(e);
                }
            }
            if (view instanceof ViewGroup) {
                // Nested groups release themselves at the top of the recursive call, so continue
                // keeps them from being released twice.
                releaseViewTree((ViewGroup) view);
                continue;
            }
            if (view instanceof InstanceDisposableBinder) {
                ((InstanceDisposableBinder) view).onCleared();
            }
            if (view instanceof DisposableBinder) {
                ((DisposableBinder) view).onDestroy();
            }
        }
    }

    /**
     * Rounds each of the six costs up into intCosts and returns the smallest, marking with a 1 in
     * minCounts every mode that ties for it. For example, costs [0.5,1,1,1,1,1.25] become
     * [1,1,1,1,1,2], return 1 and mark modes 0 to 4. Passing Integer.MAX_VALUE as min lets any
     * cost win.
     */
    public static int fillMinCosts(float[] costs, int[] intCosts, int min, byte[] minCounts) {
        Arrays.fill(minCounts, (byte) 0);
        for (int mode = 0; mode < 6; mode++) {
            intCosts[mode] = (int) Math.ceil(costs[mode]);
            int cost = intCosts[mode];
            if (min > cost) {
                // a new minimum resets the counts
                Arrays.fill(minCounts, (byte) 0);
                min = cost;
            }
            if (min == cost) {
                minCounts[mode]++;
            }
        }
        return min;
    }

    public static boolean isDigit(char c) {
        return '0' <= c && c <= '9';
    }

    public static boolean isHighLatin1(char c) {
        return 128 <= c && c <= 255;
    }

    /**
     * Token characters are the break markers, space, digits and uppercase ASCII letters; lowercase
     * letters are excluded.
     */
    public static boolean isTokenChar(char c) {
        return isBreakMarker(c) || c == ' ' || ('0' <= c && c <= '9') || ('A' <= c && c <= 'Z');
    }

    public static boolean isBreakMarker(char c) {
        return c == '\r' || c == '*' || c == '>';
    }

    /**
     * A serializer exception yields the empty string, and a null serializer result becomes "null"
     * through String.valueOf.
     */
    public static final String safeMapToString(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        String result = "";
        try {
            result = String.valueOf(JsonUtils.serialize(map));
        } catch (Exception ignored) {
            // falls back to an empty string
        }
        return result;
    }

    /**
     * Prefers the extension receiver's type. With only a dispatch receiver, properties use that
     * receiver's type and other members use the default type of the containing class. With no
     * receiver, or a container that is not a class, the result is null.
     */
    public static final KotlinType getReceiverType(CallableDescriptor callableDescriptor) {
        ParameterDescriptor extensionReceiver = callableDescriptor.getExtensionReceiverParameter();
        ParameterDescriptor dispatchReceiver = callableDescriptor.getDispatchReceiverParameter();
        KotlinType type = null;
        if (extensionReceiver != null) {
            type = extensionReceiver.getType();
        } else if (dispatchReceiver != null) {
            if (callableDescriptor instanceof PropertyDescriptor) {
                type = dispatchReceiver.getType();
            } else {
                DeclarationDescriptor container = callableDescriptor.getContainingDeclaration();
                ClassDescriptor classDescriptor = container instanceof ClassDescriptor ? (ClassDescriptor) container : null;
                if (classDescriptor != null) {
                    type = classDescriptor.getDefaultType();
                }
            }
        }
        return type;
    }

    public static final Method getUnboxMethod(Class<?> cls, CallableDescriptor callableDescriptor) {
        try {
            // Only a declared no-argument unbox-impl on the class itself is found; inherited
            // methods are not searched.
            Method declaredMethod = cls.getDeclaredMethod("unbox-impl");
            Intrinsics.checkNotNullExpressionValue(declaredMethod, "getDeclaredMethod(\"unbox\u2026FOR_INLINE_CLASS_MEMBERS)");
            return declaredMethod;
        } catch (NoSuchMethodException ignored) {
            throw new KotlinReflectionInternalError("No unbox method found in inline class: " + cls + " (calling " + callableDescriptor + ")");
        }
    }

    public static void throwIllegalCharacter(char c) {
        // The hex digits are left-padded with zeros to four places, so character 0x1F prints as
        // 001f; a char never needs more than four hex digits, so the substring index cannot go
        // negative.
        String hexString = Integer.toHexString(c);
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + ("0000".substring(0, 4 - hexString.length()) + hexString) + ")");
    }

    /**
     * Maps indexOf's -1 to null; with duplicates, the index of the first equal element is
     * returned.
     */
    public static final Integer indexOfOrNull(List list, Object obj) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        int indexOf = list.indexOf(obj);
        if (indexOf == -1) {
            return null;
        }
        return Integer.valueOf(indexOf);
    }

    public static final void removeFromParent(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewParent parent = view.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        // A detached view, or one whose parent is not a ViewGroup, is left as it is.
        if (viewGroup == null) {
            return;
        }
        viewGroup.removeView(view);
    }

    public static final Class<?> getInlineClass(KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(kotlinType, "$this$toInlineClass");
        // The class is found through the type constructor's declaration descriptor, so the result
        // is null for types not backed by an inline class.
        return resolveInlineClass(kotlinType.getConstructor().getDeclarationDescriptor());
    }

    public static final Class<?> resolveInlineClass(DeclarationDescriptor declarationContainer) {
        // Non-class descriptors and classes that are not inline give null, while an inline class
        // without a Java class object throws.
        if (!(declarationContainer instanceof ClassDescriptor) || !InlineClassesUtilsKt.isInlineClass(declarationContainer)) {
            return null;
        }
        ClassDescriptor classDescriptor = (ClassDescriptor) declarationContainer;
        Class<?> javaClass = UtilKt.toJavaClass(classDescriptor);
        if (javaClass != null) {
            return javaClass;
        }
        throw new KotlinReflectionInternalError(new StringBuilder("Class object for the class ").append(classDescriptor.getName())
                .append(" cannot be found (classId=").append(DescriptorUtilsKt.getClassId((ClassifierDescriptor) declarationContainer)).append(')').toString());
    }

    // rethrows checked exceptions from Method.invoke without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
