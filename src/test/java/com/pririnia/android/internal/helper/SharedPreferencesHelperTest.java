/*
 * Checks SharedPreferencesHelper against the Robolectric application. A change of the stored
 * schema version is reported once and then remembered. A table's last-modified time is stored in
 * one date pattern and read back in another.
 */
package com.pririnia.android.internal.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void schemaChangeIsReportedOncePerVersion() {
        // the app's start has stored its schema version 1005
        assertFalse(SharedPreferencesHelper.INSTANCE.dbVersionHasChanged(context, 1005));
        // The stored version is 1005, so 1006 counts as a change and is stored.
        assertTrue(SharedPreferencesHelper.INSTANCE.dbVersionHasChanged(context, 1006));
        // The same version again is reported as unchanged, which shows the previous call stored
        // it.
        assertFalse(SharedPreferencesHelper.INSTANCE.dbVersionHasChanged(context, 1006));
    }

    @Test
    public void lastModifiedDateIsStoredInTheDatabasePatternAndReformatted() {
        // Input and storage use the same pattern, so the timestamp is stored as given.
        SharedPreferencesHelper.INSTANCE.setLastModifiedForDbTable(context, "Product",
                "2020-02-17T10:15:00Z", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'");
        // On reading, the timestamp is parsed with the stored pattern and formatted as dd.MM.yyyy,
        // keeping only day, month and year.
        assertEquals("17.02.2020", SharedPreferencesHelper.INSTANCE.getLastModifiedForDbTable(
                context, "Product", "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd.MM.yyyy"));
        // A table with no stored time gives an empty string rather than null or an exception.
        assertEquals("", SharedPreferencesHelper.INSTANCE.getLastModifiedForDbTable(
                context, "Faq", "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd.MM.yyyy"));
    }
}
