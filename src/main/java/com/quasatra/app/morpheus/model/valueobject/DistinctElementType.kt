package com.quasatra.app.morpheus.model.valueobject

/** The plain elements: containers (children stacked, in a row or in a column) and leaves (text, image). */
enum class DistinctElementType { Box, Row, Column, Text, Image }
