/*
 * Results screen that shows the correct count, the wrong count and the score passed in the
 * starting Intent, colors the score by band, and shows a banner ad. An interstitial ad is
 * preloaded in onCreate. The back button and the back key both show it if it has loaded, or else
 * go straight to AnaEkran with the unit number and finish. Showing the ad sets adShown, and
 * onResume uses that flag to make the same return to AnaEkran once the ad is closed.
 */
package com.beldafen.ev.almancatest;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SonEkran extends AppCompatActivity {
    TextView dogruSayisi,yanlısSayisi,puan,ustpuan;
    Button geri;
    int uniteNo;
    /**
     * Set to 1 only after an interstitial is shown; onResume checks it to leave this screen once
     * the ad is gone.
     */
    int adShown = 0;
    int progress;
    /**
     * Loaded in onCreate and again after each close, so isLoaded decides between showing it and
     * leaving at once.
     */
    private InterstitialAd mInterstitialAd;
    private ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_son_ekran);
        getSupportActionBar().hide();

        MobileAds.initialize(SonEkran.this,getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getString(R.string.app_gecis_id));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());

        dogruSayisi=findViewById(R.id.txDogru);
        yanlısSayisi=findViewById(R.id.txYanlıs);
        puan=findViewById(R.id.txPuan);
        geri=findViewById(R.id.gerison);
        ustpuan=findViewById(R.id.txpuanust);

        dogruSayisi.setText(getIntent().getExtras().getString("DOGRU"));
        yanlısSayisi.setText(getIntent().getExtras().getString("YANLIS"));
        puan.setText(getIntent().getExtras().getString("PUAN"));
        // Kept so that every return to AnaEkran reopens the same unit.
        uniteNo = getIntent().getExtras().getInt("UniteNo");

        // The score arrives as text; a PUAN extra that does not parse as a number makes
        // Float.parseFloat throw here.
        float degerim=Float.parseFloat(puan.getText().toString());

            // The first threshold met picks one color for both score views: a score of 90 fails 95
            // and meets 85, 70 falls to the 65 branch, and anything under 65 gets the final color.
            if(95<=degerim){
                puan.setTextColor(Color.parseColor("#ff0000"));
                ustpuan.setTextColor(Color.parseColor("#ff0000"));
            }else if(95<=degerim){
                puan.setTextColor(Color.parseColor("#00008b"));
                ustpuan.setTextColor(Color.parseColor("#00008b"));
            }else if(85<=degerim){
                puan.setTextColor(Color.parseColor("#7f007f"));
                ustpuan.setTextColor(Color.parseColor("#7f007f"));
            }else if(75<=degerim){
                puan.setTextColor(Color.parseColor("#007f00"));
                ustpuan.setTextColor(Color.parseColor("#007f00"));
            }else if(65<=degerim){
                puan.setTextColor(Color.parseColor("#7f3f00"));
                ustpuan.setTextColor(Color.parseColor("#7f3f00"));
            }else{
                puan.setTextColor(Color.parseColor("#000000"));
                ustpuan.setTextColor(Color.parseColor("#000000"));
            }

        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reklam yüklendiyse gösteriliyor, yoksa ana ekrana dönülüyor
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    adShown = 1;
                } else {
                    Intent intent = new Intent(SonEkran.this , AnaEkran.class);
                    intent.putExtra("UniteNo" ,uniteNo);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                }
            }
        });
        // Reloading on close keeps an ad ready for the next press of the back button or the back
        // key.
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reklam kapandığında yeni reklam yükleniyor
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });

    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reklam gösterildiyse ana ekrana dönülüyor
        if(adShown == 1) {
            // Reached when the activity comes back to the front after the ad; finish takes this
            // screen off the back stack, so back from AnaEkran does not return here.
            Intent intent = new Intent(this, AnaEkran.class);
            intent.putExtra("UniteNo" ,uniteNo);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reklam yüklendiyse gösteriliyor, yoksa ana ekrana dönülüyor
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                adShown = 1;
            } else {
                Intent intent = new Intent(this, AnaEkran.class);
                intent.putExtra("UniteNo" ,uniteNo);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
            }
        }
        // The back key still goes on to the default handling after the ad or the navigation has
        // been started.
        return super.onKeyDown(keyCode, event);
    }
}
