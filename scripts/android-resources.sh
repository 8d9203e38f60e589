#!/usr/bin/env bash
# Maven puts aar dependencies on no classpath: this unpacks their classes into the build's class folders
# and makes R for the app and for every library package with Debian's aapt, packing the resources for
# Robolectric. Arguments: the build directory, the compile-scope aars, the test-scope aars (':'-separated).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
res=()
packages=()

unpack() { # aar, class folder, whether its resources go into the app
    local dir=$target/aars/$(basename "$1" .aar)
    rm -rf "$dir"
    mkdir -p "$dir" "$2"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    [ "$3" = app ] || return 0
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
}

IFS=: read -ra compile_aars <<< "$2"
for aar in "${compile_aars[@]}"; do unpack "$aar" "$target/classes" app; done
IFS=: read -ra test_aars <<< "${3:-}"
for aar in "${test_aars[@]}"; do
    case ":$2:" in *":$aar:"*) ;; *) unpack "$aar" "$target/test-classes" test ;; esac
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
