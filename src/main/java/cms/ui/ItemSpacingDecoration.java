/*
 * Sets the spacing around each RecyclerView child in getItemOffsets, which RecyclerView calls for
 * each child while laying out.
 */
package cms.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.layout.ItemOffsetDecoration;
import com.torlanix.layout.SectionDecoration;

import app.main.ui.AppContextHolder;
import display.DisplayUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final SectionDecoration sectionDecoration = new SectionDecoration();
    public final ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration();

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // getChildViewHolder expects view to be a direct child of parent, which holds for views
        // RecyclerView passes here.
        parent.getChildViewHolder(view).getItemViewType();
        parent.getChildAdapterPosition(view);
        // Display metrics come from the application-wide context in AppContextHolder rather than
        // from the view or the parent.
        DisplayUtils.dpToPx(10.0F, AppContextHolder.context.getResources().getDisplayMetrics());
        DisplayUtils.dpToPx(5.0F, AppContextHolder.context.getResources().getDisplayMetrics());
        // every item ends up with zero offsets
        outRect.set(0, 0, 0, 0);
    }
}
