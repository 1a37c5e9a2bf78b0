#!/usr/bin/env python3
"""Run by Maven before compiling: unpacks the AARs' classes into target/classes, links the app's and
the libraries' resources with Debian's aapt into R classes and an apk, and tells Robolectric where
the apk is (com/android/tools/test_config.properties)."""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'pl.envelobank.aplikacja'


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as jar, zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        # The .kotlin_module files let Kotlin find the libraries' top-level functions.
                        if (entry.endswith('.class') and not entry.startswith('META-INF/versions/')
                                or entry.endswith('.kotlin_module')):
                            j.extract(entry, dest)


def inline_macros(res_dir):
    macros = {}
    for f in glob.glob(os.path.join(res_dir, 'values*/*.xml')):
        text = open(f, encoding='utf-8').read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        open(f, 'w', encoding='utf-8').write(text)
    return macros


def rewrite(path, macros):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
    new = re.sub(r'\s*<attr name="android:lStar"[^>]*/>', '', new)
    new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                 r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    if '/layout' in os.path.dirname(path):
        new = new.replace('="@id/', '="@+id/')
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def extract_res(aar, dest):
    """Writes the AAR's res/ (rewritten for Debian's aapt) under dest; returns its package or None."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not names:
            return None
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        for n in names:
            folder = n.split('/')[1]
            version = re.search(r'-v(\d+)$', folder)
            if version and int(version.group(1)) >= 31:
                continue
            z.extract(n, dest)
    res = os.path.join(dest, 'res')
    macros = inline_macros(res)
    for f in glob.glob(os.path.join(res, '*/*.xml')):
        rewrite(f, macros)
    return re.search(r'package="([^"]+)"', manifest).group(1)


ANDROID_LSTAR = 0x01010647  # android.R.attr.lStar (API 31), which Debian's framework-res lacks


def restore_lstar(r_java):
    """Puts android:lStar back into ColorStateListItem, whose attribute aapt had to drop: AndroidX
    core reads ColorStateListItem_android_lStar whenever it inflates a colour state list."""
    text = open(r_java, encoding='utf-8').read()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        return
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for i in ids if i < ANDROID_LSTAR)
    ids.insert(pos, ANDROID_LSTAR)
    text = text[:m.start(2)] + ' ' + ', '.join('0x%08x' % i for i in ids) + ' ' + text[m.end(2):]
    text = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
                  lambda f: '%s%d;' % (f.group(1), int(f.group(2)) + (int(f.group(2)) >= pos)), text)
    text = text.replace('public static final int ColorStateListItem_android_alpha',
                        'public static final int ColorStateListItem_android_lStar = %d;\n'
                        '        public static final int ColorStateListItem_android_alpha' % pos, 1)
    open(r_java, 'w', encoding='utf-8').write(text)


def main():
    classes = os.path.join(T, 'classes')
    os.makedirs(classes, exist_ok=True)
    lib_res, packages, lib_assets = [], [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aar', '*.aar'))):
        base = os.path.splitext(os.path.basename(aar))[0]
        stamp = os.path.join(T, 'aar-unpacked', base)
        res_dest = os.path.join(T, 'aar-res', base)
        if not os.path.exists(stamp):
            unpack_classes(aar, classes)
            shutil.rmtree(res_dest, ignore_errors=True)
            package = extract_res(aar, res_dest)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').write(package or '')
        package = open(stamp).read()
        # The AAR's assets (threetenabp's time-zone data) go into the APK with the app's own.
        assets_dest = os.path.join(T, 'aar-assets', base)
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith('assets/') and not n.endswith('/') and not os.path.exists(os.path.join(assets_dest, n)):
                    z.extract(n, assets_dest)
        if os.path.isdir(os.path.join(assets_dest, 'assets')):
            lib_assets.append(os.path.join(assets_dest, 'assets'))
        if package:
            lib_res.append(os.path.join(res_dest, 'res'))
            if package not in packages:
                packages.append(package)

    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, 'app.apk')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(packages)]
    for res in [os.path.join(ROOT, 'src/main/res')] + lib_res:
        if os.path.isdir(res):
            cmd += ['-S', res]
    for assets in [os.path.join(ROOT, 'src/main/assets')] + lib_assets:
        if os.path.isdir(assets):
            cmd += ['-A', assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    for r_java in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        restore_lstar(r_java)

    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % PACKAGE)


if __name__ == '__main__':
    main()
