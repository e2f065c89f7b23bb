#!/usr/bin/env python3
"""Build step (generate-sources): unpacks each AAR that maven-dependency-plugin copied
into target/aars, puts its classes on the class path (target/classes), and runs aapt over
the app's resources and every library's, so that each package gets an R with real ids.
An apklib (sources and resources) is unpacked the same way, its sources into target/apklib-src.
Also writes the properties through which Robolectric finds the manifest and resources."""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
aars = os.path.join(target, "aars")
unpacked = os.path.join(target, "aar-unpacked")
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
framework = "/usr/share/android-framework-res/framework-res.apk"


def patch_pulltorefresh(src):
    """PullToRefresh 2.1.1, the only release served, calls the refresh listener only when a pull is
    let go; setRefreshing(true) just scrolls the header in. The library's later sources call it once
    that scroll ends (or at once without a scroll), and the app's screens start their first load
    that way (a delayed setRefreshing(true)). This gives 2.1.1 that call for setRefreshing; a pull
    still calls the listener from onTouchEvent, once. Patched once where the apklib is unpacked;
    apklib-src is copied from there."""
    p = os.path.join(src, "com", "handmark", "pulltorefresh", "library", "PullToRefreshBase.java")
    text = open(p, encoding="utf-8").read()
    if "manualRefreshListener()" in text:
        return
    end = "\t\t\t} else {\n\t\t\t\tsmoothScrollTo(0);\n\t\t\t}\n\t\t}\n\t}\n"
    for old, new in (("smoothScrollTo(getFooterSize());", "smoothScrollTo(getFooterSize(), getPullToRefreshScrollDuration(), 0, manualRefreshListener());"),
                     ("smoothScrollTo(-getHeaderSize());", "smoothScrollTo(-getHeaderSize(), getPullToRefreshScrollDuration(), 0, manualRefreshListener());"),
                     (end, end[:-4] + " else if (mState == State.MANUAL_REFRESHING) {\n\t\t\tcallRefreshListener();\n\t\t}\n\t}\n\n"
                      "\tprivate OnSmoothScrollFinishedListener manualRefreshListener() {\n"
                      "\t\treturn mState != State.MANUAL_REFRESHING ? null : new OnSmoothScrollFinishedListener() {\n"
                      "\t\t\tpublic void onSmoothScrollFinished() {\n\t\t\t\tcallRefreshListener();\n\t\t\t}\n\t\t};\n\t}\n\n"
                      "\tprivate void callRefreshListener() {\n"
                      "\t\tif (null != mOnRefreshListener) {\n\t\t\tmOnRefreshListener.onRefresh(this);\n"
                      "\t\t} else if (null != mOnRefreshListener2 && mCurrentMode == Mode.PULL_FROM_START) {\n"
                      "\t\t\tmOnRefreshListener2.onPullDownToRefresh(this);\n"
                      "\t\t} else if (null != mOnRefreshListener2 && mCurrentMode == Mode.PULL_FROM_END) {\n"
                      "\t\t\tmOnRefreshListener2.onPullUpToRefresh(this);\n\t\t}\n\t}\n")):
        if text.count(old) != 1:
            sys.exit("PullToRefreshBase.java: the 2.1.1 text to patch was not found once: " + old)
        text = text.replace(old, new)
    open(p, "w", encoding="utf-8").write(text)


os.makedirs(classes, exist_ok=True)
res_dirs, packages = [], []
for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
    if not name.endswith((".aar", ".apklib")):
        continue
    out = os.path.join(unpacked, name.rsplit(".", 1)[0])
    if not os.path.isdir(out):
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            z.extractall(out)
        # aapt rejects <id name="x"/> in values: write the long form
        values = os.path.join(out, "res")
        for root, _, files in os.walk(values):
            for f in files:
                if f.endswith(".xml") and os.path.basename(root).startswith("values"):
                    p = os.path.join(root, f)
                    text = open(p, encoding="utf-8").read()
                    fixed = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                    # and a format given again to a framework attribute
                    fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"/>', r'<attr name="\1"/>', fixed)
                    if fixed != text:
                        open(p, "w", encoding="utf-8").write(fixed)
    if name.endswith(".apklib"):
        if name.startswith("library-2.1.1"):
            patch_pulltorefresh(os.path.join(out, "src"))
        shutil.copytree(os.path.join(out, "src"), os.path.join(target, "apklib-src"), dirs_exist_ok=True)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class") and not entry.startswith("META-INF"):
                        z.extract(entry, classes)
    res = os.path.join(out, "res")
    if os.path.isdir(res) and any(os.scandir(res)):
        m = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read())
        res_dirs.append(res)
        if m and m.group(1) not in packages:
            packages.append(m.group(1))

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", manifest,
       "-S", os.path.join(base, "src", "main", "res")]
for r in res_dirs:
    cmd += ["-S", r]
if packages:
    cmd += ["--extra-packages", ":".join(packages)]
cmd += ["-I", framework, "-F", apk]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
            "android_custom_package=com.bellerix.yplan\n" % (manifest, apk, assets))
