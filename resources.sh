#!/bin/sh
# Unpacks every aar that Maven copied to target/aar-files: its classes.jar onto the class path
# (target/classes), its res/ compiled with Debian's aapt2. Links them with the app's resources
# against the framework's resources ($1) into target/resources.ap_ and writes one R.java per package.
set -e
t=target
rm -rf $t/aars $t/res $t/generated-sources/r
mkdir -p $t/aars $t/res $t/generated-sources/r $t/classes
packages=
links=
for file in $t/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    aar=$t/aars/$name
    unzip -q -o "$file" -d "$aar"
    unzip -q -o "$aar/classes.jar" -d $t/classes
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    # core-splashscreen's values-v31 names API-31 attributes that this framework-res lacks
    case $name in core-splashscreen-*) rm -rf "$aar/res/values-v31" ;; esac
    if [ -d "$aar/res" ]; then
        aapt2 compile --dir "$aar/res" -o "$t/res/$name.zip"
        links="$links -R $t/res/$name.zip"
    fi
done
aapt2 compile --dir src/main/res -o $t/res/app.zip
aapt2 link -o $t/resources.ap_ -I "$1" --manifest src/main/AndroidManifest.xml \
    --java $t/generated-sources/r --auto-add-overlay --extra-packages "${packages#:}" \
    $links -R $t/res/app.zip
