package com.quasatra.app.morpheus.model.valueobject

/** A length: in dp (PixelSizeUnit) or a share of the space there is (PercentSizeUnit). */
abstract class SizeUnit
