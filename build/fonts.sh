#!/usr/bin/env bash
# Fonts the first commit names but does not hold, made from a font the machine has (Debian's
# fonts-dejavu-core, installed by build/setup.sh); no font file is committed. Each downloadable
# style of android/DownloadableFonts gets a copy as the asset <name>.ttf that the style list draws
# its sample with (in $1), and a copy as <key>.ttf that the stub server's web-font service serves
# (in $2).
set -euo pipefail
assets=$1
fonts=$2
dejavu=/usr/share/fonts/truetype/dejavu
mkdir -p "$assets" "$fonts"
# name (DownloadableFonts.fontNames), key (DownloadableFonts.fontKeys), machine font
while read -r name key file; do
  cp "$dejavu/$file" "$assets/$name.ttf"
  cp "$dejavu/$file" "$fonts/$key.ttf"
done <<'LIST'
Sans dejavu-sans DejaVuSans.ttf
Serif dejavu-serif DejaVuSerif.ttf
Mono dejavu-sans-mono DejaVuSansMono.ttf
SerifBold dejavu-serif-bold DejaVuSerif-Bold.ttf
MonoBold dejavu-sans-mono-bold DejaVuSansMono-Bold.ttf
LIST
