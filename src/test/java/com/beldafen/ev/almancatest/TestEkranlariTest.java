/*
 * Plays the three multiple-choice tests TesteBasla, TesteBasla1 and SesliTest over five seeded
 * pairs. It checks the counts, the score and its colour, the backgrounds of the wrong and right
 * choices, and the extras handed to SonEkran. KELIMELER, CEVAP and ALMANCA are shared with
 * KelimeCalisTest. It also checks restarts, that each TextToSpeech is shut down once replaced or
 * when its screen is destroyed, the five-word minimum, and the KelimeTesti menu.
 */
package com.beldafen.ev.almancatest;

import static com.beldafen.ev.almancatest.Yardimci.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TestEkranlariTest {
    /**
     * Each entry is a Turkish word and its German side, joined by one '='.
     */
    static final String[] KELIMELER = {"ev=haus", "kitap=buch", "elma=apfel", "kedi=katze", "su=wasser"};
    /** Each word's pair, and each word's German side. */
    static final Map<String, String> CEVAP = new HashMap<>(), ALMANCA = new HashMap<>();
    static {
        for (String cift : KELIMELER) {
            String[] iki = cift.split("=");
            CEVAP.put(iki[0], iki[1]);
            // Both directions are stored, so a question in either language maps to its answer.
            CEVAP.put(iki[1], iki[0]);
            ALMANCA.put(iki[0], iki[1]);
            // A German word maps to itself, so ALMANCA gives the German side of any word.
            ALMANCA.put(iki[1], iki[1]);
        }
    }
    static final int[] SECENEKLER = {R.id.btnA, R.id.btnB, R.id.btnC, R.id.btnD};

    /** The choice that holds the answer, or one that doesn't. */
    private Button secenek(Activity ekran, String cevap, boolean dogru) {
        for (int id : SECENEKLER) {
            Button dugme = ekran.findViewById(id);
            // Comparing the match with dogru returns the first choice that holds the answer when
            // dogru is true, and the first that doesn't when it is false.
            if (dugme.getText().toString().equals(cevap) == dogru) {
                return dugme;
            }
        }
        throw new AssertionError("no such choice: " + cevap);
    }

    private String soru(Activity ekran, boolean sesli) {
        // SesliTest shows no question text, so its question is the last word spoken.
        return sesli ? soylenen() : metin(ekran, R.id.tvSoru);
    }

    /** A wrong answer, then every word right: the counts, score and colours on the way, and the result screen. */
    private void oyna(Class<? extends Activity> sinif, boolean sesli) {
        kelimeler(2, KELIMELER);
        Activity ekran = ac(sinif, 2);
        // With no answers yet, the score reads 100.
        assertEquals("100", metin(ekran, R.id.tvPuan));
        assertEquals("5", metin(ekran, R.id.tvKalanSoru));

        String soru = soru(ekran, sesli);
        Button yanlis = secenek(ekran, CEVAP.get(soru), false);
        yanlis.performClick();
        if (sesli) {
            tikla(ekran, R.id.btsesgonder);
        }
        // After a wrong answer, the German side of the word is the last text spoken; SesliTest
        // needs btsesgonder tapped first.
        assertEquals(ALMANCA.get(soru), soylenen());
        assertEquals("1", metin(ekran, R.id.tvYanlis));
        assertEquals("0", metin(ekran, R.id.tvPuan));
        // A wrong answer does not use up the word: the remaining count stays at 5.
        assertEquals("5", metin(ekran, R.id.tvKalanSoru));
        // btnyenisoru appears after a wrong answer, and tapping it hides it again.
        assertEquals(View.VISIBLE, ekran.findViewById(R.id.btnyenisoru).getVisibility());
        if (!sesli) {
            assertEquals(R.drawable.buton_yanlis, shadowOf(yanlis.getBackground()).getCreatedFromResId());
            Button dogru = secenek(ekran, CEVAP.get(soru), true);
            assertEquals(R.drawable.buton_dogru, shadowOf(dogru.getBackground()).getCreatedFromResId());
        }
        tikla(ekran, R.id.btnyenisoru);
        assertEquals(View.INVISIBLE, ekran.findViewById(R.id.btnyenisoru).getVisibility());

        // Score is right times 100 over all answers, rounded: 1/2 = 50, 2/3 = 66.7 → 67, 3/4 = 75,
        // 4/5 = 80; 50 is below 65, 67 falls in the 65–74 band, and 75 and 80 in the 75–84 band.
        String[] puanlar = {"50", "67", "75", "80"};
        int[] renkler = {Color.BLACK, Color.parseColor("#7f3f00"), Color.parseColor("#007f00"), Color.parseColor("#007f00")};
        for (int i = 0; i < 5; i++) {
            secenek(ekran, CEVAP.get(soru(ekran, sesli)), true).performClick();
            assertEquals(String.valueOf(4 - i), metin(ekran, R.id.tvKalanSoru));
            // The fifth right answer ends the test, so its on-screen score is not checked.
            if (i < 4) {
                assertEquals(puanlar[i], metin(ekran, R.id.tvPuan));
                assertEquals(renkler[i], ((TextView) ekran.findViewById(R.id.tvPuan)).getCurrentTextColor());
            }
        }
        Intent son = acilan(ekran, SonEkran.class);
        assertEquals("5", son.getStringExtra("DOGRU"));
        assertEquals("1", son.getStringExtra("YANLIS"));
        // Five right and one wrong gives 500/6 = 83.3, sent as "83".
        assertEquals("83", son.getStringExtra("PUAN"));
        assertEquals(2, son.getIntExtra("UniteNo", 0));
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void testeBaslaAsksTurkishWithGermanChoices() {
        oyna(TesteBasla.class, false);
    }

    @Test
    public void testeBasla1AsksGermanWithTurkishChoices() {
        oyna(TesteBasla1.class, false);
    }

    @Test
    public void sesliTestSpeaksGermanWithTurkishChoices() {
        oyna(SesliTest.class, true);
    }

    static final Class<?>[] TESTLER = {TesteBasla.class, TesteBasla1.class, SesliTest.class};

    @Test
    public void tekrarBaslatStartsTheTestAnew() {
        kelimeler(2, KELIMELER);
        for (Class<?> sinif : TESTLER) {
            Activity ekran = ac(sinif.asSubclass(Activity.class), 2);
            String soru = soru(ekran, sinif == SesliTest.class);
            secenek(ekran, CEVAP.get(soru), true).performClick();
            // One right answer takes a word, and a wrong one does not, leaving 4.
            secenek(ekran, CEVAP.get(soru(ekran, sinif == SesliTest.class)), false).performClick();
            assertEquals("4", metin(ekran, R.id.tvKalanSoru));

            tikla(ekran, R.id.btnTekrarBaslat);
            assertEquals("Test yeniden başlatılsın mı?", baslik(diyalog()));
            cevapla(AlertDialog.BUTTON_POSITIVE);
            assertEquals("0", metin(ekran, R.id.tvDogru));
            assertEquals("0", metin(ekran, R.id.tvYanlis));
            assertEquals("5", metin(ekran, R.id.tvKalanSoru));
            assertEquals("100", metin(ekran, R.id.tvPuan));
            for (int id : SECENEKLER) {
                // After the restart every choice can be tapped again.
                assertTrue(ekran.findViewById(id).isClickable());
            }
        }
    }

    /**
     * Each screen that speaks: the engine of one word is shut down when the next word's is made,
     * and the last one when the screen is destroyed.
     */
    @Test
    public void speechEngineIsShutDownWhenReplacedAndWhenTheScreenCloses() {
        kelimeler(2, KELIMELER);
        Class<?>[] ekranlar = {KelimeCalis.class, KelimeCalis1.class, TesteBasla.class, TesteBasla1.class, SesliTest.class};
        int[] dugmeler = {R.id.btnyenisoru, R.id.btnyenisoru, R.id.btnA, R.id.btnA, R.id.btsesgonder};
        // Taps needed before the first word is spoken: a KelimeCalis card speaks its German back
        // on the second tap, KelimeCalis1 speaks its front at once, the tests speak after one
        // answer, and SesliTest speaks as it opens.
        int[] ilkSesIcin = {2, 1, 1, 1, 0};
        for (int i = 0; i < ekranlar.length; i++) {
            ActivityController<? extends Activity> ekran = kur(ekranlar[i].asSubclass(Activity.class), 2);
            for (int k = 0; k < ilkSesIcin[i]; k++) {
                tikla(ekran.get(), dugmeler[i]);
            }
            TextToSpeech ilk = ShadowTextToSpeech.getLastTextToSpeechInstance();
            // Two more taps make sure a new word is spoken even on card screens, where only every
            // other tap speaks.
            tikla(ekran.get(), dugmeler[i]);
            tikla(ekran.get(), dugmeler[i]);
            TextToSpeech son = ShadowTextToSpeech.getLastTextToSpeechInstance();
            assertNotSame(ilk, son);
            assertTrue(shadowOf(ilk).isShutdown());
            assertFalse(shadowOf(son).isShutdown());
            // Destroying the screen shuts down the engine of its last word.
            ekran.destroy();
            assertTrue(shadowOf(son).isShutdown());
        }
    }

    @Test
    public void testsNeedFiveWordsAndGeriLeavesForAnaEkran() {
        besKelimeGerekir("Testi başlatabilmek için en az beş kelime ekleyiniz",
                "Testi bitirmeden çıkmak istiyor musunuz?", TESTLER);
    }

    @Test
    public void kelimeTestiOpensBothTestsForTheUnit() {
        menu(KelimeTesti.class, new int[] {R.id.bttestebasla, R.id.bttestebasla1, R.id.btgeri},
                TesteBasla.class, TesteBasla1.class, AnaEkran.class);
    }
}
