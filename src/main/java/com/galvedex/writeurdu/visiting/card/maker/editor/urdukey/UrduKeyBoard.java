/*
 * Runs an in-app Urdu keyboard for one EditText. It inflates R.layout.keyboard into a ViewFlipper,
 * wires 31 character buttons plus xSpace, shift, back and switch keys to onClick, and types by
 * appending the pressed key's tag to the field. The shift key's tag records which of two letter
 * sets, sL or cL, is showing, and each shift press swaps both the labels and the tags of all
 * character keys. Touches on the field go to onTouch, which reads the stored keyboard preference
 * on every touch to pick a path. With the preference set it shows this keyboard in the flipper;
 * otherwise it empties the flipper and lets the field take focus. The switch key stores false for
 * that preference, clears and hides the flipper, flips the two radio buttons and resets the static
 * Constant flags.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.urdukey;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.galvedex.writeurdu.visiting.card.maker.editor.R;
import com.galvedex.writeurdu.visiting.card.maker.editor.constant.Constant;
import com.galvedex.writeurdu.visiting.card.maker.editor.constant.PreferenceData;

public class UrduKeyBoard implements View.OnClickListener, View.OnTouchListener {


    int height = 0;
    int width = 0;
    /**
     * Host for keyboardView: emptying it removes the keyboard, and re-adding keyboardView puts it
     * back.
     */
    ViewFlipper viewFlipper;
    /**
     * Character keys: slots 0 to 25 come from ids xA to xZ, and slots 26 to 30 from xS2 to xS6.
     * The length of 31 must be at least that of sL and cL, because their loops index this array
     * directly.
     */
    private Button[] mB = new Button[31];
    /**
     * The shift key. Its tag, "shiftoff" or "shifton", is the only record of which letter set is
     * showing.
     */
    private Button mBChange;
    private Button mBack;
    private Button mNum;
    private Button mBSpace;
    private Button mEnter;
    private LayoutInflater inflater;
    /**
     * The field every key writes into; the constructor also gives it this object's touch listener.
     */
    private EditText mEditText;
    /**
     * Labels and typed text for the shifted set, with sL[i] going to mB[i]; it has 31 entries.
     */
    private String[] sL = {"آ", "ب", "ث", "ڈ", "\u0651", "\u064b", "غ", "ح", "\u064d", "ض", "خ", "ل", "\u064b", "ں", "ۃ", "پ", "ق", "ڑ", "ص",
            "ٹ", "ئ", "ظ", "ؤ", "ژ", "ے", "ذ", "‘\u00a0", "’", "؟", ".", ","};
    /**
     * Labels and typed text for the unshifted set, also 31 entries, mapped by index to mB.
     */
    private String[] cL = {"ا", "ب", "چ", "د", "ع", "ف", "گ", "ھ", "ی", "ج", "ک", "ل", "م", "ن", "\u0647", "پ", "ق", "ر", "س", "ت", "ء", "ط",
            "و", "ش", "ے", "ز", "‘\u00a0", "’", "؟", ".", ","};
    private String[] nS = {"!", ")", "'", "#", "3", "$", "%", "&", "8", "*", "?", "/", "+", "-", "9", "0", "1", "4",
            "@", "5", "7", "(", "2", "\"", "6", "_", "]", "[", "<", ">", "|"};
    /**
     * Kept so the switch key can uncheck the Urdu choice and check the English one.
     */
    private RadioButton urduRadioBtn;
    private RadioButton englishRadioBtn;
    private Context context;
    /**
     * Inflated once and reused. Callers detach it from viewFlipper and attach it again rather than
     * inflating it anew.
     */
    private View keyboardView;

    /**
     * context must be an Activity, since setKeyboardKeys casts it to one.
     */
    public UrduKeyBoard(Context context, EditText editText, ViewFlipper viewFlipper, RadioButton urduRadioBtn, RadioButton englishRadioBtn) {
        mEditText = editText;
        this.context = context;
        this.viewFlipper = viewFlipper;
        this.urduRadioBtn = urduRadioBtn;
        this.englishRadioBtn = englishRadioBtn;
        // context is assigned above this call because hideDefaultKeyboard reads it.
        hideDefaultKeyboard(editText);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so it stays detached until addView places it in the
        // flipper.
        keyboardView = inflater.inflate(R.layout.keyboard, null);
        viewFlipper.addView(keyboardView);
        // Must run after inflation, since the key lookups read keyboardView.
        setKeyboardKeys();


        Typeface.createFromAsset(context.getAssets(), "akshar.ttf");
        // From here on, touches on the field go through onTouch.
        mEditText.setOnTouchListener(this);
    }


    /**
     * Asks the input method manager to close the system keyboard for editText's window; the flag 0
     * adds no conditions.
     */
    public void hideDefaultKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Hides the system keyboard, then empties the flipper before adding keyboardView. The
     * constructor already attached keyboardView to the flipper, so it must be detached first.
     */
    public void displayUrduKeyBoard() {
        hideDefaultKeyboard(mEditText);
        viewFlipper.removeAllViews();
        viewFlipper.addView(keyboardView);
    }

    /**
     * Looks up every key, points their clicks at onClick, and then picks the starting letter set
     * from the shift key's starting tag. The cast requires context to be an Activity.
     */
    private void setKeyboardKeys() {

        ((Activity)context).getWindowManager().getDefaultDisplay()
                .getWidth();


        mB[0] = keyboardView.findViewById(R.id.xA);
        mB[1] = keyboardView.findViewById(R.id.xB);
        mB[2] = keyboardView.findViewById(R.id.xC);
        mB[3] = keyboardView.findViewById(R.id.xD);
        mB[4] = keyboardView.findViewById(R.id.xE);
        mB[5] = keyboardView.findViewById(R.id.xF);
        mB[6] = keyboardView.findViewById(R.id.xG);
        mB[7] = keyboardView.findViewById(R.id.xH);
        mB[8] = keyboardView.findViewById(R.id.xI);
        mB[9] = keyboardView.findViewById(R.id.xJ);
        mB[10] = keyboardView.findViewById(R.id.xK);
        mB[11] = keyboardView.findViewById(R.id.xL);
        mB[12] = keyboardView.findViewById(R.id.xM);
        mB[13] = keyboardView.findViewById(R.id.xN);
        mB[14] = keyboardView.findViewById(R.id.xO);
        mB[15] = keyboardView.findViewById(R.id.xP);
        mB[16] = keyboardView.findViewById(R.id.xQ);
        mB[17] = keyboardView.findViewById(R.id.xR);
        mB[18] = keyboardView.findViewById(R.id.xS);
        mB[19] = keyboardView.findViewById(R.id.xT);
        mB[20] = keyboardView.findViewById(R.id.xU);
        mB[21] = keyboardView.findViewById(R.id.xV);
        mB[22] = keyboardView.findViewById(R.id.xW);
        mB[23] = keyboardView.findViewById(R.id.xX);
        mB[24] = keyboardView.findViewById(R.id.xY);
        mB[25] = keyboardView.findViewById(R.id.xZ);

        mB[26] = keyboardView.findViewById(R.id.xS2);
        mB[27] = keyboardView.findViewById(R.id.xS3);
        mB[28] = keyboardView.findViewById(R.id.xS4);
        mB[29] = keyboardView.findViewById(R.id.xS5);
        mB[30] = keyboardView.findViewById(R.id.xS6);

        mBSpace = keyboardView.findViewById(R.id.xSpace);
        mBChange = keyboardView.findViewById(R.id.xChange);
        mBack = keyboardView.findViewById(R.id.xBack);
        mNum = keyboardView.findViewById(R.id.xNum);

        // All 31 ids must exist in the keyboard layout; otherwise setOnClickListener is called on
        // null.
        for (int i = 0; i < mB.length; i++) {
            mB[i].setOnClickListener(this);
        }

        mBSpace.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mBChange.setOnClickListener(this);
        mNum.setOnClickListener(this);

        // Applies the set opposite to the starting tag, as a shift press would: "shiftoff" loads
        // sL and "shifton" loads cL. The shift key must carry a tag in the layout, because
        // getTag().equals is called on it, and any other tag keeps the layout's own labels.
        if (mBChange.getTag().equals("shiftoff")) {
            changeShiftONLetters();
            changeShiftONTags();
        } else if (mBChange.getTag().equals("shifton")) {
            changeShiftOFFLetters();
            changeShiftOFFTags();
        }

    }

    /**
     * Routes by the identity of the clicked view. Shift toggles the letter set, back deletes, and
     * the switch key hands typing over to the system keyboard. Every other view registered here,
     * meaning the character keys and xSpace, appends its tag.
     */
    @Override
    public void onClick(View view) {
        // Toggle trace: with tag "shiftoff", cL is showing; a press loads sL and sets "shifton",
        // and the next press loads cL and sets "shiftoff" again.
        if (view == mBChange) {
            if (mBChange.getTag().equals("shiftoff")) {
                changeShiftONLetters();
                changeShiftONTags();
            } else if (mBChange.getTag().equals("shifton")) {
                changeShiftOFFLetters();
                changeShiftOFFTags();
            }
        } else if (view == mBack || view == mBChange || view == mNum || view == mEnter) {
            if (view == mBack) {
                removeCh(view);
            } else if (view == mNum) {
                // switch back to the system (English) keyboard
                viewFlipper.removeAllViews();
                viewFlipper.setVisibility(View.GONE);
                // onTouch reads this preference through getUrduKeyBoard on each touch to choose
                // its branch.
                PreferenceData.setUrduKeyBoard(context, false);
                Constant.CHECK_RADIO_STATUS = false;
                urduRadioBtn.setChecked(false);
                englishRadioBtn.setChecked(true);

                Toast.makeText(context, "English KeyBoard Active", Toast.LENGTH_LONG).show();
                Constant.URDU_KEYBOARD_SHOW = false;
            }
        } else {
            // The character typed is the view's tag, not its label.
            addTextToEditBox(view);
        }


    }

    /**
     * Shows the sL labels. changeShiftONTags must follow, because tags are what gets typed. The
     * loop runs to sL.length, so sL must not be longer than mB.
     */
    private void changeShiftONLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < sL.length; i++) {
            mB[i].setText(sL[i]);
        }

        mNum.setTag("12#");


    }

    /**
     * Makes each key type its sL entry and stores "shifton", which the next shift press reads.
     */
    private void changeShiftONTags() {
        for (int i = 0; i < sL.length; i++) {
            mB[i].setTag(sL[i]);

        }

        mBChange.setTag("shifton");
        mNum.setTag("num");
    }

    /**
     * Shows the cL labels, marks the unshifted state and relabels the switch key. Pair it with
     * changeShiftOFFTags so labels and typed text agree.
     */
    private void changeShiftOFFLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < cL.length; i++) {
            mB[i].setText(cL[i]);
        }

        mBChange.setTag("shiftoff");
        mNum.setText("ABC12#");
    }

    /**
     * Makes each key type its cL entry; the shift key's tag was already set by
     * changeShiftOFFLetters.
     */
    private void changeShiftOFFTags() {
        for (int i = 0; i < cL.length; i++) {
            mB[i].setTag(cL[i]);

        }
        mNum.setTag("num");
    }

    /**
     * Appends at the end of the text, wherever the cursor is. A view with a null tag types
     * nothing, and a tag that is not a String fails the cast.
     */
    private void addTextToEditBox(View view) {
        String ch = (String) view.getTag();
        if (ch != null) {
            mEditText.append(ch);
        }

    }

    /**
     * Deletes one char from the end, not at the cursor, by rewriting the field: for "abc" it
     * clears the field and appends "ab". An empty or null text is left alone.
     */
    private void removeCh(View view) {
        CharSequence cc = mEditText.getText();

        if (cc != null && cc.length() > 0) {
            mEditText.setText("");
            mEditText.append(cc.subSequence(0, cc.length() - 1));
        }
    }

    /**
     * Passes the event to the view's own handler first and always returns true. For addText and
     * editText1 to editText10 the same branch runs. With the Urdu preference set, it hides the
     * system keyboard and shows keyboardView on top. Otherwise it sets DEFAULT_KEYBOARD_SHOW,
     * empties the flipper and makes mEditText focusable. That path changes mEditText, not v.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true below reports the touch as consumed, so this call is where the view gets
        // its normal touch handling.
        v.onTouchEvent(event);
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.addText:
                // The branch is chosen from the stored preference on every touch, so a change made
                // by the switch key applies from the next touch.
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // All children are removed before keyboardView is added back, since a view can
                    // have only one parent.
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    // Raises the flipper above its siblings in the parent's drawing order.
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    // Lets the parent intercept later touch events again.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            // editText1 through editText10 repeat the addText steps exactly. Any change to one
            // case must be copied to the others to keep them the same.
            case R.id.editText1:

                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            case R.id.editText2:
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            case R.id.editText3:
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            case R.id.editText4:
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            case R.id.editText5:
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            case R.id.editText6:
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            case R.id.editText7:
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            case R.id.editText8:
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            case R.id.editText9:
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
            case R.id.editText10:
                if (PreferenceData.getUrduKeyBoard(context)) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    viewFlipper.removeAllViews();
                    viewFlipper.addView(keyboardView);
                    viewFlipper.setVisibility(View.VISIBLE);
                    viewFlipper.bringToFront();
                    Constant.URDU_KEYBOARD_SHOW = true;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Constant.DEFAULT_KEYBOARD_SHOW = true;
                    viewFlipper.removeAllViews();
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                }
                break;
        }

        // Returned for every view id, listed or not, so the touch is always reported as consumed.
        return true;
    }

}
