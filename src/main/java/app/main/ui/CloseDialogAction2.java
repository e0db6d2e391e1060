/*
 * A no-argument Kotlin function that moves the main activity's dialog queue on to its next entry
 * through showNext, then returns null.
 */
package app.main.ui;

import com.torlanix.MainActivity;

import kotlin.jvm.functions.Function0;

public final class CloseDialogAction2 implements Function0 {
    public final MainActivity activity;

    public CloseDialogAction2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.activity.dialogQueue.showNext();
        return null;
    }
}
