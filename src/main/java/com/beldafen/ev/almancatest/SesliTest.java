/*
 * Runs a listening vocabulary quiz for one unit: a random word from the unit is spoken with
 * TextToSpeech in German, and the user picks its matching text from four buttons, one correct and
 * three random distractors. The state of each question lives in idx and randomdgr plus two
 * parallel lists. The correct count, wrong count and score exist only as text in TextViews, which
 * every score step parses back. A correct answer removes the word from both lists and passes
 * through devamEt to sonrakiSoru, which either builds the next question with yeniSoru or, once the
 * lists are empty, hands the counts to the result screen. A wrong answer keeps the word,
 * highlights the right button, locks the choices and waits for the next-question button that
 * yanlisCevap wires up.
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

public class SesliTest extends AppCompatActivity {
    private Bundle savedInstanceState;
    /**
     * btnA to btnD are the four answer buttons. btnYeniSoru is shown only after a wrong answer,
     * and btnsestekrar replays the word of the current question.
     */
    Button btnA,btnB,btnC,btnD,btnTekrarBaslat,btnGeri,btnYeniSoru,btnsestekrar;
    /**
     * tvDogru, tvYanlis and tvPuan hold the correct count, the wrong count and the score as text.
     * These strings are the only copy of those numbers, and they are parsed back each time a score
     * is computed.
     */
    TextView tvSoru,tvDogru,tvKalanSoru;
    TextView tvDogruText,tvYanlisText,tvKalanSoruText,tvPuan,tvPuanText;
    TextView tvYanlis;
    String text;
    /**
     * startValue is the threshold in sonrakiSoru. At 1, the quiz ends once no questions remain.
     */
    int uniteNo,startValue=1,idx;
    /**
     * Liste1 is loaded once in onCreate and never changed, so its size stands for the unit's full
     * word count, both for the five-word minimum and for the remaining count shown after a
     * restart.
     */
    List<String> Liste1;
    List<String> Liste2;
    /**
     * listetrk holds the words that are spoken and listeing the answer texts at the same
     * positions. A correct answer removes index idx from both, so they must keep the same length
     * and order. listetrkHepsi is the distractor pool and is never shortened.
     */
    List<String> listetrk,listetrkHepsi,listeing;
    /**
     * Always holds one of the literals "1".."4" taken from srt in yeniSoru. The == comparisons
     * against literals rely on that shared identity, so assigning a string built at runtime here
     * would make every comparison false.
     */
    String randomdgr;
    String[] DogruCevap = {"1","2","3","4"};
    TextToSpeech tts;
    SharedPreferences preferences;
    SharedPreferences.Editor editor = null;
    private InterstitialAd mInterstitialAd;
    /**
     * Set to 1 when a confirmed exit shows an interstitial. onResume reads it so the move to
     * AnaEkran happens only after the ad has closed.
     */
    int exitAfterAd=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sesli_test);
        getSupportActionBar().hide();
        // The banner is requested once here. The interstitial below is loaded up front so that it
        // may already be ready when the user confirms leaving.
        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
