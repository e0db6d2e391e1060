/*
 * Extends the product adapter so that each holder made by the delegate is set up once at creation:
 * web holders get HTML content or a reference back to the adapter, and lifecycle-aware holders get
 * the owners stored in the public fields and hear when their views attach or detach.
 */
package product.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import productdetail.SecondScreenHolder;

import app.productviewholder.LifecycleItemHolder;
import app.productviewholder.ProductWebViewHolder;
import app.productviewholder.WebItemHolder;

import app.base.BaseViewHolder;

public final class SecondScreenAdapter extends com.torlanix.product.ProductBaseAdapter {
    /**
     * Read only inside onCreateViewHolder, so a value set after a web holder exists does not reach
     * that holder.
     */
    @Nullable
    public String webContent;
    @Nullable
    public ViewModelStoreOwner viewModelStoreOwner;
    @Nullable
    public LifecycleOwner lifecycleOwner;

    @Override
    public final void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The instanceof checks below are independent, so one holder may receive several of these
        // setups.
        BaseViewHolder holder = delegate.onCreateViewHolder(parent, viewType);
        if (holder instanceof ProductWebViewHolder) {
            ProductWebViewHolder webViewHolder = (ProductWebViewHolder) holder;
            if (this.webContent != null) {
                webViewHolder.webView.loadDataWithBaseURL(null, this.webContent, "text/html", "UTF-8", null);
            }
        }
        if (holder instanceof WebItemHolder) {
            ((WebItemHolder) holder).adapter = this;
        }
        // Owners are copied at creation and are null if the fields were not set first; a holder
        // that is later rebound keeps the values it got here.
        if (holder instanceof LifecycleItemHolder) {
            ((LifecycleItemHolder) holder).setViewModelStoreOwner(this.viewModelStoreOwner);
            ((LifecycleItemHolder) holder).setLifecycleOwner(this.lifecycleOwner);
        }
        if (holder instanceof SecondScreenHolder) {
            ((SecondScreenHolder) holder).viewModelStoreOwner = this.viewModelStoreOwner;
        }
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Runs after the superclass handles attachment, so lifecycle holders learn when their view
        // enters and leaves the window.
        if (holder instanceof LifecycleItemHolder) {
            LifecycleItemHolder lifecycleHolder = (LifecycleItemHolder) holder;
            lifecycleHolder.onAttached();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LifecycleItemHolder) {
            LifecycleItemHolder lifecycleHolder = (LifecycleItemHolder) holder;
            lifecycleHolder.onDetached();
        }
    }
}
