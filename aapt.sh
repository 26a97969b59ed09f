#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources) after dependency:copy-dependencies (initialize).
# 1) unzip each AAR; its classes.jar -> target/classes (test-only AARs -> target/test-classes)
# 2) Debian's aapt: app res + every AAR's res -> R.java (app + AAR packages) and target/resources.ap_
# 3) com/android/tools/test_config.properties, which tells Robolectric where they are
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for a in "$T"/aars/$scope/*.aar; do
    d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do  # rc 11: the jar holds only META-INF
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest" -x 'META-INF/*' || [ $? = 11 ]; fi
    done
  done
done
M=$T/aars/main
# This aapt (API 29) takes no <id name=".."/> shorthand (lifecycle-runtime)
sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$M"/*/res/values*/*.xml
# androidx.core re-declares support-compat's attrs ("already defined with incompatible format"):
# its definitions become references; android:lStar (API 31) is unknown here and goes
perl -0pi -e 's#<attr\b[^>]*?\bname="([^"]+)"[^>/]*>.*?</attr>#<attr name="$1"/>#gs; s#\s*<attr name="android:lStar"/>##g' \
  "$M/androidx.core.core/res/values/values.xml"
res=(-S "$B/src/main/res"); pkgs=()
for d in "$M"/*/; do d=${d%/}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  "${res[@]}" -A "$B/src/main/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.quabefen.zinzuda.villaage
P
