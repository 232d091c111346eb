/*
 * Filled by saveContentsInfo, where person defaults to "1"; openedAt decides whether
 * checkMenuReleased lets the item open.
 */
package jp.co.jalralio.getsugakuspika.model.realm

import io.realm.RealmObject
import java.util.Date

/** One menu item of contents_info. flags and category may each hold several words. */
open class ContentsInfoParams : RealmObject() {
    open var appCode: String = ""
    open var itemcd: String = ""
    open var name: String = ""
    open var flags: String = ""
    open var category: String = ""
    open var person: String = ""
    open var openedAt: Date = Date()
    open var orderNum: Int = 0
}
