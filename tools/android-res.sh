#!/usr/bin/env bash
# Android resource step of the Maven build (run in generate-sources):
# unpacks each AAR's classes into target/classes, makes R with Debian's aapt for the app and the AARs,
# and writes the test_config.properties that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

unpacked="$target/aar-unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r" "$target/android" "$target/test-config/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        # aapt v1 quirks in newer AAR resources
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
                -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
            find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || [ -s "$dir/R.txt" ]; then
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

assets="$base/src/main/assets"
[ -d "$assets" ] || assets="$target/android/assets" && mkdir -p "$assets"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$assets" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/android/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_assets=$assets
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=com.lorreria.wulaila
PROPS
