#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (classes into target/classes, or target/test-classes for the
# test-only ones) and makes R and target/resources.ap_ from src/main/res with each AAR's res overlaid.
# Run by exec-maven-plugin in generate-sources; $1 is the framework-res.apk that aapt links against.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
t=target
mkdir -p $t/classes $t/test-classes $t/aar $t/generated-sources/r
main=$(tr ':' '\n' < $t/aars-main.txt | sort -u)
all=$(tr ':' '\n' < $t/aars-test.txt | sort -u)
res_args=()
packages=()
for aar in $all; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  if grep -qxF "$aar" <<<"$main"; then out=$t/classes; else out=$t/test-classes; fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $out
  if grep -qxF "$aar" <<<"$main" && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.syrara.autodialer
PROPS
