#!/usr/bin/env bash
# Compiles and links the app's resources with the libraries' (Debian's aapt2), generates R,
# unpacks the AARs' classes onto the class path and writes Robolectric's test config.
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar-x" "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
packages=()
libs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    case "$name" in
      monitor-*) cp "$dir/classes.jar" "$T/androidx-test-monitor.jar" ;;
      *) unzip -q -o "$dir/classes.jar" -d "$T/classes" ;;
    esac
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$AAPT2" compile --dir "$dir/res" -o "$T/flat/lib-$name.zip"
    libs+=(-R "$T/flat/lib-$name.zip")
    packages+=("$pkg")
  fi
done
"$AAPT2" compile --dir src/main/res -o "$T/flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}:com.jaltanix.customadstimer")
"$AAPT2" link -o "$T/app.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --no-version-vectors --extra-packages "$extra" --stable-ids build/stable-ids.txt \
  --java "$T/generated-sources/r" "${libs[@]}" -R "$T/flat/app.zip" -A src/main/assets
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
PROPS
