/*
 * Wraps one SQLite table, Kisiler, whose rows hold an id, a Turkish text, an English-side text and
 * a unit number. The nested DatabaseHelper creates the table. Each data method opens a writable
 * connection, runs one query or write, and closes it again, so callers never manage the
 * connection. Lookups by unit read every row and filter in Java. SoruSayisi counts the rows for
 * units 1 to 10. ekranyenile relaunches the word-editing screen for a given unit.
 */
package com.beldafen.ev.almancatest;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class Database {
    private static String DATABASE_NAME = "database.db"; // Veritabanımızın adı
    /**
     * This value is passed to SQLiteOpenHelper. Because onUpgrade is empty, raising it would leave
     * the stored table unchanged.
     */
    private static int VERSION = 1; // Veritabanı versiyonu.

    private Context context;
    private SQLiteOpenHelper dbHelper;
    /**
     * open() sets this and close() releases it. Every data method calls both, so the handle is
     * only valid inside a single method call.
     */
    private SQLiteDatabase db;


    public Database(Context context){
        this.context = context;
        this.dbHelper = new DatabaseHelper(context);
    }

    /**
     * Starts EkleKelime through the context given to the constructor, passing the unit number as
     * "UniteNo".
     */
    public void ekranyenile(int uniteno){
        Intent intent = new Intent(context, EkleKelime.class);
        intent.putExtra("UniteNo", uniteno);
        context.startActivity(intent);
    }


    public Database open(){
        this.db = this.dbHelper.getWritableDatabase();
        return this;
    }

    public void close(){
        // open() must have run first, because db stays null until then.
        this.db.close();
    }

//Veritabani Islemleri

    public void KisiEkle(Kayitlar kayitlar){
        // No id is put into the values, so the AUTOINCREMENT column assigns one. Both texts are
        // trimmed, so getTurkce() and getIngilizce() must not return null.
        open(); // Veritabanını açtık.
        ContentValues cv = new ContentValues(); // İçerikleri tutacak sınıf.
        cv.put("turkce", kayitlar.getTurkce().trim());
        cv.put("ingilizce", kayitlar.getIngilizce().trim());
        cv.put("unite", kayitlar.getUnite());

        this.db.insert("Kisiler", null, cv); // Veritabanına veriyi kaydediyoruz.

        close(); // Veritabanını kapattık.
    }

    public List<Kayitlar> KisiListele(int uniteno){
        open(); // Veritabanını açtık.
        List<Kayitlar> kisiList = new ArrayList<Kayitlar>(); // Bir Kayitlar Dizimiz var.
        // Every row is read, and the unit filter below is applied per row in Java rather than in
        // SQL.
        Cursor cursor = this.db.rawQuery("SELECT * FROM Kisiler", null); // Verileri veritabanından çekiyoruz.

        if(cursor != null && !cursor.isClosed()){ // null veya kullanılmayan bir cursor ise boş liste döndürecek.

            while(cursor.moveToNext()){

                Kayitlar k = new Kayitlar(); // Değer atamaları yapacağımız Kayitlar sınıfı.

                k.setId(cursor.getInt(cursor.getColumnIndex("id"))); // Kişinin id numarasını aldık.
                k.setTurkce(cursor.getString(cursor.getColumnIndex("turkce")));
                k.setIngilizce(cursor.getString(cursor.getColumnIndex("ingilizce")));
                k.setUnite(cursor.getInt(cursor.getColumnIndex("unite")));

                // Only rows of the requested unit are kept. With stored units 1, 2, 1 and uniteno
                // 1, the result holds the two unit-1 rows.
                if(cursor.getInt(cursor.getColumnIndex("unite")) == uniteno) {
                    kisiList.add(k);
                }
            }
            cursor.close(); // Açtığımız cursor'ı kapadık.
        }
        close();
        return kisiList;
    }

    public List<String> turkceliste1(int uniteNo){
        open();
        List<String> turkceList = new ArrayList<>();

        Cursor cursor = this.db.rawQuery("SELECT * FROM Kisiler", null); // Verileri veritabanından çekiyoruz.

        if(cursor != null && !cursor.isClosed()){

            while(cursor.moveToNext()){

                int uniteno = cursor.getInt(cursor.getColumnIndex("unite"));
                String turkce = cursor.getString(cursor.getColumnIndex("turkce"));

                if(uniteno == uniteNo) {
                    // Values are lower-cased and trimmed, so a stored " Word " is returned as
                    // "word".
                    turkceList.add(turkce.toLowerCase().trim());
                }
            }
            cursor.close();
        }
        close();
        return turkceList;
    }

    public List<String> ingilizceliste1(int uniteNo){
        open();
        List<String> ingilizceList = new ArrayList<>();

        Cursor cursor = this.db.rawQuery("SELECT * FROM Kisiler", null); // Verileri veritabanından çekiyoruz.

        if(cursor != null && !cursor.isClosed()){

            while(cursor.moveToNext()){

                int uniteno = cursor.getInt(cursor.getColumnIndex("unite"));
                String ingilizce = cursor.getString(cursor.getColumnIndex("ingilizce"));

                if(uniteno == uniteNo) {
                    // This uses the same scan and unit filter as turkceliste1 and the same
                    // lower-casing and trimming, applied to the ingilizce column.
                    ingilizceList.add(ingilizce.toLowerCase().trim());
                }
            }
            cursor.close();
        }
        close();
        return ingilizceList;
    }

    public List<String> turkceliste11(int uniteNo){
        open();
        List<String> turkceList = new ArrayList<>();

        Cursor cursor = this.db.rawQuery("SELECT * FROM Kisiler", null); // Verileri veritabanından çekiyoruz.

        if(cursor != null && !cursor.isClosed()){

            while(cursor.moveToNext()){

                int uniteno = cursor.getInt(cursor.getColumnIndex("unite"));
                String turkce = cursor.getString(cursor.getColumnIndex("turkce"));

                if(uniteno == uniteNo) {
                    // Unlike turkceliste1, the text is returned exactly as stored, with no case
                    // change or trimming.
                    turkceList.add(turkce);
                }
            }
            cursor.close();
        }
        close();
        return turkceList;
    }

    public void KisiSil(int id){
        open(); // Veritabanını açtık.
        // The numeric id is placed straight into the where clause. An id that matches no row
        // deletes nothing.
        this.db.delete("Kisiler", "id="+id,null); // Veri tabanındaki silmek istediğin kişiyi silmek istiyoruz.
        close();
    }

    public void Unitesil(int unite) {
        open(); // Veritabanını açtık.
        // Removes every row of the given unit in one statement, for example all rows whose unite
        // is 3.
        this.db.delete("Kisiler", "unite="+unite,null); // Ünitedeki tüm kayıtları siliyoruz.
        close();
    }

    public Kayitlar KisiGetir(int id){
        open(); // Veritabanını açtık.

        Kayitlar k = new Kayitlar();

        // Because id is the primary key, at most one row matches. If none does, the fresh Kayitlar
        // is returned as constructed.
        Cursor cursor = this.db.rawQuery("SELECT * FROM Kisiler WHERE id=" + id, null); // Kişinin id değerini GEt

        if(cursor != null && !cursor.isClosed()){

            while(cursor.moveToNext()){

                k.setId(cursor.getInt(cursor.getColumnIndex("id")));
                k.setTurkce(cursor.getString(cursor.getColumnIndex("turkce")));
                k.setIngilizce(cursor.getString(cursor.getColumnIndex("ingilizce")));
                k.setUnite(cursor.getInt(cursor.getColumnIndex("unite")));
            }
            cursor.close();
        }
        close();
        return k;
    }


    /**
     * This does the same single-row lookup by id as KisiGetir and gives the same result.
     */
    public Kayitlar idGetir(int id){
        open();
        Kayitlar k = new Kayitlar();

        Cursor cursor = this.db.rawQuery("SELECT * FROM Kisiler WHERE id=" + id, null);

        if(cursor != null && !cursor.isClosed()){

            while(cursor.moveToNext()){

                k.setId(cursor.getInt(cursor.getColumnIndex("id")));
                k.setTurkce(cursor.getString(cursor.getColumnIndex("turkce")));
                k.setIngilizce(cursor.getString(cursor.getColumnIndex("ingilizce")));
                k.setUnite(cursor.getInt(cursor.getColumnIndex("unite")));
            }
            cursor.close();
        }
        close();
        return k;
    }

    public void KisiGuncelle(Kayitlar kayitlar){
        open();
        ContentValues cv = new ContentValues();

        // Unlike KisiEkle, the texts are written exactly as given, without trimming.
        cv.put("turkce", kayitlar.getTurkce());
        cv.put("ingilizce", kayitlar.getIngilizce());
        cv.put("unite", kayitlar.getUnite());

        // The record's id selects the row to overwrite. If no row has that id, nothing is updated.
        this.db.update("Kisiler", cv, "id=" + kayitlar.getId(), null);
        close();
    }

    public int[] SoruSayisi() {
        open();

        List<Integer> unite1 = new ArrayList<>();
        List<Integer> unite2 = new ArrayList<>();
        List<Integer> unite3 = new ArrayList<>();
        List<Integer> unite4 = new ArrayList<>();
        List<Integer> unite5 = new ArrayList<>();
        List<Integer> unite6 = new ArrayList<>();
        List<Integer> unite7 = new ArrayList<>();
        List<Integer> unite8 = new ArrayList<>();
        List<Integer> unite9 = new ArrayList<>();
        List<Integer> unite10 = new ArrayList<>();


        // Every row is scanned. Any unit outside 1 to 10 matches no branch and is not counted.
        Cursor cursor = this.db.rawQuery("SELECT * FROM Kisiler", null); // Verileri veritabanından çekiyoruz.

        if(cursor != null && !cursor.isClosed()){

            while(cursor.moveToNext()){

                int uniteno = cursor.getInt(cursor.getColumnIndex("unite"));

                if (uniteno == 1){
                    unite1.add(uniteno);
                }
                else if (uniteno == 2){
                    unite2.add(uniteno);
                }
                else if (uniteno == 3){
                    unite3.add(uniteno);
                }
                else if (uniteno == 4){
                    unite4.add(uniteno);
                }
                else if (uniteno == 5){
                    unite5.add(uniteno);
                }
                else if (uniteno == 6){
                    unite6.add(uniteno);
                }
                else if (uniteno == 7){
                    unite7.add(uniteno);
                }
                else if (uniteno == 8){
                    unite8.add(uniteno);
                }
                else if (uniteno == 9){
                    unite9.add(uniteno);
                }
                else if (uniteno == 10){
                    unite10.add(uniteno);
                }
            }
            cursor.close();
        }
        // Index 0 holds unit 1 and index 9 holds unit 10. Stored units 1, 1, 3 and 12 give {2, 0,
        // 1, 0, 0, 0, 0, 0, 0, 0}.
        int[] soruS = {unite1.size(),unite2.size(),unite3.size(),unite4.size(),unite5.size(),
                unite6.size(),unite7.size(),unite8.size(),unite9.size(),unite10.size()};

        close();

        return soruS;
    }





    /**
     * Opens or creates "database.db" at version 1 and defines the Kisiler schema the outer class
     * queries.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper{
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // SQLiteOpenHelper calls this only when the database file does not exist yet, so later
            // schema edits here never reach installed copies.
            db.execSQL("CREATE TABLE [Kisiler](\n" +
                    "    [id] INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                    "    [turkce] TEXT, \n" +
                    "    [ingilizce] TEXT, \n" +
                    "    [unite] INTEGER);");
        }

        /**
         * Left empty, so a version increase runs no migration and keeps the existing table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
