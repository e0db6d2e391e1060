package coupon;

/**
 * A coupon row of the coupon selector: a primary or secondary coupon to pick one of, or a coupon
 * to switch on and off.
 */
public abstract class CouponWrapper {
    private final long id;

    CouponWrapper(long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }

    public static final class PrimaryCoupon extends CouponWrapper {
        private final boolean selected;

        public PrimaryCoupon(long id, boolean selected) {
            super(id);
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public static final class SecondaryCoupon extends CouponWrapper {
        private final boolean selected;

        public SecondaryCoupon(long id, boolean selected) {
            super(id);
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public static final class ToggleCoupon extends CouponWrapper {
        private final boolean checked;

        public ToggleCoupon(long id, boolean checked) {
            super(id);
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
