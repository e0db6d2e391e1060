/*
 * Evaluator that accepts a NotifyProfile when its type string equals the name of
 * NotifyType.ECoupon; a null type throws NullPointerException.
 */
package app.main.ui;

import com.torlanix.data.model.notify.NotifyProfile;
import app.notify.NotifyType;
import app.util.NotifyProfileFilter;

public final class ECouponProfileEvaluator implements NotifyProfileFilter.NotifyProfileEvaluator {
    @Override
    public final boolean evaluate(Object value) {
        NotifyProfile profile = (NotifyProfile) value;
        return profile.type.equals(NotifyType.ECoupon.name());
    }

}
