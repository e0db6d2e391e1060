/*
 * Binds a picker view and one of its pick items to a click listener, so a tap calls the picker's
 * static onPickItemClick with that item.
 */
package cms.ui;

import android.view.View;

import com.torlanix.cms.views.CmsPickerView;
import com.torlanix.data.model.cms.model.data.CmsPickItem;

public final class PickItemClickListener implements View.OnClickListener {
    public final CmsPickerView picker;
    public final CmsPickItem pickItem;

    public PickItemClickListener(CmsPickerView picker, CmsPickItem pickItem) {
        this.picker = picker;
        this.pickItem = pickItem;
    }

    @Override
    public void onClick(View v) {
        CmsPickerView.onPickItemClick(picker, pickItem);
    }
}
