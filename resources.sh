#!/usr/bin/env bash
# Build step, run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aar
# (and target/aar-test) onto the class path, and links src/main/res with the AARs' res through
# Debian's aapt into R classes and the resource package that Robolectric loads.
set -e
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aar/*.aar aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    out=classes
    if [ "${aar%%/*}" = aar-test ]; then [ -e "aar/$name.aar" ] && continue; out=test-classes; fi
    dir=unpacked/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ "$out" = classes ] && [ -d "$dir/res" ] || continue
    # aapt 1 can't read these forms: rewrite them in the unpacked copy
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f --auto-add-overlay --no-crunch -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -m -J generated-sources/r -F app.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/app.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.quatetix.lotterysambadresult
END
