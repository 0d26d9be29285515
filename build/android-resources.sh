#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into <target>/aar: their classes.jar and
# libs/*.jar go into <target>/classes, their res/ and assets/ feed aapt. aapt then packs the app's
# manifest and resources with the libraries' into <target>/resources.ap_ and writes R for the app
# and every library package into <target>/generated-sources/r.
# Usage: android-resources.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar-unpacked
libclasses=$target/aar-classes
mkdir -p "$unpacked" "$libclasses" "$target/classes" "$target/generated-sources/r"

res_args=()
asset_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt 10 does not know <id name="x"/> in values files; the same thing as an item it does.
        if [ -d "$dir/res" ]; then
            grep -rl '<id name=' "$dir/res" --include='*.xml' | while read -r f; do
                sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$f"
            done || true
        fi
        touch "$dir/.done"
    fi
    if [ ! -f "$dir/.classes" ]; then
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$libclasses"
        fi
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$libclasses"
        done
        touch "$dir/.classes"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    has_r=false
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        has_r=true
    fi
    if [ -s "$dir/R.txt" ]; then
        has_r=true
    fi
    if $has_r && [ -n "$pkg" ]; then
        packages+=("$pkg")
    fi
    if [ -d "$dir/assets" ]; then
        asset_args+=(-A "$dir/assets")
    fi
done

if [ -d "$base/src/main/assets" ]; then
    asset_args=(-A "$base/src/main/assets" "${asset_args[@]}")
fi

# javac and Robolectric find the libraries' classes in target/classes.
cp -a "$libclasses/." "$target/classes/"

extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    "${asset_args[@]}" \
    --extra-packages "$extra" \
    -I "$framework" \
    -F "$target/resources.ap_" \
    -J "$target/generated-sources/r"
