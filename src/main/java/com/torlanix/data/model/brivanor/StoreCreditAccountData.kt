package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's store credit account. */
class StoreCreditAccountData {
    var balance: BigDecimal? = null
}
