package view.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Payment-password field: a row of boxes, one per digit, that shows a dot for each digit typed.
 * The digits go into a transparent EditText under the boxes. {@link #initStyle} builds the
 * boxes; when the last box is filled the {@link OnTextFinishListener} gets the password.
 */
public class PayPwdEditText extends FrameLayout {

    private static final String DOT = "●";
    private static final int BOX_MIN_HEIGHT_DP = 45;

    private final EditText editText;
    private final LinearLayout boxLayout;
    private TextView[] boxes = new TextView[0];
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.setPadding(0, 0, 0, 0);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The boxes lie on top; they are not clickable, so taps reach the EditText.
        boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(boxLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDots(s.length());
                if (boxes.length > 0 && s.length() == boxes.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * Builds the boxes.
     *
     * @param bgdrawable     drawable resource behind the row of boxes
     * @param pwdlength      number of digits (and boxes)
     * @param splilinewidth  width of the lines between boxes, in dp
     * @param splilinecolor  colour resource of those lines
     * @param pwdcolor       colour resource of the dots
     * @param pwdsize        size of the dots, in sp
     */
    public void initStyle(int bgdrawable, int pwdlength, float splilinewidth, int splilinecolor,
                          int pwdcolor, int pwdsize) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdlength)});
        boxLayout.setBackgroundResource(bgdrawable);
        boxLayout.removeAllViews();
        boxes = new TextView[pwdlength];
        int lineWidth = Math.max(1, Math.round(splilinewidth * density));
        for (int i = 0; i < pwdlength; i++) {
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, splilinecolor));
                boxLayout.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setMinHeight(Math.round(BOX_MIN_HEIGHT_DP * density));
            box.setTextColor(ContextCompat.getColor(context, pwdcolor));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdsize);
            boxLayout.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            boxes[i] = box;
        }
        showDots(editText.length());
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * Returns the digits typed so far.
     */
    public String getPwdText() {
        return editText.getText().toString();
    }

    /**
     * Focuses the input and opens the soft keyboard for it.
     */
    public void setFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showDots(int count) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < count ? DOT : "");
        }
    }

    public interface OnTextFinishListener {
        /** Called with the password once all boxes are filled. */
        void onFinish(String str);
    }
}
