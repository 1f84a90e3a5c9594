#!/usr/bin/env python3
"""Lead's resource generator. Scans src/main/java for R.<type>.<name> (and the numeric id tables),
and creates what no resource defines yet:
  values in src/main/res/values/generated_*.xml (rewritten each run),
  layouts / drawables / anims only where the file is missing (never overwritten),
  src/main/res/values/public.xml pins for names the compiled numeric tables give.
"""
import os, re, glob, zlib, struct, hashlib, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = ROOT + '/src/main/java'
RES = ROOT + '/src/main/res'
os.chdir(ROOT)

TYPES = 'id layout string drawable color dimen style styleable array mipmap anim attr integer bool xml raw font menu plurals animator interpolator fraction'.split()

# ---------------------------------------------------------------- scan code
refs = collections.defaultdict(set)          # type -> names
layout_users = collections.defaultdict(set)  # layout -> files
sources = {}
for path in glob.glob(JAVA + '/**/*.java', recursive=True):
    if 'R$' in os.path.basename(path):
        continue
    s = open(path, encoding='utf-8', errors='replace').read()
    sources[path] = s
    for m in re.finditer(r'(?<![\w.])((?:[a-z]\w*\.)*)R\.(' + '|'.join(TYPES) + r')\.(\w+)', s):
        if m.group(1) == 'android.':
            continue
        refs[m.group(2)].add(m.group(3))
        if m.group(2) == 'layout':
            layout_users[m.group(3)].add(path)

# numeric tables that are compiled (R$ files stay out of the build)
TYPE_BYTE = {0x07: 'dimen', 0x08: 'drawable', 0x09: 'id', 0x0c: 'layout', 0x13: 'xml'}
pins = {}   # (type, name) -> value
table_names = collections.defaultdict(set)
for path, s in sources.items():
    vals = re.findall(r'\bint\s+(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21\d{8})\b', s)
    if len(vals) < 2 and not path.endswith(('KeyboardResIds.java',)):
        continue
    cls = os.path.basename(path)[:-5]
    for name, val in vals:
        v = int(val, 0)
        t = TYPE_BYTE.get((v >> 16) & 0xff)
        if t:
            pins[(t, name)] = v
            table_names[cls].add((t, name))
# names used through a table are wanted as resources of that type
for path, s in sources.items():
    for cls, entries in table_names.items():
        if cls + '.' not in s:
            continue
        used = set(re.findall(r'\b' + cls + r'\.(\w+)', s))
        for t, n in entries:
            if n in used:
                refs[t].add(n)

