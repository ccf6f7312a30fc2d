// Stand-in for the password-toggle end icon of Material's TextInputLayout, whose own class is not
// public: the edit text it switches and the refresh the app's toggle calls. This app shows none.
package inputfield;

import android.widget.EditText;

public class PasswordToggleDelegate {
    public EditText editText;

    public void refreshToggleState() {
    }
}
