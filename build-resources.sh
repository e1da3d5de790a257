#!/usr/bin/env bash
# Run by pom.xml in generate-sources: unpacks the support library's AARs onto the class paths, compiles the app's
# resources with Debian's aapt into R and target/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
top=$(pwd); t=$top/target; pkg=com.app.diskdoggervideopro
res=(-S src/main/res); extra=""
mkdir -p "$t/classes" "$t/test-aar/com/android/tools" "$t/generated-sources/r"
for kind in aar aar-test; do
  for a in "$t/$kind"/*.aar; do
    [ "$kind" = aar-test ] && [ -f "$t/aar/$(basename "$a")" ] && continue
    d=$t/unpacked/$kind/$(basename "$a" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
    if [ "$kind" = aar-test ]; then out=$t/test-aar; else out=$t/classes; fi
    [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar")
    [ "$kind" = aar ] || continue
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && extra+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  --extra-packages "${extra#:}" -F "$t/resources.ap_"
cat > "$t/test-aar/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS
