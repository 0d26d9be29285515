#!/usr/bin/env bash
# Compiles the whole app (src/main/java without the given R.java, stubs/android, and a fresh R from
# src/main/res) into a private folder, without touching target/classes, and prints javac's errors.
# For checking work while the build does not compile yet; run `mvn generate-sources` once first.
# Usage: build/check.sh <private output dir> [path filter for the errors shown]
set -uo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=$1
filter=${2:-}
target=$base/target
mkdir -p "$out/r" "$out/classes"
res_args=()
packages=()
for dir in "$target"/aar-unpacked/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ] && { [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; }; then packages+=("$pkg"); fi
done
rm -rf "$out/r"; mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res_args[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" 2>&1 | grep -v "nothing matches overlay" 
find "$base/src/main/java" "$base/stubs/android" "$out/r" -name '*.java' 2>/dev/null \
    | grep -v "^$base/src/main/java/com/ixtetia/helperplaceapp/R.java$" > "$out/sources.txt"
javac -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 100000 -d "$out/classes" \
    -cp "$target/aar-classes:$(cat "$target/classpath.txt")" \
    -sourcepath "$out/r:$base/src/main/java:$base/stubs/android" \
    @"$out/sources.txt" > "$out/javac.log" 2>&1
echo "errors: $(grep -c ': error:' "$out/javac.log")"
if [ -n "$filter" ]; then
    grep -A2 ": error:" "$out/javac.log" | grep -A2 "$filter" | grep -v "^--$"
fi
