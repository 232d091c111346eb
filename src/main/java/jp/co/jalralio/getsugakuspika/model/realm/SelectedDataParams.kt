/*
 * sendPreResult saves one per choice and getSelectedData reads the last, so older rows stay
 * stored.
 */
package jp.co.jalralio.getsugakuspika.model.realm

import io.realm.RealmObject

/** The item chosen last, the screen it was chosen on, and its number there (-1 for none). */
open class SelectedDataParams : RealmObject() {
    open var appCode: String = ""
    open var itemcd: String = ""
    open var beforeViewName: String = ""
    open var number: Int = -1
}
