/*
 * Each property reads and writes one key of the private "getsugakuspika" file. Setters use apply,
 * so reads see the new value at once while the disk write happens later.
 */
package jp.co.jalralio.getsugakuspika.commons

import android.content.Context

/** The app's settings, kept in SharedPreferences. */
class SharedPreferenceManager(context: Context) {
    private val preferences = context.getSharedPreferences("getsugakuspika", Context.MODE_PRIVATE)

    /** The category that MenuListActivity lists; the string "null" when none was chosen. */
    var shownMenuListCategory: String
        get() = preferences.getString("shownMenuListCategory", "null")!!
        set(value) = preferences.edit().putString("shownMenuListCategory", value).apply()

    /**
     * False until first set.
     */
    var isReviewd: Boolean
        get() = preferences.getBoolean("isReviewd", false)
        set(value) = preferences.edit().putBoolean("isReviewd", value).apply()
}
