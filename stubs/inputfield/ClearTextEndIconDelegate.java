// Stand-in for Material's clear-text end-icon action of a text field: the field it clears and the
// call that follows the clearing. Its class in the served Material (ClearTextEndIconDelegate) is
// not public, so it can't be named here. No app screen builds one.
package inputfield;

import android.widget.EditText;

public class ClearTextEndIconDelegate {
    public EditText inputField;

    /** Called once the field's text is cleared. */
    public void onInputCleared() {
    }
}
