#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and runs aapt to write the R classes and the
# resource package that Robolectric loads.  Usage: android-prepare.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
out=$1; framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/aar"
res_args=(); packages=(com.ju.lang.red.packet com.torrerix.component)
for aar in "$out"/aars/all/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/aar/$name"
  dest="$out/test-classes"; [ -f "$out/aars/main/$name.aar" ] && dest="$out/classes"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # -n keeps classes already compiled from stubs/, which shadow a library class of the same name.
    [ -f "$dir/classes.jar" ] && unzip -qn "$dir/classes.jar" -d "$dest"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qn "$jar" -d "$dest"; done
    # aapt v1 reads neither <id name=".."/> nor the platform attribute android:lStar.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} + 2>/dev/null || true
  fi
  if [ "$dest" = "$out/classes" ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
