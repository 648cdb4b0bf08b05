#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied into target/aar, puts their
# classes where the compilers and surefire see them, and links the app's and the libraries' resources with aapt2.
# The app keeps its committed R.java (ids pinned with --stable-ids); the libraries' R classes go to generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-$(dpkg -L android-framework-res | grep "/framework-res.apk$")}
rm -rf "$T/aar-unpacked" "$T/res-compiled" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/res-compiled" "$T/generated-sources/r" "$T/classes" "$T/test-classes" "$T/assets"

packages=()
overlays=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  # Classes of test-only AARs go to test-classes, the others to classes.
  dest="$T/classes"; [ -f "$T/aar/main/$name.aar" ] || dest="$T/test-classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$dest"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "$dir"/res/*-v3?   # API 29's framework-res lacks the attributes of values-v31 and later
    aapt2 compile --dir "$dir/res" -o "$T/res-compiled/$name.zip"
    overlays+=(-R "$T/res-compiled/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt2 compile --dir src/main/res -o "$T/res-compiled/app.zip"

# One stable id per entry of the committed R.java: "com.bravelin.easyessay:type/name = 0x7f..."
awk '/public static final class/ { type = $5 }
     type != "styleable" && /public static final int [^ =]+ *= *0x/ {
       name = $5; sub(/=.*/, "", name); val = $0; sub(/.*= */, "", val); sub(/;.*/, "", val)
       if (type == "style") gsub(/_/, ".", name)
       print "com.bravelin.easyessay:" type "/" name " = " val }' \
  src/main/java/com/bravelin/easyessay/R.java > "$T/stable-ids.txt"

extra=$(IFS=:; echo "${packages[*]}")
aapt2 link --auto-add-overlay --non-final-ids \
  --manifest src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${overlays[@]}" -R "$T/res-compiled/app.zip" \
  --stable-ids "$T/stable-ids.txt" -A "$T/assets" \
  --java "$T/generated-sources/r" --extra-packages "$extra" \
  -o "$T/resources.ap_"
# The app's own R is the committed one.
rm -f "$T/generated-sources/r/com/bravelin/easyessay/R.java"

# Robolectric reads the linked resources from the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.bravelin.easyessay
EOF
