#!/bin/bash
# Run by the pom (generate-sources): unpacks the AARs (their classes onto the classpath), makes the
# asset databases from the point table, runs Debian's aapt over the app's and the libraries' res to
# make R for the app and each library package, builds the resource package, and writes Robolectric's
# test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
raiz=$(pwd)
t=$raiz/target
mkdir -p "$t/classes" "$t/aars" "$t/assets/databases" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

res=(-S src/main/res)
paquetes=()
for aar in "$t"/aars/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*'
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

if [ -f build/bases.sh ] && { [ ! -f "$t/assets/databases/meridianos_app_17_es.db" ] || [ stubs/datos/puntos.tsv -nt "$t/assets/databases/meridianos_app_17_es.db" ]; }; then
    bash build/bases.sh stubs/datos/puntos.tsv "$t/assets/databases"
fi

extra=$(IFS=:; echo "${paquetes[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$extra" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.ap_
android_merged_manifest=$raiz/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=zendeto.com.acupoint10
EOF
