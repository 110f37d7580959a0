#!/usr/bin/env bash
# Unpacks each AAR of target/aar-files into target/aar/<name>, its classes into target/classes
# (Maven puts no AAR on a class path), then makes R.java (app and library packages) and the resource APK that Robolectric reads, with
# Debian's aapt, from src/main/res and the res/ of each unpacked AAR (target/aar/*), and the assets.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$target/test-classes/com/android/tools"
mkdir -p "$target/classes"
for file in "$target"/aar-files/*.aar; do
  dir=$target/aar/$(basename "$file" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$file" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
done
rm -rf "$target/classes/META-INF"
res_args=(-S src/main/res)
packages=()
for aar in "$target"/aar/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
# The app's assets and the fonts build/fonts.sh makes (the web-font service's copies go to target/fonts).
assets=$target/assets
rm -rf "$assets" && mkdir -p "$assets"
[ -d src/main/assets ] && cp -R src/main/assets/. "$assets"
bash build/fonts.sh "$assets" "$target/fonts"
common=(-M src/main/AndroidManifest.xml "${res_args[@]}" -A "$assets"
        -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay
        --extra-packages "$extra")
aapt package -f -m -J "$gen" "${common[@]}"
aapt package -f -F "$target/resources.ap_" "${common[@]}"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$assets
android_custom_package=com.almefen.texttopicture
PROPS
