#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): Maven puts no AAR on a class path,
# so this unzips each AAR that copy-dependencies left in target/aar, its classes.jar into
# target/classes (test-scope ones into target/test-classes), and makes R and the resource apk that
# Robolectric loads with Debian's aapt, from the app's resources and the compile AARs' ones.
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes test-classes generated-sources/r
res=()
balicky=()
for aar in aar/*/*.aar; do
	d=${aar%.aar}
	rm -rf "$d"
	unzip -q "$aar" -d "$d"
	if [[ $aar == aar/test/* ]]; then
		unzip -q -o "$d/classes.jar" -d test-classes
		continue
	fi
	unzip -q -o "$d/classes.jar" -d classes
	[ -d "$d/res" ] && res+=(-S "$d/res")
	[ -s "$d/R.txt" ] && balicky+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
	--extra-packages "$(IFS=:; echo "${balicky[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
	-J generated-sources/r -F tictactoe.apk
