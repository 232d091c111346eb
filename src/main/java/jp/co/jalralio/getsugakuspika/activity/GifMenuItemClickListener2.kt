/*
 * Adapts a TouchGifMenu to a click listener; the clicked view is ignored.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.view.View

internal class GifMenuItemClickListener2(private val touchGifMenu: TouchGifMenu):View.OnClickListener {
    override fun onClick(it: View) {touchGifMenu()}
}
