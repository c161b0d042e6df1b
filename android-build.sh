#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and runs aapt over the app's and the AARs' resources.
# Run by Maven (exec-maven-plugin, generate-sources): android-build.sh <target dir>
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")" && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar dir> <classes dir> <res dir or empty>
    local aar name work
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name="$(basename "$aar" .aar)"
        work="$target/aar-unpacked/$name"
        rm -rf "$work" && mkdir -p "$work"
        unzip -q -o "$aar" -d "$work"
        for jar in "$work"/classes.jar "$work"/libs/*.jar; do
            [ -e "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        if [ -n "$3" ] && [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
            echo "$work" >> "$3"
        fi
    done
}

list="$target/aar-res.txt"
rm -f "$list" && touch "$list"
unpack "$target/aar-libs/main" "$target/classes" "$list"
unpack "$target/aar-libs/test" "$target/test-classes" ""

resources=(-S "$base/src/main/res")
packages=()
while read -r work; do
    package="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -n 1)"
    # androidx repeats the support library's attributes in other formats; the app uses the support library's
    case "$package" in androidx.*) continue ;; esac
    resources+=(-S "$work/res")
    packages+=("$package")
done < "$list"
extra="$(IFS=:; echo "${packages[*]}")"

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${resources[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
