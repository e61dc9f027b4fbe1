package com.pririnia.android.internal.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * helps to manage the database file
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String TAG = DataBaseHelper.class.getSimpleName();

    //The Android's default system path of your application database.
    private final String DB_PATH;

    private final String DB_ASSET;
    private final Context context;

    /**
     * Database version 1 with no cursor factory; the asset is copied before any open, so a missing
     * asset makes the constructor throw IOException.
     */
    public DataBaseHelper(Context c, String name, String asset) throws IOException {
        super(c, name, null, 1);
        context = c;
        DB_ASSET = asset;
        // The path SQLiteOpenHelper opens for this name, so the copy is the file it reads.
        DB_PATH = c.getDatabasePath(name).getPath();
        checkExists();
    }

    // Check if the database exists in the database folder.
    // If it doesn't exist, copy the file from the asset folder
    private void checkExists() throws IOException {
        Log.i(TAG, "checkExists()");
        File db = new File(DB_PATH);
        // Copies only when no file exists, so an existing database is never overwritten, even
        // after the asset changes.
        if(!db.exists()) {
            Log.i(TAG, "creating database..");
            // The databases folder may not exist yet before the first open.
            db.getParentFile().mkdirs();
            // A failed copy leaves no partial file behind, so the next start copies again.
            try (InputStream in = context.getAssets().open(DB_ASSET);
                 OutputStream out = new FileOutputStream(db)) {
                this.copyStream(in, out);
            } catch (IOException e) {
                db.delete();
                throw e;
            }
            Log.i(TAG, DB_ASSET + " has been copied to " + db.getAbsolutePath());
        }
    }

    /**
     * Copies all data (bytes) from an input stream to an output stream.
     * Closes both streams at the end; on a failure the caller closes them.
     *
     * @param in
     *            {@link InputStream}
     * @param out
     *            {@link OutputStream}
     * @throws IOException
     */
    private void copyStream(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[1024];
        int len;

        // The last chunk can be shorter than 1024, hence writing only len bytes.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
