#!/usr/bin/env python3
"""Builds the SQLite files that the app ships as raw resources: each NAME.sql beside this script
becomes src/main/res/raw/NAME.db. Run from anywhere: python3 src/main/rawdb/build.py"""
import glob, os, sqlite3

here = os.path.dirname(os.path.abspath(__file__))
raw = os.path.join(here, '..', 'res', 'raw')
os.makedirs(raw, exist_ok=True)
for sql in sorted(glob.glob(os.path.join(here, '*.sql'))):
    out = os.path.join(raw, os.path.splitext(os.path.basename(sql))[0] + '.db')
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    with open(sql, encoding='utf-8') as f:
        db.executescript(f.read())
    db.commit()
    db.close()
    print(out)
