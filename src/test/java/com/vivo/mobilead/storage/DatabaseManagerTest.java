/*
 * Checks DatabaseManager's worker. Inserts made before init are dropped, and writes queued after
 * init run off the test thread. A failed open also must not stop later writes from opening the
 * database again. A record's id serves as the signal: it stays 0 until the worker handles the
 * record, and becomes -1 when SQLite rejects the row.
 */
package com.vivo.mobilead.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.strings.StringDecoder;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void recordsGoThroughTheWorkerThreadButTheHiddenSchemaStoresNothing() throws Exception {
        DatabaseManager manager = DatabaseManager.getInstance();
        EventRecord before = new EventRecord("payload", "tuple");
        manager.insert(before);
        Thread.sleep(100);
        // The 100 ms pause gives a running worker time to act, yet the id stays 0.
        assertEquals(0, before.getId()); // not started: insert is a no-op

        manager.init(RuntimeEnvironment.getApplication());
        EventRecord record = new EventRecord("payload", "tuple");
        record.setRResult(1);
        manager.insert(record);
        // update and delete run after insert on the same worker; the wait below watches only the
        // id that insert sets.
        manager.update(record);
        manager.delete(record);
        long end = System.currentTimeMillis() + 5000;
        while (record.getId() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // the CREATE TABLE text is hidden, so the table is missing and SQLite rejects the row
        assertEquals(-1, record.getId());
        assertTrue(manager.queryAll().isEmpty());
    }

    @Test
    public void aFailedOpenLeavesTheDatabaseToBeOpenedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File path = app.getDatabasePath(StringDecoder.decode(new byte[]{}, 50));
        // mkdirs returns true only if it created the folder, so the path must not exist before
        // this test runs.
        assertTrue(path.mkdirs()); // a folder in the database file's place: opening it fails
        // A new manager rather than the shared instance, so init runs on one that has not opened
        // anything yet.
        DatabaseManager manager = new DatabaseManager();
        manager.init(app);
        assertTrue(manager.queryAll().isEmpty());

        // Removing the folder before the insert lets the next open succeed.
        assertTrue(path.delete());
        EventRecord record = new EventRecord("payload", "tuple");
        manager.insert(record);
        long end = System.currentTimeMillis() + 5000;
        while (record.getId() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(-1, record.getId()); // the database opened; only the hidden table is missing
    }
}
