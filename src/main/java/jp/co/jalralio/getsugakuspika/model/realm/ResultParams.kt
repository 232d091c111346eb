/*
 * saveResult always sets isPreResult, so the true default only holds for objects built without it.
 */
package jp.co.jalralio.getsugakuspika.model.realm

import io.realm.RealmObject

/** A text received for an item: its pre-result (isPreResult) or its result. */
open class ResultParams : RealmObject() {
    open var appCode: String = ""
    open var itemcd: String = ""
    open var isPreResult: Boolean = true
    open var text: String = ""
}
