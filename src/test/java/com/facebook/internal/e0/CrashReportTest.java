/*
 * Checks crash-report handling under Robolectric in three parts: installing a default
 * uncaught-exception handler that passes each throwable on to the handler it replaced, processing
 * stored error_log_*.json files so that only a complete one is deleted, and sorting reports newest
 * first. setUp points com.facebook.common.a.reportsDir at the JUnit temporary folder, so every
 * file written here is a report candidate. tearDown restores that field and the previous default
 * handler, and clears com.facebook.internal.e0.e.a.c, so no test inherits another's handler or
 * files.
 */
package com.facebook.internal.e0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.internal.e0.f.a;

import e.b.t;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so report files
     * never carry from one test to the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Thread.UncaughtExceptionHandler original;
    private File reportsDir;

    @Before
    public void setUp() {
        // Saved before any test replaces it, because the default handler is JVM-wide and would
        // otherwise leak into later tests in the same process.
        original = Thread.getDefaultUncaughtExceptionHandler();
        reportsDir = com.facebook.common.a.reportsDir;
        com.facebook.common.a.reportsDir = folder.getRoot();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(original);
        // Cleared so the static handler reference set during one test does not carry into the
        // next.
        com.facebook.internal.e0.e.a.c = null;
        com.facebook.common.a.reportsDir = reportsDir;
    }

    /**
     * Writes the text as UTF-8 into the folder that setUp made the reports directory, and returns
     * the file so a test can check whether it survived.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void enableInstallsOneHandlerThatHandsOnToThePreviousOne() {
        List<Throwable> seen = new ArrayList<>();
        // A recording handler acts as the previous default, so the test can see whether the
        // installed one forwards to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> seen.add(throwable));

        new b_2().a(true);
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(com.facebook.internal.e0.e.a.c, installed);
        RuntimeException crash = new RuntimeException("crash");
        // Calling the handler directly keeps the test on one thread; exactly one recorded
        // throwable, the same instance, shows it was forwarded once and unchanged.
        installed.uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, seen.size());
        assertSame(crash, seen.get(0));

        // A second enable and then a disable must both leave the very same handler in place: no
        // second wrapper and no removal.
        new b_2().a(true);
        assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());
        new b_2().a(false);
        assertSame(installed, Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void onlyValidReportsAreSentAndASuccessDeletesThem() throws Exception {
        // Only the first file has both a timestamp and an error_message; the one without a message
        // and the one without the error_log_ prefix must both remain.
        File valid = write("error_log_100.json", "{\"timestamp\": 100, \"error_message\": \"boom\"}");
        File noMessage = write("error_log_200.json", "{\"timestamp\": 200}");
        write("error_log_300.json", "not json");
        File other = write("other.json", "{\"timestamp\": 1, \"error_message\": \"x\"}");

        new c_2().a(true);

        assertFalse(valid.exists());
        assertTrue(noMessage.exists());
        assertTrue(other.exists());
    }

    @Test
    public void aResponseWithoutSuccessKeepsTheReports() throws Exception {
        File valid = write("error_log_100.json", "{\"timestamp\": 100, \"error_message\": \"boom\"}");
        ArrayList<a> reports = new ArrayList<>();
        reports.add(new a(valid));

        // Three responses in turn: an empty object, success with a non-null second argument, and
        // success with null; only the last deletes the file.
        new com.facebook.internal.e0.f.c_2(reports).a(new t(new JSONObject(), null));
        assertTrue(valid.exists());
        new com.facebook.internal.e0.f.c_2(reports).a(new t(new JSONObject().put("success", true), "HTTP 500"));
        assertTrue(valid.exists());
        new com.facebook.internal.e0.f.c_2(reports).a(new t(new JSONObject().put("success", true), null));
        assertFalse(valid.exists());
    }

    @Test
    public void reportsAreOrderedNewestFirst() throws Exception {
        a older = new a(write("error_log_1.json", "{\"timestamp\": 1, \"error_message\": \"old\"}"));
        a newer = new a(write("error_log_2.json", "{\"timestamp\": 2, \"error_message\": \"new\"}"));
        // Listed oldest first, so a comparator that left the order alone would fail; timestamps 1
        // and 2 must put the newer report at index 0.
        List<a> reports = new ArrayList<>(List.of(older, newer));
        reports.sort(new com.facebook.internal.e0.f.b_2());
        assertSame(newer, reports.get(0));
    }
}
