#!/usr/bin/env bash
# Run by Maven: unpacks the .aar files in target/aar/<scope>, makes R and target/resources.ap_
# with Debian's aapt, and points Robolectric at that apk.
set -euo pipefail
cd target
res=()
packages=()
mkdir -p aar-unpacked generated-sources/r test-classes/com/android/tools
for aar in aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=aar-unpacked/$(basename "$aar" .aar)
    unzip -oq "$aar" -d "$dir"
    if [ "$scope" = test ]; then
        unzip -oq "$dir/classes.jar" -d test-classes -x 'META-INF/*'
        continue
    fi
    unzip -oq "$dir/classes.jar" -d classes -x 'META-INF/*'
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    if [ -d "$dir/res" ]; then
        # Debian's aapt knows no <id name="x"/>.
        sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/' "$dir"/res/values/*.xml
        res+=(-S "$dir/res")
    fi
done
aapt package -f -m --auto-add-overlay --custom-package com.transsion.gamead \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
