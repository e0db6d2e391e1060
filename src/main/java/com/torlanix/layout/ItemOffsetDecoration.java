package com.torlanix.layout;

import androidx.recyclerview.widget.RecyclerView;

/** The spacing between a list's items; it adds no offset of its own. */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
}
