#!/usr/bin/env python3
"""Compute the set of source files that must stay out so that the rest compiles.
usage: fixpoint.py [repo] [--write]  ; with --write, puts the excludes into repo/pom.xml between
<!-- EXCLUDES-BEGIN --> and <!-- EXCLUDES-END -->.
Run it after `rm -rf target && mvn generate-sources` and
`mvn dependency:build-classpath -Dmdep.outputFile=target/compile-classpath.txt -Dmdep.includeScope=compile`,
so that target/classes holds the AARs' classes alone. build/resgen.py makes the resources that the
code names and no resource defines; build/closure.py lists the tree's classes that a class reaches."""
import os,re,subprocess,sys,tempfile,collections
repo=sys.argv[1] if len(sys.argv)>1 and not sys.argv[1].startswith('-') else os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(repo)
cp='target/classes:'+open('target/compile-classpath.txt').read().strip()  # mvn dependency:build-classpath -Dmdep.outputFile=target/compile-classpath.txt -Dmdep.includeScope=compile
def srcs():
    out=[]
    for base in ('src/main/java','stubs','target/generated-sources/r'):
        for dp,dn,fn in os.walk(base):
            for f in fn:
                if f.endswith('.java') and 'R$' not in f and not re.search(r'\.\d+\.java$',f):
                    out.append(os.path.join(dp,f))
    return out
allf=srcs(); excl=set()
# explicit imports: a file that imports an excluded class cannot compile either
fq2file={}
for f in allf:
    for root_ in ('src/main/java/','stubs/','target/generated-sources/r/'):
        if f.startswith(root_):
            fq2file[f[len(root_):-5].replace('/','.')]=f
importers=collections.defaultdict(set)
for f in allf:
    try: s=open(f,encoding='utf-8',errors='replace').read()
    except OSError: continue
    for imp in re.findall(r'^import\s+(?:static\s+)?([\w.$]+?)(?:\.\*)?\s*;',s,re.M):
        q=imp
        while q:
            if q in fq2file: importers[fq2file[q]].add(f); break
            q=q.rpartition('.')[0]
# --fast: also spread along the name-level dependency graph (may leave out a few extra files)
if '--fast' in sys.argv or True:
    import importlib.util
    idre=re.compile(r'\b[A-Z][A-Za-z0-9_$]*\b')
    bypkg=collections.defaultdict(dict)
    for fq,f in fq2file.items():
        pk,_,n=fq.rpartition('.'); bypkg[pk][n]=f
    for f in allf:
        try: s=open(f,encoding='utf-8',errors='replace').read()
        except OSError: continue
        fq=[k for k,v in fq2file.items() if v==f] if False else None
        pk=re.search(r'^package\s+([\w.]+)\s*;',s,re.M)
        pk=pk.group(1) if pk else ''
        body=re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\])*"','',s,flags=re.S)
        names=set(idre.findall(body))
        for n,g in bypkg.get(pk,{}).items():
            if n in names and g!=f: importers[g].add(f)
        for star in re.findall(r'^import\s+([\w.]+)\.\*\s*;',s,re.M):
            for n,g in bypkg.get(star,{}).items():
                if n in names: importers[g].add(f)
def spread(bad):
    st=list(bad); seen=set(bad)
    while st:
        x=st.pop()
        for y in importers.get(x,()):
            if y not in seen and y.startswith('src/main/java/'):
                seen.add(y); st.append(y)
    return seen
for it in range(40):
    files=[f for f in allf if f not in excl]
    d=tempfile.mkdtemp()
    open(d+'/f.txt','w').write('\n'.join(files))
    r=subprocess.run(['javac','-nowarn','-Xmaxerrs','100000','-encoding','UTF-8','--release','17','-proc:none','-d',d+'/c','-cp',cp,'@'+d+'/f.txt'],capture_output=True,text=True)
    bad=set(m for m in re.findall(r'^(\S+\.java):\d+: error',r.stdout+r.stderr,re.M))
    subprocess.run(['rm','-rf',d])
    print(f'iteration {it}: {len(files)} files, {len(bad)} with errors',file=sys.stderr)
    if not bad: break
    excl|=spread(bad)
main=sorted(f for f in excl if f.startswith('src/main/java/'))
other=sorted(f for f in excl if not f.startswith('src/main/java/'))
stubx=[f[len('stubs/'):] for f in other if f.startswith('stubs/')]
other=[f for f in other if not f.startswith('stubs/')]
if other: print('NOT EXCLUDABLE (R):',other,file=sys.stderr)
# compress to directories where every java file below is excluded
rel=[f[len('src/main/java/'):] for f in main]
allrel=[f[len('src/main/java/'):] for f in allf if f.startswith('src/main/java/')]
dirs=collections.defaultdict(list)
for f in allrel:
    p=f
    while '/' in p:
        p=p.rsplit('/',1)[0]; dirs[p].append(f)
es=set(rel); pats=[]; covered=set()
otherdirs=set()
for f in allf:
    for root_ in ('stubs/','target/generated-sources/r/'):
        if f.startswith(root_):
            d_=os.path.dirname(f[len(root_):])
            while d_:
                otherdirs.add(d_); d_=os.path.dirname(d_)
for dname in sorted(dirs,key=lambda x:x.count('/')):
    fs=dirs[dname]
    if any(dname.startswith(c+'/') for c in covered): continue
    if dname in otherdirs: continue
    if all(f in es for f in fs):
        covered.add(dname); pats.append(dname+'/**')
for f in rel:
    if not any(f.startswith(c+'/') for c in covered): pats.append(f)
pats.sort()
pats+=['(stubs) '+x for x in stubx]
print(f'{len(main)} files excluded in {len(pats)} patterns',file=sys.stderr)
if '--write' in sys.argv:
    p=open('pom.xml').read()
    block='\n'.join(f'                        <exclude>{x.replace("(stubs) ","")}</exclude>' for x in pats)
    p=re.sub(r'(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)',lambda m:m.group(1)+block+m.group(2),p,flags=re.S)
    open('pom.xml','w').write(p)
else:
    print('\n'.join(pats))
