#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the dependency AARs, compiles the app's
# resources with the libraries' through Debian's aapt (R classes + target/resources.ap_), writes
# Robolectric's test_config.properties and makes the stand-in server's self-signed certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"
res_args=() packages=()
for f in $(tr ':' '\n' < "$T/dependency-files.txt" | grep '\.aar$'); do
  g=${f%/*/*/*}; d=$T/aar/${g##*/}-$(basename "$f" .aar)  # group too: two runtime-1.1.1 AARs
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    [ -f "$d/classes.jar" ] && (cd "$T/classes" && jar xf "$d/classes.jar")
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
PROPS
if [ ! -f "$T/standin-trust.jks" ]; then
  san=$(awk '!/^#/ && NF > 1 {print "dns:" $2}' stubs/hosts | paste -sd, -)
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -storepass changeit \
    -keypass changeit -dname CN=standin -ext "SAN=$san" -keystore "$T/standin.jks" 2>/dev/null
  keytool -exportcert -alias standin -storepass changeit -keystore "$T/standin.jks" -file "$T/standin.cer" 2>/dev/null
  keytool -importcert -noprompt -alias standin -storepass changeit -keystore "$T/standin-trust.jks" -file "$T/standin.cer" 2>/dev/null
fi