// set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.app_gecis_id));
// Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The caller must pass the unit number under the UniteNo extra. It selects which words the
        // Database queries return and is passed on to every screen this one opens.
        uniteNo = getIntent().getExtras().getInt("UniteNo");

        btnA = findViewById(R.id.btnA);
        btnB = findViewById(R.id.btnB);
        btnC = findViewById(R.id.btnC);
        btnD = findViewById(R.id.btnD);
        btnTekrarBaslat = findViewById(R.id.btnTekrarBaslat);
        btnGeri = findViewById(R.id.btnGeri);
        btnYeniSoru= findViewById(R.id.btnyenisoru);
        tvSoru = findViewById(R.id.tvSoru);
        tvKalanSoru = findViewById(R.id.tvKalanSoru);
        tvKalanSoruText = findViewById(R.id.tvKalanSoruText);
        tvDogru = findViewById(R.id.tvDogru);
        tvDogruText = findViewById(R.id.tvDogruText);
        tvYanlis = findViewById(R.id.tvYanlis);
        tvYanlisText = findViewById(R.id.tvYanlisText);
        tvPuan = findViewById(R.id.tvPuan);
        tvPuanText = findViewById(R.id.tvPuanText);
        btnsestekrar=findViewById(R.id.btsesgonder);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();


        // Asks for confirmation before leaving mid-test. The onKeyDown handler for the back key
        // builds the same dialog.
        btnGeri.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 AlertDialog.Builder alertDialog = new AlertDialog.Builder(SesliTest.this);
                 alertDialog.setTitle("Testi bitirmeden çıkmak istiyor musunuz?");
                 alertDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                         // If an interstitial is ready, the move to AnaEkran is deferred to
                         // onResume through exitAfterAd. Otherwise the move happens right away.
                         if (mInterstitialAd.isLoaded()) {
                             mInterstitialAd.show();
                             exitAfterAd=1;
                         }
                         else{
                             Intent intent = new Intent(SesliTest.this, AnaEkran.class);
                             intent.putExtra("UniteNo",uniteNo);
                             startActivity(intent);
                             overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                         }
                     }});
                 alertDialog.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int which) {
                     }
                 });
                 alertDialog.show();
             }
         });

        btnsestekrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the current question's word. It reads listetrk at idx, so it must run
                // only after yeniSoru has chosen idx.
                sesver(listetrk.get(idx));
            }
        });

         // The counters start as "0". yeniSoru tests the wrong count against "0" to avoid
         // dividing 0 by 0 on the first question.
         tvDogru.setText(Integer.toString(0));
         tvYanlis.setText(Integer.toString(0));

         // Both lists come from the same query. Only Liste1 is read afterwards, for the initial
         // remaining count and the five-word check.
         Database database = new Database(this);
         Liste1 = database.turkceliste1(uniteNo);
         Liste2 = database.turkceliste1(uniteNo);
         database.close();
        tvKalanSoru.setText(Integer.toString(Liste1.size()));
        btnYeniSoru.setVisibility(View.INVISIBLE);

         // Fewer than five words ends the test before any question is built. yeniSoru needs
         // enough distinct texts to fill four different buttons.
         if (5 > Liste1.size()) {
                 Toast.makeText(this, "Testi başlatabilmek için en az beş kelime ekleyiniz", Toast.LENGTH_SHORT).show();
                 Intent i = new Intent(this, AnaEkran.class);
                 i.putExtra("UniteNo", uniteNo);
                 startActivity(i);
                 // finish() does not return from onCreate, so the answer-button listeners further
                 // down are still registered in this branch too.
                 this.finish();
         }
         else{
                 Toast.makeText(this, "Telefonunuzun sesi kapalıysa açınız", Toast.LENGTH_SHORT).show();
                 // These lists are loaded separately from Liste1 because the answer handlers
                 // shorten listetrk and listeing as the test goes on.
                 listetrk = database.ingilizceliste1(uniteNo);
                 listetrkHepsi = database.turkceliste11(uniteNo);
                 listeing = database.turkceliste1(uniteNo);
                 database.close();
                 // Builds the first question. With the wrong count at "0" it also writes 100 into
                 // tvPuan, so renk has a number to parse on the first tap.
                 yeniSoru();
                 // The restart handler exists only when the test actually started. It refills the
                 // lists from the database because correct answers have removed entries from them.
                 btnTekrarBaslat.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         AlertDialog.Builder alertDialog = new AlertDialog.Builder(SesliTest.this);
                         alertDialog.setTitle("Test yeniden başlatılsın mı?");
                         alertDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 // Re-enables the answer buttons in case a wrong answer had locked
                                 // them. The next-question button, if it is showing, is hidden
                                 // again by sonrakiSoru inside devamEt.
                                 butonlaraktif();
                                 Database database = new Database(SesliTest.this);
                                 listetrk = database.ingilizceliste1(uniteNo);
                                 listetrkHepsi = database.turkceliste11(uniteNo);
                                 listeing = database.turkceliste1(uniteNo);
                                 database.close();
                                 tvDogru.setText(Integer.toString(0));
                                 tvYanlis.setText(Integer.toString(0));
                                 // Liste1 was never shortened, so its size is still the full word
                                 // count to show.
                                 tvKalanSoru.setText(Integer.toString(Liste1.size()));
                                 btnA.setText("");
                                 btnB.setText("");
                                 btnC.setText("");
                                 btnD.setText("");
                                 tvPuan.setText("");
                                 btnA.setBackgroundResource(R.drawable.secenek_buton);
                                 btnB.setBackgroundResource(R.drawable.secenek_buton);
                                 btnC.setBackgroundResource(R.drawable.secenek_buton);
                                 btnD.setBackgroundResource(R.drawable.secenek_buton);
                                 btnA.setPadding(10,0,10,0);
                                 btnB.setPadding(10,0,10,0);
                                 btnC.setPadding(10,0,10,0);
                                 btnD.setPadding(10,0,10,0);
                                 // devamEt computes the score before building the next
                                 // question. On restart both counters are "0", so 0*100/0 yields
                                 // NaN as a float rather than throwing.
                                 devamEt();
                             }});
                         alertDialog.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int which) {
                             }});
                         alertDialog.show();
                     }
                 });


         }

        btnA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap either counts a correct answer and moves straight on, or counts a wrong
                // one and shows which button was right.
                if (btnA.getText() != "") {
                    if (randomdgr == "1") {
                        // The count lives as text. For example, "3" parses to 3.0, plus one gives
                        // 4.0, and the cast writes "4".
                        Float dogru = Float.valueOf((String) tvDogru.getText());
                        tvDogru.setText(Integer.toString((int) (dogru + 1)));
                        // Removing the same index from both lists keeps them aligned, and the word
                        // will not be asked again. When the last word goes, listetrk becomes empty
                        // and sonrakiSoru ends the test.
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText(listetrk.size()+"");
                        devamEt();
                    }
                    else {
                        // A wrong answer leaves both lists untouched, so the same word can come up
                        // again and the remaining count does not change.
                        Float yanlis = Float.valueOf((String) tvYanlis.getText());
                        tvYanlis.setText(Integer.toString((int) (yanlis + 1)));
                        // The pressed button is marked wrong, and whichever button randomdgr names
                        // is marked as the right one.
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
                        btnA.setTextColor(Color.WHITE);
                        // Padding is reapplied after the background changes because
                        // setBackgroundResource can replace a view's padding with that of the new
                        // drawable.
                        btnA.setPadding(10,0,10,0);
                        btnB.setPadding(10,0,10,0);
                        btnC.setPadding(10,0,10,0);
                        btnD.setPadding(10,0,10,0);
                        // The choices are locked so no further tap counts again before the user
                        // presses the next-question button that yanlisCevap shows.
                        butonlarpasif();
                        yanlisCevap();
                    }
                }
                // Recolours the stats from the score text that yanlisCevap or devamEt has just
                // written.
                renk();
            }
        });

        // Same flow as btnA, with "2" as the winning value and B as the button marked wrong.
        btnB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnB.getText() != "") {
                    if (randomdgr == "2") {
                        Float dogru = Float.valueOf((String) tvDogru.getText());
                        tvDogru.setText(Integer.toString((int) (dogru + 1)));
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText(listetrk.size()+"");
                        devamEt();
                    }
                    else {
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
                        btnA.setPadding(10,0,10,0);
                        btnB.setPadding(10,0,10,0);
                        btnC.setPadding(10,0,10,0);
                        btnD.setPadding(10,0,10,0);
                        butonlarpasif();
                        yanlisCevap();
                    }
                    renk();
                }
            }
        });

        // Same flow as btnA, with "3" as the winning value and C as the button marked wrong.
        btnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnC.getText() != "") {
                    if (randomdgr == "3") {
                        Float dogru = Float.valueOf((String) tvDogru.getText());
                        tvDogru.setText(Integer.toString((int) (dogru + 1)));
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText(listetrk.size()+"");
                        devamEt();
                    }
                    else {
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
                        btnA.setPadding(10,0,10,0);
                        btnB.setPadding(10,0,10,0);
                        btnC.setPadding(10,0,10,0);
                        btnD.setPadding(10,0,10,0);
                        butonlarpasif();
                        yanlisCevap();
                    }
                    renk();
                }
            }
        });

        // Same flow as btnA, with "4" as the winning value and D as the button marked wrong.
        btnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnD.getText() != "") {
                    if (randomdgr == "4") {
                        Float dogru = Float.valueOf((String) tvDogru.getText());
                        tvDogru.setText(Integer.toString((int) (dogru + 1)));
                        listetrk.remove(idx);
                        listeing.remove(idx);
                        tvKalanSoru.setText(listetrk.size()+"");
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
                        btnA.setPadding(10,0,10,0);
                        btnB.setPadding(10,0,10,0);
                        btnC.setPadding(10,0,10,0);
                        btnD.setPadding(10,0,10,0);
                        butonlarpasif();
                        yanlisCevap();
                    }
                }
                renk();
            }
        });
        // Loads a fresh interstitial after each one closes, so a later confirmed exit can show an
        // ad again.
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
    public void onDestroy(){
        super.onDestroy();
        // Releases the speech engine that the most recent sesver call created.
        if (tts != null) tts.shutdown();
    }
    @Override
    public void onResume(){
        super.onResume();
        // The flag is cleared, so a later return to this screen stays here.
        if (exitAfterAd==1) {
            exitAfterAd=0;
            // A confirmed exit that showed an ad finishes here, once the ad's screen closes and
            // this one resumes.
            Intent intent = new Intent(this, AnaEkran.class);
            intent.putExtra("UniteNo",uniteNo);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
        }
    }
    /**
     * Builds a new TextToSpeech engine on every call, after shutting down the previous one, so only
     * the newest engine can reach onInit and the shared field. Speech happens asynchronously in
     * onInit once the engine is ready, so the call returns before anything is spoken.
     */
    private void sesver(final String ses) {
        if (tts != null) tts.shutdown();

        tts=new TextToSpeech(SesliTest.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // If German voice data is missing or unsupported, only an error is logged and
                    // nothing is spoken.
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
                // An empty or null word is replaced by a fixed fallback phrase. QUEUE_FLUSH drops
                // anything still queued on this engine.
                if (ses == null || "".equals(ses)) {
                    ses = "Content not available";
                    tts.speak(ses, TextToSpeech.QUEUE_FLUSH, null);
                } else
                    tts.speak(ses, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
    }

    private void yeniSoru() {
            // The score is written before the new layout. With no wrong answers it is 100
            // outright, which avoids the 0/0 case. Otherwise it is correct*100/(correct+wrong);
            // for example, 3 correct and 1 wrong gives 300/4 = 75.
            if (tvYanlis.getText().toString().equals(String.valueOf(0))) {
                tvPuan.setText(String.valueOf(100));
            } else {
                Float puan = (Float.parseFloat(tvDogru.getText().toString()) * 100) / (Float.parseFloat(tvDogru.getText().toString()) + Float.parseFloat(tvYanlis.getText().toString()));
                Integer yuzdedegerI = Math.round(puan);
                tvPuan.setText(Integer.toString(yuzdedegerI));
            }
        // The loop redraws the whole question whenever two buttons show equal text. It can only
        // finish if listetrkHepsi holds at least four distinct texts, because one of them must
        // differ from the answer on each of the three other buttons.
        do {
            btnA.setText("");
            btnB.setText("");
            btnC.setText("");
            btnD.setText("");

            // listeing must not be empty here, because nextInt(0) throws. sonrakiSoru only calls
            // this method while listetrk, which is the same length as listeing, still has entries.
            idx = new Random().nextInt(listeing.size());
            // Runs on every retry of the loop; each retry's engine replaces the one before it, so
            // only the word of the layout that is kept is spoken.
            sesver(listetrk.get(idx));

            // The answer text sits at the same index as the word just spoken.
            String dgr2 = listeing.get(idx);

            String[] srt = {"1","2","3","4"};
            // Taking the element from srt keeps randomdgr one of the four literal strings that the
            // comparisons below and in the button handlers use.
            randomdgr =  srt[new Random().nextInt(srt.length)];
            if (randomdgr == "1" ){
                btnA.setText(dgr2.toString());
            }
            if (randomdgr == "2"){
                btnB.setText(dgr2.toString());
            }
            if (randomdgr == "3"){
                btnC.setText(dgr2.toString());
            }
            if (randomdgr == "4"){
                btnD.setText(dgr2.toString());
            }
            // The remaining buttons take random entries from listetrkHepsi. That list never
            // shrinks, so a distractor can be an already answered word or even the correct text
            // itself. The loop condition then rejects the layout and draws again.
            if (btnA.getText() == ""){
                int irx = new Random().nextInt(listetrkHepsi.size());
                String dgr3 = listetrkHepsi.get(irx);
                btnA.setText(dgr3.toString());
            }
            if (btnB.getText() == ""){
                int irx = new Random().nextInt(listetrkHepsi.size());
                String dgr3 = listetrkHepsi.get(irx);
                btnB.setText(dgr3.toString());
            }
            if (btnC.getText() == ""){
                int irx = new Random().nextInt(listetrkHepsi.size());
                String dgr3 = listetrkHepsi.get(irx);
                btnC.setText(dgr3.toString());
            }
            if (btnD.getText() == ""){
                int irx = new Random().nextInt(listetrkHepsi.size());
                String dgr3 = listetrkHepsi.get(irx);
                btnD.setText(dgr3.toString());
            }
        } while (btnA.getText().equals(btnB.getText()) || btnA.getText().equals(btnC.getText()) || btnA.getText().equals(btnD.getText()) || btnB.getText().equals(btnC.getText()) || btnB.getText().equals(btnD.getText()) || btnC.getText().equals(btnD.getText()));
    }

    /**
     * Opens the result screen with the final counts and score as trimmed strings, plus the unit
     * number, and closes this screen, whose word lists are now empty.
     */
    private void sonEkranaGec() {
        Intent ii=new Intent(this,SonEkran.class);
        // The counts are passed as text, read straight from the views that hold them.
        ii.putExtra("DOGRU",tvDogru.getText().toString().trim());
        ii.putExtra("YANLIS",tvYanlis.getText().toString().trim());
        ii.putExtra("PUAN",tvPuan.getText().toString().trim());
        ii.putExtra("UniteNo",uniteNo);
        startActivity(ii);
        finish();
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    private void sonrakiSoru() {
        // Hides the next-question button that a wrong answer showed, whether the test goes on or
        // ends.
        btnYeniSoru.setVisibility(View.INVISIBLE);
        // With startValue at 1 this means listetrk is empty. For example, after the last correct
        // answer the size is 0, 0 < 1 holds, and the result screen opens.
        if (listetrk.size()< startValue) {
            sonEkranaGec();
        }
        else {
            yeniSoru();
        }
    }

    private void yanlisCevap() {
        // The wrong count is at least 1 here, so the score division never has a zero divisor. For
        // example, 2 correct and 1 wrong gives 200/3 = 66.67, which rounds to 67.
        btnYeniSoru.setVisibility(View.VISIBLE);
        Float puan = (Float.parseFloat(tvDogru.getText().toString()) * 100) / (Float.parseFloat(tvDogru.getText().toString()) + Float.parseFloat(tvYanlis.getText().toString()));
        Integer yuzdedegerI = Math.round(puan);
        tvPuan.setText(Integer.toString(yuzdedegerI));
        // The listener is replaced on every wrong answer, so only the latest one runs. It restores
        // the default look, unlocks the choices and then asks for the next question.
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
                btnA.setPadding(10,0,10,0);
                btnB.setPadding(10,0,10,0);
                btnC.setPadding(10,0,10,0);
                btnD.setPadding(10,0,10,0);
                butonlaraktif();
                sonrakiSoru();
            }
        });
    }

    /**
     * Runs after a correct answer or a restart. It computes the score, resets the button styles,
     * and moves on through sonrakiSoru.
     */
    private void devamEt() {
        // Math.round works on the unboxed float. For example, 5 correct and 2 wrong gives 500/7 =
        // 71.43, shown as 71. With both counts at 0, the 0/0 float result is NaN, and
        // Math.round(NaN) returns 0.
        Float puan = (Float.parseFloat(tvDogru.getText().toString()) * 100) / (Float.parseFloat(tvDogru.getText().toString()) + Float.parseFloat(tvYanlis.getText().toString()));
        Integer yuzdedegerI = Math.round(puan);
        tvPuan.setText(Integer.toString(yuzdedegerI));
        btnA.setBackgroundResource(R.drawable.secenek_buton);
        btnB.setBackgroundResource(R.drawable.secenek_buton);
        btnC.setBackgroundResource(R.drawable.secenek_buton);
        btnD.setBackgroundResource(R.drawable.secenek_buton);
        btnA.setTextColor(Color.parseColor("#0E103D"));
        btnB.setTextColor(Color.parseColor("#0E103D"));
        btnC.setTextColor(Color.parseColor("#0E103D"));
        btnD.setTextColor(Color.parseColor("#0E103D"));
        btnA.setPadding(10,0,10,0);
        btnB.setPadding(10,0,10,0);
        btnC.setPadding(10,0,10,0);
        btnD.setPadding(10,0,10,0);
        sonrakiSoru();
    }

    private void butonlarpasif() {
        // Called only after a wrong answer. It stays in force until the next-question button or a
        // restart calls butonlaraktif.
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
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The back key opens the same exit confirmation as btnGeri instead of closing the
            // screen directly.
            AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
            alertDialog.setTitle("Testi bitirmeden çıkmak istiyor musunuz?");
            alertDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        exitAfterAd=1;
                    }
                    else{
                        Intent intent = new Intent(SesliTest.this, AnaEkran.class);
                        intent.putExtra("UniteNo",uniteNo);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
                    }
                }});
            alertDialog.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
            // Consumed, so the screen stays until the question is answered.
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Colours all four stat rows by score band: 95 and up, 85 and up, 75 and up, 65 and up, and
     * lower. tvPuan must hold a number, so this relies on yanlisCevap or devamEt having written
     * it first.
     */
    private void renk(){
        // tvPuan must hold plain number text here, or parseFloat throws.
        Float puan = Float.parseFloat(tvPuan.getText().toString());

        // Each band test runs from the highest threshold down. For example, a score of 80 fails
        // the 95 and 85 tests, passes 75, and takes the #007f00 pair. A score of 64 falls through
        // to #000000.
        if (95f <= puan) {
            tvKalanSoru.setTextColor(Color.parseColor("#ff0000"));
            tvKalanSoruText.setTextColor(Color.parseColor("#ff0000"));
        } else {
            if (95f <= puan) {
                tvKalanSoru.setTextColor(Color.parseColor("#00008b"));
                tvKalanSoruText.setTextColor(Color.parseColor("#00008b"));
            } else {
                if (85f <= puan) {
                    tvKalanSoru.setTextColor(Color.parseColor("#7f007f"));
                    tvKalanSoruText.setTextColor(Color.parseColor("#7f007f"));
                } else {
                    if (75f <= puan) {
                        tvKalanSoru.setTextColor(Color.parseColor("#007f00"));
                        tvKalanSoruText.setTextColor(Color.parseColor("#007f00"));
                    } else {
                        if (65f <= puan) {
                            tvKalanSoru.setTextColor(Color.parseColor("#7f3f00"));
                            tvKalanSoruText.setTextColor(Color.parseColor("#7f3f00"));
                        }
                        else
                        {
                            tvKalanSoru.setTextColor(Color.parseColor("#000000"));
                            tvKalanSoruText.setTextColor(Color.parseColor("#000000"));
                        }
                    }
                }
            }
        }

        // The same banding applied to the score row.
        if (95f <= puan) {
            tvPuan.setTextColor(Color.parseColor("#ff0000"));
            tvPuanText.setTextColor(Color.parseColor("#ff0000"));
        } else {
            if (95f <= puan) {
                tvPuan.setTextColor(Color.parseColor("#00008b"));
                tvPuanText.setTextColor(Color.parseColor("#00008b"));
            } else {
                if (85f <= puan) {
                    tvPuan.setTextColor(Color.parseColor("#7f007f"));
                    tvPuanText.setTextColor(Color.parseColor("#7f007f"));
                } else {
                    if (75f <= puan) {
                        tvPuan.setTextColor(Color.parseColor("#007f00"));
                        tvPuanText.setTextColor(Color.parseColor("#007f00"));
                    } else {
                        if (65f <= puan) {
                            tvPuan.setTextColor(Color.parseColor("#7f3f00"));
                            tvPuanText.setTextColor(Color.parseColor("#7f3f00"));
                        }
                        else
                        {
                            tvPuan.setTextColor(Color.parseColor("#000000"));
                            tvPuanText.setTextColor(Color.parseColor("#000000"));
                        }
                    }
                }
            }
        }

        // The same banding applied to the correct-count row.
        if (95f <= puan) {
            tvDogru.setTextColor(Color.parseColor("#ff0000"));
            tvDogruText.setTextColor(Color.parseColor("#ff0000"));
        } else {
            if (95f <= puan) {
                tvDogru.setTextColor(Color.parseColor("#00008b"));
                tvDogruText.setTextColor(Color.parseColor("#00008b"));
            } else {
                if (85f <= puan) {
                    tvDogru.setTextColor(Color.parseColor("#7f007f"));
                    tvDogruText.setTextColor(Color.parseColor("#7f007f"));
                } else {
                    if (75f <= puan) {
                        tvDogru.setTextColor(Color.parseColor("#007f00"));
                        tvDogruText.setTextColor(Color.parseColor("#007f00"));
                    } else {
                        if (65f <= puan) {
                            tvDogru.setTextColor(Color.parseColor("#7f3f00"));
                            tvDogruText.setTextColor(Color.parseColor("#7f3f00"));
                        }
                        else
                        {
                            tvDogru.setTextColor(Color.parseColor("#000000"));
                            tvDogruText.setTextColor(Color.parseColor("#000000"));
                        }
                    }
                }
            }
        }
        // The same banding applied to the wrong-count row, so all four rows share one colour.
        if (95f <= puan) {
            tvYanlis.setTextColor(Color.parseColor("#ff0000"));
            tvYanlisText.setTextColor(Color.parseColor("#ff0000"));
        } else {
            if (95f <= puan) {
                tvYanlis.setTextColor(Color.parseColor("#00008b"));
                tvYanlisText.setTextColor(Color.parseColor("#00008b"));
            } else {
                if (85f <= puan) {
                    tvYanlis.setTextColor(Color.parseColor("#7f007f"));
                    tvYanlisText.setTextColor(Color.parseColor("#7f007f"));
                } else {
                    if (75f <= puan) {
                        tvYanlis.setTextColor(Color.parseColor("#007f00"));
                        tvYanlisText.setTextColor(Color.parseColor("#007f00"));
                    } else {
                        if (65f <= puan) {
                            tvYanlis.setTextColor(Color.parseColor("#7f3f00"));
                            tvYanlisText.setTextColor(Color.parseColor("#7f3f00"));
                        }
                        else {
                            tvYanlis.setTextColor(Color.parseColor("#000000"));
                            tvYanlisText.setTextColor(Color.parseColor("#000000"));
                        }
                    }
                }
            }
        }
    }
}
