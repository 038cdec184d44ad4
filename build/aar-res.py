#!/usr/bin/env python3
"""Copies the res/ of each unpacked AAR under target/aar to target/aar-res, rewritten for Debian's
aapt (which predates some resource syntax): <id> becomes <item type="id">, macros are inlined, an
attr named twice in one declare-styleable is kept once, and attributes that the framework jar
that aapt links against doesn't define are dropped. Prints one -S argument per directory."""
import os, re, shutil, sys

root = sys.argv[1]
known = set(sys.argv[2].split(",")) if len(sys.argv) > 2 else set()
src, dst = os.path.join(root, "target/aar"), os.path.join(root, "target/aar-res")
macros = {}
dirs = sorted(d for d in os.listdir(src) if os.path.isdir(os.path.join(src, d, "res")))
for d in dirs:
    for dp, _, fs in os.walk(os.path.join(src, d, "res")):
        for f in fs:
            if f.endswith(".xml") and os.path.basename(dp).startswith("values"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dp, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2)


def styleable_dedupe(m):
    seen, out = set(), []
    for line in m.group(0).split("\n"):
        a = re.search(r'<attr name="([^"]+)"', line)
        if a and line.strip().endswith("/>"):
            if a.group(1) in seen:
                continue
            seen.add(a.group(1))
        out.append(line)
    return "\n".join(out)


def rewrite(text):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(3):
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable_dedupe, text, flags=re.S)
    if known:
        text = re.sub(r'\s*<attr name="android:([A-Za-z]+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else "", text)
        text = re.sub(r'\s*<item name="android:([A-Za-z]+)">[^<]*</item>', lambda m: m.group(0) if m.group(1) in known else "", text)
        text = re.sub(r'\s+android:([A-Za-z]+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


if os.path.isdir(dst):
    shutil.rmtree(dst)
for d in dirs:
    res = os.path.join(src, d, "res")
    if not os.listdir(res):
        continue
    out = os.path.join(dst, d)
    for dp, _, fs in os.walk(res):
        v = re.search(r"-v(\d+)$", dp)
        if v and int(v.group(1)) > 29:
            continue
        od = os.path.join(out, os.path.relpath(dp, res))
        os.makedirs(od, exist_ok=True)
        for f in fs:
            p = os.path.join(dp, f)
            if f.endswith(".xml"):
                open(os.path.join(od, f), "w", encoding="utf-8").write(rewrite(open(p, encoding="utf-8").read()))
            else:
                shutil.copyfile(p, os.path.join(od, f))
    print(out)
