/*
 * Static helpers used by view code: applying a DagoFont to buttons and text views, small string,
 * date, email and hex parsing, C-style byte escaping, free-cell and run-penalty checks on byte
 * matrices, and reduce and filter over e5 arrays driven by a script callback. The class also logs
 * app activation and deactivation through the app-events SDK, starts an install of a source's app
 * on a cast device, and builds an Episode-driven observable. Most helpers are stateless. The two
 * loggers run inside the crash shield and use INSTANCE for clock-skew reports and the package
 * checksum, which is cached in shared preferences per app version.
 */
package app.view2;

import app.actions.ActionResultHandler;
import app.actions.CastInstallAction;
import app.actions.InstallWatchNextAction;
import app.actions.MediaActions;
import app.binding.LoggingConsumer;
import app.browse.SourceRepository;
import app.catalog.SourcePlatformSettings;
import app.catalog.SourceSettings;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.StoreEntry;
import app.content.Title;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;
import app.dispatch.CaseDispatcher;
import app.drawable.DagoFont;
import app.drawable.DispatchFunction;
import app.event.CardPlacement;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;


import cast.CastChannel;
import cast.CastDevice;
import cast.CastSession;

import com.brisavo.reelgood.RGApplication;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import e5.db_2;
import e5.k5_2;

import kotlinx.coroutines.internal.Symbol;

import io.realm.Realm;

import j5.f1_2;
import j5.g1_2;
import j5.h1_2;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import com.facebook.LoggingBehavior;
import com.facebook.UserSettingsManager;
import com.facebook.FacebookSdk;

import realmaccess.RealmProvider;

import kotlin.text.StringsKt;

import app.view2.d_2;
import app.view2.i_2;
import app.view2.j_2;
import app.view2.AppLinkInfo;

import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.internal.operators.observable.ObservableMap;

import com.facebook.internal.Logger;

public class TextSizer {

    /**
     * Shared instance through which logDeactivateApp calls reportClockSkew and logActivateApp
     * calls getPackageChecksum.
     */
    public static final TextSizer INSTANCE = new TextSizer();

    public static final TextSizer INSTANCE_ALT = new TextSizer();

    /**
     * HEX_DIGITS[v] is the lowercase digit for v in 0..15, the inverse of hexDigitValue for
     * lowercase input.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");

    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");


    public Object a() {
        g1_2<Long> longFlag = h1_2.b;
        return db_2.w.a().a();
    }

    /**
     * Nineteen ascending bucket bounds in milliseconds, from 5 minutes to 365 days. The leading 1L
     * makes each product long; 365 days is 31,536,000,000 ms and would overflow int.
     * logDeactivateApp's linear search depends on the ascending order.
     */
    public static final long[] sessionQuantaMillis = {
            (1L * 5 * 60 * 1000),
            (1L * 15 * 60 * 1000),
            (1L * 30 * 60 * 1000),
            (1L * 60 * 60 * 1000),
            (1L * 6 * 60 * 60 * 1000),
            (1L * 12 * 60 * 60 * 1000),
            (1L * 24 * 60 * 60 * 1000),
            (1L * 2 * 24 * 60 * 60 * 1000),
            (1L * 3 * 24 * 60 * 60 * 1000),
            (1L * 7 * 24 * 60 * 60 * 1000),
            (1L * 14 * 24 * 60 * 60 * 1000),
            (1L * 21 * 24 * 60 * 60 * 1000),
            (1L * 28 * 24 * 60 * 60 * 1000),
            (1L * 60 * 24 * 60 * 60 * 1000),
            (1L * 90 * 24 * 60 * 60 * 1000),
            (1L * 120 * 24 * 60 * 60 * 1000),
            (1L * 150 * 24 * 60 * 60 * 1000),
            (1L * 180 * 24 * 60 * 60 * 1000),
            (1L * 365 * 24 * 60 * 60 * 1000),
    };


    /**
     * Writes a short identity such as TextSizer{1b6d3586, or "null" for a null object. The hash is
     * the identity hash, so an overridden hashCode does not change it.
     */
    public static void appendObjectIdentity(Object obj, StringBuilder strBuilder) {

        if (obj == null) {
            strBuilder.append("null");
            return;
        }

        String name = obj.getClass().getSimpleName();
        // getSimpleName is empty for anonymous classes, so the binary name is used with its
        // package cut off. For example, app.view2.TextSizer$1 becomes TextSizer$1.
        if (name.length() <= 0) {
            name = obj.getClass().getName();
            int idx = name.lastIndexOf('.');
            if (idx > 0) {
                name = name.substring(idx + 1);
            }
        }

        strBuilder.append(name);
        strBuilder.append('{').append(Integer.toHexString(System.identityHashCode(obj)));
    }

