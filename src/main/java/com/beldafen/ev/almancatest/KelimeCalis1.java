/*
 * Runs a flashcard drill over the words of one unit, whose number arrives in the UniteNo extra.
 * onCreate loads the word lists from Database and sends the user back to AnaEkran when there are
 * fewer than five. Otherwise each press of the next button alternates between showing a random
 * front word, spoken aloud when sound is on, and revealing its matching word, after which that
 * pair is removed. When the lists run out, or on restart, they are reloaded from the database and
 * the counter is reset. Leaving asks for confirmation and, when an interstitial ad is loaded,
 * shows it and navigates in onResume.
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

public class KelimeCalis1 extends AppCompatActivity {

    String randomdgr;
    /**
     * Index of the card on screen: birinciEkran sets it, and ikinciEkran and the removal on the
     * next press use it, so it must not change between the two presses.
     */
    int idx;
    TextView tvSoru,tvKalanSoru,tvKalanSoruText,tvSoru1;
    Button btnYeniSoru,btnGeri,btnses,btnTekrarBaslat;
    int pageStep = 1;
    /**
     * Press counter whose parity picks the step: odd shows a new front word, even reveals the
     * answer and removes the pair. Resetting it to 0 makes the next press show a front word.
     */
    int sayac=0;
    /**
     * Loaded once in onCreate; its size is both the five-word minimum check and the count shown
     * after a restart, since the restart paths do not reload it.
     */
    List<String> Liste1;
    List<String> listetrk;
    List<String> listeingHepsi;
    /**
     * Must stay index-aligned with listetrk and the same length, because one idx drawn from this
     * list's size is used on both lists and both lose the same position.
     */
    List<String> listeing;
    List<String> Liste2;
    String[] DogruCevap = new String[]{"1","2","3","4"};
    int uniteNo;
    SharedPreferences preferences;
    SharedPreferences.Editor editor = null;
    TextToSpeech tts;
    String text;
    private InterstitialAd mInterstitialAd;
    /**
     * Set to 1 when an interstitial is shown on exit, so onResume performs the navigation once the
     * ad is gone.
     */
    int leaveAfterAd = 0;
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kelime_calis);
        getSupportActionBar().hide();

        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.app_gecis_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Bundle extras = getIntent().getExtras();;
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

        // A missing preference reads as the empty string and falls into the else branch, so sound
        // is on by default. The button text "0" or "1" then serves as the live sound state read by
        // sesver and the toggle.
        String sesdrm = preferences.getString("sesdurumu","");
        if (sesdrm.equals("0"))
        {
            btnses.setBackgroundResource(R.drawable.seskapa);
            btnses.setText("0");
        }
        else
        {
            btnses.setBackgroundResource(R.drawable.sesac);
            btnses.setText("1");
        }

        btnGeri.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(KelimeCalis1.this);
                alertDialog.setTitle("Kelime kartlarından çıkmak istiyor musunuz?");
                alertDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // With a loaded ad, navigation waits for onResume through leaveAfterAd;
                        // without one, AnaEkran starts at once.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            leaveAfterAd = 1;
                        } else {
                            Intent in = new Intent(KelimeCalis1.this, AnaEkran.class);
                            in.putExtra("UniteNo", uniteNo);
                            startActivity(in);
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }
                    }
                });
                alertDialog.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });

        Database d = new Database(this);
        Liste1  = d.turkceliste1(uniteNo);
        Liste2 = d.turkceliste1(uniteNo);
        d.close ();

        // With fewer than five words the drill cannot start: a toast explains this, AnaEkran is
        // opened and this activity finishes. The button listeners in the else branch are then
        // never installed.
        if (5>Liste1.size())
        {
            Toast.makeText(this, "Kelime kartlarını başlatabilmek için en az beş kelime ekleyiniz", Toast.LENGTH_SHORT).show();
            Intent in = new Intent(KelimeCalis1.this, AnaEkran.class);
            in.putExtra("UniteNo", uniteNo);
            startActivity(in);
            finish();
        }
        else
        {
            tvKalanSoru.setText(Integer.toString(Liste1.size()));
            // listetrk supplies the front words and listeing the answers; both are consumed as
            // cards are removed, so they hold what is left of the current round.
            listetrk  = d.ingilizceliste1(uniteNo);
            listeingHepsi = d.ingilizceliste1(uniteNo);
            listeing = d.turkceliste1(uniteNo);
            d.close ();

            btnTekrarBaslat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(KelimeCalis1.this);
                    alertDialog.setTitle("Kelime kartları yeniden başlatılsın mı?");
                    alertDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Restart rebuilds both working lists from a fresh Database, so cards
                            // removed so far come back.
                            Database d = new Database(KelimeCalis1.this);
                            listetrk  = d.ingilizceliste1(uniteNo);
                            listeingHepsi = d.ingilizceliste1(uniteNo);
                            listeing = d.turkceliste1(uniteNo);
                            d.close ();
                            tvKalanSoru.setText(Integer.toString(Liste1.size()));
                            tvSoru.setText("");
                            tvSoru1.setText("");
                            // With sayac at 0 the next press is odd and starts a new front word
                            // instead of revealing an answer.
                            sayac = 0;
                        }
                    });
                    alertDialog.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining a restart here leaves the screen straight away, without
                            // the ad step the exit dialog uses.
                            Intent in = new Intent(KelimeCalis1.this, AnaEkran.class);
                            in.putExtra("UniteNo", uniteNo);
                            startActivity(in);
                            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        }
                    });
                    alertDialog.show();
                }
            });

            btnses.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    editor = preferences.edit();
                    // Toggles by the button text and commits the new value at once, so the next
                    // sesver call and later visits to this screen see it.
                    if (btnses.getText().equals("1"))
                    {
                        btnses.setText("0");
                        btnses.setBackgroundResource(R.drawable.seskapa);
                        editor.putString("sesdurumu", "0");
                        editor.commit();
                    }
                    else {
                        btnses.setText("1");
                        btnses.setBackgroundResource(R.drawable.sesac);
                        editor.putString("sesdurumu", "1");
                        editor.commit();
                    }
                }
            });

            btnYeniSoru.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    tvSoru1.setText("");
                    // Example with five cards: presses 1 and 2 show a word and then its answer,
                    // dropping the count from 5 to 4. Press 11 is odd with an empty list and opens
                    // the restart dialog.
                    sayac = sayac + 1;
                    if (sayac % 2 == 1)
                    {
                        // On an odd press the count is taken before any removal, so it still
                        // includes the card about to be shown.
                        tvKalanSoru.setText(""+listetrk.size());
                        if (listetrk.size() <1)
                        {

                            yenidenBaslatSor();
                        }
                        else {
                            birinciEkran ();
                        }
                    }
                    else
                    {
                        // Needed because a press can arrive while the list is empty, for example
                        // after the restart dialog was dismissed. Without this check idx would
                        // point past the end.
                        if (listetrk.size() <1)
                        {

                            yenidenBaslatSor();
                        }
                        else {

                            // The answer is read before the removal, because removing first would
                            // shift or drop the element at idx.
                            ikinciEkran ();
                            listetrk.remove(idx);
                            listeing.remove(idx);
                            tvKalanSoru.setText(""+listetrk.size());
                        }
                    }
                }

            });
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the next interstitial as soon as one closes, so a later exit can show an
                // ad again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the engine created by the last sesver call, if any.
        if (tts != null) tts.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The ad has been closed and this screen is visible again, so the pending exit to the main
        // screen is done now, once: the flag is cleared so a later return here stays.
        if (leaveAfterAd == 1) {
            leaveAfterAd = 0;
            Intent in = new Intent(KelimeCalis1.this, AnaEkran.class);
            in.putExtra("UniteNo", uniteNo);
            startActivity(in);
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key runs the same exit dialog as btnGeri.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(KelimeCalis1.this);
            alertDialog.setTitle("Kelime kartlarından çıkmak istiyor musunuz?");
            alertDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                        leaveAfterAd = 1;
                    } else {
                        Intent in = new Intent(KelimeCalis1.this, AnaEkran.class);
                        in.putExtra("UniteNo", uniteNo);
                        startActivity(in);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }
                }
            });
            alertDialog.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            alertDialog.show();
            // Consumed, so the screen stays until the dialog is answered.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void birinciEkran() {


        // Precondition: the lists are non-empty, because Random.nextInt throws
        // IllegalArgumentException for a bound of 0. Callers ensure this by checking
        // listetrk.size() first.
        Random rnd = new Random();

        // generates the random start number
        idx = rnd.nextInt(listeing.size());



            String dogru = listetrk.get(idx);
            tvSoru.setText("" + dogru);
            Animation an = AnimationUtils.loadAnimation(KelimeCalis1.this, R.anim.slide_from_right);
            tvSoru.startAnimation(an);
            // Speaks the front word only; the revealed answer is never spoken.
            sesver(listetrk.get(idx));

    }


    private void ikinciEkran() {

        String cevap = listeing.get(idx);
        tvSoru1.setText("" + cevap);

    }

    /**
     * Shown when the current round is used up. Yes reloads the lists just like btnTekrarBaslat,
     * and No leaves the screen, with the ad when one is ready, and clears both card texts.
     */
    private void yenidenBaslatSor() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(KelimeCalis1.this);
        alertDialog.setTitle("Kelime kartları yeniden başlatılsın mı?");
        alertDialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Database d = new Database(KelimeCalis1.this);
                listetrk  = d.ingilizceliste1(uniteNo);
                listeingHepsi = d.ingilizceliste1(uniteNo);
                listeing = d.turkceliste1(uniteNo);
                d.close ();
                // The count comes from Liste1, which was loaded in onCreate and is not refreshed
                // here.
                tvKalanSoru.setText(Integer.toString(Liste1.size()));
                tvSoru.setText("");
                tvSoru1.setText("");
                sayac = 0;
            }
        });
        alertDialog.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    leaveAfterAd = 1;
                } else {
                    Intent in = new Intent(KelimeCalis1.this, AnaEkran.class);
                    in.putExtra("UniteNo", uniteNo);
                    startActivity(in);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
                tvSoru.setText("");
                tvSoru1.setText("");
            }
        });

        alertDialog.show();
    }

    /**
     * Speaks only when the button text is "1". A new TextToSpeech engine is created on each call,
     * after the previous one is shut down, and speech starts only in its asynchronous onInit
     * callback.
     */
    private void sesver(String ses) {
        if (btnses.getText().equals("1")) {
            // Only one engine is kept: the previous one is shut down before it is replaced, so an
            // unfinished utterance stops.
            if (tts != null) tts.shutdown();

            tts = new TextToSpeech(KelimeCalis1.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // Speaks only when the German voice data is installed and supported;
                        // otherwise the failure is only logged and nothing is spoken.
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

                    // A null or empty word is replaced by a fixed English phrase. QUEUE_FLUSH
                    // drops anything still queued on this engine.
                    if (ses == null || "".equals(ses)) {
                        ses = "Content not available";
                        tts.speak(ses, TextToSpeech.QUEUE_FLUSH, null);
                    } else
                        tts.speak(ses, TextToSpeech.QUEUE_FLUSH, null);
                }
            });
        }
    }
}
