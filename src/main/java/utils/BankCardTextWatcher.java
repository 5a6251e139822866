package utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank-card number in groups of four digits ("6222 0212 3456 7890") while it is typed.
 * The spaces are only for display; callers strip them before sending the number.
 */
public class BankCardTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Attaches the grouping watcher to {@code editText}.
     */
    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        if (cursor < 0) {
            cursor = text.length();
        }
        // Digits before the cursor, so the cursor can be put back behind the same digit.
        int digitsBeforeCursor = 0;
        for (int i = 0; i < cursor && i < text.length(); i++) {
            if (text.charAt(i) != ' ') {
                digitsBeforeCursor++;
            }
        }
        StringBuilder sb = new StringBuilder();
        int digits = 0;
        int newCursor = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                continue;
            }
            if (digits > 0 && digits % 4 == 0) {
                sb.append(' ');
            }
            sb.append(c);
            digits++;
            if (digits == digitsBeforeCursor) {
                newCursor = sb.length();
            }
        }
        String formatted = sb.toString();
        if (formatted.equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        editText.setSelection(Math.min(newCursor, editText.length()));
    }
}
