#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and makes R (and rrdcommon's R2) with Debian's aapt.
# Called by Maven in generate-sources (pom.xml, maven-antrun-plugin).
set -euo pipefail

target=target
framework=/usr/share/android-framework-res/framework-res.apk
app_package=com.velritia.rrdcustomize
mkdir -p "$target/classes" "$target/aar-unpacked" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=(com.velritia.rrdcommon)
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
[ -d src/main/assets ] && res_args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" \
  --custom-package "$app_package" --extra-packages "$extra" \
  -F "$target/resources.ap_"

# Butterknife's library copy of R: the same ids under the name R2.
r=$target/generated-sources/r/com/velritia/rrdcommon
sed 's/public final class R {/public final class R2 {/' "$r/R.java" > "$r/R2.java"

# Robolectric's binary resource mode reads these.
base=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$app_package
EOF
