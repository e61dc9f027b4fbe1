/*
 * Copies a database file bundled in the app's assets into the app's database directory, and can
 * copy the current database file out to external storage. It also holds the greenDAO session and
 * database name it was built with. Files are located through the application context taken from
 * BaseApplication, not from a caller. Before copying, the asset is probed with a separate open and
 * close. Failures are logged and become a false result or a log line rather than a thrown
 * exception.
 */
package com.pririnia.android.internal.manager;

import android.content.Context;
import android.os.Environment;

import com.pririnia.android.internal.application.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

import org.greenrobot.greendao.AbstractDaoSession;

import timber.log.Timber;

public class GreenDaoDBManager {

    /**
     * Taken from BaseApplication in the constructor, so no Context has to be passed in by callers.
     */
    private Context context;
    private String dbName;
    public AbstractDaoSession daoSession;

    public GreenDaoDBManager(AbstractDaoSession daoSession, String dbName) {
        this.daoSession = daoSession;
        this.dbName = dbName;
        this.context = BaseApplication.getAppContext();
    }

    public String getDbName() {
        return this.dbName;
    }

    /**
     * Probes for the asset by opening it. Any exception, not only a missing file, yields false,
     * and the stream is closed either way.
     */
    private boolean assetDbNameExist(String dbName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(dbName);
            if (BaseApplication.DEBUG) Timber.d("assetDbNameExist: dbName: %s exist", dbName);
            return true;
        } catch (Exception e) {
            if (BaseApplication.DEBUG) Timber.d("assetDbNameExist: dbName: %s !exist", dbName);
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Although IOException is declared, every exception is caught below, so callers see only true
     * or false.
     */
    private boolean copyDataBase(String dbName) throws IOException {

        InputStream myInput = null;
        OutputStream myOutput = null;

        try {

            // This IllegalStateException is caught by the catch clause below, so a missing asset
            // ends as a logged false return, not a thrown error.
            if(!assetDbNameExist(dbName)) {
                throw new IllegalStateException(dbName + " does not exist in assets");
            }

            // Open your local db as the input stream
            myInput = context.getAssets().open(dbName);

            // Path of the target db
            File outFileName = context.getDatabasePath(dbName);

            // Open the target db as the output stream
            myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of stream; a 2500-byte asset
            // takes three writes of 1024, 1024 and 452 bytes. FileOutputStream replaces any
            // existing file at the database path.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
            return true;
        } catch (Exception e) {
            Timber.e("copyDBName: could not copy preload sqlite db. ex: %s", e.getMessage());
            return false;
        } finally {
            // Closes again here so the streams are released when an exception skipped the explicit
            // closes above.
            if (myOutput != null) {
                try {
                    myOutput.close();
                } catch (Exception e) {}
            }
            if (myInput != null) {
                try {
                    myInput.close();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Copies the database file to the external storage directory
     */
    @SuppressWarnings("unused")
    private void copyDBToSd() {
        // Copies the file at the database path to a file of the same name in the root of external
        // storage, transferring src.size() bytes from position 0. A missing source only logs a
        // warning, and any exception is logged.
        Timber.d("copyDBToSd: path: %s", context.getDatabasePath(dbName).getPath());
        try {
            File sd = Environment.getExternalStorageDirectory();
            String currentDBPath = context.getDatabasePath(dbName).getPath();
            String backupDBPath = dbName;
            File currentDB = new File(currentDBPath);
            File backupDB = new File(sd, backupDBPath);
            Timber.d("copyDBToSd: currentDB: %s", currentDB);
            Timber.d("copyDBToSd: backupDB: %s", backupDB);
            if (currentDB.exists()) {
                FileChannel src = new FileInputStream(currentDB).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                Timber.i("copyDBToSd: BACKUP DONE backupDB: %s", backupDB);
            } else {
                Timber.w("copyDBToSd: !exists currentDB: %s", currentDB);
            }
        } catch (Exception e) {
            Timber.e(e, "copyDBToSd: could not copy db. ex: %s", e.getMessage());
        }
    }

}
