package com.quasatra.app.morpheus.model.valueobject

/** The slot elements, whose children go into set places. */
enum class SlotElementType { Carousel, Dropdown, ScrollBox }