# ---------------------------------------------------------------- what exists
defined = collections.defaultdict(set)
attr_defined = set()
def scan_res(resdir, skip_generated):
    for d in glob.glob(resdir + '/*'):
        base = os.path.basename(d)
        t = base.split('-')[0]
        for f in glob.glob(d + '/*'):
            fn = os.path.basename(f)
            if skip_generated and (fn.startswith('generated_') or fn == 'public.xml'):
                continue
            if t == 'values':
                s = open(f, encoding='utf-8', errors='replace').read()
                for tag, attrs in re.findall(r'<(string|color|dimen|style|integer|bool|item|array|string-array|integer-array|declare-styleable|attr|plurals|fraction|drawable|eat-comment)\b([^>]*)>', s):
                    nm = re.search(r'\bname="([^"]+)"', attrs)
                    if not nm:
                        continue
                    name = nm.group(1)
                    if tag == 'item':
                        ty = re.search(r'\btype="([^"]+)"', attrs)
                        tag = ty.group(1) if ty else None
                        if not tag:
                            continue
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    if tag == 'attr':
                        if name.startswith('android:'):
                            continue
                        attr_defined.add(name)
                    defined[tag].add(name.replace('.', '_'))
                for ds, body in re.findall(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', s, re.S):
                    for a in re.findall(r'<attr\s+name="([^"]+)"', body):
                        defined['styleable'].add(ds + '_' + a.replace(':', '_'))
            else:
                defined[t].add(fn.split('.')[0])
scan_res(RES, True)
for d in glob.glob(ROOT + '/target/aar-res/*/res'):
    scan_res(d, False)

# drop placeholder art made earlier for names that an AAR now brings
aar_files = collections.defaultdict(set)
for d in glob.glob(ROOT + '/target/aar-res/*/res/*'):
    t = os.path.basename(d).split('-')[0]
    for f in glob.glob(d + '/*'):
        aar_files[t].add(os.path.basename(f).split('.')[0])
for t in ('drawable', 'mipmap'):
    for f in glob.glob('%s/%s/*.png' % (RES, t)):
        n = os.path.basename(f)[:-4]
        if n in aar_files[t] and os.path.getsize(f) < 200:
            os.remove(f)

# ---------------------------------------------------------------- helpers
def human(name):
    return re.sub(r'\s+', ' ', name.replace('_', ' ')).strip()

def hcolor(name, light=False):
    h = hashlib.md5(name.encode()).digest()
    if light:
        return (200 + h[0] % 56, 200 + h[1] % 56, 200 + h[2] % 56)
    return (40 + h[0] % 150, 40 + h[1] % 150, 40 + h[2] % 150)

def color_for(name):
    m = re.search(r'(?<![0-9a-fA-F])([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?![0-9a-fA-F])', name)
    if m:
        return '#' + m.group(1).upper()
    n = name.lower()
    if 'transparent' in n:
        return '#00000000'
    if 'white' in n:
        return '#FFFFFF'
    if 'black' in n:
        return '#222222'
    light = any(k in n for k in ('bg', 'background', 'divider', 'line', 'light', 'gray', 'grey'))
    return '#%02X%02X%02X' % hcolor(name, light)

def dimen_for(name):
    n = name.lower()
    m = re.match(r'(?:.*_)?(px|dp|sp|dip)_?(\d+)(?:_(\d+))?$', n)
    if m:
        num = float(m.group(2) + ('.' + m.group(3) if m.group(3) else ''))
        if m.group(1) == 'px':
            return '%gdp' % round(num / 3.0, 1)
        return '%g%s' % (num, 'sp' if m.group(1) == 'sp' else 'dp')
    m = re.search(r'(\d+)$', n)
    if 'text' in n or 'size' in n or 'font' in n:
        return '14sp'
    if m and int(m.group(1)) < 500:
        return m.group(1) + 'dp'
    return '8dp'

def png(path, rgb, w=24, h=24):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(t, d):
        c = struct.pack('>I', len(d)) + t + d
        return c + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)

def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')

def missing(t):
    return sorted(n for n in refs[t] if n not in defined[t])

out = {}

# ---------------------------------------------------------------- values
out['strings'] = ['    <string name="%s">%s</string>' % (n, esc(human(n).capitalize())) for n in missing('string')]
out['colors'] = ['    <color name="%s">%s</color>' % (n, color_for(n)) for n in missing('color')]
out['dimens'] = ['    <dimen name="%s">%s</dimen>' % (n, dimen_for(n)) for n in missing('dimen')]
out['ids'] = ['    <item type="id" name="%s" />' % n for n in missing('id')]
out['integers'] = ['    <integer name="%s">1</integer>' % n for n in missing('integer')]
out['bools'] = ['    <bool name="%s">false</bool>' % n for n in missing('bool')]
out['attrs'] = ['    <attr name="%s" format="reference" />' % n for n in missing('attr')]

arrays = []
alltext = '\n'.join(sources.values())
for n in missing('array'):
    if re.search(r'getIntArray\(\s*R\.array\.' + n + r'\b', alltext):
        arrays.append('    <integer-array name="%s">\n        <item>1</item>\n        <item>2</item>\n        <item>3</item>\n    </integer-array>' % n)
    else:
        arrays.append('    <string-array name="%s">\n%s\n    </string-array>' % (n, '\n'.join('        <item>%s %d</item>' % (esc(human(n)), i) for i in (1, 2, 3))))
out['arrays'] = arrays

styles = []
for n in missing('style'):
    low = n.lower()
    if 'dialog' in low:
        parent = 'Theme.AppCompat.Light.Dialog'
    elif 'theme' in low or 'activity' in low:
        parent = 'Theme.AppCompat.Light.NoActionBar'
    else:
        parent = None
    styles.append('    <style name="%s"%s />' % (n, ' parent="%s"' % parent if parent else ''))
