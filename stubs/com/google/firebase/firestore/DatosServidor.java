package com.google.firebase.firestore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the Cloud Firestore stand-in (stubs/): it loads the server's own collections, the ones the
 * app reads and never writes, from the data file stubs/datos/puntos.tsv (on the classpath as
 * {@code /datos/puntos.tsv}; its header describes the format). build/bases.sh makes the app's three
 * SQLite asset databases from the same file, deriving each field the same way as here, so that a
 * point reads alike in both copies: keep the two in step.
 *
 * <ul>
 * <li>MeridianosES/EN/PT: documents "1001".."1361", one per P row, with every column of the asset
 *     table Meridianos; {@code _ID} is the document id, MERIDIANO_INT a Long (1..14), all else
 *     Strings (flags "TRUE"/"FALSE", GRADO, PROFUNDIDAD, MOXA, VAC, PRECAUCION_ICON digits).</li>
 * <li>PuntosExtraES/EN/PT: one document per X row (ids within 2001..2070), ClaseExtra's fields.</li>
 * <li>ListaMeridianosES/EN/PT: "01".."14" with {@code meridiano}, {@code imagenmeridiano}.</li>
 * <li>CaracteristicasES/EN/PT: "00".."28" with {@code titulo}, in FragmentoListaCaracteristicas's
 *     order.</li>
 * <li>Each D row: one document (here control/suscripcion, {@code activa} = "1").</li>
 * </ul>
 */
public final class DatosServidor {

    /** Where the data file is on the classpath (the build copies stubs/datos there). */
    static final String RECURSO = "/datos/puntos.tsv";

    private static final String[] IDIOMAS = {"es", "en", "pt"};
    private static final String[] SUFIJOS = {"ES", "EN", "PT"};

    // Columns of the data file.
    private static final int TIPO = 0, CLAVE = 1, TEXTO = 2, PINYIN = 5, HANZI = 6, DATOS = 7,
            AGUJA = 8, PRECAUCION = 9, COLUMNAS = 10;

    /** Flags written from a point's categories, in the asset table's column order. */
    private static final String[] BANDERAS_1 = {"SEDACION", "TONIFICACION"};
    private static final String[] BANDERAS_2 = {"YUAN_SOURCE", "JINGWELL_WOOD", "YINGSPRING_FIRE",
            "SHUSTREAM_EARTH", "JINGRIVER_METAL", "LOWER_HE_SEA", "XI_CLEFT", "LUO_CONNECTING",
            "BACK_SHU", "FRONT_MU", "HUI_MEETING", "MASTER_COUPLED", "COMMAND", "FOUR_SEAS",
            "WINDOW_SKY", "JINGWELL_METAL", "YINGSPRING_WATER", "SHUSTREAM_WOOD", "JINGRIVER_FIRE",
            "HESEA_EARTH", "HESEA_WATER", "PATOGENOS_EXOGENOS", "CROSS_DU_MAI", "CROSS_LIV",
            "CROSS_BL", "CROSS_TH", "CROSS_P", "CROSS_UB", "CROSS_KID", "CROSS_SI", "CROSS_LI",
            "CROSS_ST", "CROSS_SP", "CROSS_LU", "CROSS_REN_MAI"};

    /** First id of each extra-point region, as FragmentoListaExtra queries them; 2071 ends the last. */
    private static final int[] INICIO_REGION = {2001, 2015, 2032, 2053, 2065, 2071};

    private DatosServidor() {
    }

