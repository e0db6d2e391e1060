package com.torlanix.base.views.appcompat

import rxutil.DisposableHelper

/** An action bar screen whose API calls, added to [mCompositeDisposableHelper], end when it is destroyed. */
open class RetrofitActionBarFragment : ActionBarFragment() {

    @JvmField
    val mCompositeDisposableHelper = DisposableHelper()

    override fun onDestroy() {
        mCompositeDisposableHelper.dispose()
        super.onDestroy()
    }
}
