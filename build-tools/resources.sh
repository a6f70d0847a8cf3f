#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# copy-dependencies left in target/aars (their classes go to target/classes), compiles and links
# the app's and the AARs' resources with Debian's aapt2 against framework-res.apk, keeping the
# ids of the hand-written R.java, generates the libraries' R classes, and writes Robolectric's
# test_config.properties. Skips the work when no input changed since the last run.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
work=$target/aapt
gen=$target/generated-sources/aapt
apk=$work/resources.apk
manifest=$base/src/main/AndroidManifest.xml
rjava=$base/src/main/java/com/dorrorel/satta365/R.java

if [ -f "$apk" ] && [ -d "$gen" ] && [ -z "$(find "$base/src/main/res" "$manifest" "$rjava" "$aars" "$0" -newer "$apk" -print -quit)" ]; then
  exit 0
fi
rm -rf "$work" "$gen"
mkdir -p "$work/flat" "$work/unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

packages=()
overlays=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/unpacked/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
    overlays+=(-R "$work/flat/$name.zip")
  fi
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"

# R.java's own ids, kept by the linker: "com.dorrorel.satta365:type/name = 0x7f......" a line.
awk '/public static final class/ { type = $5 }
     /public static final int/ { gsub(";", "", $7); printf "com.dorrorel.satta365:%s/%s = 0x%08x\n", type, $5, $7 }' \
  "$rjava" > "$work/stable-ids.txt"

extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$apk" -I "$framework" --manifest "$manifest" --auto-add-overlay \
  "${overlays[@]}" -R "$work/flat/app.zip" \
  --java "$gen" --extra-packages "$extra" --stable-ids "$work/stable-ids.txt"
rm -f "$gen/com/dorrorel/satta365/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=com.dorrorel.satta365
EOF