    public static final io.reactivex.Observable combineObservables(io.reactivex.Observable obs1, io.reactivex.Observable obs2) {
        return io.reactivex.Observable.concat(obs1, obs2);
    }

    public TextSizer(){}

    public TextSizer(i8.n_2 ignored) {}

    /**
     * Clamps [from, to) to the array bounds and reports whether no byte in it equals 1. An empty
     * or inverted range, such as from 5 to 3, returns true.
     */
    public static boolean isRangeFree(byte[] bytes, int from, int to) {
        int start = Math.max(from, 0);
        int end = Math.min(to, bytes.length);
        for(int index = start; index < end; index++) {
            if (bytes[index] == 1) return false;
        }
        return true;
    }

    /**
     * Checks rows from..to-1 of one column. Only the row range is clamped, so column must be a
     * valid index in every row checked.
     */
    public static boolean isColumnFree(byte[][] bytes, int column, int from, int to) {
        int start = Math.max(from, 0);
        int end = Math.min(to, bytes.length);
        for (int index = start; index < end; index++) {
            if (bytes[index][column] == 1) return false;
        }
        return true;
    }

    // Penalty for runs of five or more equal cells in a row or column
    public static int penaltyRuns(com.google.zxing.qrcode.encoder.ByteMatrix matrix, boolean horizontal) {
        int outerSize = horizontal ? matrix.getHeight() : matrix.getWidth();
        int innerSize = horizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] bytes = matrix.getArray();
        int penalty = 0;
        for(int outer = 0; outer < outerSize; outer++) {
            // Each line starts with previous at -1 and runLength at 0, so the first cell always
            // starts a new run of one.
            byte previous = -1;
            int runLength = 0;
            for(int inner = 0; inner < innerSize; inner++) {
                byte current = horizontal ? bytes[outer][inner] : bytes[inner][outer];
                if (current == previous) {
                    runLength++;
                } else {
                    // A run is scored when a different cell ends it. A run of 5 adds 3 and a run
                    // of 7 adds 3 + 2 = 5.
                    if (runLength >= 5) {
                        penalty += (runLength - 5) + 3;
                    }
                    runLength = 1;
                    previous = current;
                }
            }
            // A run still open at the end of the row or column is scored here; otherwise a line
            // ending in a long run would add nothing.
            if (runLength >= 5) {
                penalty += (runLength - 5) + 3;
            }
        }
        return penalty;
    }

    public static final Integer indexOfOrNull(String str, String other) {

        // Throws on a null str before searching.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
        // Case-sensitive search from position 0. For example, "abc" with "c" gives 2, and with "d"
        // gives -1, which becomes null.
        int index = StringsKt.indexOf(str, other, 0, false);
        return index >= 0 ? Integer.valueOf(index) : null;
    }

    /** indexOfOrNull under the name the filter labels use to place their icon tokens. */
    public static final Integer indexOfToken(String str, String token) {
        return indexOfOrNull(str, token);
    }

    /**
     * Parses text with the format, or returns null when it cannot be parsed.
     */
    public static final java.util.Date parseOrNull(java.text.DateFormat format, String text) {
        try {
            // Only ParseException is caught, so other exceptions reach the caller.
            // DateFormat.parse reads from the start of the text and may ignore trailing
            // characters.
            return format.parse(text);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public static boolean isEmptyText(CharSequence csq) {

        // True for null as well as for a zero-length sequence.
        return csq == null || csq.length() == 0;
    }

    public static final boolean isValidEmail(String email) {
        // The pattern is compiled on every call. The part after @ must end in a dot followed by at
        // least two letters.
        Pattern pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(email, "<this>");
        return pattern.matcher(email).matches();
    }

    public void reportClockSkew() {

        // The crash shield returns early once it has flagged this object, so the logger is not
        // called again.
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }

        try {
            // Logged under the APP_EVENTS behavior with tag "s2.k". logDeactivateApp calls this
            // when a computed duration is negative.
            Logger.f.b(LoggingBehavior.APP_EVENTS, "s2.k", "Clock skew detected");
        } catch (Throwable error) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, this);
        }
    }

    public static final Date parseDateOrNull(DateFormat dateFormat, String source) {

        // Unlike parseOrNull, a null source throws here, while any Exception during parsing gives
        // null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        try {
            return dateFormat.parse(source);
        } catch (Exception exception) {
            return null;
        }
    }

    public static final int hexDigitValue(char digit) {

        // ':' is the character after '9' and 'g' follows 'f', so these are closed digit ranges.
        // For example, 'B' gives 11 - 10 + 10... more exactly ('B' - 'A') + 10 = 11.
        if ('0' <= digit && digit < ':') {
            return digit - '0';
        }
        if ('a' <= digit && digit < 'g') {
            return (digit - 'a') + 10;
        }
        if ('A' <= digit && digit < 'G') {
            return (digit - 'A') + 10;
        }
        // Any character outside 0-9, a-f and A-F throws instead of returning a sentinel.
        throw new IllegalArgumentException("Unexpected hex digit: " + digit);
    }

    public String getPackageChecksum(Context context) {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // The key includes versionName, so a new app version misses the cache and the value is
            // computed again.
            String checksumKey = "PCKGCHKSUM;" + packageInfo.versionName;

            SharedPreferences sharedPref = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
            String channel = sharedPref.getString(checksumKey, null);

            // Only a cached value of exactly 32 characters is reused. A value of any other length,
            // or a missing one, is recomputed.
            if (channel != null && channel.length() == 32) {
                return channel;
            }

            // i_2.b is tried first. Only if it returns null is i_2.a called with the installed
            // package's sourceDir path.
            String tempChannel = i_2.b(context, null);
            if (tempChannel == null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                tempChannel = i_2.a(applicationInfo.sourceDir);
            }

            // The result is written back under the same key; apply() saves asynchronously without
            // blocking.
            sharedPref.edit().putString(checksumKey, tempChannel).apply();

            return tempChannel;
        } catch (Exception e) {

        } catch (Throwable throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(throwable, this);
        }
        // Reached when the crash shield is active or any exception was thrown, so callers must
        // accept null.
        return null;
    }

    // Escapes bytes as a C-style string literal, using octal for non-printable bytes
    public static String escapeBytesToString(k5_2 byteStrBuilder) {

        // h() is only the initial capacity; escape sequences can make the output longer.
        StringBuilder strBuilder = new StringBuilder(byteStrBuilder.h());

        for (int i = 0; i < byteStrBuilder.h(); i++) {

            int theByte = (int) (byteStrBuilder.d(i));

            // Quotes, backslash and control characters get their C escapes: 7 is \a and 11 is \v.
            switch (theByte) {

                case '"':
                    strBuilder.append("\\\"");
                    break;

                case '\\':
                    strBuilder.append("\\\\");
                    break;

                case 7:
                    strBuilder.append("\\a");
                    break;

                case '\b':
                    strBuilder.append("\\b");
                    break;

                case '\f':
                    strBuilder.append("\\f");
                    break;

                case '\n':
                    strBuilder.append("\\n");
                    break;

                case '\r':
                    strBuilder.append("\\r");
                    break;

                case '\t':
                    strBuilder.append("\\t");
                    break;

                case 11:
                    strBuilder.append("\\v");
                    break;

                case '\'':
                    strBuilder.append("\\'");
                    break;

                default:
                    // Printable ASCII from 32 (space) to 126 is copied unchanged.
                    if (theByte >= 32 && theByte <= 126) {
                        strBuilder.append((char) theByte);
                    } else {
                        // Other values become three octal digits from the low eight bits. 0 gives
                        // \000, and 200 (or its signed byte form -56) gives \310.
                        strBuilder.append('\\');
                        strBuilder.append((char) (('0' + ((theByte >>> 6) & 0x3)) & 0xff));
                        strBuilder.append((char) (('0' + ((theByte >>> 3) & 0x7)) & 0xff));
                        strBuilder.append((char) (('0' + (theByte & 0x7)) & 0xff));
                        break;
                    }

            }

        }

        return strBuilder.toString();
    }

    public static final void applyButtonFont(Button button, DagoFont dagoFont) {
        // setTextSize(float) takes scaled pixels, unlike setTextSizePx.
        button.setTextSize(dagoFont.getSize());
        button.setTypeface(dagoFont.getTypeface());
    }

    public static final void applyTextViewFont(TextView textView, DagoFont dagoFont) {
        textView.setTextSize(dagoFont.getSize());
        textView.setTypeface(dagoFont.getTypeface());
    }

    // Other names under which callers apply a text style.

    public static final void applySize(TextView textView, DagoFont dagoFont) {
        applyTextViewFont(textView, dagoFont);
    }

    public static final void setTextSize(TextView textView, DagoFont dagoFont) {
        applyTextViewFont(textView, dagoFont);
    }

    public static final void applyStyle(TextView textView, DagoFont dagoFont) {
        applyTextViewFont(textView, dagoFont);
    }

    public static final void applyTextStyle(TextView textView, DagoFont dagoFont) {
        applyTextViewFont(textView, dagoFont);
    }

    public static final void setFont(TextView textView, DagoFont dagoFont) {
        applyTextViewFont(textView, dagoFont);
    }

    public static final void setTextStyle(TextView textView, DagoFont dagoFont) {
        applyTextViewFont(textView, dagoFont);
    }

    public static final void applyTextSize(TextView textView, DagoFont dagoFont) {
        applyTextViewFont(textView, dagoFont);
    }

    public static final void apply(TextView textView, DagoFont dagoFont) {
        applyTextViewFont(textView, dagoFont);
    }

    /** Sets the text size in pixels. */
    public static final void setTextSizePx(TextView textView, float px) {
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px);
    }

    /** Where token starts in str, or null when str does not hold it (indexOfOrNull). */
    public static final Integer findIndex(String str, String token) {
        return indexOfOrNull(str, token);
    }

    /** The install of a source's app chosen on a TV, under the name the device handlers use. */
    public static final void trackSelection(MediaActions.EmptyCallbacks emptyCallbacks, String pKey, String source, String storeName, CastDevice castDevice, CardPlacement cardPlacement) {
        logInstallEvent(emptyCallbacks, pKey, source, storeName, castDevice, cardPlacement);
    }

    /**
     * The key of the service the episode's title is best watched on ("free" or "" when none),
     * following the title's changes (buildResultObservable).
     */
    public static final io.reactivex.Observable primarySourceImageUrl(Episode episode) {
        return buildResultObservable(episode);
    }

    public static e5.p_2 reduceArray(e5.e_2 array, y.a_2 scriptContext,
                                     List list, boolean flag) {

        // The list must hold the callback and may hold an initial value as its second element.
        e5.j_2.G("reduce", 1, list);
        e5.j_2.H("reduce", 2, list);

        // The callback is resolved through the script context first and must be an e5.i_2, or an
        // IllegalArgumentException is thrown.
        e5.p_2 resolve = scriptContext.q((e5.p_2) list.get(0));

        if (!(resolve instanceof e5.i_2)) {
            throw new IllegalArgumentException("Callback should be a method");
        }

        e5.p_2 resolve2 = null;
        // An explicit initial value of type e5.g_2 is rejected.
        if(list.size() == 2) {

            resolve2 = scriptContext.q((e5.p_2) list.get(1));

            if (resolve2 instanceof e5.g_2) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            // With no initial value, there must be at least one element to seed the accumulator.
            if(array.q() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
        }

        e5.i_2 scriptFunction = (e5.i_2) resolve;

        // flag true walks forward and false walks backward. With q() == 3, forward runs from 0 to
        // 2 and backward from 2 to 0.
        int idx = flag ? 0 : array.q() - 1;
        int idxLast = flag ? array.q() - 1 : 0;
        int incr = true == flag ? 1 : -1;

        // Without an initial value, the first element in walk order becomes the seed and is not
        // passed to the callback again. For a forward walk over 3 elements, the callback then sees
        // indices 1 and 2.
        if(resolve2 == null) {
            resolve2 = array.r(idx);
            idx += incr;
        }

        // (idxLast - idx) * incr >= 0 means idx has not passed idxLast in either direction.
        // Backward with idxLast 0, it is idx >= 0.
        while ((idxLast - idx) * incr >= 0) {
            // Indices for which y returns false are skipped. The callback receives the
            // accumulator, the element, the index as a double and the array.
            if (array.y(idx)) {
                resolve2 = scriptFunction.a(scriptContext, Arrays.asList(new e5.p_2[]{
                        resolve2,
                        array.r(idx),
                        new e5.h_2((double) idx),
                        array}));
                // A callback result of type e5.g_2 aborts the whole reduce.
                if (resolve2 instanceof e5.g_2) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
            idx += incr;
        }
        return resolve2;
    }

    public static e5.e_2 filterArray(e5.e_2 array, y.a_2 context, e5.i_2 callback, Boolean predicateMatchValue, Boolean testValue) {
        // The new array keeps the source indices, and each stored value is the callback's result,
        // not the element.
        e5.e_2 result = new e5.e_2();
        Iterator<Integer> keys = array.t();
        while (keys.hasNext()) {
            int i = keys.next().intValue();
            if (array.y(i)) {
                e5.p_2 call = callback.a(context, Arrays.asList(new e5.p_2[]{array.r(i), new e5.h_2((double) i), array}));
                // The first result whose h() equals predicateMatchValue stops the loop without
                // being stored. A null predicateMatchValue never stops it.
                if (call.h().equals(predicateMatchValue)) {
                    break;
                }
                // With a null testValue every result is stored; otherwise only results whose h()
                // equals it are stored.
                if (testValue != null && !call.h().equals(testValue)) {
                } else {
                    result.x(i, call);
                }
            }
        }
        return result;
    }

    /**
     * Builds the deactivation event for a session from j_2's fields and logs it with the session
     * length in seconds as its value. Both the outer call and the bucket search run inside the
     * crash shield.
     */
    public static final void logDeactivateApp(String activityName, j_2 sessionInfo, String appId) {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(TextSizer.class)) {
            return;
        }
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityName, "activityName");
            // No session means nothing is logged.
            if (sessionInfo == null) {
                return;
            }

            Long sessionAnalyticsDeltaAnalyticsCurrentSessionTracker = sessionInfo.b;

            long timeBetweenSessions = 0;
            // Field b is used, or 0 when it is null.
            Long sessionAnalyticsDeltaAnalyticsCurrentSessionTracker2 = sessionAnalyticsDeltaAnalyticsCurrentSessionTracker != null ? sessionAnalyticsDeltaAnalyticsCurrentSessionTracker.longValue() : 0L;
            if (sessionAnalyticsDeltaAnalyticsCurrentSessionTracker2 != null) {
                timeBetweenSessions = sessionAnalyticsDeltaAnalyticsCurrentSessionTracker2;
            } else {
                Long endTime = sessionInfo.e;
                long endMillis = endTime != null ? endTime.longValue() : 0L;
                timeBetweenSessions -= endMillis;
            }
            // A negative gap is reported as clock skew and counted as 0.
            if (timeBetweenSessions < 0) {
                TextSizer.INSTANCE.reportClockSkew();
                timeBetweenSessions = 0;
            }
            long sessionLength = 0;
            // Session length is e - d, and only when both fields are set; otherwise it stays 0.
            if (sessionInfo.d != null) {
                Long endTime = sessionInfo.e;
                if (endTime != null) {
                    sessionLength = endTime.longValue() - sessionInfo.d;
                }
            }
            if (sessionLength < 0) {
                TextSizer.INSTANCE.reportClockSkew();
                sessionLength = 0;
            }

            Bundle params = new Bundle();
            params.putInt("fb_mobile_app_interruptions", sessionInfo.a);

            Locale locale = Locale.ROOT;
            Object[] args = new Object[1];
            // Index of the first quantum not shorter than the time between sessions
            int quantaIndex = 0;
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(TextSizer.class)) {
                try {
                    int index = 0;
                    while (true) {
                        long[] quanta = TextSizer.sessionQuantaMillis;

                        // The search stops at the first bound not below the gap. A 20-minute gap
                        // (1,200,000 ms) stops at index 2 (30 minutes), and a gap of 0 gives index
                        // 0.
                        if (index >= quanta.length || quanta[index] >= timeBetweenSessions) break;
                        index++;
                    }
                    // A gap above 365 days leaves index at 19, one past the last bound. If the
                    // search throws, the index stays 0.
                    quantaIndex = index;
                } catch (Throwable error) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, TextSizer.class);
                }
            }
            args[0] = quantaIndex;
            // Locale.ROOT keeps the digits ASCII whatever the device locale, for example
            // "session_quanta_2".
            String format = String.format(locale, "session_quanta_%d", Arrays.copyOf(args, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
            params.putString("fb_mobile_time_between_sessions", format);
            AppLinkInfo launchSourceInfo = sessionInfo.c;

            String launchSource;
            // The launch source falls back to "Unclassified" when c is null or its toString
            // returns null.
            if (launchSourceInfo == null || (launchSource = launchSourceInfo.toString()) == null) {
                launchSource = "Unclassified";
            }
            params.putString("fb_mobile_launch_source", launchSource);
            Long logTime = sessionInfo.e;

            // _logTime is in whole seconds, with 0 when e is null.
            params.putLong("_logTime", (logTime != null ? logTime.longValue() : 0L) / 1000);
            com.facebook.appevents.AppEventsLoggerImpl logger = new com.facebook.appevents.AppEventsLoggerImpl(activityName, appId, null);
            // The event value is in seconds. For example, 90,500 ms gives 90.5.
            double secondsMillis = (double) sessionLength / 1000L;
            HashSet<LoggingBehavior> loggingBehaviors = FacebookSdk.loggingBehaviors;
            // Nothing is sent when automatic app-event logging is turned off.
            if (UserSettingsManager.getAutoLogAppEventsEnabled() && !com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(logger)) {
                try {
                    logger.e("fb_mobile_deactivate_app", secondsMillis, params, false, d_2.b());
                } catch (Throwable error) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, logger);
                }
            }
        } catch (Throwable error) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, TextSizer.class);
        }
    }

    /**
     * Logs app activation with a fixed "Unclassified" launch source plus the package checksum and
     * a certificate hash. It then flushes the event queue unless AppEventsLoggerImpl.g.b() returns
     * 2.
     */
    public static final void logActivateApp(String activityName, AppLinkInfo sourceInfo, String appId, Context ctx) {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(TextSizer.class)) {
            return;
        }
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityName, "activityName");
            Bundle params = new Bundle();
            params.putString("fb_mobile_launch_source", "Unclassified");


            // This may be null if the checksum could not be read or computed; the null is stored
            // in the bundle as it is.
            String packageChecksum = TextSizer.INSTANCE.getPackageChecksum(ctx);
            params.putString("fb_mobile_pckg_fp", packageChecksum);
            String certHash = a3.b_2.r(ctx);
            params.putString("fb_mobile_app_cert_hash", certHash);
            com.facebook.appevents.AppEventsLoggerImpl logger = new com.facebook.appevents.AppEventsLoggerImpl(activityName, appId, null);
            HashSet<LoggingBehavior> loggingBehaviors = FacebookSdk.loggingBehaviors;
            // The activation event is queued only when automatic logging is on. The flush below
            // does not depend on this check.
            if (UserSettingsManager.getAutoLogAppEventsEnabled()) {
                logger.d("fb_mobile_activate_app", params);
            }
            if (com.facebook.appevents.AppEventsLoggerImpl.g.b() != 2 && !com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(logger)) {
                try {
                    com.facebook.appevents.AppEventQueue.flush(1);
                } catch (Throwable error) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, logger);
                }
            }
        } catch (Throwable error) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(error, TextSizer.class);
        }
    }

    /**
     * Despite its name, this starts installing the chosen source's app on a cast device. It
     * returns quietly whenever a lookup along the way fails: an empty or unknown key, no stored
     * title, source, store entry or platform settings, or no application instance.
     */
    public static final void logInstallEvent(MediaActions.EmptyCallbacks emptyCallbacks, String pKey, String source, String storeName, CastDevice castDevice, CardPlacement cardPlacement) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pKey, "pKey");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(castDevice, "device");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardPlacement, "option");

        // An empty key skips the lookup, so mediaTitle stays null and the method returns.
        boolean emptyKey = (pKey.length() == 0 ? 1 : 0) != 0;
        MediaTitle mediaTitle = null;

        if (!emptyKey) {
            // Only the part before the first "-" is checked. For "x-42" that is "x", which must be
            // a raw value RGMediaContentType knows.
            List<String> parts = StringsKt.split(pKey, new String[]{"-"}, false, 0);

            if (RGMediaContentType.Companion.fromRawValue(kotlin.collections.CollectionsKt.first(parts)) != null) {
                Realm realm = RealmProvider.instance.getRealm();
                // The Realm lookup matches the full key, not just its first part; findFirst gives
                // null when nothing matches.
                mediaTitle = realm.where(MediaTitle.class).equalTo("_pKey", pKey).findFirst();
            }
        }

        if (mediaTitle == null) {
            return;
        }

        Title storeableForStoreOrStreamInfo = mediaTitle.findSource(source);
        if (storeableForStoreOrStreamInfo == null) {
            return;
        }

        StoreEntry storeEntry = null;
        // The first store entry whose name equals storeName wins. areEqual also matches when both
        // names are null.
        Iterator iterator = storeableForStoreOrStreamInfo.getStores().iterator();
        while (iterator.hasNext()) {

            Object next = iterator.next();

            if (kotlin.jvm.internal.Intrinsics.areEqual(((StoreEntry) next).getStoreName(), storeName)) {
                storeEntry = (StoreEntry) next;
                break;
            }
        }

        if (storeEntry == null) {
            return;
        }

        SourceRepository sourceRepository = SourceRepository.instance;
        // Platform settings come from the repository's per-source map, keyed again by storeName.
        SourceSettings sourceSettings = (SourceSettings) ((LinkedHashMap) SourceRepository.sourcesByName).get(source);

        Map<String, SourcePlatformSettings> platforms;
        SourcePlatformSettings sourcePlatformSettings = sourceSettings == null || (platforms = sourceSettings.platforms) == null
                ? null
                : platforms.get(storeName);

        if (sourcePlatformSettings == null) {
            return;
        }

        String title = mediaTitle.getTitle();
        RGMediaContentType contentTypeEnum = mediaTitle.getContentTypeEnum();
        String pKey2 = mediaTitle.getPKey();

        // The title counts as available if it can be streamed or bought in a store.
        boolean hasAvailability;
        if(!mediaTitle.hasStreamingAvailability()) {
            if(!mediaTitle.hasStoreAvailability()) {
                hasAvailability = false;
            } else {
                hasAvailability = true;
            }
        } else {
            hasAvailability = true;
        }

        RGApplication rgApp = RGApplication.instance;

        if (rgApp == null) {
            return;
        }

        io.reactivex.disposables.Disposable disposable;
        // CastChannel is tested first, so a device of both types takes this branch. A device of
        // neither type does nothing.
        if (castDevice instanceof CastChannel) {
            disposable = ((CastChannel) castDevice).createSession(mediaTitle, storeEntry,
                    null).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    new CastInstallAction(contentTypeEnum, pKey2, sourcePlatformSettings, false,
                            hasAvailability, castDevice, cardPlacement, title, storeEntry),
                    LoggingConsumer.CASE_2, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());

            // The subscription is added to the application's CompositeDisposable so it can be
            // disposed together with the others held there.
            io.reactivex.disposables.CompositeDisposable compositeDisposable = rgApp.compositeDisposable;
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
            compositeDisposable.add(disposable);
        } else if (castDevice instanceof CastSession) {
            disposable = ((CastSession) castDevice).connect().subscribe(
                    new InstallWatchNextAction(contentTypeEnum, pKey2, sourcePlatformSettings,
                            false, hasAvailability,
                            castDevice, cardPlacement),
                    ActionResultHandler.installErrorLogger,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());

            io.reactivex.disposables.CompositeDisposable compositeDisposable = rgApp.compositeDisposable;
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
            compositeDisposable.add(disposable);
            // The message is shown right after subscribing, before the connection or install has
            // finished.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Installing Showfinder on ");
            stringBuilder.append(castDevice.getName());
            RGRouter2.showMessage(RGRouter.instance, stringBuilder.toString());
        }
    }

    /**
     * The episode's media combiner is adapted from a Publisher, mapped to a list, then mapped
     * through CaseDispatcher for this episode.
     */
    public static final io.reactivex.Observable buildResultObservable(Episode episode) {
        // distinctUntilChanged after each map drops consecutive values that are equal, so
        // downstream only sees changes.
        io.reactivex.Observable mappedObservable = new ObservableMap<>(new ObservableFromPublisher<>(episode.getMedia().getCombiner()), DispatchFunction.toMappedList).distinctUntilChanged();
        CaseDispatcher dispatcher = new CaseDispatcher(episode, 1);
        return new ObservableMap<>(mappedObservable, dispatcher).distinctUntilChanged();
    }

}
