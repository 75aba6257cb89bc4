#!/bin/sh
# Printer stand-in (a printer is a device): CUPS with the CUPS-PDF queue from Debian's packages.
# Installs cups, cups-bsd (the lpr that Java's printing runs) and printer-driver-cups-pdf if
# missing, starts cupsd, and makes a queue named PDF on cups-pdf:/ the default.
# Printed jobs land as PDF files under ~/PDF. Run as root.
set -e
if ! command -v cupsd >/dev/null || ! command -v lpr >/dev/null || [ ! -e /usr/lib/cups/backend/cups-pdf ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq cups cups-bsd printer-driver-cups-pdf
fi
pgrep -x cupsd >/dev/null || cupsd
for i in 1 2 3 4 5 6 7 8 9 10; do lpstat -r | grep -q "is running" && break; sleep 1; done
lpadmin -p PDF -v cups-pdf:/ -m "$(lpinfo -m | awk '/CUPS-PDF/ {print $1; exit}')" -E
lpadmin -d PDF
lpstat -d
