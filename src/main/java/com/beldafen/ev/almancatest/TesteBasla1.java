/*
 * Runs one multiple-choice vocabulary quiz for the unit number passed in the launching intent,
 * showing a word and four options, only one of which is its paired word. onCreate loads the word
 * lists from Database and wires the option, sound, restart and exit buttons, and yeniSoru then
 * fills the question and options. A correct pick removes the pair at idx from the two parallel
 * lists and moves on through devamEt and sonrakiSoru. A wrong pick marks both buttons, locks the
 * options, and waits for the new-question button set up in yanlisCevap. When the list runs out,
 * sonEkranaGec hands the counts and score to SonEkran, while renk recolors the counters by score
 * band after each answer.
 */
package com.beldafen.ev.almancatest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class TesteBasla1 extends AppCompatActivity {

    /**
     * Read from the "UniteNo" extra in onCreate and put back into every intent this screen starts,
     * so the next screen stays on the same unit.
     */
    int uniteNo;
    Button btnA, btnB, btnC, btnD, btnses, btnTekrarBaslat, btnGeri, btnYeniSoru;
    TextView tvDogru, tvYanlis, tvPuan, tvDogruText, tvYanlisText, tvPuanText, tvSoru,
            tvKalanSoru, tvKalanSoruText;
    int counter = 1;
    /**
     * listetrk and listeing are parallel: the same index in both names one word pair, so any
     * removal must hit both at idx. listetrkHepsi only supplies wrong options and is never shrunk,
     * and Liste1 keeps the starting count that a restart shows as remaining.
     */
    List<String> Liste1, Liste2, listetrk, listetrkHepsi, listeing;
    /**
     * Index of the current pair in listetrk and listeing, set by yeniSoru and read by every option
     * handler both to speak the word and to remove a solved pair.
     */
    int idx;
    String[] DogruCevap = {"1", "2", "3", "4"};
    private Bundle savedInstanceState;

    String text;
    TextToSpeech tts;

    /**
     * Slot of the correct option, one of the literals "1" to "4" taken from the array in yeniSoru.
     * It is compared with == against those same literals, so it must only ever be assigned from
     * such constants.
     */
    String randomdgr;

    private InterstitialAd mInterstitialAd;
    /**
     * Set to 1 when an exit is confirmed while an interstitial is shown, so the move to AnaEkran
     * happens in onResume once the ad has closed.
     */
    int adPendingExit = 0;

    /**
     * Default shared preferences, whose "sesdurumu" key holds the sound setting that survives
     * across screens.
     */
    SharedPreferences preferences = null;
    SharedPreferences.Editor editor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste_basla);

        getSupportActionBar().hide();

        // The banner below and the interstitial are requested as the screen opens, so an ad may
        // already be loaded by the time the user asks to leave.
        MobileAds.initialize(this,
                getString(R.string.app_id));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.app_gecis_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The screen must be started with extras. Bundle.getInt returns 0 when the "UniteNo" key
        // is absent.
        uniteNo = getIntent().getExtras().getInt("UniteNo");

        btnA = findViewById(R.id.btnA);
        btnB = findViewById(R.id.btnB);
        btnC = findViewById(R.id.btnC);
        btnD = findViewById(R.id.btnD);
        btnses = findViewById(R.id.butonses);
        btnTekrarBaslat = findViewById(R.id.btnTekrarBaslat);
        btnGeri = findViewById(R.id.btnGeri);
        btnYeniSoru = findViewById(R.id.btnyenisoru);

        tvSoru = findViewById(R.id.tvSoru);
        tvKalanSoru = findViewById(R.id.tvKalanSoru);
        tvKalanSoruText = findViewById(R.id.tvKalanSoruText);
        tvDogru = findViewById(R.id.tvDogru);
        tvDogruText = findViewById(R.id.tvDogruText);
        tvYanlis = findViewById(R.id.tvYanlis);
        tvYanlisText = findViewById(R.id.tvYanlisText);
        tvPuan = findViewById(R.id.tvPuan);
        tvPuanText = findViewById(R.id.tvPuanText);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();

        // Only a stored "0" turns sound off. A missing key reads as "" and so starts with sound
        // on, and the button text mirrors the state for sesver and the toggle.
        if (preferences.getString("sesdurumu", "").equals("0")){
            btnses.setBackgroundResource(R.drawable.seskapa);
            btnses.setText("0");
        } else {
            btnses.setBackgroundResource(R.drawable.sesac);
            btnses.setText("1");
        }

        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaving mid-quiz needs confirmation. On "Evet" it shows the interstitial if one
                // is ready and defers navigation to onResume, otherwise it opens AnaEkran at once.
                AlertDialog.Builder builder = new AlertDialog.Builder(TesteBasla1.this);
                builder.setTitle("Testi bitirmeden çıkmak istiyor musunuz?")
                        .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                    adPendingExit = 1;
                                } else {
                                    Intent it = new Intent(TesteBasla1.this, AnaEkran.class);
                                    it.putExtra("UniteNo", uniteNo);
                                    startActivity(it);
                                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                                }
                            }
                        });

                // "Hayır" only dismisses the dialog and leaves the quiz as it was.
                builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

                builder.show();
            }
        });

        // The counters start as the text "0" because every later step parses them back into
        // numbers, and yeniSoru also checks the wrong count against the string "0".
        tvDogru.setText(Integer.toString(0));
        tvYanlis.setText(Integer.toString(0));

        Database db = new Database(this);

        // Liste1 is read only to decide whether the quiz can start and to show the starting
        // remaining count.
        Liste1 = db.turkceliste1(uniteNo);
        Liste2 = db.turkceliste1(uniteNo);
        db.close();

        tvKalanSoru.setText(Integer.toString(Liste1.size()));
        btnYeniSoru.setVisibility(View.INVISIBLE);

        // Fewer than five words for the unit ends the screen with a message and a return to
        // AnaEkran, so no question is built and the restart button gets no listener.
        if (5 > Liste1.size()) {
            Toast.makeText(TesteBasla1.this, "Testi başlatabilmek için en az beş kelime ekleyiniz", Toast.LENGTH_SHORT).show();

            Intent it = new Intent(TesteBasla1.this, AnaEkran.class);
            it.putExtra("UniteNo", uniteNo);
            startActivity(it);
            finish();
        } else {


            // The lists the quiz consumes are loaded only on the path that starts the quiz.
            listetrk = db.ingilizceliste1(uniteNo);
            listetrkHepsi = db.turkceliste11(uniteNo);
            listeing = db.turkceliste1(uniteNo);
            db.close();

            yeniSoru();

            btnTekrarBaslat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(TesteBasla1.this);
                    builder.setTitle("Test yeniden başlatılsın mı?")
                            .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Restarting re-enables the options and reloads all lists from
                                    // the database, so words solved earlier come back and both
                                    // counters begin again from "0".
                                    butonlaraktif();

                                    Database db = new Database(TesteBasla1.this);
                                    listetrk = db.ingilizceliste1(uniteNo);
                                    listetrkHepsi = db.turkceliste11(uniteNo);
                                    listeing = db.turkceliste1(uniteNo);
                                    db.close();

                                    tvDogru.setText(Integer.toString(0));
                                    tvYanlis.setText(Integer.toString(0));
                                    tvKalanSoru.setText(Integer.toString(Liste1.size()));
                                    tvSoru.setText("");
                                    btnA.setText("");
                                    btnB.setText("");
                                    btnC.setText("");
                                    btnD.setText("");
                                    tvPuan.setText("");

                                    btnA.setBackgroundResource(R.drawable.secenek_buton);
                                    btnB.setBackgroundResource(R.drawable.secenek_buton);
                                    btnC.setBackgroundResource(R.drawable.secenek_buton);
                                    btnD.setBackgroundResource(R.drawable.secenek_buton);

                                    btnA.setPadding(10, 0, 10, 0);
                                    btnB.setPadding(10, 0, 10, 0);
                                    btnC.setPadding(10, 0, 10, 0);
                                    btnD.setPadding(10, 0, 10, 0);

                                    // With both counters at "0" the score here is 0/0, which is
                                    // NaN, and Math.round of NaN gives 0. sonrakiSoru then reaches
                                    // yeniSoru, which shows 100 because the wrong count is "0".
                                    devamEt();
                                }
                            });

                    builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.show();
                }
            });
        }

        // The button text doubles as the sound state: "1" is on, "0" is off. Each tap flips it,
        // swaps the icon and stores the new value under "sesdurumu".
        btnses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                editor = preferences.edit();


                if (btnses.getText().equals("1")){
                    btnses.setText("0");
                    btnses.setBackgroundResource(R.drawable.seskapa);

                    editor.putString("sesdurumu", "0");
                    // commit writes synchronously, so the new setting is saved before the handler
                    // returns.
                    editor.commit();
                }else {
                    btnses.setText("1");
                    btnses.setBackgroundResource(R.drawable.sesac);

                    editor.putString("sesdurumu", "1");
                    editor.commit();
                }
            }
        });

        btnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current word is spoken first, whichever option was picked, as long as sound
                // is on.
                sesver(listetrk.get(idx));

                if (btnA.getText()=="")
                {

                } else {
                    // The correct-answer path bumps the correct count, drops the solved pair from
                    // both lists at the same idx, shows how many remain and moves on through
                    // devamEt.
                    if (randomdgr == "1") {
                        // Counters are parsed from their text and rewritten as whole numbers. For
                        // example, "2" becomes 2.0, then 3.0, and is shown as "3".
                        Float dogru = Float.valueOf((String) tvDogru.getText());
                        tvDogru.setText(Integer.toString((int) (dogru + 1)));
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText(""+listetrk.size());
                        devamEt();
                    } else {
                        // The wrong-answer path bumps the wrong count, marks this option with the
                        // wrong style, and marks whichever slot randomdgr names with the correct
                        // style.
                        Float yanlis = Float.valueOf((String) tvYanlis.getText());
                        tvYanlis.setText(Integer.toString((int) (yanlis + 1)));
                        btnA.setBackgroundResource(R.drawable.buton_yanlis);

                        if (randomdgr == "2") {
                            btnB.setBackgroundResource(R.drawable.buton_dogru);
                            btnB.setTextColor(Color.WHITE);
                        }

                        if (randomdgr == "3") {
                            btnC.setBackgroundResource(R.drawable.buton_dogru);
                            btnC.setTextColor(Color.WHITE);
                        }

                        if (randomdgr == "4") {
                            btnD.setBackgroundResource(R.drawable.buton_dogru);
                            btnD.setTextColor(Color.WHITE);
                        }

                        // White text is set on the marked buttons here, and devamEt and the
                        // new-question button put back the dark option color.
                        btnA.setTextColor(Color.WHITE);

                        btnA.setPadding(10, 0, 10, 0);
                        btnB.setPadding(10, 0, 10, 0);
                        btnC.setPadding(10, 0, 10, 0);
                        btnD.setPadding(10, 0, 10, 0);
                        // Options stay locked until the new-question button is pressed, so one
                        // question cannot be answered twice.
                        butonlarpasif();
                        yanlisCevap();
                    }
                }
                // Score colors are refreshed after this option is handled, whether or not its text
                // was empty.
                renk();
            }
        });

        btnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the first option, with "2" as the winning slot. Here renk runs only
                // when the option has text.
                sesver(listetrk.get(idx));

                if (btnB.getText()=="")
                {

                } else {
                    if (randomdgr == "2") {
                        Float dogru = Float.valueOf((String) tvDogru.getText());
                        tvDogru.setText(Integer.toString((int) (dogru + 1)));
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText(""+listetrk.size());
                        devamEt();
                    } else {
                        Float yanlis = Float.valueOf((String) tvYanlis.getText());
                        tvYanlis.setText(Integer.toString((int) (yanlis + 1)));
                        btnB.setBackgroundResource(R.drawable.buton_yanlis);

                        if (randomdgr == "1") {
                            btnA.setBackgroundResource(R.drawable.buton_dogru);
                            btnA.setTextColor(Color.WHITE);
                        }

                        if (randomdgr == "3") {
                            btnC.setBackgroundResource(R.drawable.buton_dogru);
                            btnC.setTextColor(Color.WHITE);
                        }

                        if (randomdgr == "4") {
                            btnD.setBackgroundResource(R.drawable.buton_dogru);
                            btnD.setTextColor(Color.WHITE);
                        }
                        btnB.setTextColor(Color.WHITE);

                        btnA.setPadding(10, 0, 10, 0);
                        btnB.setPadding(10, 0, 10, 0);
                        btnC.setPadding(10, 0, 10, 0);
                        btnD.setPadding(10, 0, 10, 0);
                        butonlarpasif();
                        yanlisCevap();
                    }
                    renk();
                }
            }
        });

        btnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the first option, with "3" as the winning slot. Here renk runs only
                // when the option has text.
                sesver(listetrk.get(idx));

                if (btnC.getText()=="")
                {

                } else {
                    if (randomdgr == "3") {
                        Float dogru = Float.valueOf((String) tvDogru.getText());
                        tvDogru.setText(Integer.toString((int) (dogru + 1)));
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText(""+listetrk.size());
                        devamEt();
                    } else {
                        Float yanlis = Float.valueOf((String) tvYanlis.getText());
                        tvYanlis.setText(Integer.toString((int) (yanlis + 1)));
                        btnC.setBackgroundResource(R.drawable.buton_yanlis);

                        if (randomdgr == "2") {
                            btnB.setBackgroundResource(R.drawable.buton_dogru);
                            btnB.setTextColor(Color.WHITE);
                        }

                        if (randomdgr == "1") {
                            btnA.setBackgroundResource(R.drawable.buton_dogru);
                            btnA.setTextColor(Color.WHITE);
                        }

                        if (randomdgr == "4") {
                            btnD.setBackgroundResource(R.drawable.buton_dogru);
                            btnD.setTextColor(Color.WHITE);
                        }
                        btnC.setTextColor(Color.WHITE);

                        btnA.setPadding(10, 0, 10, 0);
                        btnB.setPadding(10, 0, 10, 0);
                        btnC.setPadding(10, 0, 10, 0);
                        btnD.setPadding(10, 0, 10, 0);
                        butonlarpasif();
                        yanlisCevap();
                    }
                    renk();
                }
            }
        });

        btnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the first option, with "4" as the winning slot. renk runs after the
                // option is handled, as with the first option.
                sesver(listetrk.get(idx));

                if (btnD.getText()=="")
                {

                } else {
                    if (randomdgr == "4") {
                        Float dogru = Float.valueOf((String) tvDogru.getText());
                        tvDogru.setText(Integer.toString((int) (dogru + 1)));
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText(""+listetrk.size());
                        devamEt();
                    } else {
                        Float yanlis = Float.valueOf((String) tvYanlis.getText());
                        tvYanlis.setText(Integer.toString((int) (yanlis + 1)));
                        btnD.setBackgroundResource(R.drawable.buton_yanlis);

                        if (randomdgr == "2") {
                            btnB.setBackgroundResource(R.drawable.buton_dogru);
                            btnB.setTextColor(Color.WHITE);
                        }

                        if (randomdgr == "3") {
                            btnC.setBackgroundResource(R.drawable.buton_dogru);
                            btnC.setTextColor(Color.WHITE);
                        }

                        if (randomdgr == "1") {
                            btnA.setBackgroundResource(R.drawable.buton_dogru);
                            btnA.setTextColor(Color.WHITE);
                        }
                        btnD.setTextColor(Color.WHITE);

                        btnA.setPadding(10, 0, 10, 0);
                        btnB.setPadding(10, 0, 10, 0);
                        btnC.setPadding(10, 0, 10, 0);
                        btnD.setPadding(10, 0, 10, 0);
                        butonlarpasif();
                        yanlisCevap();
                    }
                }
                renk();
            }
        });

        // Each closed interstitial triggers a fresh load, so a later exit can show another ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the engine created by the last sesver call, if there was one.
        if (tts != null) tts.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set only when leaving was confirmed while an ad was showing, and cleared
        // here, so a later return to this screen stays here.
        if (adPendingExit == 1) {
            adPendingExit = 0;
            Intent it = new Intent(TesteBasla1.this, AnaEkran.class);
            it.putExtra("UniteNo", uniteNo);
            startActivity(it);
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    /**
     * Speaks the word in German only when sound is on; a new TextToSpeech engine is created on
     * every call, after the previous one is shut down.
     */
    private void sesver(final String ses) {
        if (btnses.getText().equals("1")) {
            if (tts != null) tts.shutdown();
            tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = tts.setLanguage(Locale.GERMAN);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                        } else {
                            ConvertTextToSpeech(ses);
                        }
                    } else
                        Log.e("error", "Initilization Failed!");
                }

                private void ConvertTextToSpeech(String ses) {
                    if (ses == null || "".equals(ses)) {
                        tts.speak("Content not available", TextToSpeech.QUEUE_FLUSH, null);
                    } else
                        tts.speak(ses, TextToSpeech.QUEUE_FLUSH, null);
                }
            });
        }
    }

    /**
     * Updates the score, then redraws until the four options are distinct: a random pair index,
     * the answer in a random slot, and random entries from listetrkHepsi in the other three slots.
     */
    private void yeniSoru() {

        // With no wrong answers the score is shown as 100 outright, even when nothing has been
        // answered yet.
        if (tvYanlis.getText().toString().equals(String.valueOf(0)))
        {
            tvPuan.setText((String.valueOf(100)));
        } else {
            float cevapgercekdegeri = Float.parseFloat(tvDogru.getText().toString());
            // The score is the percentage of answers that were correct. For example, 3 correct and
            // 1 wrong gives 100 * 3 / 4 = 75.
            Float cevapyuzdegeri = 100f *  cevapgercekdegeri / (cevapgercekdegeri + Float.parseFloat(tvYanlis.getText().toString())); //test sonu puan işlemleri
            Integer dogruyuvarla = Math.round(cevapyuzdegeri);
            tvPuan.setText(Integer.toString(dogruyuvarla));
        }

        // Each pass clears all four labels first, because the fill steps below only write to
        // buttons whose text is empty.
        do{

            btnA.setText("");
            btnB.setText("");
            btnC.setText("");
            btnD.setText("");

            // The index is drawn from listeing's size but also used on listetrk, so the two lists
            // must stay the same length.
            idx = new Random().nextInt(listeing.size());

            String ekrantr = listetrk.get(idx);
            tvSoru.setText(ekrantr.toString());

            Animation animation = AnimationUtils.loadAnimation(this,R.anim.slide_from_right);
            tvSoru.startAnimation(animation);

            String ekrandgr = listeing.get(idx);

            // One of four slots is picked at random for the answer. Its literal is kept in
            // randomdgr for the option handlers to compare.
            String[] SecenekR = {"1", "2", "3", "4"};
            Random rndgr = new Random();
            int indexdgr = rndgr.nextInt(SecenekR.length);
            randomdgr = SecenekR[indexdgr];

            if (randomdgr == "1") {
                btnA.setText(ekrandgr.toString());
            }

            if (randomdgr == "2") {
                btnB.setText(ekrandgr.toString());
            }

            if (randomdgr == "3") {
                btnC.setText(ekrandgr.toString());
            }

            if (randomdgr == "4") {
                btnD.setText(ekrandgr.toString());
            }

            // The three slots without the answer get random entries from listetrkHepsi, which may
            // repeat each other or match the answer.
            if (btnA.getText()=="") {
                int idx5 = new Random().nextInt(listetrkHepsi.size());
                String ekrandgr1 = listetrkHepsi.get(idx5);
                btnA.setText(ekrandgr1.toString());
            }

            // Each empty slot draws on its own, so the same entry can land in more than one.
            if (btnB.getText()=="") {
                int idx5 = new Random().nextInt(listetrkHepsi.size());
                String ekrandgr2 = listetrkHepsi.get(idx5);
                btnB.setText(ekrandgr2.toString());
            }

            if (btnC.getText()=="") {
                int idx5 = new Random().nextInt(listetrkHepsi.size());
                String ekrandgr3 = listetrkHepsi.get(idx5);
                btnC.setText(ekrandgr3.toString());
            }

            if (btnD.getText()=="") {
                int idx5 = new Random().nextInt(listetrkHepsi.size());
                String ekrandgr4 = listetrkHepsi.get(idx5);
                btnD.setText(ekrandgr4.toString());
            }
        }while ((btnA.getText().equals(btnB.getText())) || (btnA.getText().equals(btnC.getText())) || (btnA.getText().equals(btnD.getText())) || (btnB.getText().equals(btnC.getText())) || (btnB.getText().equals(btnD.getText())) || (btnC.getText().equals(btnD.getText())));
    }

    /**
     * Sends the final correct count, wrong count and score to the result screen as trimmed
     * strings, and closes this screen, whose word lists are now empty.
     */
    private void sonEkranaGec() {

        Intent it = new Intent(TesteBasla1.this, SonEkran.class);

        String dogru = tvDogru.getText().toString().trim();
        String yanlis = tvYanlis.getText().toString().trim();
        String puan = tvPuan.getText().toString().trim();

        it.putExtra("DOGRU", dogru);
        it.putExtra("YANLIS", yanlis);
        it.putExtra("PUAN", puan);

        it.putExtra("UniteNo", uniteNo);

        // finish after startActivity removes the quiz from the back stack, so going back from the
        // result screen does not return here.
        startActivity(it);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Called after each answered question. It hides the new-question button and either ends the
     * quiz when listetrk is empty or builds the next question.
     */
    private void sonrakiSoru() {
        btnYeniSoru.setVisibility(Button.INVISIBLE);

        if (listetrk.size() < 1) {
            sonEkranaGec();
        } else {
            yeniSoru();
        }
    }

    /**
     * On a wrong answer the pair at idx is not removed, so the same word can come up again later.
     * The score shown here already counts the new wrong answer.
     */
    private void yanlisCevap() {
        btnYeniSoru.setVisibility(Button.VISIBLE);

        float cevapgercekdegeri = Float.parseFloat(tvDogru.getText().toString());
        // For example, 2 correct and 2 wrong gives 100 * 2 / 4 = 50.
        Float cevapyuzdegeri = 100f *  cevapgercekdegeri / (cevapgercekdegeri + Float.parseFloat(tvYanlis.getText().toString())); //test sonu puan işlemleri
        Integer dogruyuvarla = Math.round(cevapyuzdegeri);
        tvPuan.setText(Integer.toString(dogruyuvarla));

        // The listener is set again on every wrong answer, replacing the previous one. It restores
        // the default style and color, unlocks the options and moves on.
        btnYeniSoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnA.setBackgroundResource(R.drawable.secenek_buton);
                btnB.setBackgroundResource(R.drawable.secenek_buton);
                btnC.setBackgroundResource(R.drawable.secenek_buton);
                btnD.setBackgroundResource(R.drawable.secenek_buton);

                btnA.setTextColor(Color.parseColor("#0E103D"));
                btnB.setTextColor(Color.parseColor("#0E103D"));
                btnC.setTextColor(Color.parseColor("#0E103D"));
                btnD.setTextColor(Color.parseColor("#0E103D"));

                btnA.setPadding(10, 0, 10, 0);
                btnB.setPadding(10, 0, 10, 0);
                btnC.setPadding(10, 0, 10, 0);
                btnD.setPadding(10, 0, 10, 0);

                butonlaraktif();
                sonrakiSoru();
            }
        });
    }

    /**
     * Used after a correct answer and on restart. It recomputes the score from the counters,
     * resets every option's background, text color and padding, and moves to the next question or
     * the result screen.
     */
    private void devamEt() {

        float cevapgercekdegeri = Float.parseFloat(tvDogru.getText().toString());
        Float cevapyuzdegeri = 100f *  cevapgercekdegeri / (cevapgercekdegeri + Float.parseFloat(tvYanlis.getText().toString())); //test sonu puan işlemleri
        Integer dogruyuvarla = Math.round(cevapyuzdegeri);
        tvPuan.setText(Integer.toString(dogruyuvarla));

        btnA.setBackgroundResource(R.drawable.secenek_buton);
        btnB.setBackgroundResource(R.drawable.secenek_buton);
        btnC.setBackgroundResource(R.drawable.secenek_buton);
        btnD.setBackgroundResource(R.drawable.secenek_buton);

        btnA.setTextColor(Color.parseColor("#0E103D"));
        btnB.setTextColor(Color.parseColor("#0E103D"));
        btnC.setTextColor(Color.parseColor("#0E103D"));
        btnD.setTextColor(Color.parseColor("#0E103D"));

        btnA.setPadding(10, 0, 10, 0);
        btnB.setPadding(10, 0, 10, 0);
        btnC.setPadding(10, 0, 10, 0);
        btnD.setPadding(10, 0, 10, 0);

        sonrakiSoru();
    }

    /**
     * Makes all four options unclickable while a wrong answer is on show. butonlaraktif is the
     * only step that re-enables them.
     */
    private void butonlarpasif() {
        btnA.setClickable(false);
        btnB.setClickable(false);
        btnC.setClickable(false);
        btnD.setClickable(false);
    }

    private void butonlaraktif() {
        btnA.setClickable(true);
        btnB.setClickable(true);
        btnC.setClickable(true);
        btnD.setClickable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key opens the same leave-confirmation dialog as the on-screen back
        // button, with the same ad handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Testi bitirmeden çıkmak istiyor musunuz?")
                    .setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                                adPendingExit = 1;
                            } else {
                                Intent it = new Intent(TesteBasla1.this, AnaEkran.class);
                                it.putExtra("UniteNo", uniteNo);
                                startActivity(it);
                                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                            }
                        }
                    });

            builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            builder.show();
            // Consumed, so the screen stays until the question is answered.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Colors the remaining, score, correct and wrong counters and their labels by score band: 95
     * and up "#ff0000", 85 to 95 "#7f007f", 75 to 85 "#007f00", 65 to 75 "#7f3f00", below 65
     * "#000000".
     */
    private void renk() {

        // tvPuan must hold a number here. Callers make sure devamEt, yanlisCevap or yeniSoru has
        // just written it.
        float puandouble = Float.parseFloat(tvPuan.getText().toString());

        float renk1ince = 95;
        float renk2ince = 85;
        float renk3ince = 75;
        float renk4ince = 65;

        // For example, a score of 80 fails the 95 and 85 checks and meets 75, so the remaining
        // counter turns "#007f00".
        if (renk1ince <= puandouble){
            tvKalanSoru.setTextColor(Color.parseColor("#ff0000"));
            tvKalanSoruText.setTextColor(Color.parseColor("#ff0000"));} else
        if (renk1ince <= puandouble){
            tvKalanSoru.setTextColor(Color.parseColor("#00008b"));
            tvKalanSoruText.setTextColor(Color.parseColor("#00008b"));} else
        if (renk2ince <= puandouble){
            tvKalanSoru.setTextColor(Color.parseColor("#7f007f"));
            tvKalanSoruText.setTextColor(Color.parseColor("#7f007f"));} else
        if (renk3ince <= puandouble){
            tvKalanSoru.setTextColor(Color.parseColor("#007f00"));
            tvKalanSoruText.setTextColor(Color.parseColor("#007f00"));} else
        if (renk4ince <= puandouble){
            tvKalanSoru.setTextColor(Color.parseColor("#7f3f00"));
            tvKalanSoruText.setTextColor(Color.parseColor("#7f3f00"));} else
        if (!((renk4ince) <= puandouble)){
            tvKalanSoru.setTextColor(Color.parseColor("#000000"));
            tvKalanSoruText.setTextColor(Color.parseColor("#000000"));}

        // The score counter and its label use the same bands as the remaining counter.
        if (renk1ince <= puandouble){
            tvPuan.setTextColor(Color.parseColor("#ff0000"));
            tvPuanText.setTextColor(Color.parseColor("#ff0000"));} else
        if (renk1ince <= puandouble){
            tvPuan.setTextColor(Color.parseColor("#00008b"));
            tvPuanText.setTextColor(Color.parseColor("#00008b"));} else
        if (renk2ince <= puandouble){
            tvPuan.setTextColor(Color.parseColor("#7f007f"));
            tvPuanText.setTextColor(Color.parseColor("#7f007f"));} else
        if (renk3ince <= puandouble){
            tvPuan.setTextColor(Color.parseColor("#007f00"));
            tvPuanText.setTextColor(Color.parseColor("#007f00"));} else
        if (renk4ince <= puandouble){
            tvPuan.setTextColor(Color.parseColor("#7f3f00"));
            tvPuanText.setTextColor(Color.parseColor("#7f3f00"));} else
        if (!((renk4ince) <= puandouble)){
            tvPuan.setTextColor(Color.parseColor("#000000"));
            tvPuanText.setTextColor(Color.parseColor("#000000"));}

        // The correct counter and its label use the same bands.
        if (renk1ince <= puandouble){
            tvDogru.setTextColor(Color.parseColor("#ff0000"));
            tvDogruText.setTextColor(Color.parseColor("#ff0000"));} else
        if (renk1ince <= puandouble){
            tvDogru.setTextColor(Color.parseColor("#00008b"));
            tvDogruText.setTextColor(Color.parseColor("#00008b"));} else
        if (renk2ince <= puandouble){
            tvDogru.setTextColor(Color.parseColor("#7f007f"));
            tvDogruText.setTextColor(Color.parseColor("#7f007f"));} else
        if (renk3ince <= puandouble){
            tvDogru.setTextColor(Color.parseColor("#007f00"));
            tvDogruText.setTextColor(Color.parseColor("#007f00"));} else
        if (renk4ince <= puandouble){
            tvDogru.setTextColor(Color.parseColor("#7f3f00"));
            tvDogruText.setTextColor(Color.parseColor("#7f3f00"));} else
        if (!((renk4ince) <= puandouble)){
            tvDogru.setTextColor(Color.parseColor("#000000"));
            tvDogruText.setTextColor(Color.parseColor("#000000"));}

        // The wrong counter and its label use the same bands, so all four pairs share one color
        // after each answer.
        if (renk1ince <= puandouble){
            tvYanlis.setTextColor(Color.parseColor("#ff0000"));
            tvYanlisText.setTextColor(Color.parseColor("#ff0000"));} else
        if (renk1ince <= puandouble){
            tvYanlis.setTextColor(Color.parseColor("#00008b"));
            tvYanlisText.setTextColor(Color.parseColor("#00008b"));} else
        if (renk2ince <= puandouble){
            tvYanlis.setTextColor(Color.parseColor("#7f007f"));
            tvYanlisText.setTextColor(Color.parseColor("#7f007f"));} else
        if (renk3ince <= puandouble){
            tvYanlis.setTextColor(Color.parseColor("#007f00"));
            tvYanlisText.setTextColor(Color.parseColor("#007f00"));} else
        if (renk4ince <= puandouble){
            tvYanlis.setTextColor(Color.parseColor("#7f3f00"));
            tvYanlisText.setTextColor(Color.parseColor("#7f3f00"));} else
        if (!((renk4ince) <= puandouble)){
            tvYanlis.setTextColor(Color.parseColor("#000000"));
            tvYanlisText.setTextColor(Color.parseColor("#000000"));}
    }

}
