/*
 * Shows a questions screen whose underlined unsubscribe text opens a Google Play help page through
 * an ACTION_VIEW intent, and whose back button closes the screen.
 */
package jp.co.jalralio.getsugakuspika.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import jp.co.jalralio.getsugakuspika.R

class QuestionsActivity : CustomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        initialize(progressBar)
        findViewById<TextView>(R.id.unsubscribeButton).setOnClickListener{
            // The help page address carries hl=ja, which asks for the Japanese version of the
            // page.
            val uri = Uri.parse("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=ja")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        // The underline is added to the view's other paint flags.
        findViewById<TextView>(R.id.unsubscribeButton).paintFlags=findViewById<TextView>(R.id.unsubscribeButton).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<Button>(R.id.backButton).setOnClickListener{
            // finish returns to whatever activity is below this one in the back stack, rather than
            // starting TopActivity as MenuListActivity does.
            this.finish()
        }
    }
}
