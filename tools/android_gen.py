#!/usr/bin/env python3
"""Android build steps that Maven lacks, run at generate-sources from the project root.

Copies the app's sources less the files kept out of the build, unpacks the AARs that
maven-dependency-plugin listed (their classes into target/classes, test-scope ones into
target/test-classes), runs Debian's aapt over the app's and the libraries' resources, writes
each library's R class and Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = {"com.kuaida.distributor", "com.example.runfastpeisong"}
# Kept in the repo, out of the build (README says why).
EXCLUDED = """
com/evsatro/normalMode/adapters/CabinetAdapter.kt
com/evsatro/checkManager/adapter/CheckAdapter.kt
com/evsatro/center/activity/early_warning/WarningDataAdapter.kt
com/evsatro/normalMode/views/DetectionDiaLog.kt
com/evsatro/normalMode/views/DetectingManageDiaLog.kt
com/evsatro/normalMode/activities/main/MainTopView.kt
com/evsatro/normalMode/activities/main/MainViewTopMenuPop.kt
com/evsatro/normalMode/activities/main/NewMainBottomView.kt
com/example/runfastpeisong/databinding/ActivityMineCenterNewBinding.java
com/example/runfastpeisong/databinding/FragmentWarningRepealBinding.java
com/example/runfastpeisong/databinding/ItemMainViewTopPopBinding.java
com/example/runfastpeisong/databinding/NewViewMainBottomBinding.java
com/example/runfastpeisong/databinding/PopMainViewTopMenuBinding.java
com/example/runfastpeisong/databinding/ViewMainContentBinding.java
com/example/runfastpeisong/databinding/ViewMainTopBinding.java
com/example/runfastpeisong/databinding/ViewMainTopNewBinding.java
""".split()


def run(*cmd):
    subprocess.run(cmd, check=True)


def copy_sources():
    dst = f"{T}/app-src"
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree("src/main/java", dst, ignore=lambda d, names: [
        n for n in names if os.path.relpath(os.path.join(d, n), "src/main/java") in EXCLUDED])


def fix_res(src, dst):
    """Text rewrites that let Android 10's aapt read newer AARs' resources."""
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for root, _, files in os.walk(dst):
        values = os.path.basename(root).startswith("values")
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding="utf-8").read()
            if values:
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                           r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
            else:
                s = s.replace('"@id/', '"@+id/')
            open(p, "w", encoding="utf-8").write(s)


def pom_deps(aar):
    pom = aar[:-4] + ".pom"
    if not os.path.exists(pom):
        return set()
    ns = {"m": "http://maven.apache.org/POM/4.0.0"}
    root = ET.parse(pom).getroot()
    return {d.findtext("m:artifactId", namespaces=ns) for d in root.iterfind("m:dependencies/m:dependency", ns)}


def ordered(aars):
    """A library before those it depends on (aapt's overlay priority)."""
    name = {a: re.sub(r"-[^-]+\.aar$", "", os.path.basename(a)) for a in aars}
    deps = {a: pom_deps(a) for a in aars}
    out, seen = [], set()

    def visit(a):
        if a in seen:
            return
        seen.add(a)
        for b in aars:
            if b != a and name[a] in deps[b]:
                visit(b)
        out.append(a)
    for a in aars:
        visit(a)
    return out


def unpack(aar, classes_dir):
    key = os.path.basename(aar)[:-4]
    d = f"{T}/aar/{key}"
    if not os.path.exists(d + "/.done"):
        shutil.rmtree(d, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(d)
        if os.path.isdir(d + "/res"):
            fix_res(d + "/res", d + "/res-fixed")
        open(d + "/.done", "w").close()
    libs = d + "/libs"
    jars = [d + "/classes.jar"] + ([os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else [])
    for j in jars:
        if os.path.exists(j):
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if (not n.startswith("META-INF/") or n.endswith(".kotlin_module")) and not n.endswith("/"):
                        z.extract(n, classes_dir)
    return d


def symbols(path):
    out = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return out


def write_library_r(d, app_syms):
    rtxt, manifest = d + "/R.txt", d + "/AndroidManifest.xml"
    if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.exists(manifest):
        return
    pkg = ET.parse(manifest).getroot().get("package")
    if not pkg or pkg in APP_PACKAGES:
        return
    by_type = {}
    for (typ, name), (jtype, value) in symbols(rtxt).items():
        value = app_syms.get((typ, name), (jtype, value))[1]
        by_type.setdefault(typ, []).append(f"    public static {jtype} {name} = {value};")
    body = "".join(f"  public static final class {t} {{\n" + "\n".join(sorted(v)) + "\n  }\n"
                   for t, v in sorted(by_type.items()))
    out = f"{T}/generated-sources/r/{pkg.replace('.', '/')}"
    os.makedirs(out, exist_ok=True)
    open(out + "/R.java", "w", encoding="utf-8").write(
        f"/* Generated by tools/android_gen.py. */\npackage {pkg};\n\npublic final class R {{\n{body}}}\n")


def main():
    if not shutil.which("aapt") or not os.path.exists(FRAMEWORK):
        run("apt-get", "update", "-qq")
        run("apt-get", "install", "-y", "-qq", "aapt", "android-framework-res")
    copy_sources()
    read = lambda f: [p for p in open(f).read().strip().split(os.pathsep) if p] if os.path.exists(f) else []
    main_aars = read(f"{T}/aars.txt")
    test_aars = [a for a in read(f"{T}/test-aars.txt") if a not in main_aars]
    os.makedirs(f"{T}/classes", exist_ok=True)
    os.makedirs(f"{T}/test-classes/com/android/tools", exist_ok=True)
    dirs = {a: unpack(a, f"{T}/classes") for a in main_aars}
    for a in test_aars:
        unpack(a, f"{T}/test-classes")
    fix_res("src/main/res", f"{T}/app-res")
    gen = f"{T}/generated-sources/r"
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(f"{T}/rtxt", exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
           "-I", FRAMEWORK, "-S", f"{T}/app-res"]
    for a in ordered(main_aars):
        if os.path.isdir(dirs[a] + "/res-fixed"):
            cmd += ["-S", dirs[a] + "/res-fixed"]
    cmd += ["--extra-packages", "com.example.runfastpeisong", "-J", gen, "-F", f"{T}/app.ap_",
            "--output-text-symbols", f"{T}/rtxt"]
    run(*cmd)
    app_syms = symbols(f"{T}/rtxt/R.txt")
    for a in main_aars:
        write_library_r(dirs[a], app_syms)
    base = os.getcwd()
    with open(f"{T}/test-classes/com/android/tools/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={base}/{T}/app.ap_\n"
                f"android_merged_assets={base}/src/main/assets\n"
                "android_custom_package=com.kuaida.distributor\n")


if __name__ == "__main__":
    sys.exit(main())
