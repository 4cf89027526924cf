/*
 * Checks Database against rows seeded per unit with kelimeler. turkceliste1 and ingilizceliste1
 * trim and lowercase, while turkceliste11 returns text as stored. SoruSayisi counts only units 1
 * to 10. Deleting by id or by unit leaves every other row in place.
 */
package com.beldafen.ev.almancatest;

import static com.beldafen.ev.almancatest.Yardimci.kelimeler;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Database db = new Database(RuntimeEnvironment.getApplication());

    @Test
    public void listsArePerUnitAndNormalisedOnlyWhereSaid() {
        kelimeler(1, "  Kitap =Buch ", "Ev=HAUS");
        kelimeler(2, "elma=apfel");
        // Index 1 is the second pair seeded, so KisiListele keeps insertion order.
        Kayitlar ev = db.KisiListele(1).get(1);
        ev.setTurkce(" Evler ");
        db.KisiGuncelle(ev);

        assertEquals("[kitap, evler]", db.turkceliste1(1).toString());
        assertEquals(Arrays.asList("Kitap", " Evler "), db.turkceliste11(1));
        assertEquals("[buch, haus]", db.ingilizceliste1(1).toString());
        assertEquals("[elma]", db.turkceliste1(2).toString());
        // A unit with no rows gives an empty list, not null.
        assertEquals(0, db.KisiListele(3).size());
    }

    @Test
    public void soruSayisiCountsUnitsOneToTen() {
        kelimeler(1, "a=b", "c=d");
        kelimeler(3, "e=f");
        kelimeler(10, "g=h");
        kelimeler(0, "i=j");
        kelimeler(11, "k=l");
        // Index i holds unit i+1: unit 1 gives 2 at index 0, unit 3 gives 1 at index 2, unit 10
        // gives 1 at index 9, and units 0 and 11 appear nowhere.
        assertEquals("[2, 0, 1, 0, 0, 0, 0, 0, 0, 1]", Arrays.toString(db.SoruSayisi()));
    }

    @Test
    public void deletesTouchOnlyTheirRows() {
        kelimeler(1, "a=b", "c=d");
        kelimeler(2, "e=f", "g=h");
        Kayitlar c = db.KisiListele(1).get(1);

        db.KisiSil(c.getId());
        assertEquals("[a]", db.turkceliste1(1).toString());
        assertEquals(2, db.KisiListele(2).size());
        // Reading a deleted id gives an object with null text and id 0, not null.
        assertNull(db.KisiGetir(c.getId()).getTurkce());
        assertEquals(0, db.KisiGetir(c.getId()).getId());

        db.Unitesil(2);
        assertEquals(0, db.KisiListele(2).size());
        assertEquals("[a]", db.turkceliste1(1).toString());
    }
}
