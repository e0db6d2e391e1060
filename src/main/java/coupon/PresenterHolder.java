/*
 * Mutable holder for one BasePresenter reference, with no logic.
 */
package coupon;

import base.BasePresenter;

public final class PresenterHolder {
    public BasePresenter presenter;
}
