package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import virtualproduct.VirtualProductType

/** The virtual product screen's arguments: which list it shows. */
class VirtualProductArgs(val type: VirtualProductType) {
    fun toBundle(): Bundle = Bundle().apply { putString("type", type.name) }
}
