/*
 * Runs a flashcard drill for one unit: Turkish words and their counterparts are loaded from
 * Database for the unit number passed in the "UniteNo" extra. Each press of the new-question
 * button alternates between drawing a random Turkish word and revealing its answer, and the
 * revealed pair is removed so each word comes up once per round. birinciEkran chooses the shared
 * index idx and ikinciEkran reads it, so a draw must always come before its reveal. When the lists
 * run out, yenidenBaslatSor offers a reload or an exit. Every exit path can show a preloaded
 * interstitial ad first and finish the move to AnaEkran later in onResume.
 */
package com.beldafen.ev.almancatest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Fields hold the views, the word lists for the current round, and the flow state (sayac, idx,
 * leaveAfterAd) that the click handlers and dialogs share.
 */
public class KelimeCalis extends AppCompatActivity {

    /**
     * The text of btnses ("1" or "0") is the sound on/off state itself; the toggle handler and
     * sesver read it instead of a separate field.
     */
    Button btnA, btnB, btnC, btnD, btnGeri, btnYeniSoru, btnTekrarBaslat, btnses;
    TextView tvKalanSoru;
    TextView tvKalanSoruText;
    TextView tvPuan;
    TextView tvSoru;
    TextView tvSoru1;
    TextView tvPuanText;
    TextView tvYanlis;
    TextView tvYanlisText;
    TextView tvDogru;
    TextView tvDogruText;
    String text;
    int uniteNo;
    SharedPreferences preferences;
    TextToSpeech tts;


    List<String> Liste1;
    List<String> Liste2;
    /**
     * listetrk and listeing are read at the same index for a word and its answer, and are always
     * shrunk together at that index, so they stay the same length.
     */
    List<String> listetrk;
    List<String> listeing;
    List<String> listeingHepsi;
    String randomdgr;

