#!/usr/bin/env python3
"""Android build steps Maven lacks: unpacks the library AARs onto the class path, copies their
resources in a form Debian's aapt (v1, API 29) accepts, runs aapt to make R and resources.ap_,
and writes Robolectric's test config.

Usage: android_res.py <project dir> <target dir>
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
for p, u in [("android", ANDROID_NS), ("app", "http://schemas.android.com/apk/res-auto"),
             ("tools", "http://schemas.android.com/tools"), ("aapt", "http://schemas.android.com/aapt"),
             ("xliff", "urn:oasis:names:tc:xliff:document:1.2")]:
    ET.register_namespace(p, u)

classes = os.path.join(target, "classes")
aar_root = os.path.join(target, "aars")
gen_r = os.path.join(target, "generated-sources", "r")
os.makedirs(classes, exist_ok=True)
os.makedirs(gen_r, exist_ok=True)

# Public framework names, by type ("attr" -> {"theme", ...}).
framework = {}
dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+): flags=0x40000000", dump):
    framework.setdefault(m.group(1), set()).add(m.group(2))


def known_framework(ref):
    """ref like '@android:color/white' or '?android:attr/x' or 'android:x' (attr)."""
    m = re.match(r"[@?]\*?android:(?:(\w+)/)?([\w.]+)", ref)
    if not m:
        return True
    kind = m.group(1) or "attr"
    return m.group(2) in framework.get(kind, ())


def fix_attr_refs(elem):
    """Drops XML attributes naming framework attrs or values aapt does not know."""
    for k in list(elem.attrib):
        v = elem.attrib[k]
        if k.startswith("{%s}" % ANDROID_NS) and k.split("}")[1] not in framework.get("attr", ()):
            del elem.attrib[k]
        elif isinstance(v, str) and ("android:" in v and v[:1] in "@?") and not known_framework(v):
            del elem.attrib[k]
        elif isinstance(v, str) and v.startswith("@id/"):
            elem.attrib[k] = "@+id/" + v[4:]
    for child in elem:
        fix_attr_refs(child)


def rewrite_values(path, macros):
    tree = ET.parse(path)
    root = tree.getroot()
    for child in list(root):
        if child.tag == "macro":
            root.remove(child)
            continue
        if child.tag == "id":
            child.tag = "item"
            child.set("type", "id")
        if child.tag == "dimen" and (child.text or "").strip().endswith("%"):
            child.tag = "item"
            child.set("type", "dimen")
            child.set("format", "fraction")
        if child.tag == "declare-styleable":
            for attr in child:
                name = attr.get("name", "")
                if name.startswith("android:"):
                    attr.attrib.pop("format", None)
                    if name[8:] not in framework.get("attr", ()):
                        attr.set("name", "android_" + name[8:])
                        attr.set("format", "reference|float")
        if child.tag == "style":
            if child.get("parent") and not known_framework(child.get("parent")):
                child.set("parent", "")
            for item in list(child):
                n = item.get("name", "")
                if n.startswith("android:") and n[8:] not in framework.get("attr", ()):
                    child.remove(item)
                    continue
                t = (item.text or "").strip()
                if t in macros:
                    item.text = macros[t]
                    t = item.text
                if "android:" in t and t[:1] in "@?" and not known_framework(t):
                    child.remove(item)
        else:
            t = (child.text or "").strip()
            if t in macros:
                child.text = macros[t]
            for item in child:
                it = (item.text or "").strip()
                if it in macros:
                    item.text = macros[it]
                elif "android:" in it and it[:1] in "@?" and not known_framework(it):
                    item.text = "@null"
            if "android:" in t and t[:1] in "@?" and not known_framework(t):
                root.remove(child)
    tree.write(path, encoding="utf-8", xml_declaration=True)


def copy_res(src, dst):
    macros = {}
    for d in os.listdir(src):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(src, d)):
                try:
                    for m in ET.parse(os.path.join(src, d, f)).getroot().iter("macro"):
                        macros["@macro/" + m.get("name")] = (m.text or "").strip()
                except ET.ParseError:
                    pass
    for d in os.listdir(src):
        v = re.search(r"-v(\d+)(-|$)", d)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            out = os.path.join(dst, d, f)
            shutil.copy(os.path.join(src, d, f), out)
            if not f.endswith(".xml"):
                continue
            if d.startswith("values"):
                rewrite_values(out, macros)
            else:
                tree = ET.parse(out)
                fix_attr_refs(tree.getroot())
                text = ET.tostring(tree.getroot(), encoding="unicode")
                for k, val in macros.items():
                    text = text.replace('"%s"' % k, '"%s"' % val)
                with open(out, "w", encoding="utf-8") as fh:
                    fh.write('<?xml version="1.0" encoding="utf-8"?>\n' + text)


# stubs/<stand-in>/<package dirs>/X.java|kt: sources join the app's; other files there are class-path resources.
stubs = os.path.join(base, "stubs")
main_src = os.path.join(target, "main-src")
if os.path.isdir(stubs):
    for name in os.listdir(stubs):
        top = os.path.join(stubs, name)
        for dirpath, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), top)
                dest = main_src if f.endswith((".java", ".kt")) else classes
                os.makedirs(os.path.dirname(os.path.join(dest, rel)), exist_ok=True)
                shutil.copy(os.path.join(dirpath, f), os.path.join(dest, rel))

aars = []
listing = os.path.join(target, "aars.txt")
if os.path.exists(listing):
    aars = [p for p in open(listing).read().strip().split(os.pathsep) if p]

res_dirs, packages = [], []
for i, aar in enumerate(aars):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_root, name)
    stamp = os.path.join(out, ".done")
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        os.makedirs(out)
        with zipfile.ZipFile(aar) as z:
            z.extractall(os.path.join(out, "raw"))
        raw = os.path.join(out, "raw")
        if os.path.isdir(os.path.join(raw, "res")):
            copy_res(os.path.join(raw, "res"), os.path.join(out, "res"))
        open(stamp, "w").close()
    raw = os.path.join(out, "raw")
    if os.path.isdir(os.path.join(out, "res")):
        res_dirs.append(os.path.join(out, "res"))
    manifest = open(os.path.join(raw, "AndroidManifest.xml"), encoding="utf-8").read()
    pkg = re.search(r'package="([\w.]+)"', manifest)
    if pkg and os.path.isdir(os.path.join(out, "res")):
        packages.append(pkg.group(1))

# Classes of every AAR go into target/classes, which is on every compiler's class path.
# Kotlin needs each library's META-INF/*.kotlin_module to see its top-level functions
# (viewModelScope, lifecycleScope, ...).
marker = os.path.join(classes, ".aar-classes-2")
if not os.path.exists(marker):
    for aar in aars:
        raw = os.path.join(aar_root, os.path.basename(aar)[:-4], "raw")
        jars = [os.path.join(raw, "classes.jar")]
        if os.path.isdir(os.path.join(raw, "libs")):
            jars += [os.path.join(raw, "libs", j) for j in os.listdir(os.path.join(raw, "libs")) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if (member.endswith(".class") and not member.startswith("META-INF/versions")) or \
                                (member.startswith("META-INF/") and member.endswith(".kotlin_module")):
                            z.extract(member, classes)
    open(marker, "w").close()

# The base-library stand-in's callers read its R (com.flqy.baselibrary.R); its entries live in src/main/res.
if os.path.isdir(os.path.join(stubs, "baselibrary")):
    packages.append("com.flqy.baselibrary")

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-S", os.path.join(base, "src/main/res")]
for r in res_dirs:
    cmd += ["-S", r]
if os.path.isdir(os.path.join(base, "src/main/assets")):
    cmd += ["-A", os.path.join(base, "src/main/assets")]
cmd += ["-I", FRAMEWORK, "-J", gen_r, "-F", os.path.join(target, "resources.ap_")]
if packages:
    cmd += ["--extra-packages", ":".join(dict.fromkeys(packages))]
result = subprocess.run(cmd, capture_output=True, text=True)
if result.returncode != 0:
    sys.stderr.write(result.stdout + result.stderr)
    sys.exit(result.returncode)

test_classes = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(test_classes, exist_ok=True)
with open(os.path.join(test_classes, "test_config.properties"), "w") as fh:
    fh.write("android_merged_manifest=%s\n" % os.path.abspath(os.path.join(base, "src/main/AndroidManifest.xml")))
    fh.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(target, "resources.ap_")))
    fh.write("android_custom_package=com.mellador.tiptoe\n")
