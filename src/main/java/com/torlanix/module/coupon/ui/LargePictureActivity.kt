/*
 * Builds a full-screen picture viewer in code, with no layout file. An image view is placed in a
 * frame, filled from the intent's URL, and given a click listener.
 */
package com.torlanix.module.coupon.ui

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.cms.CmsPageClickListener
import app.util.ImageLoader

/** A picture (extra "imageUrl") over the whole screen; a tap on it goes back. */
class LargePictureActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `FIT_CENTER` keeps the whole picture visible and keeps its aspect ratio.
        val image = ImageView(this).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
        setContentView(FrameLayout(this).apply { addView(image) })
        // If the "imageUrl" extra is missing, null is passed to the loader.
        ImageLoader.from(this).load(image, intent.getStringExtra("imageUrl"))
        image.setOnClickListener(CmsPageClickListener(this, 1))
    }
}
