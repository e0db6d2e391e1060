package com.quasatra.app.morpheus.model.valueobject

/** Where an element sits from its start edge: a share of the space there is (PercentPositionProp). */
abstract class PositionProp
