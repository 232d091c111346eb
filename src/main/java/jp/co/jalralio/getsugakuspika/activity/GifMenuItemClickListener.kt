/*
 * Adapts a TouchGifMenu to a click listener, calling it on every click.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.view.View

internal class GifMenuItemClickListener(private val touchGifMenu: TouchGifMenu):View.OnClickListener{
    override fun onClick(it: View) {touchGifMenu()}
}
