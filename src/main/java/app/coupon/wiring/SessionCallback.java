package app.coupon.wiring;

/** Told the signed-in member's id when a coupon session starts. */
public interface SessionCallback {
    void setMemberId(String memberId);
}
