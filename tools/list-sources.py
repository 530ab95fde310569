#!/usr/bin/env python3
"""Write the kotlinc and javac argument files: the .kt and .java files under the source roots,
less the files that build/excludes.txt names (the one list of what stays out of the build).

EXCLUDES file: one Ant-style pattern a line, relative to src/main/java ('**' = any directories,
'*' = any part of one name, 'dir/' = everything under dir); '#' starts a comment.
usage: list-sources.py EXCLUDES_FILE KOTLIN_ARGS JAVA_ARGS GENERATED_JAVA_DIR SRC_DIR [SRC_DIR...]
(the excludes apply to the first SRC_DIR only; GENERATED_JAVA_DIR, R and BuildConfig, goes to javac only:
kotlinc reads it as a source root of its own)
"""
import os, re, sys

def ant_regex(p):
    p = p.strip().replace('\\', '/')
    if p.endswith('/'):
        p += '**'
    out, i = '', 0
    while i < len(p):
        if p.startswith('**/', i):
            out += '(?:.*/)?'; i += 3
        elif p.startswith('**', i):
            out += '.*'; i += 2
        elif p[i] == '*':
            out += '[^/]*'; i += 1
        elif p[i] == '?':
            out += '[^/]'; i += 1
        else:
            out += re.escape(p[i]); i += 1
    return re.compile(out + '$')

def main(excludes_file, kotlin_out, java_out, generated, *roots):
    with open(excludes_file, encoding='utf-8') as f:
        pats = [ant_regex(l.split('#')[0]) for l in f if l.split('#')[0].strip()]
    files, skipped = [], []
    for n, src in enumerate(roots):
        if not os.path.isdir(src):
            continue
        for d, dirs, fs in os.walk(src):
            dirs.sort()
            for f in sorted(fs):
                if f.endswith(('.kt', '.java')):
                    rel = os.path.relpath(os.path.join(d, f), src).replace(os.sep, '/')
                    path = os.path.abspath(os.path.join(src, rel)).replace('\\', '/')
                    (skipped if n == 0 and any(r.match(rel) for r in pats) else files).append(path)
    gen = [os.path.abspath(os.path.join(d, f)) for d, _, fs in os.walk(generated) for f in fs if f.endswith('.java')]
    for out, ends, extra in ((kotlin_out, ('.kt', '.java'), []), (java_out, ('.java',), gen)):
        os.makedirs(os.path.dirname(os.path.abspath(out)), exist_ok=True)
        with open(out, 'w', encoding='utf-8') as o:
            for path in files + extra:
                if path.endswith(ends):
                    o.write('"' + path + '"\n')
    print(f'list-sources: {len(files)} sources, {len(skipped)} excluded', file=sys.stderr)

if __name__ == '__main__':
    main(*sys.argv[1:])
