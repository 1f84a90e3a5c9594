import os,re,sys,collections
import os as _os; root=_os.path.join(_os.path.dirname(_os.path.dirname(_os.path.abspath(__file__))),'src/main/java')
files={}
for dp,dn,fn in os.walk(root):
    for f in fn:
        if f.endswith('.java'):
            p=os.path.join(dp,f); rel=os.path.relpath(p,root)
            fq=rel[:-5].replace('/','.')
            files[fq]=p
bypkg=collections.defaultdict(dict)
for fq in files:
    pkg,_,n=fq.rpartition('.'); bypkg[pkg][n]=fq
idre=re.compile(r'\b[A-Z][A-Za-z0-9_]*\b')
def deps(fq):
    src=open(files[fq],encoding='utf-8',errors='replace').read()
    pkg=fq.rpartition('.')[0]
    out=set()
    imps=re.findall(r'^import\s+(static\s+)?([\w.]+)(\.\*)?\s*;',src,re.M)
    names=set(idre.findall(re.sub(r'^import.*$','',src,flags=re.M)))
    for st,name,star in imps:
        if star:
            for n,f in bypkg.get(name,{}).items():
                if n in names: out.add(f)
        else:
            if name in files: out.add(name)
            elif st and name.rpartition('.')[0] in files: out.add(name.rpartition('.')[0])
            else:
                # nested class import
                p=name
                while '.' in p:
                    p=p.rpartition('.')[0]
                    if p in files: out.add(p);break
    for n,f in bypkg.get(pkg,{}).items():
        if n in names: out.add(f)
    # fully qualified refs
    for m in re.findall(r'\b((?:[a-z]\w*\.)+[A-Z]\w*)',src):
        if m in files: out.add(m)
    out.discard(fq)
    return out
roots=sys.argv[1:]
seen=set();st=list(roots)
while st:
    x=st.pop()
    if x in seen or x not in files: continue
    seen.add(x); st.extend(deps(x))
for x in sorted(seen): print(x)
