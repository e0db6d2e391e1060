/*
 * Holder for the YouTube block on the product page: bind builds a URL from the item's link, loads
 * that URL as the thumbnail when it is non-empty, and shows the play icon only when the URL is
 * non-empty and content is not blurred.
 */
package app.productviewholder;

import android.view.View;
import android.widget.ImageView;

import app.base.BaseViewHolder;
import app.common.FeatureFlags;
import app.common.ShareUrlBuilder;
import app.main.ui.ResourceIds;
import app.product.model.ProductLink;
import app.util.ImageLoader;
import app.util.StringUtils;

/**
 * 商品頁：Youtube影音區塊
 */
public final class ProductYoutubeViewHolder extends BaseViewHolder<ProductLink> {

    public final ImageView thumbnailImage;

    public final ImageView playIcon;

    public ProductYoutubeViewHolder(View view) {
        super(view);

        thumbnailImage = view.findViewById(ResourceIds.viewholder_product_youtube_thumbnail_imageview);
        playIcon = view.findViewById(ResourceIds.viewholder_product_youtube_icon_imageview);
    }

    @Override
    public final void bind(ProductLink item) {

        String url = new ShareUrlBuilder(item.url).build();

        if (!StringUtils.isNullOrEmpty(url)) {

            ImageLoader.from(itemView.getContext())
                    .load(thumbnailImage, url);

        } else {
            playIcon.setVisibility(View.GONE);
        }

        // Example: an empty URL hides the icon above, and this check leaves it hidden; a non-empty
        // URL with blur on still loads the thumbnail but hides the icon.
        if (FeatureFlags.instance.isContentBlurred()) {
            playIcon.setVisibility(View.GONE);
        } else if (!StringUtils.isNullOrEmpty(url)) {
            playIcon.setVisibility(View.VISIBLE);
        }
    }
}