out['styles'] = styles

# styleables: R.styleable.X (array) and R.styleable.X_attr (index)
FORMAT_BY_GETTER = {'getColor': 'color', 'getColorStateList': 'color|reference', 'getDimension': 'dimension',
                    'getDimensionPixelSize': 'dimension', 'getDimensionPixelOffset': 'dimension',
                    'getLayoutDimension': 'dimension', 'getInt': 'integer', 'getInteger': 'integer',
                    'getBoolean': 'boolean', 'getString': 'string', 'getText': 'string', 'getFloat': 'float',
                    'getResourceId': 'reference', 'getDrawable': 'reference', 'getFraction': 'fraction',
                    'getTextArray': 'reference'}
sty_names = refs['styleable']
arrays_ = sorted(n for n in sty_names if not any(n.startswith(o + '_') for o in sty_names if o != n)) if False else None
decl = collections.defaultdict(dict)
bases = set()
for n in sty_names:
    # base arrays are those used without an attribute part: pick the longest known prefix later
    bases.add(n)
def split_styleable(n):
    # prefer a base name that is itself referenced
    cands = [b for b in sty_names if n.startswith(b + '_')]
    if cands:
        return max(cands, key=len), n[len(max(cands, key=len)) + 1:]
    return None
new_attrs = {}
for n in sorted(sty_names):
    sp = split_styleable(n)
    if sp:
        base, attr = sp
        if n in defined['styleable']:
            continue
        m = re.search(r'\.(get\w+)\(\s*(?:\w+\.)*R\.styleable\.' + re.escape(n) + r'\b', alltext)
        fmt = FORMAT_BY_GETTER.get(m.group(1), 'reference') if m else 'reference'
        decl[base][attr] = fmt
    elif n not in defined['styleable']:
        decl.setdefault(n, {})
sty_lines = []
for base in sorted(decl):
    if base in defined['styleable']:
        continue
    sty_lines.append('    <declare-styleable name="%s">' % base)
    for attr, fmt in sorted(decl[base].items()):
        if attr.startswith('android_'):
            sty_lines.append('        <attr name="android:%s" />' % attr[len('android_'):])
        elif attr in attr_defined or attr in new_attrs:
            sty_lines.append('        <attr name="%s" />' % attr)
        else:
            new_attrs[attr] = fmt
            sty_lines.append('        <attr name="%s" format="%s" />' % (attr, fmt))
    sty_lines.append('    </declare-styleable>')
out['styleables'] = sty_lines

for kind, lines in out.items():
    path = '%s/values/generated_%s.xml' % (RES, kind)
    if not lines:
        if os.path.exists(path):
            os.remove(path)
        continue
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Made by the resource generator for names the code uses and no resource defines. -->\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')

# ---------------------------------------------------------------- files
for t in ('drawable', 'mipmap'):
    for n in missing(t):
        low = n.lower()
        light = any(k in low for k in ('bg', 'background', 'shape', 'divider', 'line'))
        png('%s/%s/%s.png' % (RES, t, n), hcolor(n, light))
