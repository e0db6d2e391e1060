/*
 * A factory object that returns a new, empty MutableLiveData2 on each call.
 */
package miretec

import livedata.MutableLiveData2

object LiveDataCreator : () -> MutableLiveData2<Any> {
    override fun invoke(): MutableLiveData2<Any> {
        return MutableLiveData2<Any>()
    }
}
