/*
 * ResultActivity adds one row on each visit made with a profile, so the same item and profile can
 * appear more than once.
 */
package jp.co.jalralio.getsugakuspika.model.realm

import io.realm.RealmObject

/** An item that a profile has seen its result of. */
open class AppraisalHistoryParams : RealmObject() {
    open var appCode: String = ""
    open var itemcd: String = ""
    open var profileId: Int = 0
}
