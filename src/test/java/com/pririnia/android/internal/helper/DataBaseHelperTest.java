/*
 * Checks under Robolectric that building a DataBaseHelper copies the named asset to the database
 * path of the given name. The file length is compared with the asset's byte count, so any asset
 * serves as the source.
 */
package com.pririnia.android.internal.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A database shipped as an asset is copied to the file that the helper then opens. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void bundledDatabaseIsCopiedToTheHelpersOwnPath() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The constructor alone does the copy; the instance itself is not kept.
        new DataBaseHelper(context, "bundled.db", "content/html/template.html");
        File opened = context.getDatabasePath("bundled.db");
        assertEquals(context.getAssets().open("content/html/template.html").available(), opened.length());
    }
}
