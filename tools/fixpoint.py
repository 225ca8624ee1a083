#!/usr/bin/env python3
"""Works out build/excluded-sources.txt: the source files that do not compile yet.

Run from the project root after `mvn generate-sources` (the mirror, the AARs and R.java must exist):
    python3 tools/fixpoint.py [--reset] [--keep]
It compiles target/src-mirror with the pom's Kotlin and javac executions, adds every file that has
an error to the list, and repeats until the build compiles. --reset starts from an empty list (the
files a new class lets in come back); --keep never takes a file off the list.
"""
import os, re, subprocess, sys

BASE = os.getcwd()
LIST = os.path.join(BASE, "build/excluded-sources.txt")
MIRROR = os.path.join(BASE, "target/src-mirror") + "/"
HEADER = "# source files not yet built (one path a line); the README says why\n"
ERR = re.compile(r"^\[ERROR\] (?:file://)?(" + re.escape(MIRROR) + r"[^:\[]+\.(?:java|kt))")


def read():
    if not os.path.exists(LIST):
        return set()
    return {l.strip() for l in open(LIST) if l.strip() and not l.startswith("#")}


def write(files):
    with open(LIST, "w") as f:
        f.write(HEADER)
        f.writelines(p + "\n" for p in sorted(files))


def source_of(mirror_path):
    rel = mirror_path[len(MIRROR):]
    if rel.startswith(("apklib/", "R-gen/")):
        return None
    return rel if rel.startswith("stubs/") else "src/main/java/" + rel


TYPES = re.compile(r"^(?:public |internal |private |open |abstract |final |data |sealed |enum |annotation |inline |value )*"
                   r"(?:class|interface|object|enum|@interface|typealias)\s+([\w$]+)", re.M)
# Kotlin top-level functions and properties: only Kotlin code names them by their simple name
KT_MEMBERS = re.compile(r"^(?:public |internal |private |inline |suspend |const )*(?:fun|val|var)\s+"
                        r"(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)", re.M)
COMMENT = re.compile(r"//[^\n]*|/\*.*?\*/", re.S)


def scan(path):
    """(package, types the file declares, Kotlin top-level members, identifiers it uses, dotted names
    and their prefixes)."""
    text = COMMENT.sub(" ", open(path, encoding="utf-8", errors="replace").read())
    m = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    types = set(TYPES.findall(text))
    if path.endswith(".java"):
        types.add(os.path.basename(path).split(".")[0])
    members = set(KT_MEMBERS.findall(text)) if path.endswith(".kt") else set()
    dotted = set()
    for tok in re.findall(r"[A-Za-z_]\w*(?:\.[A-Za-z_]\w*)+", text):
        parts = tok.split(".")
        for i in range(2, len(parts) + 1):
            dotted.add(".".join(parts[:i]))
    return (m.group(1) if m else ""), types, members, set(re.findall(r"[A-Za-z_]\w*", text)), dotted


def propagate(excluded):
    """Adds the files that name what an excluded file declares: the compiler would reject them next."""
    files = [l.strip() for l in open("target/android/all-sources.txt") if l.strip() and os.path.exists(l.strip())]
    info = {f: scan(f) for f in files}
    while True:
        gone_types, gone_members = set(), set()
        for f in excluded:
            if f in info:
                pkg, types, members, _, _ = info[f]
                gone_types |= {(pkg, n) for n in types}
                gone_members |= {(pkg, n) for n in members}
        added = set()
        for f in files:
            if f in excluded:
                continue
            pkg, types, members, idents, dotted = info[f]
            gone = gone_types | gone_members if f.endswith(".kt") else gone_types
            for p, n in gone:
                if n in types or n in members:
                    continue
                if (p + "." + n) in dotted or (p == pkg and n in idents):
                    added.add(f)
                    break
        if not added:
            return excluded
        excluded |= added


def main():
    excluded = set() if "--reset" in sys.argv else read()
    write(excluded)
    for round_ in range(1, 60):
        subprocess.run(["bash", "tools/mirror-sources.sh", BASE, BASE + "/target"], check=True,
                       stdout=subprocess.DEVNULL)
        subprocess.run("find target/classes -name '*.class' -newer target/android/resources.ap_ -delete",
                       shell=True)
        out = subprocess.run(["mvn", "-B", "-o", "kotlin:compile@compile", "compiler:compile@java-compile"],
                             capture_output=True, text=True).stdout
        with open(f"target/android/fixpoint-{round_}.log", "w") as log:
            log.write(out)
        bad = set()
        for line in out.splitlines():
            m = ERR.match(line)
            if m:
                src = source_of(m.group(1))
                if src:
                    bad.add(src)
        if "BUILD SUCCESS" in out:
            print(f"round {round_}: compiles, {len(excluded)} files excluded")
            return 0
        if not bad:
            sys.stdout.write(out[-4000:])
            print("build failed without a file to exclude")
            return 1
        excluded |= bad
        before = len(excluded)
        propagate(excluded)
        write(excluded)
        print(f"  (+{len(excluded) - before} that name an excluded file's classes)", flush=True)
        print(f"round {round_}: +{len(bad)} -> {len(excluded)} excluded", flush=True)
    return 1


if __name__ == "__main__":
    sys.exit(main())