    /** Collection path -> document id -> fields, each map in document order. */
    public static Map<String, Map<String, Map<String, Object>>> cargar() {
        List<String[]> filas = leer();

        List<String[]> meridianos = new ArrayList<>();
        Map<String, Integer> numeroMeridiano = new HashMap<>();
        Map<String, String[]> textos = new HashMap<>();
        List<String[]> etiquetas = new ArrayList<>();
        List<String[]> titulos = new ArrayList<>();
        for (String[] f : filas) {
            switch (f[TIPO]) {
                case "M":
                    meridianos.add(f);
                    numeroMeridiano.put(f[CLAVE], meridianos.size());
                    break;
                case "T":
                    textos.put(f[CLAVE], f);
                    break;
                case "E":
                    etiquetas.add(f);
                    break;
                case "C":
                    titulos.add(f);
                    break;
                default:
                    break;
            }
        }

        Map<String, Map<String, Map<String, Object>>> colecciones = new LinkedHashMap<>();
        for (int l = 0; l < IDIOMAS.length; l++) {
            colecciones.put("Meridianos" + SUFIJOS[l], new LinkedHashMap<String, Map<String, Object>>());
        }
        for (int l = 0; l < IDIOMAS.length; l++) {
            colecciones.put("PuntosExtra" + SUFIJOS[l], new LinkedHashMap<String, Map<String, Object>>());
        }

        int id = 0;
        for (String[] f : filas) {
            if (f[TIPO].equals("P")) {
                id++;
                for (int l = 0; l < IDIOMAS.length; l++) {
                    Map<String, Object> doc = punto(f, id, l, meridianos, numeroMeridiano, textos, etiquetas);
                    colecciones.get("Meridianos" + SUFIJOS[l]).put(String.valueOf(1000 + id), doc);
                }
            } else if (f[TIPO].equals("X")) {
                for (int l = 0; l < IDIOMAS.length; l++) {
                    colecciones.get("PuntosExtra" + SUFIJOS[l]).put(f[CLAVE], extra(f, l, textos));
                }
            }
        }

        for (int l = 0; l < IDIOMAS.length; l++) {
            Map<String, Map<String, Object>> lista = new LinkedHashMap<>();
            for (int i = 0; i < meridianos.size(); i++) {
                Map<String, Object> doc = new LinkedHashMap<>();
                doc.put("meridiano", meridianos.get(i)[TEXTO + l]);
                doc.put("imagenmeridiano", meridianos.get(i)[DATOS]);
                lista.put(String.format("%02d", i + 1), doc);
            }
            colecciones.put("ListaMeridianos" + SUFIJOS[l], lista);
        }
        for (int l = 0; l < IDIOMAS.length; l++) {
            Map<String, Map<String, Object>> lista = new LinkedHashMap<>();
            for (int i = 0; i < titulos.size(); i++) {
                Map<String, Object> doc = new LinkedHashMap<>();
                doc.put("titulo", titulos.get(i)[TEXTO + l]);
                lista.put(String.format("%02d", i), doc);
            }
            colecciones.put("Caracteristicas" + SUFIJOS[l], lista);
        }

        for (String[] f : filas) {
            if (f[TIPO].equals("D")) {
                int barra = f[CLAVE].lastIndexOf('/');
                String coleccion = f[CLAVE].substring(0, barra);
                Map<String, Object> doc = new LinkedHashMap<>();
                for (String par : f[DATOS].split(" ")) {
                    int igual = par.indexOf('=');
                    doc.put(par.substring(0, igual), par.substring(igual + 1));
                }
                if (!colecciones.containsKey(coleccion)) {
                    colecciones.put(coleccion, new LinkedHashMap<String, Map<String, Object>>());
                }
                colecciones.get(coleccion).put(f[CLAVE].substring(barra + 1), doc);
            }
        }
        return colecciones;
    }

    /** One standard point in language l: the same fields and values as its row in the asset table. */
    private static Map<String, Object> punto(String[] f, int id, int l, List<String[]> meridianos,
            Map<String, Integer> numeroMeridiano, Map<String, String[]> textos, List<String[]> etiquetas) {
        String codigo = f[CLAVE];
        String prefijo = codigo.replaceAll("[0-9]+$", "");
        String numero = codigo.substring(prefijo.length());
        Integer m = numeroMeridiano.get(prefijo);
        if (m == null) {
            throw new IllegalStateException(RECURSO + ": point " + codigo + " has no meridian row " + prefijo);
        }
        String meridiano = meridianos.get(m - 1)[TEXTO + l];
        String categorias = " " + f[DATOS] + " ";
        String minusculas = codigo.toLowerCase(java.util.Locale.ROOT);
        boolean precaucion = !f[PRECAUCION].equals("-");

        StringBuilder caracteristicas = new StringBuilder();
        for (String[] e : etiquetas) {
            if (categorias.contains(" " + e[CLAVE] + " ")) {
                caracteristicas.append(caracteristicas.length() == 0 ? "" : ". ").append(e[TEXTO + l]);
            }
        }
        String textoCaracteristicas = caracteristicas.length() == 0
                ? plantilla(textos, "sin_caracteristicas", l, numero, meridiano, codigo)
                : caracteristicas.append('.').toString();

        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("_ID", String.valueOf(1000 + id));
        doc.put("NOMCHINO", f[HANZI]);
        doc.put("NOMBRE", f[PINYIN]);
        doc.put("NOM_IDIOMA", f[TEXTO + l]);
        doc.put("IMAGEN_MERIDIANO", meridianos.get(m - 1)[DATOS]);
        doc.put("RENDER_PUNTO", minusculas + "_render");
        doc.put("ILUSTRA_PUNTO", minusculas);
        doc.put("ILUSTRACION", minusculas);
        doc.put("MERIDIANO", meridiano);
        doc.put("MERIDIANO_INT", (long) m);
        doc.put("PUNTO", codigo);
        doc.put("GRADO", f[AGUJA].substring(0, 1));
        doc.put("UBICACION", plantilla(textos, "ubicacion", l, numero, meridiano, codigo));
        doc.put("USOS", plantilla(textos, "usos", l, numero, meridiano, codigo));
        doc.put("CARACTERISTICAS", textoCaracteristicas);
        doc.put("PRECAUCION", precaucion ? "TRUE" : "FALSE");
        for (String b : BANDERAS_1) {
            doc.put(b, categorias.contains(" " + b + " ") ? "TRUE" : "FALSE");
        }
        doc.put("PROFUNDIDAD", f[AGUJA].substring(1, 2));
        doc.put("MOXA", f[AGUJA].substring(2, 3));
        doc.put("VAC", f[AGUJA].substring(3, 4));
        for (String b : BANDERAS_2) {
            doc.put(b, categorias.contains(" " + b + " ") ? "TRUE" : "FALSE");
        }
        doc.put("TEXT_PUNTO", minusculas + "_texto_" + IDIOMAS[l]);
        doc.put("PRECAUCION_TEXT", textoPrecaucion(f, l, textos, numero, meridiano, codigo));
        doc.put("PRECAUCION_ICON", precaucion ? "1" : "0");
        return doc;
    }

