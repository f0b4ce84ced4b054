/*
 * Checks what follows once both permissions are granted, either at start or when asked: the
 * database is exported to external storage and an install report reaches the install-report
 * server. It also checks that an error answer to the report is only logged, and that a refusal
 * closes the app without an export or a report.
 */
package com.evsatix.patawApp;

import static org.junit.Assert.*;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.evsatix.patawApp.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetSocketAddress;

import stubs.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    private static final String[] PERMISSIONS =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Where the exported jokes database is expected.
     */
    private final File export = new File(Environment.getExternalStorageDirectory(), "Android/data/com.evsatix.patawApp/jokes.sql");
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer(8089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void assertExportedAndReported() throws Exception {
        // The report arrives over the network, so the test waits for it. It must contain the
        // package name as a quoted JSON string and the device id that Host.install set.
        assertTrue(Host.await(() -> !server.installs().isEmpty()));
        String report = server.installs().get(0);
        assertTrue(report, report.contains("\"com.evsatix.patawApp\"") && report.contains(Host.DEVICE_ID));
        // The exported copy must open as a database holding the six seeded rows.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(export.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(6, db.rawQuery("SELECT * FROM tbl_jokes", null).getCount());
        db.close();
    }

    @Test
    public void grantedAtStartExportsAndReports() throws Exception {
        Host.install(true);
        Host.start();
        assertExportedAndReported();
    }

    @Test
    public void grantedWhenAskedExportsAndReports() throws Exception {
        Host.install(false);
        MainActivity activity = Host.start().get();
        // Without the permissions, the activity asks for both in this order and exports nothing
        // yet.
        assertArrayEquals(PERMISSIONS, Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(export.exists());
        // Grants first and then delivers the result with request code 100, as the system would
        // after its dialog.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(100, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertExportedAndReported();
    }

    @Test
    public void reportAnsweredWithAnErrorIsOnlyLogged() throws Exception {
        server.stop();
        // Takes over the same port with a server that answers 500 on every path, so the report
        // fails.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        try {
            Host.install(true);
            Host.start();
            // The failure must end up in an NGAGE log entry rather than a crash.
            assertTrue(Host.await(() -> !ShadowLog.getLogsForTag("NGAGE").isEmpty()));
        } finally {
            // Stopping in finally frees the port for the next test even when the assert fails.
            failing.stop(0);
        }
    }

    @Test
    public void refusedClosesTheApp() throws Exception {
        Host.install(false);
        MainActivity activity = Host.start().get();
        activity.onRequestPermissionsResult(100, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        // After the five-second wait there is still no export and no report.
        Host.await(() -> false);
        assertFalse(export.exists());
        assertTrue(server.installs().isEmpty());
    }
}
