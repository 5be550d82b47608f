/*
 * Runs the Urdu keyboard as the start screen wires it to the text field, the flipper and the two
 * radios. Key presses type letters, the change key switches the letters on the keys and the back
 * key deletes. The num key and the radios move between the Urdu and the system keyboard through
 * the stored preference.
 */
package com.galvedex.writeurdu.visiting.card.maker.editor.urdukey;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import com.galvedex.writeurdu.visiting.card.maker.editor.MainActivity;
import com.galvedex.writeurdu.visiting.card.maker.editor.R;
import com.galvedex.writeurdu.visiting.card.maker.editor.constant.PreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UrduKeyBoardTest {

    private MainActivity activity;
    private EditText field;
    private ViewFlipper flipper;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        field = activity.findViewById(R.id.addText);
        flipper = activity.findViewById(R.id.keyboardFlipper);
    }

    private void press(int key) {
        activity.findViewById(key).performClick();
    }

    private void touchField() {
        // Sends only an ACTION_UP at (1, 1), which is enough for the field's touch handling to
        // run.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void keysTypeTheirLetters() {
        assertEquals(View.VISIBLE, flipper.getVisibility());
        // With the default Urdu choice the flipper shows, holding one keyboard.
        assertEquals(1, flipper.getChildCount());
        press(R.id.xB);
        press(R.id.xSpace);
        press(R.id.xT);
        // The space key types a plain space between the letters.
        assertEquals("ب ت", field.getText().toString());
    }

    @Test
    public void shiftFlipsLayers_delRemovesLastLetter() {
        Button alif = activity.findViewById(R.id.xA);
        assertEquals("ا", alif.getText().toString());
        press(R.id.xChange);
        // The change key swaps the layer, so the same key now shows and types another letter;
        // pressing it again restores the first layer.
        assertEquals("آ", alif.getText().toString());
        press(R.id.xA);
        press(R.id.xChange);
        assertEquals("ا", alif.getText().toString());
        press(R.id.xA);
        assertEquals("آا", field.getText().toString());

        press(R.id.xBack);
        assertEquals("آ", field.getText().toString());
        // A back press on an empty field leaves it empty.
        press(R.id.xBack);
        press(R.id.xBack);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void numKeyStoresEnglish_urduRadioBringsKeyboardBack() {
        RadioButton urdu = activity.findViewById(R.id.urduRadio);
        RadioButton english = activity.findViewById(R.id.englishRadio);
        press(R.id.xNum);
        // The num key hides the flipper, checks English, shows a toast and stores English.
        assertEquals(View.GONE, flipper.getVisibility());
        assertTrue(english.isChecked());
        assertEquals("English KeyBoard Active", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceData.getUrduKeyBoard(activity));
        touchField();
        // With English stored, touching the field adds no keyboard to the flipper.
        assertEquals(0, flipper.getChildCount());

        // Checking Urdu goes through MainActivity's radio listener, which stores Urdu; the next
        // touch puts one keyboard back and shows the flipper.
        urdu.performClick();
        assertTrue(PreferenceData.getUrduKeyBoard(activity));
        touchField();
        assertEquals(View.VISIBLE, flipper.getVisibility());
        assertEquals(1, flipper.getChildCount());
    }

    @Test
    public void displayUrduKeyBoardAgainKeepsOneKeyboard() {
        ViewFlipper other = new ViewFlipper(activity);
        UrduKeyBoard keyboard = new UrduKeyBoard(activity, field, other,
                activity.findViewById(R.id.urduRadio), activity.findViewById(R.id.englishRadio));
        // A second UrduKeyBoard on a fresh flipper: calling displayUrduKeyBoard after construction
        // still leaves a single keyboard in it.
        keyboard.displayUrduKeyBoard();
        assertEquals(1, other.getChildCount());
    }
}
