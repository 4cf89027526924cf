/*
 * Shows the word-test menu for one unit, mirroring the study menu: the unit name comes from the
 * uniteismi extra, a banner ad is loaded, and the UniteNo extra is passed on. One button starts
 * TesteBasla and the other starts TesteBasla1. The back button and the hardware back key both
 * reopen AnaEkran and finish this screen.
 */
package com.beldafen.ev.almancatest;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class KelimeTesti extends AppCompatActivity {
    Button btkelime,btkelime1,btSesliTest;
    int uniteNo;
    String uniteismi;
    TextView txUnite;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kelime_testi);

        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getSupportActionBar().hide();

        Bundle extras = getIntent().getExtras();;
        // The starting intent must carry extras. An absent UniteNo becomes 0, and an absent
        // uniteismi is displayed as "null" because it is concatenated onto an empty string.
        uniteNo = extras.getInt("UniteNo");
        uniteismi = extras.getString("uniteismi");
        txUnite = findViewById(R.id.txunite);
        txUnite.setText(""+uniteismi);

        Button button = findViewById(R.id.bttestebasla);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(KelimeTesti.this, TesteBasla.class);
                in.putExtra("UniteNo", uniteNo);
                startActivity(in);
                // Each test screen opens on top of this menu, so going back from it lands here.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        Button button1 = findViewById(R.id.bttestebasla1);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(KelimeTesti.this, TesteBasla1.class);
                in.putExtra("UniteNo", uniteNo);
                startActivity(in);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

        Button button3 = findViewById(R.id.btgeri);
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(KelimeTesti.this, AnaEkran.class);
                in.putExtra("UniteNo", uniteNo);
                startActivity(in);
                // AnaEkran is started before finish, so this menu is closed and not kept
                // underneath it.
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is not consumed: after navigating, the event is passed on to the superclass.
            Intent in = new Intent(KelimeTesti.this, AnaEkran.class);
            in.putExtra("UniteNo", uniteNo);
            startActivity(in);
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        return super.onKeyDown(keyCode, event);
    }
}
