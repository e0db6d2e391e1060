package com.torlanix.product.productplus

import androidx.appcompat.app.AppCompatActivity

/** A product's size chart as a web page; its content is the product area's. */
class ProductSpecChartWebActivity : AppCompatActivity()
