/*
 * Screen for adding word pairs to one unit of the word list. It shows the unit's stored pairs in a
 * RecyclerView, saves new lowercased pairs after checking both words against the unit's existing
 * entries, and can delete every pair of the unit. Each of the two translate buttons sends one
 * field's text to an HTTP translation service on a background AsyncTask. The task then writes the
 * "text" member of the JSON reply into the other field. The unit number comes from the launching
 * intent's "UniteNo" extra, is held in uniteNo for every database call, and is passed back when
 * returning to AnaEkran.
 */
package com.beldafen.ev.almancatest;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EkleKelime extends AppCompatActivity {

    EditText turkce, ingilizce;
    Button kaydet;
    Button hepsil;
    Button sayi;
    List<Kayitlar> Kisiler;
    RecyclerView recyclerView;
    /**
     * Unit number taken as 1-based: it indexes the per-unit count array as uniteNo-1 and selects
     * which rows are listed, checked, saved and deleted.
     */
    int uniteNo;
    /**
     * Last text sent for translation from the turkce and ingilizce fields respectively, stored
     * untrimmed.
     */
    String arananKelime, arananKelime1;
    /**
     * Language pair sent with the turkce field's text, whose result is written into ingilizce;
     * trceviriyap is the reverse pair used for the ingilizce field.
     */
    String ingceviriyap = "tr-de";
    String trceviriyap = "de-tr";
    /**
     * Sent as the key query parameter of every translation request.
     */
    String yandexKey="YOUR_YANDEX_API_KEY";
    /**
     * Address of the translation service, kept in the default shared preferences under
     * "ceviriadresi"; while none is saved, the service the app was written for is used.
     */
    String ceviriadresi;
    Button geri, cevirturkce, ceviringilizce;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the list whenever the activity becomes visible, so returning from another screen
        // shows current rows; on first launch the list is built both at the end of onCreate and
        // here.
        update();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekle_kelime);
    getSupportActionBar().hide();
        // The launching intent must carry a "UniteNo" extra of at least 1: without extras
        // getExtras() returns null, and a missing key gives 0, which puts soru[uniteNo-1] out of
        // range.
        uniteNo=getIntent().getExtras().getInt("UniteNo");
        ceviriadresi = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("ceviriadresi", "https://translate.yandex.net/api/v1.5/tr.json/translate");
        recyclerView = findViewById(R.id.listRecycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        turkce = findViewById(R.id.etTurkce);

        ingilizce = findViewById(R.id.etIngilizce);
        kaydet = findViewById(R.id.btnKaydet);
        sayi = findViewById(R.id.btnsayi);
        geri=findViewById(R.id.btnGeri) ;
        hepsil = findViewById(R.id.btnHepsiniSill) ;
        cevirturkce =findViewById(R.id.cevirturkce);
        ceviringilizce = findViewById(R.id.ceviringilizce);


        Database db = new Database(this);
        int soru[] = db.SoruSayisi();
        db.close();

        // Counts are per unit with unit 1 at index 0, so unit 3 shows soru[2].
        sayi.setText("" + soru[uniteNo-1]);
        kaydet.setText("KAYDET");
        ceviringilizce.setText("ÇEVİR");
        cevirturkce.setText("ÇEVİR");

        cevirturkce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(internetbaglantisi()){

                    String url = null;
                    // Blank or whitespace-only input sends no request; the untrimmed text is what
                    // gets encoded.
                    if(!turkce.getText().toString().trim().equals("")) {
                        arananKelime = turkce.getText().toString();
                        String kodlanmisKelime = null;
                        try {
                            // UTF-8 form encoding turns spaces into + and non-ASCII letters into
                            // percent escapes, e.g. "kırmızı elma" becomes
                            // "k%C4%B1rm%C4%B1z%C4%B1+elma".
                            kodlanmisKelime= URLEncoder.encode(arananKelime,"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    // Builds ceviriadresi?key=…&text=…&lang=tr-de; the task runs off the UI thread
                    // and its reply replaces the ingilizce field.
                    url = ceviriadresi+"?key="+yandexKey+"&text="+kodlanmisKelime+"&lang="+ingceviriyap;
                    TranslatorBackgroundTask translatorBackgroundTask = new TranslatorBackgroundTask();
                    translatorBackgroundTask.execute(url);
                    }
                }
                else{

                    Toast.makeText(EkleKelime.this, "İnternet bağlantısı olmadığı için çeviri yapılamıyor... Kelimeleri kendiniz yazarak kayıt yapabilirsiniz...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Mirror of the handler above: translates the ingilizce field with trceviriyap and writes
        // the result into turkce through TranslatorBackgroundTask1.
        ceviringilizce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(internetbaglantisi()){

                    String url = null;
                    if(!ingilizce.getText().toString().trim().equals("")) {
                        arananKelime1 = ingilizce.getText().toString();
                        String kodlanmisKelime = null;
                        try {
                            kodlanmisKelime= URLEncoder.encode(arananKelime1,"utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        url = ceviriadresi+"?key="+yandexKey+"&text="+kodlanmisKelime+"&lang="+trceviriyap;
                        TranslatorBackgroundTask1 translatorBackgroundTask1= new TranslatorBackgroundTask1();
                        translatorBackgroundTask1.execute(url);
                    }
                }
                else{

                    Toast.makeText(EkleKelime.this, "İnternet bağlantısı olmadığı için çeviri yapılamıyor... Kelimeleri kendiniz yazarak kayıt yapabilirsiniz...", Toast.LENGTH_SHORT).show();
                }



            }
        });

        hepsil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        EkleKelime.this);
                builder.setTitle("Uyarı");
                builder.setMessage("Bu testteki tüm kayıtlar silinsin mi?");
                builder.setPositiveButton("Evet",new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Database dataHandler = new Database(EkleKelime.this);
                        // Removes the pairs stored for this unit, then finish() closes the screen
                        // rather than refreshing the list.
                        dataHandler.Unitesil(uniteNo);
                        dataHandler.close();
                        finish();
                    }
                });
                // The listener does nothing; the dialog dismisses itself and nothing is deleted.
                builder.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Database veritabani =new Database(EkleKelime.this);
                // Existing words are fetched for uniteNo only and copied into arrays so they can
                // be sorted and searched.
                String test_ingilizceliste[]=veritabani.ingilizceliste1(uniteNo).toArray(new String[0]);
                String test_turkceliste[]=veritabani.turkceliste1(uniteNo).toArray(new String[0]);

                // binarySearch needs sorted input; without the sort a stored word could be
                // reported as missing.
                Arrays.sort(test_ingilizceliste);
                Arrays.sort(test_turkceliste);
                // Input is lowercased to match the lowercased form saved below, and a hit gives
                // index >= 0. E.g. with sorted ["ev","haus"] and input "Haus", the search for
                // "haus" returns 1 and the save is refused. Surrounding spaces are not trimmed, so
                // " haus" does not match.
                int index=Arrays.binarySearch(test_ingilizceliste,ingilizce.getText().toString().toLowerCase());
                int index1=Arrays.binarySearch(test_turkceliste,turkce.getText().toString().toLowerCase());

                // The empty check runs after both searches but wins over them, so blank input is
                // reported as missing rather than as a duplicate.
                if (turkce.getText().toString().trim().equals("") || ingilizce.getText().toString().trim().equals(""))
                    {
                    Toast.makeText(EkleKelime.this, R.string.kelimeninturkcevedigerdilinigiriniz, Toast.LENGTH_SHORT).show();

                    }
else   if(index>=0){
        Toast.makeText(EkleKelime.this, "'"+ingilizce.getText()+"' kelimesi daha önce sözlüğe eklenmiş",Toast.LENGTH_SHORT).show();

                }

                else   if(index1>=0){
                    Toast.makeText(EkleKelime.this, "'"+turkce.getText()+"' kelimesi daha önce sözlüğe eklenmiş",Toast.LENGTH_SHORT).show();

                }else{

                        // Both words are stored lowercased, which keeps the duplicate check above
                        // consistent for later saves.
                        Kayitlar KisiNesnesi=new Kayitlar();
                        KisiNesnesi.setTurkce(turkce.getText().toString().toLowerCase());
                        KisiNesnesi.setIngilizce(ingilizce.getText().toString().toLowerCase());
                        KisiNesnesi.setUnite(uniteNo);

                        veritabani.KisiEkle(KisiNesnesi);
                        Toast.makeText(EkleKelime.this, "Kelime Eklendi.", Toast.LENGTH_SHORT).show();
                        ingilizce.setText("");
                        turkce.setText("");
                        // Counts are re-read from the still-open database so the button shows the
                        // new total before update() rebuilds the list.
                        int soru[] = veritabani.SoruSayisi();

                        sayi.setText("" + soru[uniteNo-1]);
                        update();

                    }
                // Reached on every branch, including the refused saves, so the database is closed
                // each time.
                veritabani.close();
            }
        });
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts AnaEkran with the same UniteNo extra and a left-to-right slide; this
                // activity is not finished here.
                Intent intent = new Intent(EkleKelime.this, AnaEkran.class);
                intent.putExtra("UniteNo", uniteNo);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

            }
        });
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        update();
    }
    /**
     * Builds a new adapter on each call instead of updating the old one. The cast requires
     * KisiListele to return an ArrayList at runtime, otherwise it throws ClassCastException.
     */
    public void update() {
        Database db = new Database(this);
        Kisiler = db.KisiListele(uniteNo);
        db.close();
        ProductAdapter adapter = new ProductAdapter(this, (ArrayList<Kayitlar>) Kisiler);
        recyclerView.setAdapter(adapter);
    }/***********************Geri tuşu*************************************************************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens AnaEkran with the unit number, then the event still goes to super, so the
        // default back handling runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(EkleKelime.this, AnaEkran.class);
            intent.putExtra("UniteNo", uniteNo);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean internetbaglantisi() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // The null check must come first because getActiveNetworkInfo() returns null with no
        // active network, and each later condition queries it again.
        if (cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true; // if Internet present
        }
        Log.v("Internet", "Internet Connection Not Present");
        return false; // if Internet not Present
    }
    class TranslatorBackgroundTask extends AsyncTask<String,Void,String>
    {

        @Override
        protected String doInBackground(String... strings) {

            // The single argument is the full request URL built by the click handler.
            String metinCevir = strings[0];

            HttpURLConnection urlConnection = null;
            URL url;
            StringBuilder sonuc = new StringBuilder();
            try {
                // open the connection---------------------------------------

                url = new URL(metinCevir);
                urlConnection = (HttpURLConnection) url.openConnection();

                InputStream inputStream = urlConnection.getInputStream();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                // Lines are joined without separators, which a JSON reply does not need.
                while ((line = bufferedReader.readLine()) != null) {
                    sonuc.append(line);

                }
                inputStream.close();
                bufferedReader.close();
                urlConnection.disconnect();


            } catch (IOException e) {
                // On failure whatever was read so far is still returned, possibly empty;
                // onPostExecute treats an empty body as failure.
                e.printStackTrace();
            } finally {
                // Releases the connection and its stream when reading failed part way.
                if (urlConnection != null) urlConnection.disconnect();
            }

            return sonuc.toString();
        }
        @Override
        protected void onPostExecute(String sonuç1) {
            // an empty response means the request failed
            if (sonuç1.isEmpty()) {
                return;
            }
            String sonuc2;
            JsonParser parser = new JsonParser();
            // A non-empty reply is parsed as a JSON object and its "text" member read as a string,
            // on the UI thread.
            JsonElement element = parser.parse(sonuç1);

            sonuc2 = element.getAsJsonObject().get("text").getAsString();

            // Overwrites whatever the user had typed in ingilizce.
            ingilizce.setText(sonuc2);
            Log.i("sonuc",sonuc2);

        }

    }

    /**
     * Same request and parsing as TranslatorBackgroundTask; only the target field differs, here
     * turkce.
     */
    class TranslatorBackgroundTask1 extends AsyncTask<String,Void,String>
    {

        @Override
        protected String doInBackground(String... strings) {

            String metinCevir = strings[0];
            HttpURLConnection urlConnection = null;
            URL url;
            StringBuilder sonuc = new StringBuilder();
            try {
                // open the connection---------------------------------------

                url = new URL(metinCevir);
                urlConnection = (HttpURLConnection) url.openConnection();

                InputStream inputStream = urlConnection.getInputStream();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sonuc.append(line);

                }
                inputStream.close();
                bufferedReader.close();
                urlConnection.disconnect();


            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (urlConnection != null) urlConnection.disconnect();
            }

            return sonuc.toString();
        }
        @Override
        protected void onPostExecute(String sonuç1) {
            // an empty response means the request failed
            if (sonuç1.isEmpty()) {
                return;
            }
            String sonuc2;
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(sonuç1);

            sonuc2 = element.getAsJsonObject().get("text").getAsString();

            // Overwrites the turkce field with the translation.
            turkce.setText(sonuc2);
            Log.i("sonuc",sonuc2);

        }

    }



}
