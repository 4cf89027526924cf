/*
 * Covers the navigation screens. UniteSec labels and opens units; AnaEkran starts each sub-screen
 * with its unit number; uniteisimleri edits unit names kept in default preferences under keys like
 * u1 and u5. SonEkran colours the score by band and returns, and Aciklamalar goes back. Labels
 * come from the names and rows stored before each screen is set up, so seeding must happen first.
 */
package com.beldafen.ev.almancatest;

import static com.beldafen.ev.almancatest.Yardimci.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class EkranlarTest {

    /**
     * The same default preference store the screens read the unit names from.
     */
    private SharedPreferences ayarlar() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** At the default screen size, scrolled to the end, each of the buttons shows whole. */
    private void sonaKaydirincaGorunur(Activity ekran, int... dugmeler) {
        // Expects the content's first child to be a ScrollView with one child; scrolling by that
        // child's full height clamps at the end.
        ViewGroup icerik = ekran.findViewById(android.R.id.content);
        ScrollView kaydirma = (ScrollView) icerik.getChildAt(0);
        kaydirma.scrollTo(0, kaydirma.getChildAt(0).getHeight());
        for (int id : dugmeler) {
            View dugme = ekran.findViewById(id);
            Rect gorunen = new Rect();
            // getGlobalVisibleRect is false when the button is fully clipped, and equal heights
            // mean it is not partly cut off either.
            assertTrue(dugme.getGlobalVisibleRect(gorunen));
            assertEquals(dugme.getHeight(), gorunen.height());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uniteSecShowsNamesAndCountsAndOpensTheUnit() {
        // Stored name u2 replaces unit 2's label; units without a stored name show the default
        // name with their number.
        ayarlar().edit().putString("u2", "Hayvanlar").commit();
        kelimeler(2, "kedi=katze", "köpek=hund");
        kelimeler(10, "ev=haus");
        // Unit 11's row counts nowhere, since there are only ten buttons.
        kelimeler(11, "su=wasser");
        UniteSec ekran = Robolectric.setupActivity(UniteSec.class);

        // Each label is the name, a newline, then the count line.
        assertEquals("Test 1\nKelime Sayısı = 0", metin(ekran, R.id.button1));
        assertEquals("Hayvanlar\nKelime Sayısı = 2", metin(ekran, R.id.button2));
        assertEquals("Test 10\nKelime Sayısı = 1", metin(ekran, R.id.button10));
        sonaKaydirincaGorunur(ekran, R.id.button10);
        tikla(ekran, R.id.button2);
        assertEquals(2, acilan(ekran, AnaEkran.class).getIntExtra("UniteNo", 0));
        tikla(ekran, R.id.button10);
        assertEquals(10, acilan(ekran, AnaEkran.class).getIntExtra("UniteNo", 0));

        // The back key asks for confirmation to exit, and declining keeps the screen.
        geriTusu(ekran);
        assertEquals("Çıkmak istediğinizden emin misiniz ?", baslik(diyalog()));
        cevapla(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ekran.isFinishing());
    }

    @Test
    public void anaEkranOpensEachScreenForTheUnit() {
        ayarlar().edit().putString("u3", "Renkler").commit();
        AnaEkran ekran = ac(AnaEkran.class, 3);
        assertEquals("Renkler", metin(ekran, R.id.txunite));

        // The two arrays are parallel: button i must start screen i, each with UniteNo 3.
        int[] dugmeler = {R.id.btseslitest, R.id.btuniteler, R.id.btkelimecalis, R.id.btaciklamalar,
                R.id.btEkleSil, R.id.bttestebasla, R.id.btdigeruygulamalar};
        Class<?>[] ekranlar = {SesliTest.class, uniteisimleri.class, KelimeCalismasi.class, Aciklamalar.class,
                EkleKelime.class, KelimeTesti.class, GirisEkrani.class};
        for (int i = 0; i < dugmeler.length; i++) {
            tikla(ekran, dugmeler[i]);
            assertEquals(3, acilan(ekran, ekranlar[i]).getIntExtra("UniteNo", 0));
        }
        // KelimeCalismasi also receives the unit's name under uniteismi.
        tikla(ekran, R.id.btkelimecalis);
        assertEquals("Renkler", acilan(ekran, KelimeCalismasi.class).getStringExtra("uniteismi"));
        tikla(ekran, R.id.btgeri);
        acilan(ekran, UniteSec.class);
        // The back key returns to UniteSec just as btgeri does.
        geriTusu(ekran);
        acilan(ekran, UniteSec.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uniteisimleriSavesTheNamesAndCancelKeepsThem() {
        ayarlar().edit().putString("u1", "Sayılar").commit();
        uniteisimleri ekran = Robolectric.setupActivity(uniteisimleri.class);
        assertEquals("Sayılar", metin(ekran, R.id.editText1));
        assertEquals("Test 10", metin(ekran, R.id.editText10));
        sonaKaydirincaGorunur(ekran, R.id.button12, R.id.button11);

        yaz(ekran, R.id.editText1, "Fiiller");
        // button11 leaves without saving, so u1 keeps its old name.
        tikla(ekran, R.id.button11);
        acilan(ekran, UniteSec.class);
        assertEquals("Sayılar", ayarlar().getString("u1", ""));

        ekran = Robolectric.setupActivity(uniteisimleri.class);
        yaz(ekran, R.id.editText5, "Meyveler");
        // button12 saves every field: the edited u5, the untouched u1, and u9 with its default
        // name.
        tikla(ekran, R.id.button12);
        acilan(ekran, UniteSec.class);
        assertEquals("Meyveler", ayarlar().getString("u5", ""));
        assertEquals("Sayılar", ayarlar().getString("u1", ""));
        assertEquals("Test 9", ayarlar().getString("u9", ""));
    }

    private SonEkran sonEkran(String puan) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SonEkran.class);
        // The counts and score are passed as strings, and UniteNo as an int.
        intent.putExtra("DOGRU", "7").putExtra("YANLIS", "2").putExtra("PUAN", puan).putExtra("UniteNo", 4);
        return Robolectric.buildActivity(SonEkran.class, intent).setup().get();
    }

    @Test
    public void sonEkranShowsTheScoreInItsBandAndReturns() {
        SonEkran ekran = sonEkran("78");
        assertEquals("7", metin(ekran, R.id.txDogru));
        assertEquals("2", metin(ekran, R.id.txYanlıs));
        assertEquals("78", metin(ekran, R.id.txPuan));
        tikla(ekran, R.id.gerison);
        assertEquals(4, acilan(ekran, AnaEkran.class).getIntExtra("UniteNo", 0));
        geriTusu(ekran);
        assertEquals(4, acilan(ekran, AnaEkran.class).getIntExtra("UniteNo", 0));

        // Each pair of scores marks both edges of one band: 95–100, 85–94, 75–84, 65–74 and below
        // 65 each get one colour, shown on txPuan and txpuanust alike.
        String[] puanlar = {"100", "95", "94", "85", "84", "75", "74", "65", "64", "0"};
        String[] renkler = {"#ff0000", "#ff0000", "#7f007f", "#7f007f", "#007f00", "#007f00", "#7f3f00", "#7f3f00",
                "#000000", "#000000"};
        for (int i = 0; i < puanlar.length; i++) {
            SonEkran son = sonEkran(puanlar[i]);
            // The score is passed as the assertion message, so a failure names the score that
            // failed.
            assertEquals(puanlar[i], Color.parseColor(renkler[i]), ((TextView) son.findViewById(R.id.txPuan)).getCurrentTextColor());
            assertEquals(Color.parseColor(renkler[i]), ((TextView) son.findViewById(R.id.txpuanust)).getCurrentTextColor());
        }
    }

    @Test
    public void aciklamalarReturnsToTheUnit() {
        Aciklamalar ekran = ac(Aciklamalar.class, 9);
        tikla(ekran, R.id.btnGeri);
        assertEquals(9, acilan(ekran, AnaEkran.class).getIntExtra("UniteNo", 0));
        geriTusu(ekran);
        assertEquals(9, acilan(ekran, AnaEkran.class).getIntExtra("UniteNo", 0));
    }
}
