/*
 * Drives a status panel with two views, collapseView and expandView: an activity-scoped ViewModel
 * supplies the status, start() binds each LiveData to an updater and registers for lifecycle
 * events, and setMode() changes which view is shown using 150 ms slides and fades. The animating
 * flag is shared with the animator listeners; setMode sets it, and the end of each panel animation
 * clears it, so setMode calls that arrive mid-animation are ignored. onResume fetches the status
 * when logged in and closes the host otherwise, and onPause stops polling. start() must run before
 * the other methods because it sets binding and viewFrom.
 */
package telrinex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.animation.LinearInterpolator
import advertising.Analytics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.binding.TelriNexBinding
import com.torlanix.TelriNexStatusHost
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.nineyirouter.Router
import common.CommonStrings
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch
import login.LoginState
import prefs.AppPreferences

class TelriNexStatusController(
    internal val activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {
    /**
     * Created on first access and scoped to the activity through ViewModelProvider, so it survives
     * configuration changes; the repository gets the activity as its context.
     */
    val viewModel by lazy {
        val factory = BrivaNorSettingViewModelFactory(TelriNexRepository(activity))
        ViewModelProvider(activity, factory).get(TelriNexStatusViewModel::class.java)
    }
    /**
     * True while a panel animation runs; it is public so the separate listener classes can clear
     * it.
     */
    var animating = false
    /**
     * Tracks whether the owner is between onResume and onPause.
     */
    var resumed = false
        private set
    /**
     * Both lateinit fields are set only by start(); reading either one earlier throws.
     */
    lateinit var viewFrom: String
    lateinit var binding: TelriNexBinding

    fun setMode(mode: ExpandState) {
        // A mode change that arrives while a slide or fade runs is dropped, not queued.
        if (animating) return
        animating = true
        val value = mode.value
        // The chosen mode is saved before any view changes, even when a branch below then returns
        // without changing anything.
        AppPreferences.getInstance(viewModel.repository.context).telriNexExpandMode = value
        when (mode) {
            ExpandState.Dismiss -> {
                animating = false
                if (binding.collapseView.visibility == View.VISIBLE) {
                    // The reset is posted, so it runs after this call has hidden both views; it
                    // moves collapseView down by its height, so a later showExpandView skips its
                    // measuring pass and slides the view in from below.
                    binding.collapseView.post(
                        DeferredAction(
                            this,
                            0
                        )
                    )
                }
                binding.collapseView.visibility = View.GONE
                binding.expandView.visibility = View.GONE
            }

            ExpandState.Collapse -> {
                // Already in this mode, so the flag is cleared and nothing moves.
                if (binding.expandView.visibility == View.VISIBLE) {
                    animating = false
                    return
                }
                // Coming from the other view: collapseView slides down out of sight first, then
                // HideThenCallbackListener hides it and calls showCollapseView.
                if (binding.collapseView.visibility == View.VISIBLE) {
                    binding.collapseView.post {
                        ObjectAnimator.ofFloat(
                            binding.collapseView,
                            View.TRANSLATION_Y,
                            0F,
                            binding.collapseView.measuredHeight.toFloat()
                        ).apply {
                            duration = 150L
                            addListener(HideThenCallbackListener(this@TelriNexStatusController, ::showCollapseView))
                        }.start()
                    }
                    return
                }
                // Neither view is shown, so the fade-in starts right away.
                showCollapseView()
            }

            ExpandState.Expand -> {
                // Expand mirrors Collapse with the views' roles swapped; if collapseView is
                // already visible, there is nothing to do.
                if (binding.collapseView.visibility == View.VISIBLE) {
                    animating = false
                    return
                }
                // expandView fades to transparent first, then FadeOutThenExpandListener hides it
                // and calls showExpandView.
                if (binding.expandView.visibility == View.VISIBLE) {
                    val interpolator = LinearInterpolator()
                    val anim =
                        ObjectAnimator.ofFloat(binding.expandView, View.ALPHA, 0F)
                    anim.interpolator = interpolator
                    anim.duration = 150L
                    anim.addListener(FadeOutThenExpandListener(this, ::showExpandView))
                    anim.start()
                    return
                }
                showExpandView()
            }
            else -> {
                /* do nothing */
            }
        }
    }

    fun showCollapseView() {
        val interpolator = LinearInterpolator()
        // Fades expandView from alpha 0 to 1 over 150 ms.
        ObjectAnimator.ofFloat(binding.expandView, View.ALPHA, 0F, 1F).let {
            it.duration = 150L
            it.interpolator = interpolator
            it.addListener(object : Animator.AnimatorListener {
                // expandView stays hidden until the fade actually starts.
                override fun onAnimationStart(p0: Animator) {
                    binding.expandView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(p0: Animator) {}
                override fun onAnimationCancel(p0: Animator) {}
                override fun onAnimationRepeat(p0: Animator) {}
            })
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {
                }

                // Clearing the flag here lets the next setMode call through.
                override fun onAnimationEnd(p0: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(p0: Animator) {
                }

                override fun onAnimationRepeat(p0: Animator) {
                }
            })
            it.start()
        }
    }

    fun showExpandView() {
        // Runs only when collapseView is gone and still at offset 0, meaning it was never pushed
        // off-screen.
        if (binding.collapseView.visibility == View.GONE && binding.collapseView.translationY == 0F) {
            // The view has to be laid out once before its height is known
            binding.collapseView.visibility = View.INVISIBLE
            // Example: for a 120 px panel, the offset becomes 120 and the method runs again; it
            // now takes the slide-in branch because the view is INVISIBLE rather than GONE.
            binding.collapseView.post {
                binding.collapseView.translationY =
                    binding.collapseView.measuredHeight.toFloat()
                showExpandView()
            }
            return
        }
        // Posted so the height is read after layout; the panel slides from its measured height to
        // 0, for example from 120 px to 0, over 150 ms, and the end of the slide clears animating.
        binding.collapseView.post {
            binding.collapseView.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(
                binding.collapseView,
                View.TRANSLATION_Y,
                binding.collapseView.measuredHeight.toFloat(),
                0F
            ).apply {
                duration = 150L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animating = false
                    }
                })
            }.start()
        }
    }

    /**
     * Shows the panel in [binding] for the screen [viewFrom]: each part of the status goes to its
     * view, each mode from a status answer to [setMode], and the panel follows the owner's lifecycle.
     */
    fun start(binding: TelriNexBinding, viewFrom: String) {
        // Saved first, because the observers below and the lifecycle callbacks all read these
        // fields.
        this.binding = binding
        this.viewFrom = viewFrom
        // LiveData delivers its current value once the owner is at least started, so each updater
        // also renders data that already exists.
        viewModel.title.observe(lifecycleOwner, FunctionObserver(TitleUpdater(this)))
        viewModel.subtitle.observe(lifecycleOwner, FunctionObserver(SubtitleUpdater(this)))
        viewModel.description.observe(lifecycleOwner, FunctionObserver(DescriptionUpdater(this)))
        viewModel.note.observe(lifecycleOwner, FunctionObserver(NoteUpdater(this)))
        viewModel.progressList.observe(lifecycleOwner, FunctionObserver(ProgressListRenderer(this)))
        // A second observer on progressList fades the container in or hides it; it runs
        // independently of the first one.
        viewModel.progressList.observe(lifecycleOwner, FunctionObserver(::showProgress))
        viewModel.link.observe(lifecycleOwner, FunctionObserver(LinkBinder(this)))
        viewModel.buttonState.observe(lifecycleOwner, FunctionObserver(ButtonStateHandler(this)))
        viewModel.stateLazy.value.observe(lifecycleOwner, FunctionObserver(ExpandStateHandler(this)))
        // Tapping the title goes through ActionClickListener id 0, which opens the MyTelriNex
        // screen and logs the tap.
        binding.titleText.setOnClickListener(ActionClickListener(this, 0))
        // Registered last: if the owner is already resumed, the lifecycle replays onResume to this
        // new observer right away, and that needs binding and viewFrom to be set.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /** The progress fades in once there is one (then its bar loops, see ProgressAnimationListener). */
    private fun showProgress(list: List<ProgressWrapper>) {
        // An empty list hides the container at once, with no animation.
        if (list.isEmpty()) {
            binding.processContainer.visibility = View.GONE
        } else if (binding.processContainer.visibility != View.VISIBLE) {
            ObjectAnimator.ofFloat(binding.processContainer, View.ALPHA, 0F, 1F).apply {
                duration = 150L
                addListener(ProgressAnimationListener(this@TelriNexStatusController))
            }.start()
        }
    }

    /** The action button opens the order's page. */
    fun onActionClick() {
        // Only a null status stops here; the code itself is passed on as is.
        val code = viewModel.status?.tradesOderGroupCode ?: return
        Router.build("com.torlanix.base.router.args.MyTelriNex", MyTelriNexArgs(code).toBundle()).navigate(activity, null)
    }

    fun trackManuallyLinkTo() {
        // Logs the link's label, or an empty string when there is no link yet.
        trackOrderDelivery(viewModel.link.value?.label.orEmpty())
    }

    /** Opens the carrier's tracking page. */
    fun linkTo(url: String) {
        // The URL goes to Uri.parse as given and is opened by whichever app handles ACTION_VIEW
        // for it.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun closeHost() {
        // Does nothing when the activity is not a TelriNexStatusHost.
        if (activity is TelriNexStatusHost) {
            (activity as TelriNexStatusHost).closeTelriNexStatus()
        }
    }

    fun trackOrderDelivery(action: String) {
        // The tapped action and the screen name viewFrom are the only non-null details sent with
        // the event, so viewFrom must have been set by start.
        Analytics.getInstance().logEvent(
            activity.getString(CommonStrings.fa_retail_store_delivery_trades_order),
            null,
            action,
            viewFrom,
            null,
            null,
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // resumed is set before the login check, so it is true even when the panel is about to
        // close.
        resumed = true
        if (LoginState.isLoggedIn()) {
            // Launched in viewModelScope, so the fetch is not tied to this resume and is cancelled
            // only when the ViewModel is cleared.
            viewModel.viewModelScope.launch {
                viewModel.fetchTelriNexStatus(false, false, false)
            }
            return
        }
        (activity as? TelriNexStatusHost)?.onLoggedOut()
        // When logged out, the host is told first and then asked to close; an activity that is not
        // a TelriNexStatusHost gets neither call.
        closeHost()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
        // The job is cancelled and dropped, so polling does not run while the owner is paused.
        viewModel.pollingJob?.cancel()
        viewModel.pollingJob = null
    }

    /**
     * Wraps a Kotlin function as a LiveData Observer; as a FunctionAdapter, it compares equal to
     * any observer adapter around an equal function, and hashCode follows the function to stay
     * consistent with that.
     */
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(p0: T) = function(p0)
        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return functionDelegate == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int = function.hashCode()
    }
}
