#!/usr/bin/env bash
# Puts the classes of each unpacked AAR on the class path, then has Debian's aapt make R for the app
# and for every library package, and the resource apk that Robolectric loads.
set -euo pipefail
b=$1
mkdir -p "$b/classes/com/android/tools" "$b/generated-sources/r"
res=() pkgs=()
for a in "$b"/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] && continue
  unzip -qo "$a" -d "$d"
  # aapt v1 with API 29 framework resources: no res for API 30+, no <id> tags, no attribute listed
  # twice in one styleable, no format on a framework attribute, no id used before it is made
  rm -rf "$d"/res/*-v3[0-9]
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} + 2>/dev/null || true
  [ -f "$d/res/values/values.xml" ] && awk '
    /<declare-styleable/ { delete seen }
    /<attr name="[^"]*"/ && s { match($0, /name="[^"]*"/); n = substr($0, RSTART, RLENGTH); if (n in seen) next; seen[n] = 1 }
    /<declare-styleable/ { s = 1 } /<\/declare-styleable>/ { s = 0 }
    /<attr [^>]*name="android:/ { sub(/ format="[^"]*"/, "") }
    { sub(/<id name=/, "<item type=\"id\" name="); print }' "$d/res/values/values.xml" > "$d/v" && mv "$d/v" "$d/res/values/values.xml"
done
for d in "$b"/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$b/classes"
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -d "$d/res" ] && [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$b/generated-sources/r" -F "$b/resources.ap_"
cat > "$b/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$b/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=telrano.ir.bidarz
P
