package dalvaVan;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs (PayDialog): keeps the context it was built with for subclasses.
 */
public class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }
}
