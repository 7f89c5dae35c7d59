#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aars and links every resource set with Debian's aapt
# into the R classes the code reads (com.telmetro.merchant, com.ray.common.ui, com.image.picker).
set -euo pipefail
out=$1
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/generated-sources/r"
res=() pkgs=com.ray.common.ui:com.image.picker
for aar in "$out"/aars/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*' || [ $? -eq 11 ]
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$fw" -J "$out/generated-sources/r" --extra-packages "$pkgs" -A src/main/assets -F "$out/resources.ap_"
# The project keeps its own Manifest class; aapt's copy would clash with it.
rm -f "$out/generated-sources/r/com/telmetro/merchant/Manifest.java"
