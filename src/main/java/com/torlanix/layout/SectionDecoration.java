package com.torlanix.layout;

import androidx.recyclerview.widget.RecyclerView;

/** The spacing between a list's sections; it adds no offset of its own. */
public class SectionDecoration extends RecyclerView.ItemDecoration {
}
