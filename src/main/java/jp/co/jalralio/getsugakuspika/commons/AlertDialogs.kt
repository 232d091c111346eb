/*
 * Both helpers build non-cancelable dialogs, so back or a tap outside cannot dismiss them and the
 * user leaves only through a button.
 */
package jp.co.jalralio.getsugakuspika.commons

import android.app.Activity
import android.app.AlertDialog

fun showAlertDialog(activity: Activity, title: String, message: String, ok: String, onOk: () -> Unit) {
    AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
        .setPositiveButton(ok) { _, _ -> onOk() }.show()
}

fun showAlertDialog(
    activity: Activity, title: String, message: String, positive: String, negative: String,
    onPositive: () -> Unit, onNegative: () -> Unit
) {
    // The two-button form runs exactly one of its callbacks per click.
    AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
        .setPositiveButton(positive) { _, _ -> onPositive() }
        .setNegativeButton(negative) { _, _ -> onNegative() }.show()
}
