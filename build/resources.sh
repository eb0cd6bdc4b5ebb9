#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX / material AARs that
# maven-dependency-plugin copied to target/aar, puts their classes into target/classes, links
# src/main/res with theirs through Debian's aapt (v1) into target/resources.apk, generates the
# libraries' R classes, and writes the config Robolectric reads to find the manifest and the apk.
# The committed com.landarex.floatingtime.R and androidx.recyclerview.R are not generated.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/aapt"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/aapt" "$T/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  [ -d "$dir/res" ] || continue
  # aapt v1 fixes, on the unpacked copy: no API 31 resources, no format on framework attrs
  # redeclared in styleables, percentages as fraction items.
  rm -rf "$dir"/res/*-v31
  find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
    -e 's/<attr format="[^"]*" (name="android:[A-Za-z_]+")/<attr \1/g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#' {} +
  # Ids that the library's layouts reference before declaring them.
  ids=$(grep -rhoE '@id/[A-Za-z0-9_]+' "$dir/res" 2>/dev/null | sort -u | sed -E 's#@id/(.*)#  <item type="id" name="\1"/>#' || true)
  if [ -n "$ids" ]; then
    mkdir -p "$dir/res/values"
    printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' "$ids" > "$dir/res/values/aapt-ids.xml"
  fi
  res_args+=(-S "$dir/res")
  pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -s "$dir/R.txt" ] && [ "$pkg" != androidx.recyclerview ]; then
    packages+=("$pkg")
  fi
done
# appcompat-resources 1.2.0 uses this attr without declaring it.
cat > "$T/aar-x/appcompat-resources-1.2.0/res/values/aapt-attrs.xml" <<'EOF'
<?xml version="1.0" encoding="utf-8"?>
<resources><attr name="autoMirrored" format="boolean"/></resources>
EOF

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res_args[@]}" \
  -J "$T/generated-sources/aapt" --custom-package aapt.throwaway --extra-packages "$extra" \
  -F "$T/resources.apk"
rm -rf "$T/generated-sources/aapt/aapt"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.landarex.floatingtime
EOF
