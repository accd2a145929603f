#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes to target/classes, the test
# monitor's to target/test-classes, res/ to aapt), then runs aapt: R for the app and the
# libraries, and target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(-S "$base/src/main/res")
pkgs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    out=$target/classes
    case $name in monitor|espresso-idling-resource) out=$target/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
    done
  fi
  case $name in monitor|espresso-idling-resource) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "com.galbeto.sdk:net.i2p.android.ext.floatingactionbutton:${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -J "$target/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
