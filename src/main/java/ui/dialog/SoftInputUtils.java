package ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {
	
	public static void hideSoftInput(Context context, View v) {

        InputMethodManager inputManager =
                (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from v, so v must be non-null. Flags 0 puts no limit on which
        // keyboard is hidden.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

	/**
	 * looks up the class and method that called this function; the values are not used
	 * @param tag - tag of the caller
	 */
	public static void logCaller(String tag) {
		// Index 0 of this trace is logCaller itself and index 1 is its direct caller.
		StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
		if (stackTraceElements != null && stackTraceElements.length > 2) {
			// tag must not be null, since isEmpty is called on it.
			if (tag.isEmpty()) {
				String className = stackTraceElements[1].getClassName();
				String methodName = stackTraceElements[1].getMethodName();
			}
			else {
				String className = stackTraceElements[1].getClassName();
				String methodName = stackTraceElements[1].getMethodName();

			}
		}
	}
}
