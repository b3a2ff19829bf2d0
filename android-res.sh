#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources), after maven-dependency-plugin
# has copied every AAR (direct and transitive, all scopes) to target/aars. It
#  1. unpacks each AAR to target/aar/NAME and its classes.jar (and libs/*.jar) into
#     target/classes, which is on the compile and the test class path;
#  2. runs Debian's aapt over src/main/res plus every AAR's res/, linked against
#     framework-res.apk: target/generated-sources/r/**/R.java (final ids) for the app, for
#     com.talsavel.commonlibrary and for each library package, and the compiled resources
#     (resources.arsc, binary manifest, res/ and assets/) as target/app.ap_;
#  3. writes target/test-classes/com/android/tools/test_config.properties, where
#     Robolectric finds the manifest and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: needs Debian packages aapt android-framework-res unzip" >&2
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip
  else
    exit 1
  fi
fi

rm -rf "$B/aar" "$B/generated-sources/r"
mkdir -p "$B/aar" "$B/generated-sources/r" "$B/classes" "$B/test-classes/com/android/tools"

res=(-S src/main/res)
pkgs=(com.talsavel.commonlibrary)
for aar in "$B"/aars/*.aar; do
  d="$B/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$B/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt2-only syntax that Debian's aapt (v1) rejects: <id name=".."/>, and a format on
    # a reference to an android: attribute inside <declare-styleable>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' {} +
    # aapt (v1) resolves no forward @id/ reference inside a layout: make each one @+id/
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  # a library whose R.txt lists symbols refers to its own R class: generate one
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$B/generated-sources/r" -F "$B/app.ap_"

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/app.ap_
android_custom_package=$pkg
EOT
echo "android-res.sh: $(ls "$B"/aars/*.aar | wc -l) AARs, R for $pkg + ${#pkgs[@]} other packages, $B/app.ap_"
