/*
 * Supplies banner pages to a ViewPager, building one rounded image view per page from a list of
 * CMS banner materials. With two or more banners it reports a far larger page count than it has
 * banners. Each page is then mapped back to a banner by its position modulo the list size, so
 * swiping appears to loop, while getRealCount gives the true number for the looping pager. Each
 * page loads its banner image, takes the fixed item height and passes taps to the click listener.
 */
package cms.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import java.util.List;

import app.cms.CmsAdapter;
import cmscore.ImageLoader;
import pager.InfiniteLoopAdapter;

public final class BannerPagerAdapter extends PagerAdapter implements InfiniteLoopAdapter {

    public Context context;
    public int itemHeight;
    public List<CmsBannerMaterial> materials;
    public CmsAdapter.BannerClickListener clickListener;
    /**
     * Zero keeps square corners; only a positive radius rounds all four corners of each page.
     */
    public int cornerRadius = 0;

    public BannerPagerAdapter(Context context, List<CmsBannerMaterial> materials, int itemHeight) {
        this.context = context;
        this.itemHeight = itemHeight;
        this.materials = materials;
    }

    /**
     * Leaves materials null, so the list must be assigned before the pager asks for a count or an
     * item.
     */
    public BannerPagerAdapter() {
    }

    @Override
    public int getRealCount() {
        // The looping pager uses this real size, not the inflated getCount value, to know how many
        // distinct banners exist.
        return this.materials.size();
    }

    @Override
    public int getCount() {
        // a large fixed count lets more than one banner loop
        return this.materials.size() > 1 ? 30000 : this.materials.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the view itself, as returned by instantiateItem, so matching
        // is by equality with the view.
        return view.equals(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The modulo folds the large page range onto the list: with 3 banners, page 29999 gives
        // 29999 % 3 = 2, the third banner.
        final CmsBannerMaterial bannerMaterial = this.materials.get(position % this.materials.size());
        RoundedImageView imageView = new RoundedImageView(this.context);
        imageView.setTag(bannerMaterial);

        if (cornerRadius > 0) {
            imageView.setShapeAppearanceModel(imageView.getShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(0, cornerRadius)
                    .build());
        }

        // The click casts clickListener to BannerClickHandler, so it must be set to that type
        // before any banner is tapped.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CmsAdapter.BannerClickHandler) clickListener).onBannerClick(bannerMaterial);
            }
        });

        ImageLoader.load(context, imageView, bannerMaterial.getImgUrl(), ImageView.ScaleType.MATRIX, true);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Overrides the WRAP_CONTENT height so every page has the same fixed height.
        lp.height = this.itemHeight;
        imageView.setLayoutParams(lp);
        container.addView(imageView);
        return imageView;
    }
}
