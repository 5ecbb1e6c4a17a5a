#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, from the project directory, after
# maven-dependency-plugin copied the AARs to target/aars/{compile,test}/.
#  1. unzips every AAR; puts its classes.jar content into target/classes (compile AARs)
#     or target/test-classes (test AARs, e.g. androidx.test:monitor), since Maven
#     puts no AAR on a class path;
#  2. runs aapt once over the app's and all compile AARs' resources: R.java for the app
#     and for every AAR package (same ids) + the resource APK (with assets) Robolectric loads;
#  3. writes Robolectric's build-system config com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "need Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1; }

mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
pkgs=()
for scope in compile test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d $out; done
    [ $scope = compile ] || continue
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    # an R class is needed for each AAR package whose code uses it (package/R$...)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    refs=$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\\$" || true)
    [ "$refs" -gt 0 ] && pkgs+=("$pkg")
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
echo "aapt: R for com.midavex.ieltsvocabulary.ieltspreparation + $extra"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$FRAMEWORK_RES" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.midavex.ieltsvocabulary.ieltspreparation
EOF
