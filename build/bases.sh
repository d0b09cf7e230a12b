#!/bin/bash
# Makes the three SQLite asset databases (meridianos_app_17_es.db, _en.db, _pt.db) that
# MeridianosDBAdapter opens, from the point table that the Firestore stand-in also loads.
# Usage: bases.sh DATA_FILE OUTPUT_DIR   (DATA_FILE: stubs/datos/puntos.tsv, its format is described
# in its header). Needs only bash and the sqlite3 shell (3.25 or later, with the JSON functions).
# Every field is derived the same way as in DatosServidor.java (keep the two in step):
#   _ID = order of the P rows (1..361), PUNTO = code, ILUSTRA_PUNTO = ILUSTRACION = lower-case code,
#   RENDER_PUNTO = code_render, TEXT_PUNTO = code_texto_LANG, MERIDIANO / MERIDIANO_INT /
#   IMAGEN_MERIDIANO from the M row of the code's prefix, flags TRUE/FALSE from the categories,
#   GRADO / PROFUNDIDAD / MOXA / VAC from the digits of aguja, texts from the T templates.
set -euo pipefail

if [ $# -ne 2 ]; then
    echo "usage: $0 DATA_FILE OUTPUT_DIR" >&2
    exit 2
fi
fuente=$1
salida=$2
mkdir -p "$salida"

# The data lines only (no comments, no blank lines), each checked for its 10 columns.
tmp=$(mktemp)
trap 'rm -f "$tmp"' EXIT
tab=$'\t'
n=0
while IFS= read -r linea || [ -n "$linea" ]; do
    n=$((n + 1))
    linea=${linea%$'\r'}
    [[ -z $linea || $linea == \#* ]] && continue
    tabs=${linea//[^$tab]/}
    if [ ${#tabs} -ne 9 ]; then
        echo "$fuente:$n: expected 10 tab-separated columns, found $(( ${#tabs} + 1 ))" >&2
        exit 1
    fi
    printf '%s\n' "$linea"
done < "$fuente" > "$tmp"

# Category flags written from the datos column (PRECAUCION comes from the precaucion column), in
# MeridianosDBAdapter's column order: the first two come right after PRECAUCION, the rest after VAC.
banderas1=(SEDACION TONIFICACION)
banderas=(YUAN_SOURCE JINGWELL_WOOD YINGSPRING_FIRE SHUSTREAM_EARTH
    JINGRIVER_METAL LOWER_HE_SEA XI_CLEFT LUO_CONNECTING BACK_SHU FRONT_MU HUI_MEETING
    MASTER_COUPLED COMMAND FOUR_SEAS WINDOW_SKY JINGWELL_METAL YINGSPRING_WATER SHUSTREAM_WOOD
    JINGRIVER_FIRE HESEA_EARTH HESEA_WATER PATOGENOS_EXOGENOS CROSS_DU_MAI CROSS_LIV CROSS_BL
    CROSS_TH CROSS_P CROSS_UB CROSS_KID CROSS_SI CROSS_LI CROSS_ST CROSS_SP CROSS_LU CROSS_REN_MAI)
bandera() { echo ", CASE WHEN instr(cat, ' $1 ') > 0 THEN 'TRUE' ELSE 'FALSE' END"; }
columnas_banderas1="" valores_banderas1="" columnas_banderas="" valores_banderas=""
for b in "${banderas1[@]}"; do columnas_banderas1+=", $b TEXT"; valores_banderas1+=$(bandera "$b"); done
for b in "${banderas[@]}"; do columnas_banderas+=", $b TEXT"; valores_banderas+=$(bandera "$b"); done

for L in es en pt; do
    db="$salida/meridianos_app_17_$L.db"
    rm -f "$db"
    # A template with {n}, {meridiano} and {codigo} filled in for the current point.
    tpl() { echo "replace(replace(replace((SELECT txt FROM t WHERE t.clave = $1), '{n}', num), '{meridiano}', mnom), '{codigo}', clave)"; }
    sqlite3 -bail "$db" <<SQL
CREATE TABLE f (tipo TEXT, clave TEXT, es TEXT, en TEXT, pt TEXT, pinyin TEXT, hanzi TEXT,
                datos TEXT, aguja TEXT, precaucion TEXT);
.mode tabs
.import '$tmp' f
CREATE TABLE Meridianos (
    _ID INTEGER PRIMARY KEY, NOMCHINO TEXT, NOMBRE TEXT, NOM_IDIOMA TEXT, IMAGEN_MERIDIANO TEXT,
    RENDER_PUNTO TEXT, ILUSTRA_PUNTO TEXT, ILUSTRACION TEXT, MERIDIANO TEXT, MERIDIANO_INT TEXT,
    PUNTO TEXT, GRADO TEXT, UBICACION TEXT, USOS TEXT, CARACTERISTICAS TEXT, PRECAUCION TEXT $columnas_banderas1,
    PROFUNDIDAD TEXT, MOXA TEXT, VAC TEXT $columnas_banderas,
    TEXT_PUNTO TEXT, PRECAUCION_TEXT TEXT, PRECAUCION_ICON TEXT);
INSERT INTO Meridianos (_ID, NOMCHINO, NOMBRE, NOM_IDIOMA, IMAGEN_MERIDIANO, RENDER_PUNTO,
    ILUSTRA_PUNTO, ILUSTRACION, MERIDIANO, MERIDIANO_INT, PUNTO, GRADO, UBICACION, USOS,
    CARACTERISTICAS, PRECAUCION $(printf ', %s' "${banderas1[@]}"), PROFUNDIDAD, MOXA, VAC
    $(printf ', %s' "${banderas[@]}"),
    TEXT_PUNTO, PRECAUCION_TEXT, PRECAUCION_ICON)
WITH m AS (SELECT row_number() OVER (ORDER BY rowid) AS n, clave, $L AS nombre, datos AS img
           FROM f WHERE tipo = 'M'),
     t AS (SELECT clave, $L AS txt FROM f WHERE tipo = 'T'),
     p AS (SELECT row_number() OVER (ORDER BY f.rowid) AS id, f.clave, $L AS nom, pinyin, hanzi,
                  ' ' || datos || ' ' AS cat, aguja, precaucion,
                  substr(f.clave, length(rtrim(f.clave, '0123456789')) + 1) AS num,
                  rtrim(f.clave, '0123456789') AS pre
           FROM f WHERE tipo = 'P'),
     q AS (SELECT p.*, m.n AS mint, m.nombre AS mnom, m.img AS mimg FROM p JOIN m ON m.clave = p.pre)
SELECT id, hanzi, pinyin, nom, mimg, lower(clave) || '_render', lower(clave), lower(clave), mnom,
    mint, clave, substr(aguja, 1, 1), $(tpl "'ubicacion'"), $(tpl "'usos'"),
    coalesce((SELECT group_concat(l, '. ') || '.'
              FROM (SELECT e.$L AS l FROM f e
                    WHERE e.tipo = 'E' AND instr(q.cat, ' ' || e.clave || ' ') > 0 ORDER BY e.rowid)),
             $(tpl "'sin_caracteristicas'")),
    CASE WHEN precaucion <> '-' THEN 'TRUE' ELSE 'FALSE' END $valores_banderas1,
    substr(aguja, 2, 1), substr(aguja, 3, 1), substr(aguja, 4, 1) $valores_banderas,
    lower(clave) || '_texto_$L',
    coalesce((SELECT group_concat(x, ' ')
              FROM (SELECT $(tpl "'prec_' || j.value") AS x
                    FROM json_each('["' || replace(q.precaucion, ' ', '","') || '"]') j
                    WHERE q.precaucion <> '-' ORDER BY j.key)), ''),
    CASE WHEN precaucion <> '-' THEN '1' ELSE '0' END
FROM q ORDER BY id;
DROP TABLE f;
VACUUM;
SQL
    filas=$(sqlite3 "$db" "SELECT count(*) FROM Meridianos")
    if [ "$filas" != 361 ]; then
        echo "$db: $filas rows instead of 361 (a point whose code prefix has no M row?)" >&2
        exit 1
    fi
done
