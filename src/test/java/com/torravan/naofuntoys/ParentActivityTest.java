/*
 * Checks the parent gate. The screen shows a sum, and the right answer sets ShareData.parent and
 * opens MainActivity while the screen stays open. A wrong or empty answer only finishes the
 * screen.
 */
package com.torravan.naofuntoys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torravan.naofuntoys.Device.ShareData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ParentActivityTest extends AppTestBase {

    /** Opens the parent screen and answers its sum, shown as " = a + b", plus offset. */
    private ParentActivity answer(int offset, boolean empty) {
        ParentActivity parent = Robolectric.buildActivity(ParentActivity.class).setup().get();
        // For the text " = 3 + 4", substring(3) gives "3 + 4" and the split gives "3" and "4", so
        // sum is 7.
        String[] numbers = parent.textView.getText().toString().substring(3).split(" \\+ ");
        int sum = Integer.parseInt(numbers[0]) + Integer.parseInt(numbers[1]);
        // An offset of 1 makes the answer wrong. With empty set, the field is left blank.
        parent.editText.setText(empty ? "" : String.valueOf(sum + offset));
        parent.findViewById(R.id.button).performClick();
        return parent;
    }

    @Test
    public void theRightSumOpensParentMode() {
        ParentActivity parent = answer(0, false);
        assertTrue(ShareData.parent);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertFalse(parent.isFinishing());
    }

    @Test
    public void aWrongOrEmptyAnswerOnlyClosesTheScreen() {
        assertTrue(answer(1, false).isFinishing());
        assertTrue(answer(0, true).isFinishing());
        assertFalse(ShareData.parent);
        // Neither answer started an activity, so none is pending.
        assertNull(nextStarted());
    }
}
