// Stand-in for the online translation service that EkleKelime's ÇEVİR buttons call, which can't be
// reached here: a small HTTP server on 127.0.0.1 that serves the same path and answer shape, and
// translates by looking the word up in kelimeler.txt beside this file. Not part of the app.
// Start: java stubs/ceviri/ceviri/CeviriSunucusu.java PORT [WORD_LIST]
package ceviri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CeviriSunucusu {
    private final Map<String, String> turkceden = new HashMap<>();
    private final Map<String, String> almancadan = new HashMap<>();
    private final HttpServer sunucu;

    /** Reads the "türkçe=deutsch" lines of the list and starts serving on 127.0.0.1:port (0: any free port). */
    public CeviriSunucusu(int port, Path kelimeListesi) throws IOException {
        for (String satir : Files.readAllLines(kelimeListesi, StandardCharsets.UTF_8)) {
            String[] cift = satir.split("=", 2);
            if (cift.length == 2) {
                turkceden.put(anahtar(cift[0]), cift[1].trim());
                almancadan.put(anahtar(cift[1]), cift[0].trim());
            }
        }
        sunucu = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        sunucu.createContext("/api/v1.5/tr.json/translate", this::cevir);
        sunucu.start();
    }

    /** The service address to store under the app's "ceviriadresi" setting. */
    public String adres() {
        return "http://127.0.0.1:" + sunucu.getAddress().getPort() + "/api/v1.5/tr.json/translate";
    }

    public void durdur() {
        sunucu.stop(0);
    }

    /** tr-de looks the text up on the Turkish side, de-tr on the German side; unknown text comes back unchanged. */
    private void cevir(HttpExchange istek) throws IOException {
        Map<String, String> parametreler = new HashMap<>();
        String sorgu = istek.getRequestURI().getRawQuery();
        for (String parca : (sorgu == null ? "" : sorgu).split("&")) {
            String[] deger = parca.split("=", 2);
            if (deger.length == 2) {
                parametreler.put(deger[0], URLDecoder.decode(deger[1], StandardCharsets.UTF_8));
            }
        }
        String metin = parametreler.getOrDefault("text", "");
        String dil = parametreler.getOrDefault("lang", "");
        Map<String, String> liste = dil.equals("tr-de") ? turkceden : dil.equals("de-tr") ? almancadan : Map.of();
        String sonuc = liste.getOrDefault(anahtar(metin), metin);
        byte[] govde = ("{\"code\":200,\"lang\":\"" + json(dil) + "\",\"text\":[\"" + json(sonuc) + "\"]}")
                .getBytes(StandardCharsets.UTF_8);
        istek.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        istek.sendResponseHeaders(200, govde.length);
        try (OutputStream cikis = istek.getResponseBody()) {
            cikis.write(govde);
        }
    }

    private static String anahtar(String kelime) {
        return kelime.trim().toLowerCase(Locale.ROOT);
    }

    private static String json(String metin) {
        return metin.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void main(String[] args) throws IOException {
        Path liste = Paths.get(args.length > 1 ? args[1] : "stubs/ceviri/ceviri/kelimeler.txt");
        System.out.println(new CeviriSunucusu(Integer.parseInt(args[0]), liste).adres());
    }
}
