package com.torlanix.data.model.login

/** The shop's password rule: the fewest and the most characters a password may have. */
data class RegexNumbers(val min: Int, val max: Int)
