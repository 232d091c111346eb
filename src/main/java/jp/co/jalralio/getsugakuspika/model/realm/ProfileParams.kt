/*
 * saveProfile assigns id as the newest profile's id plus one, starting at 1.
 */
package jp.co.jalralio.getsugakuspika.model.realm

import io.realm.RealmObject

/** A profile: the fields of Prefix.useProfiles and an id. */
open class ProfileParams : RealmObject() {
    open var id: Int = 0
    open var fullName: String = ""
    open var birthday: String = ""
    open var gender: String = ""
    open var targetFullName: String = ""
    open var targetBirthday: String = ""
    open var targetGender: String = ""
}
