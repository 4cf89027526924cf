package com.beldafen.ev.almancatest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** What the tests do as a user would: words in a unit, screens opened as the app opens them, clicks. */
final class Yardimci {
    private Yardimci() {
    }

    /** Adds "türkçe=deutsch" pairs to the unit through the app's own Database. */
    static void kelimeler(int unite, String... ciftler) {
        Database db = new Database(RuntimeEnvironment.getApplication());
        for (String cift : ciftler) {
            Kayitlar k = new Kayitlar();
            // A pair needs an "="; without one, [1] throws ArrayIndexOutOfBoundsException.
            // Anything after a second "=" is dropped. "ev=haus" stores Turkce "ev" and Ingilizce
            // "haus".
            k.setTurkce(cift.split("=")[0]);
            k.setIngilizce(cift.split("=")[1]);
            k.setUnite(unite);
            db.KisiEkle(k);
        }
    }

    static <T extends Activity> T ac(Class<T> ekran, int uniteNo) {
        return kur(ekran, uniteNo).get();
    }

    /** The screen started for the unit, with its controller, to destroy it later. */
    static <T extends Activity> ActivityController<T> kur(Class<T> ekran, int uniteNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ekran);
        intent.putExtra("UniteNo", uniteNo);
        // setup() takes the screen through onCreate, onStart and onResume, so a toast or finish it
        // does on opening has already happened on return.
        return Robolectric.buildActivity(ekran, intent).setup();
    }

    static void tikla(Activity ekran, int id) {
        ekran.findViewById(id).performClick();
        // Runs what the click posted to the main looper, so dialogs and started screens exist
        // before the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the device's back key: down, then up. */
    static void geriTusu(Activity ekran) {
        ekran.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ekran.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String metin(Activity ekran, int id) {
        return ((TextView) ekran.findViewById(id)).getText().toString();
    }

    static void yaz(Activity ekran, int id, String yazi) {
        ((EditText) ekran.findViewById(id)).setText(yazi);
    }

    /** The screen the activity opened last, and that it was handed UniteNo. */
    static Intent acilan(Activity ekran, Class<?> beklenen) {
        // Each call takes the next intent off the shadow's queue. If no screen was started this is
        // null, and the next line throws NullPointerException instead of failing the assert.
        Intent intent = shadowOf(ekran).getNextStartedActivity();
        assertEquals(beklenen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static AlertDialog diyalog() {
        // Null when no dialog has been shown yet; baslik and cevapla then throw.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String baslik(AlertDialog diyalog) {
        return shadowOf(diyalog).getTitle().toString();
    }

    /** Presses a button of the dialog shown last (AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    static void cevapla(int dugme) {
        diyalog().getButton(dugme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With four words in unit 2 each screen toasts and goes back to AnaEkran; with five, the back
     * key and its Geri ask first, "Hayır" stays and "Evet" opens AnaEkran for the unit.
     */
    static void besKelimeGerekir(String tost, String cikisSorusu, Class<?>... ekranlar) {
        // Four words, one short of what the screens are expected to need.
        kelimeler(2, "ev=haus", "kitap=buch", "elma=apfel", "kedi=katze");
        for (Class<?> sinif : ekranlar) {
            // Throws ClassCastException for a class that is not an Activity.
            Activity ekran = ac(sinif.asSubclass(Activity.class), 2);
            assertEquals(tost, ShadowToast.getTextOfLatestToast());
            assertEquals(2, acilan(ekran, AnaEkran.class).getIntExtra("UniteNo", 0));
            assertTrue(ekran.isFinishing());
        }
        // The fifth word lets the same screens open normally.
        kelimeler(2, "su=wasser");
        for (Class<?> sinif : ekranlar) {
            Activity ekran = ac(sinif.asSubclass(Activity.class), 2);
            geriTusu(ekran);
            assertEquals(cikisSorusu, baslik(diyalog()));
            assertFalse(ekran.isFinishing());
            cevapla(AlertDialog.BUTTON_NEGATIVE);
            // Every screen passed in must have a btnGeri view.
            tikla(ekran, R.id.btnGeri);
            assertEquals(cikisSorusu, baslik(diyalog()));
            cevapla(AlertDialog.BUTTON_NEGATIVE);
            // Two "Hayır" answers must leave the screen without starting anything.
            assertNull(shadowOf(ekran).getNextStartedActivity());
            tikla(ekran, R.id.btnGeri);
            cevapla(AlertDialog.BUTTON_POSITIVE);
            assertEquals(2, acilan(ekran, AnaEkran.class).getIntExtra("UniteNo", 0));
        }
    }

    /**
     * Opens a unit's menu screen as AnaEkran does, with the unit's number and name: it shows the
     * name, and each button opens its screen for the unit.
     */
    static void menu(Class<? extends Activity> sinif, int[] dugmeler, Class<?>... ekranlar) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), sinif);
        intent.putExtra("UniteNo", 7).putExtra("uniteismi", "Renkler");
        Activity ekran = Robolectric.buildActivity(sinif, intent).setup().get();
        assertEquals("Renkler", metin(ekran, R.id.txunite));
        // Buttons and screens pair by index; ekranlar must be at least as long as dugmeler.
        for (int i = 0; i < dugmeler.length; i++) {
            tikla(ekran, dugmeler[i]);
            assertEquals(7, acilan(ekran, ekranlar[i]).getIntExtra("UniteNo", 0));
        }
    }

    /** What the last TextToSpeech the app made says once its engine is ready, with German available. */
    static String soylenen() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts == null) {
            // Null when the app made no TextToSpeech.
            return null;
        }
        // Registered before onInit runs, so a German check made by the app's listener finds it.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Null if the app spoke nothing after init.
        return shadowOf(tts).getLastSpokenText();
    }
}
