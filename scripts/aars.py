#!/usr/bin/env python3
"""Build step: unpacks the AARs that Maven copied to <build>/aar (classes into <build>/classes,
resources kept aside), then runs Debian's aapt over the app's and the AARs' resources to make R
(<build>/generated-sources/r) and the resource package <build>/resources.ap_ that Robolectric loads.
Usage: aars.py <project dir> <build dir>"""
import glob, os, re, shutil, subprocess, sys, zipfile

base, build = sys.argv[1], sys.argv[2]
classes = os.path.join(build, 'classes')
unpacked = os.path.join(build, 'aar-unpacked')
os.makedirs(classes, exist_ok=True)

res_dirs, packages = [], []
for aar in sorted(glob.glob(os.path.join(build, 'aar', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    stamp = out + '.done'
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        open(stamp, 'w').close()
    with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as f:
        packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)

gen = os.path.join(build, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
       '-S', os.path.join(base, 'src/main/res')]
for res in res_dirs:
    cmd += ['-S', res]
assets = os.path.join(base, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen,
        '-F', os.path.join(build, 'resources.ap_'), '--extra-packages', ':'.join(sorted(set(packages)))]
rc = subprocess.call(cmd)
# the app keeps its own Manifest.java as a source; aapt's copies are dropped
for f in glob.glob(os.path.join(gen, '**', 'Manifest.java'), recursive=True):
    os.remove(f)
sys.exit(rc)