for n in missing('anim'):
    os.makedirs(RES + '/anim', exist_ok=True)
    open('%s/anim/%s.xml' % (RES, n), 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n    android:duration="300" android:fromAlpha="0.0" android:toAlpha="1.0" />\n')
for n in missing('xml') + missing('raw') + missing('menu') + missing('font'):
    pass  # made by hand where a job needs them

WIDGET_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')
CONTAINERS = ('RecyclerView', 'ViewPager', 'ListView', 'GridView', 'ScrollView', 'NestedScrollView', 'WebView',
              'FrameLayout', 'SmartRefreshLayout', 'ExpandableListView')
def resolve(simple, src, path):
    if '.' in simple:
        return simple
    m = re.search(r'^import\s+([\w.]+\.' + simple + r')\s*;', src, re.M)
    if m:
        fq = m.group(1)
        for p in WIDGET_PKGS:
            if fq.startswith(p) and fq.count('.') == 2:
                return simple
        return fq
    pkg = re.search(r'^package\s+([\w.]+)\s*;', src, re.M)
    if pkg and os.path.exists(os.path.join(os.path.dirname(path), simple + '.java')):
        return pkg.group(1) + '.' + simple
    return simple  # android.widget / android.view by default

def view_types(src, path):
    types = {}
    fields = dict((n, t) for t, n in re.findall(r'\b([A-Z]\w*(?:<[^>]*>)?)\s+(\w+)\s*[;=]', src))
    for m in re.finditer(r'R\.id\.(\w+)', src):
        vid = m.group(1)
        before = src[max(0, m.start() - 160):m.start()]
        if not re.search(r'findViewById\s*\(\s*$', before) and not re.search(r'findViewById\(\s*(\w+\.)*$', before):
            types.setdefault(vid, None)
            continue
        line = before.split(';')[-1].split('{')[-1]
        t = None
        c = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*$', line.replace('findViewById(', '').rstrip())
        if c:
            t = c.group(1)
        else:
            a = re.search(r'(?:^|\s)([A-Z][\w.<>]*)\s+\w+\s*=\s*[\w.()]*$', line.replace('findViewById(', '').rstrip())
            if a:
                t = a.group(1)
            else:
                f = re.search(r'(?:this\.)?(\w+)\s*=\s*[\w.()]*$', line.replace('findViewById(', '').rstrip())
                if f and f.group(1) in fields:
                    t = fields[f.group(1)]
        if t:
            t = re.sub(r'<.*', '', t)
            if t in ('View', 'T', 'V'):
                t = None
        if t or vid not in types:
            types[vid] = t and resolve(t, src, path)
    return types

for n in missing('layout'):
    views = {}
    for path in sorted(layout_users.get(n, ())):
        src = sources[path]
        for vid, t in view_types(src, path).items():
            if t or vid not in views:
                views[vid] = t
    body = []
    for vid in sorted(views):
        t = views[vid] or 'View'
        simple = t.split('.')[-1]
        attrs = ['android:id="@+id/%s"' % vid, 'android:layout_width="match_parent"']
        if any(simple.endswith(c) for c in CONTAINERS):
            attrs += ['android:layout_height="0dp"', 'android:layout_weight="1"']
        else:
            attrs.append('android:layout_height="wrap_content"')
        if simple in ('TextView', 'Button', 'CheckBox', 'RadioButton', 'EditText') or simple.endswith(('TextView', 'Button')):
            attrs.append(('android:hint' if 'EditText' in simple else 'android:text') + '="%s"' % esc(human(vid)))
        if simple == 'View':
            attrs[-1] = 'android:layout_height="1dp"'
        body.append('    <%s\n        %s />' % (t, '\n        '.join(attrs)))
    os.makedirs(RES + '/layout', exist_ok=True)
    open('%s/layout/%s.xml' % (RES, n), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
        '    android:layout_width="match_parent"\n    android:layout_height="match_parent"\n    android:orientation="vertical">\n'
        + '\n'.join(body) + ('\n' if body else '') + '</LinearLayout>\n')

# ---------------------------------------------------------------- public.xml pins
# rescan what exists now, then pin table names that a resource defines
defined.clear(); attr_defined.clear()
scan_res(RES, False)
aar_defined = collections.defaultdict(set)
lines = []
seen_vals = {}
for (t, n), v in sorted(pins.items(), key=lambda x: x[1]):
    if n not in defined[t]:
        continue
    if v in seen_vals:
        continue
    seen_vals[v] = (t, n)
    lines.append('    <public type="%s" name="%s" id="0x%08x" />' % (t, n, v))
path = RES + '/values/public.xml'
open(path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Pins the ids that the code gives as numbers (resources tables such as DrawableIds, ResourceIds, ViewIds). -->\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
print('resgen: %d strings, %d colors, %d dimens, %d ids, %d layouts made, %d pins' % (
    len(out['strings']), len(out['colors']), len(out['dimens']), len(out['ids']), len(missing('layout')), len(lines)))
