/*
 * Runs a four-choice vocabulary quiz for one unit. It shows a word from the turkceliste1 list,
 * puts the matching entry from ingilizceliste1 on a random button, and fills the other buttons
 * with random entries from the whole unit. A correct tap removes the pair from the working lists
 * and moves on through devamEt, sonrakiSoru and yeniSoru. A wrong tap marks the buttons, locks
 * them and waits for btnYeniSoru. The correct count, wrong count and score are kept only as text
 * in TextViews and are parsed back for every calculation; when the lists run out, sonEkranaGec
 * opens the result screen.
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

public class TesteBasla extends AppCompatActivity {

    /**
     * btnA to btnD are the answer buttons. btnses shows the sound state through its own text, "1"
     * for on and "0" for off, and sesver and the toggle read that text.
     */
    Button btnA, btnB, btnC, btnD,btnGeri,btnTekrarBaslat,btnYeniSoru,btnses;
    TextView tvSoru, tvPuan, tvKalanSoru,tvKalanSoruText, tvDogru, tvYanlis,tvDogruText,tvYanlisText,tvPuanText;
    int sayac = 1;
    /**
     * Label of the button, "1" to "4", that carries the correct answer for the current question.
     * yeniSoru sets it and the four answer handlers compare against it.
     */
    String randomdgr;
    /**
     * The same four labels are also built locally in yeniSoru(); this field is not read there.
     */
    String []DogruCevap= {"1","2","3","4"};
    /**
     * listetrk and listeing are parallel lists read at the same index idx, and both shrink
     * together on a correct answer. listeingHepsi stays whole as the pool for wrong options.
     * Liste1 supplies the full word count.
     */
    List<String> listetrk,listeingHepsi, listeing, Liste1,Liste2;
    /**
     * idx is the position of the current question in listetrk and listeing; it stays valid until
     * the next removal or the next yeniSoru.
     */
    int uniteNo,idx;
    String text;
    /**
     * The engine created by the latest sesver call, shut down before it is replaced and again in
     * onDestroy.
     */
    TextToSpeech tts;
    SharedPreferences preferences;
    SharedPreferences.Editor editor = null;
    private InterstitialAd mInterstitialAd;
    private Bundle savedInstanceState;

    /**
     * Set to 1 when the exit interstitial is shown, so that onResume can finish the exit once the
     * ad closes.
     */
    int adShown=0;

    /**
     * Builds the screen, loads the unit's words, and wires every button; the quiz starts at once
     * unless the unit has fewer than five words.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teste_basla);
        getSupportActionBar().hide();


        // Ads are set up with the app id from resources before the banner and interstitial
        // requests are made.
        MobileAds.initialize(this,getString(R.string.app_id));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is requested now so that it may already be loaded when the user
        // confirms an exit.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.app_gecis_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());



        // The launching intent must carry the int extra UniteNo. It picks the unit whose words are
        // loaded and is passed on to AnaEkran and SonEkran.
        uniteNo = getIntent().getExtras().getInt("UniteNo");

        //DB+UI Atamaları
        btnA = findViewById(R.id.btnA);
        btnB = findViewById(R.id.btnB);
        btnC = findViewById(R.id.btnC);
        btnD = findViewById(R.id.btnD);
        btnses=findViewById(R.id.butonses);
        btnTekrarBaslat=findViewById(R.id.btnTekrarBaslat);
        btnGeri=findViewById(R.id.btnGeri);
        btnYeniSoru=findViewById(R.id.btnyenisoru);
        tvSoru = findViewById(R.id.tvSoru);
        tvKalanSoru = findViewById(R.id.tvKalanSoru);
        tvKalanSoruText = findViewById(R.id.tvKalanSoruText);
        tvDogru = findViewById(R.id.tvDogru);
        tvDogruText = findViewById(R.id.tvDogruText);
        tvYanlis = findViewById(R.id.tvYanlis);
        tvYanlisText = findViewById(R.id.tvYanlisText);
        tvPuan = findViewById(R.id.tvPuan);
        tvPuanText = findViewById(R.id.tvPuanText);
        // ses ayarları
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        // Only a stored "0" turns sound off; any other value, including the "" default when
        // nothing is stored yet, starts with sound on.
        if(preferences.getString("sesdurumu","").equals("0")){
            btnses.setBackgroundResource(R.drawable.seskapa);
            btnses.setText("0");
        }
        else {
            btnses.setBackgroundResource(R.drawable.sesac);
            btnses.setText("1");

        }
        // Asks before leaving the quiz; only "Evet" leaves, and "Hayır" just closes the dialog.
        btnGeri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TesteBasla.this);
                builder.setTitle("Testi bitirmeden çıkmak istiyor musunuz?");
                builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // With a loaded ad, the move to AnaEkran is deferred to onResume through
                        // adShown; without one, AnaEkran opens at once.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            adShown=1;

                        }
                        else {
                            Intent i=new Intent(TesteBasla.this,AnaEkran.class);
                            i.putExtra("UniteNo",uniteNo);
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

                        }

                    }
                });
                builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            }
        });


        // Counts start as the text "0" because every score calculation parses these views back
        // into numbers.
        tvDogru.setText(Integer.toString(0));
        tvYanlis.setText(Integer.toString(0));
        //LİSTE ALMA
        Database myDB = new Database(TesteBasla.this);
        // Liste1 is used only for its size, both for the minimum check and for the
        // remaining-question count on restart.
        Liste1 = myDB.turkceliste1(uniteNo);
        Liste2 = myDB.turkceliste1(uniteNo);
        myDB.close();
        tvKalanSoru.setText(Integer.toString(Liste1.size()));
        // btnYeniSoru stays hidden until a wrong answer shows it.
        btnYeniSoru.setVisibility(View.INVISIBLE);


        // Fewer than five words sends the user back to the main screen. yeniSoru() also needs at
        // least four distinct answers in the unit, or its loop never ends.
        if (5 > Liste1.size()) {
            Toast.makeText(TesteBasla.this, "Testi başlatabilmek için en az beş kelime ekleyiniz", Toast.LENGTH_SHORT).show();
            Intent i=new Intent(TesteBasla.this,AnaEkran.class);
            i.putExtra("UniteNo",uniteNo);
            startActivity(i);
            finish();
        }
        else {
            // The pairing at idx relies on both queries returning the unit's words in matching
            // order. listeing is loaded separately from listeingHepsi so that removals from it
            // leave the pool of wrong options whole.
            listetrk = myDB.turkceliste1(uniteNo);
            listeingHepsi = myDB.ingilizceliste1(uniteNo);
            listeing = myDB.ingilizceliste1(uniteNo);
            myDB.close();
            yeniSoru();

            // A restart reloads the full word lists, zeroes the counts, and shows a fresh first
            // question.
            btnTekrarBaslat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   AlertDialog.Builder builder = new AlertDialog.Builder(TesteBasla.this);
                    builder.setTitle("Test yeniden başlatılsın mı?");
                    builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A wrong answer may have left the buttons locked, so they are
                            // unlocked before the new run.
                            butonlaraktif();
                            Database myDB = new Database(TesteBasla.this);

                            // Reloading brings back every word removed by correct answers in the
                            // previous run.
                            listetrk = myDB.turkceliste1(uniteNo);
                            listeingHepsi = myDB.ingilizceliste1(uniteNo);
                            listeing = myDB.ingilizceliste1(uniteNo);
                            myDB.close();
                            tvDogru.setText(Integer.toString(0));
                            tvYanlis.setText(Integer.toString(0));
                            // Liste1 still holds the full count loaded at start, so the counter
                            // goes back to the unit size.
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
                            // With both counts at zero, devamEt divides 0 by 0 and shows 0;
                            // the first question then shows 100, as no answer was wrong.
                            devamEt();
                        }
                    });
                    builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            });



        }

        // Flips the sound state on the button and in preferences. commit writes at once, so the
        // next onCreate reads the new value.
        btnses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                editor = preferences.edit();

                if(btnses.getText().equals("1"))
                {
                    btnses.setText("0");
                    btnses.setBackgroundResource(R.drawable.seskapa);
                    editor.putString("sesdurumu","0");
                    editor.commit();
                }
                else{
                    btnses.setText("1");
                    btnses.setBackgroundResource(R.drawable.sesac);
                    editor.putString("sesdurumu","1");
                    editor.commit();
                }


            }

        });




        //BUTONLAR
        btnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // listeing.get(idx) is the correct answer, so the right word is spoken whatever
                // button was tapped.
                sesver(listeing.get(idx));

if (btnA.getText()!=""){


    // randomdgr always holds one of the literals from yeniSoru(), and equal string literals share
    // one instance, so == matches here.
    if (randomdgr == "1") {
        // The count is parsed as a float, raised by one, and written back as an int; for example
        // "3" becomes 3.0, then 4.0, then "4".
        Float deger1 = Float.valueOf((String) tvDogru.getText());
        deger1 += 1;
        tvDogru.setText(Integer.toString(deger1.intValue()));
        // The pair is removed from both lists at the same index, which keeps them aligned, and
        // this word is not asked again in this run.
        listetrk.remove(idx);
        listeing.remove(idx);
        // The remaining count comes from listetrk after the removal, so it drops by one with each
        // correct answer.
        tvKalanSoru.setText("" + listetrk.size());

        // devamEt recomputes the score and shows the next question or the result screen.
        devamEt();

    } else {
        // Wrong branch: the count goes up, the tapped button turns red, and the button named by
        // randomdgr turns green.
        Float deger1 = Float.valueOf((String) tvYanlis.getText());
        deger1 += 1;
        tvYanlis.setText(Integer.toString(deger1.intValue()));
        btnA.setBackgroundResource(R.drawable.buton_yanlis);
        if (randomdgr == "2") {
            btnB.setBackgroundResource(R.drawable.buton_dogru);
            btnB.setTextColor( Color.WHITE);
        }
        if (randomdgr == "3") {
            btnC.setBackgroundResource(R.drawable.buton_dogru);
            btnC.setTextColor( Color.WHITE);
        }
        if (randomdgr == "4") {
            btnD.setBackgroundResource(R.drawable.buton_dogru);
            btnD.setTextColor( Color.WHITE);
        }
        btnA.setTextColor( Color.WHITE);
        btnA.setPadding(10, 0, 10, 0);
        btnB.setPadding(10, 0, 10, 0);
        btnC.setPadding(10, 0, 10, 0);
        btnD.setPadding(10, 0, 10, 0);
        // The answer buttons are locked until btnYeniSoru is pressed, so the marked question
        // cannot be answered twice.
        butonlarpasif();
        // yanlisCevap shows btnYeniSoru and writes the new score that renk reads next.
        yanlisCevap();
    }


}

                        // Colours follow the score just set by yanlisCevap or devamEt.
                        renk();
            }
        });

        // Same flow as btnA with "2" as its own label; here renk runs only inside the non-empty
        // check.
        btnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sesver(listeing.get(idx));
                if (btnB.getText()!=""){
                    if (randomdgr == "2") {
                        Float deger1 = Float.valueOf((String) tvDogru.getText());
                        deger1 += 1;
                        tvDogru.setText(Integer.toString(deger1.intValue()));
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText("" + listetrk.size());
                        devamEt();


                    } else {
                        Float deger1 = Float.valueOf((String) tvYanlis.getText());
                        deger1 += 1;
                        tvYanlis.setText(Integer.toString(deger1.intValue()));
                        btnB.setBackgroundResource(R.drawable.buton_yanlis);
                        if (randomdgr == "1") {
                            btnA.setBackgroundResource(R.drawable.buton_dogru);
                            btnA.setTextColor( Color.WHITE);
                        }
                        if (randomdgr == "3") {
                            btnC.setBackgroundResource(R.drawable.buton_dogru);
                            btnC.setTextColor( Color.WHITE);
                        }
                        if (randomdgr == "4") {
                            btnD.setBackgroundResource(R.drawable.buton_dogru);
                            btnD.setTextColor( Color.WHITE);
                        }
                        btnB.setTextColor( Color.WHITE);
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


        // Same flow as btnA with "3" as its own label.
        btnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sesver(listeing.get(idx));
                if (btnC.getText()!=""){
                    if (randomdgr == "3") {
                        Float deger1 = Float.valueOf((String) tvDogru.getText());
                        deger1 += 1;
                        tvDogru.setText(Integer.toString(deger1.intValue()));
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText("" + listetrk.size());
                        devamEt();

                    } else {
                        Float deger1 = Float.valueOf((String) tvYanlis.getText());
                        deger1 += 1;
                        tvYanlis.setText(Integer.toString(deger1.intValue()));
                        btnC.setBackgroundResource(R.drawable.buton_yanlis);
                        if (randomdgr == "2") {
                            btnB.setBackgroundResource(R.drawable.buton_dogru);
                            btnB.setTextColor( Color.WHITE);
                        }
                        if (randomdgr == "1") {
                            btnA.setBackgroundResource(R.drawable.buton_dogru);
                            btnA.setTextColor( Color.WHITE);
                        }
                        if (randomdgr == "4") {
                            btnD.setBackgroundResource(R.drawable.buton_dogru);
                            btnD.setTextColor( Color.WHITE);
                        }
                        btnC.setTextColor( Color.WHITE);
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

        // Same flow as btnA with "4" as its own label.
        btnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sesver(listeing.get(idx));

if (btnD.getText()!=""){


    if (randomdgr == "4") {
        Float deger1 = Float.valueOf((String) tvDogru.getText());
        deger1 += 1;
        tvDogru.setText(Integer.toString(deger1.intValue()));
        listetrk.remove(idx);
        listeing.remove(idx);
        tvKalanSoru.setText("" + listetrk.size());
        devamEt();

    } else {
        Float deger1 = Float.valueOf((String) tvYanlis.getText());
        deger1 += 1;
        tvYanlis.setText(Integer.toString(deger1.intValue()));
        btnD.setBackgroundResource(R.drawable.buton_yanlis);

        if (randomdgr == "2") {
            btnB.setBackgroundResource(R.drawable.buton_dogru);
            btnB.setTextColor( Color.WHITE);
        }
        if (randomdgr == "3") {
            btnC.setBackgroundResource(R.drawable.buton_dogru);
            btnC.setTextColor( Color.WHITE);
        }
        if (randomdgr == "1") {
            btnA.setBackgroundResource(R.drawable.buton_dogru);
            btnA.setTextColor( Color.WHITE);
        }
        btnD.setTextColor( Color.WHITE);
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


        // Each closed interstitial triggers a new request, so a later exit can show an ad again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());



            }
        });


    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the engine made by the last sesver call; tts stays null if no word was ever
        // spoken.
        if (tts != null) tts.shutdown();
    }


    /**
     * The exit interstitial covers this activity, so closing it brings this activity back through
     * onResume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Runs when the activity comes back after the exit interstitial and finishes the exit that
        // was put off. The flag is cleared, so a later return to this screen stays here.
        if (adShown==1)
        {
            adShown=0;
            Intent i=new Intent(this,AnaEkran.class);
            i.putExtra("UniteNo",uniteNo);
            startActivity(i);
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

        }
    }

    /**
     * Speaks the word in German if sound is on. A new TextToSpeech is created on each call, after
     * the previous one is shut down, and the speech runs only after its asynchronous init reports
     * success.
     */
    private void sesver (final String  ses ) {

        // The state is read from the button text, which the toggle keeps in step with the stored
        // preference.
        if(btnses.getText().equals("1")){
            // The old engine is shut down first so that only one engine is alive at a time.
            if (tts != null) tts.shutdown();
            tts=new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if(status==TextToSpeech.SUCCESS){
                        // The language can only be set inside onInit, because the engine is not
                        // ready until the asynchronous init reports success.
                        int result=tts.setLanguage(Locale.GERMAN);
                        if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
                            Log.e("error", "This Language is not supported");
                        }
                        else{
                            ConvertTextToSpeech(ses);

                        }
                    }
                    else
                        Log.e("error", "Initilization Failed!");

                }

                // QUEUE_FLUSH drops anything still being spoken; a null or empty word makes the
                // engine speak a fixed English phrase instead.
                private void ConvertTextToSpeech(String ses) {
                    if(ses==null||"".equals(ses))
                    {
                        tts.speak("Content not available", TextToSpeech.QUEUE_FLUSH, null);
                    } else
                        tts.speak(ses, TextToSpeech.QUEUE_FLUSH, null);
                }

            });

        }


    }

    /**
     * Updates the score and shows a new random question from the words still left. Requires
     * listeing to be non-empty; sonrakiSoru checks this before calling.
     */
    private void yeniSoru() {

        // Any wrong answer so far changes the score to a rounded share of correct answers; for
        // example, 3 correct and 1 wrong gives 300 / 4 = 75.
        if (tvYanlis.getText().toString().equals(String.valueOf(0))){
            tvPuan.setText(String.valueOf(100));

        }
        else {
            Float deger1 = Float.parseFloat(tvDogru.getText().toString());
            Float deger2 = Float.parseFloat(tvYanlis.getText().toString());
            Float yuzdedegerF = ((deger1 * 100) / (deger1 + deger2));
            Integer yuzdedegerI = Math.round(yuzdedegerF);
            tvPuan.setText(Integer.toString(yuzdedegerI));
        }
        // Each pass picks a new question and new options; the whole pass repeats until all four
        // button texts differ.
        do {

            // The buttons are cleared so that the empty-text checks below can find the three that
            // still need a wrong option.
            btnA.setText("");
            btnB.setText("");
            btnC.setText("");
            btnD.setText("");


             // The index is drawn from the words still left, so questions answered correctly
             // cannot come back.
             idx = new Random().nextInt(listeing.size());
            String ss = listetrk.get(idx);

            tvSoru.setText(ss.toString());
            // The slide-in animation restarts on every pass, including passes that the duplicate
            // check throws away.
            Animation slide = AnimationUtils.loadAnimation(TesteBasla.this, R.anim.slide_from_right);
            tvSoru.startAnimation(slide);

            ss = listeing.get(idx);


            String[] DogruCevap = {"1", "2", "3", "4"};
            // The correct answer lands on a uniformly random button.
            randomdgr = DogruCevap[new Random().nextInt(DogruCevap.length)];
            if (randomdgr == "1") {
                btnA.setText(ss.toString());
            }
            if (randomdgr == "2") {
                btnB.setText(ss.toString());
            }
            if (randomdgr == "3") {
                btnC.setText(ss.toString());
            }
            if (randomdgr == "4") {
                btnD.setText(ss.toString());
            }


            // Wrong options come from listeingHepsi, which can include the correct word itself or
            // words already answered. A duplicate makes the loop run again, new question included.
            if (btnA.getText() == "") {
                int idx5 = new Random().nextInt(listeingHepsi.size());
                String ss5 = listeingHepsi.get(idx5);

                btnA.setText(ss5.toString());
            }

            if (btnB.getText() == "") {
                int idx5 = new Random().nextInt(listeingHepsi.size());
                String ss5 = listeingHepsi.get(idx5);
                btnB.setText(ss5.toString());
            }
            if (btnC.getText() == "") {
                int idx5 = new Random().nextInt(listeingHepsi.size());
                String ss5 = listeingHepsi.get(idx5);
                btnC.setText(ss5.toString());
            }
            if (btnD.getText() == "") {
                int idx5 = new Random().nextInt(listeingHepsi.size());
                String ss5 = listeingHepsi.get(idx5);
                btnD.setText(ss5.toString());
            }

        }while(btnA.getText().equals(btnB.getText()) || btnA.getText().equals(btnC.getText()) || btnA.getText().equals(btnD.getText()) || btnB.getText().equals(btnC.getText()) || btnB.getText().equals(btnD.getText()) || btnC.getText().equals(btnD.getText()));
    }

    /**
     * Opens the result screen with the final correct count, wrong count, score and unit, and
     * closes this screen, whose word lists are now empty.
     */
    private void sonEkranaGec() {
        // The three results travel as trimmed strings and the unit as an int.
        Intent i = new Intent(TesteBasla.this, SonEkran.class);
        i.putExtra("DOGRU", tvDogru.getText().toString().trim());
        i.putExtra("YANLIS", tvYanlis.getText().toString().trim());
        i.putExtra("PUAN", tvPuan.getText().toString().trim());
        i.putExtra("UniteNo", uniteNo);
        startActivity(i);
        // finish runs before the transition, so Back from the result screen does not return to
        // this finished quiz.
        finish();
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    /**
     * Single place that decides between the result screen and the next question; btnYeniSoru is
     * hidden either way.
     */
    private void sonrakiSoru(){
        btnYeniSoru.setVisibility(View.INVISIBLE);
        if (listetrk.size() < 1) {
            sonEkranaGec();
        } else {yeniSoru();}

    }

    /**
     * Handles the state after a wrong answer: it shows btnYeniSoru, updates the score, and sets
     * what that button does next.
     */
    private void yanlisCevap() {
        btnYeniSoru.setVisibility(View.VISIBLE);
        Float deger1 = Float.parseFloat(tvDogru.getText().toString());
        Float deger2 = Float.parseFloat(tvYanlis.getText().toString());
        // The denominator is at least 1 here, because the wrong count was just raised; for
        // example, 2 correct and 1 wrong gives 200 / 3 = 66.67, which rounds to 67.
        Float yuzdedegerF = ((deger1 * 100) / (deger1 + deger2));
        Integer yuzdedegerI = Math.round(yuzdedegerF);
        tvPuan.setText(Integer.toString(yuzdedegerI));

        // The listener is set again on each wrong answer and replaces the previous one; each
        // version does the same thing.
        btnYeniSoru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Colours, text colour and padding go back to normal and the buttons are unlocked
                // before the next question.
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

               // The wrong word was not removed, so listetrk still has at least one entry and
               // sonrakiSoru goes to yeniSoru.
               sonrakiSoru();

            }
        });

    }

    /**
     * After a correct answer or restart: updates the score, resets the look of the buttons and
     * moves on through sonrakiSoru.
     */
    private void devamEt(){
        // Example: 4 correct and 0 wrong gives 400 / 4 = 100.
        Float deger1 = Float.parseFloat(tvDogru.getText().toString());
        Float deger2 = Float.parseFloat(tvYanlis.getText().toString());
        Float yuzdedegerF = ((deger1 * 100) / (deger1 + deger2));
        Integer yuzdedegerI = Math.round(yuzdedegerF);
        tvPuan.setText(Integer.toString(yuzdedegerI));
        btnA.setBackgroundResource(R.drawable.secenek_buton);
        btnB.setBackgroundResource(R.drawable.secenek_buton);
        btnC.setBackgroundResource(R.drawable.secenek_buton);
        btnD.setBackgroundResource(R.drawable.secenek_buton);
        btnA.setTextColor( Color.parseColor("#0E103D"));
        btnB.setTextColor( Color.parseColor("#0E103D"));
        btnC.setTextColor( Color.parseColor("#0E103D"));
        btnD.setTextColor( Color.parseColor("#0E103D"));
        btnA.setPadding(10, 0, 10, 0);
        btnB.setPadding(10, 0, 10, 0);
        btnC.setPadding(10, 0, 10, 0);
        btnD.setPadding(10, 0, 10, 0);
        // When the last correct answer has emptied listetrk, this leads to sonEkranaGec.
        sonrakiSoru();
    }

    /**
     * setClickable(false) stops the buttons from taking taps while they stay visible with their
     * red and green marks.
     */
    private void butonlarpasif(){
        btnA.setClickable(false);
        btnB.setClickable(false);
        btnC.setClickable(false);
        btnD.setClickable(false);

    }
    /**
     * Called on restart and from btnYeniSoru, the two ways out of the locked state.
     */
    private void butonlaraktif(){
        btnA.setClickable(true);
        btnB.setClickable(true);
        btnC.setClickable(true);
        btnD.setClickable(true);

    }

    /**
     * The back key asks the same question as btnGeri. It is consumed there, so the screen stays
     * until the question is answered; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(TesteBasla.this);
            builder.setTitle("Testi bitirmeden çıkmak istiyor musunuz?");
            builder.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Same exit path as btnGeri: show the loaded ad and defer the move to
                    // onResume, or open AnaEkran at once.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        adShown=1;

                    }
                    else {
                        Intent i=new Intent(TesteBasla.this,AnaEkran.class);
                        i.putExtra("UniteNo",uniteNo);
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

                    }

                }
            });
            builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }


    /**
     * Colours the remaining-count, score, correct and wrong views, each with its label, by score
     * band. The four blocks use the same thresholds, so all eight views share one colour.
     */
    private void renk(){

            // tvPuan must be filled before this runs; the answer handlers always set it through
            // yanlisCevap or devamEt first.
            Float deger1 = Float.parseFloat(tvPuan.getText().toString());


            // The bands are checked from the top and the first match wins; for example, a score of
            // 80 fails 95 and 85 and falls in the 75 band.
            if (95 <= deger1) {
                tvKalanSoru.setTextColor(Color.parseColor("#ff0000"));
                tvKalanSoruText.setTextColor(Color.parseColor("#ff0000"));
            } else if (95 <= deger1) {
                tvKalanSoru.setTextColor(Color.parseColor("#00008b"));
                tvKalanSoruText.setTextColor(Color.parseColor("#00008b"));
            } else if (85 <= deger1) {
                tvKalanSoru.setTextColor(Color.parseColor("#7f007f"));
                tvKalanSoruText.setTextColor(Color.parseColor("#7f007f"));
            } else if (75 <= deger1) {
                tvKalanSoru.setTextColor(Color.parseColor("#007f00"));
                tvKalanSoruText.setTextColor(Color.parseColor("#007f00"));
            } else if (65 <= deger1) {
                tvKalanSoru.setTextColor(Color.parseColor("#7f3f00"));
                tvKalanSoruText.setTextColor(Color.parseColor("#7f3f00"));
            } else  {
                tvKalanSoru.setTextColor(Color.parseColor("#000000"));
                tvKalanSoruText.setTextColor(Color.parseColor("#000000"));
            }


        // Same bands applied to the score view and its label.
        if (95 <= deger1) {
            tvPuan.setTextColor(Color.parseColor("#ff0000"));
            tvPuanText.setTextColor(Color.parseColor("#ff0000"));

        } else if (95 <= deger1) {
            tvPuan.setTextColor(Color.parseColor("#00008b"));
            tvPuanText.setTextColor(Color.parseColor("#00008b"));
        } else if (85 <= deger1) {
            tvPuan.setTextColor(Color.parseColor("#7f007f"));
            tvPuanText.setTextColor(Color.parseColor("#7f007f"));
        } else if (75 <= deger1) {
            tvPuan.setTextColor(Color.parseColor("#007f00"));
            tvPuanText.setTextColor(Color.parseColor("#007f00"));
        } else if (65 <= deger1) {
            tvPuan.setTextColor(Color.parseColor("#7f3f00"));
            tvPuanText.setTextColor(Color.parseColor("#7f3f00"));
        } else  {
            tvPuan.setTextColor(Color.parseColor("#000000"));
            tvPuanText.setTextColor(Color.parseColor("#000000"));
        }




        // Same bands applied to the correct-count view and its label.
        if (95 <= deger1) {
            tvDogru.setTextColor(Color.parseColor("#ff0000"));
            tvDogruText.setTextColor(Color.parseColor("#ff0000"));
        } else if (95 <= deger1) {
            tvDogru.setTextColor(Color.parseColor("#00008b"));
            tvDogruText.setTextColor(Color.parseColor("#00008b"));
        } else if (85 <= deger1) {
            tvDogru.setTextColor(Color.parseColor("#7f007f"));
            tvDogruText.setTextColor(Color.parseColor("#7f007f"));
        } else if (75 <= deger1) {
            tvDogru.setTextColor(Color.parseColor("#007f00"));
            tvDogruText.setTextColor(Color.parseColor("#007f00"));
        } else if (65 <= deger1) {
            tvDogru.setTextColor(Color.parseColor("#7f3f00"));
            tvDogruText.setTextColor(Color.parseColor("#7f3f00"));
        } else  {
            tvDogru.setTextColor(Color.parseColor("#000000"));
            tvDogruText.setTextColor(Color.parseColor("#000000"));
        }




        // Same bands applied to the wrong-count view and its label; a score under 65 gives black.
        if (95 <= deger1) {
            tvYanlis.setTextColor(Color.parseColor("#ff0000"));
            tvYanlisText.setTextColor(Color.parseColor("#ff0000"));
        } else if (95 <= deger1) {
            tvYanlis.setTextColor(Color.parseColor("#00008b"));
            tvYanlisText.setTextColor(Color.parseColor("#00008b"));
        } else if (85 <= deger1) {
            tvYanlis.setTextColor(Color.parseColor("#7f007f"));
            tvYanlisText.setTextColor(Color.parseColor("#7f007f"));
        } else if (75 <= deger1) {
            tvYanlis.setTextColor(Color.parseColor("#007f00"));
            tvYanlisText.setTextColor(Color.parseColor("#007f00"));
        } else if (65 <= deger1) {
            tvYanlis.setTextColor(Color.parseColor("#7f3f00"));
            tvYanlisText.setTextColor(Color.parseColor("#7f3f00"));
        } else {
            tvYanlis.setTextColor(Color.parseColor("#000000"));
            tvYanlisText.setTextColor(Color.parseColor("#000000"));
        }

    }

}
