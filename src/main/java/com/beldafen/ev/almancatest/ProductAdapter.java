/*
 * Shows word pairs from the database as rows with delete and edit icons, and carries out both
 * actions from each row's view holder. The adapter owns the displayed list and a parallel list of
 * database ids, and each bind rewrites the id at its position. Deleting asks for confirmation,
 * removes the row by id and drops that position from both lists. Editing opens a dialog prefilled
 * from the last bind, rejects blank input or a word already in the same unit, then stores the
 * edited pair and deletes the old one.
 */
package com.beldafen.ev.almancatest;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter that lists word pairs (Kayitlar) in a RecyclerView. idListesi holds the database id of
 * each row at the row's adapter position, and later lookups index it by that position.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
    ArrayList<Kayitlar> mProductList;
    List<Integer> idListesi = new ArrayList<>();
    /**
     * Shared by every holder of this adapter: each bind overwrites it with the row's id and a
     * confirmed delete sets it again, so it holds whichever id was touched last, not a per-row
     * value.
     */
    int id;

    LayoutInflater inflater;
    private Context mContext;

    /**
     * The passed list object itself becomes mProductList, so removals made here change the
     * caller's list too. Ids are copied in list order so that idListesi.get(p) matches
     * mProductList.get(p).
     */
    public ProductAdapter(Context ctx, ArrayList<Kayitlar> Kayitlar){
        inflater = LayoutInflater.from(ctx);
        this.mProductList = Kayitlar;
        this.mContext = ctx;
        for (Kayitlar k : Kayitlar) idListesi.add(k.getId());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.list_row,parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Kayitlar Kayitlar = mProductList.get(position);
        holder.setData(Kayitlar,position);
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView turkce;
        private TextView ingilizce;
        ImageView deleteproduct;
        ImageView updateproduct;
        /**
         * Position captured at click time; the Güncelle handler reads the id through it after the
         * dialog is already on screen.
         */
        int lpozis = RecyclerView.NO_POSITION;
        String tur,ing;

        public MyViewHolder(View itemView) {
            super(itemView);
            turkce = itemView.findViewById(R.id.turkce);
            ingilizce = itemView.findViewById(R.id.ingilizce);
            deleteproduct = itemView.findViewById(R.id.deleteproduct);
            // The holder listens to both icons, and onClick tells them apart by the view it
            // receives.
            deleteproduct.setOnClickListener(this);
            updateproduct = itemView.findViewById(R.id.updateproduct);
            updateproduct.setOnClickListener(this);
        }


        /**
         * Fills the row's two text views and keeps the pair in tur and ing so the edit dialog can
         * prefill them. A bind writes the row's id at its position in idListesi, so a rebind
         * leaves the list as long as the rows.
         */
        public void setData(Kayitlar current, int position) {
            turkce.setText(current.getTurkce());
            ingilizce.setText(current.getIngilizce());
            id = current.getId();
            tur= current.getTurkce();
            ing= current.getIngilizce();

            idListesi.set(position, id);
        }

        @Override
        public void onClick(View view) {

            // getLayoutPosition returns NO_POSITION while the row is not laid out, so both
            // branches ignore clicks at that moment.
            if(getLayoutPosition() != RecyclerView.NO_POSITION && view==deleteproduct){
                lpozis = getLayoutPosition();
                deleteproduct(getLayoutPosition());

            }
            if(getLayoutPosition() != RecyclerView.NO_POSITION && view==updateproduct){
                lpozis = getLayoutPosition();
                updateproduct();
            }
        }

        /**
         * The database row and the displayed list change only when "Tamam" is pressed. "İptal"
         * leaves the database, the list and the adapter untouched.
         */
        private void deleteproduct(final int position) {
            AlertDialog.Builder builder=new AlertDialog.Builder(mContext);

            builder.setMessage("Kayıt silinecek!");
            builder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Database.DatabaseHelper databaseHelper=new Database.DatabaseHelper(mContext);
                    // The id is read through the position captured when the icon was clicked,
                    // before the lists change below.
                    id=idListesi.get(position);
                    SQLiteDatabase db= databaseHelper.getWritableDatabase();
                    db.delete("Kisiler","id" +"="+id,null);

                    // Removing the same index from idListesi and mProductList keeps the two lists
                    // aligned; for example, deleting at 2 in a list of 5 moves former rows 3 and 4
                    // to positions 2 and 3.
                    idListesi.remove(position);
                    databaseHelper.close();
                    mProductList.remove(position);
                    notifyItemRemoved(position);
                    // Rows from the removed position to the end now have new positions, so they
                    // are told to rebind, and setData then writes their ids into the shifted slots
                    // of idListesi.
                    notifyItemRangeChanged(position, mProductList.size());
                }
            });
            builder.setNegativeButton("İptal", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            AlertDialog dialog= builder.create();
            dialog.show();
        }

        private void updateproduct() {
            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(mContext);
            @SuppressLint("InflateParams") View view = layoutInflaterAndroid.inflate(R.layout.dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setView(view);
            builder.setCancelable(false);

            final EditText etgirist = view.findViewById(R.id.etGirist);
            final EditText etgirisi = view.findViewById(R.id.etGirisi);

            etgirisi.setText(ing);
            etgirist.setText(tur);

            builder.setTitle("Güncelleme ekranı");
            builder.setNegativeButton("İptal", null);
            builder.setPositiveButton("Güncelle", new DialogInterface.OnClickListener() {
                // These initializers run once, when the listener is built while the dialog is
                // being set up, so kisi is the record at the row's layout position at that moment;
                // only its unit number is used below.
                Database db=new Database(mContext);
                int id=idListesi.get(getLayoutPosition());
                final Kayitlar kisi= db.KisiGetir(id);
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Database db=new Database(mContext);
                    // Re-read through lpozis, the position saved by onClick, rather than through
                    // the initializer above, which ran while the dialog was being built.
                    id=idListesi.get(lpozis);

                    int ünite=kisi.getUnite();

                    List<String> list1 = db.ingilizceliste1(ünite);
                    List<String> list2 = db.turkceliste1(ünite);

                    String[] test_ingilizceliste = list1.toArray(new String[0]);
                    String[] test_turkceliste = list2.toArray(new String[0]);

                    // Arrays.binarySearch needs a sorted array; a non-negative result means the
                    // lowercased input is already among the unit's words.
                    Arrays.sort(test_ingilizceliste);
                    Arrays.sort(test_turkceliste);

                    int index= Arrays.binarySearch(test_ingilizceliste, etgirisi.getText().toString().toLowerCase());
                    int index1= Arrays.binarySearch(test_turkceliste, etgirist.getText().toString().toLowerCase());

                    // Checks run in order, so only the first failing one shows a toast. A word
                    // found by the search is rejected only when the text differs from the
                    // prefilled value as typed: leaving an existing word unchanged gives index >=
                    // 0 but equal text, so it passes.
                    if (etgirisi.getText().toString().trim().equals("") || etgirist.getText().toString().trim().equals("")) {
                        Toast.makeText(mContext, "Kelimenin Türkçe ve diğer dil kısımlarını boş bırakmayınız", Toast.LENGTH_SHORT).show();

                    } else if (index >= 0 && !String.valueOf(etgirisi.getText()).equals(ing)) {
                        Toast.makeText(mContext, "'"+etgirisi.getText()+"' kelimesi daha önce sözlüğe eklenmiş", Toast.LENGTH_SHORT).show();
                    }else if (index1 >= 0 && !String.valueOf(etgirist.getText()).equals(tur)) {
                        Toast.makeText(mContext, "'"+etgirist.getText()+"' kelimesi daha önce sözlüğe eklenmiş", Toast.LENGTH_SHORT).show();

                    }else{

                        // The update inserts a new pair into the same unit and then deletes the
                        // old id, so the edited word ends up with a new id.
                        Kayitlar c=new Kayitlar();

                        c.setTurkce(etgirist.getText().toString().toLowerCase());
                        c.setIngilizce(etgirisi.getText().toString().toLowerCase());
                        c.setUnite(ünite);
                        db.KisiEkle(c);

                        Toast.makeText(mContext,"Kelime Güncellendi.",Toast.LENGTH_SHORT).show();
                        ingilizce.setText("");
                        turkce.setText("");

                        db.KisiSil(id);
                        idListesi.remove(getLayoutPosition());
                        db.close();
                        db.ekranyenile(ünite);

                    }
                    // Runs after every branch, including the rejected ones, so the Database opened
                    // for this click is closed either way.
                    db.close();

                }
            });
            builder.show();
        }

            }
        }
