#!/bin/sh
# Stand-in for the report scripts of the GUI (run by LanciaReport through ReportManager as
# BASE_REPORT_USER_DIR/<report>.sh), which on the report server run their SQL against Oracle.
# It writes the report file <report>_<yyyyMMddHHmmss>.txt into the user's folder
# BASE_REPORT_USER_DIR/<USER>/ (made if missing) with what the arguments ask for:
#   <data inizio> <data fine> <USER> <oracle home> <sql path>   a period
#   <anno> <USER> <oracle home> <sql path>                      a year
#   <USER> <oracle home> <sql path> <input path>                the input files (those in <input path>)
dir=$(dirname "$0")
report=$(basename "$0" .sh)
if [ $# -eq 5 ]; then
  utente=$3; richiesta="periodo: $1 - $2"
elif [ $# -eq 4 ] && [ -z "$(printf %s "$1" | tr -d 0-9)" ]; then
  utente=$2; richiesta="anno: $1"
elif [ $# -eq 4 ]; then
  utente=$1; richiesta="file di input: $(ls "$4" 2>/dev/null | tr '\n' ' ')"
else
  echo "$report: argomenti non validi: $*" >&2
  exit 1
fi
mkdir -p "$dir/$utente" || exit 1
nome=${report}_$(date +%Y%m%d%H%M%S).txt
printf 'report: %s\nutente: %s\n%s\n' "$report" "$utente" "$richiesta" > "$dir/.$nome" && mv "$dir/.$nome" "$dir/$utente/$nome"