    int a=1;
    /**
     * Set by birinciEkran and used by ikinciEkran and the removal step; it only points at the
     * drawn word between a draw press and the next reveal press.
     */
    int idx;
    int sayac = 0;
    String[] DogruCevap = {"1","2","3","4"};
    private InterstitialAd mInterstitialAd;
    /**
     * 1 means the user chose to leave while an interstitial was showing, and navigation is still
     * pending.
     */
    int leaveAfterAd = 0;
    private Bundle savedInstanceState;
    SharedPreferences.Editor editor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kelime_calis);
        getSupportActionBar().hide();

        // The banner is requested at once, and the interstitial is preloaded so it may be ready by
        // the time the user exits; every exit path checks isLoaded before showing it.
        MobileAds.initialize(this,getString(R.string.app_id));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.app_gecis_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launching intent must carry extras, otherwise getExtras returns null; a missing key
        // gives the Bundle default of 0.
        uniteNo = extras.getInt("UniteNo");
        btnses = findViewById(R.id.butonses);
        btnTekrarBaslat = findViewById(R.id.btnTekrarBaslat);
        btnGeri = findViewById(R.id.btnGeri);
        btnYeniSoru = findViewById(R.id.btnyenisoru);

        tvKalanSoru = findViewById(R.id.tvKalanSoru);
        tvKalanSoruText = findViewById(R.id.tvKalanSoruText);
        tvSoru = findViewById(R.id.tvSoru);
        tvSoru1 = findViewById(R.id.tvSoru1);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        // Only a stored "0" starts with sound off; a missing key reads as "" and so starts with
        // sound on.
        if (preferences.getString("sesdurumu", "").equals("0")) {
            btnses.setBackgroundResource(R.drawable.seskapa);
            btnses.setText("0");
        } else {
            btnses.setBackgroundResource(R.drawable.sesac);
            btnses.setText("1");
        }


        // On "Evet", leaveAfterAd is set when the ad is shown so that onResume can navigate once
        // the ad is closed; without a loaded ad it navigates right away.
        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alert = new AlertDialog.Builder(KelimeCalis.this);

                alert.setTitle("Kelime kartlarından çıkmak istiyor musunuz?");

                alert.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int whichButton) {

                        if(mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                            leaveAfterAd = 1;
                        }
                        else{
                            Intent intent = new Intent(KelimeCalis.this, AnaEkran.class);
                            intent.putExtra("UniteNo", uniteNo);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }


                    }
                });

                alert.setNegativeButton("Hayır",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int whichButton) {
                        // Canceled.
                    }
                });

                alert.show();



            }
        });


        // Liste1 is used here for the minimum-size check and as the count shown after a restart.
        Database db = new Database(this);
        Liste1 = db.turkceliste1(uniteNo);
        Liste2 = db.turkceliste1(uniteNo);
        db.close();

        // With fewer than five words (for example four), a toast is shown, the activity returns to
        // AnaEkran and finishes, and none of the quiz listeners below are attached.
        if(5 > Liste1.size()){
            Toast.makeText(this, "Kelime kartlarını başlatabilmek için en az beş kelime ekleyiniz", Toast.LENGTH_SHORT).show();
            intent = new Intent(this, AnaEkran.class);
            intent.putExtra("UniteNo", uniteNo);
            startActivity(intent);
            this.finish();
        }

        else {
            tvKalanSoru.setText(Integer.toString(Liste1.size()));

            // These are the lists that the quiz consumes; they are reloaded from Database on every
            // restart because reveals remove entries from them.
            listetrk= db.turkceliste1(uniteNo);
            listeingHepsi= db.ingilizceliste1(uniteNo);
            listeing= db.ingilizceliste1(uniteNo);
            db.close();


            // "Evet" reloads both lists and sets sayac to 0 so the next press draws a word;
            // "Hayır" goes straight to AnaEkran without the interstitial.
            btnTekrarBaslat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(KelimeCalis.this);

                    alert.setTitle("Kelime kartları yeniden başlatılsın mı?");

                    alert.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                                Database db1 = new Database(KelimeCalis.this);
                                listetrk = db1.turkceliste1(uniteNo);
                                listeingHepsi = db1.ingilizceliste1(uniteNo);
                                listeing = db1.ingilizceliste1(uniteNo);
                                db1.close();
                                // The count comes from Liste1, which was loaded once in onCreate,
                                // not from the lists just reloaded.
                                tvKalanSoru.setText(Integer.toString(Liste1.size()));
                                tvSoru.setText("");
                                tvSoru1.setText("");
                                sayac = 0;

                        }});
                    alert.setNegativeButton("Hayır",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int whichButton) {
                            Intent intent = new Intent(KelimeCalis.this, AnaEkran.class);
                            intent.putExtra("UniteNo", uniteNo);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }});
                    alert.show();
                }});


                        // The button text and the "sesdurumu" preference are flipped together;
                        // commit writes the preference synchronously so it holds the next time
                        // onCreate reads it.
                        btnses.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                editor = preferences.edit();
                                if (btnses.getText().equals("1")) {
                                    btnses.setText("0");
                                    btnses.setBackgroundResource(R.drawable.seskapa);
                                    editor.putString("sesdurumu", "0");
                                    editor.commit();
                                } else {
                                    btnses.setText("1");
                                    btnses.setBackgroundResource(R.drawable.sesac);
                                    editor.putString("sesdurumu", "1");
                                    editor.commit();

                                }
                            }
                        });

                btnYeniSoru.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        tvSoru1.setText("");
                        // sayac counts every press, and its parity decides whether the press draws
                        // a word or reveals the answer. The restart paths set it back to 0, so the
                        // first press after a restart draws a word.
                        sayac++;

                        // Odd presses show a new word, even presses reveal its answer
                        if (sayac % 2 == 1) {
                            // On a draw press the count shown still includes the word about to be
                            // drawn, because removal happens on the reveal press.
                            tvKalanSoru.setText("" + listetrk.size()+"");

                            // An empty list means every word was revealed, so the press asks to
                            // restart instead of drawing.
                            if(listetrk.size()<1)
                                yenidenBaslatSor();

                            else
                                birinciEkran();


                        } else {
                            if(listetrk.size()<1)
                                yenidenBaslatSor();

                            else {
                                // Example: with 10 words, press 1 shows 10 and draws a word; press
                                // 2 reveals it, removes the pair at idx and shows 9.
                                ikinciEkran();
                                listetrk.remove(idx);
                                listeing.remove(idx);
                                tvKalanSoru.setText("" + listetrk.size() + "");
                            }
                        }
                    }
                });
            }

            // A new interstitial is requested after each close, so a later exit can show another
            // one.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
    }

    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last engine created by sesver, if any.
        if (tts != null) tts.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // leaveAfterAd is set to 1 only when an interstitial was shown on exit. When the activity
        // comes back to the foreground after the ad, this completes the deferred navigation to
        // AnaEkran once, and clears the flag so a later return here stays.
        if (leaveAfterAd == 1) {
            leaveAfterAd = 0;
            Intent intent = new Intent(KelimeCalis.this, AnaEkran.class);
            intent.putExtra("UniteNo", uniteNo);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same confirm-exit dialog as the back button, and is consumed there
        // so the screen stays until the dialog is answered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {



                AlertDialog.Builder alert = new AlertDialog.Builder(KelimeCalis.this);
            alert.setTitle("Kelime kartlarından çıkmak istiyor musunuz?");

            alert.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int whichButton) {

                    if(mInterstitialAd.isLoaded()){
                        mInterstitialAd.show();
                        leaveAfterAd = 1;
                    }
                    else{
                        Intent intent = new Intent(KelimeCalis.this, AnaEkran.class);
                        intent.putExtra("UniteNo", uniteNo);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }


                }
            });

            alert.setNegativeButton("Hayır",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int whichButton) {
                    // Canceled.
                }
            });

            alert.show();
            return true;



            }


        return super.onKeyDown(keyCode, event);

    }

    /**
     * Draws idx uniformly from 0 to size minus 1 (for example 0 to 2 for three words left); both
     * callers only reach this when the list is not empty, because nextInt needs a positive bound.
     */
    private void birinciEkran() {

            idx = new Random().nextInt(listeing.size());

            // This local text hides the text field of the same name.
            String text = listetrk.get(idx);
            tvSoru.setText("" + text + "");
        // The slide animation plays on each new word so the change is visible even when the same
        // word text appears again.
        Animation bottomUp = AnimationUtils.loadAnimation(this,R.anim.slide_from_right);
        tvSoru.startAnimation(bottomUp);
    }

    /**
     * Shows and speaks the answer at the current idx; the caller removes the pair at idx only
     * after this call, so the answer is read before it is removed.
     */
    private void ikinciEkran() {

       String cevap = listeing.get(idx);

        tvSoru1.setText(""+cevap+"");
        sesver(listeing.get(idx));
    }

    /**
     * "Evet" resets the round in the same way as the restart button; "Hayır" leaves through the
     * same interstitial-or-navigate logic as the exit dialog, then clears both text views.
     */
    private void yenidenBaslatSor() {
        AlertDialog.Builder alert = new AlertDialog.Builder(KelimeCalis.this);

        alert.setTitle("Kelime kartları yeniden başlatılsın mı?");

        alert.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton) {

                Database db1 = new Database(KelimeCalis.this);
                listetrk = db1.turkceliste1(uniteNo);
                listeingHepsi = db1.ingilizceliste1(uniteNo);
                listeing = db1.ingilizceliste1(uniteNo);
                db1.close();
                tvKalanSoru.setText(Integer.toString(Liste1.size()));
                tvSoru.setText("");
                tvSoru1.setText("");
                sayac = 0;

            }});
        alert.setNegativeButton("Hayır",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int whichButton) {
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                    leaveAfterAd = 1;
                }
                else{
                    Intent intent = new Intent(KelimeCalis.this, AnaEkran.class);
                    intent.putExtra("UniteNo", uniteNo);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }

                tvSoru.setText("");
                tvSoru1.setText("");
            }});
        alert.show();
    }

    /**
     * Speaks only when the sound button text is "1"; otherwise the answer is only shown on screen.
     */
    private void sesver(final String ses) {
        if (btnses.getText().equals("1")) {
            // A new TextToSpeech engine is created for every spoken word, after the previous one is
            // shut down. Speech can only start once onInit reports that initialization is complete.
            if (tts != null) tts.shutdown();
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {

                        // setLanguage reports whether German voice data is usable; if data is
                        // missing or the language is not supported, nothing is spoken and an error
                        // is logged.
                        int result = tts.setLanguage(Locale.GERMAN);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                        } else {
                            ConvertTextToSpeech(ses);
                        }
                    } else
                        Log.e("error", "Initilization Failed!");
                }
                private void ConvertTextToSpeech(String text) {
                    // A null or empty answer is replaced with a fixed English phrase; QUEUE_FLUSH
                    // drops any speech still queued on this engine.
                    if (text == null || "".equals(text)) {
                        text = "Content not available";
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    } else
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);

                }


            });
        }
    }
}
