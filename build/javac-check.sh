#!/usr/bin/env bash
# Development aid: compiles the whole tree at once (every source, built or not) and prints the
# errors in the files whose paths match the given patterns (all errors without patterns), so a
# class can be checked before the classes it reaches are in the build. Run `mvn -q -o compile` first.
set -uo pipefail
cd "$(dirname "$0")/.."
[ target/cp.txt -nt pom.xml ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
# The README's left-out list: each named file, with its _ViewBinding companions, and the unused bindings.
python3 - <<'PY' > target/left-out.txt
import re
s = open('README.md').read()
s = s[s.index('## First-commit classes left out'):]
s = s[:s.find('\n## ', 5)] if s.find('\n## ', 5) > 0 else s
for p in re.findall(r'`([\w/$]+)\.java`', s):
    print('src/main/java/' + p + '.java')
    print('src/main/java/' + p + '_ViewBinding.java')
    print('src/main/java/' + p + '$ViewHolder_ViewBinding.java')
for n in re.findall(r'\b(\w+Binding(?:Impl)?)\b', s[s.find('Bindings in app/ui/binding'):]):
    print('src/main/java/app/ui/binding/' + n + '.java')
PY
find src/main/java stubs target/generated-sources/r -name '*.java' | grep -vE '\.[0-9]+\.java$' | grep -vxF -f target/left-out.txt > target/all-sources.txt
rm -rf target/check && mkdir -p target/check
javac -nowarn -Xmaxerrs 100000 -proc:none -d target/check -cp "target/classes:$(cat target/cp.txt)" @target/all-sources.txt 2> target/check-errors.txt
grep -E '^[^ ].*\.java:[0-9]+: error' target/check-errors.txt | sed -E 's/:[0-9]+: error.*//' | sort | uniq -c | sort -rn > target/check-summary.txt
if [ $# -gt 0 ]; then
  pat=$(IFS='|'; echo "$*")
  awk -v pat="$pat" '/^[^ ].*\.java:[0-9]+: error/ {keep = ($0 ~ pat)} keep' target/check-errors.txt
else
  cat target/check-summary.txt
fi
