#!/usr/bin/env bash
# Run by Maven at generate-sources: copies the sources that are in the build, unpacks the AARs
# onto the class path and builds the resources with aapt into R classes and resources.ap_.
set -euo pipefail
base="$1"; target="$2"; frameworkRes="$3"; leftOut="$4"; repo="$5"

# arouter-compiler 1.5.2 knows fragments only as android.support.v4.app.Fragment: as Jetifier
# would, a copy of it (version 1.5.2-androidx in the local repository) names the AndroidX one.
src="$repo/com/alibaba/arouter-compiler/1.5.2"; dst="$repo/com/alibaba/arouter-compiler/1.5.2-androidx"
if [ ! -f "$dst/arouter-compiler-1.5.2-androidx.jar" ]; then
  tmp=$(mktemp -d); unzip -q "$src/arouter-compiler-1.5.2.jar" -d "$tmp"
  perl -0777 -pi -e 's/\x01\x00\x1fandroid\.support\.v4\.app\.Fragment/\x01\x00\x1eandroidx.fragment.app.Fragment/g' \
    "$tmp"/com/alibaba/android/arouter/compiler/processor/*.class "$tmp/com/alibaba/android/arouter/compiler/utils/Consts.class"
  mkdir -p "$dst"; (cd "$tmp" && jar cfm "$dst/arouter-compiler-1.5.2-androidx.jar" META-INF/MANIFEST.MF .)
  sed '0,/<version>1.5.2<\/version>/s//<version>1.5.2-androidx<\/version>/' "$src/arouter-compiler-1.5.2.pom" > "$dst/arouter-compiler-1.5.2-androidx.pom"
  rm -rf "$tmp"
fi

# Sources: src/main/java less the files that the pom leaves out.
rm -rf "$target/app-src" && mkdir -p "$target/app-src"
cp -r "$base/src/main/java/." "$target/app-src/"
# (Maven reads "$$" in the pom as "$", so "A$B" also stands for "A$$B".)
for f in $leftOut; do rm -f "$target/app-src/$f" "$target/app-src/${f//\$/\$\$}"; done

# AARs: classes onto the class path, resources rewritten for aapt v1.
stamp="$target/aar/.stamp"
packages=""
resArgs=()
mkdir -p "$target/aar" "$target/classes" "$target/test-classes"
for kind in main test; do
  out="$target/classes"; [ "$kind" = test ] && out="$target/test-classes"
  for aar in "$target"/aars/$kind/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$target/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
      done
      if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
        find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e \
          's{(<declare-styleable.*?</declare-styleable>)}{ my $s=$1; $s =~ s/<attr\s+format="[^"]*"\s+name="(android:[^"]*)"/<attr name="$1"/g; $s =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s }gse' {} +
        find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      fi
    fi
    find "$out" -name 'R.class' -delete -o -name 'R$*.class' -delete
    if [ "$kind" = main ] && [ -f "$dir/AndroidManifest.xml" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages="$packages:$pkg"
      [ -d "$dir/res" ] && resArgs+=(-S "$dir/res")
    fi
  done
done

# The app's own R packages besides the manifest's.
packages="$packages:com.prinovik.app.modules.user:com.prinovik.app.modules.hall:com.prinovik.app.modules.room:com.prinovik.app.egg:com.prinovik.app.gift:com.prinovik.app.im:com.talrelin.miya.game:com.tianxin.xhx.service.impl:com.vallebex.paopao.community"
mkdir -p "$target/generated-sources/r" "$base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resArgs[@]}" -A "$base/src/main/assets" -I "$frameworkRes" \
  -J "$target/generated-sources/r" --extra-packages "${packages#:}" -F "$target/resources.ap_"
