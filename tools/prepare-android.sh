#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource package with aapt.
# Usage: prepare-android.sh main|test TARGET_DIR
set -euo pipefail
scope=$1; target=$2; base=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes; [ "$scope" = test ] && classes=$target/test-classes
mkdir -p "$classes" "$target/aar"
for aar in "$target/aars/$scope"/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt 1 reads neither android:lStar (API 31) nor <id name=.../> without a type.
      grep -rlE 'android:lStar|<id name=' "$dir/res" | while read -r f; do
        sed -i -e '/android:lStar/d' -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$f"
      done || true
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
  done
done
[ "$scope" = main ] || exit 0
args=(); pkgs=()
for dir in "$target/aar"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${args[@]}" \
  -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$target/resources.ap_"
