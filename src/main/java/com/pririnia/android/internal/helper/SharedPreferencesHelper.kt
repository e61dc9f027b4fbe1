package com.pririnia.android.internal.helper

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.util.Base64
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Locale

object SharedPreferencesHelper {

    // MARK: - Helper methods

    private fun getSharedPreferences(context:Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getLaunchCount(context:Context): Int {
        return getSharedPreferences(context).getInt("launchcount", 0)
    }

    /**
     * The count is stored under "launchcount" and starts at 0 when absent.
     */
    fun incrementLaunchCount(context:Context) {
        val launchCount = getLaunchCount(context)
        getSharedPreferences(context).edit().putInt("launchcount", launchCount + 1).apply()
    }

    /**
     * True until incrementLaunchCount has run at least once.
     */
    fun isFirstLaunch(context: Context): Boolean {
        return getLaunchCount(context) == 0
    }

    /**
    * Compare Application version name to detect update events.
    * When a change is detected it should be saved to the preferences
    * @param context
    * @return true if versionName changed
    */

    fun versionNameChanged(context:Context): Boolean {
        // A detected change is saved immediately, so a second call right after an update returns
        // false. Case is ignored when comparing. If the package lookup fails, this returns true
        // and stores nothing.
        return try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val currentVersion = pInfo.versionName
            val lastVersion = getSharedPreferences(context).getString("versionName", "")!!
            val changed = !currentVersion.equals(lastVersion, true)
            if (changed) {
                getSharedPreferences(context).edit().putString("versionName", currentVersion).apply()
            }
            changed
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            true
        }

    }

    /**
    * Compare Application version code to detect update events.
    * When a change is detected it should be saved to the preferences
    * @param context
    * @return true if versionCode changed
    */

    fun versionCodeChanged(context:Context): Boolean {
        // The default of -1 makes the first call after install report a change. A new code is
        // saved at once, so only the first call after an update returns true.
        return try {
            val pInfo = context.packageManager.getPackageInfo(
                    context.packageName, 0)
            val currentVersionCode = pInfo.versionCode
            val lastVersionCode = getSharedPreferences(context).getInt(
                    "versionCode", -1)
            val changed = currentVersionCode != lastVersionCode

            if (changed) {
                getSharedPreferences(context).edit().putInt("versionCode", currentVersionCode).apply()
            }
            changed
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            true
        }

    }

    /**
     * The key of the encrypted database: random, made on the first call and kept in the app's
     * private preferences, so no two installs share it and the app's code holds none.
     */
    fun getDbEncryptionKey(context: Context): String {
        getSharedPreferences(context).getString("dbEncryptionKey", null)?.let { return it }
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        val key = Base64.encodeToString(bytes, Base64.NO_WRAP)
        getSharedPreferences(context).edit().putString("dbEncryptionKey", key).commit()
        return key
    }

    /*
    * Compare the GreenDAO Version number of Application to detect changes in the current Database.
    * If the DB Version has changed, the model has to be updated with a clean import
    * @param context
    * @param greenDaoSchemaVersion version of the current DB
    * @return true if versionNumber changed
    */

    fun dbVersionHasChanged(context:Context, greenDaoSchemaVersion:Int): Boolean {
        // The default of -1 means the first call always reports a change. The new schema version
        // is stored right away, so callers get true only once per version.
        val changed = greenDaoSchemaVersion != getSharedPreferences(context).getInt("greenDaoSchemaVersion", -1)
        if (changed){
            getSharedPreferences(context).edit().putInt("greenDaoSchemaVersion", greenDaoSchemaVersion).apply()
        }
        return changed
    }


    /**
     * Values are stored in dataBasePattern. When outputPattern is the same, the raw string is
     * returned without parsing. Otherwise the value is reformatted, and an empty or unparsable
     * value yields "".
     */
    fun getLastModifiedForDbTable(context: Context, tableName: String, dataBasePattern:String, outputPattern: String = dataBasePattern): String {

        val lastModifiedDate = getSharedPreferences(context).getString(tableName + "_last_modified_date", "")?:""

        if(dataBasePattern == outputPattern){
            return lastModifiedDate
        }

        if (lastModifiedDate.isNotEmpty()) {
            try {
                val dateFormat = SimpleDateFormat(dataBasePattern, Locale.getDefault())
                val outputFormat = SimpleDateFormat(outputPattern, Locale.getDefault())
                return outputFormat.format(dateFormat.parse(lastModifiedDate))

            } catch (e: Exception) {
                //If parsing fails, just return the empty string
            }

        }
        return ""

    }

    /**
     * The value is always stored in dataBasePattern under "<tableName>_last_modified_date". A
     * parse failure throws to the caller and nothing is written.
     */
    fun setLastModifiedForDbTable(context: Context, tableName: String, lastModifiedDate: String, dataBasePattern:String, inputPattern: String = dataBasePattern) {
        val dateFormat = SimpleDateFormat(inputPattern, Locale.getDefault())
        val outputFormat = SimpleDateFormat(dataBasePattern, Locale.getDefault())
        val lastModifiedDataBaseFormat = outputFormat.format(dateFormat.parse(lastModifiedDate))
        getSharedPreferences(context).edit().putString("${tableName}_last_modified_date", lastModifiedDataBaseFormat).apply()
    }


}
