#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied into target/aars (their classes go to
# target/classes) and compiles the app's resources with theirs into target/resources.ap_,
# writing R for the app and each library package into target/generated-sources/r.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes generated-sources/r
res=() packages=talrolor.findmymove
for aar in aars/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    [ -f "$dir/classes.jar" ] && (cd classes && jar xf "../$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
# This aapt rejects <id name=".."/> tags.
sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' aars/*/res/values*/*.xml 2>/dev/null || true
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F resources.ap_ --extra-packages "$packages"
