# Run by Maven first: fetches ../shared/android-deps.txt without dependencies, unpacks the classes
# into target/classes and links the resources with aapt.
set -e
cd "$(dirname "$0")"
t=target; c=$t/classes
[ -f $t/deps.done ] && exit 0
mkdir -p $c $t/aar $t/gen
awk -F: 'BEGIN{print "<project><modelVersion>4.0.0</modelVersion><groupId>d</groupId><artifactId>d</artifactId><version>1</version><dependencies>"}
{printf "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n",$1,$2,$3,$4}
END{print "</dependencies></project>"}' ../shared/android-deps.txt > $t/deps.xml
mvn -q -f $t/deps.xml org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy-dependencies -DoutputDirectory=deps
unjar() { # join the lines of META-INF/services files that several jars hold
  unzip -qo "$1" -x 'META-INF/services/*' -d $c 2>/dev/null
  for s in $(unzip -Z1 "$1" 'META-INF/services/?*' 2>/dev/null); do
    mkdir -p $c/META-INF/services; unzip -p "$1" "$s" >> $c/$s; echo >> $c/$s
  done
}
pkgs=; res=
for a in $t/deps/*.aar; do
  d=$t/aar/$(basename "$a" .aar); unzip -qo "$a" classes.jar AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  unjar "$d/classes.jar"
  pkgs=$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
  [ -d "$d/res" ] && res="$res -S $d/res"
done
for j in $t/deps/*.jar; do unjar "$j"; done
# Debian's aapt rejects <id name=.../>, and its framework-res lacks android:lStar
find $t/aar -path '*/values*/*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g; /<attr name="android:lStar"\/>/d' {} +
aapt package -f -m -J $t/gen -M src/main/AndroidManifest.xml $res --auto-add-overlay --extra-packages ${pkgs#:} \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/app.apk
javac -nowarn -d $c $(find $t/gen -name R.java)
touch $t/deps.done
