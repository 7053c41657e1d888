#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, makes their res/ readable by Debian's aapt 1,
# links them with src/main/res into target/resources.ap_, generates R for the app's packages and the
# libraries' packages (androidx.cardview's R stays the first commit's source, its ids pinned in
# res/values/public.xml), R2 for ButterKnife, and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
gen=$t/generated-sources/r
rm -rf "$t/aar" "$t/aar-classes" "$gen"
mkdir -p "$t/aar" "$t/aar-classes" "$gen" "$t/test-classes/com/android/tools" "$base/src/main/assets"
own="com.calmeto.base com.calmeto.ble com.calmeto.local com.calmeto.login com.example.network"
pkgs=$own
resdirs=()
for aar in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$t/aar-classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/aar-classes" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$p" != androidx.cardview ] && pkgs="$pkgs $p"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" \
  --extra-packages "$(echo $pkgs | tr ' ' ':')"
for p in com.calmeto.login com.calmeto.ble; do
  d=$gen/${p//.//}
  sed -e 's/public final class R /public final class R2 /' -e 's/class R {/class R2 {/' "$d/R.java" > "$d/R2.java"
done
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.calmeto.smarthotwater
P
