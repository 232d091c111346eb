/*
 * Wraps one Realm instance opened at construction, so Realm.init must have run first. Writes go
 * through transactions that copy new objects in, and reads are queries filtered by appCode and
 * itemcd. Several getters expect a record to exist and throw otherwise. "Newest" or "last" means
 * the last element that findAll returns.
 */
package jp.co.jalralio.getsugakuspika.model.realm

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.Locale

/** The app's storage over Realm. */
class RealmManager {
    private val realm = Realm.getDefaultInstance()

    /**
     * Each save is its own transaction, and the object is copied in, so later changes to obj are
     * not stored.
     */
    private fun save(obj: RealmObject) = realm.executeTransaction { it.copyToRealm(obj) }

    fun getContentsInfoQuery(appCode: String): RealmQuery<ContentsInfoParams> =
        realm.where(ContentsInfoParams::class.java).equalTo("appCode", appCode)

    fun getContentsInfo(appCode: String, itemcd: String): ContentsInfoParams =
        getContentsInfoQuery(appCode).equalTo("itemcd", itemcd).findFirst()!!

    /** Replaces the stored contents of appCode with those of a contents_info answer. */
    fun saveContentsInfo(appCode: String, contents: JSONArray) {
        // If opened_at has any other shape, parse throws inside the transaction, which cancels the
        // transaction and keeps the old contents.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        realm.executeTransaction { r ->
            getContentsInfoQuery(appCode).findAll().deleteAllFromRealm()
            for (i in 0 until contents.length()) {
                val item = contents.getJSONObject(i)
                r.copyToRealm(ContentsInfoParams().apply {
                    this.appCode = appCode
                    itemcd = item.getString("itemcd")
                    name = item.getString("name")
                    flags = item.optString("flags")
                    category = item.optString("category")
                    // A missing person becomes "1", and a missing flags or category becomes an
                    // empty string.
                    person = item.optString("person", "1")
                    openedAt = format.parse(item.getString("opened_at"))!!
                    orderNum = item.optInt("order_num")
                })
            }
        }
    }

    fun getProfile(): RealmResults<ProfileParams> = realm.where(ProfileParams::class.java).findAll()

    /**
     * Null when no profile is stored.
     */
    fun getLastProfile(): ProfileParams? = getProfile().lastOrNull()

    /** Stores a profile from values given in the order of Prefix.useProfiles. */
    fun saveProfile(values: List<String>) {
        save(ProfileParams().apply {
            // Ids count up from the newest profile: none gives 1, and a newest id of 3 gives 4.
            id = (getLastProfile()?.id ?: 0) + 1
            fullName = values[0]
            birthday = values[1]
            gender = values[2]
            targetFullName = values[3]
            targetBirthday = values[4]
            targetGender = values[5]
        })
    }

    fun saveResult(appCode: String, itemcd: String, isPreResult: Boolean, text: String) {
        save(ResultParams().also {
            it.appCode = appCode
            it.itemcd = itemcd
            it.isPreResult = isPreResult
            it.text = text
        })
    }

    /** The text received last for the item, or null. */
    fun getResult(appCode: String, itemcd: String, isPreResult: Boolean): String? =
        realm.where(ResultParams::class.java).equalTo("appCode", appCode).equalTo("itemcd", itemcd)
            .equalTo("isPreResult", isPreResult).findAll().lastOrNull()?.text

    fun saveSelectedData(appCode: String, itemcd: String, beforeViewName: String, number: Int) {
        save(SelectedDataParams().also {
            it.appCode = appCode
            it.itemcd = itemcd
            it.beforeViewName = beforeViewName
            it.number = number
        })
    }

    /**
     * Throws NoSuchElementException when nothing has been saved.
     */
    fun getSelectedData(): SelectedDataParams = realm.where(SelectedDataParams::class.java).findAll().last()

    fun saveAppraisalHistory(appCode: String, itemcd: String, profileId: Int) {
        save(AppraisalHistoryParams().also {
            it.appCode = appCode
            it.itemcd = itemcd
            it.profileId = profileId
        })
    }

    /**
     * True on the first match, so duplicates from repeated saves make no difference.
     */
    fun getAppraisalHistoryFound(appCode: String, itemcd: String, profileId: Int): Boolean =
        realm.where(AppraisalHistoryParams::class.java).equalTo("appCode", appCode).equalTo("itemcd", itemcd)
            .equalTo("profileId", profileId).findFirst() != null
}
