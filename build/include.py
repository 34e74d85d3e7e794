# Links every file of the source tree, less the listed ones, into the compiled tree.
import os, sys
src, listing, out = sys.argv[1:4]
excluded = set()
for line in open(listing):
    line = line.split('#')[0].strip()
    if line:
        excluded.add(line)
missing = [e for e in excluded if not os.path.exists(os.path.join(src, e))]
if missing:
    sys.exit('excluded.txt names files that do not exist: %s' % missing[:5])
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in excluded:
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(root, f)), dst)
