# Links the app's and the libraries' resources with Debian's aapt v1 and writes the R classes.
# aapt v1 can't read modern AndroidX resources as they are: each library's res is copied into
# target/ with the rewrites listed in ../shared/BUILD-FACTS.md. The ids that the first commit's
# hand-written R classes name are pinned (a generated public.xml); aapt forces attr to type 0x01.
import os, re, sys, glob, shutil, subprocess

base, t = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
src = os.path.join(base, 'src/main/java')

def sh(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    out = '\n'.join(l for l in (r.stdout + r.stderr).splitlines()
                    if 'entry count inconsistent' not in l and 'ResourceType W' not in l and l.strip())
    if r.returncode:
        sys.exit('aapt failed:\n' + out)
    return out

# --- libraries -------------------------------------------------------------------------
libs = []  # (package, res dir, R.txt)
for aar in sorted(glob.glob(os.path.join(t, 'aars', '*.aar'))):
    d = os.path.join(t, 'aarx', os.path.basename(aar)[:-4])
    man = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
    pkg = re.search(r'package="([^"]+)"', man).group(1)
    libs.append((pkg, os.path.join(d, 'res'), os.path.join(d, 'R.txt')))

def rewrite_values(text, macros):
    text = re.sub(r'<macro name="([^"]+)">(.*?)</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r'\1/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen and line.strip().endswith('/>'):
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    for k, v in macros.items():
        text = text.replace('@macro/' + k, v)
    return text

def copy_res(pkg, res, out):
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for folder in os.listdir(res):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(out, folder), exist_ok=True)
        for f in os.listdir(os.path.join(res, folder)):
            p, q = os.path.join(res, folder, f), os.path.join(out, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(p, q); continue
            text = open(p, encoding='utf-8').read()
            if folder.startswith('values'):
                text = rewrite_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
                for k, v in macros.items():
                    text = text.replace('@macro/' + k, v)
            open(q, 'w', encoding='utf-8').write(text)

libres = os.path.join(t, 'libres')
stamp = os.path.join(libres, '.done')
if not os.path.exists(stamp):
    shutil.rmtree(libres, ignore_errors=True)
    for i, (pkg, res, _) in enumerate(libs):
        if os.path.isdir(res):
            copy_res(pkg, res, os.path.join(libres, '%02d-%s' % (i, pkg)))
    open(stamp, 'w').close()

# android:lStar is newer than Debian's framework-res: a one-attribute supplement
sup = os.path.join(t, 'lstar')
sup_apk = os.path.join(sup, 'lstar.apk')
if not os.path.exists(sup_apk):
    os.makedirs(os.path.join(sup, 'res/values'), exist_ok=True)
    open(os.path.join(sup, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(sup, 'res/values/attrs.xml'), 'w').write(
        '<resources><attr name="lStar" format="float"/>'
        '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    sh(['aapt', 'package', '-f', '-x', '-M', os.path.join(sup, 'AndroidManifest.xml'),
        '-S', os.path.join(sup, 'res'), '-I', FRAMEWORK, '-F', sup_apk])

# --- the first commit's hand-written R classes: their ids are pinned ---------------------
handwritten = {}  # package -> {(type, name): id}
for f in glob.glob(os.path.join(src, '**', 'R.java'), recursive=True):
    text = open(f, encoding='utf-8').read()
    pkg = re.search(r'package ([\w.]+);', text).group(1)
    ids, cls = {}, None
    for line in text.splitlines():
        m = re.search(r'class (\w+)\s*\{', line)
        if m and m.group(1) != 'R':
            cls = m.group(1)
        m = re.search(r'static final int (\w+) = (0x[0-9a-fA-F]+|-?\d+);', line)
        if m and cls != 'styleable':
            ids[(cls, m.group(1))] = int(m.group(2), 0)
    handwritten[pkg] = ids

def link(extra_res):
    gen = os.path.join(t, 'rtxt'); os.makedirs(gen, exist_ok=True); os.makedirs(os.path.join(t, 'aapt-r'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml')]
    for r in extra_res + [os.path.join(base, 'src/main/res')]:
        cmd += ['-S', r]
    for d in sorted(os.listdir(libres)):
        if not d.startswith('.'):
            cmd += ['-S', os.path.join(libres, d)]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-I', sup_apk, '--output-text-symbols', gen, '-m', '-J', os.path.join(t, 'aapt-r'),
            '-F', os.path.join(t, 'resources.ap_')]
    out = sh(cmd)
    if out:
        print(out)
    return os.path.join(gen, 'R.txt')

def read_rtxt(path):
    syms = []
    for line in open(path, encoding='utf-8'):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
        if m:
            syms.append(m.groups())
    return syms

rtxt = link([])
defined = {(k, n) for (_, k, n, _) in read_rtxt(rtxt)}
pins = {}
for pkg, ids in handwritten.items():
    for (k, n), v in ids.items():
        if (k, n) in defined:
            pins[(k, n)] = v
# R names styles with '_' where the resource has '.'
style_names = {}
for f in glob.glob(os.path.join(libres, '*', 'values*', '*.xml')) + glob.glob(os.path.join(base, 'src/main/res/values*/*.xml')):
    for n in re.findall(r'<style name="([^"]+)"', open(f, encoding='utf-8').read()):
        style_names[n.replace('.', '_')] = n
pins = {(k, style_names.get(n, n) if k == 'style' else n): v for (k, n), v in pins.items()}
if pins:
    pin_res = os.path.join(t, 'pins/res/values'); os.makedirs(pin_res, exist_ok=True)
    with open(os.path.join(pin_res, 'public.xml'), 'w') as f:
        f.write('<resources>\n')
        for (k, n), v in sorted(pins.items(), key=lambda x: x[1]):
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (k, n, v))
        f.write('</resources>\n')
    rtxt = link([os.path.join(t, 'pins/res')])
syms = read_rtxt(rtxt)
got = {(k, n): v for (_, k, n, v) in syms}
for (k, n), v in pins.items():
    if int(got[(k, n.replace('.', '_'))], 0) != v:
        sys.exit('pinned id not kept: %s/%s 0x%08x' % (k, n, v))

# --- R classes ---------------------------------------------------------------------------
rdir = os.path.join(t, 'generated-sources/r')
shutil.rmtree(rdir, ignore_errors=True)

def write_r(pkg, names=None):
    by_type = {}
    for (kind, typ, name, val) in syms:
        if names is not None and (typ, name) not in names:
            continue
        by_type.setdefault(typ, []).append((kind, name, val))
    d = os.path.join(rdir, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ in sorted(by_type):
            f.write('  public static final class %s {\n' % typ)
            for kind, name, val in by_type[typ]:
                if kind == 'int[]':
                    f.write('    public static final int[] %s = %s;\n' % (name, val))
                else:
                    f.write('    public static final int %s = %s;\n' % (name, val))
            f.write('  }\n')
        f.write('}\n')

included = os.path.join(t, 'included-src')
own = {p for p in handwritten if os.path.exists(os.path.join(included, *p.split('.'), 'R.java'))}
app_pkgs = [l.strip() for l in open(os.path.join(base, 'build/r-packages.txt')) if l.strip() and not l.startswith('#')]
for p in app_pkgs:
    if p not in own:
        write_r(p)
done = set(app_pkgs) | own
for pkg, _, rt in libs:
    if pkg in done or not os.path.exists(rt):
        continue
    done.add(pkg)
    write_r(pkg, {(typ, name) for (_, typ, name, _) in read_rtxt(rt)})

# Robolectric reads the linked APK and the manifest from the test class path
cfg = os.path.join(t, 'test-classes/com/android/tools'); os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\n' % os.path.join(t, 'resources.ap_'))
    f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
    f.write('android_custom_package=com.ch999.product\n')
