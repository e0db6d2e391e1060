package com.torlanix.base.router.args

import android.os.Bundle

/** The arguments of the "ask the shop a question" screen: none beyond its route. */
class QuestionInsertFragmentArgs {
    fun toBundle(): Bundle = Bundle()
}
