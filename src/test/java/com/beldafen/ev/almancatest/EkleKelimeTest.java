/*
 * Drives the EkleKelime screen through the Yardimci helpers. It covers saving a pair, refusing
 * blank words or words already in the unit, filling one field from the other through a
 * CeviriSunucusu, deleting a whole unit after confirmation, and going back. The translation tests
 * store the server's address under ceviriadresi before the screen opens. They also route AsyncTask
 * work through an executor that counts each task, so gonderilen tells how many requests were sent.
 * durdur stops the server after each test that started one.
 */
package com.beldafen.ev.almancatest;

import static com.beldafen.ev.almancatest.Yardimci.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Paths;

import ceviri.CeviriSunucusu;

@RunWith(RobolectricTestRunner.class)
public class EkleKelimeTest {
    private CeviriSunucusu sunucu;
    /**
     * A new instance is made for each test, so the count starts at zero every time.
     */
    private int gonderilen;

    @After
    public void durdur() {
        // Only ceviriEkrani sets sunucu, so tests without translation have nothing to stop.
        if (sunucu != null) {
            sunucu.durdur();
        }
    }

    /**
     * Fills both fields and taps save, then returns the same screen so the checks can follow.
     */
    private EkleKelime ekle(String turkce, String almanca, EkleKelime ekran) {
        yaz(ekran, R.id.etTurkce, turkce);
        yaz(ekran, R.id.etIngilizce, almanca);
        tikla(ekran, R.id.btnKaydet);
        return ekran;
    }

    private int satirSayisi(EkleKelime ekran) {
        // Counts rows held by the list adapter, not rows in the database.
        return ((RecyclerView) ekran.findViewById(R.id.listRecycle)).getAdapter().getItemCount();
    }

    @Test
    public void kaydetStoresThePairLowerCasedForTheUnit() {
        kelimeler(1, "ev=haus");
        kelimeler(2, "kitap=buch");
        EkleKelime ekran = ac(EkleKelime.class, 2);
        // Only unit 2's single word is counted; unit 1's row does not add to btnsayi.
        assertEquals("1", metin(ekran, R.id.btnsayi));

        ekle("Ev", "Haus", ekran);

        assertEquals("Kelime Eklendi.", ShadowToast.getTextOfLatestToast());
        assertEquals("", metin(ekran, R.id.etTurkce));
        assertEquals("", metin(ekran, R.id.etIngilizce));
        assertEquals("2", metin(ekran, R.id.btnsayi));
        assertEquals(2, satirSayisi(ekran));
        // turkceliste11 returns text as stored, so "ev" here shows the typed "Ev" was lowercased
        // on save.
        assertEquals("[kitap, ev]", new Database(ekran).turkceliste11(2).toString());
        assertEquals("[buch, haus]", new Database(ekran).ingilizceliste1(2).toString());
    }

    @Test
    public void kaydetRefusesEmptyFieldsAndWordsAlreadyInTheUnit() {
        kelimeler(2, "kitap=buch");
        EkleKelime ekran = ac(EkleKelime.class, 2);

        // A German field holding only spaces counts as empty.
        ekle("elma", "  ", ekran);
        assertEquals(ekran.getString(R.string.kelimeninturkcevedigerdilinigiriniz), ShadowToast.getTextOfLatestToast());
        // "Buch" matches the stored "buch" regardless of case, and the message quotes the word as
        // typed.
        ekle("defter", "Buch", ekran);
        assertEquals("'Buch' kelimesi daha önce sözlüğe eklenmiş", ShadowToast.getTextOfLatestToast());
        ekle("KITAP", "Heft", ekran);
        assertEquals("'KITAP' kelimesi daha önce sözlüğe eklenmiş", ShadowToast.getTextOfLatestToast());

        // None of the three attempts was saved: the count and the rows are unchanged.
        assertEquals("1", metin(ekran, R.id.btnsayi));
        assertEquals(1, new Database(ekran).turkceliste1(2).size());
    }

    private EkleKelime ceviriEkrani() throws IOException {
        sunucu = new CeviriSunucusu(0, Paths.get("stubs/ceviri/ceviri/kelimeler.txt"));
        // commit() writes synchronously, so the address is in place before the screen opens and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ceviriadresi", sunucu.adres()).commit();
        // Each task runs at once on the calling thread, so the translated text is in the field
        // when tikla returns, and each task adds one to gonderilen.
        ShadowPausedAsyncTask.overrideExecutor(is -> {
            gonderilen++;
            is.run();
        });
        // Unit 3 has no seeded words.
        return ac(EkleKelime.class, 3);
    }

    @Test
    public void cevirFillsTheOtherFieldFromTheService() throws IOException {
        EkleKelime ekran = ceviriEkrani();

        yaz(ekran, R.id.etTurkce, "Kırmızı");
        tikla(ekran, R.id.cevirturkce);
        assertEquals("rot", metin(ekran, R.id.etIngilizce));

        yaz(ekran, R.id.etIngilizce, "Mädchen");
        tikla(ekran, R.id.ceviringilizce);
        assertEquals("kız", metin(ekran, R.id.etTurkce));
        // One request per translate tap, two in all.
        assertEquals(2, gonderilen);
    }

    @Test
    public void cevirSendsNothingForABlankFieldOrWithoutNetwork() throws IOException {
        EkleKelime ekran = ceviriEkrani();
        // A blank Turkish field and an empty German field both send nothing.
        yaz(ekran, R.id.etTurkce, "  ");
        tikla(ekran, R.id.cevirturkce);
        tikla(ekran, R.id.ceviringilizce);
        assertEquals(0, gonderilen);

        ConnectivityManager cm = (ConnectivityManager) ekran.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows its message instead of sending, and the other
        // field stays empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        yaz(ekran, R.id.etTurkce, "elma");
        tikla(ekran, R.id.cevirturkce);
        assertEquals("İnternet bağlantısı olmadığı için çeviri yapılamıyor... Kelimeleri kendiniz yazarak kayıt yapabilirsiniz...",
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, gonderilen);
        assertEquals("", metin(ekran, R.id.etIngilizce));
    }

    @Test
    public void hepsiniSilDeletesTheUnitOnlyAfterEvet() {
        kelimeler(1, "ev=haus");
        kelimeler(2, "kitap=buch", "elma=apfel");
        EkleKelime ekran = ac(EkleKelime.class, 2);

        tikla(ekran, R.id.btnHepsiniSill);
        // Declining leaves both of unit 2's rows and keeps the screen open.
        cevapla(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, new Database(ekran).turkceliste1(2).size());
        assertFalse(ekran.isFinishing());

        tikla(ekran, R.id.btnHepsiniSill);
        assertEquals("Bu testteki tüm kayıtlar silinsin mi?", shadowOf(diyalog()).getMessage().toString());
        // Confirming removes unit 2 only, keeps unit 1's row and finishes the screen.
        cevapla(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, new Database(ekran).turkceliste1(2).size());
        assertEquals(1, new Database(ekran).turkceliste1(1).size());
        assertTrue(ekran.isFinishing());
    }

    @Test
    public void geriOpensAnaEkranForTheUnit() {
        EkleKelime ekran = ac(EkleKelime.class, 4);
        tikla(ekran, R.id.btnGeri);
        assertEquals(4, acilan(ekran, AnaEkran.class).getIntExtra("UniteNo", 0));
    }
}
