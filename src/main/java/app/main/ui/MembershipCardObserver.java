/*
 * Observer that launches the activity's payment client with a membership card wallet request built
 * from the received card string.
 */
package app.main.ui;

import androidx.lifecycle.Observer;

import app.wallet.PaymentClient;
import app.wallet.WalletRequests;
import com.torlanix.MainActivity;
import com.torlanix.base.config.AppConfig;
import com.garravio.sdk.wallet.CardType;

public final class MembershipCardObserver implements Observer {
    public final MainActivity activity;

    public MembershipCardObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        String membershipCard = (String) value;
        PaymentClient paymentClient = activity.paymentClient;
        // Nothing happens when the activity has no payment client or the value is null.
        if (paymentClient != null && membershipCard != null) {
            WalletRequests.WalletCardRequest userCard = new WalletRequests.WalletCardRequest(CardType.MembershipCard, membershipCard);
            boolean sync = true;
            // The NFC plugin flag is read from the shop config on every change, so a config change
            // applies to the next launch.
            boolean nfcPlugin = AppConfig.getShopConfig().getSettings().getWallet().isNfcPluginEnabled();
            paymentClient.launch(userCard, sync, nfcPlugin);
        }
    }
}
