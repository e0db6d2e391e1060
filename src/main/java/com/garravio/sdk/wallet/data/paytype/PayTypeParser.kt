package com.garravio.sdk.wallet.data.paytype

/** PayType's parser under the name its callers import. */
val PayTypeParser = PayType.PayTypeParser
