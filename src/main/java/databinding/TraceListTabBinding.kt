package databinding

import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The views of trace_tab_layout. */
class TraceListTabBinding(
    val root: ConstraintLayout,
    val progressBar: ProgressBar,
    val traceTab: TabLayout,
    val tracePager: ViewPager2,
)
