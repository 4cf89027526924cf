/*
 * Taps the start button on GirisEkrani and checks that the next started activity is UniteSec. It
 * then builds UniteSec from that same intent with no words seeded, so all ten unit buttons must
 * read the default name with a count of 0.
 */
package com.beldafen.ev.almancatest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GirisEkraniTest {

    @Test
    public void baslaOpensTenUnitsWithTheirCounts() {
        GirisEkrani giris = Robolectric.setupActivity(GirisEkrani.class);
        giris.findViewById(R.id.btnbasla).performClick();
        // Robolectric records the started intent instead of launching it; the test builds the
        // activity from it itself.
        Intent next = shadowOf(giris).getNextStartedActivity();
        assertEquals(UniteSec.class.getName(), next.getComponent().getClassName());

        UniteSec sec = Robolectric.buildActivity(UniteSec.class, next).setup().get();
        int[] ids = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button10};
        for (int i = 0; i < ids.length; i++) {
            // The ids run in unit order, so the label number is i + 1.
            assertEquals("Test " + (i + 1) + "\nKelime Sayısı = 0",
                    ((Button) sec.findViewById(ids[i])).getText().toString());
        }
    }
}
