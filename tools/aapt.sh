#!/bin/bash
# Unpacks the AARs that the pom copied, puts their classes in the output directory, makes R.java for the app and every library package, and the resources apk that Robolectric reads.
# Usage: tools/aapt.sh <build dir>   (run by the pom in generate-sources)
set -e
out="$1"; aar="$out/aar"; gen="$out/generated-sources/r"; cfg="$out/test-config/com/android/tools"
mkdir -p "$gen" "$cfg" "$out/assets" "$out/classes"
for f in "$aar"/*.aar; do
  d="${f%.aar}"
  [ "$f" -nt "$d" ] || continue
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
  [ ! -f "$d/classes.jar" ] || (cd "$out/classes" && jar xf "$d/classes.jar" && rm -rf META-INF)
done
args=(); pkgs=(com.karumi.dexter)
for lib in "$aar"/*/; do
  [ -f "$lib/AndroidManifest.xml" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
  [ -d "$lib/res" ] || continue
  # aapt v1 wants <item type="id" name="x"/> where newer libraries write <id name="x"/>
  find "$lib/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  args+=(-S "$lib/res")
done
assets="$out/assets"
[ ! -d src/main/assets ] || { assets="$PWD/src/main/assets"; args+=(-A "$assets"); }
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.ap_" --extra-packages "$extra"
cat > "$cfg/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$assets
android_custom_package=com.ip_camera_monitor
P
