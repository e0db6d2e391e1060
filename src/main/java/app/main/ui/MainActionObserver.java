/*
 * Observer that maps a MainActionEvent's type to a navigation call. ShowMemberBarcode opens the
 * member barcode, SetInvoiceCarrier opens the e-invoice carrier screen, and every other type does
 * nothing.
 */
package app.main.ui;

import androidx.lifecycle.Observer;

import navigator.ShopActionHandler;
import com.torlanix.MainActivity;
import com.torlanix.utils.MainActionType;

public final class MainActionObserver implements Observer {
    public final MainActivity activity;

    public MainActionObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        MainActionEvent event = (MainActionEvent) value;
        MainActivity mainActivity = this.activity;
        MainActionType type = event.type;
        // A null type throws NullPointerException at this switch.
        switch (type) {
            case ShowMemberBarcode:
                (new ShopActionHandler()).openMemberBarcode(mainActivity);
                break;
            case SetInvoiceCarrier:
                (new ShopActionHandler()).openEInvoiceCarrier(mainActivity, null);
                break;
            default:
                break;
        }
    }
}
