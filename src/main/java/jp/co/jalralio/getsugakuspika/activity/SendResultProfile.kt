/*
 * The second step of the sendResult chain fills params from SendResultStart's itemcd and from the
 * newest profile, then hands on to SendResultRecommend.
 */
package jp.co.jalralio.getsugakuspika.activity

import jp.co.jalralio.getsugakuspika.Prefix
import org.json.JSONObject

/** Puts the picked item and the last profile into the request for its result. */
class SendResultProfile(val outer: SendResultStart) : () -> Unit {
    val params = JSONObject()

    override fun invoke() {
        val profile = outer.outer.realmManager.getLastProfile()
        // With no profile, all six profile keys are sent as empty strings rather than left out.
        params.put("appCode", Prefix.appCode).put("itemcd", outer.itemcd)
            .put("fullName", profile?.fullName ?: "").put("birthday", profile?.birthday ?: "").put("gender", profile?.gender ?: "")
            .put("targetFullName", profile?.targetFullName ?: "").put("targetBirthday", profile?.targetBirthday ?: "")
            .put("targetGender", profile?.targetGender ?: "")
        SendResultRecommend(this)()
    }
}
