/*
 * View.generateViewId is called once for each new name, and later calls with that name return the
 * cached id.
 */
package jp.co.jalralio.getsugakuspika.commons

import android.view.View

/** Gives each named view that the code makes one id, the same every time it is asked. */
class IdManager {
    private val ids = HashMap<String, Int>()

    fun getId(name: String): Int = ids.getOrPut(name) { View.generateViewId() }
}
