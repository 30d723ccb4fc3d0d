package anr;

import a3.c_2;
import a3.e_2;
import a3.h_2;

import f8.k_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import k2.v_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.f_2;

import sd.o;
import sd.w_2;

import y2.a0_2;

public final class AnrReportSender {
    public static final AtomicBoolean isSending = new AtomicBoolean(false);

    public static final class ReportComparator<T> implements Comparator {
        public static final ReportComparator instance = new ReportComparator<>();

        @Override
        public int compare(Object o1, Object o2) {
            // Both arguments must be c_2, or the casts throw ClassCastException.
            c_2 first = (c_2) o1;
            c_2 second = (c_2) o2;
            f_2.g(second, "o2");
            return first.a(second);
        }
    }

    /**
     * Reads report files from the h_2.f() directory, keeps those whose b() is true, sorts them
     * with ReportComparator and sends at most five under "anr_reports".
     */
    public static final void sendAnrReports() {
        File file;
        File[] files;

        // Checked outside the try, so it returns before any file work. Any Throwable raised inside
        // the try is passed to d3.a_2.a instead of propagating.
        if (d3.a_2.b(AnrReportSender.class))
            return;
        try {
            if (a0_2.C())
                return;

            file = h_2.f();
            // A null directory or a failed listing becomes an empty array, so the method still
            // runs and passes an empty batch to h_2.j.
            files = file != null ? file.listFiles(e_2.a) : null;
            if (files == null)
                files = new File[0];

            ArrayList reportFiles = new ArrayList<>(files.length);
            for (File reportFile : files) {
                reportFiles.add(c_2.a_2.a(reportFile));
            }

            Collection mutableList = (Collection) (new ArrayList());

            Iterator reportFile = reportFiles.iterator();

            while (reportFile.hasNext()) {
                Object element = reportFile.next();
                if (((c_2) element).b()) {
                    mutableList.add(element);
                }
            }

            List validReports = o.S0((Iterable) mutableList, (Comparator) ReportComparator.instance);
            JSONArray reportsArray = new JSONArray();

            // At most five reports are sent at once
            Iterator reportIndex = k_2.R(0, Math.min(validReports.size(), 5)).iterator();

            while (reportIndex.hasNext()) {
                // Indices run from 0 to min(size, 5) - 1. With 8 valid reports, sorted positions 0
                // to 4 are sent.
                int index = ((w_2) reportIndex).a();
                reportsArray.put(validReports.get(index));
            }

            v_2.b_2 callback = new v_2.b_2() {
                @Override
                public final void a(k2.a0_2 response) {
                    f_2.h(response, "response");

                    try {
                        // Deletion happens only when there is no error and "success" is true. A
                        // missing "success" key throws JSONException, which is swallowed and
                        // leaves the files in place.
                        if (response.d == null) {
                            JSONObject result = response.a;
                            if (result != null && result.getBoolean("success")) {
                                Iterator value = validReports.iterator();

                                while (value.hasNext()) {
                                    c_2 report = (c_2) value.next();
                                    h_2.e(report.a);
                                }
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
            };

            h_2.j("anr_reports", (JSONArray) reportsArray, callback);
        }
        catch (Throwable th) {
            d3.a_2.a(th, AnrReportSender.class);
        }
    }
}
