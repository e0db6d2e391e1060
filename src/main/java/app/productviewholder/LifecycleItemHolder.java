/*
 * Hands product rows a view-model owner and a lifecycle owner through setters rather than the
 * constructor, and leaves the attach and detach hooks to subclasses.
 */
package app.productviewholder;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import app.base.BaseViewHolder;

import com.torlanix.product.ProductItem;

/** A row that observes its owners' data while it is attached to the window. */
public abstract class LifecycleItemHolder extends BaseViewHolder<ProductItem> {
    /**
     * Both owners stay null until their setters run, so hook code only sees them once the caller
     * has set them.
     */
    protected ViewModelStoreOwner viewModelStoreOwner;
    protected LifecycleOwner lifecycleOwner;

    public LifecycleItemHolder(View itemView) {
        super(itemView);
    }

    public void setViewModelStoreOwner(ViewModelStoreOwner owner) {
        viewModelStoreOwner = owner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    public abstract void onAttached();

    public abstract void onDetached();
}
