#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the library AARs that Maven copied
# to target/aar-files, rewrites their res/ so Debian's aapt v1 accepts it, makes R and
# target/resources.ap_ with aapt, and puts the AARs' classes on the class path.
set -euo pipefail
fw="$1"
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # unpack AAR DIR CLASSES-DIR
  local aar="$1" dir="$2" dest="$3"
  [ -d "$dir" ] && return 0
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$dest"; fi
  for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi; done
}

S=() pkgs=()
for aar in "$T"/aar-files/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  unpack "$aar" "$dir" "$T/classes"
  if [ -d "$dir/res" ]; then S+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$T"/aar-test-files/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$T/aar/test-$(basename "$aar" .aar)" "$T/test-classes"
done

stamp="$T/aar/.stamp"
sig="$(ls "$T"/aar-files)"
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sig" ] && [ -f "$T/resources.ap_" ] \
   && [ -z "$(find src/main/res src/main/AndroidManifest.xml -newer "$stamp" 2>/dev/null)" ]; then
  exit 0
fi
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I "$fw" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
echo "$sig" > "$stamp"
