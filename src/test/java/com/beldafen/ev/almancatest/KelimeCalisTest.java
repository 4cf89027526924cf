/*
 * Exercises the card screens KelimeCalis and KelimeCalis1 over the five pairs from
 * TestEkranlariTest. Each btnyenisoru tap alternately shows a card's front and then its back. The
 * remaining count drops when a front appears, and restarts refill the deck. Also checks that the
 * sound setting stored under sesdurumu is shared between screens, and that KelimeCalismasi opens
 * both card modes.
 */
package com.beldafen.ev.almancatest;

import static com.beldafen.ev.almancatest.TestEkranlariTest.ALMANCA;
import static com.beldafen.ev.almancatest.TestEkranlariTest.CEVAP;
import static com.beldafen.ev.almancatest.TestEkranlariTest.KELIMELER;
import static com.beldafen.ev.almancatest.Yardimci.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class KelimeCalisTest {

    /** Shows the next card's front, then its back; the German side is spoken; returns the front. */
    private String kart(Activity ekran, boolean almancaOn) {
        // The first tap shows the front, and tvSoru1 stays empty until the second tap shows the
        // back.
        tikla(ekran, R.id.btnyenisoru);
        String on = metin(ekran, R.id.tvSoru);
        assertEquals("", metin(ekran, R.id.tvSoru1));
        // ALMANCA maps a German word to itself, so a front equals its own entry only when it is
        // the German side.
        assertEquals(almancaOn, ALMANCA.get(on).equals(on));
        if (almancaOn) {
            // Whichever side is German is the text spoken: the front on the first tap, or the back
            // on the second.
            assertEquals(on, soylenen());
        }
        tikla(ekran, R.id.btnyenisoru);
        assertEquals(CEVAP.get(on), metin(ekran, R.id.tvSoru1));
        if (!almancaOn) {
            assertEquals(CEVAP.get(on), soylenen());
        }
        return on;
    }

    /**
     * A card and a restart, a front and a restart, the whole deck once, then the empty deck's
     * restart and a front again.
     */
    private void calis(Class<? extends Activity> sinif, boolean almancaOn) {
        kelimeler(2, KELIMELER);
        Activity ekran = ac(sinif, 2);
        assertEquals("5", metin(ekran, R.id.tvKalanSoru));
        kart(ekran, almancaOn);
        // Showing a front takes one card from the five.
        assertEquals("4", metin(ekran, R.id.tvKalanSoru));
        tikla(ekran, R.id.btnTekrarBaslat);
        cevapla(AlertDialog.BUTTON_POSITIVE);
        assertEquals("5", metin(ekran, R.id.tvKalanSoru));
        // A front is shown without its back before restarting, so the restart works in the middle
        // of a card too.
        tikla(ekran, R.id.btnyenisoru);
        tikla(ekran, R.id.btnTekrarBaslat);
        cevapla(AlertDialog.BUTTON_POSITIVE);

        Set<String> gorulen = new HashSet<>();
        // Five cards bring the count from 4 down to 0, and five distinct fronts in the set prove
        // none repeats.
        for (int kalan = 4; kalan >= 0; kalan--) {
            gorulen.add(kart(ekran, almancaOn));
            assertEquals(String.valueOf(kalan), metin(ekran, R.id.tvKalanSoru));
        }
        assertEquals(5, gorulen.size());

        // A tap on the empty deck asks whether to restart, and confirming refills all five cards.
        tikla(ekran, R.id.btnyenisoru);
        assertEquals("Kelime kartları yeniden başlatılsın mı?", baslik(diyalog()));
        cevapla(AlertDialog.BUTTON_POSITIVE);
        assertEquals("5", metin(ekran, R.id.tvKalanSoru));
        kart(ekran, almancaOn);
        assertEquals("4", metin(ekran, R.id.tvKalanSoru));
    }

    @Test
    public void kelimeCalisShowsTurkishThenGerman() {
        calis(KelimeCalis.class, false);
    }

    @Test
    public void kelimeCalis1ShowsGermanThenTurkish() {
        calis(KelimeCalis1.class, true);
    }

    @Test
    public void cardsNeedFiveWordsAndLeaveForAnaEkran() {
        besKelimeGerekir("Kelime kartlarını başlatabilmek için en az beş kelime ekleyiniz",
                "Kelime kartlarından çıkmak istiyor musunuz?", KelimeCalis.class, KelimeCalis1.class);
    }

    @Test
    public void soundButtonIsStoredAndSilencesTheNextScreen() {
        kelimeler(2, KELIMELER);
        KelimeCalis1 kartlar = ac(KelimeCalis1.class, 2);
        // The sound button starts at "1"; one tap shows "0" and stores it under sesdurumu.
        assertEquals("1", metin(kartlar, R.id.butonses));
        tikla(kartlar, R.id.butonses);
        assertEquals("0", metin(kartlar, R.id.butonses));
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(kartlar).getString("sesdurumu", ""));

        // TesteBasla reads the same stored setting when it opens.
        TesteBasla test = ac(TesteBasla.class, 2);
        assertEquals("0", metin(test, R.id.butonses));
        tikla(test, R.id.btnA);
        tikla(kartlar, R.id.btnyenisoru);
        // With sound off, neither screen created a TextToSpeech.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        tikla(test, R.id.butonses);
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(kartlar).getString("sesdurumu", ""));
        // A toggle on the test screen is stored too, and a card screen opened afterwards shows it.
        assertEquals("1", metin(ac(KelimeCalis.class, 2), R.id.butonses));
    }

    @Test
    public void kelimeCalismasiOpensBothCardModesForTheUnit() {
        // Each menu button, in order, must start the class at the same position, with the unit
        // number.
        menu(KelimeCalismasi.class, new int[] {R.id.btkelimebasla, R.id.btkelimebasla1, R.id.btgeri},
                KelimeCalis.class, KelimeCalis1.class, AnaEkran.class);
    }
}
