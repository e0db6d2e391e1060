/*
 * Shows the free gift's title from the "title" intent extra, above a close text whose click goes
 * to a BottomSheetClickListener given this activity and the id 2.
 */
package com.torlanix.module.promotion.ui.v1

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.cms.BottomSheetClickListener
import com.torlanix.R

/** A promotion's free gift: its title (extra "title") and a button that closes the screen. */
class PromoteFreeGiftDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // A missing extra makes getStringExtra return null, which leaves the title empty.
            addView(TextView(context).apply { text = intent.getStringExtra("title") })
            addView(TextView(context).apply {
                setText(R.string.promotion_free_gift_close)
                setOnClickListener(BottomSheetClickListener(this@PromoteFreeGiftDetailActivity, 2))
            })
        })
    }
}
