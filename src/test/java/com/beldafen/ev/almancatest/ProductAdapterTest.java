/*
 * Tests the delete and edit icons on each row of the EkleKelime list for unit 2. A delete asks for
 * confirmation and removes only the row it was tapped on, even after rows have shifted. The edit
 * dialog opens filled with the stored pair and refuses blank or duplicate words. On success it
 * replaces the pair and starts EkleKelime again.
 */
package com.beldafen.ev.almancatest;

import static com.beldafen.ev.almancatest.Yardimci.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductAdapterTest {

    private EkleKelime ekran() {
        // Three rows in this order: kitap, elma, ev.
        kelimeler(2, "kitap=buch", "elma=apfel", "ev=haus");
        return ac(EkleKelime.class, 2);
    }

    private RecyclerView liste(EkleKelime ekran) {
        return ekran.findViewById(R.id.listRecycle);
    }

    private void satirda(EkleKelime ekran, int satir, int id) {
        // The row must be laid out on screen, otherwise findViewHolderForAdapterPosition returns
        // null.
        liste(ekran).findViewHolderForAdapterPosition(satir).itemView.findViewById(id).performClick();
    }

    @Test
    public void deleteIconDeletesTheRowOnlyAfterTamam() {
        EkleKelime ekran = ekran();

        satirda(ekran, 1, R.id.deleteproduct);
        assertEquals("Kayıt silinecek!", org.robolectric.Shadows.shadowOf(diyalog()).getMessage().toString());
        // Declining leaves both the database and the adapter unchanged.
        cevapla(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("[kitap, elma, ev]", new Database(ekran).turkceliste1(2).toString());
        assertEquals(3, liste(ekran).getAdapter().getItemCount());

        // Row 1 is elma, and it alone is removed.
        satirda(ekran, 1, R.id.deleteproduct);
        cevapla(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[kitap, ev]", new Database(ekran).turkceliste1(2).toString());
        assertEquals(2, liste(ekran).getAdapter().getItemCount());
    }

    /** After a delete the rows below move up and are bound again; scrolled down, the last row is then deleted. */
    @Test
    public void deleteAfterTheRowsAreBoundAgainDeletesTheRowShown() {
        // Twelve rows; deleting row 0 shifts every later row up one position and rebinds them.
        kelimeler(2, "bir=eins", "iki=zwei", "üç=drei", "dört=vier", "beş=fünf", "altı=sechs", "yedi=sieben",
                "sekiz=acht", "dokuz=neun", "on=zehn", "yüz=hundert", "bin=tausend");
        EkleKelime ekran = ac(EkleKelime.class, 2);
        satirda(ekran, 0, R.id.deleteproduct);
        cevapla(AlertDialog.BUTTON_POSITIVE);
        // Scrolls to the end so the row at position 10 has a view holder.
        liste(ekran).scrollBy(0, 10000);

        // After removing "bir", 11 rows remain and position 10 is "bin", the last one; a holder
        // still carrying its old position would delete a different row.
        satirda(ekran, 10, R.id.deleteproduct);
        cevapla(AlertDialog.BUTTON_POSITIVE);
        assertEquals("[iki, üç, dört, beş, altı, yedi, sekiz, dokuz, on, yüz]", new Database(ekran).turkceliste1(2).toString());
    }

    private AlertDialog duzenle(EkleKelime ekran, int satir, String turkce, String almanca) {
        satirda(ekran, satir, R.id.updateproduct);
        AlertDialog diyalog = diyalog();
        // etGirist holds the Turkish side and etGirisi the German side, as the prefill checks
        // below show.
        assertEquals("Güncelleme ekranı", baslik(diyalog));
        ((EditText) diyalog.findViewById(R.id.etGirist)).setText(turkce);
        ((EditText) diyalog.findViewById(R.id.etGirisi)).setText(almanca);
        cevapla(AlertDialog.BUTTON_POSITIVE);
        return diyalog;
    }

    @Test
    public void editDialogRefusesEmptyFieldsAndDuplicates() {
        EkleKelime ekran = ekran();

        satirda(ekran, 0, R.id.updateproduct);
        assertEquals("kitap", ((EditText) diyalog().findViewById(R.id.etGirist)).getText().toString());
        assertEquals("buch", ((EditText) diyalog().findViewById(R.id.etGirisi)).getText().toString());
        cevapla(AlertDialog.BUTTON_NEGATIVE);

        duzenle(ekran, 0, "", "buch");
        assertEquals("Kelimenin Türkçe ve diğer dil kısımlarını boş bırakmayınız", ShadowToast.getTextOfLatestToast());
        // A German side holding only a space counts as blank.
        duzenle(ekran, 0, "kitap", " ");
        assertEquals("Kelimenin Türkçe ve diğer dil kısımlarını boş bırakmayınız", ShadowToast.getTextOfLatestToast());
        // "apfel" already belongs to another row, so the German side is refused and the message
        // names it.
        duzenle(ekran, 0, "kitap", "apfel");
        assertEquals("'apfel' kelimesi daha önce sözlüğe eklenmiş", ShadowToast.getTextOfLatestToast());
        // Likewise "elma" is refused as a Turkish side already used by another row.
        duzenle(ekran, 0, "elma", "buch");
        assertEquals("'elma' kelimesi daha önce sözlüğe eklenmiş", ShadowToast.getTextOfLatestToast());

        // None of the four edits changed any row.
        assertEquals("[kitap, elma, ev]", new Database(ekran).turkceliste1(2).toString());
        assertEquals("[buch, apfel, haus]", new Database(ekran).ingilizceliste1(2).toString());
    }

    @Test
    public void editReplacesThePairAndReopensEkleKelime() {
        EkleKelime ekran = ekran();

        duzenle(ekran, 0, "Defter", "Heft");

        assertEquals("Kelime Güncellendi.", ShadowToast.getTextOfLatestToast());
        // The edited pair now comes last, after the untouched rows, in lowercase.
        assertEquals("[elma, ev, defter]", new Database(ekran).turkceliste1(2).toString());
        assertEquals("[apfel, haus, heft]", new Database(ekran).ingilizceliste1(2).toString());
        assertEquals(2, acilan(ekran, EkleKelime.class).getIntExtra("UniteNo", 0));
    }
}
