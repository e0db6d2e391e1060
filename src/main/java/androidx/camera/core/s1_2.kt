package androidx.camera.core

import app.membercollection.MemberCollectionRepo
import com.torlanix.module.coupon.service.CouponRepository
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's own class under a shrunk name: emits the signed-in member's favourite sale page ids
 * ("-1" first) for [repo]'s coupon screens, on the main thread.
 */
class s1_2(val repo: CouponRepository) : SingleOnSubscribe<List<String>> {
    override fun subscribe(emitter: SingleEmitter<List<String>>) {
        val job = CoroutineScope(Dispatchers.Main).launch {
            val ids = withContext(Dispatchers.IO) { MemberCollectionRepo().fetchMemberCollectionIds() }
            emitter.onSuccess(ids)
        }
        emitter.setCancellable { job.cancel() }
    }
}
