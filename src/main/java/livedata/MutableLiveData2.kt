package livedata

import androidx.lifecycle.MutableLiveData

/** The app's MutableLiveData, for view-model state and events. */
class MutableLiveData2<T> : MutableLiveData<T>()
