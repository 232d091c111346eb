/*
 * Builds one EditText for each Prefix.useProfiles entry at runtime and, on save, stores their
 * texts as a new profile before closing.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.R

/** Registers a profile: one input for each field of Prefix.useProfiles. */
class RegisterActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        initialize(findViewById<ProgressBar>(R.id.progressBar))
        val inputs = Prefix.useProfiles.map { field ->
            EditText(this).also {
                it.hint = field
                findViewById<LinearLayout>(R.id.profileInputs).addView(it)
            }
        }
        findViewById<Button>(R.id.saveButton).setOnClickListener {
            // The values arrive in useProfiles order, and saveProfile reads indexes 0 to 5, so it
            // needs six fields.
            realmManager.saveProfile(inputs.map { it.text.toString() })
            finish()
        }
    }
}
