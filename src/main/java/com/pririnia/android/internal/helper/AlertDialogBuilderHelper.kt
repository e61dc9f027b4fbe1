/*
 * Builds and shows a styled AlertDialog whose button labels come from TYPE, then sets custom fonts
 * on its title and message. If the caller gives no message, a connectivity check picks between a
 * no-internet text and a generic error text. The caller's listener serves the positive button, and
 * for RETRY the negative button too. The dialog is returned already showing.
 */
package com.pririnia.android.internal.helper

import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import de.belvonia.zollapp.R
import timber.log.Timber

object AlertDialogBuilderHelper {

    /**
     * OK shows only a positive button. RETRY, UPDATE and DEFAULT add a negative button, but only
     * RETRY forwards its click.
     */
    enum class TYPE {
        DEFAULT,
        RETRY,
        UPDATE,
        OK
    }

    /**
     * Display an alert message
     * @param context
     * @param iconId optional resource drawable to add icon
     * @param title the displayed title of the alert
     * @param message optional message
     * @param type DEFAULT for OK and Cancel buttons, 2 button types to show to retry
     */

    fun showAlertMessage(
        context: Context,
        iconId: Int? = null,
        title: String, message: String? = null, type: TYPE = TYPE.DEFAULT, buttonClickListener: DialogInterface.OnClickListener
    ) : AlertDialog {

        val positiveText : String
        val negativeText : String

        // DEFAULT falls into the else branch. The empty negative text for OK is never used,
        // because the OK branch below adds no negative button.
        when(type) {
            TYPE.RETRY -> {
                positiveText = context.getString(R.string.continue_to_main)
                negativeText = context.getString(R.string.retry)
            }
            TYPE.UPDATE -> {
                positiveText = context.getString(R.string.refresh)
                negativeText = context.getString(R.string.cancel)
            }
            TYPE.OK -> {
                positiveText = context.getString(R.string.button_ok)
                negativeText = ""
            }
            else -> {
                positiveText = context.getString(R.string.button_ok)
                negativeText = context.getString(R.string.button_cancel)
            }
        }

        val builder = AlertDialog.Builder(
            context,
            R.style.AlertDialogStyle
        )

        // An empty string counts as null, so passing null or "" while offline yields the
        // no-internet text.
        val alertMessage = if (message.isNullOrEmpty()) {
            if (!isNetworkAvailable(context)) {
                context.getString(R.string.error_no_internet_connection)
            } else {
                context.getString(R.string.unexpected_error)
            }
        } else {
            message
        }

        val dialog : AlertDialog = if(type == TYPE.OK) {
            builder.setTitle(title)
            builder.setMessage(alertMessage)
            val build = builder.setPositiveButton(
                positiveText,
                buttonClickListener
            )
            if (iconId != null) {
                build.setIcon(iconId)
            }
            build.show()

        } else {
            builder.setTitle(title)
            builder.setMessage(alertMessage)
            builder.setPositiveButton(
                positiveText,
                buttonClickListener
            )
            // For RETRY the caller's listener also gets the negative click and must tell the
            // buttons apart by its which argument (BUTTON_NEGATIVE or BUTTON_POSITIVE). For UPDATE
            // and DEFAULT the negative button only dismisses.
            val build = builder.setNegativeButton(
                negativeText,
                DialogInterface.OnClickListener { dialogInterface, i ->
                    when(type) {
                        TYPE.RETRY -> {
                            buttonClickListener.onClick(dialogInterface, i)
                        }
                        else -> {}
                    }
                })
            if (iconId != null) {
                build.setIcon(iconId)
            }
            build.show()
        }

        // The views are looked up after show(), when the dialog's layout exists. Any failure is
        // logged, and the dialog is still returned with default fonts.
        try {
            val messageTextView = dialog.findViewById<TextView>(android.R.id.message)
            val titleTextView = dialog.findViewById<TextView>(R.id.alertTitle)
            messageTextView?.typeface = ResourcesCompat.getFont(context, R.font.sf_ui_display_regular)
            titleTextView?.typeface = ResourcesCompat.getFont(context, R.font.sf_ui_display_medium)
        } catch (e: Exception) {
            Timber.e(e, "Error to get typeface")
        }
        return dialog
    }

    /**
     * Checks if the network is available
     * @param context - application context
     * @return true if network is connected
     */

    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // False both when there is no active network (null) and when one exists but is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
