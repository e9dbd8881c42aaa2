#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, rewrites their res/ into forms
# that Debian's aapt 1 reads, and compiles the app's manifest and res/ with them into R and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
packages=()
res_args=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # the test monitor's classes belong to the tests only
  out=$T/classes; [[ $name == monitor-* ]] && out=$T/test-classes
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} +
    python3 build/aapt1-res.py "$dir/res"
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
# androidx.core reads ColorStateListItem_android_lStar, which aapt 1 drops with android:lStar
find $T/generated-sources/r -name R.java -exec sed -i -E \
  's/^( *)public static( final)? int ColorStateListItem_lStar ?= ?([0-9]+);/&\n\1public static\2 int ColorStateListItem_android_lStar=\3;/' {} +
printf 'android_resource_apk=%s\nandroid_custom_package=com.welrovan.android13\n' "$PWD/$T/resources.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