    /** One extra point in language l, with ClaseExtra's fields. */
    private static Map<String, Object> extra(String[] f, int l, Map<String, String[]> textos) {
        int id = Integer.parseInt(f[CLAVE]);
        int r = 0;
        while (r < 5 && id >= INICIO_REGION[r + 1]) {
            r++;
        }
        if (id < INICIO_REGION[0] || r == 5) {
            throw new IllegalStateException(RECURSO + ": extra point id " + id + " outside 2001..2070");
        }
        String region = plantilla(textos, "region" + (r + 1), l, "", "", "");
        String codigo = f[DATOS];
        boolean precaucion = !f[PRECAUCION].equals("-");
        String imagen = codigo.toLowerCase(java.util.Locale.ROOT).replace('-', '_');

        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("_ID", f[CLAVE]);
        doc.put("NOMBRE", f[PINYIN]);
        doc.put("NOMCHINO", f[HANZI]);
        doc.put("NOM_IDIOMA", f[TEXTO + l]);
        doc.put("CARACTERISTICAS", plantilla(textos, "extra_caracteristicas", l, "", region, codigo));
        doc.put("PROFUNDIDAD", f[AGUJA].substring(1, 2));
        doc.put("UBICACION", plantilla(textos, "extra_ubicacion", l, "", region, codigo)
                .replace("{region}", region));
        doc.put("USOS", plantilla(textos, "usos", l, "", region, codigo));
        doc.put("PRECAUCION", precaucion ? "TRUE" : "FALSE");
        doc.put("IMAGEN", imagen);
        doc.put("IMAGEN_URL", imagen);
        doc.put("MOXA", f[AGUJA].substring(2, 3));
        doc.put("PRECAUCION_ICON", precaucion ? "1" : "0");
        doc.put("MERIDIANO", region);
        doc.put("GRADO", f[AGUJA].substring(0, 1));
        doc.put("PRECAUCION_TEXT", textoPrecaucion(f, l, textos, "", region, codigo));
        doc.put("VAC", f[AGUJA].substring(3, 4));
        return doc;
    }

    /** The prec_KIND templates of the row's precaucion kinds, joined by a space; "" for none. */
    private static String textoPrecaucion(String[] f, int l, Map<String, String[]> textos,
            String numero, String meridiano, String codigo) {
        if (f[PRECAUCION].equals("-")) {
            return "";
        }
        StringBuilder texto = new StringBuilder();
        for (String clase : f[PRECAUCION].split(" ")) {
            texto.append(texto.length() == 0 ? "" : " ")
                    .append(plantilla(textos, "prec_" + clase, l, numero, meridiano, codigo));
        }
        return texto.toString();
    }

    /** Template clave in language l with {n}, {meridiano} and {codigo} filled in. */
    private static String plantilla(Map<String, String[]> textos, String clave, int l,
            String numero, String meridiano, String codigo) {
        String[] t = textos.get(clave);
        if (t == null) {
            throw new IllegalStateException(RECURSO + ": no T row " + clave);
        }
        return t[TEXTO + l].replace("{n}", numero).replace("{meridiano}", meridiano).replace("{codigo}", codigo);
    }

    /** The data rows of the file (comments and blank lines skipped), each with its 10 columns. */
    private static List<String[]> leer() {
        List<String[]> filas = new ArrayList<>();
        try (InputStream in = DatosServidor.class.getResourceAsStream(RECURSO);
             BufferedReader lector = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String linea;
            int n = 0;
            while ((linea = lector.readLine()) != null) {
                n++;
                if (linea.endsWith("\r")) {
                    linea = linea.substring(0, linea.length() - 1);
                }
                if (linea.isEmpty() || linea.startsWith("#")) {
                    continue;
                }
                String[] f = linea.split("\t", -1);
                if (f.length != COLUMNAS) {
                    throw new IllegalStateException(RECURSO + ":" + n + ": expected " + COLUMNAS
                            + " tab-separated columns, found " + f.length);
                }
                filas.add(f);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RECURSO, e);
        }
        return filas;
    }
}
