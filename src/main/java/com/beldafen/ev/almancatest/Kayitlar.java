/*
 * Plain holder for one stored word pair: the Turkish word, its counterpart in the Ingilizce field,
 * the unit number it belongs to, and an id, filled through setters before saving.
 */
package com.beldafen.ev.almancatest;

public class Kayitlar {
    private int id,Unite;
    private String Turkce,Ingilizce;

    public int getUnite() {
        return Unite;
    }

    public void setUnite(int unite) {
        Unite = unite;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTurkce() {
        return Turkce;
    }

    public void setTurkce(String turkce) {
        Turkce = turkce;
    }

    public String getIngilizce() {
        return Ingilizce;
    }

    public void setIngilizce(String ingilizce) {
        Ingilizce = ingilizce;
    }}
