#!/usr/bin/env python3
"""Copies the app's sources (src/main/java), the stand-ins of stubs/lib and those of any further stubs
folders given after the output folder (pom.xml names stubs/objectbox on Arm64) into one source folder
for the compilers, leaving out the files listed in tools/excluded-sources.txt (the first-commit
files that stay out of the build, README says why) and, on a developer's machine only, in an
untracked .local-excludes (and clears the copied AARs, which the build copies anew). Each line is a path prefix under src/main/java; '#' starts a comment."""
import os, shutil, sys

root, out, extra = sys.argv[1], sys.argv[2], [a for a in sys.argv[3:] if a]
prefixes = []
for name in ("tools/excluded-sources.txt", ".local-excludes"):
    path = os.path.join(root, name)
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                prefixes.append(line)
shutil.rmtree(out, ignore_errors=True)
# the AARs are copied anew each build, so that a changed dependency leaves no stale copy
for stale in ("aars", "test-aars"):
    shutil.rmtree(os.path.join(root, "target", "android", stale), ignore_errors=True)
# the compiled classes go when the stubs folders change (the ObjectBox profile switched), so that
# nothing compiled against the other set of them stays behind
stamp = os.path.join(root, "target", "app-src-stubs.txt")
if not os.path.exists(stamp) or open(stamp, encoding="utf-8").read() != " ".join(extra):
    for compiled in ("classes", "test-classes"):
        shutil.rmtree(os.path.join(root, "target", compiled), ignore_errors=True)
os.makedirs(os.path.dirname(stamp), exist_ok=True)
with open(stamp, "w", encoding="utf-8") as f:
    f.write(" ".join(extra))
for base, skip in [("src/main/java", True), ("stubs/lib", False)] + [(a, False) for a in extra]:
    top = os.path.join(root, base)
    for d, _, files in os.walk(top):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), top).replace(os.sep, "/")
            if skip and any(rel.startswith(p) for p in prefixes):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(d, f), dst)
