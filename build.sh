set -e
T=target
CAP=$T/node_modules/@capacitor/android/capacitor/src/main
mkdir -p $T/gen $T/cls/com/android/tools
npm i -s --prefix $T @capacitor/android@6.2.2
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>t</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
 androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
 androidx.webkit webkit 1.15.0 aar org.apache.cordova framework 10.1.1 aar \
 org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar
echo '</dependencies></project>'; } > $T/pom.xml
mvn -q -f $T/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
RES= PKGS=
for aar in $T/lib/*.aar; do
  dir=$T/lib/$(basename $aar .aar)
  unzip -qo $aar -d $dir
  cp $dir/classes.jar $dir.jar
  [ -d $dir/res ] && RES="$RES -S $dir/res"
  PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' $(find $T/lib -name values.xml)
cp -r $CAP/assets src/main/assets $T
aapt p -f -m --auto-add-overlay --custom-package com.getcapacitor.android \
 --extra-packages ${PKGS#:} -M src/main/AndroidManifest.xml -I $T/lib/android-all-*.jar -S $CAP/res $RES -A $T/assets -J $T/gen -F $T/app.apk
javac -d $T/cls -cp "$T/lib/*" $(find src $CAP/java $T/gen -name '*.java')
echo android_resource_apk=$PWD/$T/app.apk > $T/cls/com/android/tools/test_config.properties
java -cp "$T/cls:$T/lib/*" org.junit.runner.JUnitCore com.teldario.app.MainActivityTest
