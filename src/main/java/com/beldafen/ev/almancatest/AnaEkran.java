/*
 * Acts as the main menu for one unit. It reads the unit number from the launching Intent and looks
 * up that unit's display name in the default shared preferences. It shows that name, loads a
 * banner ad, and wires each button to launch another screen, passing "UniteNo" along. The word
 * study and test screens also receive the unit name. Most buttons finish this activity, but adding
 * words and starting the test leave it on the back stack. The back button and back key open
 * UniteSec with no unit number.
 */
package com.beldafen.ev.almancatest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AnaEkran extends AppCompatActivity {

    /**
     * Button and label references are filled from the layout in onCreate, so they are null until
     * the layout is set.
     */
    Button btnuniteler, geri, btdigeruygulamalar, btkelime1, btkelime, btSesliTest;
    int uniteNo;
    SharedPreferences preferences; // defaults shared preferences
    SharedPreferences.Editor editor = null;
    TextView txUnite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ana_ekran);

        // The ads SDK is initialized with the app id resource before the banner's first request is
        // built and loaded.
        MobileAds.initialize(this, getString(R.string.app_id));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getSupportActionBar().hide();
        // The caller must supply extras. A missing "UniteNo" key makes getInt return 0, which
        // later leaves the unit name null.
        uniteNo = getIntent().getExtras().getInt("UniteNo");

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); // defaults shared preferences
        editor = preferences.edit();

        // Each unit's name is stored under "u" plus its number. A unit with nothing saved falls
        // back to "Test" plus the number, so unit 4 with no saved key shows "Test 4".
        String uniteismi = preferences.getString("u1", "Test 1");
        final String u2Ismi = preferences.getString("u2", "Test 2");
        final String u3Ismi = preferences.getString("u3", "Test 3");
        final String u4Ismi = preferences.getString("u4", "Test 4");
        final String u5Ismi = preferences.getString("u5", "Test 5");
        final String u6Ismi = preferences.getString("u6", "Test 6");
        final String u7Ismi = preferences.getString("u7", "Test 7");
        final String u8Ismi = preferences.getString("u8", "Test 8");
        final String u9Ismi = preferences.getString("u9", "Test 9");
        final String u10Ismi = preferences.getString("u10", "Test 10");

        // The chain starts from unit 1's name, clears it for any other number, and then lets the
        // matching test overwrite it. Unit 7 yields u7Ismi, unit 1 keeps the "u1" value, and 0 or
        // 11 leave it null.
        if (uniteNo != 1) {
            uniteismi = null;
        }
        if (uniteNo == 2) {
            uniteismi = u2Ismi;
        }
        if (uniteNo == 3) {
            uniteismi = u3Ismi;
        }
        if (uniteNo == 4) {
            uniteismi = u4Ismi;
        }
        if (uniteNo == 5) {
            uniteismi = u5Ismi;
        }
        if (uniteNo == 6) {
            uniteismi = u6Ismi;
        }
        if (uniteNo == 7) {
            uniteismi = u7Ismi;
        }
        if (uniteNo == 8) {
            uniteismi = u8Ismi;
        }
        if (uniteNo == 9) {
            uniteismi = u9Ismi;
        }
        if (uniteNo == 10) {
            uniteismi = u10Ismi;
        }

        txUnite = findViewById(R.id.txunite);
        // Concatenating with an empty string turns a null name into the literal text "null"
        // instead of throwing.
        txUnite.setText("" + uniteismi);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); // defaults share prefecnes
        editor = preferences.edit();

        geri = findViewById(R.id.btgeri);
        // Returns to the unit picker without a unit number, since that screen is where a unit is
        // chosen.
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AnaEkran.this, UniteSec.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

            }
        });



        // Opens GirisEkrani with the current unit number and finishes this menu.
        btdigeruygulamalar = findViewById(R.id.btdigeruygulamalar);
        btdigeruygulamalar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(AnaEkran.this, GirisEkrani.class);
                intent.putExtra("UniteNo", uniteNo);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });

        // Opens SesliTest for the current unit, sliding right to left like the other forward
        // moves.
        btSesliTest = findViewById(R.id.btseslitest);
        btSesliTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AnaEkran.this, SesliTest.class);
                intent.putExtra("UniteNo", uniteNo);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });

        // Opens uniteisimleri, passing the unit number so that screen knows which unit it came
        // from.
        btnuniteler = findViewById(R.id.btuniteler);
        btnuniteler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AnaEkran.this, uniteisimleri.class);
                intent.putExtra("UniteNo", uniteNo);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });

        btkelime = findViewById(R.id.btkelimecalis);
        // Anonymous listeners can capture only effectively final locals, and uniteismi is
        // reassigned above, so a final copy is captured instead.
        final String finalUniteismi = uniteismi;
        btkelime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The word study screen receives both the number and the name resolved above; the
                // name may be null for an unknown unit.
                Intent intent = new Intent(AnaEkran.this, KelimeCalismasi.class);
                intent.putExtra("UniteNo", uniteNo);
                intent.putExtra("uniteismi", finalUniteismi);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });

        Button btaciklamalar;
        btaciklamalar = findViewById(R.id.btaciklamalar);
        btaciklamalar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AnaEkran.this, Aciklamalar.class);
                intent.putExtra("UniteNo", uniteNo);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });


        // Unlike the other navigation buttons, this one does not call finish(), so returning from
        // EkleKelime lands back on this menu.
        Button bteklesil;
        bteklesil = findViewById(R.id.btEkleSil);
        bteklesil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AnaEkran.this, EkleKelime.class);
                intent.putExtra("UniteNo",uniteNo);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });



        Button bttestebasla;

        bttestebasla = findViewById(R.id.bttestebasla);
        // The test also starts without finishing this activity, so leaving the test comes back
        // here. It receives the same number and name as the word study screen.
        bttestebasla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AnaEkran.this, KelimeTesti.class);
                intent.putExtra("UniteNo", uniteNo);
                intent.putExtra("uniteismi", finalUniteismi);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button: it goes to UniteSec with no extras and slides left to right.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          Intent intent = new Intent(AnaEkran.this, UniteSec.class);
              startActivity(intent);
              finish();
              overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        return super.onKeyDown(keyCode, event);
    }

}
