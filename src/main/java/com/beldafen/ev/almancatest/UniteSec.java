/*
 * Unit selection screen: ten buttons each open AnaEkran for one unit, passing its number 1 to 10
 * as UniteNo. Each button's label joins a name stored in the default SharedPreferences under keys
 * u1 to u10, or Test 1 to Test 10 when none is stored, with that unit's word count from
 * Database.SoruSayisi. A banner ad is loaded at the top of onCreate. The back key asks for
 * confirmation and, on Evet, ends the app's activities and then the process.
 */
package com.beldafen.ev.almancatest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class UniteSec extends AppCompatActivity {
    SharedPreferences preferences;
    /**
     * Created in onCreate from the same preferences the button labels are read from.
     */
    SharedPreferences.Editor editor = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unite_sec);

        // Initialized with the app id resource before the banner makes its first request.
        MobileAds.initialize(this ,getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getSupportActionBar returns null when the theme provides no action bar, and this call
        // would then throw.
        getSupportActionBar().hide();

        Button btn1 = findViewById(R.id.button1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished when AnaEkran starts, so it stays on the back stack
                // beneath it.
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                // The buttons differ only in this number and in the view they are bound to.
                intent.putExtra("UniteNo" , 1);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });

        Button btn2 = findViewById(R.id.button2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                intent.putExtra("UniteNo" , 2);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });
        Button btn3 = findViewById(R.id.button3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                intent.putExtra("UniteNo" , 3);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });
        Button btn4 = findViewById(R.id.button4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                intent.putExtra("UniteNo" , 4);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });
        Button btn5 = findViewById(R.id.button5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                intent.putExtra("UniteNo" , 5);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });
        Button btn6 = findViewById(R.id.button6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                intent.putExtra("UniteNo" , 6);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });
        Button btn7 = findViewById(R.id.button7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                intent.putExtra("UniteNo" , 7);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });



        Button btn8 = findViewById(R.id.button8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                intent.putExtra("UniteNo" , 8);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });
        Button btn9 = findViewById(R.id.button9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                intent.putExtra("UniteNo" , 9);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });
        Button btn10 = findViewById(R.id.button10);
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UniteSec.this , AnaEkran.class);
                intent.putExtra("UniteNo" , 10);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right , R.anim.slide_to_left);
            }
        });


        // Counts are read once per onCreate, so a label keeps the count from when the screen was
        // created until it is created again.
        Database db = new Database(UniteSec.this);
        // The counts are indexed from 0, so soru[0] is unit 1 and soru[9] is unit 10; the array
        // must hold at least ten entries or the labels below throw ArrayIndexOutOfBoundsException.
        int [] soru = db.SoruSayisi();
        db.close();

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor=preferences.edit();

        // A missing key falls back to the default text, so a unit that was never renamed shows as
        // Test plus its number.
        String u1 = preferences.getString("u1" ,"Test 1");
        String u2 = preferences.getString("u2" ,"Test 2");
        String u3 = preferences.getString("u3" ,"Test 3");
        String u4 = preferences.getString("u4" ,"Test 4");
        String u5 = preferences.getString("u5" ,"Test 5");
        String u6 = preferences.getString("u6" ,"Test 6");
        String u7 = preferences.getString("u7" ,"Test 7");
        String u8 = preferences.getString("u8" ,"Test 8");
        String u9 = preferences.getString("u9" ,"Test 9");
        String u10 = preferences.getString("u10" ,"Test 10");

        // Example: with no saved name and 12 words in unit 1, the first button reads Test 1 on one
        // line and Kelime Sayısı = 12 on the next.
        btn1.setText(u1+"\nKelime Sayısı = "+soru[0]);
        btn2.setText(u2+"\nKelime Sayısı = "+soru[1]);
        btn3.setText(u3+"\nKelime Sayısı = "+soru[2]);
        btn4.setText(u4+"\nKelime Sayısı = "+soru[3]);
        btn5.setText(u5+"\nKelime Sayısı = "+soru[4]);
        btn6.setText(u6+"\nKelime Sayısı = "+soru[5]);
        btn7.setText(u7+"\nKelime Sayısı = "+soru[6]);
        btn8.setText(u8+"\nKelime Sayısı = "+soru[7]);
        btn9.setText(u9+"\nKelime Sayısı = "+soru[8]);
        btn10.setText(u10+"\nKelime Sayısı = "+soru[9]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Geri basıldığında çalışacak kod yazan yer burasıdır
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(UniteSec.this);
            builder.setTitle("Çıkmak istediğinizden emin misiniz ?");
            builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // finishAffinity closes this activity and the ones below it in the task that
                    // share its affinity, including AnaEkran screens left on the back stack;
                    // System.exit then ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });

            builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                // An empty handler still closes the dialog, since AlertDialog buttons dismiss it
                // after their listener runs, leaving the user on this screen.
                public void onClick(DialogInterface dialog, int id) {

                }
            });

            builder.show();
            // The back key is consumed here, so the screen stays until the dialog is answered.
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);

    }

}
