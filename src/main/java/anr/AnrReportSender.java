/*
 * Collects stored ANR reports and uploads up to five of them in one request, deleting those files
 * only after the server reports success. Report files are read from the instrument report
 * directory, parsed into InstrumentData, filtered by b(), sorted with ReportComparator and then
 * capped. Any Throwable is passed to CrashShieldHandler instead of propagating, and nothing runs
 * while that handler flags this class or data processing is restricted.
 */
package anr;

import com.facebook.internal.instrument.InstrumentData;
import a3.e_2;
import com.facebook.internal.instrument.InstrumentUtility;

import kotlin.ranges.RangesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.GraphRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import com.facebook.internal.Utility;

public final class AnrReportSender {
    public static final AtomicBoolean isSending = new AtomicBoolean(false);

    /**
     * Orders reports by delegating to InstrumentData.a; a null second argument fails the Kotlin
     * null check before that call.
     */
    public static final class ReportComparator<T> implements Comparator {
        public static final ReportComparator instance = new ReportComparator<>();

        @Override
        public int compare(Object o1, Object o2) {
            InstrumentData first = (InstrumentData) o1;
            InstrumentData second = (InstrumentData) o2;
            Intrinsics.checkNotNullExpressionValue(second, "o2");
            return first.a(second);
        }
    }

    public static final void sendAnrReports() {
        File file;
        File[] files;

        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(AnrReportSender.class))
            return;
        try {
            if (Utility.isDataProcessingRestricted())
                return;

            file = InstrumentUtility.getInstrumentReportDir();
            // A missing directory or a failed listing both become an empty array, so processing
            // continues with no reports.
            files = file != null ? file.listFiles(e_2.a) : null;
            if (files == null)
                files = new File[0];

            ArrayList reportFiles = new ArrayList<>(files.length);
            for (File reportFile : files) {
                reportFiles.add(InstrumentData.a_2.a(reportFile));
            }

            Collection mutableList = (Collection) (new ArrayList());

            Iterator reportFile = reportFiles.iterator();

            while (reportFile.hasNext()) {
                Object element = reportFile.next();
                // Only reports whose b() returns true are kept.
                if (((InstrumentData) element).b()) {
                    mutableList.add(element);
                }
            }

            List validReports = CollectionsKt.sortedWith((Iterable) mutableList, (Comparator) ReportComparator.instance);
            JSONArray reportsArray = new JSONArray();

            // At most five reports are sent at once
            Iterator reportIndex = RangesKt.until(0, Math.min(validReports.size(), 5)).iterator();

            while (reportIndex.hasNext()) {
                int index = ((IntIterator) reportIndex).nextInt();
                // Example: with 8 valid reports the indices run 0 to 4, so the first five in
                // sorted order go into the array.
                reportsArray.put(validReports.get(index));
            }

            GraphRequest.b_2 callback = new GraphRequest.b_2() {
                @Override
                public final void a(com.facebook.GraphResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");

                    try {
                        if (response.d == null) {
                            JSONObject result = response.a;
                            if (result != null && result.getBoolean("success")) {
                                // Deletes the same first five sorted reports that were sent, so
                                // any beyond five stay on disk for a later call; nothing is
                                // deleted if the response has an error or success is false, and a
                                // missing success key throws JSONException, which is swallowed.
                                Iterator value = validReports.subList(0, Math.min(validReports.size(), 5)).iterator();

                                while (value.hasNext()) {
                                    InstrumentData report = (InstrumentData) value.next();
                                    InstrumentUtility.deleteFile(report.a);
                                }
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
            };

            // The reports go out under the "anr_reports" key, and deletion happens only in the
            // callback above.
            InstrumentUtility.sendReports("anr_reports", (JSONArray) reportsArray, callback);
        }
        catch (Throwable th) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, AnrReportSender.class);
        }
    }
}
