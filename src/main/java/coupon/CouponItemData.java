/*
 * Copies a GraphQL sale page into final fields that a product card reads, turning nullable values
 * into defaults once in the constructor: numbers become zero, flags false, and a missing code the
 * page id. The source page is not kept, so each field's reference is fixed at construction.
 */
package coupon;

import app.datetime.DateTimeValue;
import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.promotionprice.PricePromotion;
import com.torlanix.data.model.salepage.PriceDisplayType;
import com.torlanix.data.model.salepagegroup.SalePageGroup;
import com.torlanix.graphql.api.fragment.SalePage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** A sale page of the GraphQL salePage fragment, read as a product card reads it; missing numbers are zero. */
public class CouponItemData {
    public final int salePageId;
    public final String title;
    public final List<String> multiplePicUrls;
    /** The page has its own picture; otherwise the first of its pictures stands in. */
    public final boolean usePicUrl;
    public final String singlePicUrl;
    public final String fallbackPicUrl;
    public final BigDecimal price;
    public final BigDecimal suggestPrice;
    /**
     * Always Price here; no value of the source page changes it.
     */
    public final PriceDisplayType priceDisplayType = PriceDisplayType.Price;
    public final BigDecimal pairsPrice;
    public final int pairsPoint;
    public final int sellingQty;
    /**
     * Left nullable, unlike sellingQty, so a missing sold count stays distinct from zero.
     */
    public final Integer soldCount;
    public final boolean isSoldCountVisible;
    public final boolean isSoldOut;
    public final boolean isComingSoon;
    public final boolean isRestricted;
    public final DateTimeValue sellingStartDateTime;
    public final DateTimeValue listingStartDateTime;
    public final String salePageCode;
    public final String soldOutActionType;
    public final List<DisplayTagGroup> displayTags = new ArrayList<>();
    public final List<PricePromotion> pricePromotions = new ArrayList<>();
    public final SalePageGroup salePageGroup;

    public CouponItemData(SalePage salePage) {
        salePageId = salePage.getId();
        title = salePage.getTitle();
        multiplePicUrls = salePage.getPicList();
        // Example: a null picUrl with picList [a, b] gives usePicUrl false and fallbackPicUrl a.
        // An empty or null list leaves fallbackPicUrl null.
        usePicUrl = salePage.getPicUrl() != null;
        singlePicUrl = salePage.getPicUrl();
        fallbackPicUrl = multiplePicUrls == null || multiplePicUrls.isEmpty() ? null : multiplePicUrls.get(0);
        price = decimal(salePage.getPrice());
        suggestPrice = decimal(salePage.getSuggestPrice());
        pairsPrice = decimal(salePage.getPairsPrice());
        pairsPoint = salePage.getPairsPoint() == null ? 0 : salePage.getPairsPoint();
        sellingQty = salePage.getSellingQty() == null ? 0 : salePage.getSellingQty();
        soldCount = salePage.getSoldCount();
        // Boolean.TRUE.equals turns a null flag into false, so these four flags never throw on
        // unboxing.
        isSoldCountVisible = Boolean.TRUE.equals(salePage.isSoldCountVisible());
        isSoldOut = Boolean.TRUE.equals(salePage.isSoldOut());
        isComingSoon = Boolean.TRUE.equals(salePage.isComingSoon());
        isRestricted = Boolean.TRUE.equals(salePage.isRestricted());
        // A missing time becomes 0 ms, the epoch, rather than a null value.
        sellingStartDateTime = new DateTimeValue(millis(salePage.getSellingStartDateTime()));
        listingStartDateTime = new DateTimeValue(millis(salePage.getListingStartDateTime()));
        // Example: id 42 with no code gives "42".
        salePageCode = salePage.getCode() == null ? String.valueOf(salePageId) : salePage.getCode();
        soldOutActionType = salePage.getSoldOutActionType();
        if (salePage.getDisplayTags() != null) {
            // Each tag string becomes one group, kept in source order; a null list leaves
            // displayTags empty.
            for (String tag : salePage.getDisplayTags()) displayTags.add(DisplayTagGroup.Companion.from(tag));
        }
        if (salePage.getPromotions() != null) {
            for (String promotion : salePage.getPromotions()) pricePromotions.add(PricePromotion.Companion.from(promotion));
        }
        salePageGroup = salePage.getSalePageGroupCode() == null ? null : new SalePageGroup(salePage.getSalePageGroupCode());
    }

    private static BigDecimal decimal(Double value) {
        // BigDecimal.valueOf goes through Double.toString, so 12.5 becomes 12.5 rather than a long
        // binary expansion; null becomes zero.
        return value == null ? BigDecimal.ZERO : BigDecimal.valueOf(value);
    }

    private static long millis(Double value) {
        // longValue truncates toward zero, so 1000.9 becomes 1000.
        return value == null ? 0L : value.longValue();
    }
}
