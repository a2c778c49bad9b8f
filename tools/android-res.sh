#!/usr/bin/env bash
# Does for the Maven build what the Android Gradle plugin would: puts the classes of the unpacked
# AARs on the class path, links the app's and the libraries' resources with Debian's aapt into R
# classes and a resource APK, and tells Robolectric where they are (test_config.properties).
set -euo pipefail
shopt -s nullglob
build=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
classes=$build/classes
gen=$build/generated-sources/r
libres=$build/aar-res
mkdir -p "$classes" "$gen" "$libres"

resargs=(-S "$root/src/main/res")
packages=(app.ads ads)
for aar in "$build"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$build/aar/$name
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$classes"
  for jar in "$dir"/libs/*.jar; do unzip -qo "$jar" -d "$classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -z "$pkg" ] || packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt links against API 29: it knows neither android:lStar nor the -v31 folders.
    rm -rf "${libres:?}/$name"
    cp -r "$dir/res" "$libres/$name"
    find "$libres/$name" -maxdepth 1 -type d -name '*-v31*' -exec rm -rf {} +
    grep -rl 'android:lStar' "$libres/$name" | xargs -r sed -i '/android:lStar/d' || true
    # Its older grammar also wants <item type="id"> for <id>, and no format on android: attrs.
    find "$libres/$name" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    # and ids that a layout names before it declares them
    find "$libres/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    resargs+=(-S "$libres/$name")
  fi
done

extra=$(printf '%s:' "${packages[@]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${resargs[@]}" -I "$framework" \
  -F "$build/resources.ap_" -J "$gen" --extra-packages "${extra%:}"
# androidx.core still reads the dropped android:lStar's index: give it app:lStar's.
grep -rl 'ColorStateListItem_lStar = ' "$gen" | xargs sed -i \
  's|^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);|&\n\1public static final int ColorStateListItem_android_lStar = \2;|'

mkdir -p "$classes/com/android/tools" "$build/assets"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$build/assets
android_resource_apk=$build/resources.ap_
android_custom_package=com.talriren.watercolor
PROPS
