/*
 * Runs as a WorkManager job that pulls dynamic JSON data through the sync manager and stores it
 * with LibraryAPI. startWork starts a coroutine on GlobalScope that waits one second, fetches the
 * data and then saves it. The outcome becomes a work Result, which is handed back to WorkManager
 * as a ListenableFuture.
 */
package de.belvonia.zollapp.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.guava.asListenableFuture

import de.belvonia.zollapp.api.LibraryAPI

import timber.log.Timber

class FetchDataFromNetworkWorker(
        private val context: Context,
        workerParams: WorkerParameters)
    : ListenableWorker(context, workerParams) {

    override fun startWork(): ListenableFuture<Result> {
        return GlobalScope.async {
            delay(1000L)
            Timber.i(" sync from remote")
            val data = LibraryAPI
                                    .getInstance()
                                    .synchManager
                                    .syncRemoteDynamicJsonData()
            // A download that returns null and a save that reports false both end as failure,
            // which WorkManager treats as final rather than scheduling a retry.
            if (data != null){
                val success = LibraryAPI.getInstance().saveDynamicRemoteData(data)
                if(success){
                    Result.success()
                }else{
                    Result.failure()
                }
            }else{
                Result.failure()
            }

        }.asListenableFuture()
    }

    override fun onStopped() {
        super.onStopped()
        // Only logs the stop.
        Timber.i("FetchDataFromNetworkWorker is stopped")
    }
}
