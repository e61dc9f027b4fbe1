/*
 * Shows a splash screen while a one-time background fetch runs through WorkManager, then opens
 * MainActivity. On creation the views fade in at staggered offsets, a spinner rotates, and
 * doOnSplash enqueues the worker and observes its state through LiveData tied to this activity. A
 * successful fetch posts mRunnable on mHandler after SPLASH_DELAY. A failed or cancelled fetch
 * shows a dialog whose buttons either post the same runnable at once or start a new fetch.
 * onDestroy removes any pending post, so the switch never fires after the splash is gone.
 */
package de.belvonia.zollapp.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import butterknife.BindView
import butterknife.ButterKnife
import com.pririnia.android.internal.activity.BaseActivity
import com.pririnia.android.internal.helper.AlertDialogBuilderHelper
import de.belvonia.zollapp.R
import de.belvonia.zollapp.view.widget.CustomFontTextView
import de.belvonia.zollapp.worker.FetchDataFromNetworkWorker
import timber.log.Timber

class SplashActivity : BaseActivity() {

    @BindView(R.id.bg_img)
    lateinit var backgroundContainer: ImageView

    @BindView(R.id.splash_header_container)
    lateinit var headerContainer: RelativeLayout

    @BindView(R.id.splash_zoll_logo)
    lateinit var zollLogo: ImageView

    @BindView(R.id.splash_bmf_logo)
    lateinit var bmfLogo: ImageView

    @BindView(R.id.splash_progress_tv)
    lateinit var progressTv: CustomFontTextView

    @BindView(R.id.splash_spinner_container)
    lateinit var spinnerContainer: RelativeLayout

    @BindView(R.id.splash_spinner)
    lateinit var spinner: ImageView

    @BindView(R.id.splash_title_container)
    lateinit var titleContainer: LinearLayout

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * runnable runs on that thread.
     */
    var mHandler: Handler = Handler()
    /**
     * Finishes the splash after starting MainActivity, so back does not return here, then sets the
     * fade transition for that switch.
     */
    var mRunnable: Runnable = Runnable {
        val mainActivityIntent = Intent(this@SplashActivity, MainActivity::class.java)
        startActivity(mainActivityIntent)
        finish()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the splash is not the task root, the app is already running in this task, so it
        // closes before any layout, binding or fetch.
        if (!isTaskRoot) {
            finish()
            return
        }

        setContentView(R.layout.activity_splash)
        // bind view
        ButterKnife.bind(this)
        // start animation.

        headerContainer.startAnimation(initAlphaAnimation(300L, 500L))
        // Offsets stagger the fade-ins: header at 500 ms, background at 700, logos, title and
        // progress text at 900, spinner container at 1200. Each lasts 300 ms, so the last one ends
        // at 1500 ms.
        backgroundContainer.startAnimation(initAlphaAnimation(300L, 700L))
        zollLogo.startAnimation(initAlphaAnimation(300L, 900L))
        bmfLogo.startAnimation(initAlphaAnimation(300L, 900L))
        titleContainer.startAnimation(initAlphaAnimation(300L, 900L))
        progressTv.startAnimation(initAlphaAnimation(300L, 900L))
        spinnerContainer.startAnimation(initAlphaAnimation(300L, 1200L))

        val loadAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_indefinitely)
        // The rotation starts at once, but its container is only shown from 1200 ms.
        spinner.startAnimation(loadAnimation)

        doOnSplash()
    }

    override fun onDestroy() {
        // A switch to the main screen still pending is dropped with the splash screen.
        mHandler.removeCallbacks(mRunnable)
        super.onDestroy()
    }

    /**
     * Each call builds a request with a new id and adds its own observer for that id, so a retry
     * tracks only the new fetch.
     */
    internal fun doOnSplash() {
        val fetchDataRequest = OneTimeWorkRequest.Builder(FetchDataFromNetworkWorker::class.java).build()
        WorkManager.getInstance()
                .beginWith(fetchDataRequest)
                .enqueue()
        WorkManager.getInstance().getWorkInfoByIdLiveData(fetchDataRequest.id)
                .observe(this, Observer {
                    Timber.d("Worker Status is %s", it?.state)
                    // isFinished is true for SUCCEEDED, FAILED and CANCELLED, while ENQUEUED,
                    // RUNNING and BLOCKED are only logged.
                    if (it != null && it.state.isFinished) {
                        // Both FAILED and CANCELLED lead to the retry dialog.
                        if (it.state == WorkInfo.State.SUCCEEDED) {
                            // launch main activity after the splash delay
                            mHandler.postDelayed(mRunnable, SPLASH_DELAY)
                        } else {
                            // show retry dialog
                            val dialog = AlertDialogBuilderHelper.showAlertMessage(this@SplashActivity, // context
                                    R.drawable.ic_attention, // icon
                                    getString(R.string.error_update_data), // message
                                    null,  // neutral str
                                    AlertDialogBuilderHelper.TYPE.RETRY, // type
                                    DialogInterface.OnClickListener { _, which ->

                                        when(which){
                                            // Continues without the splash delay, even though the
                                            // data was not updated.
                                            DialogInterface.BUTTON_POSITIVE -> {
                                                // continue to main activity
                                                mHandler.postDelayed(mRunnable, 0)
                                            }
                                            // Enqueues a fresh fetch and keeps the splash open
                                            // while it runs.
                                            DialogInterface.BUTTON_NEGATIVE -> {
                                                // retry
                                                doOnSplash()
                                            }
                                        }
                                    })
                            // A cancelled dialog, for example through back, closes the splash
                            // without opening MainActivity.
                            dialog?.setOnCancelListener(DialogInterface.OnCancelListener {
                                finish()
                            })
                        }
                    }
                })
    }

    /**
     * create alpha animation
     * @param duration duration time
     * @param delay start offset
     */
    private fun initAlphaAnimation(duration: Long, delay: Long): Animation {
        // Fades from fully transparent to fully opaque at constant speed, starting only after the
        // given offset.
        val animation = AlphaAnimation(0f, 1f)
        animation.interpolator = LinearInterpolator()
        animation.duration = duration
        animation.startOffset = delay
        return animation
    }

    /**
     * start alpha animation
     */
    private fun startAlphaAnimation(animation: AlphaAnimation) {
        animation.fillAfter = true
    }

    /**
     * SPLASH_DELAY is a mutable companion value, so a change applies to every later success, here
     * 2000 ms after the fetch succeeds.
     */
    companion object {

        /** splash screen delay in milliseconds */
        var SPLASH_DELAY: Long = 2000

    }
}
